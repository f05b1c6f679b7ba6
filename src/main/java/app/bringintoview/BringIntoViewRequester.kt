/*
 * A modifier node that keeps itself listed in its processor's requests while attached and removes
 * itself on detach.
 */
package app.bringintoview

import androidx.compose.ui.Modifier

class BringIntoViewRequester : Modifier.Node() {

    var processor: BringIntoViewRequestProcessor? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    // Re-registers this requester with its current processor.
    override fun onAttach(): Unit {
        val processor = this.processor
        // Removing before adding keeps a single entry if attach happens again without a detach.
        processor?.requests?.remove(this)
        processor?.requests?.add(this)
        this.processor = processor
    }

    override fun onDetach(): Unit {
        processor?.requests?.remove(this)
    }
}
