// Stand-in for the UI framework's Style (unnamed in the project; returned by n.i2()): font and foreground colour of a UIID.
package b.b.t;

public class Style {
    private final int color;

    Style(String uiid) {
        Object fg = b.b.t.n1.j.j().prop(uiid + ".fgColor");
        color = fg == null ? 0 : Integer.parseInt(fg.toString(), 16);
    }

    public w w() {
        return new w();
    }

    public int v() {
        return color;
    }
}
