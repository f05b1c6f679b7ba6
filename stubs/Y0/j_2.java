// Stands in for minified Kotlin helpers gathered in Y0.j_2 (kotlin.ranges coerceIn/coerceAtLeast, kotlin.collections toList); each member hands on.
package Y0;

public final class j_2 {
    public static float q(float value, float min, float max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }
    /** coerceAtLeast(value, 1): a line count is never below one. */
    public static int n(int value) { return kotlin.ranges.RangesKt.coerceAtLeast(value, 1); }
    public static <T> java.util.List<T> O(Iterable<? extends T> items) { return kotlin.collections.CollectionsKt.toList(items); }
}
