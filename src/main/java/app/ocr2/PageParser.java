/*
 * Splits a page of tagged output into OcrLine regions. Each ref marker, written with either a
 * full-width or an ASCII bar, names a label and opens a segment that runs to the next ref. Inside
 * a segment, box markers supply coordinates that become clamped NormRects, and the rest is read
 * through HtmlTextUtils as either an HTML table or plain text. A page with no ref markers becomes
 * a single "text" line, a blank page gives an empty list, and output follows the order of the
 * refs.
 */
package app.ocr2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyIterator;
import kotlin.collections.EmptyList;
import kotlin.collections.SlidingWindowKt;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.TextMatchMapper;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

public abstract class PageParser {
    /**
     * Lazy bodies make each ref or box end at its first closing marker, so adjacent markers are
     * matched separately.
     */
    public static final Regex refRegex = new Regex("<[｜|]ref[｜|]>([\\s\\S]*?)<[｜|]/ref[｜|]>");
    public static final Regex boxRegex = new Regex("<[｜|]box[｜|]>([\\s\\S]*?)<[｜|]/box[｜|]>");
    /**
     * Matches integers or decimals with an optional minus sign; a negative coordinate is later
     * clamped to 0.
     */
    public static final Regex numberRegex = new Regex("-?\\d+(?:\\.\\d+)?");

    /** parsePage under the name the scan processor calls it by. */
    public static List<OcrLine> parse(String text) {
        return parsePage(text);
    }

