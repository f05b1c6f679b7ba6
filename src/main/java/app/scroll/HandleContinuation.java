/*
 * Suspension state for ScrollCaptureHandler.captureImage: it keeps the handler plus slots for
 * values saved across suspensions. On resume it stores the result and sets the sign bit of label
 * before calling back in with null arguments.
 */
package app.scroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import unit.PixelRect;

public final class HandleContinuation extends ContinuationImpl {
    public final ScrollCaptureHandler callback;
    public PixelRect savedBounds;
    public ScrollCaptureHandler savedCallback;
    public int label;
    public int savedFirst;
    public int savedSecond;
    public Object result;
    public Object savedState;

    public HandleContinuation(ScrollCaptureHandler handler, ContinuationImpl completion) {
        super(completion);
        this.callback = handler;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScrollCaptureHandler.captureImage(this.callback, null, null, this);
    }
}
