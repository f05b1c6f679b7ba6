package app.ocr;

import http.HttpClient;

public final class FetchModelsCoroutine extends O1.i_2 implements V1.c_2 {

    public final c0.h_2 client;

    public FetchModelsCoroutine(c0.h_2 paint, M1.d_2 continuation) {
        super(1, continuation);
        this.client = paint;
    }

    @Override
    public final Object f(Object obj) {
        // Each call builds a new instance and runs it at once.
        return new FetchModelsCoroutine(this.client, (M1.d_2) obj).k(I1.n_2.a);
    }

    @Override
    public final Object k(Object result) {
        Y1.a_2.b0(result);
        // Plain concatenation: a trailing slash in the base string gives a double slash.
        String modelsUrl = ((String) this.client.d) + "/models";
        String apiKey = (String) this.client.b;
        return HttpClient.request(modelsUrl, apiKey, "GET", null, null, 30000);
    }
}
