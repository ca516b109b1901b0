/*
 * Connects Firebase Cloud Messaging to the Freshchat SDK. Each new FCM token is registered with
 * Freshchat, and incoming messages that Freshchat recognises as its own are passed to it to
 * handle.
 */
package com.evravan.jewelflowpro.service

import androidx.core.app.NotificationCompat
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evravan.jewelflowpro.R
import com.evravan.jewelflowpro.feature_home.MainActivity
import com.evravan.jewelflowpro.utils.JfLogger

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        JfLogger.logD(TAG, "Refreshed token received")
        Freshchat.getInstance(this).setPushRegistrationToken(refreshedToken)
    }

    /**
     * Messages that are not Freshchat notifications are ignored here. For Freshchat ones, the
     * notification config is set again on every message, after the message has been handed over.
     * That config covers sound, launcher icons, high priority and opening MainActivity when
     * finished.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(baseContext, remoteMessage)
            Freshchat.getInstance(applicationContext).setNotificationConfig(
                FreshchatNotificationConfig()
                    .setNotificationSoundEnabled(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(R.mipmap.ic_launcher)
                    .launchActivityOnFinish(MainActivity::class.java.name)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
            )
        }
    }

    companion object {
        private const val TAG = "FMS TOKEN"
    }
}
