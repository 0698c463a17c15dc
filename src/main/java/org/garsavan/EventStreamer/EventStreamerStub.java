/*
 * Android activity that hosts the app and owns the one static PushHandler that the push service
 * and receiver reach through getAppLogic and isRunning. onResume sets the foreground flag and
 * publishes build and notification-channel properties when t.C0() is false. It creates the handler
 * if needed, delivers any LocalNotificationID extra, then posts resumeForm with the form that
 * onPause captured. resumeForm calls start only once per process and afterwards either redisplays
 * that form or calls resume. onStop blocks until PushHandler.stop has run through t.b0().m, and
 * onDestroy removes the listeners that onCreate added and posts destroy.
 */
package org.garsavan.EventStreamer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import b.b.m.b_2;
import b.b.r.e_2;
import b.b.t.s;
import b.b.t.t;
import b.b.t.y;

import com.codename1.impl.android.AndroidNativeUtil;
import com.codename1.impl.android.LifecycleListener;
import com.codename1.impl.android.d_2;
import com.codename1.location.AndroidLocationPlayServiceManager;
import com.codename1.social.GoogleImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application activity
 */
public class EventStreamerStub extends com.codename1.impl.android.CodenameOneActivity {
    /**
     * Extra URLs that l accepts on top of the superclass; while this array is empty, l answers
     * exactly as super.l does.
     */
    String[] extraAllowedUrls = new String[]{};

    @Override
    protected Object f() {
        // Returns the same static handler as getAppLogic, which is null until the first onResume
        // creates it.
        return appLogic;
    }
    
    /**
     * Each constructor call overwrites this, so it refers to the most recently built activity.
     */
    private static EventStreamerStub instance;
    /**
     * Static, so it outlives activity recreation within the process; only the first resumeForm
     * call sees it true.
     */
    private static boolean firstLaunch = true;

    public EventStreamerStub() {
        instance = this;
    }
    
    public String translate(String key) {
        return b.b.k.x.c0(key);
    }
    
    public static EventStreamerStub getInstance() {
        return instance;
    }
    public static PushHandler getAppLogic() {
        return appLogic;
    }
    
    public static boolean isRunning() {
        // True only while an activity exists and its flag was set by onResume and not yet cleared
        // by onPause, onStop or onDestroy; PushReceiver uses it to choose between in-app delivery
        // and a system notification.
        return instance != null && instance.inForeground;
    }

    @Override
    public String g() {
        return translate("null");
    }
    
