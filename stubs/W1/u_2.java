// Stands in for kotlin.jvm.internal.Reflection (minified W1.u_2); only its factory field is read.
package W1;

public final class u_2 {
    public static final Object a = new Object();
}
