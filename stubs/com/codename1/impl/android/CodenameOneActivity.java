// Stand-in for the framework's CodenameOneActivity: a plain Android Activity with the hooks the app overrides or calls.
package com.codename1.impl.android;

import android.app.Activity;

public class CodenameOneActivity extends Activity {
    protected Object f() {
        return null;
    }

    public String g() {
        return null;
    }

    // allows http and https addresses
    public boolean l(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public void e() {
    }

    public void v(boolean b) {
    }

    public boolean n() {
        return isFinishing();
    }

    public void u(boolean b) {
    }

    public boolean o() {
        return false;
    }
}