    @Override
    public boolean l(String url) {    
        // A fresh list is built from extraAllowedUrls on each call, and a URL passes if the
        // superclass or an exact string match in that list accepts it.
        boolean allowed = super.l(url);
        List<String> allowedUrls = new ArrayList<String>();
        Collections.<String> addAll(allowedUrls, extraAllowedUrls);
        return allowed || allowedUrls.contains(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        t.b0().y1("IncludeGPlayServices", "true");
        AndroidNativeUtil.addLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
        
        GoogleImpl.init();
        AndroidNativeUtil.addLifecycleListener((LifecycleListener) com.codename1.social.a_2.getInstance());
    }
    
    @Override
    protected void onDestroy() {
        // Removes the same singleton listeners that onCreate registered, before the superclass is
        // torn down.
        AndroidNativeUtil.removeLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
        AndroidNativeUtil.removeLifecycleListener((LifecycleListener) com.codename1.social.a_2.getInstance());
    
        super.onDestroy();
        // destroy is posted through t.b0().m rather than called inline, and it relies on appLogic
        // having been set by an earlier onResume.
        t.b0().m(new Runnable() {
           public void run() {
               appLogic.destroy();
           }
        });
        d_2.p8(this);
        inForeground = false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Guards pendingForm, which onPause writes and onResume and onStop clear, and the redisplay
     * step in resumeForm.
     */
    private static final Object stateLock = new Object();
    private static PushHandler appLogic;
    /**
     * Form captured at pause and handed to the next resumeForm; it is cleared afterwards so a
     * resume without a preceding pause does not reuse it.
     */
    private y pendingForm;

    // starts the app on first launch, otherwise shows the form that was current when the activity paused
    public void resumeForm(y f) {
        // On the first call start runs and control falls through to resume at the end, so a fresh
        // launch gets start then resume. Later calls with a non-null form redisplay it and return
        // without resume, while a null form also ends at resume.
        if(firstLaunch) {
            firstLaunch = false;
            appLogic.start(this);
        } else {
            synchronized(stateLock) {
                if(f != null) {
                    if(f instanceof s) {
                        ((s) f).nc();
                    } else {
                        f.mb();
                    }
                    e();
                    v(false);                    
                    return;
                }
            }
        }
        appLogic.resume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();                
        synchronized(stateLock) {
            // Records the form current at pause time so the next resumeForm can show it again.
            pendingForm = t.b0().M();
        }
        inForeground = false;
    }

    private boolean inForeground;
    
    @Override
    protected void onResume() {
        // Set before super.onResume, so isRunning already reports true while the superclass
        // resumes.
        inForeground = true;
        super.onResume();
        // When n() is true, u(false) is called and the method ends here, skipping handler creation
        // and form restoration.
        if(n()) {
            u(false);
            return;
        }
        
        // The property block runs only when t.C0() is false; d_2.o8(this) is called on both paths.
        if(!t.C0()) {
            d_2.o8(this);
    
            t.b0().y1("build_key", translate(""));      
            t.b0().y1("package_name", "org.garsavan.EventStreamer");
            t.b0().y1("built_by_user", translate(""));
            t.b0().y1("android.NotificationChannel.id", "cn1-channel");
            t.b0().y1("android.NotificationChannel.name", "Notifications");
            t.b0().y1("android.NotificationChannel.description", "Remote notifications");
            t.b0().y1("android.NotificationChannel.importance", "2");
            t.b0().y1("android.NotificationChannel.enableLights", "true");
            t.b0().y1("android.NotificationChannel.lightColor", "-65536");
            t.b0().y1("android.NotificationChannel.enableVibration", "false");
            t.b0().y1("android.NotificationChannel.vibrationPattern", null);
        } else {
            d_2.o8(this);
        }
        
        // The handler is created once and kept in the static field, so later activity instances
        // reuse it; each instanceof check passes it on only for the interface it implements.
        if(appLogic == null) {
            appLogic = new PushHandler();
            if(appLogic instanceof e_2) {
                b.b.j.a_2.Q5(appLogic);
            }
            if(appLogic instanceof b.b.r.d_2) {
                try {
                    d_2.U7((b.b.r.d_2)appLogic);
                } catch (IOException ex) {
                    // A failure here is printed and the resume continues.
                    ex.printStackTrace();
                }
            }
        }
        
        if(appLogic instanceof e_2) {
            d_2.v7(appLogic, this);
        }
        if(appLogic instanceof b_2) {
            Intent i = getIntent();
            if(i != null && i.getExtras() != null) {
                if(i.getExtras().containsKey("LocalNotificationID")) {
                    String id = i.getExtras().getString("LocalNotificationID");
                    // The extra is removed after it is read, so resuming again with the same
                    // intent does not deliver the id a second time.
                    i.removeExtra("LocalNotificationID");
                    ((b_2)appLogic).a(id);
                }
            }
        }
        // The anonymous class copies pendingForm into its own field when it is constructed, before
        // the field is cleared below, so the posted resumeForm still gets the paused form.
        t.b0().m(new Runnable() {
            y pending = pendingForm;
            public void run() {
                resumeForm(pending);
            }
        });
        synchronized(stateLock) {
            pendingForm = null;
        }
    }

    @Override
    protected void onStop() {
        d_2.x8(this);
        super.onStop();
        // When o() is true the method returns here and appLogic.stop is not run.
        if(o()) {
            return;
        }
        synchronized(stateLock) {
            pendingForm = null;
        }
        // The one-element array is both the flag and the monitor shared with the posted Runnable.
        // This thread waits in 500 ms slices and rechecks the flag, so it returns only after
        // appLogic.stop has finished even if a notify arrives before the wait starts.
        final boolean[] stopped = new boolean[1];
        t.b0().m(new Runnable() {
            public void run() {
                appLogic.stop();
                synchronized(stopped) {
                    try {
                        stopped[0] = true;
                        stopped.notify();
                    } catch(Exception e) {}
                }
            }
        });
        while(!stopped[0]) {
            synchronized(stopped) {
                try {
                    stopped.wait(500);
                } catch(Exception e) {}
            }
        }
        inForeground = false;
    }
}
