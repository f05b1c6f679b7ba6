/*
 * Static colour, text-fitting and geometry helpers for drawing an overlay on a bitmap. sampleGrid
 * reads a bitmap region on a coarse grid and uses dominantColor to pick a background. It then
 * takes the 90th percentile of colour distances as a contrast threshold and packs everything into
 * a ContrastSampler, which reads neighborOffsets to find ink. renderOverlay copies a bitmap and
 * runs drawOverlay on a canvas scaled so that 1000 layout units span the bitmap width. fitTextSize
 * bisects a text size against a caller-supplied measurer, and the rest are pure numeric helpers.
 */
package ink;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Iterator;

public abstract class ColorUtils {
    /** Neighbour offsets as {dx, dy}. */
    public static final int[][] neighborOffsets = {new int[]{1, 0}, new int[]{-1, 0}, new int[]{0, 1}, new int[]{0, -1}, new int[]{1, 1}, new int[]{-1, -1}, new int[]{1, -1}, new int[]{-1, 1}, new int[]{2, 0}, new int[]{-2, 0}, new int[]{0, 2}, new int[]{0, -2}};

    /**
     * Euclidean distance over the red, green and blue channels, ignoring alpha; black against pure
     * red gives 255, and black against white gives about 441.7.
     */
    public static float colorDistance(int colorA, int colorB) {
        int dr = ((colorA >> 16) & 255) - ((colorB >> 16) & 255);
        int dg = ((colorA >> 8) & 255) - ((colorB >> 8) & 255);
        int db = (colorA & 255) - (colorB & 255);
        return (float) Math.sqrt((float) ((db * db) + (dg * dg) + (dr * dr)));
    }

    /** Most frequent colour, using a 5-bit-per-channel histogram and averaging the winning bucket. */
    public static int dominantColor(int[] pixels) {
        // Empty input yields -1, which as an ARGB int is opaque white.
        if (pixels.length == 0) {
            return -1;
        }
        // Each channel is cut to its top 5 bits and packed as red<<10 | green<<5 | blue into 2^15
        // buckets; for 0xFF8040C0 that is 16<<10 | 8<<5 | 24 = 16664.
        int[] histogram = new int[32768];
        for (int i : pixels) {
            histogram[((i & 255) >> 3) | ((((i >> 16) & 255) >> 3) << 10) | ((((i >> 8) & 255) >> 3) << 5)]++;
        }
        // Starting at -1 lets bucket 0 win even on a zero count; the strict > means ties go to the
        // lowest bucket index.
        int bestCount = -1;
        int bestBucket = 0;
        for (int bucket = 0; bucket < 32768; bucket++) {
            int count = histogram[bucket];
            if (count > bestCount) {
                bestBucket = bucket;
                bestCount = count;
            }
        }
        long sumRed = 0;
        long sumBlue = 0;
        int matched = 0;
        long sumGreen = 0;
        // The second pass averages the real pixels of the winning bucket, so the result keeps full
        // 8-bit precision instead of the bucket's 5-bit value.
        for (int pixel : pixels) {
            int red = (pixel >> 16) & 255;
            int green = (pixel >> 8) & 255;
            int blue = pixel & 255;
            if ((((red >> 3) << 10) | ((green >> 3) << 5) | (blue >> 3)) == bestBucket) {
                sumRed += red;
                sumGreen += green;
                sumBlue += blue;
                matched++;
            }
        }
        if (matched == 0) {
            return -1;
        }
        long total = matched;
        int averageRed = (int) (sumRed / total);
        int averageGreen = (int) (sumGreen / total);
        // Alpha is forced to 0xFF; the input alpha is ignored.
        return (int) (sumBlue / total) | ((averageRed << 16) | 0xff000000 | (averageGreen << 8));
    }

    /**
     * Each block is drawn in its own translated and optionally rotated frame. Its layouts are then
     * offset relative to that frame, and the nested save/restore pairs stop one block's transform
     * leaking into the next.
     */
    public static void drawOverlay(Canvas canvas, LineList overlay) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(overlay, "overlay");
        Iterator<TextBlock> it = overlay.lines.iterator();
        while (it.hasNext()) {
            TextBlock next = it.next();
            canvas.save();
            canvas.translate(next.x, next.y);
            // Canvas.rotate takes degrees; a zero rotation skips the call.
            if (next.rotation != 0.0f) {
                canvas.rotate(next.rotation);
            }
            canvas.drawRoundRect(next.bounds, next.radius, next.radius, next.paint);
            Iterator<PlacedLayout> it2 = next.layouts.iterator();
            while (it2.hasNext()) {
                PlacedLayout next2 = it2.next();
                canvas.save();
                canvas.translate(next2.x, next2.y);
                next2.layout.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }
    }

