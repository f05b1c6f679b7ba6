/*
 * Passes the given pointer scope to U0_2.d together with a ShareTapHandler built from the
 * coroutine scope, state holders and alpha, and a DismissHandler wrapping onDismiss.
 */
package app.image

import J.c0_2
import J.f0_2
import p.U0_2

class ShareSheetLauncher(
    private val repository: kotlinx.coroutines.CoroutineScope,
    private val uiState: c0_2,
    private val scope: f0_2,
    private val errorState: c0_2,
    private val alpha: Float,
    private val onDismiss: () -> Unit,
) {
    suspend fun run(pointerScope: o0.C_2) {
        U0_2.d(
            pointerScope,
            ShareTapHandler(repository, uiState, scope, errorState, alpha),
            DismissHandler(0, onDismiss),
            6,
        )
    }
}
