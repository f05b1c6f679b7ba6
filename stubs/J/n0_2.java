// Stands in for Compose's PersistentCompositionLocalMap (the composer's current locals; none are provided here).
package J;

public final class n0_2 {
    public static final n0_2 a = new n0_2();
}
