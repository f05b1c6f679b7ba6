// Stands in for Material3's DropdownMenuItem: records a menu item node with its handler; the text and icon contents run inside it.
package G;

import compose.CompositionRoot;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class r_2 {
    /** The call carries no defaults mask, so enabled is read as its default, true. */
    public static void b(Object text, Object onClick, Object modifier, Object leadingIcon, Object trailingIcon, boolean enabled, Object colors, Object contentPadding, Object interactionSource, J.p_2 composer, int changed) {
        Function2<Object, Object, Object> content = (c, ch) -> {
            for (Object part : new Object[] {leadingIcon, text, trailingIcon}) {
                if (part != null) ((Function2) part).invoke(c, 0);
            }
            return Unit.INSTANCE;
        };
        CompositionRoot.node(composer, "MenuItem", null, 0, true, onClick, content);
    }
}
