/*
 * Keeps the latest SystemStatus for one site, stored under CacheKeys.getSystemStatusKey with that
 * site. loadFromStorage takes the stored object unless it is missing or the cache is marked dirty;
 * in either of those cases it fetches from ServerApi instead. A successful fetch or updateStatus
 * replaces the cached object, clears the dirty flag and writes the object back under the same key.
 */
package org.garsavan.EventStreamer.status;

import b.b.k.w;

import org.garsavan.EventStreamer.cache.CacheKeys;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.server.ServerApi;

public class SystemStatusCache {
    private SystemStatus cachedStatus = null;
    /**
     * Only changed through setDirty; it starts false, so a freshly created cache uses whatever is
     * stored.
     */
    private boolean dirty = false;
    private final String siteKey;

    public SystemStatusCache(final String siteKey) {
        this.siteKey = siteKey;
    }

    public SystemStatus getStatus() {
        return cachedStatus;
    }

    /**
     * Check if cache is dirty
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Check if cache is missing status object
     */
    public boolean isStatusMissing() {
        return cachedStatus == null;
    }

    /**
     * Load into cache from storage
     */
    public void loadFromStorage() {
        SystemStatus storedStatus = (SystemStatus)w.h().k(CacheKeys.getSystemStatusKey(siteKey));
        if (storedStatus == null) {
            Logger.INSTANCE.print("No stored system status found, loading from server...");

            // When the fetch yields null or throws, cachedStatus keeps its earlier value, which
            // may still be null.
            fetchFromServer(false);
        } else if (isDirty()) {
            Logger.INSTANCE.print("Stored system status found, but is dirty...");

            fetchFromServer(false);
        } else {
            this.cachedStatus = storedStatus;
        }
    }

    /**
     * Save cached status object to storage
     */
    public void saveToStorage() {
        w.h().l(CacheKeys.getSystemStatusKey(siteKey), cachedStatus);
    }

    /**
     * Mark cache as dirty
     * @param dirty
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void updateStatus(SystemStatus status) {
        try {
            // A null status is ignored, leaving both the cached object and the dirty flag
            // unchanged.
            if (status != null) {
                this.cachedStatus = status;
                setDirty(false);
                saveToStorage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.INSTANCE.error("Exception updating system status cache", e);
        }
    }

    public void fetchFromServer(boolean waitForUser) {
        try {
            SystemStatus updatedStatus = ServerApi.fetchSystemStatus(siteKey, waitForUser);
            if (updatedStatus != null) {
                this.cachedStatus = updatedStatus;

                // Exceptions are logged and not rethrown; if the save throws, the new status is
                // already cached and the dirty flag already cleared.
                setDirty(false);
                saveToStorage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.INSTANCE.error("Exception updating system status cache", e);
        }
    }
}
