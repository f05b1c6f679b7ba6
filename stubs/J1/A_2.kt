// Stands in for the minified windowed-iterator block of kotlin.collections (J1.A_2): a sequence-builder block that yields the source in chunks of 4, the last one partial.
package J1

import kotlin.coroutines.Continuation

private fun chunksOf4(source: Iterator<Any?>): suspend SequenceScope<List<Any?>>.() -> Unit = { yieldAll(source.asSequence().chunked(4)) }

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class A_2(source: Iterator<Any?>, completion: Continuation<Any?>?) :
    Function2<Any?, Any?, Any?> by (chunksOf4(source) as Function2<Any?, Any?, Any?>)
