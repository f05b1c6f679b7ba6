// Stands in for kotlin.collections.EmptyList (minified J1.u_2.d); hands on to the real empty list.
package J1;

public final class u_2 {
    public static final java.util.List d = kotlin.collections.CollectionsKt.emptyList();
}
