// Stands in for the Kotlin data-class hashCode step R8 shares (util.HashMix.mix): (accumulated + hash(value)) * multiplier.
package util;

public final class HashMix {
    public static int mix(int value, int accumulated, int multiplier) { return (accumulated + Integer.hashCode(value)) * multiplier; }
}
