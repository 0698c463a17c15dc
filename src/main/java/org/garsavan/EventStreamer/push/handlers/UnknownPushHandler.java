/*
 * Fallback for pushes whose tag matches no other handler.
 */
package org.garsavan.EventStreamer.push.handlers;

import b.b.t.s;
import b.b.t.t;

import app.forms2.MainForm;

import org.garsavan.EventStreamer.push.BasePushHandler;

public class UnknownPushHandler extends BasePushHandler {

    public UnknownPushHandler() {
        super("UNKNOWN");
    }

    @Override
    public void handle(final MainForm mainForm, final String message) {
        // The raw message, tag included, goes to s.lc only when t.b0().D0() is false; otherwise
        // nothing happens.
        if (!t.b0().D0()) {
            s.lc("Notification-", message, "OK", null);
        }
    }
}
