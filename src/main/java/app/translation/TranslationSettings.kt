package app.translation

/**
 * The user's settings: API key, target and source language (null source: detected), API base URL,
 * model name and whether onboarding is done.
 */
data class TranslationSettings(
    @JvmField val apiKey: String,
    @JvmField val targetLanguage: Language,
    @JvmField val sourceLanguage: Language?,
    @JvmField val baseUrl: String,
    @JvmField val model: String,
    @JvmField val onboardingComplete: Boolean,
) {
    companion object {
        /**
         * Bit i of mask set keeps field i (0 apiKey, 1 targetLanguage, 2 sourceLanguage, 3 baseUrl,
         * 4 model, 5 onboardingComplete); a clear bit takes the given value. The model is always kept.
         */
        @JvmStatic
        fun copy(
            settings: TranslationSettings,
            apiKey: String?,
            targetLanguage: Language?,
            sourceLanguage: Language?,
            baseUrl: String?,
            onboardingComplete: Boolean,
            mask: Int,
        ): TranslationSettings = TranslationSettings(
            if (mask and 1 != 0) settings.apiKey else apiKey!!,
            if (mask and 2 != 0) settings.targetLanguage else targetLanguage!!,
            if (mask and 4 != 0) settings.sourceLanguage else sourceLanguage,
            if (mask and 8 != 0) settings.baseUrl else baseUrl!!,
            settings.model,
            if (mask and 32 != 0) settings.onboardingComplete else onboardingComplete,
        )
    }
}
