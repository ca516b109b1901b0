/*
 * Tests MyFirebaseMessagingService, created by Robolectric, by calling its callbacks directly.
 * Messages are built from intent extras the way FCM hands them over. A message whose source is
 * "freshchat" must post one high-priority notification on a high-importance channel with sound
 * that opens MainActivity, while another source posts nothing. Two more tests check that the
 * manifest resolves the service for the messaging action and that a new token is kept in the
 * "freshchat" preferences.
 */
package com.evravan.jewelflowpro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly created service.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final Context app = RuntimeEnvironment.getApplication();

    /** A data message as FCM hands it to the service: the intent extras, data keys among them. */
    private static RemoteMessage message(String source, String body) {
        Bundle extras = new Bundle();
        extras.putString("from", "1234567890");
        extras.putString("google.message_id", "0:" + body);
        // The source decides whether the message is shown. The title is fixed, and the message id
        // is built from the body.
        extras.putString("source", source);
        extras.putString("title", "Support");
        extras.putString("body", body);
        return new RemoteMessage(extras);
    }

    private List<Notification> notifications() {
        // Runs any work posted to the main looper before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager()).getAllNotifications();
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aChatMessageShowsALoudHighPriorityNotificationThatOpensMainActivity() {
        service.onMessageReceived(message("freshchat", "Your order is ready"));

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Your order is ready", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
        assertEquals(NotificationCompat.PRIORITY_HIGH, n.priority);
        // The channel is looked up by the id the notification carries.
        NotificationChannel channel = manager().getNotificationChannel(n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertNotNull(channel.getSound());
        // The content intent is a PendingIntent, and its saved intent must target MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMessageFromAnyoneElseIsDropped() {
        service.onMessageReceived(message("campaign", "Festive offers"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void firebaseFindsTheServiceByItsMessagingAction() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        // Only the first matching service is checked.
        assertEquals(MyFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);
    }

    @Test
    public void aNewTokenGoesToTheChat() {
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", app.getSharedPreferences("freshchat", Context.MODE_PRIVATE).getString("push_token", null));
    }
}
