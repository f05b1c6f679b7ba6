/*
 * Turns markup text into plain text and pulls simple HTML tables out as rows of cells. htmlToText
 * runs a fixed pipeline: line breaks become newlines, tags become spaces, entities are decoded and
 * invisible characters removed. Each line is then trimmed, stripped of a leading Markdown heading
 * marker and whitespace-collapsed, and the non-empty lines are joined. parseTable looks only for
 * tr and td/th markup and returns null when no row yields cells. Both methods are stateless; the
 * regexes and entity map are built once in static fields.
 */
package app.ocr2;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.TextMatchMapper;

import kotlin.Pair;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class HtmlTextUtils {
    public static final Object htmlEntities;
    /**
     * Strips one to six # marks plus the whitespace after them at the start of a line. Seven #
     * followed by a space does not match and is kept.
     */
    public static final Regex headingRegex = new Regex("^#{1,6}\\s+");
    public static final Regex tagRegex = new Regex("<[^>]+>");
    /**
     * Lazy bodies stop each row and cell at the first closing tag, and [\s\S] lets contents span
     * newlines. Matching is case-sensitive, so uppercase TR or TD tags are not found.
     */
    public static final Regex tableRowRegex = new Regex("<tr[^>]*>([\\s\\S]*?)</tr>");
    public static final Regex tableCellRegex = new Regex("<t[dh][^>]*>([\\s\\S]*?)</t[dh]>");

    static {
        // mapOf keeps insertion order, and that order matters: &amp; is replaced last, so &amp;lt;
        // ends as the literal &lt; rather than <.
        htmlEntities = MapsKt.mapOf(new Pair("&lt;", "<"), new Pair("&gt;", ">"), new Pair("&quot;", "\""), new Pair("&#39;", "'"), new Pair("&apos;", "'"), new Pair("&nbsp;", " "), new Pair("&amp;", "&"));
    }

    /**
     * raw must be non-null. An empty or all-markup input yields an empty string, since every line
     * ends up empty and is dropped.
     */
    public static String htmlToText(String raw, boolean multiline) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Flags 66 are CASE_INSENSITIVE plus UNICODE_CASE, so <BR>, <br/> and <br /> all become
        // newlines. This must run before tag stripping, which would otherwise turn them into
        // spaces and lose the line structure.
        Pattern compile = Pattern.compile("<br\\s*/?>", 66);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String withBreaks = compile.matcher(raw).replaceAll("\n");
        Intrinsics.checkNotNullExpressionValue(withBreaks, "replaceAll(...)");
        // Each remaining tag becomes a space rather than nothing, so words on either side of a tag
        // stay apart; the extra spaces are collapsed later.
        String replace = tagRegex.replace(withBreaks, " ");
        Iterator<Map.Entry> it = ((Map) htmlEntities).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            replace = StringsKt.replace(replace, (String) entry.getKey(), (String) entry.getValue(), false);
        }
        // Only decimal references such as &#65; match; hex forms such as &#x41; are left as they
        // are.
        String replace2 = new Regex("&#(\\d+);").replace(replace, new TextMatchMapper(7));
        Intrinsics.checkNotNullParameter(replace2, "<this>");
        // Char 160 is the no-break space; any left in the text becomes a plain space so the later
        // trimming and collapsing treat it as whitespace.
        String replace3 = replace2.replace((char) 160, ' ');
        Intrinsics.checkNotNullExpressionValue(replace3, "replace(...)");
        // Zero-width space, zero-width non-joiner, zero-width joiner and the byte-order mark are
        // deleted outright.
        Pattern compile2 = Pattern.compile("[\\u200B-\\u200D\\uFEFF]");
        Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
        String cleaned = compile2.matcher(replace3).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(cleaned, "replaceAll(...)");
        // split into lines
        String valueOf = String.valueOf(new char[]{'\n'}[0]);
        // The split keeps empty pieces, including one after a final newline. They are dropped only
        // after trimming, so a, blank line, b ends as two lines.
        int indexOf = StringsKt.indexOf(cleaned, valueOf, 0, false);
        List lines;
        if (indexOf != -1) {
            ArrayList arrayList = new ArrayList(10);
            int i4 = 0;
            do {
                arrayList.add(cleaned.subSequence(i4, indexOf).toString());
                i4 = valueOf.length() + indexOf;
                indexOf = StringsKt.indexOf(cleaned, valueOf, i4, false);
            } while (indexOf != -1);
            arrayList.add(cleaned.subSequence(i4, cleaned.length()).toString());
            lines = arrayList;
        } else {
            lines = CollectionsKt.listOf(cleaned.toString());
        }
        Iterable<String> iterable = lines;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
        for (String str : iterable) {
            // Trimming first means an indented "  ## Title" still loses its heading marker and
            // becomes "Title".
            arrayList2.add(headingRegex.replace(StringsKt.trim(str).toString(), ""));
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            // Collapses spaces, tabs, vertical tabs and form feeds but not newlines, which were
            // already split out. For example, a then a tab and two spaces then b becomes "a b".
            Pattern compile3 = Pattern.compile("[ \\t\\x0B\\f]+");
            Intrinsics.checkNotNullExpressionValue(compile3, "compile(...)");
            String replaceAll = compile3.matcher(str2).replaceAll(" ");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            arrayList3.add(StringsKt.trim(replaceAll).toString());
        }
        // Both branches drop empty lines and differ only in the separator. With multiline false,
        // "x<br>y" yields "x y"; with true it yields x and y on two lines. The -1 limit means
        // nothing is truncated.
        if (multiline) {
            ArrayList arrayList4 = new ArrayList();
            for (Object obj2 : arrayList3) {
                if (((String) obj2).length() > 0) {
                    arrayList4.add(obj2);
                }
            }
            return CollectionsKt.joinToString(arrayList4, "\n", "", "", -1, "...", null);
        }
        ArrayList arrayList5 = new ArrayList();
        for (Object obj3 : arrayList3) {
            if (((String) obj3).length() > 0) {
                arrayList5.add(obj3);
            }
        }
        return CollectionsKt.joinToString(arrayList5, " ", "", "", -1, "...", null);
    }

    /**
     * The two substring checks are case-sensitive quick filters. A page with a table tag but no
     * matched row, or with rows whose cells are all filtered out, yields null rather than an empty
     * table, so a non-null result has at least one row.
     */
    public static TableContent parseTable(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        boolean hasTable = StringsKt.contains(raw, "<table", false);
        TableContent tableContent = null;
        if (hasTable && StringsKt.contains(raw, "<tr", false)) {
            ArrayList arrayList = new ArrayList();
            Sequence rowMatches = tableRowRegex.findAll(raw, 0);
            Iterator it = rowMatches.iterator();
            while (it.hasNext()) {
                // Group 1 is the row body between the tr tags, and cells are searched only inside
                // it, so cells outside any row are ignored.
                CharSequence group = (CharSequence) ((kotlin.collections.AbstractList) ((MatchResult) it.next()).getGroupValues()).get(1);
                Sequence cellMatches = tableCellRegex.findAll(group, 0);
                Sequence cells = new TransformingSequence(cellMatches, new TextMatchMapper(8));
                Collection row = SequencesKt.toList(new FilteringSequence(cells, true, new TextMatchMapper(9)));
                // Rows left with no cells are skipped rather than kept as empty rows.
                if (!row.isEmpty()) {
                    arrayList.add(row);
                }
            }
            if (arrayList.isEmpty()) {
                arrayList = null;
            }
            if (arrayList != null) {
                tableContent = new TableContent(arrayList);
            }
        }
        return tableContent;
    }
}
