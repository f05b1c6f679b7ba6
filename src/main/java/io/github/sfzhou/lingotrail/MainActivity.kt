package io.github.sfzhou.lingotrail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation.AppNavigation
import app.navigation.ContentUpdateWrapper
import compose.CompositionRoot
import runtime.MutableValue
import saveable.SaverContext

/**
 * The launcher: sets the app's navigation as content through the composition root, keeps its back
 * stack across recreation (AppNavigation.STACK_SAVER) and hands a picked image to the home screen.
 */
class MainActivity : Activity() {
    lateinit var root: CompositionRoot

    /** The back stack restored from the saved instance state, taken by the navigation's first pass. */
    @JvmField var restoredStack: List<*>? = null

    /** The navigation's back stack state, saved with the instance state. */
    @JvmField var stack: MutableValue? = null

    /** The home screen's import, called with the image the picker returned. */
    @JvmField var onImagePicked: ((Uri) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoredStack = savedInstanceState?.getStringArrayList(STACK_KEY)?.let { AppNavigation.STACK_SAVER.restore(it) as List<*> }
        val container = (application as LingoTrailApp).container
        // AppNavigation.render's restart callback composes the root.
        root = CompositionRoot(this, ContentUpdateWrapper(0, 0, container))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val routes = stack?.value ?: return
        @Suppress("UNCHECKED_CAST")
        outState.putStringArrayList(STACK_KEY, ArrayList(AppNavigation.STACK_SAVER.save(SAVER_SCOPE, routes) as List<String>))
    }

    @Deprecated("Results of startActivityForResult; the image picker's goes to the home screen.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            onImagePicked?.invoke(uri)
        }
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

    companion object {
        /** Request code of the home screen's image picker. */
        const val PICK_IMAGE = 1
        private const val STACK_KEY = "back_stack"
        private val SAVER_SCOPE = object : SaverContext {}
    }
}
