// Stands in for Compose's MeasureResult: size and the placement block.
package measure;

import java.util.Map;

public final class MeasureOutcome {
    public final int width;
    public final int height;
    public final kotlin.jvm.functions.Function1 placement;

    /**
     * Drops alignmentLines, which Compose's MeasureResult keeps and exposes.
     */
    public MeasureOutcome(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placement) {
        this.width = width;
        this.height = height;
        this.placement = placement;
    }

    public void placeChildren() {
        placement.invoke(new Placer());
    }
}
