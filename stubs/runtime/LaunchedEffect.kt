// Stands in for Compose's LaunchedEffect(key) on the recording composer J.p_2: launches block in the composer's scope, and again (cancelling the last) when key changes.
package runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LaunchedEffect(composer: J.p_2, key: Any?, block: suspend CoroutineScope.() -> Unit) {
    val held = composer.G()
    if (held === J.l_2.a || (held as Array<*>)[0] != key) {
        ((held as? Array<*>)?.get(1) as Job?)?.cancel()
        composer.a0(arrayOf(key, composer.scope.launch(block = block)))
    }
}
