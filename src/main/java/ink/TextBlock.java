package ink;

import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * One translated block ready to draw: its centre and rotation in page units, the covering rounded
 * rectangle (bounds, corner radius, fill paint) around that centre, and the text layouts over it.
 */
public final class TextBlock {
    public final float x;
    public final float y;
    public final float rotation;
    public final RectF bounds;
    public final float radius;
    public final Paint paint;
    public final List<PlacedLayout> layouts;

    public TextBlock(float x, float y, float rotation, RectF bounds, float radius, Paint paint, List<PlacedLayout> layouts) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.bounds = bounds;
        this.radius = radius;
        this.paint = paint;
        this.layouts = layouts;
    }
}
