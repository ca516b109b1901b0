package com.evravan.jewelflowpro.feature_push_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.GlobalApplication;
import com.evravan.jewelflowpro.R;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class PushAlertTest {

    @Test
    public void simplePushInTheForegroundOpensTheAlertWithItsTitle() throws Exception {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        JSONObject data = new JSONObject().put("mode", "simple").put("title", "Festive collection").put("body", "New designs are in");
        OneSignal.deliver(new OSNotification("push-1", "", "", "", data), true);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushAlertActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(PushAlertActivity.class, started).setup();
        assertEquals("Festive collection", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
