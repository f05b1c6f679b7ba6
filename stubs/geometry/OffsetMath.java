// Stands in for Compose's Offset x/y getters on a packed Offset.
package geometry;

public final class OffsetMath {
    private OffsetMath() {
    }

    public static float getX(long offset) {
        return b0.d_2.offsetX(offset);
    }

    public static float getY(long offset) {
        return b0.d_2.offsetY(offset);
    }
}
