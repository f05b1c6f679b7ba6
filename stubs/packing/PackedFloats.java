// Stands in for Compose's packFloats (an Offset from x and y).
package packing;

public final class PackedFloats {
    private PackedFloats() {
    }

    public static long pack(float x, float y) {
        return b0.d_2.offset(x, y);
    }
}
