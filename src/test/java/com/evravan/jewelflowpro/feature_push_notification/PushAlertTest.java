/*
 * Checks what the app does when OneSignal delivers a simple push carrying a title and body. With
 * an activity open, delivery starts PushAlertActivity, whose dialog shows the title. With
 * GlobalApplication marked as not running, delivery starts SplashActivity instead, and the alert
 * appears only after logging in through the relaunched app. The config names GlobalApplication, so
 * the static running flags the second test sets belong to the application in use.
 */
package com.evravan.jewelflowpro.feature_push_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.GlobalApplication;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class PushAlertTest {

    @Test
    public void simplePushInTheForegroundOpensTheAlertWithItsTitle() throws Exception {
        // A live activity is set up first, so the push arrives while one of the app's screens
        // exists.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        JSONObject data = new JSONObject().put("mode", "simple").put("title", "Festive collection").put("body", "New designs are in");
        OneSignal.deliver(new OSNotification("push-1", "", "", "", data), true);

        // Robolectric records a started activity without creating it. The alert activity is
        // therefore built from the recorded intent before its dialog is read.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushAlertActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(PushAlertActivity.class, started).setup();
        assertEquals("Festive collection", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPushTappedWhileTheAppIsClosedShowsAfterTheRelaunch() throws Exception {
        StandInServer server = AppServer.start(RuntimeEnvironment.getApplication());
        // The login and the relaunch use this company code. It is a static field, so it stays set
        // for later tests.
        Constants.company_code = "ACMEGOLD";
        try { // Robolectric starts no content provider, so Picasso's own gets no context.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        try {
            // No activity of the app is alive.
            GlobalApplication.isAppRunning = false;
            GlobalApplication.totalActiveActivity = 0;
            JSONObject data = new JSONObject().put("mode", "simple").put("title", "Gold rates fell").put("body", "Book today");
            OneSignal.deliver(new OSNotification("push-closed", "", "", "", data), false);
            Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());

            Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
            // After the login, the next activity must be the alert kept from the push.
            Journey.next(PushAlertActivity.class);
            assertEquals("Gold rates fell", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        } finally {
            // Cleared in finally, so the server and the static categories and settings do not leak
            // into later tests even when an assertion fails.
            server.stop();
            MainActivity.catMainList.clear();
            SingletonClass.getinstance().settings.clear();
        }
    }
}
