// Stands in for the Kotlin data-class toString step R8 shares (D.FloatHashMix): appendLast ends toString.
package D;

public final class FloatHashMix {
    public static String appendLast(StringBuilder sb, int value, char last) { sb.append(value); sb.append(last); return sb.toString(); }
}
