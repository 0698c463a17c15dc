/*
 * Checks ANN's Notifications tab: notifications of both databases, newest first. A tap
 * acknowledges one, makes its database current and returns to Events. A pull brings a new server
 * notification to the top and styles the acknowledged one apart. Notifications compare equal by
 * database and event.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.b.t.q;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.junit.Test;

public class NotificationsTabTest extends PushBase {
    @Test
    public void listsFromServerTapAcknowledgesAndPullRefetches() throws Exception {
        signInToMain(ANN, ANN_PW);
        swipe(3);
        assertEquals("Notifications", current().getText());
        // both databases' notifications of the last 24 hours, newest first
        List<String> shown = notifications();
        assertEquals(3, shown.size());
        assertTrue(shown.get(0).startsWith("Magnitude 1.8 event near Stope 12 | Sent: "));
        assertTrue(shown.get(1).startsWith("Blast recorded: magnitude 2.3 (22 triggers) | Sent: "));
        assertTrue(shown.get(2).startsWith("Blast near Bench 4 | Sent: "));
        // The text UIID marks the entry as not yet acknowledged.
        assertTrue(shown.get(2).endsWith(" | NotificationCenterText"));

        // a tap acknowledges it, makes its database current and shows the Events tab with that database's events
        notification(2).press();
        idle();
        waitFor("Main");
        // Index 0 is eventsTab in TabIdentifiers.
        assertEquals(0, tab());
        assertEquals("MineSouth", current().getText());
        assertEquals(Arrays.asList("m 1.2"), magnitudes());
        // Exactly one acknowledgement is kept for MineSouth.
        assertEquals(1, CacheStore.getAcks("MineSouth").size());

        // pull to refresh: the server's newer notification on top, the acknowledged one styled apart
        swipe(3);
        // The server gets a newer notification before the pull, so the refetch can show it on top.
        server.notify("MineNorth", "Rockburst reported near Stope 12");
        ((q) find("NotificationListInnerContainer")).pull();
        idle();
        waitFor("Main");
        shown = notifications();
        assertEquals(4, shown.size());
        assertTrue(shown.get(0).startsWith("Rockburst reported near Stope 12 | Sent: "));
        // The acknowledged entry moved from index 2 to 3 below the new one and now has
        // NotificationAckCenterText.
        assertTrue(shown.get(3).startsWith("Blast near Bench 4 | Sent: "));
        assertTrue(shown.get(3).endsWith(" | NotificationAckCenterText"));
        assertTrue(shown.get(0).endsWith(" | NotificationCenterText"));

        // a tap on a notification of the current database lists its events once
        notification(3).press();
        idle();
        waitFor("Main");
        // One m 1.2 entry, not two: tapping a notification for the database already current does
        // not add its events again.
        assertEquals(Arrays.asList("m 1.2"), magnitudes());

        // a notification is known by its database and event: a later one for it is the same hash key
        EventNotification stored = CacheStore.getNotificationsMap("MineSouth").values().iterator().next();
        EventNotification later = new EventNotification();
        later.setDatabaseName("MineSouth");
        later.setEventName(stored.getEventName());
        later.setMessage("Update: " + stored.getMessage());
        // The messages differ, yet the HashSet holds one, so equality rests on database and event
        // name.
        assertEquals(1, new HashSet<>(Arrays.asList(stored, later)).size());
    }
}
