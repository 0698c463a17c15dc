/*
 * Shows queued notification messages as toasts, one at a time. enqueue adds a message paired with
 * a Duration and, when no timer exists, starts one whose DisplayTask drains the queue. The task
 * hands each message to ToastNotifier.show through t.b0().m and pauses 3 seconds between messages.
 * Once the queue is empty the task cancels and clears the timer, so the next enqueue starts a
 * fresh one.
 */
package org.garsavan.EventStreamer.notifications;

import b.b.t.t;

import org.garsavan.EventStreamer.common.collections.BoundedQueue;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.util.Pair;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.toast.ToastNotifier;

import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public enum NotificationDisplayQueue {

    INSTANCE;

    private Timer timer = null;
    /**
     * Orders pairs by their Duration part only; the message text is not compared.
     */
    private final Comparator<Pair<String, Duration>> comparator = new Comparator<Pair<String, Duration>>() {
        public int compare(Pair<String, Duration> notification1, Pair<String, Duration> notification2) {
            return notification1.getSecond().compareTo(notification2.getSecond());
        }
    };
    private final BoundedQueue<Pair<String, Duration>> queue = new BoundedQueue(comparator, Integer.MAX_VALUE);

    private void showNotification(final String message) {
        t.b0().m(new Runnable() {
            public void run() {
                ToastNotifier.show(message, 0);
            }
        });
    }

    public synchronized void enqueue(Pair<String, Duration> notification) {
        try {
            if (timer == null) {
                Logger.INSTANCE.print("Creating new notification timer");
                timer = new Timer();
                // The first run comes 3000 ms after the timer is created. Every run ends by
                // cancelling the timer, so the 5000 ms period does not bring a second run of the
                // same task.
                timer.schedule(new DisplayTask(queue), 3000, 5000);
            }
            Logger.INSTANCE.print("Adding notification: " + notification);
            queue.offer(notification);
        } catch (Exception e) {
            Logger.INSTANCE.error("Unable to add notification to display queue: " + notification, e);
        }
    }

    private class DisplayTask extends TimerTask {

        private final BoundedQueue<Pair<String, Duration>> queue;

        public DisplayTask(BoundedQueue<Pair<String, Duration>> _queue) {
            queue = _queue;
        }

        public void run() {
            try {
                // The size is re-read after each message, so pairs enqueued during the drain are
                // shown in the same run. For example, three queued messages appear about 0, 3 and
                // 6 seconds into the run, and the task stops about 9 seconds in.
                int remaining = queue.size();
                while (remaining > 0) {
                    Pair<String, Duration> notification = queue.remove();
                    String message = notification.getFirst();
                    showNotification(message);
                    Thread.sleep(3000);
                    remaining = queue.size();
                }
                Logger.INSTANCE.print("Shutting down notification timer");
                timer.cancel();
                timer = null;
            } catch (InterruptedException e) {
                timer.cancel();
                timer = null;
                Logger.INSTANCE.error("Error showing and removing notification", e);
            }
        }
    }
}
