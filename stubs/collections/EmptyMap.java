// Stands in for kotlin.collections.EmptyMap (not visible outside kotlin.collections) under the name collections.EmptyMap; hands on to the real empty map.
package collections;

public final class EmptyMap {
    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}
