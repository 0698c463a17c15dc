/*
 * Single logging entry point: info and print prefix the message with the current user's email from
 * SettingsCache before handing it to p.j. If that lookup or the prefixing throws, the bare message
 * is used instead. error also passes the throwable to p.b and prints its stack trace.
 */
package org.garsavan.EventStreamer.log;

import b.b.k.p;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.settings.UserSettings;

public enum Logger {
    INSTANCE;

    public void info(String message) {
        print(message);
    }

    public void error(String message, Throwable e) {
        info(message);
        p.b(e);
        e.printStackTrace();
    }

    public void print(String message) {
        try {
            UserSettings settings = SettingsCache.getInstance().getUserSettings();
            p.j(settings.getEmail() + " " + message);
        }catch (Exception e) {
            p.j(message);
        }
    }
}
