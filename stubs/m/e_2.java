// Stands in for Compose's animation helpers: l is tween(duration, delay, easing, defaults), c is animate(targetValue, spec, block, defaults) from 0.
package m;

import kotlin.jvm.functions.Function2;

public final class e_2 {
    public static m0_2 l(int durationMillis, int delayMillis, Object easing, int defaults) {
        return new m0_2();
    }

    /** No frame clock drives the text screen, so the animation lands at once: block(targetValue, 0). */
    public static Object c(float targetValue, m0_2 spec, Function2 block, int defaults) {
        block.invoke(targetValue, 0f);
        return kotlin.Unit.INSTANCE;
    }
}
