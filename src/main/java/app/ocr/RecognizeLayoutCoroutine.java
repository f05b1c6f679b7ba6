/*
 * Uploads one image as a multipart POST to the normalized base URL plus /v1/tools/ocr, with a
 * single form field marking the purpose, and returns HttpClient.postMultipart's result. An
 * OcrException of kind BAD_REQUEST is rethrown as BAD_IMAGE, and any other OcrException passes
 * unchanged. Every Throwable then leaves through sneakyThrow, unwrapped, even though invokeSuspend
 * declares no checked exceptions.
 */
package app.ocr;

import http.HttpClient;
import java.util.Collections;
import java.util.Map;
import kotlin.ResultKt;

public final class RecognizeLayoutCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final app.graphics.Translator client;
    public final String imageName;
    public final byte[] imageBytes;

    public RecognizeLayoutCoroutine(app.graphics.Translator client, String name, byte[] bytes, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.client = client;
        this.imageName = name;
        this.imageBytes = bytes;
    }

    @Override
    public final Object invoke(Object obj) {
        return new RecognizeLayoutCoroutine(this.client, this.imageName, this.imageBytes,
                (kotlin.coroutines.Continuation) obj).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.Translator client = this.client;

        try {
            ResultKt.throwOnFailure(result);
            try {
                // Lets the catch below name the checked exception the upload may throw.
                if (false) {
                    throw (OcrException) null;
                }
                // Plain concatenation: the normalized base URL has no trailing slash.
                String endpointUrl = client.getNormalizedBaseUrl() + "/v1/tools/ocr";
                String apiKey = client.getApiKey();

                // singletonMap gives an immutable map with exactly one entry.
                Map map = Collections.singletonMap("purpose", "rich_layout_recognition");
                return HttpClient.postMultipart(endpointUrl, apiKey, map, this.imageName, this.imageBytes);
            } catch (OcrException e) {
                // For example, a BAD_REQUEST failure with code 400 leaves as BAD_IMAGE with the
                // same message, code 400, and the first exception as its cause.
                if (e.kind == ErrorKind.BAD_REQUEST) {
                    throw new OcrException(ErrorKind.BAD_IMAGE, e.getMessage(), e, e.code);
                }
                throw e;
            }
        } catch (Throwable t) {
            // This also catches the BAD_IMAGE exception built above and rethrows it as it is.
            throw sneakyThrow(t);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast passes the compiler and no
     * throws clause is needed. The method never returns, and its RuntimeException return type only
     * lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
