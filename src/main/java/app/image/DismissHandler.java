package app.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Single-tap handler of the zoomed viewer: the tapped position is ignored and the callback runs.
 * Variant 0 is the only one built.
 */
public final class DismissHandler implements Function1 {
    public final int variant;
    public final Function0 $onDismiss;

    public DismissHandler(int variant, Function0 onDismiss) {
        this.variant = variant;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object position) {
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
