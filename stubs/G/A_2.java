// Stands in for Material3's IconButtonColors.
package G;

public final class A_2 {
    public final long a;
    public final long b;

    public A_2(long containerColor, long contentColor) {
        this.a = containerColor;
        this.b = contentColor;
    }
}
