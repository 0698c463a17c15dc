// Stand-in for the framework's StringUtil (b.b.u.m): replace all and tokenise.
package b.b.u;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class m {
    public static String a(String source, String pattern, String replace) {
        return source.replace(pattern, replace);
    }

    // splits at any of the separator characters; empty tokens are dropped
    public static List<String> d(String source, String separators) {
        List<String> tokens = new ArrayList<>();
        for (StringTokenizer t = new StringTokenizer(source, separators); t.hasMoreTokens();) {
            tokens.add(t.nextToken());
        }
        return tokens;
    }
}
