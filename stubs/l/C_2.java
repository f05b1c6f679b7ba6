// Stands in for Compose's FlingCalculator: a(velocity) is flingInfo (a initial velocity, b distance, c duration ms).
package l;

public final class C_2 {
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    public final float friction;
    private final float physicalCoefficient;

    public C_2(float friction, float density) {
        this.friction = friction;
        this.physicalCoefficient = 9.80665f * 39.37f * density * 160f * 0.84f;
    }

    /**
     * Holds only the three values, unlike Compose's FlingInfo, which also gives position and
     * velocity at a time.
     */
    public static final class Info {
        public final float a;
        public final float b;
        public final long c;

        public Info(float initialVelocity, float distance, long duration) {
            this.a = initialVelocity;
            this.b = distance;
            this.c = duration;
        }
    }

    public Info a(float velocity) {
        double l = b_2.deceleration(velocity, friction * physicalCoefficient);
        double decelMinusOne = DECELERATION_RATE - 1.0;
        return new Info(velocity, (float) (friction * physicalCoefficient * Math.exp(DECELERATION_RATE / decelMinusOne * l)), (long) (1000.0 * Math.exp(l / decelMinusOne)));
    }
}
