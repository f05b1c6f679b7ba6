/*
 * Value pairing a laid-out text height in pixels with its line count, as returned by
 * TextMeasurer.measure. Equality and hashing cover both fields.
 */
package ink;

public final class FitMetrics {
    public final float height;
    public final int lineCount;

    public FitMetrics(float height, int lineCount) {
        this.height = height;
        this.lineCount = lineCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FitMetrics)) {
            return false;
        }
        FitMetrics other = (FitMetrics) o;
        // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(height, other.height) != 0) {
            return false;
        }
        return lineCount == other.lineCount;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(height) * 31;
        return Integer.hashCode(lineCount) + result;
    }

    @Override
    public final String toString() {
        return "FitMetrics(height=" + height + ", lineCount=" + lineCount + ")";
    }
}
