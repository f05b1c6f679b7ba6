/*
 * Sends recognised photo text to a chat-completions endpoint for translation and parses the reply.
 * It also wraps an Android Paint behind integer-coded setters. translateBatch builds a JSON
 * request whose system prompt fixes the output shape and sends it through retryWithBackoff with a
 * ChatRequest block. It then checks the reply for an error object, a first choice and non-blank
 * content before reading lines and groups from it. The other suspend methods hand OCR and batch
 * work to separate tasks on Dispatchers.IO. PaintWrapper keeps the last blend mode, shader and
 * colour filter it was given, and skips blend-mode updates that compare equal to the stored mode.
 */
package app.graphics

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import app.chat.ChatRequest
import app.ocr.FetchModelsCoroutine as CheckConnectionTask
import app.ocr.ErrorKind
import app.ocr.OcrException
import app.ocr.RecognizeLayoutCoroutine
import app.ocr.OcrResponseParseCoroutine as RecognizeImageTask
import app.ocr.OcrBatchMerger as TranslateLinesTask
import app.ocr.TranslationChunk
import app.ocr.TranslationGroup
import app.translation.Language
import app.graphics.PaintValues
import app.graphics.BlendModeSetter
import app.graphics.PaintColorFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.round

/**
 * Chat completions translation client. A blank base URL falls back to DeepSeek's public API.
 */
