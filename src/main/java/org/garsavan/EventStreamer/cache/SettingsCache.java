/*
 * Keeps one shared copy each of the server settings, user settings and event filter, each fetched
 * by a fixed key through w.h() and written back by the matching save method. Each getter reloads
 * its object when it is absent or marked dirty, and saving marks it dirty, so the first get after
 * a save fetches it again. When nothing is stored under the key, the getter creates a default
 * object and saves it at once. When w.h() is null the getters return null instead of defaults.
 */
package org.garsavan.EventStreamer.cache;

import b.b.k.w;

import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.settings.UserSettings;

public class SettingsCache {

    private static final SettingsCache instance = new SettingsCache();

    public static SettingsCache getInstance() {
        return instance;
    }

    // Singleton instances for settings
    private MobileServerSettings serverSettings;
    private UserSettings userSettings;
    private FilterSettings eventFilter;


    /**
     * All three start dirty, so the first get of each always goes to w.h().
     */
    private boolean serverSettingsDirty = true;
    private boolean userSettingsDirty = true;
    private boolean eventFilterDirty = true;


    public FilterSettings getEventFilter() {
        if (eventFilter == null || eventFilterDirty) {
            // If store is null return null instead of empty settings
            if (w.h() == null) {
                return null;
            }

            Object storeFilter = w.h().k("EventFilter");
            if (storeFilter == null) {
                eventFilter = new FilterSettings();
                saveEventFilter();
            } else {
                eventFilter = (FilterSettings) storeFilter;
            }
        }

        // Cleared after every completed get; a get that returns null because w.h() is null returns
        // before this line, leaving the flag as it was.
        eventFilterDirty = false;

        return eventFilter;
    }

    public MobileServerSettings getServerSettings() {
        if (serverSettings == null || serverSettingsDirty) {
            // If store is null return null instead of empty settings
            if (w.h() == null) {
                return null;
            }

            Object storeSettings = w.h().k("MobileServerSettings");
            if (storeSettings == null) {
                serverSettings = new MobileServerSettings();
                saveServerSettings();
            } else {
                serverSettings = (MobileServerSettings) storeSettings;
            }
        }

        serverSettingsDirty = false;

        return serverSettings;
    }

    public UserSettings getUserSettings() {
        if (userSettings == null || userSettingsDirty) {
            // If store is null return null instead of empty settings
            if (w.h() == null) {
                return null;
            }

            Object storeSettings = w.h().k("UserSettings");
            if (storeSettings == null) {
                userSettings = new UserSettings();
                saveUserSettings();
            } else {
                userSettings = (UserSettings) storeSettings;
            }
        }

        userSettingsDirty = false;

        return userSettings;
    }

    public void saveEventFilter() {
        w.h().l("EventFilter", eventFilter);
        // Setting dirty here makes the next getEventFilter look up the key again rather than
        // return this field as it is.
        eventFilterDirty = true;
    }

    public void saveServerSettings() {
        w.h().l("MobileServerSettings", serverSettings);
        serverSettingsDirty = true;
    }

    public void saveUserSettings() {
        w.h().l("UserSettings", userSettings);
        userSettingsDirty = true;
    }
}
