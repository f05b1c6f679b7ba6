// Stands in for Material3's IconButtonDefaults: a is its content padding, a(...) makes iconButtonColors.
package G;

public final class B_2 {
    public static final s.O_2 a = new s.O_2();

    public static A_2 a(long containerColor, long contentColor, J.p_2 composer) {
        return new A_2(containerColor, contentColor);
    }
}
