/*
 * Lets a user choose a gift card amount in steps of 500, enter recipient details, and post them to
 * the server. The plus and minus buttons read the amount back from its read-only field, change it
 * by 500 and write it back, so the field's text is the real amount and quantity is only scratch
 * space. Submit copies every field into the string members, runs validate(), and calls
 * sendGiftCard only if every check passes. A "msg" reply resets the form to 500 and blank fields.
 */
package com.evravan.jewelflowpro.feature_other;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCard extends AppCompatActivity {

    /**
     * basicEt holds the amount. It is disabled and unfocusable, so its text changes only through
     * the two buttons or the reset after a successful send.
     */
    private EditText basicEt, etremark, etName, etEmail, etPhone, etAddress;
    private ImageView btnDec, btnInc;
    private Button btnSubmit;
    private NetworkCommunication net;
    /**
     * Snapshots of the field text taken on submit. validate() checks these copies, not the views,
     * so they must be filled before it runs.
     */
    private String amount = "", remarks = "", name = "", email = "", phone = "", address = "";
    /**
     * Working copy of the amount, read again from basicEt on every button press.
     */
    private int quantity = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_gift_card);

        JfToolbar jf = new JfToolbar();
        jf.setUp(this, null, getString(R.string.gift_card));

        basicEt = (EditText) findViewById(R.id.etQuantity);
        // Making the field read-only keeps the amount a multiple of 500 starting at 500, which is
        // the floor the decrement button keeps.
        basicEt.setFocusable(false);
        basicEt.setEnabled(false);
        basicEt.setText("500");

        etremark = (EditText) findViewById(R.id.etremark);
        etName = (EditText) findViewById(R.id.etName);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etAddress = (EditText) findViewById(R.id.etAddress);
        btnDec = (ImageView) findViewById(R.id.img_dec);
        btnInc = (ImageView) findViewById(R.id.img_inc);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // Both icons are tinted with the theme's secondary foreground colour so they show on the
        // secondary background set below.
        Drawable dArrow = ContextCompat.getDrawable(this, R.drawable.minus);
        dArrow.setColorFilter(JfColors.get("btn_secondary_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        btnDec.setImageDrawable(dArrow);

        Drawable dArrows = ContextCompat.getDrawable(this, R.drawable.add);
        dArrows.setColorFilter(JfColors.get("btn_secondary_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        btnInc.setImageDrawable(dArrows);

        btnSubmit.setBackgroundColor(JfColors.get("btn_primary_color"));
        btnInc.setBackgroundColor(JfColors.get("btn_secondary_color"));
        btnDec.setBackgroundColor(JfColors.get("btn_secondary_color"));

        //this for Decrement Qty on EditText
        btnDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field falls back to 500, because Integer.parseInt would throw on "".
                if (!basicEt.getText().toString().isEmpty()) {
                    quantity = Integer.parseInt(basicEt.getText().toString());
                } else {
                    quantity = 500;
                }

                // The amount only drops while it stays at or above 500. For example, 1000 becomes
                // 500, but 500 stays 500.
                if (quantity >= 1000) {
                    quantity = quantity - 500;
                }
                basicEt.setText("" + quantity);
            }
        });

        // this for Increment Qty on EditText
        btnInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!basicEt.getText().toString().isEmpty()) {
                    quantity = Integer.parseInt(basicEt.getText().toString());
                } else {
                    quantity = 500;
                }

                // There is no upper bound; for example, 1500 becomes 2000.
                quantity = quantity + 500;
                basicEt.setText("" + quantity);

            }
        });

        net = new NetworkCommunication(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member strings must be set before validate(), which reads them.
                amount = basicEt.getText().toString();
                remarks = etremark.getText().toString();
                name = etName.getText().toString();
                email = etEmail.getText().toString();
                phone = etPhone.getText().toString();
                address = etAddress.getText().toString();

                boolean isValid = validate();
                if (isValid) {
                    sendGiftCard(amount, remarks, name, email, phone, address);
                }
            }
        });
    }

    private void sendGiftCard(String amount, String remarks, String name, String email, String phone, String address) {
        // The endpoint is the network helper's server and folder with "GiftCards" appended.
        String uRl = net.Server + net.Folder + "GiftCards";
        HashMap<String, String> param = new HashMap<>();
        // Besides the form fields, the request carries the user id from the shared singleton and
        // the company code.
        param.put("user_id", SingletonClass.getinstance().userId);
        param.put("amount", amount);
        param.put("remarks", remarks);
        param.put("name", name);
        param.put("email", email);
        param.put("phone", phone);
        param.put("address", address);
        param.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, uRl, param, "GiftCards", "GiftCards", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject startobj = new JSONObject(result);
                    // A "msg" key counts as success and clears the form. An "error" key shows the
                    // server's text and keeps the input so it can be corrected. Any other reply
                    // shape gets the generic server-error toast.
                    if (startobj.has("msg")) {
                        String msg = startobj.getString("msg");

                        basicEt.setText("500");
                        etName.setText("");
                        etEmail.setText("");
                        etPhone.setText("");
                        etAddress.setText("");
                        etremark.setText("");
                        JfToast.makeText(GiftCard.this, msg, Toast.LENGTH_LONG);
                    } else if (startobj.has("error")) {
                        String msg = startobj.getString("error");
                        JfToast.makeText(GiftCard.this, msg, Toast.LENGTH_LONG);
                    } else {
                        JfToast.makeText(GiftCard.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows the same generic message as an unknown
                    // reply.
                    e.printStackTrace();
                    JfToast.makeText(GiftCard.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                }


            }

            @Override
            public void onError(VolleyError volleyError) {
                // Volley network or HTTP failures also show the generic message, and the form is
                // left as entered.
                JfToast.makeText(GiftCard.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);

            }
        });
    }

    /**
     * Checks name, email, phone and address in that order and stops at the first failure. It sets
     * the error on that view and focuses it, so only one error shows at a time. Remarks are never
     * checked and may be empty.
     */
    private boolean validate() {
        if (name.isEmpty()) {
            etName.setError(getString(R.string.please_enter_name));
            etName.requestFocus();
            return false;
        }

        if (email == null || email.equals("")) {
            etEmail.setError(getString(R.string.this_feild_shouldnot_empty));
            etEmail.requestFocus();
            return false;
        }
        // Emptiness is checked first so an empty email gets the "should not be empty" message
        // rather than the invalid-format one.
        if (!isValidEmail(email)) {
            etEmail.setError(getString(R.string.please_nter_vaild_email));
            etEmail.requestFocus();
            return false;
        }

        if (phone == null || phone.equals("")) {
            etPhone.setError(getString(R.string.this_feild_shouldnot_empty));
            etPhone.requestFocus();
            return false;
        }

        if (!isValidTelephoneNumber(phone)) {
            etPhone.setError(getString(R.string.please_enter_vaildnumber));
            etPhone.requestFocus();
            return false;
        }
        if (address.isEmpty()) {
            etAddress.setError(getString(R.string.please_enter_address));
            etAddress.requestFocus();
            return false;
        }

        return true;
    }

    private boolean isValidTelephoneNumber(String telephoneNumber) {
        // Accepts exactly ten ASCII digits. "9876543210" passes, while "+919876543210" and "98765
        // 43210" fail.
        return telephoneNumber.matches("[0-9]+") && telephoneNumber.length() == 10;
    }

    private boolean isValidEmail(String email) {
        String emailRegex = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pat = Pattern.compile(emailRegex);
        return pat.matcher(email).matches();
    }
}
