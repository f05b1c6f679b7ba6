// Stands in for foundation's ContentInViewNode, the scrollable's bring-into-view side: its request
// queue and viewport; the scroll "animation" settles on the next main-loop turn and resumes the queued requests in order.
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Rect
import app.scroll.ScrollRequest
import kotlin.coroutines.resume

class ContentInViewNode {
    /** Viewport size as a packed IntSize (width high, height low). */
    @JvmField var viewportSize: Long = 0L
    val requestQueue = RequestQueue()
    var isAnimating = false
        private set

    class RequestQueue {
        val requests: MutableList<ScrollRequest> = ArrayList()
    }

    fun isFullyVisible(bounds: Rect, size: Long): Boolean {
        val width = (size shr 32).toInt().toFloat()
        val height = size.toInt().toFloat()
        return bounds.a >= 0f && bounds.b >= 0f && bounds.c <= width && bounds.d <= height
    }

    fun startAnimation() {
        isAnimating = true
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            while (requestQueue.requests.isNotEmpty()) {
                requestQueue.requests.removeAt(0).continuation.resume(Unit)
            }
            isAnimating = false
        }
    }
}
