/*
 * Callbacks for the app logic, driven by EventStreamerStub and PushReceiver. start resets the
 * lifecycle to OPENED, installs an error listener that reports the app version, the error and the
 * current form, and sets up p. stop saves the current form, and resume either redisplays that form
 * or builds a MainForm. The e_2 methods handle push text, where PAYLOAD-prefixed messages go to a
 * PushRouter handler together with the MainForm. They also send the device key to ServerApi with
 * the stored email and password after a successful registration, and pass registration errors to
 * s.lc.
 */
package org.garsavan.EventStreamer;

import app.forms2.MainForm;

import b.b.k.p;
import b.b.r.e_2;
import b.b.t.i1.a_2;
import b.b.t.i1.b_2;
import b.b.t.s;
import b.b.t.t;
import b.b.t.y;
import b.b.u.m;

import java.io.IOException;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.lifecycle.AppLifecycle;
import org.garsavan.EventStreamer.lifecycle.LifecycleState;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.push.PushRegistrar;
import org.garsavan.EventStreamer.push.PushRouter;
import org.garsavan.EventStreamer.server.ServerApi;
import org.garsavan.EventStreamer.settings.UserSettings;

public class PushHandler implements e_2 {
    /**
     * Set only by resume when no saved form exists, so a payload routed before that gets null as
     * its form.
     */
    private MainForm mainForm = null;
    /**
     * Filled by stop and read by resume to choose between redisplaying a form and building
     * MainForm.
     */
    private y currentForm;

    @Override
    public void a(final String push) {
        if(push == null) {
            p.j("Null push value received");
            return;
        }
        // Only text starting with PAYLOAD reaches the router; the value from m.a selects the
        // handler and is also what that handler receives.
        if(push.startsWith("PAYLOAD")) {
            p.j("Payload received by the app: " + push);
            final String payload = m.a(push, "PAYLOAD", "");
            PushRouter.INSTANCE.findHandler(payload).handle(this.mainForm, payload);
        } else {
            p.j("[PUSH] Message received by the app: " + push);
        }
    }

    @Override
    public void b(String deviceKey) {

        // Push is marked enabled and the settings are saved before the server call, so a failed
        // call does not undo them.
        PushRegistrar.INSTANCE.setPushEnabled(true);

        final UserSettings usrSettings = SettingsCache.getInstance().getUserSettings();

        SettingsCache.getInstance().saveUserSettings();
        
        // When t.b0().f0() returns "and" the key gets a prefix, so "abc" becomes "cn1-gcm-abc";
        // the empty-string branch leaves the text unchanged.
        if("".equals(t.b0().f0())) {
            deviceKey = "" + deviceKey;
        } else if("and".equals(t.b0().f0())) {
          deviceKey = "cn1-gcm-" + deviceKey;
        }

        final Logger log = Logger.INSTANCE;
        try {
            log.print("registeredForPush callback for: " + deviceKey);
            ServerApi.registerPush(usrSettings.getEmail(), usrSettings.getPassword(), deviceKey);
            log.print("Push Registered for: " + deviceKey);
        } catch (IOException ex) {
            s.lc("Connection Error", "Unable to update push id on server", "", null);
            log.error("Unable to update push id on server: " + deviceKey, ex);
        }
    }


    @Override
    public void c(String errorMessage, int errorCode) {
        s.lc("Registration Error", "Error " + errorCode + "\n" + errorMessage, "", null);
    }

    public void destroy() {
        p.j("Destroying app");
    }

    public void start(Object context) {

        // The state becomes OPENED here; resume sets RESUMED only when it redisplays a saved form.
        AppLifecycle.INSTANCE.resetLifecycleState(LifecycleState.OPENED);

        // -----------------------------
        // Exception Reporting Section
        // -----------------------------
        t.b0().e(new b_2() {
            @Override
            public void l(a_2 evt) {
                evt.a();
                
                p.j("Exception in AppName version " + t.b0().h0("AppVersion", "Unknown"));
                p.j("" + t.b0().f0());
                p.j("Error " + evt.f());
                p.j("Current Form " + t.b0().M().C1());
                p.b((Throwable) evt.f());
                p.m();
            }
        });
        // -----------------------------
        // End of Exception Reporting Section
        // -----------------------------

        p.p(p.k_2);

        b.b.s.b_2.b(true, 5);
    }

    public void resume() {
        // A saved form means stop ran earlier, so that form is shown again; otherwise W0(true) is
        // called and a new MainForm is built from /theme.
        if(currentForm != null){
            p.j("Resuming app");
            AppLifecycle.INSTANCE.resetLifecycleState(LifecycleState.RESUMED);
            currentForm.mb();
            return;
        }
        p.j("Starting app");
        t.b0().W0(true);
        mainForm = new MainForm("/theme");

    }

    public void stop() {
        p.j("Stopping or suspending app");
        currentForm = t.b0().M();
    }
}
