/*
 * Handles a tap on a OneSignal notification by removing it and clearing the app's other OneSignal
 * notifications from the tray, then running the shared push handling with isInFg false.
 */
package com.evravan.jewelflowpro.feature_push_notification;

import android.content.Context;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class PushNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    private Context mContext;

    public PushNotificationOpenedHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {

        OneSignal.removeNotification(result.getNotification().getAndroidNotificationId());
        OneSignal.clearOneSignalNotifications();

        HandelPushNotification.handlePush(mContext, result.getNotification(), false);
    }
}
