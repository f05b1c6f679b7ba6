// Stands in for the Kotlin data-class hashCode/toString steps R8 shares (hashing.FloatHashMix): mix = (accumulated + hash(value)) * multiplier; appendLast ends toString.
package hashing;

public final class FloatHashMix {
    public static int mix(float value, int accumulated, int multiplier) { return (accumulated + Float.hashCode(value)) * multiplier; }
    public static String appendLast(StringBuilder sb, int value, char last) { sb.append(value); sb.append(last); return sb.toString(); }
}
