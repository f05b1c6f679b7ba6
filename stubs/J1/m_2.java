// Stands in for minified kotlin.collections.CollectionsKt helpers (J1.m_2); each member hands on to the real function.
package J1;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class m_2 {
    public static Object R0(int index, List list) { return CollectionsKt.getOrNull(list, index); }
    // joinToString with the Kotlin default-argument mask: bit 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform.
    public static String U0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
    public static List W0(Collection first, Iterable second) { return CollectionsKt.plus(first, second); }
    public static List Z0(Iterable items, Comparator comparator) { return CollectionsKt.sortedWith(items, comparator); }
    public static List a1(int count, Iterable items) { return CollectionsKt.take(items, count); }
}
