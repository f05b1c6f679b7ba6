package io.github.sfzhou.lingotrail

import android.app.Activity
import android.os.Bundle
import app.navigation.AppNavigation
import compose.CompositionRoot
import runtime.ComposerHandle

/** The launcher: sets the app's navigation as content through the composition root. */
class MainActivity : Activity() {
    lateinit var root: CompositionRoot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as LingoTrailApp).container
        root = CompositionRoot(this, { composer: Any?, _: Any? -> AppNavigation.render(container, composer as ComposerHandle, 0) })
    }

    @Deprecated("Back presses pop the app's own back stack first.")
    override fun onBackPressed() {
        if (!root.back()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        root.dispose()
        super.onDestroy()
    }
}
