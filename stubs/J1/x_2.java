// Stands in for kotlin.collections.MapsKt.mapOf(vararg pairs) (minified J1.x_2.f0); hands on to it.
package J1;

public final class x_2 {
    public static java.util.Map f0(kotlin.Pair... pairs) { return kotlin.collections.MapsKt.mapOf(pairs); }
}
