package app.scroll;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

/**
 * Builds the platform's scroll-capture target for a view: the visible rect in the view, its
 * position in the window and the callback that does the capture.
 */
public final class CaptureTargetFactory {
    private CaptureTargetFactory() {
    }

    public static ScrollCaptureTarget create(View view, Rect localVisibleRect, Point positionInWindow, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, localVisibleRect, positionInWindow, callback);
    }
}
