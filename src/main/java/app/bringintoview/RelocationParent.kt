package app.bringintoview

/** A parent that can bring a child's rect into view; the Kotlin files call it so. */
typealias RelocationParent = Relocator

/** The parent used when no responder is above [node]: asks the node's view to show the rect. */
fun Relocator(node: u0.l_2): Relocator = RectRequester(node)
