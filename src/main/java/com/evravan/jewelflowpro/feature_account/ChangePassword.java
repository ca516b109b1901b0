/*
 * Lets a logged-in user change either a password or a four-digit MPIN; the register_password_style
 * setting in SingletonClass picks the mode each time it is read. onCreate themes the form and
 * wires show/hide toggles for both fields. The change button first runs validationNew, which
 * stores the checked values in strOldPass and strPass, and only calls changePassword when
 * validation passes. changePassword posts both values with the user id and company code. On a
 * reply with "ack", it updates the in-memory password and the saved login preferences, then
 * closes. fetchSetting, which AlertSettingsListener calls, reloads settings, logs the user out and
 * restarts at LoginActivity.
 */
package com.evravan.jewelflowpro.feature_account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AppCompatActivity {

    private CoordinatorLayout main_layout;
    private MaterialEditText oldPassword;
    private MaterialEditText password;
    private Button btnChangePassword;
    private NetworkCommunication net;
    /**
     * Set only by validationNew, and read by the click handler right after it returns true.
     */
    private String strPass, strOldPass;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the preferences file is private to the app.
     */
    private int PRIVATE_MODE = 0;
    private ScrollView scrollview;
    private TextView showO;
    private TextView hideO;
    private TextView show;
    private TextView hide;
    /**
     * Its typeface is reapplied after each input type change, because setInputType can replace the
     * field's typeface.
     */
    private TextView tv_font_holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(ChangePassword.this);
        setContentView(R.layout.activity_change_password);
        String title = getString(R.string.change_password);
        // MPIN style switches the title; any other value keeps the password title.
        if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            title = getString(R.string.change_m_pin);
        }
        new JfToolbar().setUp(this, null, title);
        main_layout = findViewById(R.id.main_layout);
        scrollview = findViewById(R.id.scrollview);
        scrollview.setBackgroundColor(JfColors.get("body_background"));

        EditText et_mob_lbl = (EditText) findViewById(R.id.et_mobile);
        oldPassword = (MaterialEditText) findViewById(R.id.et_old_password);
        password = (MaterialEditText) findViewById(R.id.et_password);
        // Both fields take the mobile field's typeface so all inputs look alike.
        oldPassword.setTypeface(et_mob_lbl.getTypeface());
        password.setTypeface(et_mob_lbl.getTypeface());
        oldPassword.setFloatingLabelTextColor(JfColors.get("btn_primary_color"));
        oldPassword.setPrimaryColor(JfColors.get("btn_primary_color"));
        password.setFloatingLabelTextColor(JfColors.get("btn_primary_color"));
        password.setPrimaryColor(JfColors.get("btn_primary_color"));
        showO = findViewById(R.id.tv_showO);
        hideO = findViewById(R.id.tv_hideO);
        showO.setTextColor(JfColors.get("login_register_secondary_fg_color"));
        hideO.setTextColor(JfColors.get("login_register_secondary_fg_color"));
        show = findViewById(R.id.tv_show);
        hide = findViewById(R.id.tv_hide);
        show.setTextColor(JfColors.get("login_register_secondary_fg_color"));
        hide.setTextColor(JfColors.get("login_register_secondary_fg_color"));
        tv_font_holder = findViewById(R.id.tv_font_holder);
        btnChangePassword = (Button) findViewById(R.id.btn_change_password);
        btnChangePassword.setBackgroundResource(R.drawable.button_background);
        // The cast needs button_background to inflate as a GradientDrawable; setColor then fills
        // it with the primary color.
        GradientDrawable shape = (GradientDrawable) btnChangePassword.getBackground();
        shape.setColor(JfColors.get("btn_primary_color"));
        btnChangePassword.setTextColor(JfColors.get("btn_primary_foreground_color"));
        net = new NetworkCommunication(this);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // validationNew fills strOldPass and strPass as a side effect, so the call below
                // uses the values it just checked.
                if (validationNew(oldPassword, password)) {
                    changePassword(strOldPass, strPass);
                }
            }
        });
        showO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show: the plain number or text class without a password variation displays the
                // characters.
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    oldPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                oldPassword.setTypeface(tv_font_holder.getTypeface());
                showO.setVisibility(View.GONE);
                hideO.setVisibility(View.VISIBLE);
            }
        });
        hideO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    // Hide: adding the password variation masks the characters again, matching the
                    // current mode.
                    oldPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else
                    oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPassword.setTypeface(tv_font_holder.getTypeface());
                hideO.setVisibility(View.GONE);
                showO.setVisibility(View.VISIBLE);
            }

        });
        // Same show and hide pair as above, applied to the new-password field.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    password.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                password.setTypeface(tv_font_holder.getTypeface());
                show.setVisibility(View.GONE);
                hide.setVisibility(View.VISIBLE);
            }
        });
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setTypeface(tv_font_holder.getTypeface());
                hide.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
            }

        });
        // MPIN mode caps both fields at four characters, sets masked numeric input and MPIN hints;
        // in password mode the layout's own settings stay in effect.
        if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            this.oldPassword.setHint(getString(R.string.old_m_pin));
            this.password.setHint(getString(R.string.m_pin));
            this.oldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            this.password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            this.oldPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            this.password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Typefaces are set again because the input type changes just above can replace them.
            oldPassword.setTypeface(et_mob_lbl.getTypeface());
            password.setTypeface(et_mob_lbl.getTypeface());
        }
    }

    /**
     * Checks the old value, then the new one, and stops at the first failure after setting an
     * error on that field and focusing it. In MPIN mode each value must have exactly 4 characters:
     * "123" fails and "1234" passes. Otherwise an empty value gets its own message, and
     * isValidPassword decides the rest.
     */
    public boolean validationNew(MaterialEditText old_pass, MaterialEditText newpass) {
        String oldpass = old_pass.getText().toString();
        String password = newpass.getText().toString();

        if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            int oldpassLen = oldpass.length();
            // The length filter already stops MPIN entry at 4, so this catches empty or shorter
            // input.
            if (oldpass == null || oldpass.equals("") || oldpassLen != 4) {
                old_pass.setError(getString(R.string.please_enter_vaildoldmpin));
                old_pass.requestFocus();
                return false;
            } else
                strOldPass = oldpass;

            int passlen = password.length();
            if (password == null || password.equals("") || passlen != 4) {
                newpass.setError(getString(R.string.please_enter_vaildnewmpin));
                newpass.requestFocus();
                return false;
            } else
                strPass = password;
        } else {

            if (oldpass == null || oldpass.equals("")) {
                old_pass.setError(getString(R.string.enter_password));
                old_pass.requestFocus();
                return false;
            } else if (!isValidPassword(oldpass)) {
                old_pass.setError(getString(R.string.pleaseenter_vaildpassword));
                old_pass.requestFocus();
                return false;
            } else
                strOldPass = oldpass;

            if (password == null || password.equals("")) {
                newpass.setError(getString(R.string.enter_password));
                newpass.requestFocus();
                return false;
            } else if (!isValidPassword(password)) {
                newpass.setError(getString(R.string.pleaseenter_vaildpassword));
                newpass.requestFocus();
                return false;
            } else
                strPass = password;

        }
        return true;
    }

    private boolean isValidPassword(String pass) {
        String password = pass;
        boolean validate = false;
        // Length must be 6 to 20 inclusive: "abcde" (5) fails, "abcdef" (6) passes and 21
        // characters fail. Content is not checked.
        if (password.length() > 5 && password.length() <= 20) {
            validate = true;
        }
        return validate;
    }

    public void changePassword(final String oldPassword, final String newPassword) {
        // Built from NetworkCommunication's server and folder parts plus the change_password path.
        String URL = net.Server + net.Folder + "UserRegistration/change_password";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        // The company code is read when the request is built, so changes made to it earlier are
        // included.
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(ChangePassword.this, URL, params, "ChangePassword", "change_password", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonero = new JSONObject(str);
                    // Any reply with an "ack" key counts as success whatever its value; "error" is
                    // only checked when "ack" is absent.
                    if (jsonero.has("ack")) {
                        String msg = jsonero.getString("msg");
                        // Updates the in-memory password that AppLockScreen compares the entered
                        // PIN against, and sets the login flag.
                        SingletonClass.getinstance().loginFlag = "1";
                        SingletonClass.getinstance().userPassword = newPassword;
                        // Saves the mobile number, the new password and the login flag under the
                        // keys name, pass and 0 in the jewelflow preferences file.
                        pref = getSharedPreferences("jewelflow", PRIVATE_MODE);
                        editor = pref.edit();
                        if (editor != null) {
                            editor.putString("name", SingletonClass.getinstance().userMobile);
                            editor.putString("pass", newPassword);
                            editor.putString("0", SingletonClass.getinstance().loginFlag);
                            editor.apply();
                        }
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                        // Closes the screen only after a successful change; an error reply keeps
                        // the form open.
                        finish();
                    } else if (jsonero.has("error")) {
                        String msg = jsonero.getString("error");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                    } else {
                        JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the user sees no message and stays on the
                    // form.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {

            }
        });
    }

    /**
     * Requests settings for the current company code and saves them through
     * SplashActivity.saveSettings. It then logs the user out and opens LoginActivity.
     */
    final void fetchSetting() {
        String URL = net.Server + net.Folder + "Setting";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(ChangePassword.this, URL, params, false, "SplashActivity", "Setting", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A parse failure skips saving, but the logout and restart below still run.
                    SplashActivity.saveSettings(new JSONArray(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PrefManager.logoutUser(ChangePassword.this);
                Intent i = new Intent(ChangePassword.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK replaces the whole task with LoginActivity, so back
                // navigation cannot reach this screen or earlier ones.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }

            @Override
            public void onError(VolleyError e) {

            }
        });
    }
}
