package org.garsavan.EventStreamer.lifecycle;

import org.garsavan.EventStreamer.timing.Duration;

/**
 * Lifecycle state lives here, in the single INSTANCE, and is shared by the whole app.
 */
public enum AppLifecycle {
    INSTANCE;

    /**
     * Starts at ZERO, so isRecentlyActive stays false until the first reset.
     */
    private Duration lifecycleState = Duration.ZERO;
    private boolean active = false;

    public Duration getLifecycleState() {
        return lifecycleState;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * @return true if the lifecycle state was reset less than ten seconds ago
     */
    public boolean isRecentlyActive() {
        // The cutoff is ten seconds ago, so a reset 4 seconds ago counts and one 12 seconds ago
        // does not.
        return Duration.now().minus(Duration.ONE_SECOND.scale(10)).isBefore(INSTANCE.getLifecycleState());
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void resetLifecycleState(LifecycleState lifecycleState) {
        this.lifecycleState = Duration.now();
    }
}
