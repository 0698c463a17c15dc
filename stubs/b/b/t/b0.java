// Stand-in for the UI framework's Image (b.b.t.b0): a size only; no pixels.
package b.b.t;

public class b0 {
    private final int width, height;

    protected b0(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * argb is ignored here; the framework fills the new image with it.
     */
    public static b0 j(int width, int height, int argb) {
        return new b0(width, height);
    }

    public z w() {
        return new z();
    }

    public int G() {
        return width;
    }

    public int x() {
        return height;
    }
}
