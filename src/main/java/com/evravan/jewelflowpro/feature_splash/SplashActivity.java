/*
 * Runs the launch as a chain of callbacks. onCreate seeds the global server preferences and the
 * company code, then fetchSetting asks the server for the company's settings. Only after
 * saveSettings has stored those settings do the country fetch and restoreSession start.
 * restoreSession loads the stored session and either opens the next screen at once or replays a
 * stored login first; each of its routes ends in open. The settings and the country list are kept
 * in the SingletonClass instance for later screens.
 */
package com.evravan.jewelflowpro.feature_splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnLoginCompleteListener;
import com.evravan.jewelflowpro.common.models.LocationHelper;
import com.evravan.jewelflowpro.feature_account.AppLockScreen;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher. Points the app at its server (stored once, so that it is a setting), loads the
 * company's settings, restores the stored session and currency, logs a stored user in again, and
 * opens the app lock (mPIN users), the main screen or the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The seed is written only when the key is absent, so a server URL stored later is not
        // replaced on the next launch; both keys are written in one apply.
        SharedPreferences global = getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, MODE_PRIVATE);
        if (!global.contains(PrefManager.KEY_FIREBASE_SERVER_URL)) {
            global.edit().putString(PrefManager.KEY_FIREBASE_SERVER_URL, Constants.SERVER)
                    .putString(PrefManager.KEY_FIREBASE_FOLDER_URL, Constants.FOLDER).apply();
        }
        final SharedPreferences sp = PrefManager.getSp(this);
        // A company code saved in the session preferences replaces the built-in one before
        // fetchSetting sends Constants.getCompanyCode(); without a saved code the built-in default
        // stays.
        Constants.company_code = sp.getString("company_code", Constants.company_code);
        fetchSetting();
    }

    private void fetchSetting() {
        final NetworkCommunication net = new NetworkCommunication(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        // The reply is a JSON array whose first object holds the settings. Nothing else runs until
        // it succeeds; on a network error or an unparsable reply an alert is shown and the splash
        // stays open.
        JfServer.request(this, net.Server + net.Folder + "Setting", params, false, "SplashActivity", "Setting", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // An empty array also lands in the catch, because getJSONObject(0) throws
                    // JSONException.
                    saveSettings(new JSONArray(response));
                } catch (JSONException e) {
                    AlertUtil.init().showAlertDialog(SplashActivity.this, getString(R.string.app_name), getString(R.string.servererror_tryaftersome));
                    return;
                }
                // Both calls follow saveSettings because restoreSession reads settings keys. The
                // country request is not awaited, so its reply may arrive after the next screen
                // has opened, and it still fills SingletonClass.
                fetchCountries(net);
                restoreSession();
            }

            @Override
            public void onError(VolleyError e) {
                AlertUtil.init().showAlertDialog(SplashActivity.this, getString(R.string.app_name), getString(R.string.servererror_tryaftersome));
            }
        });
    }

    /**
     * The countries that the forms' Country fields list (SingletonClass.countries), from the location data
     * that their state and city lists come from; India, when listed, is the one chosen at first.
     */
    private void fetchCountries(NetworkCommunication net) {
        HashMap<String, String> params = new HashMap<>();
        params.put("table", "countries");
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "UserRegistration/get_loc_data", params, false, "SplashActivity", "countries", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray list = new JSONArray(response);
                    ArrayList<LocationHelper.Country> countries = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        LocationHelper.Country country = new LocationHelper.Country();
                        // getString throws when an entry lacks id or name; the catch then drops
                        // the whole list, so SingletonClass.countries keeps its earlier value.
                        country.id = list.getJSONObject(i).getString("id");
                        country.name = list.getJSONObject(i).getString("name");
                        if (country.name.equalsIgnoreCase("India")) {
                            // The reply index equals the list index because every entry is added
                            // in order; the match ignores case, and with two entries named India
                            // the later one wins.
                            SingletonClass.getinstance().indiaIndexInCountryList = i;
                        }
                        countries.add(country);
                    }
                    SingletonClass.getinstance().countries = countries;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {

            }
        });
    }

    /** Keeps every value of the Setting reply and what the app derives from them. */
    public static void saveSettings(JSONArray jsonArray) throws JSONException {
        // Only the first object is read. Each value becomes text through + "", so a number 5 is
        // stored as "5" and a JSON null as "null"; keys missing from this reply keep what the
        // settings map already held.
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        String code = "";
        String value = "";
        for (int i = 0; i < jsonObject.length(); i++) {
            code = jsonObject.names().getString(i);
            value = jsonObject.get(jsonObject.names().getString(i)) + "";
            SingletonClass.getinstance().settings.put(code, value);
        }
        if (SingletonClass.getinstance().settings.containsKey("screenshot_bucket_name"))
            SingletonClass.getinstance().BUCKET_NAME = SingletonClass.getinstance().settings.get("screenshot_bucket_name");
        if (SingletonClass.getinstance().settings.containsKey("identity_pool_id"))
            SingletonClass.getinstance().AMAZON_POOL_ID = SingletonClass.getinstance().settings.get("identity_pool_id");
        // A missing key counts as No, since equalsIgnoreCase(null) returns false.
        SingletonClass.getinstance().has_signature_upload_feature = "Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("has_signature_upload_feature"));
        // Set after the loop, so any is_new_account value in the reply is overwritten.
        SingletonClass.getinstance().settings.put("is_new_account", "Yes");
        // The reply must carry cdn, or trim throws a NullPointerException out of saveSettings.
        // Each folder is the trimmed cdn plus a fixed path: cdn "X/ " gives
        // "X/uploads/branding_image/android/", so cdn needs its own trailing slash.
        SingletonClass.getinstance().IMG_BRANDING_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/branding_image/android/";
        SingletonClass.getinstance().VIDEO_BRANDING_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/branding_video/android/";
        SingletonClass.getinstance().HOME_SCREEN_POPUP_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/home_screen_popups_uploads/";
        SingletonClass.getinstance().IMG_FEATURED_BRANDING_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/branding_image/featured/";
        SingletonClass.getinstance().IMG_SMALL_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/design_uploads/small_image/";
        SingletonClass.getinstance().IMG_THUMB_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/design_uploads/thumb_image/";
        SingletonClass.getinstance().IMG_LARGE_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/design_uploads/large_image/";
        SingletonClass.getinstance().IMG_ZOOM_FOLDER = SingletonClass.getinstance().settings.get("cdn").trim() + "uploads/design_uploads/zoom_image/";
        SingletonClass.getinstance().defaultSort = SingletonClass.getinstance().settings.get("default_sort");
        Constants.status_bar_style = SingletonClass.getinstance().settings.get("app_statusbar_color_mode");
    }

    private void restoreSession() {
        SharedPreferences sp = PrefManager.getSp(this);
        SingletonClass sc = SingletonClass.getinstance();
        // Missing keys give empty session values and currency position 0; a stored currency that
        // is not a whole number makes parseInt throw NumberFormatException.
        sc.session_id = sp.getString("session", "");
        sc.session_name = sp.getString("sessionname", "");
        sc.currencyIndexPosition = Integer.parseInt(sp.getString("currency", "0"));
        // Unless the value under key "0" is "1", no login is replayed and login_on_startup_online
        // (yes in any case) picks the login screen over the main screen; that setting must be in
        // the reply, since its value is dereferenced.
        if (!sp.getString("0", "0").equals("1")) {
            open(sc.settings.get("login_on_startup_online").equalsIgnoreCase("yes") ? LoginActivity.class : MainActivity.class);
            return;
        }
        // The push player id is sent as empty text when OneSignal has none yet.
        String playerId = OneSignal.getDeviceState().getUserId() != null ? OneSignal.getDeviceState().getUserId() : "";
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginUtil.init().login(this, sp.getString("name", ""), sp.getString("pass", ""), "", "", playerId, Build.MODEL, LoginUtil.init().getIPAddress(), androidId, "", "", new OnLoginCompleteListener() {
            @Override
            public void onComplete(String result, String msg) {
                // register_password_style mpin routes a successful login through the app lock. Any
                // other result shows the server message, clears the stored user through
                // PrefManager.logoutUser and opens the login screen.
                if (result.equalsIgnoreCase("SUCCESS")) {
                    open(SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin") ? AppLockScreen.class : MainActivity.class);
                } else {
                    JfToast.makeText(SplashActivity.this, msg, Toast.LENGTH_LONG);
                    PrefManager.logoutUser(SplashActivity.this);
                    open(LoginActivity.class);
                }
            }
        });
    }

    private void open(Class<?> screen) {
        // finish removes the splash from the back stack, so Back from the opened screen does not
        // rerun the launch.
        startActivity(new Intent(this, screen));
        finish();
    }
}
