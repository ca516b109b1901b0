/*
 * Builds a sign-up form at run time from the server's field list and posts the filled values back.
 * onCreate styles the screen and calls getRegisterParams, which sends the user type selected in
 * sgRegType and the company code. buildForm then rebuilds llRegister and records each field's view
 * in fields and its input type in inputTypes, keyed by short_name. registerUser walks fields in
 * insertion order, stops at the first empty or invalid entry, and keeps the mobile number and
 * password in mobileVal and passVal for the login that follows.
 */
package com.evravan.jewelflowpro.feature_account;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.databinding.ActivityRegistrationBinding;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PhoneUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sign-up screen: the form the company asks for (UserRegistration/get_register_params lists
 * its fields, for the user type chosen in sgRegType), sent to UserRegistration/register. The
 * welcome alert that follows logs the new user in or opens the login screen
 * (RegistrationResponseListener, WelcomeDismissListener).
 */
public class RegistrationActivity extends AppCompatActivity {

    /**
     * Indexed by sgRegType's selected position, so the order must match the tabs set in onCreate:
     * position 0 is customer and 1 is salesperson.
     */
    private static final String[] USER_TYPES = {"customer", "salesperson"};

    /**
     * registerUser fills mobileVal and passVal, and WelcomeDismissListener reads them with
     * androidId to log the new user in.
     */
    String mobileVal, passVal, androidId, companyCode, message;
    FullscreenRegister register;

    private ActivityRegistrationBinding binding;
    private NetworkCommunication net;
    /** The form's fields by short_name: a JfEditText for the mobile number, else a MaterialEditText. */
    private final LinkedHashMap<String, View> fields = new LinkedHashMap<>();
    /**
     * Holds the input type per short_name, which registerUser uses to pick out the password field.
     */
    private final HashMap<String, String> inputTypes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        net = new NetworkCommunication(this);
        // Sent later with the automatic login that follows a successful registration.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        companyCode = Constants.company_code;

