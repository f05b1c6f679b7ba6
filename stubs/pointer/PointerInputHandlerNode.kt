// Stands in for Compose's SuspendingPointerInputModifierNode: runs its suspend block over a pointer
// scope; each event resumes the block where it awaits an event of that pass.
package pointer

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

class PointerInputHandlerNode(
    key1: Any?,
    key2: Any?,
    keys: Array<Any?>?,
    block: Any,
) : V.p_2() {
    @Suppress("UNCHECKED_CAST")
    private val block = block as suspend PointerScope.() -> Unit
    private var running = false
    private var waiting: Continuation<PointerEventData>? = null
    private var waitingPass: PointerPass? = null
    private val scope = PointerScope(this)

    internal suspend fun await(pass: PointerPass): PointerEventData = suspendCoroutine {
        waiting = it
        waitingPass = pass
    }

    fun onPointerEvent(event: PointerEventData, pass: PointerPass, bounds: Long) {
        scope.size = bounds
        if (!running) {
            running = true
            block.startCoroutine(scope, Continuation(EmptyCoroutineContext) { running = false })
        }
        val continuation = waiting
        if (continuation != null && waitingPass == pass) {
            waiting = null
            continuation.resume(event)
        }
    }

    /** Ends the running gesture; the next event starts the block again. */
    fun onCancelPointerInput() {
        val continuation = waiting ?: return
        waiting = null
        continuation.resumeWithException(java.util.concurrent.CancellationException("pointer input cancelled"))
    }
}

/** Stands in for Compose's AwaitPointerEventScope: size is the packed IntSize of the node. */
class PointerScope(private val node: PointerInputHandlerNode) {
    var size: Long = 0L
    val touchSlop: Float = 8f

    suspend fun awaitPointerEvent(pass: PointerPass = PointerPass.Main): PointerEventData = node.await(pass)
}
