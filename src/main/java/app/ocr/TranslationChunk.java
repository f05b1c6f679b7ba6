/*
 * Immutable value for one chunk's translation: a map from int key to text, a list of groups, and a
 * source language that may be null. equals and hashCode cover all three fields.
 */
package app.ocr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

/** Translation result for one chunk. */
public final class TranslationChunk {
    /**
     * LinkedHashMap keeps insertion order, so iteration and toString follow the order in which
     * keys were added.
     */
    public final LinkedHashMap<Integer, String> lines;
    public final ArrayList<TranslationGroup> groups;
    public final String sourceLanguage;

    public TranslationChunk(LinkedHashMap lines, ArrayList groups, String sourceLanguage) {
        this.lines = lines;
        this.groups = groups;
        this.sourceLanguage = sourceLanguage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TranslationChunk)) return false;
        TranslationChunk that = (TranslationChunk) other;
        // lines and groups are called directly and so must be non-null; only sourceLanguage is
        // checked for null.
        return this.lines.equals(that.lines) && this.groups.equals(that.groups) && Intrinsics.areEqual(this.sourceLanguage, that.sourceLanguage);
    }

    @Override
    public final int hashCode() {
        int result = lines.hashCode();
        result = 31 * result + groups.hashCode();
        // A null language adds 0. For example, an empty map (hash 0), an empty list (hash 1) and
        // null give 31 * (31 * 0 + 1) + 0 = 31.
        result = 31 * result + (sourceLanguage != null ? sourceLanguage.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The printed label is ChunkTranslation, not the class name.
        return "ChunkTranslation(lines=" + lines + ", groups=" + groups + ", sourceLanguage=" + sourceLanguage + ")";
    }
}
