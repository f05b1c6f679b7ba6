package app.node

/** A node's layout coordinates: the coordinator the node is placed with. */
typealias NodeCoordinates = u0.a0_2

/**
 * Nearest ancestor of [node] (not the node itself) that is a traversable node with [key] as its
 * traverse key, or null when no ancestor has it.
 */
fun findAncestor(node: u0.l_2, key: Any?): Any? {
    var current = node.node.parent
    while (current != null) {
        if (current is u0.q0_2 && current.q() == key) {
            return current
        }
        current = current.parent
    }
    return null
}

/** The coordinates [node] was placed with; throws when it has not been placed. */
fun requireCoordinates(node: u0.l_2): NodeCoordinates = u0.f_2.s(node)
