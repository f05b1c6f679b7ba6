// Stands in for Compose's PaddingKt (k padding with defaults, f padding(PaddingValues), i padding(horizontal, vertical)); the recording composer keeps no modifiers.
package androidx.compose.foundation.layout;

public final class a_2 {
    public static V.q k(V.q modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }

    public static V.q f(V.q modifier, s.N_2 padding) {
        return modifier;
    }

    public static V.q i(V.q modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }
}
