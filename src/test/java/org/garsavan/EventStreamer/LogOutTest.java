/*
 * Signs ANN in and lets Android answer the push registration, so the server holds one key.
 * Confirming log out must then clear the stored login and push flag and empty the server's key
 * list. A second user signing in on the same device ends with no push key on the server.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import b.b.t.p1.k;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LogOutTest extends AccountTest {
    @Test
    public void confirmedLogOutClearsTheLoginAndDeregistersThePushKeyOnServerAndDevice() throws Exception {
        signIn(ANN, ANN_PW);
        // ANN has two databases, so the sign-in stops at SelectDatabasePlain first.
        waitFor("SelectDatabasePlain");
        press("showEventsButton");
        waitFor("Main");
        // Android answers the push registration the sign-in asked for
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-1"));
        idle();
        // The registration id reached the server once.
        assertEquals(1, server.pushIds(ANN).size());

        current().pressCommand("");
        waitFor("SettingsForm");
        assertTrue(stored().isPushEnabled());
        press("LogOutButton");
        assertEquals("Are you sure you want to log out now?", answered("Log Out", "OK"));
        waitFor("SignIn");
        assertFalse(stored().isLoggedIn());
        assertFalse(stored().isPushEnabled());
        assertTrue(server.pushIds(ANN).isEmpty());

        // another user signs in on this device: it registers anew, so the first user's push key goes to nobody
        type("email", BOB);
        type("password", BOB_PW);
        press("getStartedButton");
        waitFor("Main");
        // No registration answer follows BOB's sign-in, so the empty list shows the earlier key
        // was not moved to him.
        assertTrue(server.pushIds(BOB).isEmpty());
    }
}
