// Stands in for the Kotlin data-class hashCode step R8 shares (hash.FloatHashMix): mix = (accumulated + hash(value)) * multiplier.
package hash;

public final class FloatHashMix {
    public static int mix(float value, int accumulated, int multiplier) { return (accumulated + Float.hashCode(value)) * multiplier; }
}
