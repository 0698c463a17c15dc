/*
 * Contract for push handlers: a routing tag and a handle method.
 */
package org.garsavan.EventStreamer.push;

import app.forms2.MainForm;

public interface PushHandler {

    void handle(final MainForm mainForm, final String message);

    String getTag();
}
