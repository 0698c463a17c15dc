/*
 * Request subclass that ServerApi uses to report problems to the user. The P override marks the
 * request failed, shows a generic error and logs the exception. The O override logs the message
 * and shows text chosen from the response code. Both wrap the s.lc call in a Runnable handed to
 * t.b0().m. Callers read hasFailed only after the request has gone through the network manager.
 */
package org.garsavan.EventStreamer.server;

import b.b.k.g;
import b.b.t.s;
import b.b.t.t;

import org.garsavan.EventStreamer.log.Logger;

public class ConnectionRequest extends g {

    /**
     * Set only by P and stays false when O handles a response code, which is why ServerApi also
     * checks cr.F() itself.
     */
    private boolean failed = false;

    private void showError(String message) {
        t.b0().m(new Runnable() {

            @Override
            public void run() {
                s.lc("Connection Error", message, "OK", null);
            }
        });
    }

    public boolean hasFailed() {
        return failed;
    }

    /**
     * Displays a Dialog indicating the error
     * @param responseCode the error HTTP response code
     * @param message the description of the error
     */
    @Override
    protected void O(int responseCode, String message) {
        Logger.INSTANCE.info("Connection request error message: " + message);
        String responseMessage = null;

        // Known codes get fixed wording; any other code, for example 500, yields the retry message
        // ending in "Error: 500".
        switch(responseCode) {
            case 400:
                responseMessage = "Fields missing from request";
                break;
            case 401:
                responseMessage = "Unauthorized, please contact Acme Monitoring";
                break;
            case 404:
                responseMessage = "Not found, please contact Acme Monitoring";
                break;
            default:
                responseMessage = "Unable to connect to the server, please try again.  Error: " + responseCode;
                break;
        }

        // Copied to a final local because the anonymous Runnable may only capture effectively
        // final variables, and responseMessage is reassigned above.
        final String msg = responseMessage;
        t.b0().m(new Runnable() {
            @Override
            public void run() {
                s.lc("Connection Error", msg, "Ok", null);
            }
        });

    }

    @Override
    protected void P(Exception e) {
        failed = true;
        showError("Unable to connect to the server, please try again.");
        Logger.INSTANCE.error("Unable to connect to the server", e);
    }
}
