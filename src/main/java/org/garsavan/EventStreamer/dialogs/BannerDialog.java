package org.garsavan.EventStreamer.dialogs;

import b.b.t.g0;
import b.b.t.l1.a_2;
import b.b.t.l1.b_2;
import b.b.t.q;
import b.b.t.s;

/**
 * A banner dialog for displaying messages to the user.
 * The dialog can be configured with a title and message text.
 */
public class BannerDialog extends s {

    /**
     * Constructs a new BannerDialog with the specified title, message and dialog setting.
     * 
     * @param title the dialog title
     * @param text the message text to display
     * @param dialogType the dialog type set before the layout is set
     */
    public BannerDialog(String title, String text, int dialogType){
        super();

        // TimedBannerDialog always passes 4 here; other callers choose their own value.
        Ub(dialogType);
        D8(new a_2());
        Vb("BannerDialog");

        q cont = new q(new b_2(2));

        g0 l = new g0(text);
        l.j6("BannerDialogLabel");

        cont.N6(l);

        // ttl is created empty; the title string reaches the dialog only through fb, after gb.
        g0 ttl = new g0();
        ttl.j6("BannerDialogTitle");
        gb(ttl);
        fb(title);

        O6("Center", cont);

        Tb("South");
    }

}
