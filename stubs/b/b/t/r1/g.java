// Stand-in for the UI framework's UITimer (b.b.t.r1.g): runs its task on the EDT after ms (or every ms) while its form is current.
package b.b.t.r1;

import b.b.t.t;
import b.b.t.y;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class g {
    private static final Timer TIMER = new Timer("UITimer", true);
    private static final List<Runnable> REPEATING = new CopyOnWriteArrayList<>();
    private final Runnable task;

    public g(Runnable task) {
        this.task = task;
    }

    // host: fires every repeating timer now, as its period passing would
    public static void fireRepeating() {
        REPEATING.forEach(Runnable::run);
    }

    public void b(int ms, boolean repeat, y form) {
        t d = t.b0();
        if (repeat) {
            Runnable fire = () -> d.m(() -> {
                if (d.M() == form) {
                    task.run();
                }
            });
            REPEATING.add(fire);
            TIMER.schedule(new TimerTask() {
                public void run() {
                    fire.run();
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
