package org.garsavan.EventStreamer.cache;

import b.b.k.w;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.garsavan.EventStreamer.event.ServerEvent;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.garsavan.EventStreamer.timing.Duration;

/**
 * Static methods to fetch all data from files stored on device.
 */
public class CacheStore {

    /**
     * Get the stored last update time
     * @return last update time, or null if none is stored
     */
    public static Long getLastUpdate(String memorySuffix) {
        // Every getter here returns null both when w.h() is null and when nothing is stored, so
        // callers cannot tell the two cases apart.
        if (w.h() == null) {
            return null;
        }

        Object storedLastUpdate = w.h().k(CacheKeys.getMultiMapLastUpdateKey(memorySuffix));
        if (storedLastUpdate == null) {
            return null;
        }
        // Throws ClassCastException if the stored value is not a Long.
        return (Long) storedLastUpdate;
    }

    /**
     * Get list of notifications acknowledged by user
     * @return list of acknowledged notifications, or null if none is stored
     */
    public static List<String> getAcks(String memorySuffix) {
        System.err.println("Getting ack for: " + memorySuffix);
        if (w.h() == null) {
            return null;
        }

        Object storedAcks = w.h().k(CacheKeys.getEventNotificationsAckKey(memorySuffix));
        if (storedAcks == null) {
            return null;
        }

        // The cast checks only for ArrayList. Element types are not checked until the elements are
        // used.
        List<String> acks = (ArrayList<String>) storedAcks;
        System.err.println("acklist: " + acks);

        return acks;
    }

    public static Map<String, ServerEvent> getEventsMap(String memorySuffix) {
        if (w.h() == null) {
            return null;
        }

        Object storedMap = w.h().k(CacheKeys.getDbEventsKey(memorySuffix));
        if (storedMap == null) {
            return null;
        }

        // Copying into a TreeMap gives callers sorted keys and a map separate from the stored one.
        TreeMap<String, ServerEvent> map = new TreeMap<>();
        // Hashtable is itself a Map, so both branches copy the same way. A stored value that is
        // not a Map gives an empty map, not null.
        if (storedMap instanceof Hashtable) {
            map.putAll((Hashtable<String, ServerEvent>)storedMap);
        } else if (storedMap instanceof Map) {
            map.putAll((Map<String, ServerEvent>)storedMap);
        }

        return map;
    }

    public static Map<String, EventNotification> getNotificationsMap(String memorySuffix) {
        if (w.h() == null) {
            return null;
        }

        Object storedMap = w.h().k(CacheKeys.getEventNotificationsKey(memorySuffix));
        if (storedMap == null) {
            return null;
        }

        TreeMap<String, EventNotification> map = new TreeMap<>();
        if (storedMap instanceof Hashtable) {
            map.putAll((Hashtable<String, EventNotification>)storedMap);
        } else if (storedMap instanceof Map) {
            map.putAll((Map<String, EventNotification>)storedMap);
        }

        return map;
    }

    /**
     * @param site
     * @return true if the user settings were changed
     */
    public static boolean selectDatabase(String site) {
        // Throws NullPointerException if getUserSettings or getLastSelected returns null.
        UserSettings settings = SettingsCache.getInstance().getUserSettings();

        // the site is already the selected one
        if (settings.getLastSelected().equals(site)) {
            return false;
        }

        // only favorite sites can be selected
        if (!settings.isFavorite(site)) {
            return false;
        }

        // Reached only for a favorite site that is not already the last selected one.
        settings.setLastSelected(site);
        SettingsCache.getInstance().saveUserSettings();

        return true;
    }

    /**
     * Store the last update time, in milliseconds
     *
     * @param memorySuffix
     * @param lastUpdate
     */
    public static void setLastUpdate(String memorySuffix, Duration lastUpdate) {
        // Unlike the getters, this throws NullPointerException if w.h() returns null.
        w.h().l(CacheKeys.getMultiMapLastUpdateKey(memorySuffix), lastUpdate.toMillis());
    }
}
