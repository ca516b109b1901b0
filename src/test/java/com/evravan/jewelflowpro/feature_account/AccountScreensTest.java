/*
 * Drives the forgot-password, change-password and registration screens against one StandInServer
 * that is seeded from SEED_DIR and shared by every test in the class. Before each test,
 * loadSettings stores the server's URL in the global preferences, fetches the Setting endpoint and
 * copies its first object into SingletonClass settings as strings, so the screens start from the
 * server's configuration. Each test fills views, clicks the screen's button and uses settle to
 * pump the main looper until Volley's reply has been handled. It then reads the result back from
 * the server's store and, for change password, from the preferences and the singleton.
 */
package com.evravan.jewelflowpro.feature_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The account screens against the stand-in server: forgot, change and register (Indian mobile numbers).
 * Replaces src/test/java/.../feature_account/AccountScreensTest.java (the forgot test alone) once
 * ChangePassword and RegistrationActivity are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class AccountScreensTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper (where Volley delivers) until the condition holds. */
    static void settle(Callable<Boolean> done) throws Exception {
        // Polls at most 400 times with a 25 ms sleep, about ten seconds plus idling time. The
        // condition is checked before each round, so a condition that already holds costs nothing.
        for (int i = 0; i < 400 && !done.call(); i++) {
            // The sleep comes before idling so the network thread has time to post its reply to
            // the main looper, which idle() then runs.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last check after the loop turns a timeout into a failed assertion instead of a silent
        // return.
        assertTrue(done.call());
    }

    @Before
    public void loadSettings() throws Exception {
        // A plain AppCompatActivity serves only as a Context for the preferences and for
        // NetworkCommunication.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit() writes synchronously, so the URL is stored before NetworkCommunication is built
        // on the next line.
        activity.getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        NetworkCommunication net = new NetworkCommunication(activity);
        // A one-element array lets the anonymous callback hand its result out: null means no reply
        // yet. An error stores "", which ends the wait, but new JSONArray("") then throws and
        // fails the setup.
        final String[] body = new String[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(activity, net.Server + net.Folder + "Setting", params, false, "test", "Setting", new JfServer.onJfSResponse() {
            public void onRequestStart() { }
            public void onSuccess(String response) { body[0] = response; }
            public void onError(VolleyError error) { body[0] = ""; }
        });
        settle(() -> body[0] != null);
        // Only the first element of the returned array is used as the settings object.
        JSONObject settings = new JSONArray(body[0]).getJSONObject(0);
        for (int i = 0; i < settings.length(); i++) {
            String key = settings.names().getString(i);
            // Appending "" stores every value in its string form, for example a number 5 becomes
            // "5" and a JSON null becomes "null".
            SingletonClass.getinstance().settings.put(key, settings.get(key) + "");
        }
    }

    /**
     * Reads the password the server holds for a mobile under company ACMEGOLD, so the tests check
     * what the server actually stored rather than what the screen shows.
     */
    private static String password(String mobile) {
        return server.store.user("ACMEGOLD", mobile).get("password").getAsString();
    }

    @Test
    public void forgotPasswordSendsTheCodeAndResetsThePassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class).putExtra("from", "login");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ((JfEditText) activity.findViewById(R.id.et_mobile)).edittext.setText("9876543210");
        activity.findViewById(R.id.btn_reset).performClick();
        // Waiting on a dialog that contains et_code ends the wait only once the code-entry dialog
        // is up.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server records the code it sent under the key "company/mobile"; the test reads it
        // from there because it cannot receive the message.
        String code = server.store.codes.get("ACMEGOLD/9876543210");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        ((EditText) dialog.findViewById(R.id.et_password)).setText("fresh123");
        ((EditText) dialog.findViewById(R.id.et_confpassword)).setText("fresh123");
        dialog.findViewById(R.id.btn_submit).performClick();
        // The activity finishing is taken as the sign that the reset request completed.
        settle(activity::isFinishing);
        assertEquals("fresh123", password("9876543210"));
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        // The mobile must be a user the server knows, since password() reads that user back, and
        // "sales22" must be that user's current password.
        SingletonClass.getinstance().userId = "102";
        SingletonClass.getinstance().userMobile = "9876500000";
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old_password)).setText("sales22");
        ((EditText) activity.findViewById(R.id.et_password)).setText("sales99");
        activity.findViewById(R.id.btn_change_password).performClick();
        settle(activity::isFinishing);
        assertEquals("sales99", password("9876500000"));
        // The new password has to land in three places: the server, the "pass" preference and the
        // singleton.
        assertEquals("sales99", PrefManager.getSp(activity).getString("pass", ""));
        assertEquals("sales99", SingletonClass.getinstance().userPassword);
    }

    @Test
    public void registrationPostsTheFormAndTheNewUserCanLogIn() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        final LinearLayout form = activity.findViewById(R.id.llRegister);
        // The registration form's fields arrive asynchronously, so the wait holds until all six
        // rows exist.
        settle(() -> form.getChildCount() == 6);
        String[] values = {"Neha Shah", "neha@example.com", "Pune", "Shah Gems", "9822012345", "pearl77"};
        // Values are assigned by child position, so their order must follow the order of the
        // form's rows.
        for (int i = 0; i < values.length; i++) {
            View field = form.getChildAt(i);
            (field instanceof JfEditText ? ((JfEditText) field).edittext : (EditText) field).setText(values[i]);
        }
        activity.findViewById(R.id.btn_create).performClick();
        // The message dialog with tv_msg appears once the server has answered the registration.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Idling after the OK click lets the start of the login screen be recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        final String[] result = new String[1];
        // Logging in with the new credentials proves the account really exists on the server. The
        // callback's status is stored and only it is checked, with the remaining arguments left
        // empty.
        LoginUtil.init().login(activity, "9822012345", "pearl77", "", "", "", "", "", "", "", "", (status, msg) -> result[0] = status);
        settle(() -> result[0] != null);
        assertEquals("SUCCESS", result[0]);
        assertEquals("Neha Shah", SingletonClass.getinstance().userFullName);
    }
}
