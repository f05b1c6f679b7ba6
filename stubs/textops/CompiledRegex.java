// Stands in for kotlin.text.Regex as R8 left it (textops.CompiledRegex, field pattern = the compiled java.util.regex.Pattern).
package textops;

import java.util.regex.Pattern;

public class CompiledRegex {
    public final Pattern pattern;

    public CompiledRegex(String regex, int flags) { this.pattern = Pattern.compile(regex, flags); }
}
