/*
 * Pairs a StaticLayout with its top-left x, y in the box-centred table coordinates used by
 * buildPlacements.
 */
package ink;

import android.text.StaticLayout;

public final class PlacedLayout {
    public final StaticLayout layout;
    public final float x;
    public final float y;

    public PlacedLayout(StaticLayout layout, float x, float y) {
        this.layout = layout;
        this.x = x;
        this.y = y;
    }
}
