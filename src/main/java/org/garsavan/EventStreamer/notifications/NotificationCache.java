/*
 * Keeps, for one database, an in-memory map of notifications keyed by getUniqueKey and a list of
 * acknowledged keys, and persists each through w.h().l under keys from CacheKeys. load merges
 * stored state in, while addNotification, clearOldNotifications and replaceNotifications change
 * the map and save it. Acknowledgements refer to notifications only by key and are pruned when
 * their notification leaves the map.
 */
package org.garsavan.EventStreamer.notifications;

import b.b.k.w;

import org.garsavan.EventStreamer.cache.CacheKeys;
import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NotificationCache {

  private final String databaseName;
  private Map<String, EventNotification> notifications;
  private List<String> acknowledgements;
  // Dirty means "refresh from the server": a new cache is, so the Notifications tab fetches on first show.
  private boolean dirty = true;

  public NotificationCache(String _databaseName) {
    databaseName = _databaseName;
    // Uses the reverse of the keys' natural order, so getNotifications lists "db:b" before "db:a".
    notifications = new TreeMap(Collections.reverseOrder());
    acknowledgements = new ArrayList<String>();
  }

  /**
   * Neither deduplicates nor saves: adding the same notification twice stores its key twice, and
   * the change reaches storage only with the next saveAcknowledgements.
   */
  public void addAcknowledgement(EventNotification notification) {
    acknowledgements.add(notification.getUniqueKey());
  }

  public void addNotification(EventNotification notification) {
    // An empty map triggers load first, so stored entries are merged before the put. A stored
    // entry with the same key is then overwritten by the new one, and the whole map is saved on
    // every add.
    if (notifications.isEmpty()) {
      load();
    }
    notifications.put(notification.getUniqueKey(), notification);
    saveNotifications();
  }

  /**
   * Clears memory only; nothing is saved here.
   */
  public void clearNotifications() {
    notifications.clear();
  }

  public void clearOldNotifications() {
    Logger.INSTANCE.print("Clearing old notifications for: " + databaseName);
    FilterSettings filterSettings = SettingsCache.getInstance().getEventFilter();

    try {
      // Keys are collected first and removed after the loop, because removing from the map while
      // iterating its values view would throw ConcurrentModificationException.
      Set<String> notificationsToRemove = new HashSet<String>();
      for (EventNotification notification : getNotifications()) {
        Duration notificationTime = Duration.ofNanos(notification.getNotificationTime());
        // The cutoff is now minus the filter's time window in hours. With a 24-hour window, a
        // notification from 25 hours ago is removed and one from 23 hours ago stays.
        if (notificationTime.isBefore(Duration.now().minus(Duration.ONE_HOUR.scale(filterSettings.getTimeWindow().getHours())))) {
          Logger.INSTANCE.print(" Removing notification: " + notification.getUniqueKey());
          notificationsToRemove.add(notification.getUniqueKey());
        }
      }
      if (notificationsToRemove.size() > 0) {
        notifications.keySet().removeAll(notificationsToRemove);
        saveNotifications();
        Logger.INSTANCE.print(" Number of notification removed: " + databaseName + " " + notificationsToRemove.size() + ", remaining: " + notifications.keySet().size());
      }
    } catch (Exception e) {
      Logger.INSTANCE.error(" Exception clearing notifications: " + databaseName, e);
    }

    // remove any pending acknowledgements that are not cached atm
    try {
      // Runs after the first block, so acknowledgements for notifications just removed go too. Its
      // own try lets this pruning run even if the first block failed.
      Set<String> acksToRemove = new HashSet<String>();
      for (String ack : acknowledgements) {
        if (!notifications.containsKey(ack)) {
          acksToRemove.add(ack);
        }
      }
      if (acksToRemove.size() > 0) {
        // List.removeAll drops every copy of a key, including duplicates added by
        // addAcknowledgement.
        acknowledgements.removeAll(acksToRemove);
        saveAcknowledgements();
        Logger.INSTANCE.print(" Number of notification acknowledgements removed: " + databaseName + " " + acksToRemove.size());
      }
    } catch (Exception e) {
      Logger.INSTANCE.error(" Exception clearing notification acknowledgements: " + databaseName, e);
    }
  }

  public EventNotification getNotification(String uniqueKey) {
    return notifications.get(uniqueKey);
  }

  public Iterable<EventNotification> getNotifications() {
    // Returns a read-only view backed by the map, in the map's key order. It reflects later
    // changes to the map, and modifying it throws UnsupportedOperationException.
    return Collections.unmodifiableCollection(notifications.values());
  }

  public boolean isAcknowledged(EventNotification notification) {
    return acknowledgements.contains(notification.getUniqueKey());
  }

  public boolean isDirty() {
    return dirty;
  }
  
  /**
   * Merges stored notifications into the current map but replaces the acknowledgement list with
   * the stored one. A null result leaves that part unchanged. Does not set dirty.
   */
  public void load() {
    System.err.println("Loading notifications for: " + databaseName);
    Map<String, EventNotification> cachedNotifications = CacheStore.getNotificationsMap(databaseName);
    if (cachedNotifications != null) {
      notifications.putAll(cachedNotifications);
    }
    
    List<String> cachedAcks = CacheStore.getAcks(databaseName);
    if (cachedAcks != null) {
      acknowledgements = cachedAcks;
    }
  }
  
  public void saveNotifications() {
    w.h().l(
        CacheKeys.getEventNotificationsKey(databaseName), notifications);
  }
  
  public void saveAcknowledgements() {
    w.h().l(CacheKeys.getEventNotificationsAckKey(databaseName), acknowledgements);
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  /**
   * The given map itself becomes the cache, so later changes to it by the caller show up here. Key
   * order then follows that map rather than the reverse order set in the constructor. dirty is
   * reset to false.
   */
  public void replaceNotifications(Map<String, EventNotification> newNotifications) {
    try {
      clearNotifications();
      notifications = newNotifications;
      setDirty(false);
      saveNotifications();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.INSTANCE.error("Exception updating events cache",
          e);
    }
  }
}
