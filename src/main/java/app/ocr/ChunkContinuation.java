/*
 * Keeps Translator.translateBatch's state between suspensions: the resumed value, the label used
 * as its state marker, and a Translator kept across the suspension.
 */
package app.ocr;

public final class ChunkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final app.graphics.Translator owner;
    public Object result;
    public int label;
    public app.graphics.Translator client;

    public ChunkContinuation(app.graphics.Translator paint, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = paint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so the re-entered translateBatch can read the resumed value from this
        // object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters translateBatch with null arguments; the sign bit in label marks the resumption.
        return this.owner.translateBatch(null, null, null, null, this);
    }
}
