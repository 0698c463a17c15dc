/*
 * Static entry points that resolve an AccountEventCache through EventCacheRegistry, mostly for the
 * user's last selected account. They differ in how much work they do. getAccountEvents only reads,
 * refreshEvents loads when the cache is empty or dirty, and fetchEvents always queries the server.
 */
package org.garsavan.EventStreamer.event;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.settings.UserSettings;

import java.util.Collection;

public class EventsFacade {

    public static Collection<ServerEvent> getAccountEvents() {

        UserSettings settings = SettingsCache.getInstance().getUserSettings();
        return EventCacheRegistry.INSTANCE.getCache(settings.getLastSelected()).getEvents();

    }

    public static Collection<ServerEvent> refreshEvents() {

        UserSettings settings = SettingsCache.getInstance().getUserSettings();

        AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(settings.getLastSelected());
        // An account that has no events stays empty, so it is reloaded on every call.
        if (cache.isEmpty() || cache.isDirty())
            cache.load();

        return cache.getEvents();

    }

    public static Collection<ServerEvent> fetchEvents(boolean refresh) {

        UserSettings settings = SettingsCache.getInstance().getUserSettings();

        AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(settings.getLastSelected());
        cache.fetch(refresh);
        return cache.getEvents();

    }

    public static ServerEvent getEvent() {

        String accountId = GlobalEventCache.getInstance().getFirst();
        String eventId = GlobalEventCache.getInstance().getSecond();

        // An unknown account id creates a new empty cache, so the result is null rather than an
        // error.
        return EventCacheRegistry.INSTANCE.getCache(accountId).getEvent(eventId);

    }

    public static void markAllDirty() {

        UserSettings userSettings = SettingsCache.getInstance().getUserSettings();

        // Only favorites are marked; caches for other accounts keep their current flag.
        for (String favorite : userSettings.getFavorites()) {

            AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(favorite);
            cache.setDirty(true);
        }

    }

}
