/*
 * Turns translated regions into Android text layouts. It builds capped, ellipsized StaticLayouts,
 * arranges a block's table as a grid of cell layouts sized to an InkPlacement box, and samples a
 * bitmap region to choose background and text colors. buildPlacements calls buildStaticLayout for
 * each final cell, and the TextMeasurer it hands to fitTextSize calls the same method, so trial
 * sizes and final layouts share identical settings. Cell text is painted in colors.foreground, the
 * kind of value pickColors returns.
 */
package ink;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import app.ocr2.TableContent;

import kotlin.ranges.RangesKt;

import kotlin.collections.SetsKt;

import kotlin.text.StringsKt;

import app.translation.ImageRecord;
import app.translation.TranslationBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class InkLayouts {
    public static final Set<String> titleKeys = SetsKt.setOf(new String[]{"title", "sub_title", "doctitle", "page_title"});

    // En fazla 16 satır; taşan metin sonda kısaltılır.
    public static StaticLayout buildStaticLayout(String text, TextPaint paint, float maxWidthPx, Layout.Alignment alignment) {
        // The float width is truncated toward zero and raised to at least 1, because StaticLayout
        // needs a positive width; for example, 0.7f becomes 0 and then 1.
        int layoutWidth = (int) maxWidthPx;
        // FIRSTSTRONG_LTR takes the direction from the first strong character and falls back to
        // left-to-right. A line spacing of 1.02 with include-pad off keeps measured heights tight.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth < 1 ? 1 : layoutWidth)
                .setAlignment(alignment)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(0f, 1.02f)
                .setIncludePad(false)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(16)
                .build();
    }

    /**
     * Lays out block.table as a grid filling the placement box, in local coordinates
     * centered on zero. Returns an empty list when there is no table content or no non-blank row.
     * Cells with no fitting size or a zero-height layout are skipped.
     */
    public static List<PlacedLayout> buildPlacements(TranslationBlock block,
                                                     InkPlacement placement,
                                                     SampledColors colors,
                                                     boolean isHeading) {
        // A block without a table yields an empty list at once. Trimming builds new row lists, so
        // source.rows itself is not modified.
        TableContent source = block.table;
        if (source == null) return EmptyList.INSTANCE;
        List<List<String>> rows = new ArrayList<>();
        for (List<String> row : source.rows) {
            List<String> cells = new ArrayList<>();
            for (String cell : row) cells.add(StringsKt.trim(cell).toString());
            rows.add(cells);
        }
        // Tamamen boş satırları at.
        List<List<String>> filtered = new ArrayList<>();
        // A row is kept only if at least one trimmed cell is non-empty. Rows made only of
        // whitespace cells therefore take no share of the table height.
        for (List<String> keptCheck : rows) {
            if (keptCheck == null || !keptCheck.isEmpty()) {
                boolean has = false;
                for (String cell : keptCheck) if (cell.length() > 0) {
                    has = true;
                    break;
                }
                if (has) filtered.add(keptCheck);
            }
        }
        if (filtered.isEmpty()) return EmptyList.INSTANCE;

        // The column count is the widest kept row. Shorter rows simply leave their trailing
        // columns empty.
        int numRows = filtered.size();
        int numCols = 0;
        for (List<String> rowFilt : filtered) numCols = Math.max(numCols, rowFilt.size());

        if (numCols == 0) return EmptyList.INSTANCE;

        // The table fills the whole placement box, and each kept row gets an equal share of its
        // height; for example, halfHeight 30 with 3 rows gives rowHeight 20.
        float tableWidth = placement.halfLength * 2f;
        float tableHeight = placement.halfHeight * 2f;
        float rowHeight = tableHeight / numRows;

        // Sütun genişlikleri: 2 sütun → 0.64/0.36; diğer durumlarda eşit.
        List<Float> columnWidths;
        if (numCols == 2) {
            // For a table width of 200, this gives columns of 128 and 72.
            columnWidths = CollectionsKt.listOf(new Float[]{0.64f * tableWidth, tableWidth * 0.36f});
        } else {
            ArrayList<Float> equalWidths = new ArrayList<>(numCols);
            for (int i = 0; i < numCols; i++) equalWidths.add(tableWidth / numCols);
            columnWidths = equalWidths;
        }

        // Padding is 5% of the row height, with a floor of 1px horizontally and 0.5px vertically.
        // With rowHeight 20 both pads are 1, leaving usableHeight 18.
        float texturePadXPx = Math.max(1f, rowHeight * 0.05f);
        float texturePadYPx = Math.max(0.5f, rowHeight * 0.05f);
        float usableHeight = RangesKt.coerceAtLeast(rowHeight - 2f * texturePadYPx, 2f);
        // The floor of 4 keeps fontCeiling positive on very short rows; it is passed to
        // fitTextSize together with the start size.
        float fontCeiling = Math.max(4f, rowHeight * 0.18f);
        // Başlangıç boyutu glyph yüksekliğinden, satır yüksekliğiyle sınırlı.
        float glyphCap = placement.glyphHeight * 1.15f;
        float glyphSizeGuess = Math.min(rowHeight * 0.85f, glyphCap);
        // The start size is raised to fontCeiling when the glyph guess is smaller. For example,
        // rowHeight 20 and glyphHeight 10 give min(17, 11.5) = 11.5, which is above the ceiling of
        // 4, so fitting starts at 11.5.
        float startSize = RangesKt.coerceAtLeast(glyphSizeGuess, fontCeiling);

        List<PlacedLayout> placed = new ArrayList<>();
        int rowIndex = 0;
        for (List<String> row : filtered) {
            int colIndex = 0;
            // colIndex advances for every cell, including empty ones, so a blank cell still
            // reserves its column.
            for (String rawText : row) {
                if (rawText.length() != 0) {
                    // Hücre x: sol kenarından o ana kadarki sütun-genişlik toplamı.
                    float widthSum = 0f;
                    // Summing the widths of the columns before this one gives the cell's left
                    // edge. With widths 128 and 72 in a 200-wide box, column 1 starts at -100 +
                    // 128 = 28.
                    for (float w : CollectionsKt.take(columnWidths, colIndex)) widthSum = w + widthSum;
                    float xLeft = -placement.halfLength + widthSum;
                    // The text width excludes both side pads and is floored at 2.
                    float cellWidth = RangesKt.coerceAtLeast(columnWidths.get(colIndex) - 2f * texturePadXPx, 2f);
                    // Hizalama: son sütundaki kısa sayısal hücreler sağa, diğerleri sola hizalı.
                    boolean seRightmost = (colIndex == CollectionsKt.getLastIndex(row));
                    Layout.Alignment align = (seRightmost && numCols >= 2 && rawText.length() <= 16
                            && cellLooksNumeric(rawText))
                            ? Layout.Alignment.ALIGN_OPPOSITE
                            : Layout.Alignment.ALIGN_NORMAL;

                    // Each cell gets its own paint, because TextMeasurer writes trial sizes onto
                    // the paint it is given and the fitted size is set on that same paint
                    // afterwards.
                    TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(colors.foreground);
                    paint.setTypeface(isHeading ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                    // A null result skips the cell. Otherwise the fitted size is applied and the
                    // layout is rebuilt with the same width and alignment used while measuring.
                    Float fit = ColorUtils.fitTextSize(rawText, cellWidth, usableHeight, fontCeiling, startSize,
                            new TextMeasurer(paint, rawText, align));
                    if (fit != null) {
                        paint.setTextSize(fit);

                        StaticLayout measuredLayout = buildStaticLayout(rawText, paint, cellWidth, align);
                        if (measuredLayout.getHeight() > 0) {
                            // Satır içinde dikey ortala.
                            float yTop = rowIndex * rowHeight + -placement.halfHeight + texturePadYPx;
                            float yOffset = (usableHeight - measuredLayout.getHeight()) / 2f + yTop;
                            // Shifting x right by the horizontal pad keeps text off the column's
                            // left edge.
                            placed.add(new PlacedLayout(measuredLayout, xLeft + texturePadXPx, yOffset));
                        }
                    }
                }
                colIndex++;
            }
            rowIndex++;
        }
        return placed;
    }

    // Rakam içeren ve CJK harfi içermeyen hücre sayısal sayılır.
    private static boolean cellLooksNumeric(String text) {
        // The letter check runs only after the first digit is found and returns from there, so "12
        // kg" counts as numeric while "kg" alone does not.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                for (int j = 0; j < text.length(); j++) {
                    char c = text.charAt(j);
                    if (Character.isLetter(c) && c > '\u2e80') {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the bounds onto targetBitmap and samples an even grid of pixels there. The dominant
     * opaque color becomes the background, and the foreground is derived from the samples that
     * differ most from it. If no sample is opaque enough, the result is a white background with
     * black text.
     */
    public static SampledColors pickColors(Bitmap targetBitmap, ImageRecord detectionRequest,
                                           RectF axisBounds) {
        // Model koordinatları (0..1000) → referans boyut → hedef bitmap pikseli.
        int referenceWidth = detectionRequest.width;
        int referenceHeight = detectionRequest.height;
        // Clamping to 1 keeps the reference-to-target scale divisors positive.
        int refSrcWidth = Math.max(1, referenceWidth);
        float scaleReferenceToTargetX = (float) targetBitmap.getWidth() / refSrcWidth;
        float scaleReferenceToTargetY = (float) targetBitmap.getHeight() / Math.max(1, referenceHeight);
        float scaleModelToRefX = referenceWidth / 1000f;
        float refH = referenceHeight;
        float scaleModelToRefY = refH / (1000f * refH / refSrcWidth);
        // Left and top are clamped inside the bitmap, and right and bottom to at least one pixel
        // past them, so the sample box is always at least 1×1 and in bounds.
        int sampleLeft = RangesKt.coerceIn((int) (axisBounds.left * scaleModelToRefX * scaleReferenceToTargetX), 0, targetBitmap.getWidth() - 1);
        int sampleTop = RangesKt.coerceIn((int) (axisBounds.top * scaleModelToRefY * scaleReferenceToTargetY), 0, targetBitmap.getHeight() - 1);
        int sampleRight = RangesKt.coerceIn((int) (axisBounds.right * scaleModelToRefX * scaleReferenceToTargetX), sampleLeft + 1, targetBitmap.getWidth());
        int sampleBottom = RangesKt.coerceIn((int) (axisBounds.bottom * scaleModelToRefY * scaleReferenceToTargetY), sampleTop + 1, targetBitmap.getHeight());
        int boxWidth = sampleRight - sampleLeft;
        int boxHeight = sampleBottom - sampleTop;
        // Yaklaşık 2400 örnek alacak şekilde adım seç.
        int stride = Math.max(1, (int) (float) Math.ceil((float) Math.sqrt((float) (boxWidth * boxHeight) / 2400f)));
        int gridCols = Math.max(1, (int) Math.ceil((float) boxWidth / stride));
        int gridRows = Math.max(1, (int) Math.ceil((float) boxHeight / stride));
        int sampleArea = gridCols * gridRows;
        int[] sampled = new int[sampleArea];
        int cursor = 0;
        for (int sampleRow = 0; sampleRow < gridRows; sampleRow++) {
            // Positions are clamped to the box's last row and column, so the final grid step never
            // reads outside the box.
            int py = Math.min(sampleTop + sampleRow * stride, sampleBottom - 1);
            for (int sampleCol = 0; sampleCol < gridCols; sampleCol++) {
                int px = Math.min(sampleLeft + sampleCol * stride, sampleRight - 1);
                sampled[cursor++] = targetBitmap.getPixel(px, py);
            }
        }

        // Yarı saydam pikselleri at.
        ArrayList<Integer> opaque = new ArrayList<>();
        for (int sampledPixel : sampled) {
            // Alpha is the top byte, and the unsigned shift keeps it in 0..255. Pixels with alpha
            // below 128 are dropped.
            if ((sampledPixel >>> 24) >= 128) opaque.add(sampledPixel);
        }
        int[] samplePixels = CollectionsKt.toIntArray(opaque);
        if (samplePixels.length == 0) {
            return new SampledColors(Color.WHITE, Color.BLACK);
        }

        int background = ColorUtils.dominantColor(samplePixels);
        float backgroundLuminance = ColorUtils.luminance(background);
        // Arka plandan belirgin biçimde uzak pikseller metin adayıdır.
        ArrayList<Integer> contrast = new ArrayList<>();
        for (int cp : samplePixels) {
            // Samples whose colorDistance from the background exceeds 58 form the contrast set
            // used to derive the text color.
            if (ColorUtils.colorDistance(cp, background) > 58f) contrast.add(cp);
        }
        float contrastFraction = (float) contrast.size() / samplePixels.length;
        int foregroundRgb;
        // The averaged color is used only when contrasting samples make up between 0.8% and 72% of
        // all samples. Otherwise the fallback is near-black on backgrounds with luminance above
        // 0.18 and near-white on darker ones.
        if (contrastFraction >= 0.008f && contrastFraction <= 0.72f && !contrast.isEmpty()) {
            // Arka plana en uzak çeyreğin ortalaması ön plan rengi olur.
            ArrayList<Float> distances = new ArrayList<>();
            for (int allContrastPixel : contrast) distances.add(ColorUtils.colorDistance(allContrastPixel, background));
            List<Float> sortedDistances = CollectionsKt.sorted(distances);
            // The cut-off is the distance at index size*3/4 of the ascending list, which is always
            // a valid index for a non-empty list. With 10 contrast pixels it is index 7, so the
            // three farthest pixels, plus any ties, are averaged.
            float edgeDistance = sortedDistances.get((sortedDistances.size() * 3) / 4);
            ArrayList<Integer> coreContrast = new ArrayList<>();
            for (int aboveEdgePixel : contrast) {
                if (ColorUtils.colorDistance(aboveEdgePixel, background) >= edgeDistance) coreContrast.add(aboveEdgePixel);
            }
            long redSum = 0, greenSum = 0, blueSum = 0;
            for (int ct : coreContrast) {
                redSum += (ct >> 16) & 0xff;
                greenSum += (ct >> 8) & 0xff;
                blueSum += ct & 0xff;
            }
            // Channel sums are held in longs and divided by the count, giving each channel's
            // integer mean; alpha is forced to opaque.
            foregroundRgb = 0xff000000 | ((int) (redSum / coreContrast.size()) << 16)
                    | ((int) (greenSum / coreContrast.size()) << 8)
                    | (int) (blueSum / coreContrast.size());
        } else {
            foregroundRgb = backgroundLuminance > 0.18f ? 0xFF121212 : 0xFFF7F7F5;
        }

        // The lighter luminance goes over the darker one, each plus 0.05; for example, luminances
        // 0.9 and 0.1 give 0.95/0.15 ≈ 6.3.
        float contrastRatio = (Math.max(ColorUtils.luminance(background), ColorUtils.luminance(foregroundRgb)) + 0.05f)
                / (Math.min(ColorUtils.luminance(background), ColorUtils.luminance(foregroundRgb)) + 0.05f);
        // Under 3:1 against the background the text is hard to read, so the fallback is used.
        if (contrastRatio < 3f) {
            foregroundRgb = backgroundLuminance > 0.18f ? 0xFF121212 : 0xFFF7F7F5;
        }

        // Both colors are returned fully opaque, whatever the sampled alpha was.
        return new SampledColors(0xff000000 | background, 0xff000000 | foregroundRgb);

    }
}