    /** Largest text size between minSp and maxSp that fits the box, found by bisection. */
    public static Float fitTextSize(String text, float widthPx, float heightPx, float minSp, float maxSp, TextMeasurer measure) {
        // Returns null for blank text, for a box of 1 px or less in either dimension, for maxSp
        // below minSp, and when even minSp is too tall or yields zero lines. Only the measured
        // height is tested against heightPx; the width goes to the measurer as the wrap limit.
        Intrinsics.checkNotNullParameter(text, "text");
        if (StringsKt.isBlank(text) || widthPx <= 1.0f || heightPx <= 1.0f) {
            return null;
        }
        float f = maxSp;
        float f2 = minSp;
        if (f < f2) {
            return null;
        }
        FitMetrics metrics = measure.measure(text, f2, widthPx);
        if (metrics.height > heightPx || metrics.lineCount == 0) {
            return null;
        }
        // If maxSp already fits, it is returned without bisection.
        if (measure.measure(text, f, widthPx).height <= heightPx) {
            return Float.valueOf(f);
        }
        // Invariant: f2 fits and f does not. There are at most 14 halvings, so for minSp 8 and
        // maxSp 24 the gap shrinks 16, 8, 4 and so on, and stops once it falls below 0.1.
        for (int i = 0; i < 14; i++) {
            float f3 = (f2 + f) / 2.0f;
            // f3 - f2 is half the current gap, so this ends the search when the gap is under 0.1
            // and returns the largest size known to fit.
            if (f3 - f2 < 0.05f) {
                return Float.valueOf(f2);
            }
            if (measure.measure(text, f3, widthPx).height <= heightPx) {
                f2 = f3;
            } else {
                f = f3;
            }
        }
        return Float.valueOf(f2);
    }

