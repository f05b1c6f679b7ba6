// Stands in for the minified holder of kotlin.Unit.INSTANCE (I1.n_2.a); hands on to kotlin.Unit.
package I1;

public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
