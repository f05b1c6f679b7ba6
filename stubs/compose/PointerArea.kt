// Stands in for Compose's Modifier.pointerInput: runs the gesture block with this PointerInputScope; the detectors (p.U0_2.d, Y.f_2.j) record their handlers here, and each shows as a "Gesture" node whose click sends that gesture: taps a quarter of the way across and down the area, a pinch around its middle.
package compose

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PointerArea : o0.C_2 {
    @JvmField var onTap: Any? = null
    @JvmField var onDoubleTap: Any? = null
    @JvmField var onTransform: Any? = null

    companion object {
        /** pointerInput over an area of [size] (packed IntSize); [name] starts the gesture nodes' texts. */
        @JvmStatic
        fun pointerInput(composer: J.p_2, name: String, size: Long, block: suspend (o0.C_2) -> Unit) {
            val area = PointerArea()
            composer.scope.launch(start = CoroutineStart.UNDISPATCHED) { block(area) }
            val point = b0.c_2(b0.c_2.pack((size shr 32).toInt() / 4f, size.toInt() / 4f))
            val centre = b0.c_2(b0.c_2.pack((size shr 32).toInt() / 2f, size.toInt() / 2f))
            @Suppress("UNCHECKED_CAST")
            fun gesture(text: String, handler: Any?, send: (Any) -> Unit) {
                if (handler != null) CompositionRoot.node(composer, "Gesture", "$name $text", 0, true, { send(handler) }, null)
            }
            gesture("tap", area.onTap) { (it as (Any?) -> Any?)(point) }
            gesture("double tap", area.onDoubleTap) { (it as (Any?) -> Any?)(point) }
            // A two-finger spread doubling the zoom around the middle, without pan or rotation.
            gesture("pinch", area.onTransform) { (it as (Any?, Any?, Any?, Any?) -> Any?)(centre, b0.c_2(0L), 2f, 0f) }
        }
    }
}
