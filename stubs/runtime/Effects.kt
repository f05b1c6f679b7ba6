// Stands in for Compose's rememberCoroutineScope and StateFlow.collectAsState on the recording composer J.p_2: the scope is the composer's (unconfined, cancelled with its root); the state is remembered and follows the flow (its collector runs in the composer's effects scope).
package runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun rememberCoroutineScope(composer: J.p_2): CoroutineScope = composer.scope

fun StateFlow<*>.collectAsState(composer: J.p_2): J.c0_2 {
    var state = composer.G()
    if (state === J.l_2.a) {
        val followed = J.c0_2(value, EqualityPolicies.STRUCTURAL)
        composer.effects.launch { collect { followed.value = it } }
        state = followed
        composer.a0(state)
    }
    return state as J.c0_2
}
