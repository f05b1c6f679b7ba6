package app.image2

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.LruCache
import app.translation.TranslationSettings
import ink.LineList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Two roles by constructor. With no argument it is the settings store: the preferences, the
 * settings flow and dispatch. With an int it holds the caches: downsampled and full bitmaps by file
 * path, and the ink results by request key.
 */
class CacheHolder() {
    lateinit var prefs: SharedPreferences
    lateinit var mutableSettings: MutableStateFlow<TranslationSettings>
    lateinit var settings: StateFlow<TranslationSettings>

    @JvmField var sampledCache: Any? = null
    @JvmField var fullCache: Any? = null
    lateinit var cache: LruCache<String, LineList>

    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(mode: Int) : this() {
        // Bitmap caches count kilobytes: an eighth of the heap for downsampled bitmaps, a sixteenth
        // for full ones. Ink results count entries.
        val heapKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        sampledCache = SizedLruCache(heapKb / 8, 1)
        fullCache = SizedLruCache(heapKb / 16, 2)
        cache = SizedLruCache(32, 0) as LruCache<String, LineList>
    }

    /**
     * Applies update to the settings, publishes the result and saves it under the keys
     * ProjectRepository reads at start.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(update: Function1<*, *>) {
        val next = (update as (TranslationSettings) -> TranslationSettings)(mutableSettings.value)
        mutableSettings.value = next
        prefs.edit()
            .putString("api_key", next.apiKey)
            .putString("target_language", next.targetLanguage.code)
            .putString("source_language", next.sourceLanguage?.code)
            .putString("base_url", next.baseUrl)
            .putBoolean("onboarding_complete", next.onboardingComplete)
            .apply()
    }

    /** The full-size bitmap of a scan's page, through fullCache; null when it cannot be decoded. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadPageBitmap(file: File): Bitmap? =
        coroutineScope(FullBitmapLoader(this, file, null) as suspend CoroutineScope.() -> Bitmap?)
}

/** BitmapLoader's block under the call the Kotlin callers make: the downsampled bitmap or null. */
@Suppress("UNCHECKED_CAST")
fun BitmapLoader(cache: CacheHolder, file: File): suspend CoroutineScope.() -> Bitmap? =
    BitmapLoader(cache, file, null) as suspend CoroutineScope.() -> Bitmap?
