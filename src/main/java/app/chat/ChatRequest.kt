package app.chat

import app.graphics.Translator
import http.HttpClient
import org.json.JSONObject

/** One POST of [body] to the chat completions path of [client]'s base URL; returns the raw body. */
class ChatRequest(
    private val client: Translator,
    private val body: JSONObject,
) : suspend () -> String {
    override suspend fun invoke(): String =
        HttpClient.request(
            client.normalizedBaseUrl + "/chat/completions",
            client.apiKey,
            "POST",
            body.toString(),
            "application/json",
            120000,
        )
}
