/*
 * Sends each kind of push as ANN and checks its effect. A message without the PAYLOAD prefix
 * changes nothing, SERVICE shows a dialog, and ENOTIFY with broken JSON shows a problem dialog. A
 * valid ENOTIFY shows a toast and an entry on the Notifications tab, while its repeats are
 * dropped. CLEARSTORE leaves w.h().j() empty.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.b.k.w;
import b.b.t.t;

import org.json.JSONObject;
import org.junit.Test;

public class PushMessagesTest extends PushBase {
    @Test
    public void eachTagIsHandled() throws Exception {
        signInToMain(ANN, ANN_PW);
        // the Notifications tab, once shown, fetches again only when flagged
        swipe(3);
        swipe(0);
        // past the ten seconds after start in which a notification switches tabs instead of queueing a toast
        Thread.sleep(11000);
        int shown = t.b0().history().size();
        push("Welcome");
        // An unchanged history() size means nothing was shown.
        assertEquals("without PAYLOAD only logged", shown, t.b0().history().size());

        push("PAYLOADSERVICE restarted");
        // The body is the message with PAYLOAD removed and the SERVICE tag kept.
        assertEquals("SERVICE restarted", dialogBody("Notification-"));
        answer("Notification-", "OK");
        // The JSON is cut off after its first key, so parsing fails.
        push("PAYLOADENOTIFY{\"databaseName\":");
        assertEquals("Unable to parse JSON notification", dialogBody("Notification Problem"));
        answer("Notification Problem", "OK");

        // on the Events tab: stored and shown as a toast; a repeat (same time) or the same content later is dropped
        String json = server.notify("MineSouth", "Blast near Bench 6");
        push("PAYLOADENOTIFY" + json);
        waitToast("Blast near Bench 6");
        // Same notificationTime with a new message: the repeat case.
        JSONObject again = new JSONObject(json).put("message", "Bench%207");
        push("PAYLOADENOTIFY" + again);
        // A later notificationTime, sent with yet another message.
        long later = Long.parseLong(again.getString("notificationTime")) + 60000000000L;
        push("PAYLOADENOTIFY" + again.put("notificationTime", String.valueOf(later)).put("message", "Bench%208"));
        // Five seconds give the two later pushes time to have shown a toast had they not been
        // dropped.
        Thread.sleep(5000);
        assertEquals("Blast near Bench 6", b.b.g.g.g().getLastMessage());

        // the Notifications tab lists it, though not of the current database; shown, it is refreshed from the server
        swipe(3);
        assertTrue(notifications().get(0).startsWith("Blast near Bench 6 | Sent: "));
        push("PAYLOADENOTIFY" + server.notify("MineNorth", "Rockburst near Stope 12"));
        // waitFor follows because, with the tab shown, the push makes it refresh from the server.
        waitFor("Main");
        assertTrue(notifications().get(0).startsWith("Rockburst near Stope 12 | Sent: "));

        // Entries exist before CLEARSTORE, so the empty result afterward is its effect.
        assertTrue(w.h().j().length > 0);
        push("PAYLOADCLEARSTORE");
        assertEquals(0, w.h().j().length);
    }
}
