package app.graphics;

import android.graphics.PorterDuff;

/**
 * Paint value helpers: equality of the int-coded blend modes, filter qualities, caps and joins,
 * the blend mode's PorterDuff form, and a packed color's ARGB int.
 */
public final class PaintValues {
    private PaintValues() {
    }

    /** Blend modes are equal. */
    public static boolean blendModesEqual(int a, int b) {
        return a == b;
    }

    /** Filter qualities are equal. */
    public static boolean filterQualitiesEqual(int a, int b) {
        return a == b;
    }

    /** Stroke caps are equal. */
    public static boolean strokeCapsEqual(int a, int b) {
        return a == b;
    }

    /** Stroke joins are equal. */
    public static boolean strokeJoinsEqual(int a, int b) {
        return a == b;
    }

    /**
     * The PorterDuff mode for a blend mode (0 clear ... 17 lighten, in BlendMode order); modes with
     * no PorterDuff form draw as source-over.
     */
    public static PorterDuff.Mode toPorterDuffMode(int blendMode) {
        switch (blendMode) {
            case 0: return PorterDuff.Mode.CLEAR;
            case 1: return PorterDuff.Mode.SRC;
            case 2: return PorterDuff.Mode.DST;
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 4: return PorterDuff.Mode.DST_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 6: return PorterDuff.Mode.DST_IN;
            case 7: return PorterDuff.Mode.SRC_OUT;
            case 8: return PorterDuff.Mode.DST_OUT;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 10: return PorterDuff.Mode.DST_ATOP;
            case 11: return PorterDuff.Mode.XOR;
            case 12: return PorterDuff.Mode.ADD;
            case 13: return PorterDuff.Mode.MULTIPLY;
            case 14: return PorterDuff.Mode.SCREEN;
            case 15: return PorterDuff.Mode.OVERLAY;
            case 16: return PorterDuff.Mode.DARKEN;
            case 17: return PorterDuff.Mode.LIGHTEN;
            default: return PorterDuff.Mode.SRC_OVER;
        }
    }

    /**
     * ARGB int of a packed color. An sRGB color keeps its ARGB in the high 32 bits; any other color
     * space keeps half-float red, green, blue in the top 48 bits, then 10-bit alpha and 6-bit space
     * id, and is read here as if it were sRGB.
     */
    public static int toArgb(long color) {
        if ((color & 0x3FL) == 0L) {
            return (int) (color >>> 32);
        }
        float red = halfToFloat((short) (color >>> 48));
        float green = halfToFloat((short) (color >>> 32));
        float blue = halfToFloat((short) (color >>> 16));
        float alpha = ((color >>> 6) & 0x3FF) / 1023.0f;
        return (channel(alpha) << 24) | (channel(red) << 16) | (channel(green) << 8) | channel(blue);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255.0f);
    }

    private static float halfToFloat(short half) {
        return android.util.Half.toFloat(half);
    }
}
