/*
 * Immutable float point, used for ink positions in bitmap coordinates. Equality uses
 * Float.compare, so NaN matches itself and 0.0f differs from -0.0f, consistent with
 * Float.hashCode.
 */
package ink;

public final class InkPoint {
    public final float x;
    public final float y;

    public InkPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InkPoint)) {
            return false;
        }
        InkPoint inkPoint = (InkPoint) other;
        if (Float.compare(this.x, inkPoint.x) != 0) {
            return false;
        }
        return Float.compare(this.y, inkPoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is hash(x) * 31 + hash(y), so swapping the coordinates usually changes it.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InkPoint(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(")");
        return sb.toString();
    }
}
