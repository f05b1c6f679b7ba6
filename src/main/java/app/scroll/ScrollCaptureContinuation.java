/*
 * Resume state for a suspending ScrollOffsetTracker.scrollBy call. On resume it stores the result,
 * sets the sign bit of label, and calls scrollBy again with a zero delta and itself as the
 * continuation.
 */
package app.scroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollCaptureContinuation extends ContinuationImpl {
    public final ScrollOffsetTracker scroller;
    public ScrollOffsetTracker savedScroller;
    public int label;
    public Object result;

    public ScrollCaptureContinuation(ScrollOffsetTracker tracker, ContinuationImpl completion) {
        super(completion);
        this.scroller = tracker;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scroller.scrollBy(0.0f, this);
    }
}
