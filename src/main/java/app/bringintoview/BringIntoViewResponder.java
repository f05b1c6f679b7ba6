/*
 * Answers requests to bring a child into view. bringChildIntoView runs BringIntoViewCoroutine
 * inside coroutineScope, which suspends until the coroutine's launched jobs end.
 * calculateTargetRect derives the rectangle those jobs use, with the child's bounds taken relative
 * to this node. It returns null whenever a step cannot be done. d0 sets the attached flag, and
 * calculateTargetRect needs that flag.
 */
package app.bringintoview;

import kotlinx.coroutines.CoroutineScopeKt;
import p.k_2;
import u0.a0_2;

public final class BringIntoViewResponder extends V.p_2 implements Relocator, u0.v_2, u0.q0_2 {

    /**
     * The one object q() returns, shared by every instance.
     */
    public static final I0.a_2 SENTINEL = new I0.a_2(25);

    public k_2 sentinelValue;
    /**
     * Starts false and becomes true only in d0, and nothing here sets it back.
     */
    public boolean attached;
    // The scrollable this node answers for; its queue takes the child's requests.
    public final androidx.compose.foundation.gestures.ContentInViewNode scrollNode = new androidx.compose.foundation.gestures.ContentInViewNode();

    public static final b0.d_2 calculateTargetRect(BringIntoViewResponder owner,
                                                   a0_2 childCoordinates,
                                                   kotlin.jvm.functions.Function0 boundsProvider) {
        // The checks run cheapest first: node flags, then child coordinates, then the bounds
        // function. So boundsProvider is not called while the node is detached.
        if (!owner.p_3 || !owner.attached) {
            return null;
        }
        a0_2 coords = u0.f_2.s(owner);
        a0_2 resolved = childCoordinates.M0().p_3 ? childCoordinates : null;
        if (resolved == null) {
            return null;
        }
        b0.d_2 bounds = (b0.d_2) boundsProvider.invoke();
        if (bounds == null) {
            return null;
        }
        // The child's box is taken from this node's coordinates, and only its a and b fields feed
        // the value passed to bounds.h.
        b0.d_2 localBox = coords.F(resolved, false);
        return bounds.h(Y0.i_2.i(localBox.a, localBox.b));
    }

    @Override
    public final Object bringChildIntoView(a0_2 childCoordinates, kotlin.jvm.functions.Function0 boundsProvider,
                                           kotlin.coroutines.Continuation continuationImpl) {
        n.p_2 rectResponder = new n.p_2(this, childCoordinates, boundsProvider);
        BringIntoViewCoroutine coroutine = new BringIntoViewCoroutine(this, childCoordinates, boundsProvider, rectResponder, null);
        // Waits for the coroutine and both of its launched children, or returns the suspension
        // marker if it has to suspend.
        Object result = CoroutineScopeKt.coroutineScope(coroutine, continuationImpl);
        // Any result other than the suspension marker is replaced by kotlin.Unit.INSTANCE, so callers only see
        // suspension or completion.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object q() {
        return SENTINEL;
    }

    @Override
    public final boolean p0() {
        return false;
    }

    @Override
    public final void d0(s0.p_2 modifierLocalReadScope) {
        this.attached = true;
    }
}
