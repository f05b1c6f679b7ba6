@file:JvmName("ScrollCaptureJobs")

package app.scroll

import android.graphics.Rect
import android.view.ScrollCaptureSession
import app.graphics.toAndroidRect
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import unit.PixelRect
import java.util.function.Consumer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Captures [area] in the handler's scope and reports the captured rect to [onComplete]. */
fun launchImageRequest(handler: ScrollCaptureHandler, session: ScrollCaptureSession, area: PixelRect, onComplete: Consumer<Rect>): Job =
    handler.scope.launch {
        val result = suspendCoroutineUninterceptedOrReturn<PixelRect> {
            ScrollCaptureHandler.captureImage(handler, session, area, it)
        }
        onComplete.accept(toAndroidRect(result))
    }

/** Scrolls back to the start, ends capture in progress, then runs [onReady]; not cancellable. */
fun launchEnd(handler: ScrollCaptureHandler, onReady: Runnable): Job =
    handler.scope.launch(NonCancellable) {
        val tracker = handler.tracker
        if (tracker != null) {
            tracker.scrollTo(0f)
        }
        handler.registrar.captureInProgress.value = false
        onReady.run()
    }
