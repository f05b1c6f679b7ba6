/*
 * Holds Translator.retryWithBackoff's locals across suspensions: two int counters, a flag, an
 * OcrException and a Function1. On resume it calls retryWithBackoff again with itself.
 */
package app.ocr;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final app.graphics.Translator client;
    public Object result;
    public int flags;
    public int maxAttempts;
    public int attempt;
    public boolean failed;
    public OcrException error;
    public kotlin.jvm.functions.Function1 lastError;

    public RetryContinuation(app.graphics.Translator paint, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.client = paint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is saved before re-entry because the placeholders passed below carry none of
        // the real state.
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // Re-enters retryWithBackoff with placeholders; the sign bit in flags marks this call as a
        // resumption.
        return this.client.retryWithBackoff(0, false, null, this);
    }
}
