/*
 * Enum singleton that starts push registration and stores the user's push preference.
 */
package org.garsavan.EventStreamer.push;

import b.b.t.t;

import java.util.Hashtable;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.log.Logger;

public enum PushRegistrar {
    INSTANCE;

    public void registerPush() {
        // When t.b0().O0() is true, registration is skipped after a log line.
        if (t.b0().O0()) {
            Logger.INSTANCE.print("Unable to register push on simulator");
            return;
        }

        Logger.INSTANCE.print("Start register push");
        final Hashtable h = new Hashtable();
        h.put("googlePlay", "YOUR_GCM_SENDER_ID"); // GCM / FCM sender ID

        // The Hashtable passes the "googlePlay" entry to m1 along with true.
        t.b0().m1(h, true);
    }

    public void unregisterPush() {

    }

    /**
     * Only the user setting changes; registerPush is not called from here.
     */
    public void setPushEnabled(final boolean enabled) {
        SettingsCache.getInstance().getUserSettings().setPushEnabled(enabled);
    }
}
