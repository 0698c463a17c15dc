/*
 * Serves the status of the user's last selected site through its registry cache. getSystemStatus
 * reloads only when the cache is empty or dirty, getFreshSystemStatus always asks the server, and
 * refreshAsync hands the fetch and the callback to ServerApi.
 */
package org.garsavan.EventStreamer.status;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.server.ServerApi;

public class SystemStatusManager {

    public static SystemStatus getSystemStatus() {
        String site = SettingsCache.getInstance().getUserSettings().getLastSelected();
        SystemStatusCache cache = SystemStatusCacheRegistry.INSTANCE.getCache(site);
        if (cache.isStatusMissing() || cache.isDirty()) {
            cache.loadFromStorage();
        }

        return cache.getStatus();
    }

    public static SystemStatus getFreshSystemStatus(boolean waitForUser) {
        String site = SettingsCache.getInstance().getUserSettings().getLastSelected();
        SystemStatusCache cache = SystemStatusCacheRegistry.INSTANCE.getCache(site);
        // getStatus returns the earlier status if this fetch fails or yields null.
        cache.fetchFromServer(waitForUser);

        return cache.getStatus();
    }

    public static void refreshAsync(Runnable runnable) {
        String site = SettingsCache.getInstance().getUserSettings().getLastSelected();
        ServerApi.fetchSystemStatusAsync(site, runnable);
    }
}
