package app.ocr2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TranslationUnit {
    public final List<Integer> indices;
    public final String translation;

    public TranslationUnit(List indices, String translation) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        this.indices = indices;
        this.translation = translation;
    }

    public final List getIndices() {
        return this.indices;
    }

    /**
     * Equality and hashing both use indices and translation.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationUnit)) {
            return false;
        }
        TranslationUnit translationUnit = (TranslationUnit) obj;
        if (Intrinsics.areEqual(this.indices, translationUnit.indices) && Intrinsics.areEqual(this.translation, translationUnit.translation)) {
            return true;
        }
        return false;
    }

    /**
     * Example: an indices hash of 2 and a translation hash of 5 give 5 + 2 * 31 = 67.
     */
    public final int hashCode() {
        return this.translation.hashCode() + (this.indices.hashCode() * 31);
    }

    public final String toString() {
        return "Unit(indices=" + this.indices + ", translation=" + this.translation + ")";
    }
}
