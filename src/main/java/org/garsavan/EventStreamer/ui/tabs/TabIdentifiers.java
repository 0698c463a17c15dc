/*
 * Maps each tab of the Main form to a fixed index from 0 to 4 through the single INSTANCE
 * constant, so callers ask for a tab by its role instead of writing the number.
 */
package org.garsavan.EventStreamer.ui.tabs;

/**
 * Indices of the Main form's tabs, in the order the /theme resource lays them out.
 */
public enum TabIdentifiers {
    INSTANCE;

    public int eventsTab() {
        return 0;
    }

    public int plotTab() {
        return 1;
    }

    public int databasesTab() {
        return 2;
    }

    public int notificationsTab() {
        return 3;
    }

    public int systemStatusTab() {
        return 4;
    }
}
