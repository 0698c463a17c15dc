/*
 * Checks the receiver with no activity running: each push broadcast updates one posted
 * notification, whose inbox lines and count grow with every pending message, and launching the app
 * hands the pending messages over and clears them. receive() is the common path: it broadcasts a
 * RECEIVE intent, drains the main looper so the queued receiver actually runs, and reads back
 * notification id 1. A second test checks that the boot broadcast starts the push service.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.garsavan.EventStreamer.cache.CacheStore;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** PushReceiver while the app is not running, with broadcasts delivered as Android delivers them. */
public class PushReceiverTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Package and category aim the broadcast at this app's receiver only; PushWhileRunningTest
     * reuses this builder.
     */
    static Intent push(String action) {
        return new Intent(action).addCategory("org.garsavan.EventStreamer").setPackage("org.garsavan.EventStreamer");
    }

    private Notification receive(String type, String message) {
        app.sendBroadcast(push("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", type).putExtra("message", message));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Every message reuses id 1, so each call returns the same notification rebuilt with all
        // the pending messages so far.
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void pushWhileNotRunningPostsNotificationThatOpensTheAppWhichReceivesIt() throws Exception {
        Notification n = receive("1", "Event N1001 M1.8");
        assertEquals("IMS Ticker", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Event N1001 M1.8", n.tickerText.toString());
        assertEquals("Event N1001 M1.8", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(EventStreamerStub.class.getName(),
                Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // more pending messages: one inbox line each, as a person reads it; type 4 carries "title;body", type 3 "text;payload"
        n = receive("4", "Alert;Big event");
        assertEquals("Alert", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Big event", n.tickerText.toString());
        // The type 3 text before ';' is what the notification shows; the part after it carries the
        // server notification built here, which the app stores once it is opened.
        n = receive("3", "Pit event near Ramp 2;PAYLOADENOTIFY" + server.notify("MineSouth", "Pit event near Ramp 2"));
        assertArrayEquals(new CharSequence[] {"Event N1001 M1.8", "Big event", "Pit event near Ramp 2"},
                n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        // Four messages are sent in this test, but the count is read after the third: three
        // pending, one inbox line each.
        assertEquals(3, n.number);
        // a message without a type is shown as it came
        assertEquals("Shift report ready", receive("", "Shift report ready").tickerText.toString());

        // opening the app hands them to it, oldest first, before Main is built; then they end
        StringBuffer log = captureOut();
        launch();
        waitFor("SignIn");
        String received = "[PUSH] Message received by the app: ";
        assertTrue(log.toString(), log.toString().contains(received + "Event N1001 M1.8\n" + received + "Alert;Big event\n"
                + received + "Pit event near Ramp 2\n"));
        // The messages are handed over while Main does not exist yet, hence the null state machine
        // line.
        assertTrue(log.toString().contains("[PUSH] State machine is null\n"));
        assertTrue(CacheStore.getNotificationsMap("MineSouth").values().stream()
                .anyMatch(e -> e.getMessage().equals("Pit event near Ramp 2")));
        activity.pause();
        // Once the app has taken the pending messages, the next push starts a new list, so the
        // count is back to 1.
        assertEquals(1, receive("1", "Event N1002").number);
    }

    @Test
    public void bootStartsPushNotificationService() {
        // Nothing has been started before the broadcast, so the service found afterwards must come
        // from the boot handling.
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushNotificationService.class.getName(),
                Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
