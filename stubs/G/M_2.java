// Stands in for Material3's ColorScheme (ARGB colours as longs: a primary, b onPrimary, s onSurfaceVariant).
package G;

public final class M_2 {
    public final long a = 0xFF6750A4L;
    public final long b = 0xFFFFFFFFL;
    public final long s = 0xFF49454FL;
}
