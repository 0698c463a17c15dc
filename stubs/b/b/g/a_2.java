// Stand-in for the UI framework's ImageViewer (b.b.g.a_2): shows an image or the selected image of a list model.
package b.b.g;

import b.b.t.b0;
import b.b.t.m1.g;
import b.b.t.n;

public class a_2 extends n {
    private b0 image;
    private g<b0> images;

    public void c7(g<b0> model) {
        images = model;
        image = null;
        if (model.h() > 0) {
            model.e(model.f());
        }
    }

    public void b7(b0 img) {
        image = img;
        images = null;
    }

    // host: how many images a person can swipe through
    public int getImageCount() {
        return images != null ? images.h() : image != null ? 1 : 0;
    }

    // host: the image a person sees now
    public b0 getImage() {
        return images != null && images.h() > 0 ? images.e(images.f()) : image;
    }
}
