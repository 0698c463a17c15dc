/*
 * Base of the app tests. A static server is started once per JVM on port 443, and launch builds
 * the activity through Robolectric. The helpers then poll the current form, find components by
 * name and act on them. Every action is followed by idle(), which drains the Android main looper
 * and then waits on t.b0().waitIdle(), so assertions see the app's settled state. The sign-in
 * helpers chain launch, typing and pressing.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import b.b.g.d_2;
import b.b.t.a1;
import b.b.t.n;
import b.b.t.q;
import b.b.t.s;
import b.b.t.t;
import b.b.t.v;
import b.b.t.y;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import mobileserver.MobileServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the mobile-server stand-in and the app as Android starts it, and drives the app as a person would
 * (each test class runs in a JVM of its own, so every class starts the app afresh).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MobileServer server;
    protected static final String ANN = "ann.miner@acme.example", ANN_PW = "Rock2024";
    protected ActivityController<EventStreamerStub> activity;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new MobileServer(443);
            server.start();
        }
    }

    protected void launch() {
        // setup() takes the activity through create, start and resume, after which idle runs the
        // work they queued.
        activity = Robolectric.buildActivity(EventStreamerStub.class).setup();
        idle();
    }

    protected void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        t.b0().waitIdle();
    }

    protected <T> T edt(Callable<T> task) {
        return t.b0().callAndWait(task);
    }

    protected y current() {
        return t.b0().M();
    }

    /** Waits until the form or dialog with this name is current. */
    protected y waitFor(String name) throws InterruptedException {
        // At most 300 rounds of a 50 ms sleep plus an idle, so about 15 seconds or more. The loop
        // exits as soon as the named form is current, and the asserts after it report a timeout.
        for (int i = 0; i < 300 && (current() == null || !name.equals(current().C1())); i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("no form shown, waiting for " + name, current());
        assertEquals(name, current().C1());
        return current();
    }

    /** Waits for a dialog with this title and returns it. */
    protected s waitDialog(String title) throws InterruptedException {
        // Same bound as waitFor, but the current form must also be an s whose getText equals the
        // title.
        for (int i = 0; i < 300 && !(current() instanceof s && title.equals(current().getText())); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(title, current().getText());
        return (s) current();
    }

    /** What the app prints from now on (its log), kept as well as printed. */
    protected StringBuffer captureOut() {
        StringBuffer log = new StringBuffer();
        // Only println(String) is overridden, so print and the other println overloads are printed
        // but not kept. StringBuffer is synchronized, so lines printed from any thread append
        // whole.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                log.append(line).append('\n');
                super.println(line);
            }
        });
        return log;
    }

    /**
     * The cast is unchecked: a component of the wrong type fails with ClassCastException at the
     * caller's assignment, not here.
     */
    protected <T extends n> T find(String name) {
        @SuppressWarnings("unchecked")
        T found = (T) current().find(name);
        assertNotNull(name + " not on " + current().C1(), found);
        return found;
    }

    protected List<n> children(String container) {
        return ((q) find(container)).getChildren();
    }

    /** The Events tab's list. */
    protected List<d_2> events() {
        List<d_2> items = new ArrayList<>();
        for (n c : children("EventListInnerContainer")) {
            // Each child of EventListInnerContainer is cast to d_2, so any other kind of child
            // throws.
            items.add((d_2) c);
        }
        return items;
    }

    protected List<String> magnitudes() {
        List<String> m = new ArrayList<>();
        for (d_2 e : events()) {
            m.add(e.getLine(1));
        }
        return m;
    }

    protected void type(String name, String text) {
        a1 field = find(name);
        // r(text) runs through edt, and the lambda returns null only to satisfy Callable.
        edt(() -> { field.r(text); return null; });
    }

    protected void press(String name) {
        find(name).press();
        idle();
    }

    protected void answer(String title, String command) throws InterruptedException {
        waitDialog(title).press(command);
        idle();
    }

    /** Signs in and goes on to Main with the first (or only) database. */
    protected void signInToMain(String email, String password) throws Exception {
        signIn(email, password);
        // A user with more than one database stops at SelectDatabasePlain, where showEventsButton
        // is pressed to go on. A single-database user such as BOB reaches Main directly.
        for (int i = 0; i < 300 && !"Main".equals(current().C1()); i++) {
            if ("SelectDatabasePlain".equals(current().C1())) {
                press("showEventsButton");
            }
            Thread.sleep(50);
            idle();
        }
        waitFor("Main");
    }

    /** Whether the component shows this theme image. */
    protected static boolean shows(n c, String image) throws Exception {
        try (InputStream in = AppTest.class.getResourceAsStream("/" + image)) {
            // Compares the resource's bytes with the icon's image data, so only an exact
            // byte-for-byte match counts.
            return Arrays.equals(in.readAllBytes(), ((v) c.getIcon()).getImageData());
        }
    }

    /** Starts the app with nothing stored and signs in with these credentials. */
    protected void signIn(String email, String password) throws InterruptedException {
        // launch comes first, so SignIn is awaited on a freshly started activity.
        launch();
        waitFor("SignIn");
        type("email", email);
        type("password", password);
        press("getStartedButton");
    }
}
