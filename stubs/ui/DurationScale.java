// Stands in for Compose's MotionDurationScale: a coroutine-context element with an animation scale factor.
package ui;

import kotlin.coroutines.CoroutineContext;

public interface DurationScale extends CoroutineContext.Element {
    CoroutineContext.Key<DurationScale> KEY = new CoroutineContext.Key<DurationScale>() {
    };

    float getScaleFactor();

    @Override
    default CoroutineContext.Key<?> getKey() {
        return KEY;
    }
}
