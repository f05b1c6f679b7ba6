// Stands in for Compose's rowMeasurePolicy.
package s;

public final class T_2 {
    public static U_2 a(Object horizontalArrangement, Object verticalAlignment, J.p_2 composer, int changed) {
        return new U_2();
    }
}
