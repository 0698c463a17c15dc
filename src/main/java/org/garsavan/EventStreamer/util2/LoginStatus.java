package org.garsavan.EventStreamer.util2;

import org.garsavan.EventStreamer.settings.UserSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;

/**
 * Static class for helping to determine if a user is signed in.
 *
 */
public class LoginStatus {

  /**
   * Returns true if the user is currently logged in.
   *
   */
  public static boolean isLoggedIn() {
    // The settings are read on every call, so the result follows the current cache.
    UserSettings userSettings =
        SettingsCache.getInstance().getUserSettings();

    // Get the user authentication information if present.
    if (userSettings == null) {
      // Missing user settings count as logged out rather than an error.
      return false;
    }
    return userSettings.isLoggedIn();
  }
}
