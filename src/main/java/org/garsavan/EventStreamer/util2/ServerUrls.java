/*
 * Builds the mobile server's endpoint addresses from one base: the scheme from the app config,
 * then the address and port from the cached server settings, then the fixed /mobile-server path.
 * Each other method appends a fixed path to that base, directly or through getResourcesUrl and
 * getUserUrl, so every call rereads the current settings.
 */
package org.garsavan.EventStreamer.util2;

import org.garsavan.EventStreamer.config.AppConfig;
import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;

public class ServerUrls {
  /**
   * Returns a server URL so that this app knows where to address the webserver.<br>
   * Example: http://127.0.0.1:80/mobile-server
   */
  public static String getBaseUrl() {
    MobileServerSettings mobileServerSettings = SettingsCache.getInstance().getServerSettings();

    StringBuilder serverURL = new StringBuilder();
    serverURL.append(AppConfig.getInstance().getProtocol().getScheme());
    // With no cached settings, the address and port are skipped and the result is only the scheme
    // plus /mobile-server.
    if (mobileServerSettings != null) {
      serverURL.append(mobileServerSettings.getServerAddress());
      serverURL.append(":");
      serverURL.append(mobileServerSettings.getServerPort());
    }
    serverURL.append("/mobile-server");
    return serverURL.toString();
  }

  public static String getAllNotificationsUrl() {
    return getBaseUrl() + "/resources/databases/allnotifications/list";
  }

  public static String getDatabasesUrl() {
    return getUserUrl() + "/databases";
  }

  public static String getDeregisterPushUrl() {
    return getUserUrl() + "/deregisterpush";
  }

  /**
   * The database name is inserted unchanged, so db1 gives the base plus
   * /resources/databases/db1/events/list.
   */
  public static String getEventsListUrl(String databaseName) {
    return getBaseUrl() + "/resources/databases/" + databaseName + "/events/list";
  }

  public static String getLoginUrl() {
    return getUserUrl() + "/login";
  }

  public static String getMailPlotUrl(String databaseName) {
    return getBaseUrl() + "/resources/databases/" + databaseName + "/mail/plot";
  }

  public static String getMultiplotUrl() {
    return getBaseUrl() + "/resources/plots/multiplot";
  }

  public static String getPathPlotUrl() {
    return getBaseUrl() + "/resources/plots/path";
  }

  public static String getRegisterPushUrl() {
    return getUserUrl() + "/registerpush";
  }

  public static String getRegisteredUrl() {
    return getUserUrl() + "/registered";
  }

  public static String getRegisterUrl() {
    return getUserUrl() + "/register";
  }

  public static String getResetPasswordUrl() {
    return getUserUrl() + "/resetpassword";
  }

  public static String getResourcesUrl() {
    return getBaseUrl() + "/resources";
  }

  public static String getSystemStatusUrl(String database) {
    return getBaseUrl() + "/resources/databases/" + database + "/systemstatus/get";
  }

  public static String getUpdatePasswordUrl() {
    return getUserUrl() + "/updatepassword";
  }

  /**
   * The account methods all build on this; getLoginUrl, for example, ends in
   * /mobile-server/resources/user/login.
   */
  public static String getUserUrl() {
    return getResourcesUrl() + "/user";
  }
}
