/*
 * Static client for the server. Each call gets the network manager through NetworkHolder and
 * builds a ConnectionRequest with a URL from ServerUrls and form values. It optionally attaches
 * PlotStyles.showProgress through cr.x0, hands the request to net.t, and only then inspects it. A
 * result is used only when cr.F() is 200 and cr.G() holds a non-empty body. That body is decoded
 * as UTF-8 and turned into a UserStatus, a reverse-ordered map, a sorted name list or a
 * SystemStatus. Failures mostly end in null or false, several after an s.lc error. fetchEvents,
 * fetchNotifications and both system status fetches read the email and password from
 * SettingsCache; the others take credentials as arguments. fetchSystemStatusAsync instead passes a
 * g subclass to net.r and delivers its result through SystemStatusCacheRegistry and a callback.
 */
package org.garsavan.EventStreamer.server;

import b.b.k.d_2;
import b.b.k.g;
import b.b.k.n;
import b.b.k.s;
import d.a.a_2;
import d.a.b_2;
import d.a.c_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.event.GlobalEventCache;
import org.garsavan.EventStreamer.event.ServerEvent;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.garsavan.EventStreamer.status.SystemStatus;
import org.garsavan.EventStreamer.status.SystemStatusCacheRegistry;
import org.garsavan.EventStreamer.util2.PlotStyles;
import org.garsavan.EventStreamer.util2.ServerUrls;

public class ServerApi {

    /**
     * Same as the three-argument form with showWait true.
     */
    public static UserStatus checkUserStatus(String userName, String password) throws Exception {
        return checkUserStatus(userName, password, true);
    }

    /**
     * Returns null without any request when either credential is empty. Otherwise it returns null
     * when the request failed, when cr.F() is not 200, or when the body is empty (the last after a
     * dialog). In every other case it returns the UserStatus named by the trimmed body, which is
     * itself null for unknown text.
     */
    public static UserStatus checkUserStatus(String userName, String password, boolean showWait) throws Exception {

        if (userName.length() == 0 || password.length() == 0) {
            Logger.INSTANCE.print("User name or password is null while checking registration");
            return null;
        }

        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getRegisteredUrl();

        ConnectionRequest cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.e("userName", userName);
        cr.e("password", password);

        if(showWait) {
            cr.x0(PlotStyles.showProgress());
        }

        // The request is sent here; hasFailed, F and G are read only after net.t returns.
        net.t(cr);

        // hasFailed is true only when ConnectionRequest.P ran, and P has already shown its own
        // dialog.
        if(cr.hasFailed())
            return null;

        if(cr.F() != 200)
            return null;

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0) {
            b.b.t.s.lc("Connection Error", "Received an empty response.", "Ok", null);
            return null;
        }

