// Stand-in for the framework's AndroidImplementation (com.codename1.impl.android.d_2): start-up, pending push messages, notification channel.
package com.codename1.impl.android;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import b.b.r.e_2;
import b.b.t.t;

import java.io.IOException;

public class d_2 {
    // the Android context (the activity), read by the storage stand-in
    public static Context context;

    public static void o8(Activity activity) {
        context = activity;
        t.init();
    }

    public static void p8(Activity activity) {
    }

    public static void x8(Activity activity) {
    }

    // opening the app hands the pending push messages to its callback, oldest first, as PushReceiver hands one to a running app; then they end
    public static void v7(e_2 callback, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("cn1push", Context.MODE_PRIVATE);
        for (int i = 0; i < prefs.getInt("count", 0); i++) {
            String type = prefs.getString("type" + i, null), message = prefs.getString("message" + i, "");
            t.b0().m(() -> {
                if ("3".equals(type) || "6".equals(type)) {
                    String[] parts = message.split(";");
                    callback.a(parts[0]);
                    callback.a(parts[1]);
                } else {
                    callback.a("101".equals(type) ? message.substring(message.indexOf(" ") + 1) : message);
                }
            });
        }
        prefs.edit().clear().commit();
    }

    public static void U7(b.b.r.d_2 provider) throws IOException {
    }

    // the app delivers the push to its callback itself, right after this call
    public static void S7(String message, String image, String type, String category, Context ctx) {
    }

    // keeps a push that arrived while the app was not running
    public static void X6(String type, String message, String image, String category, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("cn1push", Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0);
        prefs.edit().putString("type" + count, type).putString("message" + count, message).putInt("count", count + 1).commit();
    }

    // the pending push messages, oldest first, as a person reads them: the text of types 3 and 6 ("text;payload"),
    // the body of type 4 ("title;body"), type 101 without its count
    public static String[] I7(String type, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("cn1push", Context.MODE_PRIVATE);
        String[] messages = new String[prefs.getInt("count", 0)];
        for (int i = 0; i < messages.length; i++) {
            String kind = prefs.getString("type" + i, null), message = prefs.getString("message" + i, "");
            messages[i] = "3".equals(kind) || "6".equals(kind) ? message.split(";")[0] : "4".equals(kind) ? message.split(";")[1]
                    : "101".equals(kind) ? message.substring(message.indexOf(" ") + 1) : message;
        }
        return messages;
    }

    // category actions are not rebuilt
    public static void R6(b.b.r.d_2 provider, String category, NotificationCompat.Builder builder, Intent intent, Context ctx) throws IOException {
    }

    public static boolean P7(Context ctx) {
        return false;
    }

    // creates the notification channel from the Display properties "android.NotificationChannel.*" and sets it on the builder
    public static void l8(NotificationManager manager, NotificationCompat.Builder builder, Context ctx) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        t d = t.b0();
        String id = d.h0("android.NotificationChannel.id", "cn1-channel");
        NotificationChannel channel = new NotificationChannel(id, d.h0("android.NotificationChannel.name", "Notifications"),
                Integer.parseInt(d.h0("android.NotificationChannel.importance", "3")));
        channel.setDescription(d.h0("android.NotificationChannel.description", ""));
        channel.enableLights(Boolean.parseBoolean(d.h0("android.NotificationChannel.enableLights", "false")));
        channel.setLightColor(Integer.parseInt(d.h0("android.NotificationChannel.lightColor", "0")));
        channel.enableVibration(Boolean.parseBoolean(d.h0("android.NotificationChannel.enableVibration", "false")));
        manager.createNotificationChannel(channel);
        builder.setChannelId(id);
    }
}
