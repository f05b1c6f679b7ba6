/*
 * Pairs a translated string with the sorted indices of the OcrLines it covers. fromLines builds
 * the final list of these units from per-line translations plus optional multi-line groups. It
 * resolves the groups first, in the order given, then walks the lines once, so each unit appears
 * at its lowest index.
 */
package app.ocr2;

import app.ocr.TranslationGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TranslationUnit {
    public final List<Integer> indices;
    public final String translation;

    public TranslationUnit(List indices, String translation) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        this.indices = indices;
        this.translation = translation;
    }

    /**
     * One unit per accepted group, placed at its first line, and one per remaining line with its
     * own translation, in line order. A group is accepted when it names at least two lines, all in
     * range, none already taken by an earlier group and none a table (a table keeps its markup).
     */
    public static List<TranslationUnit> fromLines(List<OcrLine> lines, List translations, List groups) {
        int count = lines.size();
        // grouped marks lines already claimed by an accepted group; groupAt holds each group's
        // unit at that group's lowest line index.
        boolean[] grouped = new boolean[count];
        TranslationUnit[] groupAt = new TranslationUnit[count];
        for (Object item : groups) {
            TranslationGroup group = (TranslationGroup) item;
            ArrayList<Integer> indices = new ArrayList<>();
            boolean accepted = true;
            for (Object value : group.indices) {
                int index = ((Number) value).intValue();
                // Any bad index, including one repeated within the group, rejects the whole group.
                // Lines are marked only after acceptance, so a rejected group leaves its lines
                // free for later groups and for their own translations.
                if (index < 0 || index >= count || grouped[index] || indices.contains(index)
                        || lines.get(index).table != null) {
                    accepted = false;
                    break;
                }
                indices.add(index);
            }
            if (!accepted || indices.size() < 2) {
                continue;
            }
            // Sorting makes get(0) the lowest index, which is where the unit is placed.
            Collections.sort(indices);
            for (int index : indices) {
                grouped[index] = true;
            }
            groupAt[indices.get(0)] = new TranslationUnit(indices, group.text);
        }
        ArrayList<TranslationUnit> units = new ArrayList<>();
        // Example with four lines and groups [2, 1] then [1, 3]: the first is accepted as [1, 2]
        // and placed at index 1, and the second is rejected because 1 is taken. That gives units
        // for 0, for 1 and 2 together, and for 3. Covered lines other than a group's first add
        // nothing, and translations needs an entry at every ungrouped index.
        for (int index = 0; index < count; index++) {
            if (groupAt[index] != null) {
                units.add(groupAt[index]);
            } else if (!grouped[index]) {
                units.add(new TranslationUnit(Collections.singletonList(index), (String) translations.get(index)));
            }
        }
        return units;
    }

    public final List getIndices() {
        return this.indices;
    }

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

    public final int hashCode() {
        return this.translation.hashCode() + (this.indices.hashCode() * 31);
    }

    public final String toString() {
        return "Unit(indices=" + this.indices + ", translation=" + this.translation + ")";
    }
}
