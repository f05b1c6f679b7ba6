// Stands in for Compose's Arrangement: a Start, c Top.
package s;

public final class m_2 {
    public static final d_2 a = new j_2(0);
    public static final d_2 c = new j_2(0);
}
