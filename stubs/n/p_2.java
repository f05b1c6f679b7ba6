// Stands in for BringIntoViewResponderNode's parentRect lambda: the child's rect in the responder.
package n;

import app.bringintoview.BringIntoViewResponder;

public final class p_2 implements kotlin.jvm.functions.Function0<b0.d_2> {
    public final BringIntoViewResponder owner;
    public final u0.a0_2 childCoordinates;
    public final kotlin.jvm.functions.Function0 boundsProvider;

    public p_2(BringIntoViewResponder owner, u0.a0_2 childCoordinates, kotlin.jvm.functions.Function0 boundsProvider) {
        this.owner = owner;
        this.childCoordinates = childCoordinates;
        this.boundsProvider = boundsProvider;
    }

    @Override
    public b0.d_2 invoke() {
        return BringIntoViewResponder.calculateTargetRect(owner, childCoordinates, boundsProvider);
    }
}
