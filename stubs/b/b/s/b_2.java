// Stand-in for the framework's crash protection setup (b.b.s.b_2): does nothing.
package b.b.s;

public class b_2 {
    public static void b(boolean enable, int level) {
    }
}
