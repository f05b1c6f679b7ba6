/*
 * Asks the nearest relocation parent of owner to bring owner's coordinates into view for the given
 * request. It does nothing while owner is detached, and falls back to a Relocator on owner when no
 * ancestor is found.
 */
package app.bringintoview

import n.p_2 as RectRequester
import app.node.findAncestor
import app.node.requireCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class BringIntoViewHandlerCoroutine(
    val owner: BringIntoViewResponder,
    val request: RectRequester
) : suspend (CoroutineScope?) -> Unit {

    // Java builds it as it builds its suspend blocks, with a completion that is not used here.
    constructor(owner: BringIntoViewResponder, request: RectRequester, completion: Continuation<*>?) : this(owner, request)

    override suspend operator fun invoke(scope: CoroutineScope?): Unit {
        if (!owner.isAttached) {
            return
        }
        var parent: RelocationParent? = null
        if (owner.node.isAttached) {
            parent = findAncestor(owner, BringIntoViewResponder.SENTINEL) as RelocationParent? ?: Relocator(owner)
        }
        // Parent is null only when owner's node is detached, because the lookup otherwise falls
        // back to a Relocator.
        if (parent == null) {
            return
        }
        val coordinates = requireCoordinates(owner)
        parent.bringChildIntoView(coordinates, request)
    }
}
