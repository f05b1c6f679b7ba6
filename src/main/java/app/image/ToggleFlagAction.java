/*
 * No-argument callback over one boolean MutableState; ScanItemContent builds it with variant 0 for
 * the button that flips its view flag.
 */
package app.image;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final int variant;
    public final MutableState $expanded$delegate;

    /**
     * The state comes first and the variant second, unlike DismissAction's order.
     */
    public ToggleFlagAction(MutableState mutableState, int i) {
        this.variant = i;
        this.$expanded$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 flips the flag, any other variant sets it.
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.$expanded$delegate;
                // The state must hold a non-null Boolean, or the cast and unboxing here throw.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                this.$expanded$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
