package app.ocr;

public final class ChunkContinuation extends O1.c_2 {

    public final c0.h_2 owner;
    public Object result;
    public int label;
    public c0.h_2 client;

    public ChunkContinuation(c0.h_2 paint, O1.c_2 continuation) {
        super(continuation);
        this.owner = paint;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters c0.h_2.a with null arguments; the sign bit in label marks the resumption.
        return c0.h_2.a(this.owner, null, null, null, null, this);
    }
}
