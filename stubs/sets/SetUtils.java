// Stands in for kotlin.collections.SetsKt.setOf under the name sets.SetUtils; hands on to it.
package sets;

public final class SetUtils {
    @SafeVarargs
    public static <T> java.util.Set<T> setOf(T... elements) { return kotlin.collections.SetsKt.setOf(elements); }
}
