/*
 * Values passed to AppLifecycle.resetLifecycleState, which records only the current time.
 */
package org.garsavan.EventStreamer.lifecycle;

public enum LifecycleState {
    OPENED,
    RESUMED
}
