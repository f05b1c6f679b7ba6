// Stands in for Compose's DelegatableNode helpers: s = requireLayoutCoordinates, v = requireView.
package u0;

public final class f_2 {
    private f_2() {
    }

    public static a0_2 s(l_2 node) {
        // Attachment is not checked here, unlike Compose, which throws for a detached node.
        a0_2 coordinator = node.getNode().coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("LayoutCoordinates requested on a node that is not placed");
        }
        return coordinator;
    }

    public static android.view.View v(l_2 node) {
        for (V.p_2 n = node.getNode(); n != null; n = n.parent) {
            if (n.view != null) {
                return n.view;
            }
        }
        throw new IllegalStateException("This node has no owner view");
    }
}
