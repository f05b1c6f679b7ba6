package app.bringintoview;

public final class RelocateContinuation extends O1.c_2 {

    public final BringIntoViewRequestProcessor relocator;
    public Object value;
    public b0.d_2 rect;
    public Object[] results;
    public int index;
    public int size;
    public int flags;

    public RelocateContinuation(BringIntoViewRequestProcessor processor, O1.c_2 continuation) {
        super(continuation);
        this.relocator = processor;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        // The sign bit of flags marks this call as a resumption before processRequests is
        // re-entered with this continuation.
        this.flags |= Integer.MIN_VALUE;
        return this.relocator.processRequests(null, this);
    }
}
