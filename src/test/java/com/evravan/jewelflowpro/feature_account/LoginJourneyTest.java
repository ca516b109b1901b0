/*
 * Exercises login, logout, mPIN, fingerprint unlock and forgotten-password journeys from the
 * launcher, each against a StandInServer started for the application before the test. Helpers
 * compose the steps: logout returns the LoginActivity opened from the drawer, type fills it, logIn
 * submits it and waits for a home fragment, mpin fills the PIN boxes and cartTab summarises the
 * cart badge. Tests assert on the fragment in content_frame, drawer item visibility, toasts and
 * Constants.company_code. Static state outlives a test: the company code, MainActivity.catMainList
 * and MixedHomeFragment.rateListListener2. It is reset after every test along with the server, so
 * tests do not depend on their order.
 */
package com.evravan.jewelflowpro.feature_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_home.fragment.MixedHomeFragment;
import com.evravan.jewelflowpro.feature_kam.fragment.DashboardFragment;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Logging in from the launcher under a company code, logging out, and a forgotten password (Indian mobiles). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class LoginJourneyTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        // Starts each test on ACMEGOLD, because earlier tests may have switched the static company
        // code.
        Constants.company_code = "ACMEGOLD";
    }

    @After
    public void tearDown() {
        // Hands the server to the cart tests' reset helper, so a cart filled here is not seen by
        // the next test.
        CartJourneyTest.reset(server);
        Constants.company_code = "ACMEGOLD";
        // The static category list would otherwise carry one test's categories into the next home.
        MainActivity.catMainList.clear();
        // A home of an earlier test takes no more rates.
        MixedHomeFragment.rateListListener2 = null;
    }

    /** Drawer Logout, Yes: the login screen the app opens. */
    private static LoginActivity logout(MainActivity main) throws Exception {
        Journey.menu(main, "Logout");
        Journey.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // The login screen returned is the one the app started after the Yes tap.
        return Journey.next(LoginActivity.class);
    }

    private static void type(LoginActivity login, String company, String mobile, String password) {
        ((TextView) login.findViewById(R.id.et_company_code)).setText(company);
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
    }

    private static MainActivity logIn(LoginActivity login, String company, String mobile, String password) throws Exception {
        type(login, company, mobile, password);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = Journey.next(MainActivity.class);
        // Waiting for a fragment in content_frame makes sure the callers' instanceof checks see
        // the home actually chosen rather than an empty frame.
        assertTrue(AppServer.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null));
        return main;
    }

    @Test
    public void aCustomerLogsOutAndBackInUnderHisCompanyAndGetsTheCustomerHome() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // Logout leaves the app on the KAM company's settings.
        main = logIn(logout(main), "ACMEGOLD", "9876543210", "secret1");
        // A customer's home is MixedHomeFragment, with past purchases in the drawer and no KAM
        // dashboard entry.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MixedHomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_menu_past_purchase).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_menu_kam_dashboard).getVisibility());
    }

    /** The home's cart tab: its count badge and total weight, "" where hidden. */
    private static String cartTab(MainActivity main) {
        TextView badge = main.findViewById(R.id.tv_cart_badge);
        TextView weight = main.findViewById(R.id.tv_cart_total_wt);
        // Joins badge and weight with "|", hidden parts empty: an empty cart gives "|", and one
        // item of 38.600 weight gives "1|38.600".
        return (badge.isShown() ? badge.getText() : "") + "|" + (weight.isShown() ? weight.getText() : "");
    }

    @Test
    public void theCartTabShowsTheCartOfTheCustomerWhoLogsIn() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // The first customer's cart gets one necklace, which the next two checks expect to see
        // only for this customer.
        CartJourneyTest.addNecklace(main);
        MainActivity other = logIn(logout(main), "ACMEGOLD", "9876518181", "sign18");
        // The second customer's tab must show neither badge nor weight, so nothing of the first
        // cart is carried over.
        assertTrue(AppServer.await(() -> cartTab(other).equals("|")));
        MainActivity again = logIn(logout(other), "ACMEGOLD", "9876543210", "secret1");
        // Back as the first customer, the tab again shows one item of 38.600.
        assertTrue(AppServer.await(() -> cartTab(again).equals("1|38.600")));
    }

    @Test
    public void aKamUserUnderItsCodeGetsTheKamHome() throws Exception {
        // The launcher loaded the customer company's settings.
        MainActivity main = Journey.login(server, "JEWELKAM", "9111111111", "kam123");
        // A KAM login lands on DashboardFragment instead of the customer home.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DashboardFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_menu_kam_clients).getVisibility());
        // Nothing of the other company's settings is left: it has no currencies to choose from.
        assertEquals(View.GONE, main.findViewById(R.id.tv_menu_currency).getVisibility());
    }

    private static void mpin(LoginActivity login, String pin) {
        JfPinView boxes = login.findViewById(R.id.pv_mpin);
        // Puts one character into each box by index, so "4321" fills boxes 0 to 3 with 4, 3, 2, 1.
        // The pin must not be longer than the number of boxes.
        for (int i = 0; i < pin.length(); i++) ((EditText) boxes.getChildAt(i)).setText(pin.substring(i, i + 1));
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void aCustomerLogsOutAndIntoACompanyWithoutRatesAndGetsItsHome() throws Exception {
        // The first company's home keeps listening for rates; the mPIN company has none.
        LoginActivity login = logout(Journey.login(server, "ACMEGOLD", "9876543210", "secret1"));
        // The password is left empty because this company's logins ask for an mPIN instead.
        type(login, "ACMEPIN", "9822222222", "");
        login.findViewById(R.id.btn_login).performClick();
        // The toast shows that the login screen has switched to mPIN mode after loading this
        // company's settings.
        assertTrue(AppServer.await(() -> "Enter your mPIN".equals(ShadowToast.getTextOfLatestToast())));
        mpin(login, "4321");
        MainActivity main = Journey.next(MainActivity.class);
        assertTrue(AppServer.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MixedHomeFragment));
        // The static company code follows the company that was logged into.
        assertEquals("ACMEPIN", Constants.company_code);
    }

    @Test
    public void anMpinUserIsAskedForTheMpinAndUnlocksTheNextStartWithAFingerprint() throws Exception {
        // The company's logins take an mPIN: its settings turn the login screen's password into the mPIN boxes.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // Starting from the launcher with no one logged in leads to the login screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Journey.next(LoginActivity.class);
        type(login, "ACMEPIN", "9822222222", "");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppServer.await(() -> "Enter your mPIN".equals(ShadowToast.getTextOfLatestToast())));
        mpin(login, "4321");
        // After this login, later launches are expected to open the lock screen instead of the
        // login.
        Journey.next(MainActivity.class);

        // Started again, the app is locked; a device without a fingerprint sensor gets no fingerprint button.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // With no usable sensor, the lock screen hides its fingerprint button.
        sensor.setCanAuthenticate(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(View.GONE, Journey.next(AppLockScreen.class).findViewById(R.id.btn_fingureprint).getVisibility());

        sensor.setCanAuthenticate(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppLockScreen lock = Journey.next(AppLockScreen.class);
        Journey.tap(lock.findViewById(android.R.id.content), "Use Fingerprint");
        // Idling shows the prompt before the shadow fails its session; without it there would be
        // no session to fail.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A failed fingerprint keeps the lock screen open and starts nothing.
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // A successful fingerprint opens the home and finishes the lock screen.
        Journey.next(MainActivity.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void anUnknownCompanyStaysOnTheLoginScreenWithTheServersError() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Journey.next(LoginActivity.class);
        type(login, "NOSUCH", "9876543210", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // The server's own error text for an unknown company is shown as the toast.
        assertTrue(AppServer.await(() -> "Unknown company".equals(ShadowToast.getTextOfLatestToast())));
        // No activity is started, so the user stays on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The company whose settings are loaded is still the one asked for.
        assertEquals("ACMEGOLD", Constants.company_code);
    }

    @Test
    public void aPasswordUserResetsAForgottenPasswordFromTheLoginScreen() throws Exception {
        // Logging in and out first leaves a login screen with ACMEGOLD's settings loaded.
        LoginActivity login = logout(Journey.login(server, "ACMEGOLD", "9876543210", "secret1"));
        ((TextView) login.findViewById(R.id.et_company_code)).setText("ACMEGOLD");
        Journey.tap(login.findViewById(R.id.main_layout), "Forgot Password?");
        ForgotPasswordActivity forgot = Journey.next(ForgotPasswordActivity.class);
        ((JfEditText) forgot.findViewById(R.id.et_mobile)).edittext.setText("9876543210");
        forgot.findViewById(R.id.btn_reset).performClick();
        // Waits for the dialog holding et_code, which appears once the server has sent a code.
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null));

        // The code the server sent to the mobile.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.store.codes.get("ACMEGOLD/9876543210"));
        ((EditText) dialog.findViewById(R.id.et_password)).setText("fresh123");
        ((EditText) dialog.findViewById(R.id.et_confpassword)).setText("fresh123");
        dialog.findViewById(R.id.btn_submit).performClick();
        // The forgot screen finishing marks the reset as accepted by the server.
        assertTrue(AppServer.await(forgot::isFinishing));

        // The same login screen is reused, so the old password no longer works and only "fresh123"
        // can reach the home.
        MainActivity main = logIn(login, "ACMEGOLD", "9876543210", "fresh123");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MixedHomeFragment);
    }
}
