// Stand-in for the framework's PushNotificationService: an Android Service that sets Display properties and can be started.
package com.codename1.impl.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import b.b.r.e_2;
import b.b.t.t;

public abstract class PushNotificationService extends Service {
    public abstract Class h();

    public abstract e_2 g();

    public void i(String key, String value) {
        t.b0().y1(key, value);
    }

    public static void j(Class service, Context context) {
        context.startService(new Intent(context, service));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
