// Stands in for Compose's Alignment constants (m, n vertical: CenterVertically, Top; p horizontal: Start).
package V;

public final class b_2 {
    public static final b_2 m = new b_2();
    public static final b_2 n = new b_2();
    public static final b_2 p = new b_2();
}
