package app.bringintoview;

import u0.a0_2;

/**
 * Zero-argument function that yields the child's target rect for owner when called, or null when
 * it cannot be worked out.
 */
public final class LocalRectProvider extends W1.g_2 implements V1.a_2 {

    public final BringIntoViewResponder owner;
    public final a0_2 childCoordinates;
    public final W1.j_2 localRectFunction;

    public LocalRectProvider(BringIntoViewResponder responder, a0_2 childCoords,
                             V1.a_2 action) {
        // Arity 0 matches a(), which takes no arguments.
        super(0, W1.h_2.class, "localRect",
                "bringChildIntoView$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;",
                0);
        this.owner = responder;
        this.childCoordinates = childCoords;
        this.localRectFunction = (W1.j_2) action;
    }

    @Override
    public final Object a() {
        W1.j_2 function0 = this.localRectFunction;
        a0_2 layoutCoordinates = this.childCoordinates;
        // The rect is computed at each call, so it reflects layout at that moment.
        return BringIntoViewResponder.calculateTargetRect(this.owner, layoutCoordinates, (V1.a_2) function0);
    }
}
