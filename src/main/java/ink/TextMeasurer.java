/*
 * Measures the height and line count of text at a given size and width. buildPlacements hands it
 * to ColorUtils.fitTextSize, and it uses the same buildStaticLayout settings as the final cell
 * layout.
 */
package ink;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextMeasurer {
    public final TextPaint paint;
    public final String text;
    public final Layout.Alignment alignment;

    public TextMeasurer(TextPaint paint, String text, Layout.Alignment alignment) {
        this.paint = paint;
        this.text = text;
        this.alignment = alignment;
    }

    // Metni verilen boyutta yerleştirip yüksekliği ve satır sayısını ölçer; measuredText kullanılmaz.
    public final FitMetrics measure(String measuredText, float textSizePx, float maxWidthPx) {
        // The size is written onto the paint it holds, so after each call that paint keeps the
        // last size tried until the caller sets it again.
        paint.setTextSize(textSizePx);
        StaticLayout layout = InkLayouts.buildStaticLayout(text, paint, maxWidthPx, alignment);
        return new FitMetrics(layout.getHeight(), layout.getLineCount());
    }
}
