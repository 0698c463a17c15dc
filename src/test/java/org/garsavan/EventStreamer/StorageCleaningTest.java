/*
 * Prepares storage as a signed-out earlier session would leave it, then launches and checks the
 * start-up cleaning. Of two stored MineNorth notifications, only the one inside the time window
 * survives; of two plot images, only the old one is removed. notice() and plotKey() build entries
 * dated a given number of minutes back.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import b.b.k.w;

import com.codename1.impl.android.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.garsavan.EventStreamer.cache.CacheKeys;
import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.notifications.NotificationCache;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StorageCleaningTest extends AppTest {
    @Test
    public void startDropsNotificationsOutsideTheTimeWindowAndOldUnusedPlots() throws Exception {
        // the phone's storage as Ann's earlier use left it (she signed out; the time window is the default hour)
        d_2.o8(Robolectric.buildActivity(Activity.class).get());
        // Runs before any object is written, ahead of the stored settings and the notification
        // cache.
        CacheKeys.registerSerializers();
        UserSettings ann = new UserSettings();
        ann.setEmail(ANN);
        ann.setFavorites(new ArrayList<>(Arrays.asList("MineNorth", "MineSouth")));
        ann.setLastSelected("MineNorth");
        w.h().l("UserSettings", ann);
        NotificationCache cache = new NotificationCache("MineNorth");
        // 150 minutes old is outside the one-hour window, so this one is dropped; the 4-minute one
        // is kept.
        cache.addNotification(notice("N1005", 150, "Manual event, magnitude 1.1"));
        cache.addNotification(notice("N1001", 4, "Magnitude 1.8 event near Stope 12"));
        // 8 * 24 * 60 = 11520 minutes is eight days back. The N1005 plot is 150 minutes old and
        // stays, although its notification is dropped.
        String oldPlot = plotKey("N0907", 8 * 24 * 60), newPlot = plotKey("N1005", 150);
        w.h().l(oldPlot, "png");
        w.h().l(newPlot, "png");

        launch();
        waitFor("SignIn");
        List<String> kept = new ArrayList<>();
        for (EventNotification n : CacheStore.getNotificationsMap("MineNorth").values()) {
            kept.add(n.getMessage());
        }
        assertEquals(Arrays.asList("Magnitude 1.8 event near Stope 12"), kept);
        assertFalse(w.h().f(oldPlot));
        assertTrue(w.h().f(newPlot));
    }

    private static EventNotification notice(String event, int minutesAgo, String message) {
        EventNotification n = new EventNotification();
        n.setDatabaseName("MineNorth");
        n.setEventName(event);
        // Milliseconds times 1,000,000 give nanoseconds; the product stays well inside a long for
        // present-day times.
        n.setNotificationTime((System.currentTimeMillis() - minutesAgo * 60000L) * 1000000L);
        n.setMessage(message);
        return n;
    }

    /** The storage key of a plot image as the server names it: its 4th '_' part is the event time. */
    private static String plotKey(String event, int minutesAgo) {
        // SimpleDateFormat formats in the default time zone.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        // With time T this gives plot_MineNorth_<event>_T_T-main, so splitting at '_' puts T at
        // index 3.
        return "plot_MineNorth_" + event + "_" + time + "_" + time + "-main";
    }
}
