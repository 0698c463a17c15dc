// Stand-in for the framework's Log (b.b.k.p): prints to standard output; sending the log does nothing.
package b.b.k;

public class p {
    public static final int k_2 = 1;

    public static void j(String message) {
        System.out.println(message);
    }

    public static void b(Throwable t) {
        System.out.println("Exception: " + t);
    }

    public static void m() {
    }

    /**
     * The level is ignored here; the framework's Log drops messages below it.
     */
    public static void p(int level) {
    }
}
