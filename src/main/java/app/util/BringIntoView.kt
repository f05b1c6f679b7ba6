package app.util

import androidx.compose.ui.geometry.Rect
import app.bringintoview.BringIntoViewRequester
import app.bringintoview.BringIntoViewResponder
import app.bringintoview.Relocator
import app.node.findAncestor
import app.node.requireCoordinates

/**
 * Asks the nearest bring-into-view responder above [requester] (or the view itself when there is
 * none) to show [rect], given in the requester's coordinates. A null rect means the requester's
 * whole bounds. A detached requester does nothing.
 */
suspend fun bringIntoView(requester: BringIntoViewRequester, rect: Rect?) {
    if (!requester.isAttached) {
        return
    }
    val parent = findAncestor(requester, BringIntoViewResponder.SENTINEL) as Relocator? ?: Relocator(requester)
    val coordinates = requireCoordinates(requester)
    parent.bringChildIntoView(coordinates) { rect ?: Rect(0f, 0f, coordinates.width, coordinates.height) }
}
