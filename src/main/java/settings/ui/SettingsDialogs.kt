package settings.ui

import J.c0_2
import J.p_2
import androidx.compose.material3.SnackbarHostState
import app.image2.CacheHolder
import app.navigation.FlagUpdater
import app.project.ProjectRepository
import app.translation.Language
import collections.ListUtilsKt
import compose.CompositionRoot
import io.github.sfzhou.lingotrail.R
import runtime.EqualityPolicies
import runtime.StateHelpers
import runtime.rememberCoroutineScope
import app.navigation.AppNavigation.remember
import app.navigation.AppNavigation.text

/**
 * The settings screen's snackbar and the dialogs its rows open. [flags] are the rows' flags in
 * SettingsLazyListContent's order: source language, target language, API key, API URL, reset.
 * A dialog shows while its flag is set; cancel and back clear it (FlagUpdater modes 15 to 19).
 */
object SettingsDialogs {
    @JvmStatic
    fun render(container: ProjectRepository, flags: List<c0_2>, c: p_2) {
        c.Q(-1356421873)
        val host = remember(c) { SnackbarHostState() }
        val scope = rememberCoroutineScope(c)
        val context = CompositionRoot.context
        val settings = (container.source as CacheHolder).settings.value
        CompositionRoot.snackbarHost(c, host)
        val languages = Language.values().toList()
        dialog(c, flags[0], 15, R.string.translate_from) {
            languageList(c, listOf(null) + languages, settings.sourceLanguage, LanguageSelector(container, flags[0], 1))
        }
        dialog(c, flags[1], 16, R.string.target_language) {
            languageList(c, languages, settings.targetLanguage, LanguageSelector(container, flags[1], 0))
        }
        dialog(c, flags[2], 17, R.string.api_key) {
            textInput(c, R.string.api_key, settings.apiKey, StringActionHandler(container, scope, flags[2], host, context, 0))
        }
        dialog(c, flags[3], 18, R.string.api_url) {
            textInput(c, R.string.api_url, settings.baseUrl, StringActionHandler(container, scope, flags[3], host, context, 1))
        }
        dialog(c, flags[4], 19, R.string.reset_settings) {
            text(c, Y0.i_2.H(R.string.reset_settings_confirm, c))
            button(c, R.string.reset, ResetAndLaunch(scope, flags[4], container, host, context, 0))
        }
        c.p(false)
    }

    /**
     * A dialog while [flag] is set: its title, body and a cancel button; back dismisses it. Each
     * opening composes in a new group, so what it remembers starts afresh.
     */
    private fun dialog(c: p_2, flag: c0_2, dismissMode: Int, title: Int, body: () -> Unit) {
        val openings = remember(c) { IntArray(2) }
        val shown = flag.value == true
        if (shown && openings[1] == 0) openings[0]++
        openings[1] = if (shown) 1 else 0
        if (!shown) return
        c.Q(openings[0])
        val dismiss = FlagUpdater(flag, dismissMode)
        CompositionRoot.node(c, "Dialog", null, 0, true, null, { _: Any?, _: Any? ->
            text(c, Y0.i_2.H(title, c))
            body()
            button(c, R.string.cancel, dismiss)
        })
        ListUtilsKt.renderActionContent(dismiss, c, 0)
        c.p(false)
    }

    /** One option a language (null: detection); a tap hands it to [onSelect]. */
    private fun languageList(c: p_2, languages: List<Language?>, selected: Language?, onSelect: Function1<Any?, Any?>) {
        for (language in languages) {
            CompositionRoot.node(c, if (language == selected) "SelectedOption" else "Option", Language.displayName(language), 0, true, { onSelect(language) }, null)
        }
    }

    /** A text field starting at [initial]; save hands its text to [onSave]. */
    private fun textInput(c: p_2, label: Int, initial: String, onSave: Function1<Any?, Any?>) {
        val value = remember(c) { StateHelpers.mutableStateOf(initial, EqualityPolicies.STRUCTURAL) }
        CompositionRoot.textField(c, Y0.i_2.H(label, c), value.value as String, { typed: Any? -> value.value = typed })
        button(c, R.string.save, { onSave(value.value) })
    }

    private fun button(c: p_2, label: Int, onClick: () -> Any?) =
        CompositionRoot.node(c, "Button", Y0.i_2.H(label, c), 0, true, onClick, null)
}
