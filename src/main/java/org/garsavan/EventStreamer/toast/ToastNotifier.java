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
     * @param timeout if positive, the toast is shown through the delayed show call with this value; otherwise it is shown at once
     */
    public static void show(String msg, int timeout) {
        g.d_2 status = g.g().f();
        status.q("NotificationToastBar");
        status.p("NotificationToastBarMessage");
        status.o(msg);
        // 4000 is applied whatever timeout is passed. Timeout only chooses between s with its
        // value and r, and zero counts as not positive.
        status.n(4000);
        if(timeout > 0) {
            status.s(timeout);
        } else {
            status.r();
        }
    }
}
