/*
 * Intercepts OneSignal notifications that arrive while the app is in the foreground. Completing
 * the event with null stops OneSignal from displaying it, and the shared handler runs with isInFg
 * true so it can open the in-app alert instead.
 */
package com.evravan.jewelflowpro.feature_push_notification;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class PushNotificationWillShowInFg implements OneSignal.OSNotificationWillShowInForegroundHandler {

    private Context mContext;

    public PushNotificationWillShowInFg(Context context) {
        this.mContext = context;
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {

        notificationReceivedEvent.complete(null);

        OSNotification notification = notificationReceivedEvent.getNotification();

        HandelPushNotification.handlePush(mContext, notification, true);
    }
}
