// Stands in for kotlin.text.StringsKt helpers under the name textops.StringTrimKt; each hands on.
package textops;

public final class StringTrimKt {
    public static boolean startsWith(String text, String prefix) { return kotlin.text.StringsKt.startsWith(text, prefix, false); }
    public static String removePrefix(String text, CharSequence prefix) { return kotlin.text.StringsKt.removePrefix(text, prefix); }
}
