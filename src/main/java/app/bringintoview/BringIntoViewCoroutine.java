package app.bringintoview;

import f2.A_2;
import f2.y_2;
import n.p_2;
import u0.a0_2;

/**
 * Two-argument suspend block: the first argument becomes scope, and two child jobs are started
 * from it.
 */
public final class BringIntoViewCoroutine extends O1.i_2 implements V1.e_2 {

    public Object scope;
    public final BringIntoViewResponder owner;
    public final a0_2 childCoordinates;
    public final W1.j_2 localRectFunction;
    public final p_2 responder;

    public BringIntoViewCoroutine(BringIntoViewResponder responder, a0_2 childCoords,
                                  V1.a_2 action, p_2 rectResponder,
                                  M1.d_2 continuation) {
        super(2, continuation);
        this.owner = responder;
        this.childCoordinates = childCoords;
        this.localRectFunction = (W1.j_2) action;
        this.responder = rectResponder;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Arguments arrive swapped: obj is the scope and obj2 the continuation, matching h's
        // parameter order.
        return ((BringIntoViewCoroutine) h((M1.d_2) obj2, (y_2) obj))
                .k(I1.n_2.a);
    }

    @Override
    public final M1.d_2 h(M1.d_2 continuation, Object result) {
        W1.j_2 function0 = this.localRectFunction;
        p_2 rectResponder = this.responder;
        a0_2 layoutCoordinates = this.childCoordinates;
        // Every invocation gets a new instance, so the scope field is never shared between runs.
        BringIntoViewCoroutine coroutine = new BringIntoViewCoroutine(this.owner, layoutCoordinates,
                (V1.a_2) function0, rectResponder, continuation);
        coroutine.scope = result;
        return coroutine;
    }

    @Override
    public final Object k(Object result) {
        Y1.a_2.b0(result);
        y_2 coroutineScope = (y_2) this.scope;
        BringIntoViewResponder responder = this.owner;
        a0_2 coords = this.childCoordinates;
        W1.j_2 function0 = this.localRectFunction;

        BringIntoViewAnchorCoroutine anchorCoroutine = new BringIntoViewAnchorCoroutine(
                responder, coords, (V1.a_2) function0, null);
        // The handle of the first job is discarded; only the second call's result is returned from
        // k.
        A_2.p(coroutineScope, null, null, anchorCoroutine, 3);

        return A_2.p(coroutineScope, null, null,
                new BringIntoViewHandlerCoroutine(responder, this.responder, null), 3);
    }
}
