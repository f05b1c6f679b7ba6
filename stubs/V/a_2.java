// Stands in for Compose's ComposedModifierKt: d is materializeModifier, which hands the modifier back.
package V;

public final class a_2 {
    public static q d(J.p_2 composer, q modifier) {
        return modifier;
    }
}
