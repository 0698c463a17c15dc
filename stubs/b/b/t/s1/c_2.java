// Stand-in for the UI framework's RegexConstraint (b.b.t.s1.c_2): an e-mail pattern and its error message.
package b.b.t.s1;

import java.util.regex.Pattern;

public class c_2 {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Never shown; the framework's Validator displays it.
     */
    private final String message;

    private c_2(String message) {
        this.message = message;
    }

    public static c_2 c(String message) {
        return new c_2(message);
    }

    boolean isValid(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
