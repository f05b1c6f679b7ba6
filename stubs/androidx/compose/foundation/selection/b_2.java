// Stands in for foundation's SelectableKt: a is Modifier.selectable(selected, interactionSource, indication, enabled, role, onClick).
package androidx.compose.foundation.selection;

import app.selection.SelectableNode;

/**
 * A non-null indication that is not an IndicationNodeFactory is dropped in this stub, while
 * Compose's selectable still applies it through Modifier.indication.
 */
public final class b_2 {
    /** The selectable element: makes its SelectableNode when the modifier is set up. */
    public static final class Element implements ui.Modifier {
        public final boolean selected;
        public final r.j_2 interactionSource;
        public final indication.Indication indication;
        public final boolean enabled;
        public final semantics.Role role;
        public final kotlin.jvm.functions.Function0 onClick;

        Element(boolean selected, r.j_2 interactionSource, indication.Indication indication, boolean enabled, semantics.Role role, kotlin.jvm.functions.Function0 onClick) {
            this.selected = selected;
            this.interactionSource = interactionSource;
            this.indication = indication;
            this.enabled = enabled;
            this.role = role;
            this.onClick = onClick;
        }

        public SelectableNode create() {
            indication.IndicationNodeFactory factory = indication instanceof indication.IndicationNodeFactory ? (indication.IndicationNodeFactory) indication : null;
            SelectableNode node = new SelectableNode(interactionSource, factory, enabled, null, role, onClick);
            node.selected = selected;
            return node;
        }
    }

    public static ui.Modifier a(boolean selected, r.j_2 interactionSource, indication.Indication indication, boolean enabled, semantics.Role role, kotlin.jvm.functions.Function0 onClick) {
        return new Element(selected, interactionSource, indication, enabled, role, onClick);
    }
}
