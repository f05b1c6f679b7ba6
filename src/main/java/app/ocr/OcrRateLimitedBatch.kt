/*
 * Delegates to Translator.requestTranslation. The finally block returns the permit whether the
 * call succeeds, throws or is cancelled, so a failing batch does not keep it.
 */
package app.ocr

import app.graphics.Translator
import app.translation.Language
import kotlinx.coroutines.sync.Semaphore

/** Translates one batch of text indices while holding a permit of [limiter]. */
internal class OcrRateLimitedBatch(
    private val limiter: Semaphore,
    private val client: Translator,
    private val batchIndices: List<Int>,
    private val texts: ArrayList<String>,
    private val firstLanguage: Language,
    private val secondLanguage: Language?,
) {
    suspend operator fun invoke(): TranslationChunk {
        // Acquiring before the try means a cancellation while waiting releases no permit that was
        // never taken.
        limiter.acquire()
        try {
            return Translator.requestTranslation(
                client,
                batchIndices,
                texts,
                firstLanguage,
                secondLanguage,
            )
        } finally {
            limiter.release()
        }
    }
}
