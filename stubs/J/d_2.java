// Stands in for Compose's Updater: Q(composer, setter, value) sets a property on the node being built; the recording composer keeps no layout properties.
package J;

public final class d_2 {
    public static void Q(p_2 composer, u0.h_2 setter, Object value) {
    }
}
