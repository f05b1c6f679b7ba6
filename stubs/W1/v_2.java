// Stands in for kotlin.jvm.internal.ReflectionFactory.renderLambdaToString (minified W1.v_2.a); hands on to Reflection.
package W1;

public final class v_2 {
    public static String a(kotlin.jvm.internal.FunctionBase lambda) { return kotlin.jvm.internal.Reflection.renderLambdaToString(lambda); }
}
