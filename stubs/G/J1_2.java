// Stands in for Material3's Typography (j: bodyMedium).
package G;

public final class J1_2 {
    public final D0.K_2 j = new D0.K_2();
}
