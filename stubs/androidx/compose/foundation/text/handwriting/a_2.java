// Stands in for foundation's StylusHandwritingKt: a vertical and b horizontal handwriting-bounds margins, in dp.
package androidx.compose.foundation.text.handwriting;

public final class a_2 {
    public static final float a = 40f;
    public static final float b = 10f;

    private a_2() {
    }
}