    /**
     * Expects v in 0..1: a linear segment below 0.03928, a 2.4 power curve above it.
     */
    public static float srgbToLinear(float v) {
        return v <= 0.03928f ? v / 12.92f : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Weighted sum of the linearised channels with weights 0.2126, 0.7152 and 0.0722; white gives
     * 1.0 and black gives 0.
     */
    public static float luminance(int color) {
        float red = srgbToLinear(((color >> 16) & 255) / 255.0f);
        float green = srgbToLinear(((color >> 8) & 255) / 255.0f);
        return srgbToLinear((color & 255) / 255.0f) * 0.0722f + (green * 0.7152f + red * 0.2126f);
    }

    /**
     * Expects ascending input. The index is (n - 1) * fraction truncated and clamped to the array,
     * so n = 101 with fraction 0.5 reads index 50, and fractions outside 0..1 read the ends.
     */
    public static float percentile(float[] sorted, float fraction) {
        if (sorted.length == 0) {
            return 0.0f;
        }
        return sorted[RangesKt.coerceIn((int) ((sorted.length - 1) * fraction), 0, sorted.length - 1)];
    }

    /**
     * Each point maps by x' = x·cos + y·sin and y' = −x·sin + y·cos, so at 90° the point (1, 0)
     * becomes roughly (0, −1). Output length follows xs, and ys must be at least as long.
     */
    public static Pair<float[], float[]> rotatePoints(float angleDeg, float[] xs, float[] ys) {
        double radians = Math.toRadians(angleDeg);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float[] rotatedXs = new float[xs.length];
        float[] rotatedYs = new float[xs.length];
        int length = xs.length;
        for (int i = 0; i < length; i++) {
            rotatedXs[i] = (xs[i] * cos) + (ys[i] * sin);
            rotatedYs[i] = ((-sin) * xs[i]) + (ys[i] * cos);
        }
        return new Pair<>(rotatedXs, rotatedYs);
    }

    /** Sum of squared weighted histogram bins over the value range. */
    public static float spread(float bin, float[] values, float[] w) {
        Intrinsics.checkNotNullParameter(values, "values");
        if (values.length == 0) {
            return 0.0f;
        }
        float min = Float.MAX_VALUE;
        float max = -3.4028235E38f;
        for (float value : values) {
            if (value < min) {
                min = value;
            }
            if (value > max) {
                max = value;
            }
        }
        float range = max - min;
        // All-equal values give no range to bin and score 0.
        if (range <= 0.0f) {
            return 0.0f;
        }
        int binCount = RangesKt.coerceIn((int) (range / bin), 2, 4000);
        float[] bins = new float[binCount];
        float scale = (binCount - 1) / range;
        int length2 = values.length;
        int i = 0;
        for (int i2 = 0; i2 < length2; i2++) {
            int binIndex = RangesKt.coerceIn((int) ((values[i2] - min) * scale), 0, binCount - 1);
            bins[binIndex] = bins[binIndex] + w[i2];
        }
        float sumSq = 0.0f;
        while (i < binCount) {
            float f4 = bins[i];
            sumSq += f4 * f4;
            i++;
        }
        return sumSq;
    }

    /** Draws the overlay, laid out on a 1000-unit wide canvas, over a copy of the bitmap. */
    public static Bitmap renderOverlay(Bitmap bitmap, LineList overlay) {
        Intrinsics.checkNotNullParameter(overlay, "overlay");
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, (Rect) null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), (Paint) null);
        float scale = bitmap.getWidth() / 1000.0f;
        canvas.save();
        canvas.scale(scale, scale);
        drawOverlay(canvas, overlay);
        canvas.restore();
        return result;
    }

    /**
     * Samples the box centered on (cx, cy) with half-sizes hw and hh, clamped to the bitmap. It
     * returns null when the clamped box is under 4 px in either dimension or yields fewer than 16
     * samples.
     */
    public static ContrastSampler sampleGrid(Bitmap bitmap, float cx, float cy, float hw, float hh) {
        int left = RangesKt.coerceIn((int) (cx - hw), 0, bitmap.getWidth() - 1);
        int top = RangesKt.coerceIn((int) (cy - hh), 0, bitmap.getHeight() - 1);
        // Right and bottom are kept at least one past left and top, so the box is never empty
        // before the 4-pixel check.
        int right = RangesKt.coerceIn((int) (cx + hw), left + 1, bitmap.getWidth());
        int bottom = RangesKt.coerceIn((int) (cy + hh), top + 1, bitmap.getHeight());
        int i = right - left;
        int i2 = bottom - top;
        if (i < 4 || i2 < 4) {
            return null;
        }
        float width = i;
        float height = i2;
        // step chosen so that roughly 48000 samples at most are taken
        int step = Math.max(1, (int) ((float) Math.ceil((float) Math.sqrt((width * height) / 48000))));
        int columns = Math.max(1, (int) ((float) Math.ceil(width / step)));
        int rows = Math.max(1, (int) ((float) Math.ceil(height / step)));
        int count = columns * rows;
        if (count < 16) {
            return null;
        }
        int[] pixels = new int[count];
        int[] xs = new int[count];
        int[] ys = new int[count];
        int index = 0;
        for (int row = 0; row < rows; row++) {
            // Min clamps the last row and column onto the box edge when the step overshoots, so
            // some edge pixels can be sampled twice.
            int y = Math.min(top + (row * step), bottom - 1);
            for (int column = 0; column < columns; column++) {
                int x = Math.min(left + (column * step), right - 1);
                // Samples are stored row-major at row * columns + column, the indexing that
                // findContrastPoints relies on.
                pixels[index] = bitmap.getPixel(x, y);
                xs[index] = x;
                ys[index] = y;
                index++;
            }
        }
        int background = dominantColor(pixels);
        float[] distances = new float[count];
        for (int k = 0; k < count; k++) {
            int pixel = pixels[k];
            int dr = ((pixel >> 16) & 255) - ((background >> 16) & 255);
            int dg = ((pixel >> 8) & 255) - ((background >> 8) & 255);
            int db = (pixel & 255) - (background & 255);
            distances[k] = (float) Math.sqrt((float) ((db * db) + (dg * dg) + (dr * dr)));
        }
        float[] sortedDistances = Arrays.copyOf(distances, count);
        Intrinsics.checkNotNullExpressionValue(sortedDistances, "copyOf(...)");
        float threshold = 42.0f;
        if (sortedDistances.length > 1) {
            Arrays.sort(sortedDistances);
        }
        if (sortedDistances.length != 0) {
            // The threshold is the 90th-percentile distance from the background, clamped to
            // 42..150, so at most about a tenth of the samples exceed it unless the clamp raises
            // it.
            threshold = RangesKt.coerceIn(sortedDistances[RangesKt.coerceIn((int) ((sortedDistances.length - 1) * 0.9f), 0, sortedDistances.length - 1)], 42.0f, 150.0f);
        }
        // The half extents passed here belong to the clamped box, not to the hw and hh requested.
        return new ContrastSampler(step, width / 2.0f, height / 2.0f, pixels, xs, ys, columns, rows, background, threshold);
    }
}
