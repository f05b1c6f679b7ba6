/*
 * Runs MainActivity under Robolectric from first launch. It covers onboarding on a fresh install,
 * home once preferences say onboarding is done, saving the key, and importing a picture through an
 * ACTION_GET_CONTENT result. It also covers pushing and popping screens, keeping the stack across
 * recreation, and encoding the stack with AppNavigation.STACK_SAVER. Screens are read as text
 * through activity.root.screen, driven by click, type and back, and activity.stack holds the route
 * list. onboarded writes the preference and reruns the application's onCreate before an activity
 * is built. settle joins running jobs so results are checked only after the work started by a step
 * has ended.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.image2.CacheHolder
import app.project.ProjectRepository
import app.translation.ConfigUpdater
import app.translation.ImageRecord
import app.translation.RecordStatus
import io.github.sfzhou.lingotrail.LingoTrailApp
import io.github.sfzhou.lingotrail.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import saveable.SaverContext
import java.io.File

/** Start, onboarding, import from home and navigation, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartNavigationTest {
    private val app get() = RuntimeEnvironment.getApplication() as LingoTrailApp

    /** Restarts the app's container over preferences that record onboarding done. */
    private fun onboarded() {
        // commit writes synchronously, so the flag is saved before onCreate runs.
        app.getSharedPreferences("lingotrail_settings", 0).edit().putBoolean("onboarding_complete", true).commit()
        // Rerunning onCreate rebuilds the container, which then reads the saved flag.
        app.onCreate()
    }

    /** Waits for the coroutines of the container's start and of the screens (the root's scope). */
    private fun settle(activity: MainActivity) = runBlocking {
        // Only the children that exist at this moment are joined; jobs they start later are not
        // waited for.
        val processor = app.container.velocityVector as ProjectRepository
        (processor.velocityVector as CoroutineScope).coroutineContext.job.children.toList().joinAll()
        activity.root.composer.scope.coroutineContext.job.children.toList().joinAll()
    }

    @Test
    fun firstScreenIsOnboardingOnAFreshInstallAndHomeOnceThePreferencesSayItIsDone() {
        // A fresh install opens on the key field, with onboarding as the only route.
        val fresh = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(fresh.root.screen().contains("TextField \"API key\""))
        assertEquals(listOf(OnboardingRoute.INSTANCE), fresh.stack!!.value)
        onboarded()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(HomeRoute.INSTANCE), home.stack!!.value)
        assertTrue(home.root.screen().contains("Import photo"))
    }

    @Test
    fun onboardingSavesTheTrimmedKeyMarksItDoneAndReplacesTheStackWithHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The key is typed with spaces around it, and the saved value must come out trimmed.
        activity.root.type("API key", "  sk-test ")
        assertTrue(activity.root.click("Continue"))
        val settings = (app.container.source as CacheHolder).settings.value
        assertEquals("sk-test", settings.apiKey)
        assertTrue(settings.onboardingComplete)
        val prefs = app.getSharedPreferences("lingotrail_settings", 0)
        assertEquals("sk-test", prefs.getString("api_key", null))
        assertTrue(prefs.getBoolean("onboarding_complete", false))
        assertEquals(listOf(HomeRoute.INSTANCE), activity.stack!!.value)
        // Back on a stack holding only home finishes the activity.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun importAsksForAnImageOpensTheNewScanWhichStartsProcessingAndRefusesANonImageOnHome() {
        onboarded()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity)
        assertTrue(activity.root.click("Import photo"))
        // Import photo asks for any image through startActivityForResult with PICK_IMAGE.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        assertEquals(MainActivity.PICK_IMAGE, request.requestCode)
        val photo = File(app.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A picture delivered as the result is imported as a new scan.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle(activity)
        @Suppress("UNCHECKED_CAST")
        val scans = (app.container.valueVector as ProjectRepository).endVelocityVector as StateFlow<List<ImageRecord>>
        // The new scan's viewer is pushed on top of home.
        assertEquals(listOf(HomeRoute.INSTANCE, ViewerRoute(scans.value[0].id)), activity.stack!!.value)
        // The viewer composes and starts processing; with no key set it ends at once as failed.
        activity.root.screen()
        settle(activity)
        // No key has been saved in this test, so processing ends as FAILED.
        assertEquals(listOf(RecordStatus.FAILED), scans.value.map { it.status })
        // Back returns to home, where the next result is delivered.
        assertTrue(activity.root.back())
        val text = File(app.cacheDir, "notes.txt").apply { writeText("not a picture") }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(text)))
        settle(activity)
        // A non-image shows the decode error in a snackbar, keeps home and adds no scan.
        assertTrue(activity.root.screen().contains("Snackbar \"Image could not be decoded\""))
        assertEquals(listOf(HomeRoute.INSTANCE), activity.stack!!.value)
        assertEquals(1, scans.value.size)
    }

    @Test
    fun settingsIsPushedAndPoppedTheStackSurvivesRecreationAndScreensFollowTheSettings() {
        onboarded()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Settings is pushed over home, and back pops it.
        controller.get().root.click("Settings")
        assertEquals(listOf(HomeRoute.INSTANCE, SettingsRoute.INSTANCE), controller.get().stack!!.value)
        @Suppress("DEPRECATION") controller.get().onBackPressed()
        assertEquals(listOf(HomeRoute.INSTANCE), controller.get().stack!!.value)
        controller.get().root.click("Settings")
        // Recreation restores the stack through the saver, with settings still on top.
        controller.recreate()
        val recreated = controller.get()
        assertEquals(listOf(HomeRoute.INSTANCE, SettingsRoute.INSTANCE), recreated.stack!!.value)
        (app.container.source as CacheHolder).dispatch(ConfigUpdater("https://example.org/", 1))
        // The settings screen shows only the host of the new server address.
        assertTrue(recreated.root.screen().contains("Text \"example.org\""))
        assertTrue(recreated.root.back())
        assertTrue(recreated.root.screen().contains("Import photo"))
    }

    @Test
    fun stackSaverEncodesEveryRouteDropsUnknownStringsAndRefusesUnknownRouteTypes() {
        val scope = object : SaverContext {}
        val routes = listOf(OnboardingRoute.INSTANCE, HomeRoute.INSTANCE, SettingsRoute.INSTANCE, PrivacyRoute.INSTANCE, ViewerRoute("a1"))
        val saved = AppNavigation.STACK_SAVER.save(scope, routes)
        // Each route is saved as one string, and the viewer's string also carries the scan id.
        assertEquals(listOf("onboarding", "home", "settings", "privacy", "viewer:a1"), saved)
        assertEquals(routes, AppNavigation.STACK_SAVER.restore(saved))
        // An unknown string such as "gallery" is dropped, and "viewer:" restores a viewer with an
        // empty id.
        assertEquals(listOf(HomeRoute.INSTANCE, ViewerRoute("")), AppNavigation.STACK_SAVER.restore(listOf("home", "gallery", "viewer:")))
        // Saving a Route type the saver has no branch for throws NoWhenBranchMatchedException.
        assertThrows(NoWhenBranchMatchedException::class.java) { AppNavigation.STACK_SAVER.save(scope, listOf(object : Route {})) }
    }
}
