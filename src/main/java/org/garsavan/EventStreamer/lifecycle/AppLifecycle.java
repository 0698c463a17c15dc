package org.garsavan.EventStreamer.lifecycle;

import org.garsavan.EventStreamer.timing.Duration;

/**
 * Lifecycle state lives here, in the single INSTANCE, and is shared by the whole app.
 */
public enum AppLifecycle {
    INSTANCE;

    /**
     * Starts at ZERO, so isRecentlyStarted stays false until the first reset.
     */
    private Duration lastStartTime = Duration.ZERO;
    private boolean launchedFromNotification = false;

    public Duration getLastStartTime() {
        return lastStartTime;
    }

    public boolean isLaunchedFromNotification() {
        return launchedFromNotification;
    }

    /**
     * @return true if the lifecycle state was reset less than ten seconds ago
     */
    public boolean isRecentlyStarted() {
        // The cutoff is ten seconds ago, so a reset 4 seconds ago counts and one 12 seconds ago
        // does not.
        return Duration.now().minus(Duration.ONE_SECOND.scale(10)).isBefore(INSTANCE.getLastStartTime());
    }

    public void setLaunchedFromNotification(boolean launchedFromNotification) {
        this.launchedFromNotification = launchedFromNotification;
    }

    public void resetLifecycleState(LifecycleState lifecycleState) {
        this.lastStartTime = Duration.now();
    }
}
