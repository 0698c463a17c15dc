/*
 * Sends push broadcasts while the app is up at SignIn and checks what reaches the push handler by
 * reading the "[PUSH]" lines in the captured output. Each send() broadcasts and then idles, so the
 * receiver has run before the next step. Messages post no system notification in this state.
 * Registration yields the prefixed key and its callback, and a registration error opens a dialog.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** PushReceiver while the app runs: messages and registration reach PushHandler. */
public class PushWhileRunningTest extends AppTest {
    private void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @Test
    public void messagesAndRegistrationReachPushHandler() throws Exception {
        StringBuffer log = captureOut();
        launch();
        waitFor("SignIn");
        String received = "[PUSH] Message received by the app: ";
        send(PushReceiverTest.push("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", "1").putExtra("message", "plain"));
        // Type 3 text is split at ';' and both parts are handed on, giving "first" and then
        // "second".
        send(PushReceiverTest.push("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", "3").putExtra("message", "first;second"));
        // Type 101 loses its leading count: "5 counted" is handed on as "counted".
        send(PushReceiverTest.push("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", "101").putExtra("message", "5 counted"));
        send(PushReceiverTest.push("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", "").putExtra("message", "untyped"));
        StringBuilder handed = new StringBuilder();
        // Collects the text after the received prefix of each matching line, joined by '|', so the
        // order in which messages were handed on is checked too.
        for (String line : log.toString().split("\n")) {
            if (line.startsWith(received)) {
                handed.append(line.substring(received.length())).append('|');
            }
        }
        assertEquals("plain|first|second|counted|untyped|", handed.toString());
        // With the app running, none of the four messages posts a notification.
        assertEquals(0, Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size());

        send(PushReceiverTest.push("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "KEY1"));
        assertEquals("cn1-gcm-KEY1", b.b.r.a_2.a()); // the push key, as the app registers it
        assertTrue(log.toString(), log.toString().contains("registeredForPush callback for: cn1-gcm-KEY1"));

        send(PushReceiverTest.push("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        waitDialog("Registration Error");
    }
}
