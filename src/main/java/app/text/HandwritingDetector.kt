package app.text

import pointer.PointerEventData
import pointer.PointerPass
import pointer.PointerScope
import kotlin.coroutines.Continuation

/**
 * The text field's stylus handwriting detector (pointer-input block of [TextFieldNode]): a stylus
 * or eraser press that moves past the touch slop starts handwriting through the node's action, and
 * the rest of that gesture is consumed. Finger presses are left alone.
 */
class HandwritingDetector(val node: TextFieldNode, completion: Continuation<*>?) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        while (true) {
            val down = scope.awaitPointerEvent(PointerPass.Initial)
            if (down.type != PointerEventData.PRESS || down.consumed) continue
            val isStylus = down.toolType == PointerEventData.TOOL_STYLUS || down.toolType == PointerEventData.TOOL_ERASER
            if (!isStylus) continue
            val width = (scope.size shr 32).toInt()
            val height = scope.size.toInt()
            val inBounds = down.x >= 0 && down.x < width && down.y >= 0 && down.y < height
            // A stylus outside the field's own bounds only counts when the field is focused.
            if (!node.focused && !inBounds) continue
            var exceeded: PointerEventData? = null
            while (true) {
                val event = scope.awaitPointerEvent(PointerPass.Main)
                if (event.type == PointerEventData.RELEASE || event.consumed) break
                if (event.type == PointerEventData.MOVE &&
                    Math.hypot((event.x - down.x).toDouble(), (event.y - down.y).toDouble()) > scope.touchSlop
                ) {
                    exceeded = event
                    break
                }
            }
            if (exceeded == null) continue
            node.action.invoke()
            exceeded.consume()
            while (true) {
                val event = scope.awaitPointerEvent(PointerPass.Initial)
                if (event.type == PointerEventData.RELEASE) break
                event.consume()
            }
        }
    }
}
