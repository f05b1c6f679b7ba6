/*
 * Suspend lambda that sends a GET to the translator's normalized base URL plus /models, with its
 * API key and no body, and returns what HttpClient.request returns. invoke builds a fresh instance
 * for the given continuation and runs it at once.
 */
package app.ocr;

import http.HttpClient;
import kotlin.ResultKt;

public final class FetchModelsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final app.graphics.Translator client;

    public FetchModelsCoroutine(app.graphics.Translator paint, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.client = paint;
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call keeps separate runs from sharing a coroutine's state.
        return new FetchModelsCoroutine(this.client, (kotlin.coroutines.Continuation) obj).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Plain concatenation: the normalized base URL has no trailing slash.
        String modelsUrl = this.client.getNormalizedBaseUrl() + "/models";
        String apiKey = this.client.getApiKey();
        return HttpClient.request(modelsUrl, apiKey, "GET", null, null, 30000);
    }
}
