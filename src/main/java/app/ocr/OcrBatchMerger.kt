/*
 * The parallel calls run inside coroutineScope, so one failing batch fails the whole call. The
 * returned chunks are then folded back into lines that match texts index for index.
 */
package app.ocr

import app.graphics.Translator
import app.translation.Language
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

/**
 * Batches [texts] (id = index), translates the batches in parallel under a semaphore
 * and restitches the results.
 */
internal class OcrBatchMerger(
    private val client: Translator,
    private val texts: ArrayList<String>,
    private val firstLanguage: Language,
    private val secondLanguage: Language?,
) {
    suspend operator fun invoke(): TranslationOutcome {
        // Empty input returns at once with no lines, no groups and no source language, and no
        // request is made.
        if (texts.isEmpty()) return TranslationOutcome(emptyList(), emptyList(), null)

        val textBatches = ArrayList<List<Int>>()
        var currentBuffer = ArrayList<Int>()
        var currentChars = 0

        texts.forEachIndexed { index, text ->
            val length = text.length
            // A batch closes before a text when it already holds 25 texts or the text would push
            // it past 1500 characters. The isNotEmpty test lets one text longer than 1500
            // characters form its own batch. Example: lengths 1000, 600, 200 give batches [0] and
            // [1, 2].
            if (
                currentBuffer.isNotEmpty() &&
                (currentBuffer.size >= 25 || (currentChars + length) > 1500)
            ) {
                textBatches.add(currentBuffer)
                currentBuffer = ArrayList()
                currentChars = 0
            }
            currentBuffer.add(index)
            currentChars += length
        }
        if (currentBuffer.isNotEmpty()) textBatches.add(currentBuffer)

        // client.parallelism sets how many batches may hold a permit at once.
        val limiter = Semaphore(client.parallelism)
        val responses = coroutineScope {
            OcrParallelBatches(
                textBatches,
                limiter,
                client,
                texts,
                firstLanguage,
                secondLanguage,
            )(this)
        }

        var mergedSource: String? = null
        val translations = arrayOfNulls<String>(texts.size)
        val translatedGroups = ArrayList<TranslationGroup>()
        for (response in responses) {
            response.sourceLanguage?.let {
                // The first non-blank source language across responses, taken in batch order,
                // wins.
                if (!it.isNullOrBlank() && mergedSource.isNullOrBlank()) mergedSource = it
            }
            for ((index, translation) in response.lines) {
                // Indices outside texts are dropped; a later response for the same index
                // overwrites an earlier one.
                if (index in texts.indices) translations[index] = translation
            }
            for (group in response.groups) {
                // Groups with no indices or with blank text are dropped.
                if (group.indices.isNotEmpty() && group.text.isNotBlank()) {
                    translatedGroups.add(group)
                }
            }
        }
        // Any index that no response translated falls back to its original text, so the list
        // always has texts.size entries.
        val translatedLines = texts.indices.map { translations[it] ?: texts[it] }
        val items = TranslationOutcome(
            translatedLines,
            translatedGroups,
            mergedSource,
        )

        return items
    }
}
