// Stand-in for the UI framework's UITimer (b.b.t.r1.g): runs its task on the EDT after ms (or every ms) while its form is current.
package b.b.t.r1;

import b.b.t.t;
import b.b.t.y;

import java.util.Timer;
import java.util.TimerTask;

public class g {
    private static final Timer TIMER = new Timer("UITimer", true);
    private final Runnable task;

    public g(Runnable task) {
        this.task = task;
    }

    public void b(int ms, boolean repeat, y form) {
        t d = t.b0();
        if (repeat) {
            TIMER.schedule(new TimerTask() {
                public void run() {
                    d.m(() -> {
                        if (d.M() == form) {
                            task.run();
                        }
                    });
                }
            }, ms, ms);
            return;
        }
        // a pending one-shot timer counts as work in progress for t.waitIdle
        d.busy(1);
        TIMER.schedule(new TimerTask() {
            public void run() {
                d.m(() -> {
                    if (d.M() == form) {
                        d.busy(-1);
                        task.run();
                    } else if (d.isShowing(form)) {
                        // a dialog covers the form: try again shortly
                        d.busy(-1);
                        b(100, false, form);
                    } else {
                        d.busy(-1);
                    }
                });
            }
        }, Math.max(ms, 0));
    }
}
