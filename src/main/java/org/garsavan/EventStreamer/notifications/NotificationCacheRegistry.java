/*
 * Holds one NotificationCache per database name in a single shared enum instance, creating and
 * loading each cache on first request. refreshFromServer fetches every notification inside the
 * configured time window, splits them by database and replaces each affected cache wholesale. It
 * then marks the last-selected database's cache as no longer dirty.
 */
package org.garsavan.EventStreamer.notifications;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.timing.Stopwatch;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.server.ServerApi;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public enum NotificationCacheRegistry {

  INSTANCE;
  private final Map<String, NotificationCache> caches = new HashMap<String, NotificationCache>();

  public NotificationCache getCache(String databaseName) {
    // Null and empty names share the "unknown" cache, so notifications whose database name is null
    // end up there.
    if ((databaseName == null) || (databaseName.length() == 0)) {
      databaseName = "unknown";
    }
    NotificationCache cache = caches.get(databaseName);
    if (cache == null) {
      cache = new NotificationCache(databaseName);
      cache.load();
      caches.put(databaseName, cache);
    }

    return caches.get(databaseName);
  }

  public void refreshFromServer(boolean showWait) {
    try {
      FilterSettings filterSettings = SettingsCache.getInstance().getEventFilter();
      // The window runs from now minus the filter's hours up to now, in nanoseconds; with 6 hours
      // it spans the last 6 hours. Duration.now() is called separately for each bound.
      long earliest = Duration.now().minus(Duration.ONE_HOUR.scale(filterSettings.getTimeWindow().getHours())).toNanos();
      long latest = Duration.now().toNanos();
      Stopwatch swRetrieve = new Stopwatch();
      swRetrieve.start();
      Map<String, EventNotification> notifications = ServerApi.fetchNotifications(earliest, latest, showWait);
      // A null result returns before any cache is replaced or any dirty flag is changed.
      if (notifications == null) {
        return;
      }
      swRetrieve.stop();
      Logger.INSTANCE.print(" retrieving " + notifications.size() + " notifications TOOK: " + swRetrieve.formatElapsed());

      // Each database gets a fresh TreeMap of its notifications. Databases with nothing in the
      // server result never enter this map, so their caches keep their old contents.
      Map<String, Map<String, EventNotification>> cacheMap = new HashMap<String, Map<String, EventNotification>>();
      for (String key : notifications.keySet()) {
        EventNotification notification = notifications.get(key);
        if (!cacheMap.containsKey(notification.getDatabaseName())) {
          Map<String, EventNotification> sessionNotifications = new TreeMap();
          cacheMap.put(notification.getDatabaseName(), sessionNotifications);
        }
        cacheMap.get(notification.getDatabaseName()).put(key, notification);
      }

      for (String key : cacheMap.keySet()) {
        Map<String, EventNotification> databaseNotifications = cacheMap.get(key);
        NotificationCache cache = getCache(key);
        cache.replaceNotifications(databaseNotifications);
      }
      // mark the current user's notification cache as refreshed
      NotificationCache currentCache = getCache(SettingsCache.getInstance().getUserSettings().getLastSelected());
      currentCache.setDirty(false);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.INSTANCE.error("Exception updating events cache",
          e);
    }
  }
}
