/*
 * Continuation for BringIntoViewRequestProcessor.processRequests, whose fields keep its locals (a
 * rectangle, an array, two ints) across suspensions. On resume it calls processRequests again and
 * passes itself.
 */
package app.bringintoview;

public final class RelocateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final BringIntoViewRequestProcessor relocator;
    public Object value;
    public b0.d_2 rect;
    public Object[] results;
    public int index;
    public int size;
    public int flags;

    public RelocateContinuation(BringIntoViewRequestProcessor processor, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.relocator = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit so the re-entered call treats this as a resumption rather than a fresh
        // start.
        this.flags |= Integer.MIN_VALUE;
        return this.relocator.processRequests(null, this);
    }
}
