// Stands in for kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context) under the name async.CoroutinesKt.createScope; hands on.
package async;

public final class CoroutinesKt {
    public static kotlinx.coroutines.internal.ContextScope createScope(kotlin.coroutines.CoroutineContext context) { return (kotlinx.coroutines.internal.ContextScope) kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context); }
}
