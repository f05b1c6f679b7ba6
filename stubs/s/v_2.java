// Stands in for Compose's columnMeasurePolicy.
package s;

public final class v_2 {
    public static x_2 a(Object verticalArrangement, Object horizontalAlignment, J.p_2 composer, int changed) {
        return new x_2();
    }
}
