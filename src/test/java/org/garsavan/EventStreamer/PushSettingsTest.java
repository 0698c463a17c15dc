/*
 * Checks push registration and the settings switch for Ann. A REGISTRATION broadcast registers the
 * device key on the server. Each press of the push button removes or restores that key, flips its
 * icon and flips the stored flag. A registration error opens a dialog, and with the server
 * stopped, turning push off reports a connection error.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import b.b.k.w;
import b.b.t.n;

import java.util.Set;

import org.garsavan.EventStreamer.settings.UserSettings;
import org.junit.Test;

public class PushSettingsTest extends PushBase {
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    /**
     * Reads the flag from the object fetched under the "UserSettings" key, not from the screen.
     */
    private boolean storedPushEnabled() {
        return ((UserSettings) w.h().k("UserSettings")).isPushEnabled();
    }

    @Test
    public void registrationAndPushOnOff() throws Exception {
        signInToMain(ANN, ANN_PW);
        // the push service registers the device: the key is kept and registered for Ann on the server
        broadcast(new Intent(REGISTRATION).putExtra("registration_id", "dev-42"));
        // The server keeps the id with a "cn1-gcm-" prefix, so "dev-42" is stored as
        // "cn1-gcm-dev-42".
        assertEquals(Set.of("cn1-gcm-dev-42"), server.pushIds(ANN));
        assertTrue(storedPushEnabled());

        current().pressCommand("");
        waitFor("SettingsForm");
        n button = find("PushEnabledSpanButton");
        assertTrue(shows(button, "purple_dot.png"));
        press("PushEnabledSpanButton");
        assertEquals(Set.of(), server.pushIds(ANN));
        assertTrue(shows(button, "grey_dot2.png"));
        assertFalse(storedPushEnabled());
        press("PushEnabledSpanButton");
        assertEquals(Set.of("cn1-gcm-dev-42"), server.pushIds(ANN));
        assertTrue(shows(button, "purple_dot.png"));
        assertTrue(storedPushEnabled());

        broadcast(new Intent(REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertEquals("Error 0\nSERVICE_NOT_AVAILABLE", dialogBody("Registration Error"));
        answer("Registration Error", "");

        // the server out of reach: turning push off shows the failure
        server.stop();
        press("PushEnabledSpanButton");
        assertEquals("Unable to connect to the server, please try again.", dialogBody("Connection Error"));
    }
}
