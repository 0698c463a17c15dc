/*
 * Builds one placeholder image and caches it in the enum singleton's field, so the first
 * successful call fixes its look for the rest of the run. createPlaceholder draws the theme's logo
 * and a "Loading..." caption onto the image from b0.j(width, height, 0), then keeps the result of
 * v.p0.
 */
package org.garsavan.EventStreamer.plot;

import b.b.t.b0;
import b.b.t.g0;
import b.b.t.n;
import b.b.t.r1.e_2;
import b.b.t.v;
import b.b.t.z;

import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.text.TextPainter;

public enum PlaceholderImage {
    INSTANCE;

    private b0 placeholder = null;

    public b0 createPlaceholder(final e_2 theme,
                                       final int width, final int height) {
        // Once set, the cached value is returned whatever theme, width and height are passed:
        // after a 300x200 build, a later 600x400 request still gets the 300x200 one.
        if (placeholder != null) {
            return placeholder;
        }

        try {
            // Load resources
            final n background = new g0("Temp", "LoadingLabel");
            final b0 logoImage = theme.o("LocDark96x96.png");

            final b0 image = b0.j(width, height, 0);
            final z graphics = image.w();
            graphics.f0(background.i2().w());
            graphics.e0(background.i2().v());
            // The logo's x is the middle minus half of logoImage.G(): width 300 and G() of 96 give
            // 150 - 48 = 102. Its y is one and a half logoImage.x() above the middle: height 200
            // and x() of 40 give 100 - 40 - 20 = 40.
            graphics.g(logoImage, (width / 2) - (logoImage.G() / 2),
                    (height / 2) - logoImage.x() - (logoImage.x() / 2));
            TextPainter.drawCentered(graphics, "Loading...", width / 2, (height / 2) + 10);

            placeholder = v.p0(image, false);
        } catch (Exception ex) {
            Logger.INSTANCE.error("Unable to create plot image place holder", ex);
        }

        return placeholder;
    }
}
