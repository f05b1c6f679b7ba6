package app.scroll

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CancellableContinuation

/**
 * A queued bring-into-view request of a scrollable: the bounds to show, read afresh each time, and
 * the caller to resume once they are shown.
 */
class ScrollRequest(
    private val bounds: () -> Any?,
    val continuation: CancellableContinuation<Unit>,
) {
    fun currentBounds(): Rect? = bounds() as Rect?
}
