/*
 * Helpers for the notification tests. push builds the c2dm RECEIVE intent a delivered push
 * carries, and broadcast sends it through the Robolectric application and idles, so the receiver's
 * work is done on return. swipe, tab, notifications and notification read the Tabs component and
 * the Notifications list. dialogBody and waitToast wait for what a push makes the app show.
 */
package org.garsavan.EventStreamer;

import android.content.Intent;

import b.b.g.e_2;
import b.b.t.n;
import b.b.t.p1.k;
import b.b.t.q;
import b.b.t.x0;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Steps the notification and push tests share: Ann signed in on MineNorth, pushes delivered as Android does. */
public abstract class PushBase extends AppTest {
    /** A push reaching the running app: the push service's c2dm RECEIVE broadcast to PushReceiver. */
    protected void push(String message) {
        // messageType "1" and the message text ride as extras on the intent.
        broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", "1").putExtra("message", message));
    }

    protected void broadcast(Intent intent) {
        // The intent gets the app's package as its category before it is sent.
        RuntimeEnvironment.getApplication().sendBroadcast(intent.addCategory("org.garsavan.EventStreamer"));
        idle();
    }

    protected void swipe(int tab) throws InterruptedException {
        ((x0) find("Tabs")).swipe(tab);
        idle();
        // Swiping keeps Main current, so waitFor confirms the app settled on it.
        waitFor("Main");
    }

    protected int tab() {
        return ((x0) find("Tabs")).C9();
    }

    /** The Notifications tab's entries: "message | Sent line | text UIID". */
    protected List<String> notifications() {
        List<String> shown = new ArrayList<>();
        for (n c : children("NotificationListInnerContainer")) {
            // Each entry gives its own text, its first child's text (the Sent line) and its text
            // UIID, joined by " | ".
            shown.add(c.getText() + " | " + ((q) c).getChildren().get(0).getText() + " | " + ((e_2) c).getTextUIID());
        }
        return shown;
    }

    protected n notification(int i) {
        return children("NotificationListInnerContainer").get(i);
    }

    /** The body text of the showing dialog with this title. */
    protected String dialogBody(String title) throws InterruptedException {
        return waitDialog(title).getChildren().get(0).getText();
    }

    /** Waits until the toast bar has shown this message. */
    protected void waitToast(String message) throws InterruptedException {
        // At most 200 polls of 50 ms, about 10 seconds, with no idle between them.
        for (int i = 0; i < 200 && !message.equals(b.b.g.g.g().getLastMessage()); i++) {
            Thread.sleep(50);
        }
        org.junit.Assert.assertEquals(message, b.b.g.g.g().getLastMessage());
    }

}
