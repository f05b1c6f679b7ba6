/*
 * Suspends the caller until a scroll node brings a rectangle into view, or returns at once when
 * there is nothing to show. The rectangle comes from a LocalRectProvider built from owner,
 * coordinates and block. That provider and this coroutine's continuation are wrapped in a
 * ScrollRequest, which is placed in the scroll node's queue by containment. The node's animation
 * is started if it is not already running. The continuation stays suspended in the queue; this
 * code resumes it only when the bounds vanish, and a later call may cancel it.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect
import app.node.NodeCoordinates
import app.scroll.ScrollRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BringIntoViewAnchorCoroutine(
    val owner: BringIntoViewResponder,
    val coordinates: NodeCoordinates,
    val block: () -> Rect?
) : suspend (CoroutineScope?) -> Unit {

    // Java builds it as it builds its suspend blocks, with a completion that is not used here.
    constructor(owner: BringIntoViewResponder, coordinates: NodeCoordinates, block: () -> Rect?, completion: Continuation<*>?) :
        this(owner, coordinates, block)

    override suspend operator fun invoke(scope: CoroutineScope?): Unit {
        val scrollNode = owner.scrollNode
        val localRect = LocalRectProvider(owner, coordinates, block)
        val currentBounds = localRect()
        // A null rectangle, or one the viewport already shows in full, needs no scrolling, so the
        // call finishes without queuing anything.
        if (currentBounds == null || scrollNode.isFullyVisible(currentBounds, scrollNode.viewportSize)) {
            return
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            val request = ScrollRequest(localRect, continuation)
            val queue = scrollNode.requestQueue
            // Bounds are read again inside the suspend block; if they have become null, the
            // continuation is resumed at once and nothing is queued.
            val requestBounds = localRect()
            if (requestBounds == null) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            // Cancelling the caller takes its request out of the queue, so the queue holds no
            // request whose caller has gone.
            continuation.invokeOnCancellation { queue.requests.remove(request) }
            val requests = queue.requests
            // Insert after the nearest request whose bounds contain the new bounds.
            run insert@{
                // The scan runs from the newest end. Example with new bounds (0,0,100,100): a
                // queued (0,0,200,200) gives an intersection equal to the new bounds, so the
                // request goes right after it. A queued (10,10,50,50) lies inside the new bounds,
                // matches neither test, and the scan moves on. A queued (50,50,150,150) only
                // partly overlaps, so it and every request after it are cancelled.
                for (index in requests.indices.reversed()) {
                    val otherBounds = requests[index].currentBounds() ?: continue
                    val intersection = requestBounds.intersect(otherBounds)
                    if (intersection == requestBounds) {
                        requests.add(index + 1, request)
                        return@insert
                    }
                    if (intersection != otherBounds) {
                        val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                        for (position in requests.size - 1 downTo index) {
                            requests[position].continuation.cancel(cause)
                        }
                    }
                }
                // Reached when no queued request contains the new bounds, so the request goes to
                // the front.
                requests.add(0, request)
            }
            if (!scrollNode.isAnimating) {
                scrollNode.startAnimation()
            }
        }
    }
}
