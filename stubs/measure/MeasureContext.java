// Stands in for Compose's MeasureScope: dp rounding at a density, and layout(...).
package measure;

import java.util.Map;

public class MeasureContext {
    public final float density;

    public MeasureContext(float density) {
        this.density = density;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }

    public MeasureOutcome layout(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placement) {
        return new MeasureOutcome(width, height, alignmentLines, placement);
    }
}
