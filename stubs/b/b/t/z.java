// Stand-in for the UI framework's Graphics (b.b.t.z): keeps font and colour; drawing calls draw nothing.
package b.b.t;

public class z {
    private w font = new w();
    private int color;

    public w K() {
        return font;
    }

    public void f0(w font) {
        this.font = font;
    }

    public void e0(int color) {
        this.color = color;
    }

    public void t(String text, int x, int y) {
    }

    public void g(b0 image, int x, int y) {
    }
}
