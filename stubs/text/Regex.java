// Stands in for kotlin.text.Regex under the name text.Regex (same type as textops.CompiledRegex); a = findAll, replace as in kotlin.text.Regex.
package text;

import kotlin.jvm.functions.Function1;
import textops.CompiledRegex;
import textops.RegexMatch;

public final class Regex extends CompiledRegex {
    public Regex(String regex) { super(regex, 0); }
    public Regex(String regex, int flags) { super(regex, flags); }

    // All matches from the start of input, found lazily.
    public static T1.h_2 a(Regex regex, CharSequence input) {
        return new T1.h_2(kotlin.sequences.SequencesKt.generateSequence(RegexMatch.find(regex.pattern, input, 0), (Function1<RegexMatch, RegexMatch>) m -> (RegexMatch) m.next()), null);
    }
    public String replace(CharSequence input, String replacement) { return pattern.matcher(input).replaceAll(replacement); }
    public String replace(CharSequence input, Function1 transform) {
        RegexMatch match = RegexMatch.find(pattern, input, 0);
        if (match == null) return input.toString();
        StringBuilder sb = new StringBuilder();
        int last = 0;
        for (; match != null; match = (RegexMatch) match.next()) {
            sb.append(input, last, match.matcher.start()).append((CharSequence) transform.invoke(match));
            last = match.matcher.end();
        }
        return sb.append(input, last, input.length()).toString();
    }
}
