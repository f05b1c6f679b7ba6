/*
 * Passes the given pointer scope, and a W0_2 wrapping a PressHandler built from the state holders
 * and delay, to Y.f_2.j.
 */
package app.image

import J.c0_2
import J.f0_2
import p.W0_2

class LoadingStateCollector(
    private val uiState: c0_2,
    private val scope: f0_2,
    private val progress: c0_2,
    private val delayMillis: Float,
) {
    suspend fun run(pointerScope: o0.C_2) {
        Y.f_2.j(
            pointerScope,
            W0_2(PressHandler(uiState, scope, progress, delayMillis), null),
        )
    }
}
