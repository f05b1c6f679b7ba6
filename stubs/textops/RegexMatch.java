// Stands in for kotlin.text.MatcherMatchResult (textops.RegexMatch, field matcher): one match of a regex, each with its own Matcher.
package textops;

import java.util.regex.Matcher;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;

public final class RegexMatch implements MatchResult {
    public final Matcher matcher;
    private final CharSequence input;

    public RegexMatch(Matcher matcher, CharSequence input) { this.matcher = matcher; this.input = input; }

    // The first match at or after start, or null.
    public static RegexMatch find(java.util.regex.Pattern pattern, CharSequence input, int start) {
        Matcher m = pattern.matcher(input);
        return start <= input.length() && m.find(start) ? new RegexMatch(m, input) : null;
    }

    @Override public IntRange getRange() { return kotlin.ranges.RangesKt.until(matcher.start(), matcher.end()); }
    @Override public String getValue() { return matcher.group(); }
    @Override public java.util.List<String> getGroupValues() { return new GroupValues(matcher); }
    @Override public MatchGroupCollection getGroups() { throw new UnsupportedOperationException(); }
    @Override public MatchResult.Destructured getDestructured() { return new MatchResult.Destructured(this); }
    @Override public MatchResult next() {
        int end = matcher.end();
        return find(matcher.pattern(), input, end == matcher.start() ? end + 1 : end);
    }
}
