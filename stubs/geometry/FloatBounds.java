// Stands in for Compose's geometry Rect as app/scroll names it; b0.d_2 extends it.
package geometry;

public class FloatBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
