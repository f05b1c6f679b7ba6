// Stands in for Compose helpers gathered under collections.ListUtilsKt: Spacer and BackHandler content and Constraints.offset.
package collections;

public final class ListUtilsKt {
    /** Compose (composeui): a composable with only a modifier (a Spacer): an empty layout node. */
    public static void renderModifierContent(ui.UiModifier modifier, runtime.ComposerHandle composer, int changed) { compose.CompositionRoot.node((J.p_2) composer, "Layout", null, 0, true, null, null); }
    /** Compose (composeui): a composable with only an action (a back handler): a BackHandler node that CompositionRoot.back() runs. */
    public static void renderActionContent(kotlin.jvm.functions.Function0 action, runtime.ComposerHandle composer, int changed) { compose.CompositionRoot.node((J.p_2) composer, "BackHandler", null, 0, true, action, null); }
    /** composelib: Compose's Constraints.offset(horizontal, vertical) (measure.Constraints packing). */
    public static long offsetConstraints(int horizontal, int vertical, long constraints) { return measure.Constraints.offset(horizontal, vertical, constraints); }
}
