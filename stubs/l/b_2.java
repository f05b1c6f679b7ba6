// Stands in for Compose's AndroidFlingSpline: a(time) is flingPosition, giving its velocity coefficient (b).
package l;

public final class b_2 {
    private static final int SAMPLES = 100;
    private static final float[] POSITIONS = new float[SAMPLES + 1];

    static {
        float start = 0.5f;
        float end = 1.0f;
        float p1 = 0.35f * start;
        float p2 = 1.0f - end * (1.0f - 0.35f);
        float xMin = 0.0f;
        for (int i = 0; i < SAMPLES; i++) {
            float alpha = (float) i / SAMPLES;
            float xMax = 1.0f;
            float x;
            float coef;
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                float tx = coef * ((1.0f - x) * start + x * end) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            POSITIONS[i] = coef * ((1.0f - x) * p1 + x * p2) + x * x * x;
        }
        POSITIONS[SAMPLES] = 1.0f;
    }

    public final float b;

    public b_2(float velocityCoefficient) {
        this.b = velocityCoefficient;
    }

    /**
     * Gives only the velocity coefficient here, while Compose's flingPosition also returns a
     * distance coefficient (1 at or past the last sample).
     */
    public static b_2 a(float time) {
        int index = (int) (SAMPLES * time);
        float velocity = 0f;
        if (index < SAMPLES) {
            float tInf = (float) index / SAMPLES;
            float tSup = (float) (index + 1) / SAMPLES;
            float dInf = POSITIONS[index];
            float dSup = POSITIONS[index + 1];
            velocity = (dSup - dInf) / (tSup - tInf);
        }
        return new b_2(velocity);
    }

    /** ln of the spline deceleration for a velocity at a friction. */
    static double deceleration(float velocity, float friction) {
        return Math.log(0.35f * Math.abs(velocity) / friction);
    }
}
