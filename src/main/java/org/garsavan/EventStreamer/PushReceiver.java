/*
 * Broadcast receiver for push registration, incoming push and boot-completed intents. A
 * registration id is stored in shared preferences and under push_key, passed to b.b.j.a_2.a5, and
 * posted to PushHandler.b, while an error is posted to PushHandler.c. An incoming message goes to
 * the running app's handler through t.b0().m when EventStreamerStub.isRunning is true. Otherwise a
 * system notification is built from the message type and text, with an optional category and
 * image. On boot the push service is started unless d_2.P7 returns true.
 */
package org.garsavan.EventStreamer;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import b.b.k.x;
import b.b.r.e_2;
import b.b.t.t;

import com.codename1.impl.android.d_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Custom receiver responsible for handling background push notifications
 *
 */
public class PushReceiver extends BroadcastReceiver {

    // Key names for the preference used to store the registration id.
    private static String prefsName = "";
    /**
     * Preference key that handleRegistration uses to store the latest registration id.
     */
    private static String registrationKeyName = "registrationKey";

    /**
     * Fetches the URL and decodes the response body as a bitmap; any exception is printed and null
     * is returned, and the finally block disconnects whenever a connection was opened.
     */
    private Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setDoInput(true);
            conn.connect();
            return BitmapFactory.decodeStream(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
        
    }
    
