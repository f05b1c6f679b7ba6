/*
 * Starts one async child per batch in the given scope and waits for all of them, returning the
 * chunks in the same order as batches. Concurrency is bounded only by the shared limiter inside
 * each OcrRateLimitedBatch, and awaitAll fails as soon as any child fails.
 */
package app.ocr

import app.graphics.Translator
import app.translation.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

internal class OcrParallelBatches(
    private val batches: ArrayList<List<Int>>,
    private val limiter: Semaphore,
    private val client: Translator,
    private val texts: ArrayList<String>,
    private val firstLanguage: Language,
    private val secondLanguage: Language?,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<TranslationChunk> {
        return batches.map { batch ->
            scope.async {
                OcrRateLimitedBatch(
                    limiter,
                    client,
                    batch,
                    texts,
                    firstLanguage,
                    secondLanguage,
                ).invoke()
            }
        }.awaitAll()
    }
}
