// Stands in for Compose's VectorizedFiniteAnimationSpec: b duration (ns), e velocity, g value at a play time, j end velocity.
package m;

public interface r0 {
    long b(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 e(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 g(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 j(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);
}
