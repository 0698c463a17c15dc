/*
 * Holds back a notification alert while a form named Splash is in view. receive checks t.b0().D0()
 * first. When it is false and Splash is current, retryWhileSplash hands a re-check to a g object
 * through b(10, false, form). This repeats until the form changes or retryCount hits its limit;
 * then showAlert runs s.lc inside a Runnable passed to t.b0().m.
 */
package org.garsavan.EventStreamer.push.deferred;

import b.b.k.p;
import b.b.t.n;
import b.b.t.r1.g;
import b.b.t.s;
import b.b.t.t;
import b.b.t.y;

public class DeferredNotifier {

    private void showAlert(final String message) {
        t.b0().m(new Runnable() {
            @Override
            public void run() {
                s.lc("Notification", message, "OK", null);
            }
        });
    }

    /**
     * Counts retryWhileSplash calls for this instance and is never reset. The re-check after call
     * 1 through 49 may retry, and the one after call 50 shows the alert even if Splash is still
     * current.
     */
    private int retryCount = 0;

    private void retryWhileSplash(final String message) {
        p.j("Notification: splash is showing, waiting...");
        retryCount++;

        y form = t.b0().M();
        new g(new Runnable() {
            @Override
            public void run() {
                n currentForm = t.b0().M();
                // A null current form also ends the wait and shows the alert.
                if (currentForm != null && "Splash".equals(currentForm.C1()) && retryCount < 50) {
                    retryWhileSplash(message);
                } else {
                    showAlert(message);
                }
            }
        }).b(10, false, form);
    }

    public void receive(final String message) {
        if (!t.b0().D0()) {
            n currentForm = t.b0().M();
            if (currentForm != null && "Splash".equals(currentForm.C1())) {
                retryWhileSplash(message);
            } else {
                showAlert(message);
            }
        }
        // Runs in every case, including when D0() is true and no alert is shown.
        p.j("Pushed message received by the app: " + message);
    }

}
