// Stands in for Compose's geometry Rect (a left, b top, c right, d bottom; e = Rect.Zero).
package b0;

public final class d_2 extends geometry.FloatBounds {
    public static final d_2 e = new d_2(0f, 0f, 0f, 0f);
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public d_2(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    /** Packs an Offset as Compose does: x bits high, y bits low. */
    public static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float offsetX(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float offsetY(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    /** translate(offset). */
    public d_2 h(long offset) {
        float dx = offsetX(offset);
        float dy = offsetY(offset);
        return new d_2(a + dx, b + dy, c + dx, d + dy);
    }

    public d_2 intersect(d_2 other) {
        return new d_2(Math.max(a, other.a), Math.max(b, other.b), Math.min(c, other.c), Math.min(d, other.d));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) {
            return false;
        }
        d_2 r = (d_2) o;
        return Float.compare(a, r.a) == 0 && Float.compare(b, r.b) == 0 && Float.compare(c, r.c) == 0 && Float.compare(d, r.d) == 0;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(a) * 31 + Float.hashCode(b)) * 31 + Float.hashCode(c)) * 31 + Float.hashCode(d);
    }

    @Override
    public String toString() {
        // Each edge prints as its full float value here, while Compose's Rect rounds every edge to
        // one decimal place.
        return "Rect.fromLTRB(" + a + ", " + b + ", " + c + ", " + d + ")";
    }
}
