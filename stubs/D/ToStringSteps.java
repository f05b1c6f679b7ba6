// Stands in for the Kotlin data-class toString step R8 shares (D.ToStringSteps): appendLast ends toString.
package D;

public final class ToStringSteps {
    public static String appendLast(StringBuilder sb, int value, char last) { sb.append(value); sb.append(last); return sb.toString(); }
}
