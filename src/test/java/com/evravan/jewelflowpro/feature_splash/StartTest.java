/*
 * Runs the app's start-up under Robolectric. launch() sets up SplashActivity and returns the first
 * activity it starts. loginWith() goes through the splash, then builds LoginActivity, types a
 * mobile and password and taps login. The tests check where the app goes next, the user fields in
 * SingletonClass and the keys kept in the app's SharedPreferences. Each test gets a fresh server,
 * the ACMEGOLD company code and an Android id, all set in setUp.
 */
package com.evravan.jewelflowpro.feature_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.TextView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(app);
        Constants.company_code = "ACMEGOLD";
        // A device has an Android id; Robolectric's has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-slot array lets the lambda keep the intent it finds. launch returns null when
        // nothing was started, because the result of await is not checked here.
        Intent[] next = new Intent[1];
        AppServer.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private LoginActivity loginWith(String mobile, String password) throws Exception {
        // The splash runs first so the company settings are loaded. The intent it starts is
        // dropped, and LoginActivity is built directly.
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void freshInstallOpensLoginWithTheCompanySettings() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash has stored the company settings, with cdn pointing at this server.
        assertEquals(server.serverUrl(), SingletonClass.getinstance().settings.get("cdn"));
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheLogin() throws Exception {
        loginWith("9876543210", "secret1");
        Intent[] next = new Intent[1];
        assertTrue(AppServer.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("101", SingletonClass.getinstance().userId);
        assertEquals("1", SingletonClass.getinstance().loginFlag);
        SharedPreferences sp = PrefManager.getSp(app);
        // A kept login is "1" under key "0", with the password under "pass".
        // storedLoginSkipsTheLoginScreen seeds the same keys.
        assertEquals("1", sp.getString("0", ""));
        assertEquals("secret1", sp.getString("pass", ""));
        assertEquals("retailer", PrefManager.getLoginData(app, "client_type"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        loginWith("9876543210", "nope");
        assertTrue(AppServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void expiredAccountIsStoppedWithItsMessage() throws Exception {
        loginWith("9000000003", "oldpass");
        // (A reply still on its way from an earlier test may show its own dialog first.)
        assertTrue(AppServer.await(() -> ShadowAlertDialog.getLatestDialog() != null
                && ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_msg) != null));
        TextView msg = ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertEquals("Your account has expired. Please contact us to renew it.", msg.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The default "0" also covers the key being absent: either way, the expired login is not
        // kept.
        assertEquals("0", PrefManager.getSp(app).getString("0", "0"));
    }

    @Test
    public void storedLoginSkipsTheLoginScreen() throws Exception {
        // commit writes synchronously, so the splash started next already sees the saved mobile,
        // password and login flag.
        PrefManager.getSp(app).edit().putString("name", "9876543210").putString("pass", "secret1").putString("0", "1").commit();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha Mehta", SingletonClass.getinstance().userFullName);
    }
}
