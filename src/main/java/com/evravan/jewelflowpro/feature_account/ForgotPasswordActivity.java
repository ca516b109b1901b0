/*
 * Lets a user reset a password, or a four-digit MPIN when the "register_password_style" setting is
 * "mpin", using their mobile number. Tapping the reset button runs validationNew, which also
 * stores the national form of the number in strMobile. forgotPassword then posts that number, and
 * a reply containing "ack" stores the returned mobile_key and opens the verification dialog. The
 * dialog checks the typed code against that key and checks that both new entries match before
 * forgotPasswordConfirm posts the new password. strMobile and mobileVerificationCode carry state
 * between the two requests and the dialog, and a successful reset finishes the activity.
 */
package com.evravan.jewelflowpro.feature_account;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.PhoneUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {

    private Button btnReset;
    private JfEditText mobile;
    private NetworkCommunication net;
    /**
     * strMobile is written only by validationNew and is reused by both requests.
     * mobileVerificationCode holds the mobile_key from the code-generation reply, and the dialog's
     * submit check compares against it.
     */
    private String strMobile, mobileVerificationCode;
    /**
     * Taken from the launching intent's "from" extra. Only the value "appLock" changes what
     * happens after a successful reset.
     */
    private String from;

    /**
     * Both strings start non-null, so they can be read before any validation or server reply has
     * filled them.
     */
    public ForgotPasswordActivity() {
        strMobile = "";
        mobileVerificationCode = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_forgot_password);

        ScrollView svParent = findViewById(R.id.sv_parent);
        svParent.setBackgroundColor(JfColors.get("login_register_bg_color"));
        TextView tvInfo = findViewById(R.id.tvInfo);
        from = getIntent().getStringExtra("from");

        String title = this.getString(R.string.forgot_passwod);

        // This setting switches the screen between password and MPIN wording. The same check is
        // repeated for the info text, the dialog title and the dialog fields.
        if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            title = this.getString(R.string.forgot_mpin_without_question);
        }

        new JfToolbar().setUp(ForgotPasswordActivity.this, null, title);

        mobile = findViewById(R.id.et_mobile);
        btnReset=findViewById(R.id.btn_reset);
        // The primary and floating-label colours set here are replaced further down by
        // login_register_fg_color, so the later calls decide what is shown.
        mobile.edittext.setFloatingLabelTextColor(JfColors.get("btn_primary_color"));
        mobile.edittext.setPrimaryColor(JfColors.get("btn_primary_color"));
        // The background resource is set first so that the cast on the next line acts on that
        // drawable. The cast needs button_background to inflate to a GradientDrawable, and
        // setColor then fills it with the button colour.
        btnReset.setBackgroundResource(R.drawable.button_background);
        ((GradientDrawable)btnReset.getBackground()).setColor(JfColors.get("btn_primary_color"));
        btnReset.setTextColor(JfColors.get("btn_primary_foreground_color"));


        // net supplies the Server and Folder prefix that both request URLs are built from.
        net = new NetworkCommunication(this);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validationNew both checks the input and, on success, writes strMobile. It must
                // run before forgotPassword, which is passed the number that was just normalised.
                if (validationNew(mobile)) {
                    forgotPassword(strMobile);
                }
            }

        });

        if(SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            tvInfo.setText(R.string.torest_enter_mobilehere);
            btnReset.setText(R.string.reset_mpin);
        }

        tvInfo.setTextColor(JfColors.get("login_register_fg_color"));
        mobile.edittext.setTextColor(JfColors.get("login_register_fg_color"));
        mobile.edittext.setHintTextColor(JfColors.get("login_register_fg_color"));
        mobile.edittext.setPrimaryColor(JfColors.get("login_register_fg_color"));
        mobile.edittext.setBaseColor(JfColors.get("login_register_fg_color"));
        mobile.edittext.setUnderlineColor(JfColors.get("login_register_fg_color"));
        mobile.edittext.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"),0.8f);
        mobile.edittext.setMetHintTextColor(JfColors.get("login_register_fg_color"),0.8f);
        mobile.edittext.setMetTextColor(JfColors.get("login_register_fg_color"));

    }

    /**
     * Posts the mobile number, country code and company code to the code-generation endpoint. The
     * reply is parsed as JSON: "ack" shows msg, keeps mobile_key and opens the dialog; "error"
     * shows that text; anything else shows a generic server-error toast. A JSON parse failure only
     * prints the stack trace and shows nothing.
     */
    private void forgotPassword(String mobile) {

        String url = net.Server + net.Folder + "UserRegistration/forgot_password_code_gen";

        HashMap<String,String> map = new HashMap<>();
        map.put("mobile_no",mobile);
        // The country code is read from the picker when the request is sent. forgotPasswordConfirm
        // reads it again, so both requests use whatever is selected at the time.
        map.put("country_code", this.mobile.getSelectedCountryCode());
        map.put("company_code", Constants.getCompanyCode());

        JfServer.request(this, url, map, "ForgotPassword", "", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg, error;

                    if (jsonObject.has("ack")) {
                        msg = jsonObject.getString("msg");
                        // If "ack" is present but "mobile_key" is missing, getString throws.
                        // Control then jumps to the catch, so neither the toast nor the dialog
                        // appears.
                        mobileVerificationCode = jsonObject.getString("mobile_key");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                        // The dialog opens only after the key is stored, because its submit check
                        // compares the typed code with this field.
                        showVerifyMobile();
                    } else if (jsonObject.has("error")) {
                        error = jsonObject.getString("error");
                        JfToast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG);
                    } else {
                        JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Builds a non-cancelable dialog that asks for the received code and the new password twice,
     * styled with JfColors. In MPIN mode it becomes a four-digit numeric entry. Submit validates
     * locally and, when every check passes, calls forgotPasswordConfirm and closes the dialog.
     */
    private void showVerifyMobile() {
        View dialoguesheet = LayoutInflater.from(ForgotPasswordActivity.this).inflate(R.layout.alert_forgot_password, null);
        final LinearLayout mainLayout = dialoguesheet.findViewById(R.id.ll_change_pass);
        mainLayout.setBackgroundColor(JfColors.get("login_register_bg_color"));

        final TextView dialogTitle = dialoguesheet.findViewById(R.id.tv_title);
        dialogTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));

        final ImageView closeBtn = dialoguesheet.findViewById(R.id.close_btn);
        closeBtn.setColorFilter(JfColors.get("nav_bar_foreground_color"));

        final TextView tv_message = dialoguesheet.findViewById(R.id.tv_message);
        tv_message.setTextColor(JfColors.get("login_register_fg_color"));

        // The code, password and confirm fields all get the same foreground colour treatment as
        // the mobile field on the main screen.
        final MaterialEditText et_code = dialoguesheet.findViewById(R.id.et_code);
        et_code.setPrimaryColor(JfColors.get("login_register_fg_color"));
        et_code.setBaseColor(JfColors.get("login_register_fg_color"));
        et_code.setUnderlineColor(JfColors.get("login_register_fg_color"));
        et_code.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
        et_code.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
        et_code.setMetTextColor(JfColors.get("login_register_fg_color"));

        final MaterialEditText et_password = dialoguesheet.findViewById(R.id.et_password);
        et_password.setPrimaryColor(JfColors.get("login_register_fg_color"));
        et_password.setBaseColor(JfColors.get("login_register_fg_color"));
        et_password.setUnderlineColor(JfColors.get("login_register_fg_color"));
        et_password.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
        et_password.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
        et_password.setMetTextColor(JfColors.get("login_register_fg_color"));

        final MaterialEditText et_Confirmpassword = dialoguesheet.findViewById(R.id.et_confpassword);
        et_Confirmpassword.setPrimaryColor(JfColors.get("login_register_fg_color"));
        et_Confirmpassword.setBaseColor(JfColors.get("login_register_fg_color"));
        et_Confirmpassword.setUnderlineColor(JfColors.get("login_register_fg_color"));
        et_Confirmpassword.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
        et_Confirmpassword.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
        et_Confirmpassword.setMetTextColor(JfColors.get("login_register_fg_color"));

        final TextView tv_show_new_pass = dialoguesheet.findViewById(R.id.tv_show_new_pass);

        final TextView tv_show_cnf_pass = dialoguesheet.findViewById(R.id.tv_show_cnf_pass);

        tv_show_new_pass.setTextColor(JfColors.get("login_register_fg_color"));
        tv_show_cnf_pass.setTextColor(JfColors.get("login_register_fg_color"));

        tv_show_new_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label's current text picks the next state. "show", in any case, switches to
                // plain text and relabels the control as hide; any other text masks the field
                // again and relabels it as show.
                if (tv_show_new_pass.getText().toString().equalsIgnoreCase("show")){
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT);
                    tv_show_new_pass.setText(getString(R.string.hide));
                }else {
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tv_show_new_pass.setText(getString(R.string.show));
                }
                // Changing an EditText's input type can change its typeface, so the font is set
                // again from tv_message after each toggle.
                et_password.setTypeface(tv_message.getTypeface());
            }
        });

        tv_show_cnf_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_show_cnf_pass.getText().toString().equalsIgnoreCase("show")){
                    et_Confirmpassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    tv_show_cnf_pass.setText(getString(R.string.hide));
                }else {
                    et_Confirmpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tv_show_cnf_pass.setText(getString(R.string.show));
                }
                et_Confirmpassword.setTypeface(tv_message.getTypeface());
            }
        });

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(ForgotPasswordActivity.this);
        if(SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            dialogTitle.setText(getString(R.string.reset_mpin));
        } else {
            dialogTitle.setText(R.string.change_pass);
        }
        myAlertDialog.setView(dialoguesheet);
        myAlertDialog.create();

        // With the dialog not cancelable, Back and outside taps do nothing. The dialog closes only
        // through the close button or a submit that passes every check.
        myAlertDialog.setCancelable(false);

        // In MPIN mode both fields take numeric, masked input limited to four characters. The
        // show/hide labels are hidden, so the digits always stay masked.
        if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
            et_password.setHint(getString(R.string.m_pin));
            et_Confirmpassword.setHint(getString(R.string.m_pin));
            // LengthFilter(4) drops characters beyond the fourth. For example, pasting "12345"
            // leaves "1234".
            et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_Confirmpassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_Confirmpassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_password.setTypeface(mobile.edittext.getTypeface());
            et_Confirmpassword.setTypeface(mobile.edittext.getTypeface());
            tv_show_new_pass.setVisibility(View.GONE);
            tv_show_cnf_pass.setVisibility(View.GONE);
        }

        // show() returns the dialog that is actually displayed. The close and submit handlers
        // below need it in order to dismiss.
        final AlertDialog myDialog = myAlertDialog.show();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        Button btnSubmit = dialoguesheet.findViewById(R.id.btn_submit);
        btnSubmit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        // SRC_IN tints the button background with the primary colour while keeping the drawable's
        // shape.
        btnSubmit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);

        // The checks run in order: empty code, code differing from mobile_key, empty password,
        // then mismatched confirmation. The first failure sets an error on that field and focuses
        // it, and the dialog stays open. For example, a matching code with "1234" and "1243" flags
        // the confirm field.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local variable shadows the field, which is why the comparison below reads
                // the field through ForgotPasswordActivity.this.
                String mobileVerificationCode = et_code.getText().toString();
                String password = et_password.getText().toString();
                String confirmPass = et_Confirmpassword.getText().toString();

                if (!mobileVerificationCode.isEmpty()) {
                    if (mobileVerificationCode.equals(ForgotPasswordActivity.this.mobileVerificationCode)) {
                        if (password.isEmpty()) {
                            et_password.setError(et_password.getHint());
                            et_password.requestFocus();
                        } else if (password.equals(confirmPass)) {
                            forgotPasswordConfirm(password);
                            // The dialog closes straight after the reset request is sent, without
                            // waiting for the server's reply.
                            myDialog.dismiss();
                        } else {
                            et_Confirmpassword.setError(getString(R.string.password_not_match));
                            et_Confirmpassword.requestFocus();
                        }
                    } else {
                        et_code.setError(getString(R.string.invalid_code));
                        et_code.requestFocus();
                    }
                } else {
                    et_code.setError(getString(R.string.enter_code));
                    et_code.requestFocus();
                }
            }
        });

    }

    /**
     * Posts strMobile, the selected country code, the new password and the company code to the
     * reset endpoint. The reply handling follows the same ack/error/other pattern as
     * forgotPassword. Only an "ack" reply finishes the activity.
     */
    private void forgotPasswordConfirm(String password) {

        String url = net.Server + net.Folder + "UserRegistration/reset_password";

        HashMap<String,String> map = new HashMap<>();
        map.put("mobile_no",strMobile);
        map.put("country_code",this.mobile.getSelectedCountryCode());
        map.put("password", password);
        map.put("company_code", Constants.getCompanyCode());

        JfServer.request(this, url, map, "ForgotPassword", "", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String msg, error;
                    if (obj.has("ack")) {
                        msg = obj.getString("msg");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                        // Only for the app-lock entry point is the new value also kept in the
                        // singleton's userPassword and in the "pass" preference, so the in-memory
                        // and saved copies match.
                        if (from.equalsIgnoreCase("appLock")) {
                            SingletonClass.getinstance().userPassword = password;
                            SharedPreferences.Editor editor = PrefManager.getSp(ForgotPasswordActivity.this).edit();
                            editor.putString("pass", password);
                            // apply() commits the preference edit asynchronously and does not
                            // block the UI thread.
                            editor.apply();
                        }
                        finish();
                    } else if (obj.has("error")) {
                        error = obj.getString("error");
                        JfToast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG);
                    } else {
                        JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onError(VolleyError error) {

            }
        });

    }

    /**
     * Returns true only when the field is non-empty and PhoneUtil accepts the number for the
     * selected country. In that case it also stores the national number in strMobile. Each failing
     * case shows an error on the field and moves focus to it.
     */
    private boolean validationNew(JfEditText et) {
        boolean result;
        String mobile = et.edittext.getText().toString();

        if (mobile == null || mobile.equals("")) {
            result = false;
            et.edittext.setError(getString(R.string.enter_mobile));
            et.requestFocus();
        } else if (!PhoneUtil.isValidTelephoneNumber(mobile, et.getSelectedCountryNameCode())) {
            et.edittext.setError(getString(R.string.invaild_mobileno));
            et.requestFocus();
            result = false;
        } else {
            // What is stored is PhoneUtil's national form of the number, not the raw text, and
            // both requests send that form.
            strMobile = PhoneUtil.getValidNationalNumber(mobile, et.getSelectedCountryNameCode());
            result = true;
        }

        return result;
    }

}