class Translator(
    baseUrl: String,
    val apiKey: String,
    val model: String,
) {
    /**
     * Whitespace and trailing slashes are stripped before the blank check, so a value of "  / "
     * also falls back to the default.
     */
    val normalizedBaseUrl = baseUrl.trim().trimEnd('/').ifBlank { "https://api.deepseek.com" }

    /**
     * Translates the lines at [indices] of [texts] in a single request. The system
     * prompt asks for strict JSON output that maps every 1-based id to exactly one
     * translation, plus optional groups of wrapped lines.
     *
     * @param indices Positions in [texts] to translate, in reading order.
     * @param texts Recognised lines of text.
     * @param target Target language to translate into.
     * @param source Source language, or null for automatic detection.
     */
    suspend fun translateBatch(
        indices: List<Int>,
        texts: List<String>,
        target: Language,
        source: Language?,
    ): TranslationChunk {
        val sourceLabel = source?.label ?: "auto"
        val targetLabel = target.label
        val linesArray = JSONArray()
        for (index in indices) {
            // Ids sent to the model are 1-based: index 0 goes out as id 1, and the parsing below
            // subtracts 1 to map each id back to its index.
            linesArray.put(JSONObject().put("id", index + 1).put("text", texts[index]))
        }

        val input = JSONObject()
            .put("source_language", sourceLabel)
            .put("target_language", targetLabel)
            .put("lines", linesArray)
            .toString()

        // When a source is named, the model may still translate stray lines in other languages; a
        // null source asks it to detect the dominant language instead.
        val sourceRule = if (source != null) {
            "Source language: ${source.label}. Treat this as the main language of the photo. If an individual line is clearly written in another language, translate that line too."
        } else {
            "Source language: detect the dominant language from the text itself."
        }
        val sourceLabelRule = if (source != null) {
            "\"source_language\" must be \"${source.label}\"."
        } else {
            "\"source_language\" must be the dominant source language you detected, in English."
        }

        // Low temperature and the JSON response format push the model toward the strict shape
        // parsed below. The max_tokens cap is why a finish_reason of "length" is reported as
        // truncated output.
        val body = JSONObject().apply {
            put("model", model)
            // Thinking mode is switched off explicitly.
            put("thinking", JSONObject().put("type", "disabled"))
            put("response_format", JSONObject().put("type", "json_object"))
            put("temperature", 0.2)
            put("max_tokens", 4096)
            put("messages", JSONArray().apply {
                put(JSONObject().put("role", "system").put("content",
                    """
            You are the translation engine inside a travel camera app. You receive lines of text
            recognised from one photo, in reading order, each with an id: signs, menus, notices,
            tickets and labels.

            $sourceRule

            Target language: $targetLabel. Translate every line into $targetLabel.

            Return ONLY a JSON object with this shape:
            {"source_language":"<source language in English>","lines":[{"id":1,"text":"<translation>"}],"groups":[{"ids":[1,2],"text":"<combined translation>"}]}

            Rules:
            - "lines": exactly one entry per input id, in input order. Every id must appear exactly once. Never merge, split or drop lines.
            - "groups": optional, may be omitted or empty. Add a group ONLY when two or more consecutive lines are wrapped fragments of the same sentence or paragraph, so that translating them separately would read badly. The group text replaces those individual translations and is drawn over their combined area. Every id may appear in at most one group. When in doubt, do not group.
            - Keep each translation about as long as the original line when possible: it is drawn back over the original text.
            - Translate naturally and concisely for the scene. Preserve numbers, prices, currencies, times, units, symbols and proper names that should not be translated.
            - If a line is already in $targetLabel, or is only a number or symbol, repeat it unchanged.
            - Some lines are HTML tables (<table><tr><td>...). Translate only the readable text inside the cells, and keep the tags, rows and columns exactly as they are.
            - $sourceLabelRule
            - Do not add explanations, notes, transliterations, markdown or extra keys.
        """.trimIndent()))
                put(JSONObject().put("role", "user").put("content", input))
            })
        }

        // With maxAttempts 2 the request is made up to three times. Parse failures are retried
        // too, because the request may be repeated after a reply was received.
        val text = retryWithBackoff(
            maxAttempts = 2,
            mayRepeatAfterReceived = true,
            block = ChatRequest(this, body),
        )

        // Replies are checked in this order: body not JSON, an error object, no first choice, then
        // blank content. Each check raises an OcrException after retryWithBackoff has returned, so
        // none of them is retried here.
        val response = runCatching { JSONObject(text) }.getOrElse {
            throw OcrException(ErrorKind.PARSE, "Unreadable translation response", it)
        }
        response.optJSONObject("error")?.let {
            throw OcrException(ErrorKind.UNKNOWN, it.optString("message"))
        }
        val choice = response.optJSONArray("choices")?.optJSONObject(0)
            ?: throw OcrException(ErrorKind.PARSE, "Translation response has no choices")
        val finishReason = choice.optString("finish_reason")
        val content = choice.optJSONObject("message")?.optString("content").orEmpty().trim()
        if (content.isBlank()) {
            throw OcrException(
                ErrorKind.PARSE,
                if (finishReason == "length") "Translation output was truncated" else "Translation output was empty",
            )
        }

        // The content may be wrapped in a code fence or prose, so only the outermost braces are
        // parsed.
        val json = runCatching { JSONObject(extractJsonObject(content)) }.getOrElse {
            throw OcrException(ErrorKind.PARSE, "Translation output is not JSON", it)
        }
        val detectedSourceLanguage = json.optString("source_language").takeIf { it.isNotBlank() }
        // An array under "translations" is accepted when "lines" is missing.
        val array = json.optJSONArray("lines") ?: json.optJSONArray("translations")
            ?: throw OcrException(ErrorKind.PARSE, "Translation JSON has no lines array")
        // Keys are 0-based indices into texts. A repeated id overwrites the earlier text, and the
        // map keeps the reply's order.
        val translated = linkedMapOf<Int, String>()
        repeat(array.length()) { i ->
            val entry = array.optJSONObject(i) ?: return@repeat
            // Accept the 0-based `index` key as well as the 1-based `id` key.
            when {
                // Ids of 0 or below are skipped, and so are non-numeric ids, for which optInt
                // gives -1.
                entry.has("id") ->
                    entry.optInt("id", -1).takeIf { it > 0 }?.let { translated[it - 1] = entry.optString("text") }
                entry.has("index") ->
                    translated[entry.optInt("index", -1)] = entry.optString("text")
            }
        }
        // Partial results are allowed: only a reply with no usable line at all fails, so callers
        // must handle indices missing from the map.
        if (translated.isEmpty()) throw OcrException(ErrorKind.PARSE, "Translation JSON has no usable lines")

        val groups = arrayListOf<TranslationGroup>()
        json.optJSONArray("groups")?.let { groupsArray ->
            repeat(groupsArray.length()) { i ->
                val entry = groupsArray.optJSONObject(i) ?: return@repeat
                val groupText = entry.optString("text").trim()
                if (groupText.isEmpty()) return@repeat
                val idsArray = entry.optJSONArray("ids") ?: return@repeat
                // Ids are shifted to 0-based and deduplicated. For example, ids [3, 3, 4] become
                // [2, 3] and the group is kept, while [2, 2] collapses to [1] and the group is
                // dropped.
                val ids = buildList {
                    repeat(idsArray.length()) { j ->
                        idsArray.optInt(j, -1).takeIf { it > 0 }?.let { add(it - 1) }
                    }
                }.distinct()
                if (ids.size >= 2) groups += TranslationGroup(ids, groupText)
            }
        }

        // detectedSourceLanguage is null when the reply omits source_language or leaves it blank.
        return TranslationChunk(translated, groups, detectedSourceLanguage)
    }

    /**
     * Runs the OCR parse task on the IO dispatcher and labels the bytes as JPEG.
     */
    suspend fun recognizeImage(image: ByteArray) =
        withContext(Dispatchers.IO) { RecognizeImageTask(this@Translator, "image/jpeg", image)() }

    suspend fun translateLines(
        lines: ArrayList<String>,
        target: Language,
        source: Language?,
    ) = withContext(Dispatchers.IO) { TranslateLinesTask(this@Translator, lines, target, source)() }

    @Suppress("CAST_NEVER_SUCCEEDS")
    suspend fun checkConnection() {
        // Only success or a thrown exception matters here; the task's result is discarded.
        withContext(Dispatchers.IO) { (CheckConnectionTask(this@Translator, null) as suspend () -> Any?)() }
    }

    /** How many translation batches may be in flight at once. */
    val parallelism: Int = 3

    /**
     * Posts [image] (of MIME type [contentType]) to the OCR endpoint and returns the body. The
     * Java suspend lambda is called as the suspend function type it implements.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    suspend fun uploadImage(contentType: String, image: ByteArray): String =
        (RecognizeLayoutCoroutine(this, contentType, image, null) as suspend () -> String)()

    // The names the scan processor calls these by.
    suspend fun recognize(image: ByteArray): String = recognizeImage(image)

    /**
     * Copies lines into a new ArrayList, so the task receives its own list rather than the
     * caller's.
     */
    suspend fun translate(lines: List<String>, target: Language, source: Language?) =
        translateLines(ArrayList(lines), target, source)

    companion object {
        /** [translateBatch] called on [client]; the batch runner's form. */
        suspend fun requestTranslation(
            client: Translator,
            indices: List<Int>,
            texts: List<String>,
            target: Language,
            source: Language?,
        ): TranslationChunk = client.translateBatch(indices, texts, target, source)
    }

    /**
     * Runs [block] and retries transient failures, and parse failures when
     * [mayRepeatAfterReceived] is set, with a linearly growing delay.
     */
    suspend fun <T> retryWithBackoff(
        maxAttempts: Int,
        mayRepeatAfterReceived: Boolean,
        block: suspend () -> T,
    ): T {
        var lastError: OcrException? = null
        // The range 0..maxAttempts gives maxAttempts + 1 tries.
        for (attempt in 0..maxAttempts) {
            try {
                return block()
            } catch (e: OcrException) {
                lastError = e
                // Network, timeout, rate-limit and server failures count as transient. Any other
                // kind is thrown at once, unless it is PARSE and mayRepeatAfterReceived is set.
                val retryable = e.kind in setOf(
                    ErrorKind.NETWORK,
                    ErrorKind.TIMEOUT,
                    ErrorKind.RATE_LIMIT,
                    ErrorKind.SERVER,
                )
                // && binds tighter than ||, so the last attempt always rethrows, whatever kind of
                // failure it was.
                if (!retryable && !(mayRepeatAfterReceived && e.kind == ErrorKind.PARSE) || attempt == maxAttempts) {
                    throw e
                }
                val step = when (e.kind) {
                    ErrorKind.RATE_LIMIT -> 1500L
                    else -> 600L
                }
                // The delay grows linearly with the attempt number. For maxAttempts 2 it is 600 ms
                // then 1200 ms, or 1500 ms then 3000 ms after rate limits.
                delay((attempt + 1) * step)
            }
        }
        // This line is reached only when the range is empty, as with a negative maxAttempts.
        // lastError is then null, so an UNKNOWN error is thrown.
        throw lastError ?: OcrException(ErrorKind.UNKNOWN)
    }

    /** Strips a Markdown code fence and anything outside the outermost braces. */
    private fun extractJsonObject(text: String): String {
        var trimmed = text.trim()
        if (trimmed.startsWith("```")) {
            // For "```json\n{\"a\":1}\n```", the opening tag and the closing fence are removed,
            // leaving the object wrapped in newlines.
            trimmed = trimmed.removePrefix("```json").removePrefix("```JSON").removePrefix("```")
            if (trimmed.endsWith("```")) {
                trimmed = trimmed.substring(0, trimmed.length - 3)
            }
        }
        // Taking the first '{' to the last '}' drops any prose around the object. Without a valid
        // pair, the trimmed text is returned and the caller's JSON parse fails.
        val start = trimmed.indexOf('{')
        val end = trimmed.lastIndexOf('}')
        return if (start >= 0 && end > start) {
            trimmed.substring(start, end + 1)
        } else {
            trimmed.trim()
        }
    }
}

