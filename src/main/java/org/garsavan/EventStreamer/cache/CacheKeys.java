package org.garsavan.EventStreamer.cache;

import b.b.k.x;

import org.garsavan.EventStreamer.event.ServerEvent;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.garsavan.EventStreamer.status.SystemStatus;

/**
 * Constants for keys for caching data
 */
public class CacheKeys {

    /**
     * Register the classes used for key-value storage.
     */
    public static void registerSerializers() {
        // Each name is paired with a class. MobileServerSettings and SystemStatus return these
        // same names from b(), so the pairs must change together.
        x.M("MobileServerSettings", MobileServerSettings.class);
        x.M("UserSettings", UserSettings.class);
        x.M("EventFilter", FilterSettings.class);
        x.M("DbServerEvent", ServerEvent.class);
        x.M("EventNotification", EventNotification.class);
        x.M("SystemStatus", SystemStatus.class);
    }

    /**
     * Get key for caching database server events
     */
    public static String getDbEventsKey(String memorySuffix) {
        // No separator is added, so suffix A gives DbEventsA.
        return "DbEvents" + memorySuffix;
    }

    /**
     * Get key for caching a list of event notifications acknowledged
     */
    public static String getEventNotificationsAckKey(String memorySuffix) {
        return "EventNotificationsAck" + memorySuffix;
    }

    /**
     * Get key for caching event notifications
     */
    public static String getEventNotificationsKey(String memorySuffix) {
        return "EventNotifications" + memorySuffix;
    }

    /**
     * Get key for caching the last update time
     */
    public static String getMultiMapLastUpdateKey(String memorySuffix) {
        return "MultiMapLastUpdate" + memorySuffix;
    }

    /**
     * SystemStatusCache passes its site key as the suffix.
     */
    public static String getSystemStatusKey(String memorySuffix) {
        return "SystemStatus" + memorySuffix;
    }
}
