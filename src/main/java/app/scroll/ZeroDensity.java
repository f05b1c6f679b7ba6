/*
 * Singleton duration scale usable as a coroutine context element. Because it is a single element,
 * fold applies the operation exactly once.
 */
package app.scroll;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import ui.DurationScale;

/**
 * Context element whose scale factor is always 0. Context operations use the element defaults.
 */
public final class ZeroDensity implements DurationScale {
    public static final ZeroDensity INSTANCE = new ZeroDensity();

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return 0.0f;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final java.lang.Object fold(java.lang.Object initial, Function2 operation) {
        // With one element, the operation runs once; for example, a counting fold that starts from
        // 0 returns 1.
        return operation.invoke(initial, this);
    }
}
