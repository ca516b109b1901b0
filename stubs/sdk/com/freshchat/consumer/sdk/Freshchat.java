// Stand-in for the Freshchat chat SDK (not served by any registry): only the members the app calls, written from its
// callers. It keeps the chat user, the push token (in its own preferences, one instance per Application) and the notification config it is given.
// A push is Freshchat's when its data has source=freshchat (this stand-in's own rule); handleFcmMessage shows its
// title and body as a notification drawn as the config says, whose tap opens the config's launchActivityOnFinish
// screen (the stand-in has no chat screen of its own).
package com.freshchat.consumer.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class Freshchat {
    private static Freshchat instance;

    private final Context context;
    private FreshchatUser user = new FreshchatUser();
    private FreshchatNotificationConfig notificationConfig = new FreshchatNotificationConfig();

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Freshchat(context.getApplicationContext());
        }
        return instance;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException {
        this.user = user;
        return this;
    }

    public static void resetUser(Context context) {
        getInstance(context).user = new FreshchatUser();
    }

    public void setPushRegistrationToken(String token) {
        context.getSharedPreferences("freshchat", Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
    }

    public Freshchat setNotificationConfig(FreshchatNotificationConfig config) {
        notificationConfig = config;
        return this;
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equals(message.getData().get("source"));
    }

    /** Shows the message once the caller is done with it (on the main thread), with the config in force then. */
    public static void handleFcmMessage(Context context, final RemoteMessage message) {
        final Freshchat freshchat = getInstance(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                freshchat.notify(message.getData());
            }
        });
    }

    private void notify(Map<String, String> data) {
        FreshchatNotificationConfig config = notificationConfig;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = config.notificationSoundEnabled ? "freshchat" : "freshchat_silent";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, "Chat",
                    config.priority >= NotificationCompat.PRIORITY_HIGH ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            if (!config.notificationSoundEnabled) {
                channel.setSound(null, null);
            }
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(config.smallIcon != 0 ? config.smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setPriority(config.priority)
                .setAutoCancel(true);
        if (config.largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), config.largeIcon));
        }
        if (config.notificationSoundEnabled) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        if (config.activityOnFinish != null) {
            Intent intent = new Intent().setClassName(context, config.activityOnFinish).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify("freshchat", data.hashCode(), builder.build());
    }
}
