/*
 * Holds one parsed region of a page: a label, display text, boxes, an optional parsed table and
 * the string to send for translation. The constructor derives boundingBox once as the union of all
 * boxes. getLineCount reports how many text lines or table rows the region spans. Equality and
 * hashing cover the five given fields; boundingBox is left out because it follows from boxes.
 */
package app.ocr2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class OcrLine {
    /**
     * Null when boxes is empty; otherwise the smallest rectangle that holds every box.
     */
    public final NormRect boundingBox;
    public final List<NormRect> boxes;
    public final String label;
    public final TableContent table;
    public final String text;
    public final String translationInput;

    /**
     * boxes and translationInput are null-checked and label may be null. text is unchecked, but
     * hashCode and getLineCount read it, so it must not be null.
     */
    public OcrLine(String label, String text, List boxes, TableContent tableContent, String translationInput) {
        Intrinsics.checkNotNullParameter(boxes, "boxes");
        Intrinsics.checkNotNullParameter(translationInput, "translationInput");
        this.label = label;
        this.text = text;
        this.boxes = boxes;
        this.table = tableContent;
        this.translationInput = translationInput;
        // bounding box is the union of all boxes
        Iterator it = boxes.iterator();
        Object firstOrNull;
        if (!it.hasNext()) {
            firstOrNull = null;
        } else {
            firstOrNull = it.next();
            while (it.hasNext()) {
                NormRect other = (NormRect) it.next();
                NormRect current = (NormRect) firstOrNull;
                // Each step widens the running box; for example (0.1, 0.2, 0.3, 0.4) with (0.2,
                // 0.1, 0.5, 0.3) gives (0.1, 0.1, 0.5, 0.4). Taking min and max keeps the edges
                // ordered, so NormRect's ordering check holds for every union built here.
                firstOrNull = new NormRect(Math.min(current.left, other.left), Math.min(current.top, other.top), Math.max(current.right, other.right), Math.max(current.bottom, other.bottom));
            }
        }
        this.boundingBox = (NormRect) firstOrNull;
    }

    public final List getBoxes() {
        return this.boxes;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Without a table this is the newline count plus one, so a, newline, b gives 2 and an empty
     * string gives 1. With a table it is the row count, raised to 1 when there are no rows.
     */
    public final int getLineCount() {
        TableContent tableContent = this.table;
        if (tableContent == null) {
            int i4 = 0;
            int i5 = 0;
            while (true) {
                String str = this.text;
                if (i4 < str.length()) {
                    if (str.charAt(i4) == '\n') {
                        i5++;
                    }
                    i4++;
                } else {
                    return i5 + 1;
                }
            }
        } else {
            int size = tableContent.rows.size();
            if (size < 1) {
                return 1;
            }
            return size;
        }
    }

    public final TableContent getTable() {
        return this.table;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrLine)) {
            return false;
        }
        OcrLine ocrLine = (OcrLine) obj;
        if (!Intrinsics.areEqual(this.label, ocrLine.label) || !Intrinsics.areEqual(this.text, ocrLine.text) || !Intrinsics.areEqual(this.boxes, ocrLine.boxes) || !Intrinsics.areEqual(this.table, ocrLine.table) || !Intrinsics.areEqual(this.translationInput, ocrLine.translationInput)) {
            return false;
        }
        return true;
    }

    public final String getTranslationInput() {
        return this.translationInput;
    }

    public final int hashCode() {
        int hashCode = (this.boxes.hashCode() + (this.text.hashCode() + (this.label == null ? 0 : this.label.hashCode()) * 31) * 31) * 31;
        TableContent tableContent = this.table;
        return this.translationInput.hashCode() + ((hashCode + (tableContent == null ? 0 : tableContent.rows.hashCode())) * 31);
    }

    public final String toString() {
        return "OcrLine(label=" + this.label + ", text=" + this.text + ", boxes=" + this.boxes + ", table=" + this.table + ", translationInput=" + this.translationInput + ")";
    }
}
