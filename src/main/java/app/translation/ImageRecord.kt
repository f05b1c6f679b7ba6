package app.translation

import app.ocr.ErrorKind

/**
 * One scan: its folder id, creation time, target language, status, pixel size of original.jpg,
 * the detected source language, the failure kind and the translated blocks.
 */
data class ImageRecord(
    @JvmField val id: String,
    @JvmField val createdAt: Long,
    @JvmField val targetLanguage: Language,
    @JvmField val status: RecordStatus,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val sourceLanguage: String?,
    @JvmField val errorKind: ErrorKind?,
    @JvmField val blocks: List<TranslationBlock>,
) {
    /** The translation can be shown once the scan is done. */
    fun isReady(): Boolean = status == RecordStatus.DONE

    companion object {
        /**
         * Bit i of mask set keeps field i (0 id, 1 createdAt, 2 targetLanguage, 3 status, 4 width,
         * 5 height, 6 sourceLanguage, 7 errorKind, 8 blocks); a clear bit takes the given value.
         */
        @JvmStatic
        fun copy(
            record: ImageRecord,
            targetLanguage: Language?,
            status: RecordStatus?,
            sourceLanguage: String?,
            errorKind: ErrorKind?,
            blocks: List<TranslationBlock>?,
            mask: Int,
        ): ImageRecord = ImageRecord(
            record.id,
            record.createdAt,
            if (mask and 4 != 0) record.targetLanguage else targetLanguage!!,
            if (mask and 8 != 0) record.status else status!!,
            record.width,
            record.height,
            if (mask and 64 != 0) record.sourceLanguage else sourceLanguage,
            if (mask and 128 != 0) record.errorKind else errorKind,
            if (mask and 256 != 0) record.blocks else blocks!!,
        )
    }
}
