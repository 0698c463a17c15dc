package org.garsavan.EventStreamer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** PushReceiver while the app is not running, with broadcasts delivered as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static Intent push(String action) {
        return new Intent(action).addCategory("org.garsavan.EventStreamer").setPackage("org.garsavan.EventStreamer");
    }

    private Notification receive(String type, String message) {
        app.sendBroadcast(push("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", type).putExtra("message", message));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void pushWhileNotRunningPostsNotificationThatOpensTheApp() {
        Notification n = receive("1", "Event N1001 M1.8");
        assertEquals("IMS Ticker", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Event N1001 M1.8", n.tickerText.toString());
        assertEquals("Event N1001 M1.8", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(EventStreamerStub.class.getName(),
                Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // a second pending message: one inbox line each; type 4 carries "title;body"
        n = receive("4", "Alert;Big event");
        assertEquals("Alert", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Big event", n.tickerText.toString());
        assertArrayEquals(new CharSequence[] {"Event N1001 M1.8", "Alert;Big event"},
                n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        assertEquals(2, n.number);
    }

    @Test
    public void bootStartsPushNotificationService() {
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushNotificationService.class.getName(),
                Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
