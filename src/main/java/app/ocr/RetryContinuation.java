package app.ocr;

public final class RetryContinuation extends O1.c_2 {

    public final c0.h_2 client;
    public Object result;
    public int flags;
    public int maxAttempts;
    public int attempt;
    public boolean failed;
    public OcrException error;
    public V1.c_2 lastError;

    public RetryContinuation(c0.h_2 paint, O1.c_2 continuation) {
        super(continuation);
        this.client = paint;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // Re-enters r with placeholder arguments; the sign bit in flags marks this call as a
        // resumption.
        return this.client.r(0, false, null, this);
    }
}
