// Stands in for Compose's Modifier.Companion (the empty modifier).
package V;

public final class n_2 implements q, ui.Modifier, ui.UiModifier {
    public static final n_2 a = new n_2();
}
