package app.scroll;

import collections.ListUtilsKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import ui.DurationScale;

/**
 * Context element whose scale factor is always 0. Context operations go to shared helpers.
 */
public final class ZeroDensity implements DurationScale {
    public static final ZeroDensity INSTANCE = new ZeroDensity();

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ListUtilsKt.plusContext(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return ListUtilsKt.getContextElement(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return 0.0f;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return ListUtilsKt.minusContextKey(this, key);
    }

    @Override
    public final java.lang.Object fold(java.lang.Object initial, Function2 operation) {
        // Folds over itself alone, as a one-element context.
        return operation.invoke(initial, this);
    }
}
