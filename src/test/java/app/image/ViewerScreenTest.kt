/*
 * Drives MainActivity from home into the viewer under Robolectric, against a local test server
 * that accepts "test-key". The composed UI is read as text through activity.root.screen and driven
 * with click and type. open points the settings at the server, imports a two-line scan, sets the
 * activity up and taps the scan's row. await then pumps the main looper until the expected text
 * shows. The server's request count and the stored records back up what the screen shows. The last
 * test calls ToggleFlagAction and DismissAction directly on a state flag, with no activity.
 */
package app.image

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import app.ScanTestBase
import app.image2.CacheHolder
import app.navigation.HomeRoute
import app.navigation.TextMatchMapper
import app.translation.ConfigUpdater
import app.translation.ImageRecord
import app.translation.Language
import app.translation.RecordStatus
import io.github.sfzhou.lingotrail.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import runtime.EqualityPolicies
import runtime.StateHelpers
import server.ApiStandInServer
import java.io.File

/** The viewer opened from home against the API stand-in, and the rules its controls rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerScreenTest : ScanTestBase() {
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own server.
     */
    private val server = ApiStandInServer.start("test-key")
    /**
     * The activity is only built here; it is set up in open.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity get() = controller.get()
    private lateinit var scan: ImageRecord

    /** Also ends the activity's composition, so that it no longer composes (and writes its stack) in later tests. */
    @After
    fun stop() {
        server.stop()
        // Only open sets scan and sets the controller up, so a test that never opens the viewer
        // skips destroy.
        if (::scan.isInitialized) controller.destroy()
    }

    /** Home with one imported scan of two lines, its row tapped: the viewer of that scan, once [done] shows. */
    private fun open(key: String = "test-key", done: String = "blocks=2"): String {
        val storage = started(app.container)
        val settings = app.container.source as CacheHolder
        settings.dispatch(ConfigUpdater(server.baseUrl(), 1))
        settings.dispatch(ConfigUpdater(key, 0))
        settings.dispatch(TextMatchMapper(5))
        scan = import(storage, jpeg(listOf("FRESH BREAD", "HOT COFFEE"), 800, 400, 64f))
        controller.setup()
        // A scan still PROCESSING shows "Translating…" in its home row, and clicking that row
        // opens the viewer.
        assertTrue(activity.root.click("Translating…"))
        return await(done)
    }

    /** Runs the main looper until the screen contains [text] and [done] holds (10 s at most). */
    private fun await(text: String, done: () -> Boolean = { true }): String {
        // A 10 000 ms deadline from now.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            // done is asked first, so the screen taken after it is at least as new as what it saw.
            val finished = done()
            shadowOf(Looper.getMainLooper()).idle()
            val screen = activity.root.screen()
            if (screen.contains(text) && finished) return screen
            // Once time is up, check throws with the last screen text in its message.
            check(System.currentTimeMillis() < end) { "no \"$text\" on:\n$screen" }
            Thread.sleep(20)
        }
    }

    private fun stored() = records(app.container.valueVector as app.project.ProjectRepository)

    @Test
    fun aProcessingScanIsProcessedOnceAndItsTranslationDrawnOverThePictureUntilToggled() {
        val screen = open()
        // The image line gives the picture size, the number of blocks drawn and the zoom scale.
        assertTrue(screen, screen.contains("Image \"800x400 blocks=2 scale=1.0"))
        assertEquals(RecordStatus.DONE, stored().single().status)
        // Two requests are one processing pass, as in the processing tests, so opening the viewer
        // processed the scan once.
        assertEquals(2, server.requests.get())
        assertFalse(screen.contains("API key"))
        assertTrue(activity.root.click("Show original"))
        // With the original shown, no blocks are drawn and the button offers the translation
        // instead.
        assertTrue(await("blocks=0").contains("Button \"Show translation\" icon=0x7f040021\n"))
        assertTrue(activity.root.click("Show translation"))
        await("blocks=2")
    }

    @Test
    fun anAuthFailureDisablesToggleAndShareAndShowsTheKeyButtonWhoseDialogSavesTheKey() {
        val screen = open("wrong-key", "Failed (AUTH)")
        assertTrue(screen, screen.contains("Button \"Show original\" icon=0x7f040020 disabled"))
        assertTrue(screen.contains("Button \"Share\" icon=0x7f04001d disabled"))
        // The key button is offered only because the scan failed with AUTH.
        assertTrue(activity.root.click("API key"))
        activity.root.type("API key", "test-key")
        assertTrue(activity.root.click("Save"))
        assertFalse(activity.root.screen().contains("Dialog"))
        // Saving writes the typed key into the settings, and the connection check with it reports
        // OK.
        assertEquals("test-key", (app.container.source as CacheHolder).settings.value.apiKey)
        await("Snackbar \"Connection OK\"")
    }

    @Test
    fun shareWritesTheOverlayJpegAndStartsOneChooserWhileASecondClickIsIgnored() {
        open()
        assertTrue(activity.root.click("Share"))
        // While the first share runs, its button shows disabled.
        assertTrue(activity.root.screen().contains("Button \"Share\" icon=0x7f04001d disabled"))
        // The menu's Share runs the same action while the first share still runs: ignored.
        assertTrue(activity.root.click("More options"))
        assertTrue(activity.root.click("Share"))
        await("Button \"Share\" icon=0x7f04001d\n")
        val chooser = shadowOf(activity).nextStartedActivity
        // Only one chooser was started, so the second click did nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        // The shared file is named LingoTrail- followed by the first 8 characters of the scan id.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("/LingoTrail-" + scan.id.take(8) + ".jpg"))
        val jpeg = File(File(app.cacheDir, "shared"), "LingoTrail-" + scan.id.take(8) + ".jpg")
        // The overlay JPEG keeps the scan's full 800-pixel width.
        assertEquals(800, BitmapFactory.decodeFile(jpeg.path).width)
        // No picture to share: the failure shows in the snackbar and Share is offered again.
        File(File(File(app.filesDir, "scans"), scan.id), "original.jpg").delete()
        assertTrue(activity.root.click("Share"))
        assertTrue(await("Snackbar \"Could not share the image\"").contains("Button \"Share\" icon=0x7f04001d\n"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun deleteFromTheMenuAsksThenRemovesTheFolderAndTheRecordAndGoesHome() {
        open()
        assertTrue(activity.root.click("More options"))
        assertTrue(activity.root.click("Delete"))
        assertTrue(activity.root.screen().contains("Delete this scan?"))
        // The confirmation dialog replaces the open menu.
        assertFalse(activity.root.screen().contains("MenuItem"))
        assertTrue(activity.root.click("Delete"))
        await("Import photo")
        // Deleting leaves only the home route on the stack.
        assertEquals(listOf(HomeRoute.INSTANCE), activity.stack!!.value)
        assertTrue(stored().isEmpty())
        assertFalse(File(File(app.filesDir, "scans"), scan.id).exists())
    }

    @Test
    fun choosingAnotherLanguageReprocessesTheScanAndShowsTheNewTranslation() {
        open()
        // The language button carries the current target; picking French reprocesses the scan.
        assertTrue(activity.root.click("English"))
        assertTrue(activity.root.click("French"))
        // While it translates again, the language button is disabled.
        assertTrue(await("Translating…").contains("Button \"French\" icon=0x7f04001f disabled"))
        // The old translation also drew two blocks, so the text alone could match too early;
        // waiting for DONE in storage makes sure the new one is shown.
        val screen = await("blocks=2") { stored().single().status == RecordStatus.DONE }
        assertTrue(screen, screen.contains("Button \"French\" icon=0x7f04001f\n"))
        val record = stored().single()
        assertEquals(listOf("[French] BREAD FRESH", "[French] COFFEE HOT"), record.blocks.map { it.translation })
        assertEquals(Language.FRENCH, (app.container.source as CacheHolder).settings.value.targetLanguage)
        // Four requests: two for each processing pass.
        assertEquals(4, server.requests.get())
    }

    @Test
    fun aDoubleTapZoomsAroundThePointAndBackAPinchScalesWithinFiveAndATapHidesTheControls() {
        open()
        // Tapped at (200, 100) of 800x400: that point stays put, 400 + (200 - 400) * 2.6 + 320 = 200.
        activity.root.click("Image double tap")
        await("scale=2.6 offset=(320.0, 160.0)")
        // A second double tap goes back to scale 1 with no offset.
        activity.root.click("Image double tap")
        await("scale=1.0 offset=(0.0, 0.0)")
        activity.root.click("Image pinch")
        await("scale=2.0")
        activity.root.click("Image pinch")
        // Two more pinches end at 5.0, the upper limit.
        activity.root.click("Image pinch")
        await("scale=5.0")
        // Each tap on the image hides or shows the controls in turn.
        activity.root.click("Image tap")
        assertFalse(activity.root.screen().contains("Show original"))
        activity.root.click("Image tap")
        assertTrue(activity.root.screen().contains("Show original"))
    }

    @Test
    fun toggleFlipsOrSetsItsFlagAndDismissClearsTheFlagBeforeItsCallback() {
        val flag = StateHelpers.mutableStateOf(false, EqualityPolicies.STRUCTURAL)
        // Variant 0 flips the flag each time.
        ToggleFlagAction(flag, 0).invoke()
        assertEquals(true, flag.value)
        ToggleFlagAction(flag, 0).invoke()
        assertEquals(false, flag.value)
        // Variant 1 sets it to true, even when it already is.
        ToggleFlagAction(flag, 1).invoke()
        ToggleFlagAction(flag, 1).invoke()
        assertEquals(true, flag.value)
        for (variant in 0..1) {
            flag.value = true
            var seen: Any? = null
            // For both variants the callback already sees false, so the flag is cleared before the
            // callback runs.
            DismissAction({ seen = flag.value }, flag, variant).invoke()
            assertEquals(false, seen)
        }
    }
}
