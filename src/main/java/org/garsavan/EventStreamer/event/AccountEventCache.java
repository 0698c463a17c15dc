/*
 * Caches one account's server events keyed by id, starting in a TreeMap in descending key order.
 * load prefers the map stored in CacheStore and falls back to fetch when nothing is stored or the
 * dirty flag is set. fetch asks ServerApi for the configured time window and swaps in the returned
 * map. The last-update time lives in the field and is written through to CacheStore on every set.
 */
package org.garsavan.EventStreamer.event;

import b.b.k.w;
import org.garsavan.EventStreamer.cache.CacheKeys;
import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.timing.Stopwatch;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.server.ServerApi;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class AccountEventCache {

    private boolean dirty = false;
    private boolean plotDirty = false;
    private Duration lastUpdate = null;

    private final String accountId;

    /**
     * Not final because fetch replaces it with the map ServerApi returns, so the ordering then
     * depends on that map.
     */
    private Map<String, ServerEvent> events;

    public AccountEventCache(String accountId) {
        this.accountId = accountId;
        events = new TreeMap<>(Collections.reverseOrder());
    }

    public void clear() {
        events.clear();
    }

    public ServerEvent getEvent(String id) {
        return events.get(id);
    }

    public Collection<ServerEvent> getEvents() {
        return Collections.unmodifiableCollection(events.values());
    }

    public Duration getLastUpdate() {

        // Lazy read from CacheStore; the stored value is taken as milliseconds, and setLastUpdate
        // writes the same value back. The field stays null when nothing is stored.
        if (lastUpdate == null) {
            Long lastUpdateStore = CacheStore.getLastUpdate(accountId);
            if (lastUpdateStore != null) {
                setLastUpdate(Duration.ofMillis(lastUpdateStore));
            }
        }

        return lastUpdate;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isPlotDirty() {
        return plotDirty;
    }

    public boolean isEmpty() {
        return events.isEmpty();
    }

    public void load() {

        Map<String, ServerEvent> cachedEvents = CacheStore.getEventsMap(accountId);

        // The dirty flag wins over stored data: even when CacheStore has events, a dirty cache
        // goes to the server. Because fetch leaves dirty set when it gets no result, the next load
        // tries again.
        if (cachedEvents == null) {
            Logger.INSTANCE.print(accountId + " no stored events found, loading from server...");
            fetch(true);
        } else if (isDirty()) {
            Logger.INSTANCE.print(accountId + " Stored events found, but is dirty...");
            fetch(true);
        } else {
            clear();
            this.events.putAll(cachedEvents);
        }

        Long lastUpdateStore = CacheStore.getLastUpdate(accountId);
        if (lastUpdateStore != null) {
            setLastUpdate(Duration.ofMillis(lastUpdateStore));
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setPlotDirty(boolean plotDirty) {
        this.plotDirty = plotDirty;
    }

    public void setLastUpdate(Duration lastUpdate) {
        this.lastUpdate = lastUpdate;
        CacheStore.setLastUpdate(accountId, lastUpdate);
    }

    public void fetch(boolean refresh) {

        try {
            long lastUpdate;

            MobileServerSettings serverSettings = SettingsCache.getInstance().getServerSettings();
            FilterSettings filterSettings = SettingsCache.getInstance().getEventFilter();

            // The start is now minus getTimeWindow().getHours() hours, so a value of 24 means 24
            // hours back. Both bounds are nanoseconds since the epoch. This local does not change
            // the lastUpdate field.
            lastUpdate = Duration.now().minus(
                    Duration.ONE_HOUR.scale(filterSettings.getTimeWindow().getHours())).toNanos();
            long to = Duration.now().toNanos();
            

            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            Map<String, ServerEvent> newEvents = ServerApi.fetchEvents(accountId,lastUpdate, to, filterSettings,
                    serverSettings.getPlotWidth(), serverSettings.getPlotHeight(), refresh);
            // On a null result the method returns before clearing, which keeps the old events and
            // the dirty flag.
            if (newEvents == null) {
                return;
            }
            stopwatch.stop();

            Logger.INSTANCE.print(
                    accountId + " retrieving " + newEvents.size() + " events TOOK: " + stopwatch.formatElapsed());

            // Clearing empties the old map before the swap, so any view taken earlier from
            // getEvents now shows no events rather than the new ones.
            clear();
            setDirty(false);
            this.events = newEvents;
            w.h().l(CacheKeys.getDbEventsKey(accountId), events);

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.INSTANCE.error("Exception updating events cache", ex);
        }

    }

}
