// Stands in for Compose's rememberComposableLambda: one ComposableLambdaImpl per call position, its block updated each pass.
package R;

public final class f_2 {
    public static a_2 b(int key, Object block, J.p_2 composer) {
        Object value = composer.G();
        if (value == J.l_2.a) {
            value = new a_2(key, true, block);
            composer.a0(value);
        }
        a_2 lambda = (a_2) value;
        lambda.block = block;
        return lambda;
    }
}
