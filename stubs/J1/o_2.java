// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (minified J1.o_2.J0); hands on with the default 10.
package J1;

public final class o_2 {
    public static int J0(Iterable items) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10); }
}
