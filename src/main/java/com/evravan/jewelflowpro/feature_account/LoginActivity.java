/*
 * Lets a user log in with a mobile number and either a password, an mPIN or a one-time code sent
 * by the server, as a customer or a salesperson. Every action that talks to the server except
 * sign-up goes through withCompany. withCompany first makes sure the settings of the chosen
 * company are loaded, fetching and saving them when the company changed, and only then runs the
 * action. sendOtp switches the screen into code mode, and login reads whichever credential that
 * mode and the mpin flag select. A successful login replaces the whole task with MainActivity.
 */
package com.evravan.jewelflowpro.feature_account;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnLoginCompleteListener;
import com.evravan.jewelflowpro.databinding.ActivityLoginBinding;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The login screen: mobile number with password (or a 4-digit mPIN when the company's
 * register_password_style is "mpin"), or a one-time code sent to the mobile; customer or
 * salesperson; company code in the unified app; links to sign-up and forgot password.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Indexed by the selected tab of sgUserType, so its order must match the tabs set in onCreate:
     * 0 is customer, 1 is salesperson.
     */
    private static final String[] USER_TYPES = {"customer", "salesperson"};

    private ActivityLoginBinding binding;
    /**
     * Set from the company settings by showPasswordStyle. It decides which field login reads and
     * which empty-field message it shows.
     */
    private boolean mpin;
    /**
     * Becomes true only after the server accepts an OTP request, and nothing here sets it back.
     * From then on, login sends the code and an empty password.
     */
    private boolean otpMode = false;
    /** The company whose settings are loaded (the launcher's, or the one a logout set). */
    private String settingsCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Records which company's settings are already loaded, so withCompany fetches settings
        // only when a different code is entered.
        settingsCompany = Constants.company_code;
        showPasswordStyle();
        binding.llOtpView.setVisibility(View.GONE);
        binding.tvHide.setVisibility(View.GONE);
        // The company code field is shown only in the unified project. It is prefilled so an
        // unchanged code needs no settings fetch.
        binding.etCompanyCode.setVisibility(Constants.is_unified_project ? View.VISIBLE : View.GONE);
        binding.etCompanyCode.setText(Constants.company_code);
        binding.tvLabel.setText(getString(R.string.login));
        binding.sgUserType.setTabs(new String[]{getString(R.string.customer), getString(R.string.salesperson)});
        binding.sgUserType.setColors(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_secondary_color"), JfColors.get("btn_secondary_foreground_color"));
        // SRC_IN keeps each background's shape but replaces its colour with the configured primary
        // colour.
        for (View btn : new View[]{binding.btnLogin, binding.btnLoginOtp}) {
            btn.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        }
        binding.btnLogin.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.btnLoginOtp.setTextColor(JfColors.get("btn_primary_foreground_color"));

        binding.tvShow.setOnClickListener(v -> showPassword(true));
        binding.tvHide.setOnClickListener(v -> showPassword(false));
        // Login, OTP send, resend and forgot password all wait for withCompany, so they run only
        // once the entered company's settings are in place.
        binding.btnLogin.setOnClickListener(v -> withCompany(this::login));
        binding.btnLoginOtp.setOnClickListener(v -> withCompany(this::sendOtp));
        binding.tvResendOtp.setOnClickListener(v -> withCompany(this::sendOtp));
        binding.tvForgot.setOnClickListener(v -> withCompany(() -> {
            Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
            i.putExtra("from", "login");
            startActivity(i);
        }));
        // Sign-up opens registration directly, without checking the company code.
        binding.btnSignup.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, RegistrationActivity.class)));
    }

    /** Password or 4-digit mPIN, as the company's register_password_style says. */
    private void showPasswordStyle() {
        // The comparison ignores case, so "MPIN" also selects the four-digit view; any other value
        // shows the password field.
        mpin = SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin");
        binding.llPassword.setVisibility(mpin ? View.GONE : View.VISIBLE);
        binding.llPinView.setVisibility(mpin ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes the company code typed (unified app) and runs next under it. A company other than the one
     * whose settings are loaded gets its own settings first (as the launcher loads them), so the
     * screens after the login are built from them; an unknown company stays on this screen.
     */
    private void withCompany(final Runnable next) {
        if (Constants.is_unified_project) {
            // Normalises the entry, so " ab12 " becomes "AB12" and matches a loaded "AB12" without
            // a refetch.
            String code = binding.etCompanyCode.getText().toString().trim().toUpperCase();
            if (code.isEmpty()) {
                JfToast.makeText(this, getString(R.string.enter_company_code), Toast.LENGTH_SHORT);
                return;
            }
            // Set before the fetch so the request and the settings apply to the new company; both
            // failure paths restore settingsCompany.
            Constants.company_code = code;
        }
        // In a non-unified build, this method leaves company_code untouched before this
        // comparison.
        if (Constants.company_code.equals(settingsCompany)) {
            next.run();
            return;
        }
        NetworkCommunication net = new NetworkCommunication(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        // Fetches the company's settings. A JSON array counts as valid settings; anything else is
        // treated as a rejected company.
        JfServer.request(this, net.Server + net.Folder + "Setting", params, "LoginActivity", "Setting", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A JSON object, or any non-array reply, throws here and leads to the branch
                    // below.
                    SplashActivity.saveSettings(new JSONArray(response));
                } catch (JSONException e) {
                    // An unknown company: the server's error, if it sent one.
                    Constants.company_code = settingsCompany;
                    String msg = getString(R.string.servererror_tryaftersome);
                    try {
                        msg = new JSONObject(response).optString("error", msg);
                    } catch (JSONException notAnObject) {
                        // no error sent: the general message
                    }
                    JfToast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT);
                    return;
                }
                // Updated only after the settings were saved, so a failed fetch leaves the old
                // company as the loaded one.
                settingsCompany = Constants.company_code;
                // Skipped in OTP mode because showPasswordStyle would make the password or PIN
                // view visible next to the code view.
                if (!otpMode) showPasswordStyle();
                next.run();
            }

            @Override
            public void onError(VolleyError error) {
                // Restores the loaded company so the next tap compares against settings that are
                // actually saved.
                Constants.company_code = settingsCompany;
                JfToast.makeText(LoginActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
            }
        });
    }

    private void showPassword(boolean show) {
        // Only the variation bit changes, between visible password and masked password; the text
        // itself is kept.
        binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        binding.tvShow.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.tvHide.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private String mobile() {
        // Trimmed, so a number typed with surrounding spaces is sent without them, and spaces
        // alone count as empty.
        return binding.etMobile.getText().toString().trim();
    }

    private boolean mobileEntered() {
        if (mobile().isEmpty()) {
            JfToast.makeText(this, getString(R.string.enter_mobile), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /** Asks the server to send a one-time login code to the mobile; the code is entered in pvOtp. */
    private void sendOtp() {
        if (!mobileEntered()) return;
        NetworkCommunication net = new NetworkCommunication(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_no", mobile());
        // The number is sent without its country code; the code is sent separately, with its plus
        // sign, from the picker.
        params.put("country_code", binding.ccp.getSelectedCountryCodeWithPlus());
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "UserRegistration/login_otp", params, "LoginActivity", "login_otp", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only an ack of exactly "1" enters OTP mode. Any other value shows the
                    // server's error text, or the general message when none is sent.
                    if (obj.optString("ack").equals("1")) {
                        otpMode = true;
                        binding.llOtpView.setVisibility(View.VISIBLE);
                        binding.llPassword.setVisibility(View.GONE);
                        binding.llPinView.setVisibility(View.GONE);
                        binding.pvOtp.clearValue();
                        // getString throws when msg is absent, so a success reply without msg ends
                        // in the catch below with the general error, although the OTP view is
                        // already shown.
                        JfToast.makeText(LoginActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT);
                    } else {
                        JfToast.makeText(LoginActivity.this, obj.optString("error", getString(R.string.servererror_tryaftersome)), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    JfToast.makeText(LoginActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(LoginActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
            }
        });
    }

    private void login() {
        if (!mobileEntered()) return;
        // OTP mode sends an empty password. Otherwise the PIN view or the password field is read;
        // the password is not trimmed.
        String password = otpMode ? "" : mpin ? binding.pvMpin.getValue() : binding.etPassword.getText().toString();
        String otp = otpMode ? binding.pvOtp.getValue() : "";
        // Checks only the credential the current mode uses. Example: in OTP mode, an empty
        // password is fine but an empty code stops here with the enter_otp message.
        if (otpMode ? otp.isEmpty() : password.isEmpty()) {
            JfToast.makeText(this, getString(otpMode ? R.string.enter_otp : mpin ? R.string.enter_mpin : R.string.enter_password), Toast.LENGTH_SHORT);
            return;
        }
        // The push user id may not exist yet, for example before registration with the service
        // completes; an empty string is sent instead.
        String playerId = OneSignal.getDeviceState().getUserId() != null ? OneSignal.getDeviceState().getUserId() : "";
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Shown before the request and hidden first thing in the callback, whatever the result.
        JfLoader.getInstance().showLoader(this);
        // The user type comes from the selected tab through USER_TYPES, so tab 1 sends
        // "salesperson".
        LoginUtil.init().login(this, mobile(), password, "", "", playerId, Build.MODEL, LoginUtil.init().getIPAddress(), androidId, otp, USER_TYPES[binding.sgUserType.getSelectedPosition()], new OnLoginCompleteListener() {
            @Override
            public void onComplete(String result, String msg) {
                JfLoader.getInstance().hideLoader(LoginActivity.this);
                if (result.equalsIgnoreCase("SUCCESS")) {
                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    // Clearing the task removes this screen from the back stack, so Back from the
                    // main screen does not return to login.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                } else if (result.equalsIgnoreCase("ACTION_EXPIRED")) {
                    // An expired account stays on this screen and shows the server's message in a
                    // warning alert instead of opening the main screen.
                    JfAlerts.with(LoginActivity.this).setAlertType(JfAlerts.WARNING).setTitle(true, getString(R.string.account_expired)).setMessage(true, msg).setPrimaryButton(true, getString(R.string.OK)).show();
                } else {
                    JfToast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG);
                }
            }
        });
    }
}
