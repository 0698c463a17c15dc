/*
 * Drives the activity through pause and resume, stop and restart, and destroy. The same SignIn
 * form instance must stay current, and each return must add exactly one entry to history().
 * Destroy must reach the app's log.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.b.t.t;
import b.b.t.y;

import org.junit.Test;

/** The activity's lifecycle as Android drives it: pause/resume, stop/restart, destroy. */
public class LifecycleTest extends AppTest {
    @Test
    public void resumeShowsTheCurrentFormAgainAndStopDestroyReachTheApp() throws Exception {
        // Capture starts before launch, so the destroy message later printed is kept.
        StringBuffer log = captureOut();
        launch();
        y signIn = waitFor("SignIn");
        int shown = t.b0().history().size();

        activity.pause();
        idle();
        activity.resume();
        idle();
        assertSame(signIn, current());
        // One resume adds exactly one history entry: the form is shown again, not rebuilt.
        assertEquals(shown + 1, t.b0().history().size());

        // stop keeps the form in the app; after a restart the app shows it again instead of starting anew (Splash)
        activity.pause().stop();
        idle();
        activity.restart().start().resume();
        idle();
        assertSame(signIn, current());
        assertEquals(shown + 2, t.b0().history().size());
        // The added entry is SignIn's own, so no other form was shown on the way back.
        assertTrue(t.b0().history().get(shown + 1).startsWith("SignIn "));

        activity.pause().stop().destroy();
        idle();
        assertTrue(log.toString().contains("Destroying app\n"));
    }
}
