// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under an invented name; hands on with the default 10.
package collections;

public final class CollectionSizeKt {
    public static int collectionSizeOrDefault(Iterable items) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10); }
}
