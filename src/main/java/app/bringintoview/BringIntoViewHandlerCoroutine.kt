package app.bringintoview

import app.bringintoview.RectRequester
import app.node.findAncestor
import app.node.requireCoordinates
import kotlinx.coroutines.CoroutineScope

internal class BringIntoViewHandlerCoroutine(
    val owner: BringIntoViewResponder,
    val request: RectRequester
) {

    suspend operator fun invoke(scope: CoroutineScope?): Unit {
        if (!owner.isAttached) {
            return
        }
        var parent: RelocationParent? = null
        // With no attached node there is no parent and the call returns. Otherwise a Relocator is
        // used when no ancestor responder exists.
        if (owner.node.isAttached) {
            parent = findAncestor(owner, BringIntoViewResponder.TraverseKey) as RelocationParent? ?: Relocator(owner)
        }
        if (parent == null) {
            return
        }
        val coordinates = requireCoordinates(owner)
        parent.bringChildIntoView(coordinates, request)
    }
}
