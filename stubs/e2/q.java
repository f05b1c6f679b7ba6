// Stands in for minified kotlin.text.StringsKt helpers (e2.q); each member hands on to the real function.
package e2;

import kotlin.text.StringsKt;

public final class q {
    public static boolean T(CharSequence text) { return StringsKt.isBlank(text); }
    public static CharSequence d0(CharSequence text) { return StringsKt.trim(text); }
    public static String e0(String text, char trimmed) { return StringsKt.trimEnd(text, new char[]{trimmed}); }
    public static String X(String text, CharSequence prefix) { return StringsKt.removePrefix(text, prefix); }
}
