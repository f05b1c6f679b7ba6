// Stands in for Compose's composite-key-hash update (l): stores the hash at the position the caller just read.
package D;

public final class m_2 {
    public static void l(int hash, J.p_2 composer, int value, u0.h_2 setter) {
        composer.a0(Integer.valueOf(value));
    }
}