    public static List parsePage(String pageText) {
        Intrinsics.checkNotNullParameter(pageText, "pageText");
        boolean blank = StringsKt.isBlank(pageText);
        List empty = EmptyList.INSTANCE;
        if (blank) {
            return empty;
        }
        List refs = SequencesKt.toList(refRegex.findAll(pageText, 0));
        // Without refs there are no boxes to read, so the whole page is cleaned as text. It is
        // returned as one line with an empty box list, or nothing at all when cleaning leaves an
        // empty string.
        if (refs.isEmpty()) {
            String plainText = HtmlTextUtils.htmlToText(pageText, true);
            return plainText.length() > 0 ? CollectionsKt.listOf(new OcrLine("text", plainText, empty, null, plainText)) : empty;
        }
        ArrayList arrayList = new ArrayList();
        int i4 = 0;
        for (Object obj : refs) {
            int i5 = i4 + 1;
            if (i4 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            MatchResult matchResult = (MatchResult) obj;
            // The label is trimmed and lowercased with Locale.ROOT, so the result does not depend
            // on the device language. A blank label falls back to "text".
            String lowerCase = StringsKt.trim((String) ((kotlin.collections.AbstractList) matchResult.getGroupValues()).get(1)).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (StringsKt.isBlank(lowerCase)) {
                lowerCase = "text";
            }
            // the segment runs from this ref to the next one
            int start = matchResult.getRange().getLast() + 1;
            MatchResult nextMatch = (MatchResult) CollectionsKt.getOrNull(refs, i5);
            kotlin.ranges.IntRange nextRange;
            int end;
            if (nextMatch != null && (nextRange = nextMatch.getRange()) != null) {
                end = nextRange.getFirst();
            } else {
                end = pageText.length();
            }
            // Clamping keeps substring from throwing if start ever passed end.
            if (start > end) {
                start = end;
            }
            String substring = pageText.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            ArrayList arrayList2 = new ArrayList();
            Sequence boxMatches = boxRegex.findAll(substring, 0);
            Iterator it = boxMatches.iterator();
            while (it.hasNext()) {
                CharSequence charSequence = (CharSequence) ((kotlin.collections.AbstractList) ((MatchResult) it.next()).getGroupValues()).get(1);
                Sequence numberMatches = numberRegex.findAll(charSequence, 0);
                Sequence numbers = new TransformingSequence(numberMatches, new TextMatchMapper(11));
                List list = SequencesKt.toList(new FilteringSequence(numbers, true, new TextMatchMapper(12)));
                // group the numbers into chunks of four coordinates
                ArrayList arrayList3;
                if (list instanceof RandomAccess) {
                    int size = list.size();
                    // For example, 10 numbers give two full chunks plus one partial chunk of 2, so
                    // the capacity is 3.
                    int fullChunks = size / 4;
                    int partialChunk = size % 4 == 0 ? 0 : 1;
                    arrayList3 = new ArrayList(fullChunks + partialChunk);
                    // The i7 >= 0 test stops the loop if i7 += 4 ever overflows.
                    for (int i7 = 0; i7 >= 0 && i7 < size; i7 += 4) {
                        int i10 = size - i7;
                        if (4 <= i10) {
                            i10 = 4;
                        }
                        ArrayList arrayList5 = new ArrayList(i10);
                        for (int i11 = 0; i11 < i10; i11++) {
                            arrayList5.add(list.get(i11 + i7));
                        }
                        arrayList3.add(arrayList5);
                    }
                } else {
                    // For lists without fast indexed access, the same chunking comes from a
                    // windowed iterator with size 4, step 4 and partial windows kept, so both
                    // branches produce the same chunks.
                    arrayList3 = new ArrayList();
                    Iterator it3 = list.iterator();
                    Intrinsics.checkNotNullParameter(it3, "iterator");
                    Iterator windows;
                    if (!it3.hasNext()) {
                        windows = EmptyIterator.INSTANCE;
                    } else {
                        windows = SlidingWindowKt.windowedIterator(it3, 4, 4, true, false);
                    }
                    while (windows.hasNext()) {
                        arrayList3.add((List) windows.next());
                    }
                }
                Iterator it4 = arrayList3.iterator();
                while (it4.hasNext()) {
                    List list2 = (List) it4.next();
                    // A trailing chunk with fewer than four numbers is ignored, so stray numbers
                    // never make a box.
                    if (list2.size() == 4) {
                        int zero = NormRect.ZERO;
                        // coordinates are given on a 0..1000 scale
                        float x1 = ((Number) list2.get(0)).floatValue() / 1000.0f;
                        float y1 = ((Number) list2.get(1)).floatValue() / 1000.0f;
                        float x2 = ((Number) list2.get(2)).floatValue() / 1000.0f;
                        float y2 = ((Number) list2.get(3)).floatValue() / 1000.0f;
                        // Min and max reorder corners given in either order before clamping to
                        // 0..1. For example, 100, 200, 50, 400 give left 0.05, top 0.2, right 0.1
                        // and bottom 0.4.
                        float coerceIn = RangesKt.coerceIn(Math.min(x1, x2), 0.0f, 1.0f);
                        float coerceIn2 = RangesKt.coerceIn(Math.max(x1, x2), 0.0f, 1.0f);
                        float coerceIn3 = RangesKt.coerceIn(Math.min(y1, y2), 0.0f, 1.0f);
                        float coerceIn4 = RangesKt.coerceIn(Math.max(y1, y2), 0.0f, 1.0f);
                        NormRect normRect = new NormRect(coerceIn, coerceIn3, coerceIn2, coerceIn4);
                        // Boxes under 0.0015 wide or tall, which is 1.5 units on the 0..1000
                        // scale, are dropped. This also removes boxes that clamping collapsed,
                        // such as one lying wholly past the page edge.
                        if (coerceIn2 - coerceIn >= 0.0015f && coerceIn4 - coerceIn3 >= 0.0015f) {
                            arrayList2.add(normRect);
                        }
                    }
                }
            }
            // Boxes are sorted by the two keys from TextMatchMapper 13 and 14, then at most the
            // first eight are kept.
            List take = CollectionsKt.take(CollectionsKt.sortedWith(arrayList2, ComparisonsKt.compareBy(new TextMatchMapper(13), new TextMatchMapper(14))), 8);
            // Box markers are replaced with spaces before any text is read, so their coordinates
            // never appear in the text or the table.
            String replace = boxRegex.replace(substring, " ");
            TableContent tableContent = HtmlTextUtils.parseTable(replace);
            String str;
            if (tableContent != null) {
                // With a table, the text has one line per row joined by newlines, and the
                // translation input keeps the segment's trimmed markup instead of the flattened
                // text.
                str = CollectionsKt.joinToString(tableContent.rows, "\n", "", "", -1, "...", new TextMatchMapper(10));
            } else {
                str = HtmlTextUtils.htmlToText(replace, true);
            }
            // A segment is dropped only when it has neither text nor a box; a box-only region is
            // kept with empty text.
            if (str.length() != 0 || !take.isEmpty()) {
                arrayList.add(new OcrLine(lowerCase, str, take, tableContent, tableContent != null ? StringsKt.trim(replace).toString() : str));
            }
            i4 = i5;
        }
        return arrayList;
    }
}
