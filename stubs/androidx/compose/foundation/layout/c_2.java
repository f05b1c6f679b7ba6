// Stands in for Compose's SizeKt (b fillMaxWidth(fraction)); the recording composer keeps no modifiers.
package androidx.compose.foundation.layout;

public final class c_2 {
    public static V.q b(V.q modifier, float fraction) {
        return modifier;
    }
}
