// Stands in for Compose's Modifier; V.q is its minified name. The recording composer keeps no modifiers.
// (Kotlin so that Modifier.Node, the V.p_2 node with an overridable shouldAutoInvalidate, can nest here.)
package androidx.compose.ui

interface Modifier {
    /** Stands in for Modifier.Node: V.p_2 with shouldAutoInvalidate as a property. */
    abstract class Node : V.p_2() {
        open val shouldAutoInvalidate: Boolean
            get() = true

        override fun p0(): Boolean = shouldAutoInvalidate
    }
}
