// Stand-in for the UI framework's FontImage (b.b.t.x): an icon glyph with a size; nothing is drawn.
package b.b.t;

public class x extends b0 {
    private final char icon;

    private x(char icon, int size) {
        super(size, size);
        this.icon = icon;
    }

    /**
     * The UIID is ignored; the framework's FontImage takes its style from it.
     */
    public static x j0(char icon, String uiid, float size) {
        return new x(icon, t.b0().q(size));
    }

    public static x h0(char icon, Style style) {
        return new x(icon, style.w().J());
    }

    public b0 V(int padX, int padY) {
        return b0.j(G() + 2 * padX, x() + 2 * padY, 0);
    }
}
