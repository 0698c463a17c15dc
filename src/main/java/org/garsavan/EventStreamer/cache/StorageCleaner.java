/*
 * Runs a storage clean-up in two steps. It first clears old notifications in each favorite site's
 * notification cache. It then deletes stored plot keys that no favorite site's events refer to and
 * whose parsed time is more than seven days back. Any exception in either step is caught and
 * logged, so the elapsed time is still printed.
 */
package org.garsavan.EventStreamer.cache;

import b.b.k.w;

import java.util.HashSet;
import java.util.Set;

import org.garsavan.EventStreamer.event.EventCacheRegistry;
import org.garsavan.EventStreamer.event.ServerEvent;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.notifications.NotificationCacheRegistry;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.timing.Stopwatch;

public class StorageCleaner implements Runnable {

    /**
     * Clean up storage
     * - clean notification caches of favorite sites
     * - delete old unused plots from storage
     */
    @Override
    public void run() {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();

        try {
            for (String site : SettingsCache.getInstance().getUserSettings().getFavorites()) {
                NotificationCacheRegistry.INSTANCE.getCache(site).clearOldNotifications();
            }


            // find plots
            clearOldPlots();
        } catch (Exception e) {
            Logger.INSTANCE.error("Error cleaning storage", e);

        }

        stopwatch.stop();
        Logger.INSTANCE.print("Storage cleaning took: " + stopwatch.formatElapsed());
    }

    private void clearOldPlots() {
        Set<String> storeKeys = new HashSet<>();
        // Only key names starting with "plot_" are candidates; returning early when there are none
        // skips loading the user settings and events.
        for (String key : w.h().j()) {
            if (key.startsWith("plot_")) {
                storeKeys.add(key);
            }
        }

        if (storeKeys.isEmpty())
            return;

        UserSettings userSettings = SettingsCache.getInstance().getUserSettings();

        // collect files for all favorite sites
        Set<String> usedKeys = new HashSet<>();
        // Plots referenced only by events of non-favorite sites are not collected here, so they
        // count as unused.
        for (String site : userSettings.getFavorites()) {
            for (ServerEvent event : EventCacheRegistry.INSTANCE.getCache(site).getEvents()) {
                for(String plotName : event.getPlotNames()) {
                    usedKeys.add(plotName);
                }
            }
        }

        // remove keys that are used from set
        storeKeys.removeAll(usedKeys);

        // remove keys older than 7 days
        for (String storeKey : storeKeys) {
            Duration imageTime = ServerEvent.EventFactory.parseImageTime(storeKey);

            // Keys whose time cannot be parsed are kept.
            if (imageTime == null) {
                continue;
            }

            // if sample date is older than 7 days, remove
            if (imageTime.isBefore(Duration.now().minus(Duration.ONE_DAY.scale(7)))) {
                Logger.INSTANCE.print(" Clearing old plot from storage: " + storeKey);
                w.h().d(storeKey);
            }
        }
    }
}
