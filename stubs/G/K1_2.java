// Stands in for Material3's LocalTypography.
package G;

public final class K1_2 {
    public static final J.U0_2 a = new J.U0_2(new J1_2());
}
