// Stand-in for the UI framework's Font (b.b.t.w): fixed metrics; nothing is drawn.
package b.b.t;

public class w {
    /**
     * Fixed per-character width, unlike real fonts.
     */
    public int W(String text) {
        return 20 * text.length();
    }

    public int J() {
        return 40;
    }

    public int F() {
        return 8;
    }

    public int L() {
        return J();
    }
}