/**
 * Turns integer-coded cap, join, style, blend and filter settings into changes on the Paint passed
 * in, and records the last shader, colour filter and blend mode that were set.
 */
class PaintWrapper(val paint: Paint) {
    /**
     * setBlendMode compares against this starting mode, so a first call with an equal mode leaves
     * the paint unchanged.
     */
    var currentBlendMode: Int = 3
        private set
    var currentShader: Shader? = null
        private set
    var currentColorFilter: PaintColorFilter? = null
        private set

    /**
     * The codes are 0 for butt, 1 for round and 2 for square, matching setStrokeCap.
     */
    fun strokeCap(): Int = when (paint.strokeCap) {
        Paint.Cap.BUTT -> 0
        Paint.Cap.ROUND -> 1
        Paint.Cap.SQUARE -> 2
        else -> 0
    }

    /**
     * The codes are 0 for miter, 1 for round and 2 for bevel, matching setStrokeJoin.
     */
    fun strokeJoin(): Int = when (paint.strokeJoin) {
        Paint.Join.MITER -> 0
        Paint.Join.BEVEL -> 2
        Paint.Join.ROUND -> 1
        else -> 0
    }

    fun setAlpha(alpha: Float) {
        // Alpha is a 0 to 1 fraction scaled to 0 to 255. kotlin.math.round rounds halves to even,
        // so 0.5 becomes 127.5 and then 128.
        paint.alpha = round(alpha * 255.0f).toInt()
    }

