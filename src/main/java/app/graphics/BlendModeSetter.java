package app.graphics;

import android.graphics.BlendMode;
import android.graphics.Paint;

/** Sets a paint's blend mode on API 29 and later, where Paint takes a BlendMode. */
public final class BlendModeSetter {
    public static final BlendModeSetter INSTANCE = new BlendModeSetter();

    private BlendModeSetter() {
    }

    /** blendMode is the int code in BlendMode order, the same order android.graphics.BlendMode has. */
    public final void setBlendMode(Paint paint, int blendMode) {
        BlendMode[] modes = BlendMode.values();
        paint.setBlendMode(blendMode >= 0 && blendMode < modes.length ? modes[blendMode] : BlendMode.SRC_OVER);
    }
}
