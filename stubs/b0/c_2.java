// Stands in for Compose's Offset: a packs x (high 32 bits) and y (low 32 bits) as float bits; h minus, i plus, j times.
package b0;

public final class c_2 {
    public final long a;

    public c_2(long packed) {
        this.a = packed;
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    public static long h(long a, long b) {
        return pack(x(a) - x(b), y(a) - y(b));
    }

    public static long i(long a, long b) {
        return pack(x(a) + x(b), y(a) + y(b));
    }

    public static long j(float factor, long a) {
        return pack(x(a) * factor, y(a) * factor);
    }

    /** Offset.lerp: start + (stop - start) * fraction. */
    public static long lerp(long start, long stop, float fraction) {
        return pack(x(start) + (x(stop) - x(start)) * fraction, y(start) + (y(stop) - y(start)) * fraction);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && ((c_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return "Offset(" + x(a) + ", " + y(a) + ")";
    }
}
