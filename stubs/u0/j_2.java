// Stands in for ComposeUiNode's Companion holder: c is the companion.
package u0;

public final class j_2 {
    public static final j_2 c = new j_2();
}
