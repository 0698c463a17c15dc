// Stand-in for the UI framework's EncodedImage (b.b.t.v): keeps the encoded bytes (e.g. PNG) and the size.
package b.b.t;

public class v extends b0 {
    private final byte[] data;

    private v(byte[] data, int width, int height) {
        super(width, height);
        this.data = data;
    }

    public static v o0(byte[] data, int width, int height, boolean opaque) {
        return new v(data, width, height);
    }

    /**
     * Keeps no bytes and ignores the flag; the framework's EncodedImage stores the image as PNG or
     * JPEG.
     */
    public static v p0(b0 image, boolean jpeg) {
        return new v(null, image.G(), image.x());
    }

    // host: the encoded bytes (null for an image made from a drawn image)
    public byte[] getImageData() {
        return data;
    }
}
