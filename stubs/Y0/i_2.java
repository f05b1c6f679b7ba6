// Stands in for minified Compose helpers gathered in Y0.i_2 (stringResource, Offset lerp and packing); each hands on to the Compose stand-ins.
package Y0;

public final class i_2 {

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
