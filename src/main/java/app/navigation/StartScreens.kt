package app.navigation

import G.n1_2
import J.c0_2
import J.p_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import app.image2.CacheHolder
import app.image2.ImageException
import app.project.ProjectRepository
import app.translation.ConfigUpdater
import app.translation.ImageRecord
import app.translation.RecordStatus
import app.translation.TranslationSettings
import compose.CompositionRoot
import io.github.sfzhou.lingotrail.MainActivity
import io.github.sfzhou.lingotrail.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import runtime.EqualityPolicies
import runtime.MutableValue
import runtime.StateHelpers
import runtime.collectAsState
import runtime.rememberCoroutineScope
import java.io.FileNotFoundException
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import app.navigation.AppNavigation.remember
import app.navigation.AppNavigation.text

/** The first screens AppNavigation shows: onboarding (the API key) and home (the scans). */
internal object StartScreens {
    /**
     * The key field and Continue, which saves the key (ConfigUpdater kind 0), records onboarding
     * done (TextMatchMapper mode 5) and replaces the stack with home (FlagUpdater mode 2).
     */
    fun onboarding(c: p_2, container: ProjectRepository, stack: MutableValue) {
        text(c, Y0.i_2.H(R.string.onboarding_title, c))
        text(c, Y0.i_2.H(R.string.onboarding_text, c))
        val key = remember(c) { StateHelpers.mutableStateOf("", EqualityPolicies.STRUCTURAL) }
        CompositionRoot.textField(c, Y0.i_2.H(R.string.api_key, c), key.value as String, remember(c) { { value: String -> key.value = value } })
        val onContinue = remember(c) {
            {
                val store = container.source as CacheHolder
                store.dispatch(ConfigUpdater(key.value as String, 0))
                store.dispatch(TextMatchMapper(5))
                FlagUpdater(stack, 2).invoke()
            }
        }
        CompositionRoot.node(c, "Button", Y0.i_2.H(R.string.onboarding_continue, c), 0, true, onContinue, null)
    }

    /**
     * The import and settings actions, then the scans in the storage's order with their status; a
     * tap opens one in the viewer. The import asks Android for an image and hands its stream to
     * the storage's startImport, then opens the new scan in the viewer, which starts its
     * processing; a refused picture shows its message in the snackbar.
     */
    @Suppress("UNCHECKED_CAST")
    fun home(c: p_2, container: ProjectRepository, settings: c0_2, stack: MutableValue) {
        val storage = container.valueVector as ProjectRepository
        val scans = (storage.endVelocityVector as StateFlow<*>).collectAsState(c)
        val snackbar = remember(c) { SnackbarHostState() }
        val scope = rememberCoroutineScope(c)
        val activity = CompositionRoot.context as Activity
        // The picker's result callback (as rememberLauncherForActivityResult registers it).
        (activity as? MainActivity)?.onImagePicked = remember(c) {
            { uri: Uri ->
                scope.launch {
                    try {
                        val stream = activity.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
                        val record = stream.use { storage.startImport(it, (settings.value as TranslationSettings).targetLanguage) } as ImageRecord
                        AppNavigation.navigate(stack, ViewerRoute(record.id))
                    } catch (e: ImageException) {
                        n1_2.b(snackbar, e.message)
                    } catch (e: IOException) {
                        n1_2.b(snackbar, e.message)
                    }
                }
                Unit
            }
        }
        text(c, Y0.i_2.H(R.string.app_name, c))
        val pick = remember(c) {
            {
                val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                activity.startActivityForResult(intent, MainActivity.PICK_IMAGE)
            }
        }
        iconButton(c, R.drawable.ic_add_photo, Y0.i_2.H(R.string.import_photo, c), pick)
        iconButton(c, R.drawable.ic_settings, Y0.i_2.H(R.string.settings_title, c), remember(c) { FlagUpdater(stack, 3) })
        val records = scans.value as List<ImageRecord>
        if (records.isEmpty()) {
            text(c, Y0.i_2.H(R.string.home_empty, c))
        }
        for (record in records) {
            // Keyed by id, so each row keeps its own remembered tap handler.
            c.Q(record.id.hashCode())
            val status = when (record.status) {
                RecordStatus.PROCESSING -> Y0.i_2.H(R.string.status_processing, c)
                RecordStatus.DONE -> Y0.i_2.H(R.string.status_done, c)
                RecordStatus.FAILED -> String.format(Y0.i_2.H(R.string.status_failed, c), record.errorKind)
            }
            val title = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(record.createdAt))
            val open = remember(c) { { AppNavigation.navigate(stack, ViewerRoute(record.id)) } }
            CompositionRoot.node(c, "ScanItem", null, 0, true, open, { composer: Any?, _: Any? ->
                text(composer as p_2, title)
                text(composer, status)
            })
            c.p(false)
        }
        CompositionRoot.snackbarHost(c, snackbar)
    }

    /** An IconButton whose icon carries the description the screen shows. */
    private fun iconButton(c: p_2, icon: Int, description: String, onClick: Any) {
        val content = { composer: Any?, _: Any? -> G.l0_2.a(Y.f_2.A(icon, composer as p_2, 0), description, null, 0L, composer, 0, 12) }
        G.S0_2.b(onClick, null, false, null, null, null, null, null, null, content, c, 805306368, 494)
    }
}
