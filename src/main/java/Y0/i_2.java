package Y0;

import app.ocr.TranslationGroup;
import app.ocr2.OcrLine;
import app.ocr2.TranslationUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the translation units of a page (m). The other members are Compose library helpers the
 * minified class carries beside it; each hands on to the Compose stand-ins.
 */
public final class i_2 {

    /**
     * One unit per accepted group, placed at its first line, and one per remaining line with its
     * own translation, in line order. A group is accepted when it names at least two lines, all in
     * range, none already taken by an earlier group and none a table (a table keeps its markup).
     */
    public static List<TranslationUnit> m(List<OcrLine> lines, List translations, List groups) {
        int count = lines.size();
        boolean[] grouped = new boolean[count];
        TranslationUnit[] groupAt = new TranslationUnit[count];
        for (Object item : groups) {
            TranslationGroup group = (TranslationGroup) item;
            ArrayList<Integer> indices = new ArrayList<>();
            boolean accepted = true;
            for (Object value : group.indices) {
                int index = ((Number) value).intValue();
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
            Collections.sort(indices);
            for (int index : indices) {
                grouped[index] = true;
            }
            groupAt[indices.get(0)] = new TranslationUnit(indices, group.text);
        }
        ArrayList<TranslationUnit> units = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            if (groupAt[index] != null) {
                units.add(groupAt[index]);
            } else if (!grouped[index]) {
                units.add(new TranslationUnit(Collections.singletonList(index), (String) translations.get(index)));
            }
        }
        return units;
    }

    /** Compose stringResource: the stand-in composition's string. */
    public static String H(int id, J.p_2 composer) {
        return compose.CompositionRoot.string(id);
    }

    /**
     * Compose Offset lerp of two packed offsets (its one caller, the zoom preview's per-frame
     * callback, hands the result on as an offset).
     */
    public static long z(long start, long stop, float fraction) {
        return b0.c_2.lerp(start, stop, fraction);
    }

    /** Compose Offset(x, y): both floats packed into one long, x high. */
    public static long i(float x, float y) {
        return b0.c_2.pack(x, y);
    }
}
