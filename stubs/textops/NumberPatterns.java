// Stands in for kotlin.text.ScreenFloatValueRegEx (private in kotlin.text; textops.NumberPatterns.FLOAT): the pattern (from Double.valueOf's documentation) a float string must match before parsing.
package textops;

import kotlin.text.Regex;

public final class NumberPatterns {
    private static final String DIGITS = "(\\p{Digit}+)";
    private static final String HEX = "(\\p{XDigit}+)";
    private static final String EXP = "[eE][+-]?" + DIGITS;
    public static final Regex FLOAT = new Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|(((" + DIGITS + "(\\.)?(" + DIGITS + "?)(" + EXP + ")?)|(\\.(" + DIGITS + ")(" + EXP + ")?)|(((0[xX]" + HEX + "(\\.)?)|(0[xX]" + HEX + "?(\\.)" + HEX + "))[pP][+-]?" + DIGITS + "))[fFdD]?))[\\x00-\\x20]*");
}
