// Stands in for Material3's IconButton (b) and FilledTonalIconButton (j): records a button node with its handler; the icon content runs inside it.
package G;

import compose.CompositionRoot;

public final class S0_2 {
    /** Bit 2 of defaults: enabled takes its default, true. */
    public static void b(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object border, Object interactionSource, Object a, Object b, Object content, J.p_2 composer, int changed, int defaults) {
        CompositionRoot.node(composer, "IconButton", null, 0, enabled || (defaults & 4) != 0, onClick, content);
    }

    public static void j(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object border, Object interactionSource, Object a, Object b, Object content, J.p_2 composer, int changed, int defaults) {
        CompositionRoot.node(composer, "IconButton", null, 0, enabled || (defaults & 4) != 0, onClick, content);
    }
}
