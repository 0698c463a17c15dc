/*
 * Handles pushes routed by ENOTIFY: the payload becomes an EventNotification, and
 * NotificationProcessor handles it. The processor drops repeats, stores the rest in its database's
 * notification cache and marks that database's event and plot data dirty. It then reacts to the
 * form in view, read from t.b0().M() and matched by its C1() name: it refreshes or flags the
 * Notifications tab, switches to it or shows Main, and queues the message unless the lifecycle
 * reports a recent start. Errors are logged and, when t.b0().D0() is false, reported through s.lc.
 */
package org.garsavan.EventStreamer.push.handlers;

import b.b.t.s;
import b.b.t.t;
import b.b.t.x0;
import b.b.t.y;
import b.b.u.m;

import app.forms2.MainForm;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.event.AccountEventCache;
import org.garsavan.EventStreamer.event.EventCacheRegistry;
import org.garsavan.EventStreamer.lifecycle.AppLifecycle;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.notifications.NotificationCache;
import org.garsavan.EventStreamer.notifications.NotificationCacheRegistry;
import org.garsavan.EventStreamer.notifications.NotificationDisplayQueue;
import org.garsavan.EventStreamer.notifications.StreamerSettings;
import org.garsavan.EventStreamer.push.BasePushHandler;
import org.garsavan.EventStreamer.ui.tabs.TabIdentifiers;
import org.garsavan.EventStreamer.util.Pair;
import org.garsavan.EventStreamer.timing.Duration;

public class EnotifyHandler extends BasePushHandler {

    public EnotifyHandler() {
        super("ENOTIFY");
    }

    @Override
    public void handle(final MainForm mainForm, final String message) {
        final String tag = "ENOTIFY";
        // Only a result beginning with { or [ is parsed; anything else, including an empty string,
        // is ignored without a log line.
        final String json = m.a(message, tag, "");
        try {
            if (json.startsWith("{") || json.startsWith("[")) {
                final d.a.c_2 jsonObj = new d.a.c_2(json);
                final EventNotification notification = EventNotification.NotificationHelper.fromJson(jsonObj);
                // fromJson may give null; such a payload is dropped silently.
                if (notification == null) {
                    return;
                }
                NotificationProcessor.handleNotification(mainForm, notification);
            }
        } catch (d.a.b_2 jsonE) {
            Logger.INSTANCE.error("[PUSH] Unable to parse JSON notification", jsonE);
            if (!t.b0().D0()) {
                s.lc("Notification Problem", "Unable to parse JSON notification", "OK", null);
            }

        } catch (Exception e) {
            Logger.INSTANCE.error("[PUSH] Error handling and storing notification", e);
            if (!t.b0().D0()) {
                s.lc("Notification Problem", "Error handling and storing notification", "OK", null);
            }
        }
    }

    /**
     * Used for forms shown before Main. It marks the cache dirty and the app launched from a notification
     * without leaving the current form.
     */
    private static void flagForDisplay(final NotificationCache notificationCache) {
        notificationCache.setDirty(true);
        AppLifecycle.INSTANCE.setLaunchedFromNotification(true);
    }

    /**
     * Its method throws rather than catching, so handle is where its failures are logged and
     * reported.
     */
    public static class NotificationProcessor {

