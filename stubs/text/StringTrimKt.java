// Stands in for kotlin.text.StringsKt.trim under the name text.StringTrimKt; hands on to it.
package text;

public final class StringTrimKt {
    public static CharSequence trim(CharSequence text) { return kotlin.text.StringsKt.trim(text); }
}
