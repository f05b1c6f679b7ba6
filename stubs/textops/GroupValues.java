// Stands in for the group-values list of kotlin.text.MatcherMatchResult (textops.GroupValues): group i, or "" when it did not take part.
package textops;

import java.util.regex.Matcher;

public final class GroupValues extends kotlin.collections.AbstractList<String> {
    private final Matcher matcher;

    public GroupValues(Matcher matcher) { this.matcher = matcher; }
    @Override public int getSize() { return matcher.groupCount() + 1; }
    @Override public String get(int index) { String g = matcher.group(index); return g != null ? g : ""; }
}
