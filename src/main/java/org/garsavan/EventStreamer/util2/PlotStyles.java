package org.garsavan.EventStreamer.util2;

import b.b.t.s;

public class PlotStyles {
    /**
     * Each call starts from a new builder.
     */
    public static s defaultStyle() {
        b.b.g.b_2 styleBuilder = new b.b.g.b_2();
        styleBuilder.O6(16777215);
        s styleObject = styleBuilder.Q6();
        styleObject.Zb(10000L);
        return styleObject;
    }
}