    private void showMessage(final Context context, Intent intent) {
        int sdkVersion = Build.VERSION.SDK_INT;

        final String messageType = intent.getExtras().getString("messageType");
        final String message = intent.getExtras().getString("message");
        final String image = intent.getExtras().getString("image");
        final String category = intent.getExtras().getString("category");

        System.out.println("Push message received: " + message);
        System.out.println("Push type: " + messageType);
        System.out.println("Is running: " + EventStreamerStub.isRunning());
        
        // In-app path: the type is stored as the pushType property and the handler calls are
        // posted through t.b0().m. Types 3 and 6 hold two parts split on ';', so "a;b" calls
        // a("a") and then a("b"). Type 101 drops everything up to the first space, so "4 hello"
        // becomes "hello".
        if(EventStreamerStub.isRunning()) {
            final PushHandler handler = EventStreamerStub.getAppLogic();
            if(handler instanceof e_2) {
                t.b0().y1("pushType", messageType);
                t.b0().m(new Runnable() {
                    public void run() {
                        d_2.S7(message, image, messageType, category, context);
                        if(messageType != null && messageType.length() > 0 && (Integer.parseInt(messageType) == 3 || Integer.parseInt(messageType) == 6)) {
                            String[] pushArr = message.split(";");
                            handler.a(pushArr[0]);
                            handler.a(pushArr[1]);
                        } else if("101".equals(messageType)) {
                            handler.a(message.substring(message.indexOf(" ") + 1));
                        } else {
                            handler.a(message);
                        }
                    }
                });
            }
        } 
        // This is checked again instead of using else, so a message can take both paths if
        // isRunning changes between the two checks.
        if(!EventStreamerStub.isRunning()) {
            
            d_2.X6(messageType, message, image, category, context);
                
            //create the notification
            int messageCount = -1;
            // For type 101 the text before the first space is the badge count, so "4 hello" gives
            // 4.
            if ("101".equals(messageType)) {
                //force badge to use this value instead of count
                messageCount = Integer.parseInt(message.substring(0, message.indexOf(" ")));
            }

            // Notifications are built for a null or empty type, types below 2, and types 3, 4, 5,
            // 6 and 101; type 2 and any other value produce none.
            if (messageType == null || messageType.length() == 0 || Integer.parseInt(messageType) < 2 || messageType.equals("3") || messageType.equals("4") || messageType.equals("5") || messageType.equals("6") || messageType.equals("101")) {
                String ticker = "101".equals(messageType) ? message.substring(message.indexOf(" ") + 1) : message;
                // For types 3 and 6 the ticker is the part before the first ';', and for type 4
                // the message is read as title;text, so "Hi;body" gives the title Hi and the
                // ticker body.
                if(messageType != null && messageType.length() > 0 && (Integer.parseInt(messageType) == 3 || Integer.parseInt(messageType) == 6)) {
                    ticker = message.split(";")[0];
                }
                String title = "IMS Ticker";
                if(messageType != null && messageType.length() > 0 && Integer.parseInt(messageType) == 4) {
                    String[] titleArr = message.split(";");
                    title = titleArr[0];
                    ticker = titleArr[1];
                }
            
                final NotificationManager n = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Intent notificationIntent = new Intent(context, EventStreamerStub.class);
                // Tapping opens EventStreamerStub; request code 0 with FLAG_CANCEL_CURRENT
                // replaces any earlier pending intent for the same activity.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                        notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                Drawable icon = context.getResources().getDrawable(2131099755);
                Bitmap iconb = ((BitmapDrawable) icon).getBitmap();

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                        .setLargeIcon(iconb)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setTicker(ticker);

                // Types 5 and 6 get no sound, and every other notified type gets the default
                // notification sound.
                if (messageType == null || messageType.length() == 0 || (Integer.parseInt(messageType) != 5 && Integer.parseInt(messageType) != 6)) {
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }

                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setCategory("Notification");
                }

                d_2.l8(n, builder, context);
                    
                // d_2.I7 supplies the lines to show for this type: a single line becomes the
                // content text, and several become an inbox-style list.
                String[] notifications = d_2.I7(messageType, context);                 
                
                int messageSize = notifications.length;
                if(messageSize == 1) {
                    builder.setContentText(notifications[0]);
                } else {
                    // List Style
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    for (String line : notifications) {
                        inboxStyle.k(line);
                    }
                    builder.setStyle(inboxStyle);
                }

                // On API 22 and later the badge shows the type 101 count when there is one,
                // otherwise the number of lines.
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if(messageCount >= 0) {
                        builder.setNumber(messageCount);
                    } else {
                        builder.setNumber(messageSize);
                    }
                }

                // Category actions and the big picture are added only when the notification has a
                // single line.
                if (category != null && messageSize == 1) {
                    try {
                        d_2.R6(null, category, builder, notificationIntent, context);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (image != null && messageSize == 1) {
                    // load the image in the background
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
                            bigStyle.k(downloadBitmap(image));
                            builder.setStyle(bigStyle);
                            n.notify(1, builder.build());
                        }
                    });
                } else {
                    n.notify(1, builder.build());
                }
            }
        }                        
    }
    
    private void handleRegistration(Context context, Intent intent) {
        String registration = intent.getStringExtra("registration_id");
        System.out.println("Push handleRegistration() received: " + registration);
        
        // Only one branch runs: an error first, then an unregistered marker, then a registration
        // id.
        if (intent.getStringExtra("error") != null) {
            final String errorText = intent.getStringExtra("error");
            System.out.println("Push handleRegistration() error: " + errorText);
            final PushHandler handler = EventStreamerStub.getAppLogic();
            if(handler instanceof e_2) {
                 t.b0().m(new Runnable() {
                    public void run() {
                        handler.c(errorText, 0);
                    }
                });
            }
        } else if (intent.getStringExtra("unregistered") != null) {
            System.out.println("Push deregistered!");
        } else if (registration != null) {
            System.out.println("Push handleRegistration() Sending registration to server!");
            // The id is stored in the preferences and under push_key before it is passed to a5 and
            // the handler.
            SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(registrationKeyName, registration);
            
            b.b.k.v.i("push_key", registration);

            // commit writes synchronously, so the preference is saved before the calls below.
            editor.commit();

            b.b.j.a_2.a5(registration, translate("") + "/org.garsavan.EventStreamer", (byte)1, "", "org.garsavan.EventStreamer");

            final PushHandler handler = EventStreamerStub.getAppLogic();
            if(handler instanceof e_2) {
                 t.b0().m(new Runnable() {
                    public void run() {
                        handler.b(registration);
                    }
                });
            }
        }
    }

    public String translate(String key) {
        return x.c0(key);
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Actions are compared exactly; the two c2dm actions go to their handlers, BOOT_COMPLETED
        // may start the service, and any other action is ignored.
        if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
            handleRegistration(context, intent);
            return;
        } else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            showMessage(context, intent);
            return;
        } else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            if (d_2.P7(context)) {
                return;
            }
            com.codename1.impl.android.PushNotificationService.j(PushNotificationService.class, context);
        }
    }
}
