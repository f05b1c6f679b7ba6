/*
 * Maps an OcrLine to an integer band index: the top edge of its bounding box divided by width,
 * truncated toward zero. With width 0.05, a top of 0.12 gives 2; a line with no boxes counts as
 * top 0 and falls in band 0.
 */
package app.ocr2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LineWidthScaler implements Function1 {
    public final float width;

    public LineWidthScaler(float width) {
        this.width = width;
    }

    @Override
    public final Object invoke(Object arg) {
        OcrLine line = (OcrLine) arg;
        Intrinsics.checkNotNullParameter(line, "line");
        NormRect box = line.boundingBox;
        return Integer.valueOf((int) ((box != null ? box.top : 0.0f) / this.width));
    }
}
