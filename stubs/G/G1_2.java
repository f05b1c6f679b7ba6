// Stands in for Material3's Text: records a Text node with the string.
package G;

import compose.CompositionRoot;

public final class G1_2 {
    public static void b(String text, Object modifier, long color, long fontSize, Object fontStyle, Object fontWeight, Object fontFamily, long letterSpacing, Object decoration, Object align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout, D0.K_2 style, J.p_2 composer, int changed, int changed1, int defaults) {
        CompositionRoot.node(composer, "Text", text, 0, true, null, null);
    }
}
