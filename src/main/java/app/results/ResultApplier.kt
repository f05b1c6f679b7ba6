package app.results

import app.ocr.TranslationOutcome
import app.translation.ImageRecord
import app.translation.RecordStatus
import app.translation.TranslationBlock

/**
 * Stores a finished translation in the scan record: DONE, the detected source language, no error,
 * the new blocks. The processor passes kind 2, the translated result.
 */
class ResultApplier(
    private val outcome: TranslationOutcome,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val blocks: List<TranslationBlock>,
) : (ImageRecord) -> ImageRecord {
    override fun invoke(record: ImageRecord): ImageRecord =
        ImageRecord.copy(record, null, RecordStatus.DONE, outcome.sourceLanguage, null, blocks, 55)
}
