// Stands in for kotlin.collections.CollectionsKt under the name collections.CollectionOpsKt; each member hands on to the real function.
package collections;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionOpsKt {
    // joinToString with the Kotlin default-argument mask: bit 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return J1.m_2.U0(items, separator, prefix, postfix, transform, mask);
    }
    public static List plusElement(Collection items, Object element) { return CollectionsKt.plus(items, element); }
    public static List sorted(Iterable items) { return CollectionsKt.sorted(items); }
    public static <T> List<T> takeFirst(int count, Iterable<T> items) { return CollectionsKt.take(items, count); }
    public static int[] toIntArray(Collection<Integer> items) { return CollectionsKt.toIntArray(items); }
}
