// Stands in for kotlin.text.StringsKt under the name text.StringsKt (Z = replace, N = contains, minified); each member hands on.
package text;

public final class StringsKt {
    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
    public static CharSequence trim(CharSequence text) { return kotlin.text.StringsKt.trim(text); }
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase) { return kotlin.text.StringsKt.indexOf(text, string, startIndex, ignoreCase); }
    public static String Z(String text, String oldValue, String newValue) { return kotlin.text.StringsKt.replace(text, oldValue, newValue, false); }
    public static boolean N(CharSequence text, CharSequence other) { return kotlin.text.StringsKt.contains(text, other, false); }
}
