/*
 * Wraps the upload in the client's retry helper, then maps the JSON body either to an OcrException
 * with a kind or to the joined page text.
 */
package app.ocr

import app.graphics.Translator
import org.json.JSONObject

/** Sends one image through [client] and parses the OCR JSON response into plain OCR text. */
internal class OcrResponseParseCoroutine(
    private val client: Translator,
    private val endpoint: String,
    private val imageBytes: ByteArray,
) {
    suspend operator fun invoke(): String {
        // With maxAttempts = 1 a transient failure is retried once, so the upload is made at most
        // twice; with mayRepeatAfterReceived = false a PARSE failure is not retried.
        val body = client.retryWithBackoff(maxAttempts = 1, mayRepeatAfterReceived = false) {
            client.uploadImage(endpoint, imageBytes)
        }

        // Any failure to build the JSON object, whatever its type, becomes a PARSE error carrying
        // the original cause.
        val root = try {
            JSONObject(body)
        } catch (e: Throwable) {
            throw OcrException(
                ErrorKind.PARSE,
                "Unreadable OCR response",
                e,
            )
        }

        root.optJSONObject("error")?.let { error ->
            val code = error.optString("code")
            val message = error.optString("message")
            // The kind is chosen by substring checks in this order, so a message containing both
            // "in time" and "busy" is TIMEOUT; anything unmatched is UNKNOWN.
            val kind = when {
                code.contains("timeout") || message.contains("in time") -> ErrorKind.TIMEOUT
                message.contains("could not be parsed") ||
                    message.contains("could not be decoded") ||
                    message.contains("not supported") ||
                    message.contains("too large") -> ErrorKind.BAD_IMAGE
                message.contains("busy") ||
                    message.contains("temporarily unavailable") -> ErrorKind.SERVER
                else -> ErrorKind.UNKNOWN
            }
            // A blank message falls back to the code as the exception text.
            throw OcrException(kind, message.ifBlank { code })
        }

        // A body with neither an error object nor a pages array is treated as unreadable.
        val pages = root.optJSONArray("pages")
            ?: throw OcrException(ErrorKind.PARSE, "OCR response has no pages")
        // Non-object or blank pages are skipped, and the rest are joined with single newlines, so
        // there are no leading, trailing or doubled separators. With no usable page the result is
        // the empty string.
        val text = buildString {
            for (pageIndex in 0 until pages.length()) {
                val page = pages.optJSONObject(pageIndex) ?: continue
                val pageText = page.optString("text")
                if (pageText.isNotBlank()) {
                    if (isNotEmpty()) append('\n')
                    append(pageText)
                }
            }
        }
        return text
    }
}
