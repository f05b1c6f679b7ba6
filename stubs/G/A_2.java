// Stands in for Material3's IconButtonColors.
package G;

public final class A_2 {
    public A_2(long containerColor, long contentColor) {
    }
}
