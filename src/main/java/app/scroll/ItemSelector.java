/*
 * Shared single-argument selectors. DEPTH and HEIGHT read a capture candidate's depth and viewport
 * height, and ScrollCaptureRegistrar uses them as sort keys; NO_OP unboxes a number and discards
 * it.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelector extends Lambda implements Function1 {
    public static final ItemSelector NO_OP = new ItemSelector(1, 0);
    public static final ItemSelector DEPTH = new ItemSelector(1, 1);
    public static final ItemSelector HEIGHT = new ItemSelector(1, 2);
    public final int mode;

    public ItemSelector(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (this.mode) {
            case 0:
                ((Number) obj).longValue();
                return Unit.INSTANCE;
            case 1:
                return ((CaptureCandidate) obj).depth;
            default:
                return ((CaptureCandidate) obj).viewportBounds.getHeight();
        }
    }
}
