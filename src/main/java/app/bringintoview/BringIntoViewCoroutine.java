/*
 * Runs as the block of coroutineScope in BringIntoViewResponder.bringChildIntoView and starts two
 * child jobs in that scope: a BringIntoViewAnchorCoroutine given the owner, child coordinates and
 * bounds function, and a BringIntoViewHandlerCoroutine given the owner and the p_2 object. create
 * makes a fresh instance and stores the scope on it, and invokeSuspend then reads that scope. So
 * create must run before invokeSuspend, as invoke does. The enclosing coroutineScope finishes only
 * once both launched children finish.
 */
package app.bringintoview;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import n.p_2;
import u0.a0_2;

public final class BringIntoViewCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Only create assigns this, so it stays null on an instance that create did not build.
     */
    public Object scope;
    public final BringIntoViewResponder owner;
    public final a0_2 childCoordinates;
    public final kotlin.jvm.functions.Function0 localRectFunction;
    public final p_2 responder;

    public BringIntoViewCoroutine(BringIntoViewResponder responder, a0_2 childCoords,
                                  kotlin.jvm.functions.Function0 action, p_2 rectResponder,
                                  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = responder;
        this.childCoordinates = childCoords;
        this.localRectFunction = action;
        this.responder = rectResponder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the scope and obj2 the continuation, matching create's
        // parameter order.
        return ((BringIntoViewCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object result, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own instance carrying the same captured references, so the scope set
        // below never leaks between runs.
        kotlin.jvm.functions.Function0 function0 = this.localRectFunction;
        p_2 rectResponder = this.responder;
        a0_2 layoutCoordinates = this.childCoordinates;
        BringIntoViewCoroutine coroutine = new BringIntoViewCoroutine(this.owner, layoutCoordinates,
                function0, rectResponder, continuation);
        coroutine.scope = result;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the value this body was started with holds a failure.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BringIntoViewResponder responder = this.owner;
        a0_2 coords = this.childCoordinates;
        kotlin.jvm.functions.Function0 function0 = this.localRectFunction;

        // Built with a null continuation because launch supplies the continuation when it starts
        // the job.
        BringIntoViewAnchorCoroutine anchorCoroutine = new BringIntoViewAnchorCoroutine(
                responder, coords, function0, null);
        // The handle of the first job is discarded; only the second call's result is returned from
        // invokeSuspend.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, anchorCoroutine);

        // An empty extra context and DEFAULT start mean both children inherit the scope's context
        // and are scheduled at once, in launch order.
        return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new BringIntoViewHandlerCoroutine(responder, this.responder, null));
    }
}
