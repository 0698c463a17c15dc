/*
 * Handles pushes routed by OLD_ENOTIFY. After parsing and the duplicate checks, it hands the
 * message to a new DeferredNotifier and calls CacheStore.selectDatabase. It also flags the last
 * selected database's notification cache and the notification's event and plot data dirty, then
 * updates the form in view through mainForm. Unlike EnotifyHandler, it records the event name in
 * GlobalEventCache, queues nothing and never reads the lifecycle's recent-start state.
 */
package org.garsavan.EventStreamer.push.handlers;

import b.b.k.p;
import b.b.t.s;
import b.b.t.t;
import b.b.t.x0;
import b.b.t.y;
import b.b.u.m;

import app.forms2.MainForm;

import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.event.AccountEventCache;
import org.garsavan.EventStreamer.event.EventCacheRegistry;
import org.garsavan.EventStreamer.event.GlobalEventCache;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.notifications.NotificationCache;
import org.garsavan.EventStreamer.notifications.NotificationCacheRegistry;
import org.garsavan.EventStreamer.push.BasePushHandler;
import org.garsavan.EventStreamer.push.deferred.DeferredNotifier;
import org.garsavan.EventStreamer.ui.tabs.TabIdentifiers;
import org.garsavan.EventStreamer.timing.Duration;

/**
 * Handles tags that start with OLD_ENOTIFY. Its duplicate rules match EnotifyHandler, but it
 * stores new notifications itself, shows an alert straight away, and selects the database.
 */
@Deprecated
public class LegacyEnotifyHandler extends BasePushHandler {

    public LegacyEnotifyHandler() {
        super("OLD_ENOTIFY");
    }

    @Override
    public void handle(final MainForm mainForm, final String message) {
        final String tag = "OLD_ENOTIFY";
        // Only a result starting with { or [ is processed; anything else returns without output.
        final String json = m.a(message, tag, "");
        try {
            if (json.startsWith("{") || json.startsWith("[")) {
                final d.a.c_2 jsonObj = new d.a.c_2(json);
                final EventNotification notification = EventNotification.NotificationHelper.fromJson(jsonObj);
                if (notification == null) {
                    return;
                }
                final String databaseName = notification.getDatabaseName();
                // One cache, the one for the notification's database, is both checked and written;
                // the dirty flag below goes to the last selected database's cache instead.
                final NotificationCache notificationCache = NotificationCacheRegistry.INSTANCE.getCache(databaseName);

                // Check for duplicated notifications
                final EventNotification storedNotification = notificationCache.getNotification(
                        notification.getUniqueKey());
                // A notification is added only when no stored one shares its unique key. If one
                // does but differs in both time and content, the new one is not added, yet it is
                // still shown and processed below.
                if (storedNotification != null) {
                    if (storedNotification.getNotificationTime() == notification.getNotificationTime()) {
                        Logger.INSTANCE.print("Duplicate notifications received: " +
                                storedNotification.getUniqueKey() + " at " +
                                Duration.ofNanos(storedNotification.getNotificationTime()).toShortString());
                        return;
                    } else if (EventNotification.NotificationHelper.isSameContent(notification,
                            storedNotification)) {
                        Logger.INSTANCE.print("Similar notification already " +
                                "received for: " + notification.getDatabaseName() + ":" +
                                notification.getEventName());
                        return;
                    }
                } else {
                    notificationCache.addNotification(notification);
                }

                final Duration notificationTime = Duration.ofNanos(notification.getNotificationTime());

                // Age check of the notification; its result is not used
                Duration.now().minus(notificationTime).isEarlierThan(Duration.ONE_HOUR);

                // Display notification on screen
                final DeferredNotifier dialog = new DeferredNotifier();
                // A new DeferredNotifier per message means its retry count starts at zero each
                // time.
                dialog.receive(notification.getMessage());

                // Select this database as the current one
                final boolean databaseSelected =
                        CacheStore.selectDatabase(databaseName);

                // Flag the current database's cache, whose dirty flag the Notifications tab reads
                NotificationCacheRegistry.INSTANCE.getCache(
                        SettingsCache.getInstance().getUserSettings().getLastSelected()).setDirty(true);

                // Invalidate the event cache
                AccountEventCache eventCache = EventCacheRegistry.INSTANCE.
                        getCache(databaseName);
                // Both flags are set even when mainForm is null, before any form handling.
                eventCache.setDirty(true);
                eventCache.setPlotDirty(true);

                // With mainForm null no form is touched; with no current form only a log line is
                // written.
                if (mainForm != null) {
                    final y currentForm = t.b0().M();
                    if (currentForm == null) {
                        Logger.INSTANCE.print("Received push - app opening");
                    } else if (!"Main".equals(currentForm.C1())) {
                        // Any form other than Main is replaced by Main after markNotReady, with
                        // the event name recorded first.
                        Logger.INSTANCE.print("Received push - updating and showing main form");
                        // Record notification type
                        GlobalEventCache.getInstance().setParts(databaseName, notification.getEventName());
                        // Show the main form
                        mainForm.markNotReady();
                        mainForm.showForm("Main", null);
                    } else {
                        Logger.INSTANCE.print("Received push - updating main form (already shown)");
                        // refreshDatabaseList runs only when this database was newly selected.
                        if (databaseSelected) {
                            // The current database changed, so update the main form
                            mainForm.refreshDatabaseList(currentForm, true);
                        }

                        // Record notification type
                        GlobalEventCache.getInstance().setParts(databaseName, notification.getEventName());

                        // Force reload of main form
                        mainForm.refreshEventList(currentForm);

                        // Switch to notifications tab (where appropriate)
                        try {
                            // A failure while switching tabs is caught here, so the title below is
                            // still set.
                            final x0 tabs = mainForm.findTabs(currentForm);
                            if (tabs.C9() != TabIdentifiers.INSTANCE.notificationsTab()) {
                                tabs.U9(TabIdentifiers.INSTANCE.notificationsTab(), false);
                            }
                        } catch (Exception ex) {
                            Logger.INSTANCE.error("Received push - unable to switch tabs", ex);
                        }

                        // The title shows the notification's database, which selectDatabase has
                        // just tried to make current.
                        mainForm.setMainTitle(currentForm, notification.getDatabaseName());
                    }
                }

                p.j("Finish handling notification");
            }
        } catch (d.a.b_2 jsonE) {
            p.j(jsonE.getMessage());
            if (!t.b0().D0()) {
                s.lc("Notification Problem",
                        "Unable to parse JSON notification", "OK", null);
            }
        } catch (Exception e) {
            p.j(e.getMessage());
            if (!t.b0().D0()) {
                s.lc("Notification Problem",
                        "Error handling and storing notification", "OK", null);
            }
        }
    }

}
