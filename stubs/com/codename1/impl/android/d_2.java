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
    private static e_2 pushCallback;

    public static void o8(Activity activity) {
        context = activity;
        // opening the app ends the pending push messages that X6 kept for the notification's inbox
        activity.getSharedPreferences("cn1push", Context.MODE_PRIVATE).edit().clear().commit();
        t.init();
    }

    public static void p8(Activity activity) {
    }

    public static void x8(Activity activity) {
    }

    public static void v7(e_2 callback, Context ctx) {
        pushCallback = callback;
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
        prefs.edit().putString("message" + count, message).putInt("count", count + 1).commit();
    }

    // the pending push messages, oldest first
    public static String[] I7(String type, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("cn1push", Context.MODE_PRIVATE);
        String[] messages = new String[prefs.getInt("count", 0)];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = prefs.getString("message" + i, "");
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
