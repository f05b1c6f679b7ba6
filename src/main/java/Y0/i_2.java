package Y0;

import app.ocr.TranslationGroup;
import app.ocr2.OcrLine;
import app.ocr2.TranslationUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the translation units of a page (m). The other members are Compose library helpers the
 * minified class carries beside it; they hand on to the Compose stand-in or do the plain packing.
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

    /** Compose stringResource: reads the string from the stand-in composition's context. */
    public static String H(int id, J.p_2 composer) {
        return compose.CompositionRoot.context.getString(id);
    }

    /** Compose lerp of two colours (packed with the sRGB ARGB in the high 32 bits), per channel. */
    public static long z(long start, long stop, float fraction) {
        int a = (int) (start >>> 32);
        int b = (int) (stop >>> 32);
        int argb = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (a >>> shift) & 0xFF;
            int to = (b >>> shift) & 0xFF;
            argb |= (Math.round(from + (to - from) * fraction) & 0xFF) << shift;
        }
        return ((long) argb) << 32;
    }

    /** Compose Offset(x, y): both floats' bits packed into one long, x high. */
    public static long i(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
