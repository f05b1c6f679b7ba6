package app.state

import app.image.ItemStateUpdate

/** ItemStateUpdate of the given kind; kind 1 marks a scan FAILED with the error kind. */
@Suppress("UNCHECKED_CAST")
fun <T> FailureMarker(kind: Int, value: Any?): (T) -> T = ItemStateUpdate(kind, value) as (T) -> T
