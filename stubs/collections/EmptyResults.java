// Stands in for kotlin.collections.EmptyList under the name collections.EmptyResults; hands on to the real empty list.
package collections;

public final class EmptyResults {
    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
