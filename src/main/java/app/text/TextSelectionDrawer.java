/*
 * Layout placement and selection-path callbacks that share one target and two ints whose meaning
 * depends on the mode. Mode 0 places the item at the negated pair, mode 1 centres it in a box
 * whose width and height are the pair, and mode 2 places it at the pair as given. The default mode
 * treats the pair as global start and end offsets and converts them to the paragraph's local
 * indexes. It then gets the selection path from the platform layout, shifts it by the top padding
 * and the paragraph's top, and appends it to the target path.
 */
package app.text;

import android.graphics.Matrix;
import android.graphics.Path;

import app.graphics.PathWrapper;

import geometry.OffsetMath;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import measure.MeasuredItem;
import measure.Placer;

import packing.PackedFloats;

import textengine.LaidOutParagraph;
import textengine.ParagraphEntry;

import textplatform.TextLayoutWrapper;

// Modes 0 to 2 place a measured item; the default mode adds a paragraph's selection path to a path.
public final class TextSelectionDrawer extends Lambda implements Function1 {
    public final int mode;
    public final Object target;
    public final int first;
    public final int second;

    /**
     * This constructor always builds centring mode 1, with first as the box width and second as
     * the box height.
     */
    public TextSelectionDrawer(int first, MeasuredItem item, int second) {
        super(1);
        this.mode = 1;
        this.first = first;
        this.target = item;
        this.second = second;
    }

    public TextSelectionDrawer(Object target, int first, int second, int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        ParagraphEntry entry;
        switch (this.mode) {
            case 0:
                Placer placer = (Placer) obj;
                Placer.place(placer, (MeasuredItem) this.target, -this.first, -this.second);
                return Unit.INSTANCE;
            case 1:
                Placer centeredPlacer = (Placer) obj;
                MeasuredItem item = (MeasuredItem) this.target;
                int width = this.first;
                int itemWidth = item.width;
                // For example, a box width of 100 and an item width of 61 give (100 - 61) / 2 =
                // 19.5, which rounds to 20; an item larger than the box gets a negative offset.
                int x = MathKt.roundToInt((width - itemWidth) / 2.0f);
                int height = this.second;
                int itemHeight = item.height;
                Placer.place(centeredPlacer, item, x, MathKt.roundToInt((height - itemHeight) / 2.0f));
                return Unit.INSTANCE;
            case 2:
                Placer.place((Placer) obj, (MeasuredItem) this.target, this.first, this.second);
                return Unit.INSTANCE;
            default:
                ParagraphEntry paragraphEntry = (ParagraphEntry) obj;
                LaidOutParagraph paragraph = paragraphEntry.paragraph;
                int start = this.first;
                int localStart = paragraphEntry.toLocalIndex(start);
                int end = this.second;
                int localEnd = paragraphEntry.toLocalIndex(end);
                CharSequence charSequence = paragraph.charSequence;
                // The local range must satisfy 0 <= start <= end <= text length; anything else,
                // such as start 5 with end 3, throws IllegalArgumentException.
                if (localStart >= 0 && localStart <= localEnd && localEnd <= charSequence.length()) {
                    Path path = new Path();
                    java.lang.Object pathTarget = this.target;
                    TextLayoutWrapper layout = paragraph.layout;
                    layout.platformLayout.getSelectionPath(localStart, localEnd, path);
                    int topPadding = layout.topPadding;
                    // The top padding is applied only when it is non-zero and the path is not
                    // empty.
                    if (topPadding == 0) {
                        entry = paragraphEntry;
                    } else {
                        entry = paragraphEntry;
                        if (!path.isEmpty()) {
                            path.offset(0.0f, topPadding);
                        }
                    }
                    // Moves the path down by the paragraph's top so that it sits at the
                    // paragraph's position within the whole text instead of at 0.
                    long offset = PackedFloats.pack(0.0f, entry.top);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(OffsetMath.getX(offset), OffsetMath.getY(offset));
                    path.transform(matrix);
                    ((PathWrapper) pathTarget).path.addPath(path, OffsetMath.getX(0L), OffsetMath.getY(0L));
                    return Unit.INSTANCE;
                }
                throw new IllegalArgumentException(("start(" + localStart + ") or end(" + localEnd + ") is out of range [0.." + charSequence.length() + "], or start > end!").toString());
        }
    }
}
