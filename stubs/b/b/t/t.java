// Stand-in for the UI framework's Display (b.b.t.t): EDT, background tasks, modal waits, current form, properties, address book; host entry points.
package b.b.t;

import b.b.t.i1.a_2;
import b.b.t.i1.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

public class t {
    private static final t INSTANCE = new t();
    private static volatile boolean started;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    // queued or running EDT tasks, EDT tasks suspended in a modal wait, background work
    private final AtomicInteger pending = new AtomicInteger(), modal = new AtomicInteger(), busy = new AtomicInteger();
    private final Map<String, String> properties = new ConcurrentHashMap<>();
    private final List<b_2> errorHandlers = new CopyOnWriteArrayList<>();
    private final List<b.b.h.b_2> contacts = new CopyOnWriteArrayList<>();
    private final List<String> history = Collections.synchronizedList(new ArrayList<>());
    private volatile Thread edt;
    private volatile y current;

    public static t b0() {
        return INSTANCE;
    }

    public static boolean C0() {
        return started;
    }

    // host: starts the EDT once
    public static synchronized void init() {
        if (!started) {
            Thread thread = new Thread(() -> INSTANCE.pump(null), "EDT");
            thread.setDaemon(true);
            INSTANCE.edt = thread;
            thread.start();
            started = true;
        }
    }

    public boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    public void m(Runnable task) {
        pending.incrementAndGet();
        queue.add(task);
    }

    /**
     * Each task gets its own new thread, so tasks may run at the same time, whereas the
     * framework's Display runs background tasks one after another on a single background thread.
     */
    public void q1(Runnable task) {
        busy(1);
        new Thread(() -> {
            try {
                task.run();
            } finally {
                busy(-1);
            }
        }, "background").start();
    }

    // host: runs on the EDT and waits for the result (inline when already on the EDT)
    public <T> T callAndWait(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        if (isEdt()) {
            future.run();
        } else {
            m(future);
        }
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // host: waits (at most 20 s) until no EDT task runs outside a modal wait and no background work or timer is due
    public void waitIdle() {
        long end = System.currentTimeMillis() + 20000;
        for (int calm = 0; calm < 3 && !isEdt() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            calm = pending.get() <= modal.get() && busy.get() == 0 ? calm + 1 : 0;
        }
    }

    // host: background work (network, downloads, timers) tells the EDT's idle check that it starts (+1) or ends (-1)
    public void busy(int delta) {
        busy.addAndGet(delta);
    }

    // host: runs the task off the EDT while the EDT goes on with other work
    public void invokeAndBlock(Runnable task) {
        if (!isEdt()) {
            task.run();
            return;
        }
        AtomicBoolean done = new AtomicBoolean();
        RuntimeException[] failure = new RuntimeException[1];
        q1(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                failure[0] = e;
            } finally {
                done.set(true);
                m(() -> { });
            }
        });
        pump(done::get);
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    void pump(BooleanSupplier done) {
        if (done != null) {
            modal.incrementAndGet();
        }
        try {
            while (done == null || !done.getAsBoolean()) {
                Runnable task = queue.poll(20, TimeUnit.MILLISECONDS);
                if (task != null) {
                    run(task);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (done != null) {
                modal.decrementAndGet();
            }
        }
    }

    private void run(Runnable task) {
        try {
            task.run();
        } catch (Throwable e) {
            if (errorHandlers.isEmpty()) {
                e.printStackTrace();
            }
            for (b_2 handler : errorHandlers) {
                try {
                    handler.l(new a_2(e));
                } catch (Throwable again) {
                    again.printStackTrace();
                }
            }
        } finally {
            pending.decrementAndGet();
        }
    }

    void show(y form, boolean print) {
        current = form;
        if (print && form != null) {
            StringBuilder out = new StringBuilder();
            form.print(out, "");
            history.add(out.substring(3, out.indexOf("\n")));
            if (Boolean.getBoolean("es.print")) {
                System.out.print(out);
            }
        }
    }

    // host: `name "title"` of every form and dialog shown, oldest first
    public List<String> history() {
        return new ArrayList<>(history);
    }

    // host: the form is current or lies under the showing dialogs
    public boolean isShowing(y form) {
        for (y f = current; f != null; f = f instanceof s ? ((s) f).under : null) {
            if (f == form) {
                return true;
            }
        }
        return false;
    }

    public y M() {
        return current;
    }

    public boolean D0() {
        return false;
    }

    public boolean O0() {
        return false;
    }

    public void m1(Hashtable metaData, boolean noFallback) {
    }

    // the device's push deregistration: drops the stored push key, so that the next sign-in registers the device anew
    public void w() {
        b.b.k.v.i("push_key", null);
    }

    public void W0(boolean on) {
    }

    public void e(b_2 handler) {
        errorHandlers.add(handler);
    }

    public String f0() {
        // Always the Android platform code, whatever the host runs on.
        return "and";
    }

    public String h0(String key, String defaultValue) {
        return properties.getOrDefault(key, defaultValue);
    }

    public void y1(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    /**
     * A fixed 16 pixels per millimetre, whereas the framework's Display converts by the device's
     * density.
     */
    public int q(float mm) {
        return Math.round(mm * 16);
    }

    public L10N d0() {
        return new L10N();
    }

    public int R() {
        return 40;
    }

    public int U() {
        return 1080;
    }

    public int S() {
        return 1920;
    }

    public boolean v0() {
        return true;
    }

    /**
     * The flags are ignored and every added contact comes back as stored, whereas the framework's
     * Display fetches only the requested fields.
     */
    public b.b.h.b_2[] G(boolean withNumbers, boolean fullName, boolean picture, boolean numbers, boolean email, boolean address) {
        return contacts.toArray(new b.b.h.b_2[0]);
    }

    /**
     * The flag is ignored and every contact id is returned; in the framework's Display it limits
     * the result to contacts that have a phone number.
     */
    public String[] H(boolean withNumbers) {
        String[] ids = new String[contacts.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = contacts.get(i).f();
        }
        return ids;
    }

    // host: fills the device's address book
    public void addContact(String id, String name, String email) {
        contacts.add(new b.b.h.b_2(id, name, email));
    }

    // the localization manager: language and locale
    public static class L10N {
        public String f() {
            return "en";
        }

        public String g() {
            return "en_US";
        }
    }
}
