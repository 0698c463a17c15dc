/*
 * Runs everything in one EDT task after reaching SignIn. The user settings, the event filter and
 * the server settings are each edited through the cache, saved, fetched again and compared field
 * by field.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.filter.TimeWindow;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.junit.Test;

/** Settings saved through SettingsCache come back from storage: a save drops the in-memory copy, the next get reads the stored one. */
public class SettingsCacheTest extends AppTest {
    @Test
    public void savedSettingsComeBackFromStorage() throws Exception {
        launch();
        waitFor("SignIn");
        SettingsCache cache = SettingsCache.getInstance();
        edt(() -> {
            UserSettings us = cache.getUserSettings();
            us.setEmail(ANN);
            us.setPassword(ANN_PW);
            // Favorites go in unsorted, MineSouth before MineNorth, so the check below can show
            // that they are sorted on read.
            us.setFavorites(new ArrayList<>(Arrays.asList("MineSouth", "MineNorth")));
            us.setLastSelected("MineSouth");
            us.setPushEnabled(true);
            cache.saveUserSettings();
            UserSettings back = cache.getUserSettings();
            // A different instance proves that the values below were read back and not taken from
            // us.
            assertNotSame(us, back);
            assertEquals(ANN, back.getEmail());
            assertEquals(ANN_PW, back.getPassword());
            assertEquals(Arrays.asList("MineNorth", "MineSouth"), back.getFavorites()); // sorted when read
            assertEquals("MineSouth", back.getLastSelected());
            assertTrue(back.isPushEnabled());

            FilterSettings fs = cache.getEventFilter();
            fs.setTimeWindow(TimeWindow.SIX_HOURS);
            fs.setMinMagnitude(1.5);
            fs.setMinTriggers(7);
            fs.setBlasts(true);
            fs.setAuto(false);
            // View directions keep their given order, PLAN before EAST, unlike favorites.
            fs.setViewDirections(new ArrayList<>(Arrays.asList("PLAN", "EAST")));
            cache.saveEventFilter();
            FilterSettings filter = cache.getEventFilter();
            assertNotSame(fs, filter);
            assertEquals(TimeWindow.SIX_HOURS, filter.getTimeWindow());
            // Delta 0: 1.5 must come back exactly.
            assertEquals(1.5, filter.getMinMagnitude(), 0);
            assertEquals(7, filter.getMinTriggers());
            assertTrue(filter.isBlasts() && !filter.isAuto());
            assertEquals(Arrays.asList("PLAN", "EAST"), filter.getViewDirections());

            MobileServerSettings ms = cache.getServerSettings();
            // Plot size and the swipe hint flag belong to the server settings group, which
            // saveServerSettings stores on its own.
            ms.setPlotWidth(640);
            ms.setPlotHeight(480);
            ms.setSwipeHintShown(true);
            cache.saveServerSettings();
            MobileServerSettings server = cache.getServerSettings();
            assertNotSame(ms, server);
            assertEquals(640, server.getPlotWidth());
            assertEquals(480, server.getPlotHeight());
            assertTrue(server.isSwipeHintShown());
            // The lambda must return a value, because edt() hands back what the task returns;
            // there is nothing to return here, so it gives null.
            return null;
        });
    }
}
