// Stands in for kotlin.text.CharsKt.checkRadix under the name digits.RadixCheck; hands on to it.
package digits;

public final class RadixCheck {
    public static int checkRadix(int radix) { return kotlin.text.CharsKt.checkRadix(radix); }
}
