// Stands in for Material3's LocalColorScheme.
package G;

public final class O_2 {
    public static final J.U0_2 a = new J.U0_2(new M_2());
}
