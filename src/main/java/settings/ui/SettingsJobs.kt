package settings.ui

import G.n1_2
import android.content.Context
import app.graphics.Translator
import app.image2.CacheHolder
import app.ocr.OcrException
import app.project.ProjectRepository
import app.translation.Language
import app.translation.TranslationSettings
import io.github.sfzhou.lingotrail.LingoTrailApp
import io.github.sfzhou.lingotrail.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The settings screen's jobs, launched by StringActionHandler and ResetAndLaunch. Each constructor
// ends with the decompiled form's continuation, which is not used.

/** After the API key is saved: checks the connection with the new settings and shows the result. */
class ApiKeyJob(
    private val hostState: n1_2,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkConnection(hostState, context)
}

/** After the API URL is saved: checks the connection with the new settings and shows the result. */
class ApiUrlJob(
    private val hostState: n1_2,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkConnection(hostState, context)
}

/**
 * The data group's reset: the API key, languages and URL go back to their defaults (the model and
 * the onboarding flag stay), then the snackbar says so.
 */
class ResetSettingsJob(
    private val repository: ProjectRepository,
    private val hostState: n1_2,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (repository.source as CacheHolder).dispatch { settings: TranslationSettings ->
            TranslationSettings.copy(settings, "", Language.DEFAULT, null, "https://api.deepseek.com", false, 48)
        }
        n1_2.b(hostState, context.getString(R.string.reset_settings_done))
    }
}

/** Asks the API for its models with the saved key and URL; the snackbar shows success or the failure. */
private suspend fun checkConnection(hostState: n1_2, context: Context) {
    val container = (context.applicationContext as LingoTrailApp).container
    val settings = (container.source as CacheHolder).settings.value
    val message =
        try {
            Translator(settings.baseUrl, settings.apiKey, settings.model).checkConnection()
            context.getString(R.string.connection_ok)
        } catch (e: OcrException) {
            context.getString(R.string.connection_failed, e.message ?: e.kind.name)
        }
    n1_2.b(hostState, message)
}