        binding.mainScrollview.setBackgroundColor(JfColors.get("login_register_bg_color"));
        binding.tvUserTypeLabel.setTextColor(JfColors.get("login_register_fg_color"));
        binding.sgRegType.setTabs(new String[]{getString(R.string.customer), getString(R.string.salesperson)});
        binding.sgRegType.setColors(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_secondary_color"), JfColors.get("btn_secondary_foreground_color"));
        binding.sgRegType.setOnTabChangeListener(new RegTypeTabChangeListener(this));
        // The second segment control is hidden, but its listener also reloads the form.
        binding.sgRegTypeZorba.setOnTabChangeListener(new ZorbaRegTypeTabChangeListener(this));
        binding.sgRegTypeZorba.setVisibility(View.GONE);
        binding.btnCreate.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        binding.btnCreate.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerUser();
            }
        });

        // The form stays empty until this request's response arrives.
        getRegisterParams();
    }

    /** Fetches the form's fields ({short_name, label, input_type}) and builds the form in llRegister. */
    void getRegisterParams() {
        HashMap<String, String> params = new HashMap<>();
        // The tab index picks the user type; for example, position 1 sends "salesperson".
        params.put("user_type", USER_TYPES[binding.sgRegType.getSelectedPosition()]);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "UserRegistration/get_register_params", params, "RegistrationActivity", "get_register_params", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The body must be a JSON array of field objects. If parsing fails, a toast
                    // shows and the form keeps whatever buildForm had already added.
                    buildForm(new JSONArray(response));
                } catch (JSONException e) {
                    JfToast.makeText(RegistrationActivity.this, getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Any network or server failure only shows a toast and leaves the current form in
                // place.
                JfToast.makeText(RegistrationActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
            }
        });
    }

    private void buildForm(JSONArray list) throws JSONException {
        // Clearing all three first lets a tab switch replace the previous type's form instead of
        // appending to it.
        binding.llRegister.removeAllViews();
        fields.clear();
        inputTypes.clear();
        int fg = JfColors.get("login_register_fg_color");
        // With register_password_style "mpin", each password field becomes a numeric PIN below.
        boolean mpin = SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin");
        for (int i = 0; i < list.length(); i++) {
            JSONObject field = list.getJSONObject(i);
            String name = field.getString("short_name");
            String label = field.getString("label");
            String type = field.getString("input_type");
            MaterialEditText et;
            View view;
            // A phone field is wrapped in a JfEditText. Its inner edittext gets the shared styling
            // below, while the wrapper goes into the layout and into fields, which is what
            // registerUser's instanceof check relies on.
            if (type.equalsIgnoreCase("phone")) {
                JfEditText mobile = new JfEditText(this);
                et = mobile.edittext;
                view = mobile;
            } else {
                et = new MaterialEditText(this);
                view = et;
                if (type.equalsIgnoreCase("email")) {
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (type.equalsIgnoreCase("password") && mpin) {
                    et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    // LengthFilter caps input at four characters. registerUser only checks for
                    // emptiness, so shorter PINs still pass.
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else if (type.equalsIgnoreCase("password")) {
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
            et.setTypeface(binding.tvFontHolder.getTypeface());
            // With mpin, the hint is the PIN string instead of the server label, and the floating
            // label copies whichever hint was set.
            et.setHint(type.equalsIgnoreCase("password") && mpin ? getString(R.string.m_pin) : label);
            et.setFloatingLabelText(et.getHint());
            et.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
            et.setPrimaryColor(fg);
            et.setBaseColor(fg);
            et.setFloatingLabelTextColor(fg, 0.8f);
            et.setMetHintTextColor(fg, 0.8f);
            et.setMetTextColor(fg);
            binding.llRegister.addView(view);
            // A repeated short_name overwrites the earlier map entry, while both views stay in the
            // layout.
            fields.put(name, view);
            inputTypes.put(name, type);
        }
    }

    /** Checks that every field is filled and the mobile number is valid, then posts the form. */
    private void registerUser() {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, View> field : fields.entrySet()) {
            String name = field.getKey();
            // The phone wrapper is checked first. Every other view in fields is a
            // MaterialEditText.
            if (field.getValue() instanceof JfEditText) {
                JfEditText mobile = (JfEditText) field.getValue();
                String value = mobile.edittext.getText().toString().trim();
                if (value.isEmpty()) {
                    mobile.edittext.setError(getString(R.string.enter_mobile));
                    mobile.requestFocus();
                    return;
                }
                // Validity is judged against the country currently picked in the JfEditText.
                if (!PhoneUtil.isValidTelephoneNumber(value, mobile.getSelectedCountryNameCode())) {
                    mobile.edittext.setError(getString(R.string.invaild_mobileno));
                    mobile.requestFocus();
                    return;
                }
                // The number is sent in the national form from PhoneUtil, with the dialling code
                // sent separately as country_code with a leading plus.
                mobileVal = PhoneUtil.getValidNationalNumber(value, mobile.getSelectedCountryNameCode());
                params.put(name, mobileVal);
                params.put("country_code", "+" + mobile.getSelectedCountryCode());
            } else {
                MaterialEditText et = (MaterialEditText) field.getValue();
                String value = et.getText().toString().trim();
                if (value.isEmpty()) {
                    et.setError(getString(R.string.this_feild_shouldnot_empty));
                    et.requestFocus();
                    return;
                }
                // Any field typed password sets passVal. With several, the last one in form order
                // wins.
                if (inputTypes.get(name).equalsIgnoreCase("password")) {
                    passVal = value;
                }
                params.put(name, value);
            }
        }
        // user_type and company_code are put after the fields, so they replace any field with the
        // same short_name.
        params.put("user_type", USER_TYPES[binding.sgRegType.getSelectedPosition()]);
        params.put("company_code", Constants.getCompanyCode());
        // The OneSignal user id goes along as the push token and falls back to an empty string
        // when it is null.
        String token = OneSignal.getDeviceState().getUserId() != null ? OneSignal.getDeviceState().getUserId() : "";
        JfServer.request(this, net.Server + net.Folder + "UserRegistration/register", params, "RegistrationActivity", "register", new RegistrationResponseListener(this, "", "", token));
    }

    void startMainActivity() {
        // Hides the loader shown by the caller before leaving. The new task replaces this one, so
        // Back does not return to registration.
        JfLoader.getInstance().hideLoader(this);
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    void startLoginActivity() {
        JfLoader.getInstance().hideLoader(this);
        Intent i = new Intent(this, LoginActivity.class);
        // Like startMainActivity, this hides the loader and clears the task so registration is not
        // left underneath the login screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