    fun setBlendMode(blendMode: Int) {
        if (!PaintValues.blendModesEqual(currentBlendMode, blendMode)) {
            currentBlendMode = blendMode
            // API 29 and later take the blend mode directly through BlendModeSetter; older
            // versions map it to a PorterDuff mode set as the xfermode.
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeSetter.INSTANCE.setBlendMode(paint, blendMode)
            } else {
                paint.xfermode = PorterDuffXfermode(PaintValues.toPorterDuffMode(blendMode))
            }
        }
    }

    fun setColor(color: Long) {
        // PaintValues.toArgb converts the Long colour to the packed ARGB int that Paint takes.
        paint.color = PaintValues.toArgb(color)
    }

    fun setColorFilter(filter: PaintColorFilter?) {
        currentColorFilter = filter
        // A null filter clears the paint's colour filter.
        paint.colorFilter = filter?.nativeColorFilter
    }

    fun setFilterQuality(quality: Int) {
        // Bitmap filtering is turned on for every quality except the one that compares equal to 0.
        paint.isFilterBitmap = !PaintValues.filterQualitiesEqual(quality, 0)
    }

    fun setShader(shader: Shader?) {
        currentShader = shader
        paint.shader = shader
    }

    fun setStrokeCap(cap: Int) {
        // Unknown codes fall back to butt.
        paint.strokeCap = when {
            PaintValues.strokeCapsEqual(cap, 2) -> Paint.Cap.SQUARE
            PaintValues.strokeCapsEqual(cap, 1) -> Paint.Cap.ROUND
            PaintValues.strokeCapsEqual(cap, 0) -> Paint.Cap.BUTT
            else -> Paint.Cap.BUTT
        }
    }

    fun setStrokeJoin(join: Int) {
        // Unknown codes fall back to miter.
        paint.strokeJoin = when {
            PaintValues.strokeJoinsEqual(join, 0) -> Paint.Join.MITER
            PaintValues.strokeJoinsEqual(join, 2) -> Paint.Join.BEVEL
            PaintValues.strokeJoinsEqual(join, 1) -> Paint.Join.ROUND
            else -> Paint.Join.MITER
        }
    }

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
    }

    fun setStyle(style: Int) {
        // Only 1 means stroke; any other value means fill.
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }
}