        /**
         * Drops the notification when a stored one has the same unique key and either the same
         * time (in nanoseconds) or the same content, else stores it.
         */
        public static void handleNotification(final MainForm mainForm,
                                       final EventNotification notification) throws Exception {
            final String databaseName = notification.getDatabaseName();
            // Storage goes to the cache for the notification's database, while dirty flags below
            // go to the cache for the last selected database. The two names differ when a push
            // arrives for a database other than the last selected one.
            final NotificationCache databaseCache = NotificationCacheRegistry.INSTANCE.getCache(databaseName);
            // The cache whose dirty flag the Notifications tab reads: the current database's
            final NotificationCache notificationCache = NotificationCacheRegistry.INSTANCE.getCache(
                    SettingsCache.getInstance().getUserSettings().getLastSelected());
            final EventNotification storedNotification = databaseCache.getNotification(
                    notification.getUniqueKey());
            // Worked case: stored key K at time 100 and incoming K at 100 is dropped. Incoming K
            // at 200 with the same content is dropped. Incoming K at 200 with different content,
            // or any new key, is stored.
            if (storedNotification != null) {
                if (storedNotification.getNotificationTime() == notification.getNotificationTime()) {
                    Logger.INSTANCE.print("[PUSH] Duplicate notifications received: " +
                            storedNotification.getUniqueKey() + " at " +
                            Duration.ofNanos(storedNotification.getNotificationTime()).toShortString());
                    return;
                } else if (EventNotification.NotificationHelper.isSameContent(notification,
                        storedNotification)) {
                    Logger.INSTANCE.print("[PUSH] Similar notification already " +
                            "received for: " + notification.getDatabaseName() + ":" +
                            notification.getEventName());
                    return;
                }
            }

            // Storing comes before any form work, so a failure in the steps below leaves the
            // notification recorded and is still reported by handle.
            databaseCache.addNotification(notification);

            // Invalidate the account's event cache
            AccountEventCache eventCache = EventCacheRegistry.INSTANCE.
                    getCache(databaseName);
            // Set in every path past the duplicate check, whether or not mainForm is null.
            eventCache.setDirty(true);
            eventCache.setPlotDirty(true);

            final AppLifecycle lifeCycle = AppLifecycle.INSTANCE;
            // Read once: switching tabs and showing Main happen only when it is true, and queueing
            // only when it is false.
            final boolean isRecentlyStarted = lifeCycle.isRecentlyStarted();
            if (isRecentlyStarted) {
                Logger.INSTANCE.print("[PUSH] App recently started or restored");
            }

            // When mainForm is null, the event is not recorded and nothing is queued; only the
            // dirty flag is set.
            if (mainForm != null) {
                Logger.INSTANCE.print("[PUSH] State machine not null");

                // Record notification type
                StreamerSettings.getInstance().setParts(databaseName,
                        notification.getEventName());

                // The form is fetched from t.b0().M() rather than from mainForm, and each branch
                // compares its C1() name.
                final y currentForm = t.b0().M();

                if (currentForm != null) {

                    if ("Main".equals(currentForm.C1())) {
                        Logger.INSTANCE.print("[PUSH] Main form is shown");
                        final x0 tabs = mainForm.findTabs(currentForm);
                        // With the Notifications tab already selected, its buttons are refreshed
                        // directly and no dirty flag is set. On any other tab the flag is set, and
                        // only a recent start forces the switch.
                        if (tabs.C9() == TabIdentifiers.INSTANCE.notificationsTab()) {
                            Logger.INSTANCE.print("[PUSH] Notifications tab is shown");
                            mainForm.refreshNotificationButtons(currentForm);
                        } else {
                            Logger.INSTANCE.print("[PUSH] Other tab is shown");
                            notificationCache.setDirty(true);
                            if (isRecentlyStarted) {
                                // Switch to the notifications tab
                                tabs.U9(TabIdentifiers.INSTANCE.notificationsTab(), false);
                            }
                        }
                    } else if ("Splash".equals(currentForm.C1())) {
                        // Splash, SignIn, Register and SelectDatabasePlain all take this same path
                        // regardless of isRecentlyStarted.
                        flagForDisplay(notificationCache);
                    } else if ("SignIn".equals(currentForm.C1())) {
                        flagForDisplay(notificationCache);
                    } else if ("Register".equals(currentForm.C1())) {
                        flagForDisplay(notificationCache);
                    } else if ("SelectDatabasePlain".equals(currentForm.C1())) {
                        flagForDisplay(notificationCache);
                    } else {
                        // For any other named form, a recent start shows Main, after markNotReady
                        // and setting the launch flag, in that order.
                        notificationCache.setDirty(true);
                        // Show the main form only if recently started
                        if (isRecentlyStarted) {
                            mainForm.markNotReady();
                            lifeCycle.setLaunchedFromNotification(true);
                            mainForm.showForm("Main", null);
                        }
                    }
                } else {
                    // With no current form only the flag is set; queueing below still depends on
                    // isRecentlyStarted.
                    Logger.INSTANCE.print("[PUSH] Current form is null");
                    notificationCache.setDirty(true);
                }

                // Runs after every form branch, including the null one, so a Main form on the
                // Notifications tab both refreshes and queues when not recently started.
                if (!isRecentlyStarted) {
                    // App not recently started, queue the message for display
                    NotificationDisplayQueue.INSTANCE.enqueue(new Pair<>(
                            notification.getMessage(),
                            notification.getNotificationDateTime()));
                }
            } else {
                Logger.INSTANCE.print("[PUSH] State machine is null");
                notificationCache.setDirty(true);
            }

            Logger.INSTANCE.print("[PUSH] Finish handling notification");
        }
    }
}
