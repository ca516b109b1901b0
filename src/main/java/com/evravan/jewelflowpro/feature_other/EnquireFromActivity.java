/*
 * Collects an enquiry (name, email, mobile and message), confirms the mobile number with a
 * one-time code, then posts the enquiry to the server. Submit runs getOtp(), which checks that no
 * field is empty and asks the server for a code. On success the code is kept in otp and
 * openOtpDialog() shows a six-digit entry dialog. A matching entry calls submitData(), which sends
 * all fields and closes the screen when the server acknowledges. countryCode is shared by both
 * requests and follows the country picker.
 */
package com.evravan.jewelflowpro.feature_other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EnquireFromActivity extends AppCompatActivity {

    /**
     * Supplies the Server and Folder prefixes for both request URLs.
     */
    private NetworkCommunication net;
    private EditText et_full_name;
    private EditText et_email;
    private EditText et_mobile_no;
    private EditText et_message;
    /**
     * Dial code without a leading "+", e.g. "91"; sent as dial_code in both requests.
     */
    private String countryCode;
    private Button btn_submit;
    /**
     * Code returned by the server; the dialog compares the user's entry against it on the device.
     */
    private String otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_enquire_from);

        JfToolbar jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, getString(R.string.enquire_now));

        net = new NetworkCommunication(this);

        et_full_name = findViewById(R.id.et_full_name);
        et_email = findViewById(R.id.et_email);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_message = findViewById(R.id.et_message);

        // A logged-in user's name, email and mobile are pre-filled; a visitor starts with empty
        // fields.
        if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {
            et_full_name.setText(SingletonClass.getinstance().userFullName);
            et_email.setText(SingletonClass.getinstance().userEmail);
            et_mobile_no.setText(SingletonClass.getinstance().userMobile);
            // substring(1) drops the first character of the stored code, turning "+91" into "91".
            countryCode = SingletonClass.getinstance().userCountryCode.substring(1);
        }

        CountryCodePicker ccp = findViewById(R.id.ccp);
        // Keeps countryCode in step with the picker whenever the user chooses another country.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCode = ccp.getSelectedCountryCode();
            }
        });
        ccp.setFlagSize(40);
        ccp.setDefaultCountryUsingNameCode("IN");
        ccp.setAutoDetectedCountry(true);
        // The picker starts at a logged-in user's own dial code, which its default would otherwise replace.
        if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {
            // Needs the stored code to be one leading character followed by digits, e.g. "+91"
            // gives 91; anything else makes parseInt throw.
            ccp.setCountryForPhoneCode(Integer.parseInt(SingletonClass.getinstance().userCountryCode.substring(1)));
        }
        // Read after the defaults and any user-code override are set, so it matches the picker's
        // starting country; this replaces the value taken from the stored code above.
        countryCode = ccp.getSelectedCountryCode();

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.VISIBLE);
        btn_submit.setBackgroundColor(JfColors.get("btn_primary_color"));
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        // Tapping submit always starts from validation, so an edited field is checked again before
        // any new code is requested.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOtp();
            }
        });

    }


    /**
     * Fields are checked in screen order and only for emptiness; the first empty one gets an error
     * and focus, and no request is sent.
     */
    private void getOtp() {
        if (et_full_name.getText().toString().isEmpty()) {
            et_full_name.setError(getString(R.string.please_enter_fullname));
            et_full_name.requestFocus();
        } else if (et_email.getText().toString().isEmpty()) {
            et_email.setError(getString(R.string.please_enter_email));
            et_email.requestFocus();
        } else if (et_mobile_no.getText().toString().isEmpty()) {
            et_mobile_no.setError(getString(R.string.please_enter_mobile));
            et_mobile_no.requestFocus();
        } else if (et_message.getText().toString().isEmpty()) {
            et_message.setError(getString(R.string.please_enter_message));
            et_message.requestFocus();
        } else {

            // Only the dial code and mobile number go to the code request; name, email and message
            // are sent later by submitData().
            String URL = net.Server + net.Folder + "Thirdparty_otp";
            HashMap<String, String> params = new HashMap<>();
            params.put("dial_code", countryCode);
            params.put("mobile_no", et_mobile_no.getText().toString());

            JfServer.request(this, URL, params, "EnquireFromActivity", "enquire_now", new JfServer.onJfSResponse() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onError(VolleyError error) {
                    // Network failures show a generic message, and the user can tap submit again.
                    JfToast.makeText(EnquireFromActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // An ack of "1" stores the returned code and opens the dialog; any other
                        // ack shows the server's "error" text.
                        if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                            otp = object.getString("otp");
                            openOtpDialog();
                        } else {
                            JfToast.makeText(EnquireFromActivity.this, object.getString("error"), Toast.LENGTH_LONG);
                        }

                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks "otp" or "error" where one is
                        // read, ends here with a generic message.
                        e.printStackTrace();
                        JfToast.makeText(EnquireFromActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
                    }
                }
            });
        }
    }

    /**
     * Verify starts disabled at 60% opacity and unlocks only while exactly six digits are entered;
     * e.g. five digits keep it disabled.
     */
    private void openOtpDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.alert_verify_mobile_email, null);
        JfPinView pinView = v.findViewById(R.id.pin_view);
        Button btn_verify = v.findViewById(R.id.btn_verify);
        TextView tv_resend = v.findViewById(R.id.tvResend);
        TextView tv_not_get = v.findViewById(R.id.tvNoCode);
        tv_not_get.setVisibility(View.GONE);

        tv_resend.setTextColor(JfColors.get("btn_primary_color"));
        tv_not_get.setTextColor(JfColors.get("btn_primary_color"));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        btn_verify.setAlpha(0.6f);
        btn_verify.setEnabled(false);
        // Back presses and outside taps don't cancel it, so the dialog closes only through the
        // close button, a correct code or resend.
        builder.setCancelable(false);
        v.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
        pinView.setJfPinViewEventListener(new JfPinView.JfPinViewEventListener() {
            @Override
            public void onDataEntered(JfPinView pinview, boolean fromDevice) {
                if (pinview.getValue().length() == 6) {
                    btn_verify.setAlpha(1);
                    btn_verify.setEnabled(true);
                } else {
                    btn_verify.setAlpha(0.6f);
                    btn_verify.setEnabled(false);
                }
            }
        });


        final AlertDialog dialog = builder.show();
        ImageButton closeBtn = v.findViewById(R.id.close_btn);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = pinView.getValue();
                // An exact string match with otp dismisses the dialog and submits; a wrong code
                // shows a toast and leaves the dialog open for another try.
                if (!code.isEmpty()) {
                    if (code.equals(otp)) {
                        dialog.dismiss();
                        submitData();
                    } else {
                        JfToast.makeText(EnquireFromActivity.this, getString(R.string.invalid_code), Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend closes this dialog and reruns getOtp(), which validates the fields again
                // and, on success, replaces otp and opens a new dialog.
                dialog.dismiss();
                getOtp();
            }
        });
    }

    /**
     * Sends every field plus type "enquire_now" to check_client_master. An ack of "1" shows a
     * confirmation and finishes the activity; anything else shows a generic error and keeps the
     * form.
     */
    private void submitData() {
        String URL = net.Server + net.Folder + "Thirdparty_otp/check_client_master";
        HashMap<String, String> params = new HashMap<>();
        params.put("name", et_full_name.getText().toString());
        params.put("email", et_email.getText().toString());
        params.put("dial_code", countryCode);
        params.put("mobile_no", et_mobile_no.getText().toString());
        params.put("message", et_message.getText().toString());
        params.put("type", "enquire_now");

        JfServer.request(this, URL, params, "EnquireFromActivity", "Thirdparty_otp/check_client_master", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(EnquireFromActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                        JfToast.makeText(EnquireFromActivity.this, getString(R.string.enquire_submitted), Toast.LENGTH_LONG);
                        finish();
                    } else {
                        JfToast.makeText(EnquireFromActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(EnquireFromActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
                }
            }
        });
    }
}
