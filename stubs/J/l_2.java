// Stands in for Compose's Composer.Companion: a is Composer.Empty, what rememberedValue gives where nothing is stored yet.
package J;

public final class l_2 {
    public static final W_2 a = new W_2();
}
