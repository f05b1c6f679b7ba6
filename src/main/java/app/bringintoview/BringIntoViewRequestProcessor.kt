/*
 * Holds registered requesters and, for a given rectangle, calls bringIntoView on each in
 * registration order, one after another, since each call suspends.
 */
package app.bringintoview

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import app.util.bringIntoView

class BringIntoViewRequestProcessor {

    val requests: MutableVector<BringIntoViewRequester> = mutableVectorOf()

    suspend fun processRequests(rect: Rect?): Unit {
        requests.forEach { requester ->
            bringIntoView(requester, rect)
        }
    }
}
