// Stands in for kotlin.ranges.RangesKt under the name ranges.MathUtils (fit = coerceAtLeast, clamp = coerceIn); each hands on.
package ranges;

public final class MathUtils {
    public static float fit(float value, float minimum) { return kotlin.ranges.RangesKt.coerceAtLeast(value, minimum); }
    public static int clamp(int value, int minimum, int maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }
}
