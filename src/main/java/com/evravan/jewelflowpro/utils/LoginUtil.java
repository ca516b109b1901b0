/*
 * Logs a user in by building form parameters, posting them through JfServer to the server path
 * given by NetworkCommunication, and turning the JSON reply into one listener status. On success
 * the reply fills the user fields of the shared SingletonClass before the expiry check, so an
 * expired login still leaves those fields set. Only an active account then sets loginFlag to "1"
 * and writes the login into the "jewelflow" preferences that PrefManager reads.
 * loginAfterRegisterJewelKam must set the company code before login runs, because the success path
 * stores Constants.company_code in the preferences.
 */
package com.evravan.jewelflowpro.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnLoginCompleteListener;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;

/**
 * Logs a user in against UserRegistration/login and keeps what the reply says about the user in
 * SingletonClass and the "jewelflow" preferences. The listener gets SUCCESS, ACTION_EXPIRED (the
 * account has expired: the user is known but the screens that check it stay closed), API_ERROR
 * (the server's error), API_CRASH (an unreadable reply) or VOLLEY_ERROR, with a message.
 */
public class LoginUtil {

    /**
     * The single instance, created on first init call; the class keeps no other state.
     */
    private static LoginUtil loginUtil;

    public static synchronized LoginUtil init() {
        if (loginUtil == null) {
            loginUtil = new LoginUtil();
        }
        return loginUtil;
    }

    /**
     * The password goes into the form and is also passed on separately, so that it can be stored
     * after a successful reply.
     */
    public void login(Activity ctx, String mobile, String password, String lat, String lon, String pushPlayerId, String deviceModel, String ipAddress, String androidId, String otp, String userType, OnLoginCompleteListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_no", mobile);
        params.put("password", password);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("player_id", pushPlayerId);
        params.put("device_model", deviceModel);
        params.put("ip_address", ipAddress);
        params.put("android_id", androidId);
        params.put("otp", otp);
        params.put("user_type", userType);
        params.put("company_code", Constants.getCompanyCode());
        request(ctx, params, password, listener);
    }

    public void loginAfterRegisterJewelKam(Activity ctx, String mobile, String password, String lat, String lon, String pushToken, String deviceModel, String androidId, String userType, String companyCode, OnLoginCompleteListener listener) {
        // This assigns the static company code before the login, so a successful login stores this
        // value under the company_code preference.
        Constants.company_code = companyCode;
        // The IP address is worked out here rather than passed in, and the OTP is sent as an empty
        // string.
        login(ctx, mobile, password, lat, lon, pushToken, deviceModel, getIPAddress(), androidId, "", userType, listener);
    }

    private void request(final Activity ctx, HashMap<String, String> params, final String password, final OnLoginCompleteListener listener) {
        NetworkCommunication net = new NetworkCommunication(ctx);
        // The URL is Server + Folder + "UserRegistration/login", and the string "login" names this
        // request alongside the class tag.
        JfServer.request(ctx, net.Server + net.Folder + "UserRegistration/login", params, false, "LoginUtil", "login", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing ack reads as "", so any reply without ack "1" is API_ERROR, with
                    // the server's error text or the generic server-error string.
                    if (!obj.optString("ack").equals("1")) {
                        listener.onComplete("API_ERROR", obj.optString("error", ctx.getString(R.string.servererror_tryaftersome)));
                        return;
                    }
                    SingletonClass sc = SingletonClass.getinstance();
                    // getString throws for a missing key, which gives API_CRASH; any fields
                    // assigned before the missing key stay set in the singleton.
                    sc.userId = obj.getString("user_id");
                    sc.userType = obj.getString("user_type");
                    // Catalogues are copied, sent and managed by the company's staff: the salesperson.
                    sc.isAllowMyCatalogue = sc.userType.equalsIgnoreCase("salesperson");
                    sc.userFullName = obj.getString("name");
                    sc.userMobile = obj.getString("mobile");
                    sc.userEmail = obj.getString("email");
                    sc.userCountryCode = obj.getString("country_code");
                    sc.userCity = obj.getString("city");
                    sc.company_name = obj.getString("company_name");
                    sc.userIsExpired = obj.getString("user_expired");
                    sc.karat_name = obj.getString("karat_name");
                    sc.whichMaster = obj.getString("which_master");
                    sc.userPassword = password;
                    // Any value other than "N", checked case-insensitively and including "",
                    // counts as expired; loginFlag and the preferences are then left untouched.
                    if (!sc.userIsExpired.equalsIgnoreCase("N")) {
                        listener.onComplete("ACTION_EXPIRED", obj.getString("status_popup_text"));
                        return;
                    }
                    sc.loginFlag = "1";
                    SharedPreferences.Editor editor = PrefManager.getSp(ctx).edit();
                    editor.putString("name", sc.userMobile);
                    editor.putString("pass", password);
                    editor.putString("0", sc.loginFlag);
                    editor.putString("company_code", Constants.company_code);
                    // optString gives "" for an absent key, so all eight keys are always written,
                    // and an absent one overwrites an older value with "".
                    for (String key : new String[]{"user_id", "client_id", "client_type", "usertype", "is_vc_presentor", "app_block", "app_block_title", "app_block_subtitle"}) {
                        editor.putString(key, obj.optString(key));
                    }
                    // apply queues the write to disk, and the listener is called without waiting
                    // for it.
                    editor.apply();
                    if (Constants.HOTLINE_ENABLE) {
                        FreshChatUtil.createUpdateHotlineUser(ctx);
                    }
                    // The success message is "" when the reply has no msg.
                    listener.onComplete("SUCCESS", obj.optString("msg"));
                } catch (JSONException e) {
                    listener.onComplete("API_CRASH", ctx.getString(R.string.some_error_tryafter_sometime));
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The VolleyError is not inspected, so every network failure gives the same
                // message.
                listener.onComplete("VOLLEY_ERROR", ctx.getString(R.string.servererror_tryaftersome));
            }
        });
    }

    /** The device's first IPv4 address that is not the loopback one, "" without a network. */
    public String getIPAddress() {
        try {
            // Interfaces and addresses are scanned in enumeration order and the first match wins;
            // an exception here, including a null interface list, is logged and gives "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            JfLogger.logD("LoginUtil", "getIPAddress: " + e);
        }
        return "";
    }

    /**
     * The account check the product lists run on their rows: true while the user's account is
     * active ("N"); otherwise the popup text is shown and the list stays closed.
     */
    public boolean isUserNotExpiredWithAction(Activity ctx, String from, String userExpired, String popupText) {
        // A null value, or any value other than "N", shows the non-cancelable alert and returns
        // false at once, without waiting for the user.
        if (userExpired != null && userExpired.equalsIgnoreCase("N")) {
            return true;
        }
        JfAlerts.with(ctx).setAlertType(JfAlerts.WARNING).setTitle(true, ctx.getString(R.string.account_expired)).setMessage(true, popupText).setPrimaryButton(true, ctx.getString(R.string.OK)).setCancelable(false).show();
        return false;
    }
}
