/*
 * Receives a deep link, turns it into a push-style action, and then closes itself. handle() reads
 * the "mode" query parameter. For MYC, FEATURED/FEATURED_LOGIN and vc it validates the other
 * parameters, stores them with PrefManager, and opens PushAlertActivity if the app is already
 * running or SplashActivity if not. For reload it restarts the main flow, logging in again with
 * saved credentials when the app is running and the login flag is not "0". The activity finishes
 * at the end of handle() except while that login is pending, when the login callback decides.
 */
package com.evravan.jewelflowpro.feature_other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.GlobalApplication;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnLoginCompleteListener;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_push_notification.PushAlertActivity;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

public class DeepLinkActivity extends AppCompatActivity {

    /**
     * Cleared only when a background login starts, so handle() leaves the activity open for the
     * login callback to finish it.
     */
    private boolean finishIt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        // No layout is ever set; the activity only routes and then closes, so it just needs a
        // title-less window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initToolbar();
        handle();
    }

    /**
     * Sets up the system bars rather than a toolbar. On API 23+ it turns on dark status-bar icons
     * when the configured style is "light", and on API 21+ it draws a transparent status bar over
     * a black navigation bar.
     */
    private void initToolbar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Constants.status_bar_style.equalsIgnoreCase("light")) {
                int flags = window.getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    public void handle() {
        Intent i = getIntent();
        if (i != null) {
            // Only links whose scheme is not http are handled; an http link, or an intent without
            // data, goes straight to finish().
            if (i.getData() != null && !i.getData().getScheme().equalsIgnoreCase("http")) {
                Uri data = i.getData();
                JfLogger.a("DeepLink", data.toString());
                // Modes are matched case-insensitively; a missing or unrecognised mode does
                // nothing but finish.
                String mode = data.getQueryParameter("mode");
                if (mode != null) {
                    if (mode.equalsIgnoreCase("MYC")) {
                        String t = data.getQueryParameter("title");
                        String b = data.getQueryParameter("body");
                        String cid = data.getQueryParameter("cid");
                        String catName = data.getQueryParameter("cat_name");
                        String pCount = data.getQueryParameter("product_count");
                        String defaultSort = data.getQueryParameter("default_sort");
                        String whichMas = data.getQueryParameter("which_master");

                        // All seven parameters must be present and non-empty, else a toast is
                        // shown and nothing is saved; the target screen below is started either
                        // way.
                        if (cid == null || cid.isEmpty() || t == null || t.isEmpty() || b == null || b.isEmpty() || whichMas == null || whichMas.isEmpty() || pCount == null || pCount.isEmpty() || catName == null || catName.isEmpty() || defaultSort == null || defaultSort.isEmpty()) {
                            JfToast.makeText(this, getString(R.string.invaild_deep_link), Toast.LENGTH_SHORT);
                        } else {
                            PrefManager.savePushMode(this,mode);
                            PrefManager.saveMycPushData(this, t, b, cid, catName, pCount, defaultSort, whichMas);
                        }

                        Intent intentPush = null;
                        // A running app gets PushAlertActivity on top of its current task;
                        // otherwise SplashActivity starts in a new task with CLEAR_TASK, replacing
                        // any existing task.
                        if (GlobalApplication.isAppRunning) {
                            intentPush = new Intent(DeepLinkActivity.this, PushAlertActivity.class);
                            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        } else {
                            intentPush = new Intent(DeepLinkActivity.this, SplashActivity.class);
                            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        }
                        startActivity(intentPush);
                    }
                    else if (mode.equalsIgnoreCase("FEATURED") || mode.equalsIgnoreCase("FEATURED_LOGIN")) {
                        String t = data.getQueryParameter("title");
                        String b = data.getQueryParameter("body");
                        String id = data.getQueryParameter("id");
                        String name = data.getQueryParameter("name");
                        String pCount = data.getQueryParameter("product_count");
                        String defaultSort = data.getQueryParameter("default_sort");
                        String whichMas = data.getQueryParameter("which_master");
                        String basedOn = data.getQueryParameter("based_on");

                        // Same rule as MYC, with eight required parameters: based_on is added and
                        // id/name take the place of cid/cat_name.
                        if (id == null || id.isEmpty() || t == null || t.isEmpty() || b == null || b.isEmpty() || whichMas == null || whichMas.isEmpty() || pCount == null || pCount.isEmpty() || name == null || name.isEmpty() || defaultSort == null || defaultSort.isEmpty() || basedOn == null || basedOn.isEmpty()) {
                            JfToast.makeText(this, getString(R.string.invaild_deep_link), Toast.LENGTH_SHORT);
                        } else {
                            PrefManager.savePushMode(this, mode);
                            PrefManager.saveFeaturedPushData(this, t, b, id, name, pCount, defaultSort, whichMas, basedOn);
                        }

                        Intent intentPush = null;
                        if (GlobalApplication.isAppRunning) {
                            intentPush = new Intent(DeepLinkActivity.this, PushAlertActivity.class);
                            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        } else {
                            intentPush = new Intent(DeepLinkActivity.this, SplashActivity.class);
                            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        }
                        // Same launch choice as the MYC branch: the alert over a running app, the
                        // splash in a fresh task otherwise.
                        startActivity(intentPush);
                    }
                    else if (mode.equalsIgnoreCase("reload")) {

                        // Reload only acts in-app when the app is running; otherwise it falls
                        // through to SplashActivity below.
                        if (GlobalApplication.isAppRunning) {
                            // With loginFlag "0" the task is cleared and MainActivity opens, or
                            // LoginActivity when the login_on_startup_online setting is "yes".
                            if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("0")) {
                                Intent intent = new Intent(DeepLinkActivity.this, MainActivity.class);
                                if (SingletonClass.getinstance().settings.get("login_on_startup_online").equalsIgnoreCase("yes")) {
                                    intent = new Intent(DeepLinkActivity.this, LoginActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                            } else {
                                // Keeps the activity alive past the finish check at the end of
                                // handle(), since the login callback below must finish it.
                                finishIt = false;
                                JfLogger.a("DeepLink", "LoginAgain");
                                JfLoader.getInstance().showLoader(this);
                                final SharedPreferences sp = PrefManager.getSp(this);
                                // Credentials come from the saved preferences under "name" and
                                // "pass", or empty strings if they are absent.
                                String user_id = sp.getString("name", "");
                                String user_pass = sp.getString("pass", "");
                                // Device model, IP address, OneSignal player id and Android ID are
                                // sent with the login.
                                String deviceId = Build.MODEL;
                                String device_data = LoginUtil.init().getIPAddress();
                                String playerId = "";
                                // The player id is used only when OneSignal has one and it is not
                                // the string "false"; otherwise an empty string is sent.
                                if (OneSignal.getDeviceState().getUserId() != null && !OneSignal.getDeviceState().getUserId().equalsIgnoreCase("false")) {
                                    playerId = OneSignal.getDeviceState().getUserId();
                                }
                                String deviceData = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                                LoginUtil.init().login(this, user_id, user_pass, "", "", playerId, deviceId, device_data, deviceData, "", "", new OnLoginCompleteListener() {
                                    @Override
                                    public void onComplete(String result, String msg) {
                                        // The loader is hidden for every result before the result
                                        // is examined.
                                        JfLoader.getInstance().hideLoader(DeepLinkActivity.this);
                                        // SUCCESS clears the task and opens MainActivity. Any
                                        // result other than SUCCESS or the four listed errors
                                        // leaves this activity open with no message.
                                        if (result.equalsIgnoreCase("SUCCESS")) {
                                            Intent i = new Intent(DeepLinkActivity.this, MainActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(i);
                                            finish();
                                        }
                                        if (result.equalsIgnoreCase("ACTION_EXPIRED") || result.equalsIgnoreCase("API_ERROR") || result.equalsIgnoreCase("API_CRASH") || result.equalsIgnoreCase("VOLLEY_ERROR")) {
                                            JfToast.makeText(DeepLinkActivity.this, msg, Toast.LENGTH_LONG);
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            // App not running: start from the splash screen in a fresh task.
                            Intent intent = new Intent(DeepLinkActivity.this, SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }

                    }
                    else if (mode.equalsIgnoreCase("vc")) {
                       String  roomCode = data.getQueryParameter("roomCode");
                        // A missing or empty roomCode shows the invalid-link toast and saves
                        // nothing.
                        if (roomCode == null || roomCode.isEmpty() || mode == null || mode.isEmpty()) {
                            JfToast.makeText(this, getString(R.string.invaild_deep_link), Toast.LENGTH_SHORT);
                        } else {
                            PrefManager.savePushMode(this,mode);
                            // Title and body are fixed strings; only the room code comes from the
                            // link.
                            PrefManager.saveVcPushData(this, "Video Call Started", "msg", roomCode);

                        }

                        Intent intentPush = null;
                        if (GlobalApplication.isAppRunning) {
                            intentPush = new Intent(DeepLinkActivity.this, PushAlertActivity.class);
                            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        } else {
                            intentPush = new Intent(DeepLinkActivity.this, SplashActivity.class);
                            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        }
                        startActivity(intentPush);

                    }
                }

            }
        }
        // Runs on every path, including ignored links, except a pending re-login where finishIt
        // was cleared.
        if (finishIt)
            finish();
    }
}
