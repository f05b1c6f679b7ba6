/*
 * No-argument callback that clears $expanded$delegate and then runs $onDismiss, so the flag
 * already reads false when the dismiss callback runs.
 */
package app.image;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int variant;
    public final MutableState $expanded$delegate;
    public final Function0 $onDismiss;

    public DismissAction(Function0 action, MutableState mutableState, int i) {
        this.variant = i;
        this.$onDismiss = action;
        this.$expanded$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default run the same two steps, so the variant passed to the constructor
        // does not change the outcome.
        switch (this.variant) {
            case 0:
                this.$expanded$delegate.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                this.$expanded$delegate.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
