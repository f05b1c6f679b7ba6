/*
 * Immutable pair of colour ints, background and foreground, compared and hashed by exact int
 * value, so colours that differ only in the high byte are distinct.
 */
package ink;

public final class SampledColors {
    public final int background;
    public final int foreground;

    public SampledColors(int background, int foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SampledColors)) {
            return false;
        }
        SampledColors sampledColors = (SampledColors) other;
        if (this.background != sampledColors.background) {
            return false;
        }
        return this.foreground == sampledColors.foreground;
    }

    @Override
    public final int hashCode() {
        // The hash is background * 31 + foreground, so swapping the two colours usually changes
        // it.
        return Integer.hashCode(this.foreground) + (Integer.hashCode(this.background) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SampledColors(background=");
        sb.append(this.background);
        sb.append(", foreground=");
        sb.append(this.foreground);
        sb.append(")");
        return sb.toString();
    }
}
