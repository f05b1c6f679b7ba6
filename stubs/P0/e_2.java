// Stands in for Compose's Dp: a is Dp.equals on the raw floats.
package P0;

public final class e_2 {
    public static boolean a(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
