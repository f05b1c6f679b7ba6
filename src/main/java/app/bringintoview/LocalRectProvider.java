/*
 * A no-argument Function0 that closes over an owner, child coordinates and a bounds function, and
 * on each call returns BringIntoViewResponder.calculateTargetRect for them, or null. Because it
 * extends FunctionReferenceImpl, it carries the name and JVM signature given to super as metadata.
 */
package app.bringintoview;

import u0.a0_2;

public final class LocalRectProvider extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    public final BringIntoViewResponder owner;
    public final a0_2 childCoordinates;
    public final kotlin.jvm.functions.Function0 localRectFunction;

    public LocalRectProvider(BringIntoViewResponder responder, a0_2 childCoords,
                             kotlin.jvm.functions.Function0 action) {
        // Arity 0 matches invoke(), which takes no arguments.
        super(0, BringIntoViewResponder.class, "localRect",
                "bringChildIntoView$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;",
                0);
        this.owner = responder;
        this.childCoordinates = childCoords;
        this.localRectFunction = action;
    }

    @Override
    public final b0.d_2 invoke() {
        // Nothing is cached, so each call works from the node's current state and can give null
        // before d0 has run and a rectangle after it.
        kotlin.jvm.functions.Function0 function0 = this.localRectFunction;
        a0_2 layoutCoordinates = this.childCoordinates;
        return BringIntoViewResponder.calculateTargetRect(this.owner, layoutCoordinates, function0);
    }
}