        String response = new String(bytes, "UTF-8");
        return parseUserStatus(response);

    }

    /**
     * Sends the credentials and, when present, the push id. Nothing is returned and the response
     * is not read here; ConnectionRequest's O and P handle any error they receive.
     */
    public static void deregisterPush(String userName, String password, String pushId) throws IOException {
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getDeregisterPushUrl();

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.d("userName", userName);
        cr.d("password", password);
        if(pushId != null)
            cr.d("pushId", pushId);
        net.t(cr);

    }

    /**
     * The URL comes from the first entry in GlobalEventCache, while eventName travels as a
     * separate parameter. The comment is added only when non-empty. Returns true only when the
     * request did not fail and cr.F() is 200; the body is ignored.
     */
    public static boolean emailEvent(String userName, String password, String eventName,
                                     String recipientFullName, String recipientEmail, String comment) throws Exception {

        if (userName.length() == 0 || password.length() == 0) {
            Logger.INSTANCE.print("User name or password is null while e-mailing event");
            return false;
        }

        s net = NetworkHolder.getInstance().getNetworkManager();

        String eventUrl = ServerUrls.getMailPlotUrl(GlobalEventCache.getInstance().getFirst());

        ConnectionRequest cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(eventUrl);
        cr.e("userName", userName);
        cr.e("password", password);
        cr.d("eventName", eventName);
        cr.d("recipientFullname", recipientFullName);
        cr.d("recipientEmail", recipientEmail);
        if(comment != null && comment.length() != 0)
            cr.d("comment", comment);
        cr.x0(PlotStyles.showProgress());

        net.t(cr);

        if(cr.hasFailed())
            return false;

        return cr.F() == 200;
    }

    /**
     * Flattens every cell of every row from csvParser.b into one list and sorts it in natural
     * String order, keeping duplicates. For rows [["b","a"],["c","a"]] the result is [a, a, b, c].
     */
    private static List<String> parseDatabaseList(byte[] bytes) throws Exception {
        List<String> dbs = new ArrayList<>();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        d_2 csvParser = new d_2();
        String[][] rows = csvParser.b(bais);
        for (String[] row : rows) {
            dbs.addAll(Arrays.asList(row));
        }
        Collections.sort(dbs);

        return dbs;
    }

    /**
     * The time range and image size are sent as decimal strings. Returns null when cr.F() is not
     * 200, when the body is empty, or when any parse step throws; the last two cases show a dialog
     * first.
     */
    public static Map<String, ServerEvent> fetchEvents(String databaseName, long startTimeNanos,
                                                       long endTimeNanos, FilterSettings filterSettings,
                                                       int imageWidth, int imageHeight, boolean showWait) throws IOException, b_2 {
        UserSettings settings = SettingsCache.getInstance().getUserSettings();
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getEventsListUrl(databaseName);

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.e("userName", settings.getEmail());
        cr.e("password", settings.getPassword());
        cr.d("startTimeNanos", String.valueOf(startTimeNanos));
        cr.d("endTimeNanos", String.valueOf(endTimeNanos));
        cr.d("imageWidth", String.valueOf(imageWidth));
        cr.d("imageHeight", String.valueOf(imageHeight));

        // The filter is optional: a null filterSettings, or a null object from FilterJson, simply
        // leaves filterString out.
        if(filterSettings != null) {
            c_2 filterObject = FilterSettings.FilterJson.toJson(filterSettings);
            if(filterObject != null)
                cr.d("filterString", filterObject.toString());
            else
                Logger.INSTANCE.info("Unable to convert filter object to JSON object");
        }

        if(showWait)
            cr.x0(PlotStyles.showProgress());

        net.t(cr);

        if (cr.F() != 200) {
            return null;
        }

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0) {
            b.b.t.s.lc("Connection Error", "Received an empty event list.", "Ok", null);
            return null;
        }

        // Collections.reverseOrder makes the map iterate event names in descending String order,
        // so "evB" comes before "evA". An event whose name repeats replaces the earlier one.
        Map<String, ServerEvent> eventMap = new TreeMap<String, ServerEvent>(Collections.reverseOrder());

        try {
            String jsonStr = new String(bytes, "UTF-8");
            c_2 json = new c_2(jsonStr);
            // The body is parsed into a c_2 and its "list" entry iterated. Any exception while
            // parsing or converting an element is caught below.
            a_2 arr = json.d("list");

            for(int i=0; i < arr.e(); i++) {
                ServerEvent event = ServerEvent.EventFactory.fromJson((c_2) arr.a(i));
                eventMap.put(event.getEventName(), event);
            }

        }catch(Exception e) {
            b.b.t.s.lc("Connection Error", "Unable to parse event list.", "Ok", null);
            e.printStackTrace();
            return null;
        }

        return eventMap;
    }

    /**
     * Same request pattern as fetchEvents, without filter or image size. Keys join database name
     * and event name with a colon, such as "db1:ev7", so equal event names from different
     * databases stay apart. Null results from NotificationHelper.fromJson are skipped.
     */
    public static Map<String, EventNotification> fetchNotifications(long startTimeNanos,
                                                                   long endTimeNanos, boolean showWait) throws IOException, b_2 {
        UserSettings settings = SettingsCache.getInstance().getUserSettings();
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getAllNotificationsUrl();

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.e("userName", settings.getEmail());
        cr.e("password", settings.getPassword());
        cr.d("startTimeNanos", String.valueOf(startTimeNanos));
        cr.d("endTimeNanos", String.valueOf(endTimeNanos));

        if(showWait)
            cr.x0(PlotStyles.showProgress());

        net.t(cr);

        if (cr.F() != 200) {
            return null;
        }

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0) {
            b.b.t.s.lc("Connection Error", "Received an empty notifications list.", "Ok", null);
            return null;
        }

        Map<String, EventNotification> notificationMap = new TreeMap<String, EventNotification>(Collections.reverseOrder());

        try {
            String jsonStr = new String(bytes, "UTF-8");
            c_2 json = new c_2(jsonStr);
            a_2 arr = json.d("list");

            for(int i=0; i < arr.e(); i++) {
                EventNotification notification = EventNotification.NotificationHelper.fromJson((c_2) arr.a(i));
                if(notification != null)
                    notificationMap.put(notification.getDatabaseName() + ":" + notification.getEventName(), notification);
            }

        }catch(Exception e) {
            b.b.t.s.lc("Connection Error", "Unable to parse notification list.", "Ok", null);
            e.printStackTrace();
            return null;
        }

        return notificationMap;
    }

    /**
     * Returns null when cr.F() is not 200, and throws IOException carrying the code when the body
     * is empty. A parse failure shows a dialog and returns the immutable list from
     * Collections.emptyList, so in that case callers get an empty list rather than null.
     */
    public static List<String> fetchDatabases(String userName, String password) throws IOException {
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getDatabasesUrl();

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.d("userName", userName);
        cr.d("password", password);
        net.t(cr);

        if(cr.F() != 200)
            return null;

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0)
            throw new IOException("Server error: " + cr.F());

        List<String> dbs = Collections.emptyList();
        try {
            dbs = parseDatabaseList(bytes);
        }catch(Exception e) {
            b.b.t.s.lc("Error", "The list of allowed databases is empty", "Ok", null);
        }

        return dbs;
    }

    /**
     * Returns the SystemStatus built by SystemStatusParser.fromJson, or null when cr.F() is not
     * 200, the body is empty, or parsing throws. The last case also shows a dialog and logs
     * through Logger.error.
     */
    public static SystemStatus fetchSystemStatus(String databaseName, boolean showWait) throws IOException, b_2 {
        UserSettings settings = SettingsCache.getInstance().getUserSettings();
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getSystemStatusUrl(databaseName);

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.e("userName", settings.getEmail());
        cr.e("password", settings.getPassword());

        if(showWait) {
            cr.x0(PlotStyles.showProgress());
        }

        net.t(cr);

        if(cr.F() != 200)
            return null;

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0) {
            b.b.t.s.lc("Connection Error", "Received empty system status.", "Ok", null);
            return null;
        }

        try {
            String jsonString = new String(bytes, "UTF-8");
            c_2 object = new c_2(jsonString);
            return SystemStatus.SystemStatusParser.fromJson(object);

        }catch (Exception e) {
            String message = "Unable to parse system status.";
            b.b.t.s.lc("Connection Error", message, "Ok", null);
            Logger.INSTANCE.error(message, e);
        }

        return null;
    }

    /**
     * Trims surrounding whitespace first, so a body of "OK\n" maps to OK. Unknown text yields null
     * from fromName, and any exception is logged and also yields null.
     */
    private static UserStatus parseUserStatus(String response) {

        try {
            return UserStatus.fromName(response.trim());
        }catch (Exception e) {
            Logger.INSTANCE.error("Exception handling user status: '" + response + "'", e);
        }

        return null;
    }

    /**
     * Like fetchDatabases but sent to the login URL, with an optional push id and with progress
     * always shown. The same null, IOException and empty-list outcomes apply.
     */
    public static List<String> fetchDatabasesWithPush(String userName, String password, String pushId) throws IOException {
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getLoginUrl();

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.d("userName", userName);
        cr.d("password", password);
        if(pushId != null)
            cr.d("pushId", pushId);
        cr.x0(PlotStyles.showProgress());

        net.t(cr);

        if(cr.F() != 200)
            return null;

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0)
            throw new IOException("Server error: " + cr.F());

        List<String> dbs = Collections.emptyList();
        try {
            dbs = parseDatabaseList(bytes);
        }catch(Exception e) {
            b.b.t.s.lc("Error", "The list of allowed databases is empty", "Ok", null);
        }

        return dbs;
    }

    /**
     * Mirror of deregisterPush against the register URL; the response is not read here.
     */
    public static void registerPush(String userName, String password, String pushId) throws IOException {
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getRegisterPushUrl();

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.d("userName", userName);
        cr.d("password", password);
        if(pushId != null)
            cr.d("pushId", pushId);
        net.t(cr);

    }

    /**
     * The email is sent both as userName and as email. A push id is added only when b.b.r.a_2.a()
     * returns non-null. Returns whether cr.F() is 200, ignoring the body.
     */
    public static boolean registerUser(UserSettings settings) throws IOException {
        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getRegisterUrl();

        g cr = new ConnectionRequest();
        cr.B0(false);
        cr.E0(url);
        cr.d("userName", settings.getEmail());
        cr.d("password", settings.getPassword());
        cr.d("firstName", settings.getFirstName());
        cr.d("lastName", settings.getLastName());
        cr.d("email", settings.getEmail());
        cr.d("institution", settings.getOrganization());
        if(b.b.r.a_2.a() != null)
            cr.d("pushId", b.b.r.a_2.a());
        cr.x0(PlotStyles.showProgress());

        net.t(cr);

        return cr.F() == 200;
    }

    /**
     * Sends only the user name, then handles the reply exactly like checkUserStatus. It returns
     * null on an empty name, a failed request, a code other than 200 or an empty body, and
     * otherwise the parsed UserStatus.
     */
    public static UserStatus resetPassword(String userName, boolean showWait) throws Exception {

        if (userName.length() == 0) {
            Logger.INSTANCE.print("User name is null while trying to reset password");
            return null;
        }

        String url = ServerUrls.getResetPasswordUrl();
        s net = NetworkHolder.getInstance().getNetworkManager();

        ConnectionRequest cr = new ConnectionRequest();
        System.err.println("url " + url);
        cr.B0(false);
        cr.E0(url);
        cr.e("userName", userName);

        if(showWait) {
            cr.x0(PlotStyles.showProgress());
        }

        net.t(cr);

        if(cr.hasFailed())
            return null;

        if(cr.F() != 200)
            return null;

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0) {
            b.b.t.s.lc("Connection Error", "Received an empty response.", "Ok", null);
            return null;
        }

        String response = new String(bytes, "UTF-8");
        return parseUserStatus(response);

    }

    /**
     * All three strings must be non-empty, or null is returned with no request. The old password
     * goes out as "password" and the new one as "newpassword", and the reply is handled like
     * checkUserStatus.
     */
    public static UserStatus changePassword(String userName, String oldPassword, String newPassword, boolean showWait) throws Exception {

        if (userName.length() == 0 || oldPassword.length() == 0 || newPassword.length() == 0) {
            Logger.INSTANCE.print("User name, old password or new password is null while trying to update password");
            return null;
        }

        s net = NetworkHolder.getInstance().getNetworkManager();
        String url = ServerUrls.getUpdatePasswordUrl();

        ConnectionRequest cr = new ConnectionRequest();
        System.err.println("url " + url);
        cr.B0(false);
        cr.E0(url);
        cr.e("userName", userName);
        cr.e("password", oldPassword);
        cr.e("newpassword", newPassword);

        if(showWait) {
            cr.x0(PlotStyles.showProgress());

        }

        net.t(cr);

        if(cr.hasFailed())
            return null;

        if(cr.F() != 200)
            return null;

        byte[] bytes = cr.G();
        if(bytes == null || bytes.length == 0) {
            b.b.t.s.lc("Connection Error", "Received an empty response.", "Ok", null);
            return null;
        }

        String response = new String(bytes, "UTF-8");
        return parseUserStatus(response);
    }

    /**
     * Returns right after handing the request to net.r, without waiting or checking a response
     * code. The q0 override reads the stream as UTF-8 text and passes it to n.s to get a map. It
     * converts that map through SystemStatusParser.fromMap and stores the result in the registry
     * cache for databaseName. The m0 override logs and runs onComplete.
     */
    public static void fetchSystemStatusAsync(final String databaseName, final Runnable onComplete) {
        s net = NetworkHolder.getInstance().getNetworkManager();
        g req = new g() {

            @Override
            protected void O(int responseCode, String msg) {
                super.O(responseCode, msg);
            }

            @Override
            protected void q0(InputStream input) {
                try {
                    Logger.INSTANCE.print("[SYSTEM STATUS] reading input");
                    n json = new n();
                    Map<String, Object> object = json.s(new InputStreamReader(input, "UTF-8"));
                    SystemStatus status = SystemStatus.SystemStatusParser.fromMap(object);
                    SystemStatusCacheRegistry.INSTANCE.getCache(databaseName).updateStatus(status);
                }catch (IOException e) {
                    Logger.INSTANCE.error("[SYSTEM STATUS] unable to read input", e);
                }
            }

            @Override
            protected void m0() {
                Logger.INSTANCE.print("[SYSTEM STATUS] post response");
                onComplete.run();
            }
        };

        UserSettings settings = SettingsCache.getInstance().getUserSettings();
        req.B0(false);
        req.E0(ServerUrls.getSystemStatusUrl(databaseName));
        req.e("userName", settings.getEmail());
        req.e("password", settings.getPassword());
        net.r(req);

    }

}
