package io.github.sfzhou.lingotrail

import app.image2.CacheHolder
import app.translation.ConfigUpdater
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.ApiStandInServer

/**
 * The start command (mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false): the
 * API stand-in on 127.0.0.1, the settings' base URL pointed at it, MainActivity launched under
 * Robolectric and its first screen printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val key = System.getProperty("api.key", "local-key")
        val server = ApiStandInServer.start(key)
        try {
            val app = RuntimeEnvironment.getApplication() as LingoTrailApp
            (app.container.source as CacheHolder).dispatch(ConfigUpdater(server.baseUrl(), 1))
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("API stand-in at ${server.baseUrl()}, key \"$key\"; first screen:")
            print(activity.root.screen())
        } finally {
            server.stop()
        }
    }
}
