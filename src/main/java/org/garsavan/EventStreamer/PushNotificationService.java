/*
 * Push service subclass that names EventStreamerStub as its activity class. While the activity
 * reports isRunning, g supplies the shared PushHandler as the push callback, and otherwise it
 * returns null. onCreate sets the same notification channel values that EventStreamerStub.onResume
 * publishes.
 */
package org.garsavan.EventStreamer;

import b.b.r.e_2;

public class PushNotificationService extends com.codename1.impl.android.PushNotificationService { 
    
    @Override
    public Class h() {
        return EventStreamerStub.class;
    }
    
    @Override 
    public e_2 g() { 
        // this will make Codename One push callback to be called whenever the app is running
        if(EventStreamerStub.isRunning()) {
            EventStreamerStub.getInstance();
            PushHandler appLogic = EventStreamerStub.getAppLogic();
            if(appLogic instanceof e_2) {
                return appLogic;
            }
        } 
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        i("android.NotificationChannel.id", "cn1-channel");
        i("android.NotificationChannel.name", "Notifications");
        i("android.NotificationChannel.description", "Remote notifications");
        i("android.NotificationChannel.importance", "2");
        i("android.NotificationChannel.enableLights", "true");
        i("android.NotificationChannel.lightColor", "-65536");
        i("android.NotificationChannel.enableVibration", "false");
        i("android.NotificationChannel.vibrationPattern", null);
    }
}
