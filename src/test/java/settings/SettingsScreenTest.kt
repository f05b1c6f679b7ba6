/*
 * Drives the settings and privacy screens under Robolectric. Each test seeds shared preferences
 * and rebuilds the app container through restart, then launches MainActivity and clicks through to
 * Settings. The helpers row, enter and snackbar turn the composition root's text dump into row
 * strings, dialog input and the next transient message. Values are checked both on screen and in
 * the CacheHolder's settings state, and a later container rebuild reads them back from storage to
 * show they were saved. Tests that check the connection start ApiStandInServer on a local port and
 * stop it in finally, even when an assertion fails.
 */
package settings

import android.content.Intent
import android.os.Looper
import app.image2.CacheHolder
import app.project.ProjectRepository
import app.translation.Language
import compose.CompositionRoot
import io.github.sfzhou.lingotrail.LingoTrailApp
import io.github.sfzhou.lingotrail.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiStandInServer

/** The settings and privacy screens, driven from MainActivity's composition root. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as LingoTrailApp
    /**
     * A getter rather than a stored value, so each read goes to whatever container the last
     * rebuild assigned to the app.
     */
    private val settings get() = (app.container.source as CacheHolder).settings.value

    /** Writes the preferences and builds the container again, as a new start of the app does. */
    private fun restart(vararg prefs: Pair<String, String>) {
        // Every restart marks onboarding complete, so each test starts past onboarding whatever
        // other keys it passes.
        val edit = app.getSharedPreferences("lingotrail_settings", 0).edit().putBoolean("onboarding_complete", true)
        prefs.forEach { (k, v) -> edit.putString(k, v) }
        // commit writes synchronously, so the container built on the next line already reads the
        // new values.
        edit.commit()
        app.container = ProjectRepository(app, 0)
    }

    /** A new MainActivity, from home to the settings screen. */
    private fun openSettings(): Pair<MainActivity, CompositionRoot> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.root.click("Settings")
        return activity to activity.root
    }

    /** The row (or info line) whose first text is [title], as its texts joined by spaces. */
    private fun row(root: CompositionRoot, title: String): String {
        // Throws NoSuchElementException when no line is exactly that title, which fails the test
        // with the title missing.
        val lines = root.screen().lines()
        val first = lines.first { it.trim() == "Text \"$title\"" }
        val indent = first.substringBefore("Text")
        // Collects the consecutive lines at the title's indentation that start with Text,
        // stripping each down to the text between its quotes. For example, the lines Text "API
        // key" and Text "••••4567" at one indent give "API key ••••4567", and the first line with
        // a different indent or kind ends the row.
        return lines.dropWhile { it !== first }.takeWhile { it.startsWith(indent + "Text") }.joinToString(" ") { it.substringAfter('"').dropLast(1) }
    }

    /** Saves [value] through the text dialog the row [title] opens. */
    private fun enter(root: CompositionRoot, title: String, value: String) {
        root.click(title)
        root.type(title, value)
        root.click("Save")
    }

    /** Runs the main looper until the snackbar shows, then dismisses it and returns its message. */
    private fun snackbar(root: CompositionRoot): String {
        // Polls for up to 15 s: idle runs the main looper's queued work, and the 20 ms sleep gives
        // work off the main thread time to post its result.
        val deadline = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val line = root.screen().lines().firstOrNull { it.trim().startsWith("Snackbar ") }
            if (line != null) {
                val message = line.substringAfter('"').dropLast(1)
                // Clicking the message dismisses it, so a later call waits for a new snackbar
                // rather than rereading this one.
                root.click(message)
                return message
            }
            Thread.sleep(20)
        }
        throw AssertionError("no snackbar on screen:\n" + root.screen())
    }

    @Test
    fun settingsListShowsCurrentValues() {
        // The expected rows follow from these values: the key keeps only its last four characters,
        // 4567, and the URL shows without its scheme.
        restart("api_key" to "sk-1234567", "target_language" to "ja", "base_url" to "http://example.test/v1")
        val root = openSettings().second
        val screen = root.screen()
        for (header in listOf("Languages", "Translation service", "Data", "About")) assertTrue(screen.contains("Text \"$header\""))
        assertEquals("Translate from Auto-detect", row(root, "Translate from"))
        assertEquals("Translate to Translations are written in this language Japanese", row(root, "Translate to"))
        assertEquals("API key ••••4567", row(root, "API key"))
        assertEquals("API URL example.test/v1", row(root, "API URL"))
        assertEquals("Model deepseek-flash", row(root, "Model"))
        assertEquals("Version 1.1.0", row(root, "Version"))
    }

    @Test
    fun chosenLanguagesShowAndSurviveRestart() {
        restart()
        var root = openSettings().second
        root.click("Translate from")
        root.click("Japanese")
        root.click("Translate to")
        assertTrue(root.screen().contains("SelectedOption \"English\""))
        root.click("French")
        // Picking an option closes the dialog by itself, with no Save step.
        assertFalse(root.screen().contains("Dialog"))
        assertEquals("Translate from Japanese", row(root, "Translate from"))
        assertTrue(row(root, "Translate to").endsWith("French"))

        // A rebuild without restart's preference writes, so the values shown afterwards can only
        // come from what the dialogs saved.
        app.container = ProjectRepository(app, 0)
        root = openSettings().second
        assertEquals("Translate from Japanese", row(root, "Translate from"))
        assertTrue(row(root, "Translate to").endsWith("French"))
        // The source list also offers detection (no language); the target list does not.
        root.click("Translate from")
        root.click("Auto-detect")
        // Choosing Auto-detect stores no source language, null, and leaves the target unchanged.
        assertEquals(null, settings.sourceLanguage)
        assertEquals(Language.FRENCH, settings.targetLanguage)
        root.click("Translate to")
        assertFalse(root.screen().contains("Option \"Auto-detect\""))
        root.back() // closes the dialog, not the screen
        assertFalse(root.screen().contains("Dialog"))
        assertTrue(root.screen().contains("Text \"Version\""))
    }

    @Test
    fun keyAndUrlAreSavedThenConnectionIsChecked() {
        val server = ApiStandInServer.start("sk-stand-in-key")
        try {
            restart("base_url" to server.baseUrl())
            val root = openSettings().second
            enter(root, "API key", "wrong-key")
            // Each save of the key or URL starts a connection check against the local server; a
            // key it rejects yields a message with this prefix.
            assertTrue(snackbar(root).startsWith("Connection failed: "))
            // Leading spaces and the trailing newline are trimmed before saving, so this matches
            // the server's key.
            enter(root, "API key", "  sk-stand-in-key\n")
            assertEquals("sk-stand-in-key", settings.apiKey)
            assertEquals("Connection OK", snackbar(root))
            enter(root, "API URL", " " + server.baseUrl() + " ")
            assertEquals(server.baseUrl(), settings.baseUrl)
            assertEquals("Connection OK", snackbar(root))
        } finally {
            server.stop()
        }
    }

    @Test
    fun resetPutsKeyUrlAndLanguagesBackToDefaults() {
        restart("api_key" to "sk-1234567", "target_language" to "ja", "source_language" to "de", "base_url" to "http://example.test")
        val root = openSettings().second
        root.click("Reset settings")
        // Cancel closes the confirmation and leaves every value unchanged.
        root.click("Cancel")
        assertEquals("sk-1234567", settings.apiKey)
        root.click("Reset settings")
        root.click("Reset")
        assertEquals("Settings reset", snackbar(root))
        assertEquals("API key Not set", row(root, "API key"))
        assertEquals("API URL api.deepseek.com", row(root, "API URL"))
        assertEquals("Translate from Auto-detect", row(root, "Translate from"))
        assertTrue(row(root, "Translate to").endsWith("English"))
        // Saved: a new start reads the defaults back; the onboarding stays done.
        app.container = ProjectRepository(app, 0)
        // Copying the loaded settings with only the reset fields replaced means the comparison
        // checks just those four fields for their defaults.
        assertEquals(settings.copy(apiKey = "", targetLanguage = Language.ENGLISH, sourceLanguage = null, baseUrl = "https://api.deepseek.com"), settings)
        assertTrue(settings.onboardingComplete)
    }

    @Test
    fun aboutLinksAndPrivacyScreen() {
        restart()
        val (activity, root) = openSettings()
        root.click("Source code")
        // nextStartedActivity takes the intent off the queue, so the read after the next click
        // sees only the feedback link.
        val source = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, source.action)
        assertEquals(app.getString(io.github.sfzhou.lingotrail.R.string.link_source_code), source.dataString)
        root.click("Report a problem")
        assertEquals(app.getString(io.github.sfzhou.lingotrail.R.string.link_feedback), shadowOf(activity).nextStartedActivity.dataString)
        root.click("Privacy policy")
        val privacy = root.screen()
        assertTrue(privacy.contains("Text \"Privacy\"") && privacy.contains("Text \"Photos you import"))
        assertFalse(privacy.contains("Version"))
        // The first Back returns from privacy to settings; the second returns home, recognised by
        // its Import photo icon.
        root.click("Back")
        assertTrue(root.screen().contains("Text \"Version\""))
        root.click("Back")
        assertTrue(root.screen().contains("Icon \"Import photo\""))
    }

    /** The key row keeps at most the last four characters (10 above); a blank key reads "Not set". */
    @Test
    fun keyMaskRules() {
        restart()
        val root = openSettings().second
        enter(root, "API key", "ab")
        assertEquals("API key ••••ab", row(root, "API key"))
        enter(root, "API key", "abcd")
        assertEquals("API key ••••abcd", row(root, "API key"))
        // Spaces alone trim to an empty key, which reads as unset.
        enter(root, "API key", "   ")
        assertEquals("API key Not set", row(root, "API key"))
    }
}
