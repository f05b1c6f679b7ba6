/*
 * Both public calls go through send, which opens one HttpURLConnection per call, sets the Bearer
 * and JSON Accept headers, writes any body, reads the reply as UTF-8 text and disconnects whether
 * it succeeded or failed. postMultipart builds the whole form in memory first and uses a fixed
 * 120-second read timeout. An error status is classified by kindOf and described by errorMessage;
 * timeouts and other I/O errors become TIMEOUT or NETWORK.
 */
package http

import app.ocr.ErrorKind
import app.ocr.OcrException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL

/**
 * Blocking HTTP calls of the API client, sent with the Bearer key. A status outside 2xx and any
 * I/O failure are thrown as [OcrException]s of the matching kind; the status becomes its code.
 */
object HttpClient {
    /** Sends [body] (if any) as [contentType] and returns the response body as text. */
    @JvmStatic
    fun request(
        url: String,
        apiKey: String,
        method: String,
        body: String?,
        contentType: String?,
        timeoutMs: Int,
    ): String = send(url, apiKey, method, contentType, body?.toByteArray(Charsets.UTF_8), timeoutMs)

    /** Posts [fields] and the file [bytes] (of MIME type [contentType]) as multipart/form-data. */
    @JvmStatic
    fun postMultipart(
        url: String,
        apiKey: String,
        fields: Map<String, String>,
        contentType: String,
        bytes: ByteArray,
    ): String {
        // The nano clock in the boundary gives each call its own separator.
        val boundary = "----form" + System.nanoTime()
        val out = ByteArrayOutputStream()
        for ((name, value) in fields) {
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
        }
        // "image/png" gives "image.png"; a type with no slash is used whole, so "jpeg" gives
        // "image.jpeg".
        val fileName = "image." + contentType.substringAfter('/')
        out.write(
            ("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\n" +
                "Content-Type: $contentType\r\n\r\n").toByteArray(),
        )
        out.write(bytes)
        // The CRLF ends the file bytes, and the trailing "--" closes the form.
        out.write("\r\n--$boundary--\r\n".toByteArray())
        return send(url, apiKey, "POST", "multipart/form-data; boundary=$boundary", out.toByteArray(), 120000)
    }

    private fun send(
        url: String,
        apiKey: String,
        method: String,
        contentType: String?,
        body: ByteArray?,
        timeoutMs: Int,
    ): String {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            // The connect wait is capped at 15 s: 120000 gives 15000 to connect and 120000 to
            // read, while 5000 gives 5000 to both.
            connection.connectTimeout = minOf(timeoutMs, 15000)
            connection.readTimeout = timeoutMs
            connection.setRequestProperty("Authorization", "Bearer $apiKey")
            connection.setRequestProperty("Accept", "application/json")
            if (body != null) {
                connection.doOutput = true
                if (contentType != null) connection.setRequestProperty("Content-Type", contentType)
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            // The error stream can be null, which leaves the text empty. A 3xx status reads the
            // normal stream and is then thrown as UNKNOWN.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            if (status in 200..299) return text
            throw OcrException(kindOf(status), errorMessage(text, status), null, status)
        } catch (e: SocketTimeoutException) {
            throw OcrException(ErrorKind.TIMEOUT, e.message ?: "Request timed out", e)
        } catch (e: IOException) {
            throw OcrException(ErrorKind.NETWORK, e.message ?: "Network error", e)
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * For example, 404 maps to UNKNOWN and 503 to SERVER.
     */
    private fun kindOf(status: Int): ErrorKind = when {
        status == 401 || status == 403 -> ErrorKind.AUTH
        status == 402 -> ErrorKind.BALANCE
        status == 429 -> ErrorKind.RATE_LIMIT
        status == 400 -> ErrorKind.BAD_REQUEST
        status >= 500 -> ErrorKind.SERVER
        else -> ErrorKind.UNKNOWN
    }

    /** The error object's message when the body carries one, else the body, else the status. */
    private fun errorMessage(text: String, status: Int): String {
        // {"error":{"message":"bad key"}} yields "bad key". A body that is not JSON falls through
        // to its trimmed first 300 characters, and an empty one to "HTTP 502".
        val message = runCatching { JSONObject(text).optJSONObject("error")?.optString("message") }.getOrNull()
        return message?.takeIf { it.isNotBlank() } ?: text.trim().take(300).ifBlank { "HTTP $status" }
    }
}
