package org.garsavan.EventStreamer.util2;

import b.b.t.s;

public class PlotStyles {
    /**
     * Each call shows a new progress dialog.
     */
    public static s showProgress() {
        b.b.g.b_2 progress = new b.b.g.b_2();
        progress.O6(16777215);
        s dialog = progress.Q6();
        dialog.Zb(10000L);
        return dialog;
    }
}
