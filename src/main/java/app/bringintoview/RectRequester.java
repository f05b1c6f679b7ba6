/*
 * A Relocator with no suspension: it hands the child's bounds to the Android View that hosts the
 * layout node, then always returns kotlin.Unit.INSTANCE.
 */
package app.bringintoview;

import android.graphics.Rect;
import android.view.View;
import u0.a0_2;
import u0.l_2;

public final class RectRequester implements Relocator {

    public final l_2 layoutCoordinates;

    public RectRequester(l_2 nodeCoordinator) {
        this.layoutCoordinates = nodeCoordinator;
    }

    @Override
    public final Object bringChildIntoView(a0_2 childCoordinates, kotlin.jvm.functions.Function0 boundsProvider,
                                           kotlin.coroutines.Continuation continuationImpl) {
        View view = u0.f_2.v(this.layoutCoordinates);
        long rootOffset = childCoordinates.E(0L);
        b0.d_2 bounds = (b0.d_2) boundsProvider.invoke();
        // When boundsProvider yields null, no request is made, but the call still completes
        // normally.
        b0.d_2 translated = bounds != null ? bounds.h(rootOffset) : null;
        if (translated != null) {
            // The int casts drop any fractional part of each edge, rounding toward zero: 10.7
            // becomes 10 and -0.5 becomes 0.
            Rect androidRect = new Rect((int) translated.a, (int) translated.b,
                    (int) translated.c, (int) translated.d);
            // Passing false for immediate lets the View's parents scroll smoothly rather than
            // jump.
            view.requestRectangleOnScreen(androidRect, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
