/*
 * Immutable value holding one text block: the original text, an optional translation and label,
 * its pixel boxes, a line count and an optional table. Equality covers all six fields, and the
 * hash folds them in the same order. Translation, label and table may be null, while original and
 * boxes are dereferenced directly.
 */
package app.translation;

import app.ocr2.PixelRect;
import app.ocr2.TableContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TranslationBlock {
    public final String original;
    public final String translation;
    public final String label;
    public final List<PixelRect> boxes;
    public final int lineCount;
    public final TableContent table;

    public TranslationBlock(String original, String translation, String label, List<PixelRect> boxes, int lineCount, TableContent table) {
        this.original = original;
        this.translation = translation;
        this.label = label;
        this.boxes = boxes;
        this.lineCount = lineCount;
        this.table = table;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslationBlock)) {
            return false;
        }
        TranslationBlock translationBlock = (TranslationBlock) other;
        // original and boxes are compared with equals on this instance, so a null in either throws
        // NullPointerException; the nullable fields use areEqual.
        if (!this.original.equals(translationBlock.original)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translation, translationBlock.translation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, translationBlock.label)) {
            return false;
        }
        if (!this.boxes.equals(translationBlock.boxes)) {
            return false;
        }
        if (this.lineCount != translationBlock.lineCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.table, translationBlock.table)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is added and the running total multiplied by 31; a null translation, label or
        // table contributes 0.
        int hash = this.original.hashCode() * 31;
        hash = ((this.translation == null ? 0 : this.translation.hashCode()) + hash) * 31;
        hash = ((this.label == null ? 0 : this.label.hashCode()) + hash) * 31;
        hash = (this.boxes.hashCode() + hash) * 31;
        int mixed = m.j_2.a(this.lineCount, hash, 31);
        TableContent table = this.table;
        // The table contributes through its rows only, so two blocks whose tables have equal rows
        // hash alike.
        return mixed + (table == null ? 0 : table.rows.hashCode());
    }

    @Override
    public final String toString() {
        return "TranslationBlock(original=" + this.original + ", translation=" + this.translation + ", label=" + this.label + ", boxes=" + this.boxes
                + ", lineCount=" + this.lineCount + ", table=" + this.table + ")";
    }
}
