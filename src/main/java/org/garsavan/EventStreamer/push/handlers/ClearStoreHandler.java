/*
 * Handles pushes routed by CLEARSTORE by calling w.h().a(); mainForm and the message are ignored.
 */
package org.garsavan.EventStreamer.push.handlers;

import b.b.k.w;

import app.forms2.MainForm;

import org.garsavan.EventStreamer.push.BasePushHandler;

public class ClearStoreHandler extends BasePushHandler {

    public ClearStoreHandler() {
        super("CLEARSTORE");
    }

    @Override
    public void handle(final MainForm mainForm, final String message) {
        // Clear all local storage
        w.h().a();
    }
}
