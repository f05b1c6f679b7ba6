/*
 * Holds a translation's lines, groups and source language. The two lists are kept in Object fields
 * and the getters cast them back to List. Because the constructor only accepts List values, those
 * casts cannot fail.
 */
package app.ocr;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationOutcome {
    public final Object lines;
    public final Object groups;
    public final String sourceLanguage;

    public TranslationOutcome(List<String> lines, List<TranslationGroup> groups, String sourceLanguage) {
        this.lines = lines;
        this.groups = groups;
        this.sourceLanguage = sourceLanguage;
    }

    public final List getLines() {
        return (List) this.lines;
    }

    public final List getGroups() {
        return (List) this.groups;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TranslationOutcome)) return false;
        TranslationOutcome that = (TranslationOutcome) other;
        // List.equals compares element by element in order, so the same lines in another order are
        // not equal.
        return this.lines.equals(that.lines) && this.groups.equals(that.groups) && Intrinsics.areEqual(this.sourceLanguage, that.sourceLanguage);
    }

    @Override
    public final int hashCode() {
        // With two empty lists and a null language: 1, then 31 * 1 + 1 = 32, then 31 * 32 + 0 =
        // 992.
        int result = lines.hashCode();
        result = 31 * result + groups.hashCode();
        result = 31 * result + (sourceLanguage != null ? sourceLanguage.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints both lists with their own toString, which includes every element.
        return "TranslationOutcome(lines=" + lines + ", groups=" + groups + ", sourceLanguage=" + sourceLanguage + ")";
    }
}
