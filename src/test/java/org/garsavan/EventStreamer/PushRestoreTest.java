/*
 * Checks push handling after the app returns from the background with Ann signed in. A
 * current-format payload switches Main to the Notifications tab. A legacy payload first shows an
 * alert dialog; it then makes its database current, lists the message and stores it in the cache.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.b.t.n;
import b.b.t.q;

import org.garsavan.EventStreamer.cache.CacheStore;
import org.junit.Test;

public class PushRestoreTest extends PushBase {
    @Test
    public void afterRestoreOpensNotificationsAndLegacyAlerts() throws Exception {
        signInToMain(ANN, ANN_PW);
        // Visiting tab 3 and returning to tab 0 leaves Main away from Notifications, so tab()
        // being 3 afterwards proves the push moved it.
        swipe(3);
        swipe(0);
        // back from the background, a notification of another database opens the Notifications tab, which lists it
        activity.pause().stop();
        activity.restart().resume();
        idle();
        waitFor("Main");
        push("PAYLOADENOTIFY" + server.notify("MineSouth", "Blast near Bench 7"));
        waitFor("Main");
        assertEquals(3, tab());
        assertTrue(notifications().get(0).startsWith("Blast near Bench 7 | Sent: "));

        // a legacy notification: stored, alerted, its database made current, Main on the Notifications tab listing it
        swipe(0);
        push("PAYLOADOLD_ENOTIFY" + server.notify("MineSouth", "Blast near Bench 6"));
        assertEquals("Blast near Bench 6", dialogBody("Notification"));
        answer("Notification", "OK");
        waitFor("Main");
        assertEquals(3, tab());
        assertEquals("MineSouth", current().getText());
        assertTrue(notifications().get(0).startsWith("Blast near Bench 6 | Sent: "));
        // Only the MineSouth row of the database switcher may show the purple dot.
        for (n db : ((q) find("switchDatabasesInnerContainer")).getChildren()) {
            assertEquals(db.getText().equals("MineSouth"), shows(db, "purple_dot.png"));
        }
        assertTrue(CacheStore.getNotificationsMap("MineSouth").values().stream()
                .anyMatch(e -> e.getMessage().equals("Blast near Bench 6")));
    }
}
