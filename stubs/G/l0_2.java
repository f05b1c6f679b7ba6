// Stands in for Material3's Icon(painter): records an Icon node with its drawable id (the painter, see Y.f_2.A) and content description.
package G;

import compose.CompositionRoot;

public final class l0_2 {
    public static void a(Object painter, String contentDescription, Object modifier, long tint, J.p_2 composer, int changed, int defaults) {
        CompositionRoot.node(composer, "Icon", contentDescription, painter instanceof Integer ? (Integer) painter : 0, true, null, null);
    }
}
