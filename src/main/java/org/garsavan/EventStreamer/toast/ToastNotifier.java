package org.garsavan.EventStreamer.toast;

import b.b.g.g;

/**
 * Utility class for displaying toast notifications in the application.
 * This class provides methods to show temporary message notifications to the user.
 */
public class ToastNotifier {

    /**
     * Displays a toast notification with the specified message.
     * 
     * @param msg the message to display in the toast
     * @param delay if positive, the toast is shown after this delay; otherwise it is shown at once
     */
    public static void show(String msg, int delay) {
        g.d_2 status = g.g().f();
        status.q("NotificationToastBar");
        status.p("NotificationToastBarMessage");
        status.o(msg);
        // 4000 is applied whatever delay is passed. The delay only chooses between s with its
        // value and r, and zero counts as not positive.
        status.n(4000);
        if(delay > 0) {
            status.s(delay);
        } else {
            status.r();
        }
    }
}
