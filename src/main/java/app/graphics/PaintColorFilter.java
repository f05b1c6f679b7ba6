package app.graphics;

import android.graphics.ColorFilter;

/** A color filter as the paint wrapper keeps it, around the Android filter. */
public final class PaintColorFilter {
    public final ColorFilter nativeColorFilter;

    public PaintColorFilter(ColorFilter nativeColorFilter) {
        this.nativeColorFilter = nativeColorFilter;
    }
}
