/*
 * Immutable pair of a text and a list of indices, compared and hashed by both fields.
 */
package app.ocr;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationGroup {
    public final List indices;
    public final String text;

    public TranslationGroup(List indices, String text) {
        // Fails before any field is set if text is null; indices gets no such check.
        Intrinsics.checkNotNullParameter(text, "text");
        this.indices = indices;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TranslationGroup)) return false;
        TranslationGroup that = (TranslationGroup) other;
        return Intrinsics.areEqual(this.indices, that.indices) && Intrinsics.areEqual(this.text, that.text);
    }

    @Override
    public final int hashCode() {
        // hashCode calls indices directly, so it needs indices non-null, while equals accepts null
        // through areEqual.
        int result = indices.hashCode();
        result = 31 * result + text.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "TranslationGroup(indices=" + indices + ", text=" + text + ")";
    }
}
