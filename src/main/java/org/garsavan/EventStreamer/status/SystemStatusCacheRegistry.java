/*
 * Hands out one SystemStatusCache per site name, created on first request; a null or empty name
 * shares the cache for "unknown".
 */
package org.garsavan.EventStreamer.status;

import java.util.HashMap;
import java.util.Map;

public enum SystemStatusCacheRegistry {
    INSTANCE;

    private final Map<String, SystemStatusCache> statusCaches = new HashMap<>();

    public SystemStatusCache getCache(String site) {
        if (site == null || site.length() == 0) {
            site = "unknown";
        }

        if (statusCaches.get(site) == null) {
            SystemStatusCache cache = new SystemStatusCache(site);
            statusCaches.put(site, cache);
        }
        return statusCaches.get(site);
    }
}
