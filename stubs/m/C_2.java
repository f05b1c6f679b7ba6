// Stands in for Compose's FloatAnimationSpec: b value and c velocity at a play time (ns), d duration (ns), e end velocity.
package m;

public interface C_2 {
    float b(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float c(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long d(float initialValue, float targetValue, float initialVelocity);

    float e(float initialValue, float targetValue, float initialVelocity);
}
