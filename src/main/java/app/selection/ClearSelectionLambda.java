/*
 * Shared single-argument lambda that, applied to a SemanticsPropertyReceiver, sets the key
 * SemanticsProperties.e to Unit and returns Unit. It holds no state, so the one INSTANCE serves
 * every caller.
 */
package app.selection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import semantics.SemanticsProperties;
import semantics.SemanticsPropertiesKt;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;

public final class ClearSelectionLambda extends Lambda implements Function1 {

    public static final ClearSelectionLambda INSTANCE = new ClearSelectionLambda(1);

    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver set = (SemanticsPropertyReceiver) receiver;
        KProperty[] properties = SemanticsPropertiesKt.a;
        SemanticsPropertyKey key = SemanticsProperties.e;
        Unit unit = Unit.INSTANCE;
        set.set(key, unit);
        return unit;
    }

    public ClearSelectionLambda(int arity) {
        super(arity);
    }
}
