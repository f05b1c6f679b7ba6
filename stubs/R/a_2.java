// Stands in for Compose's ComposableLambdaImpl: a composable lambda with a group key; invoking it runs block in its own group.
package R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class a_2 implements Function2, Function3 {
    public final int key;
    /** A composable Function2(composer, changed) or Function3(receiver, composer, changed). */
    public Object block;

    public a_2(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        J.p_2 c = (J.p_2) composer;
        c.Q(key);
        Object result = ((Function2) block).invoke(composer, changed);
        c.p(false);
        return result;
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        J.p_2 c = (J.p_2) composer;
        c.Q(key);
        Object result = ((Function3) block).invoke(receiver, composer, changed);
        c.p(false);
        return result;
    }
}
