// Stands in for helpers gathered under collections.ListUtilsKt: kotlin.collections list helpers and the
// CoroutineContext.Element defaults (kotlin.coroutines) hand on here; also Compose's Spacer and BackHandler content and Constraints.offset.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

public final class ListUtilsKt {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) { return CollectionsKt.listOf(elements); }
    public static List listOfSingle(Object element) { return CollectionsKt.listOf(element); }
    public static int lastIndex(List list) { return CollectionsKt.getLastIndex(list); }
    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) { return CoroutineContext.Element.DefaultImpls.plus(element, context); }
    public static CoroutineContext.Element getContextElement(CoroutineContext.Element element, CoroutineContext.Key key) { return CoroutineContext.Element.DefaultImpls.get(element, key); }
    public static CoroutineContext minusContextKey(CoroutineContext.Element element, CoroutineContext.Key key) { return CoroutineContext.Element.DefaultImpls.minusKey(element, key); }
    /** Compose (composeui): a composable with only a modifier (a Spacer): an empty layout node. */
    public static void renderModifierContent(ui.UiModifier modifier, runtime.ComposerHandle composer, int changed) { compose.CompositionRoot.node((J.p_2) composer, "Layout", null, 0, true, null, null); }
    /** Compose (composeui): a composable with only an action (a back handler): a BackHandler node that CompositionRoot.back() runs. */
    public static void renderActionContent(kotlin.jvm.functions.Function0 action, runtime.ComposerHandle composer, int changed) { compose.CompositionRoot.node((J.p_2) composer, "BackHandler", null, 0, true, action, null); }
    /** composelib: Compose's Constraints.offset(horizontal, vertical) (measure.Constraints packing). */
    public static long offsetConstraints(int horizontal, int vertical, long constraints) { return measure.Constraints.offset(horizontal, vertical, constraints); }
}
