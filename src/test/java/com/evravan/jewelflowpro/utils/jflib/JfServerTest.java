/*
 * Drives JfServer.request against a local StandInServer and records its callbacks with Recorder. A
 * Setting request must call onRequestStart at once and show a loader. It must then call onSuccess
 * on the main looper and hide the loader, and its body must fill SingletonClass settings and
 * JfColors through SplashActivity.saveSettings. An unknown path, and a server that has been
 * stopped, must end in onError instead. Each test gets a fresh activity whose global preferences
 * hold the server URL.
 */
package com.evravan.jewelflowpro.utils.jflib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JfServerTest {

    private static StandInServer server;
    private Activity activity;
    private NetworkCommunication net;

    /** What the callbacks saw, in order, and whether each ran on the main looper. */
    static class Recorder implements JfServer.onJfSResponse {
        final List<String> events = new ArrayList<>();
        /**
         * Starts true and is ANDed with the thread check of each success or error call, so one
         * call off the main looper makes it false for good. onRequestStart is not checked.
         */
        boolean onMain = true;
        String body;
        VolleyError error;

        public void onRequestStart() { events.add("start"); }
        public void onSuccess(String response) { note("success"); body = response; }
        public void onError(VolleyError e) { note("error"); error = e; }

        private void note(String event) {
            events.add(event);
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Waits for a second event (start plus success or error), up to 400 rounds of 25 ms,
         * idling the main looper so callbacks posted there run. On timeout it returns quietly and
         * the caller's asserts fail.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 400 && events.size() < 2; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Saved before NetworkCommunication is constructed. The tests build their URLs from its
        // Server and Folder fields.
        activity.getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        net = new NetworkCommunication(activity);
    }

    @Test
    public void settingsArriveInOnSuccessAndFillTheSettingsMap() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        Recorder recorder = new Recorder();
        JfServer.request(activity, net.Server + net.Folder + "Setting", params, "SplashActivity", "Setting", recorder);
        // onRequestStart runs inside request itself, before any reply, so it is the only event so
        // far.
        assertEquals(Arrays.asList("start"), recorder.events);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());

        recorder.await();
        assertEquals(Arrays.asList("start", "success"), recorder.events);
        assertTrue(recorder.onMain);
        // The loader must be dismissed by the time the reply is delivered.
        assertFalse(loader.isShowing());

        // As the app's settings loader reads the reply.
        SplashActivity.saveSettings(new JSONArray(recorder.body));
        assertEquals(net.Server, SingletonClass.getinstance().settings.get("cdn"));
        assertEquals("newest", SingletonClass.getinstance().settings.get("default_sort"));
        assertTrue(SingletonClass.getinstance().settings.get("share_app_text").contains("priced in \u20B9,"));
        assertEquals(Color.rgb(33, 37, 41), JfColors.get("nav_bar_bg_color"));
    }

    @Test
    public void unknownPathAndStoppedServerArriveInOnError() throws Exception {
        Recorder unknown = new Recorder();
        JfServer.request(activity, net.Server + net.Folder + "NoSuchPath", new HashMap<>(), false, "test", "NoSuchPath", unknown);
        unknown.await();
        assertEquals(Arrays.asList("start", "error"), unknown.events);
        // A 404 is still an HTTP reply, so Volley's error carries networkResponse with the status
        // code.
        assertEquals(404, unknown.error.networkResponse.statusCode);

        // A second server is started and stopped only to get an address where nothing listens, so
        // the request cannot connect.
        StandInServer stopped = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
        String url = stopped.serverUrl() + StandInServer.FOLDER + "Setting";
        stopped.stop();
        Recorder refused = new Recorder();
        JfServer.request(activity, url, new HashMap<>(), false, "test", "Setting", refused);
        refused.await();
        assertEquals(Arrays.asList("start", "error"), refused.events);
        // A refused connection may bring no HTTP response, so only the presence of the error is
        // checked.
        assertNotNull(refused.error);
        assertTrue(refused.onMain);
    }
}
