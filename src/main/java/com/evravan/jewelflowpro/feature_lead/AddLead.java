/*
 * Builds a lead-entry form at runtime from field definitions the server returns, checks the input,
 * confirms the primary mobile number by one-time code, and posts the lead. The flow starts in
 * onCreate, which asks getLeadParams for the definitions; createForm then turns each one into a
 * widget and files it in a per-type map keyed by short code. Country, state, city and area
 * spinners chain through fetchStates, fetchCities and fetchArea, and a lead-source spinner drives
 * fetchLeadThrough. Submit stays disabled until verifyMobile succeeds. After that, submit runs
 * validate, then generateVerificationCode, then the code dialog, and finally addLead, which reads
 * each widget back through the maps.
 */
package com.evravan.jewelflowpro.feature_lead;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.common.models.LeadThroughHelper;
import com.evravan.jewelflowpro.common.models.LocationHelper;
import com.evravan.jewelflowpro.common.models.MobileEditText;
import com.evravan.jewelflowpro.databinding.ActivityAddLeadBinding;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.PhoneUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.CustomSearchableSpinner;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the whole add-lead screen. The field list, the widget maps and the selected
 * location ids are shared state, written by the asynchronous server callbacks and read later by
 * validate and addLead.
 */
public class AddLead extends AppCompatActivity {
    private ActivityAddLeadBinding binding;
    /**
     * Options for the lead-through spinner, rebuilt by fetchLeadThrough with a "Select"
     * placeholder at index 0. Spinner position p therefore maps straight to
     * leadThroughList.get(p).
     */
    private ArrayList<LeadThroughHelper> leadThroughList = new ArrayList<>();
    /**
     * Field definitions in server order, filled once by getLeadParams. createForm, validate,
     * addLead and getFormFieldFromKey all walk this list. The spinner listener writes
     * selectedIndex back into these objects, and fetchLeadThrough rewrites require.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * Each map below is keyed by a field's short code. createForm puts each widget-backed field
     * into one map according to its control type, and addLead decides how to read a value by
     * checking which map holds the key.
     */
    private HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    private HashMap<String, MobileEditText> mobileFieldList = new HashMap<>();
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    private HashMap<String, Spinner> dropDownList = new HashMap<>();
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Label views kept by short code so their text can be rewritten later. fetchLeadThrough uses
     * this to add or drop the required star on the lead_through_id label.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Short codes of active fields, rebuilt on each submit tap. addLead reads it only after the
     * code is confirmed, so the payload holds widget values as they are at confirmation time, and
     * inactive fields are left out entirely.
     */
    private ArrayList<String> keys;
    /**
     * Density-independent units, converted to pixels through ViewUtil.getPixelsInDP wherever it is
     * used.
     */
    private int marginTopAboveLabelInDp = 6;
    /**
     * Text sizes for inputs and labels, plus the floating-label size. onCreate lowers the
     * floating-label size to 29 in landscape. createForm runs only after the parameter request
     * returns, so it always reads the final value.
     */
    private int textSize = 16, labelSize = 14, floatingLabelSize = 37;
    /**
     * HTML fragment appended to a field name and passed through Html.fromHtml, which shows a
     * coloured star after the labels of required fields.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    private NetworkCommunication net;
    private CustomSearchableSpinner etShippingCountry, etShippingState, etShippingCity, etArea, etLeadThrough;
    private ArrayAdapter<String> dataAdapter;
    boolean verifynumber = false;
    /**
     * Scratch list of display strings. Each fetch method replaces it, then builds a new adapter
     * from it, so its order matches the backing list of ids.
     */
    private ArrayList<String> spList;
    /**
     * Current ids for the chained location spinners and the lead-through spinner. "0" means
     * nothing chosen for city, area and lead-through, and validate tests for it. selectedCountryId
     * starts empty and gets its value only when createForm builds the country spinner.
     */
    private String selectedCountryId = "", selectedStateId = "0", selectedCityId = "0", selectedAreaId = "0",selectedLeadThroughId="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the binding inflates the layout, so the
        // adjustment comes ahead of any view creation.
        ViewUtil.init().adjustFontScale(AddLead.this);
        super.onCreate(savedInstanceState);
        binding = ActivityAddLeadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Landscape shrinks the floating label from 37 to 29. createForm reads the field, so this
        // must happen before the form is built.
        if (ViewUtil.init().isLandScapeMode(AddLead.this)) {
            floatingLabelSize = 29;
        }
        JfToolbar jfToolbar = new JfToolbar();
        jfToolbar.setUp(AddLead.this, null, "ADD LEAD");

        net = new NetworkCommunication(AddLead.this);
        binding.layoutMain.setBackgroundColor(JfColors.get("login_register_bg_color"));
        binding.layoutScroll.setBackgroundColor(JfColors.get("login_register_bg_color"));
        binding.llBtn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        // Submit starts disabled. The only code that enables it is verifyMobile when the server
        // acks "1", so a lead cannot be submitted until the primary contact has been verified with
        // the Verify button.
        ViewUtil.init().enableDisableBtn(binding.btnSubmit, false);
        binding.btnSubmit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.btnSubmit.setBackgroundResource(R.drawable.button_background);
        ((GradientDrawable) binding.btnSubmit.getBackground())
                .setColor(JfColors.get("btn_primary_color"));

        // Submit runs several steps in a row: collect active keys, run validate, request a code,
        // show the code dialog, and post the lead only after the typed code matches.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is built each time, so a second tap does not collect duplicate keys
                // from the first.
                keys = new ArrayList<>();
                for (int i = 0; i < formFieldlist.size(); i++) {
                    FormFields formFields = formFieldlist.get(i);
                    if(formFields.isActive) {
                        keys.add(formFields.shortName);
                    }
                }
                // validate returns false at the first failing field, having already shown the
                // error, so no code is requested for an invalid form.
                if (validate()) {
                    generateVerificationCode();
                }
            }
        });

        // Asynchronous; the form is built in its success callback. Until then the container holds
        // no fields, and submit is disabled anyway.
        getLeadParams();
    }

    /**
     * Asks the server to send a code to the "mobile_no" field's number and shows the entry dialog
     * with the returned code. It relies on a Telephone field whose short code is mobile_no,
     * because the map lookup yields null for any other key.
     */
    private void generateVerificationCode() {
        MobileEditText mobileEditText = mobileFieldList.get("mobile_no");
        String URL = net.Server + net.Folder + "CRM_lead/verify_users";
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("mobile_no", mobileEditText.et.getText().toString());
        // The picker's code is sent as digits only, while MobileEditText.selectedCountryCode keeps
        // the "+" prefix. Changing one format does not change the other.
        sendData.put("country_code", mobileEditText.ccp.getSelectedCountryCode());
        sendData.put("company_code", Constants.getCompanyCode());
        JfServer.request(AddLead.this, URL, sendData, "addLead", "CRM_lead/verify_users", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // ack is compared as the string "1", ignoring case. With ack "1" but no otp
                    // key, nothing is shown and the user stays on the form.
                    if (jsonObject.getString("ack").equalsIgnoreCase("1")) {
                        if (jsonObject.has("otp")) {
                            String otp = jsonObject.getString("otp");
                            showVerifyMobile(mobileEditText.et.getText().toString(), otp);
                        }
                    } else {
                        // getString throws when msg is missing. The catch below then shows the
                        // generic message instead.
                        String msg = jsonObject.getString("msg");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Shows a non-cancellable dialog with a six-box pin entry. The expected code is passed in and
     * compared on the device; no request is made on verify. It can be left only by a correct code,
     * Resend or the no-code link, and each of these dismisses it first.
     */
    private void showVerifyMobile(String mobileNo, String otp) {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_verify_mobile_email, null);
        LinearLayout layout = view.findViewById(R.id.ll_reg_otp);
        layout.setBackgroundColor(JfColors.get("login_register_bg_color"));
        JfPinView pinView = view.findViewById(R.id.pin_view);
        Button btn_verify = view.findViewById(R.id.btn_verify);
        TextView message = view.findViewById(R.id.message);
        btn_verify.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_verify.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        // Tells the user the code length; the pin listener below keeps the Verify button in line
        // with it.
        message.setText("Please enter 6 digit code sent on \n " + mobileNo);
        message.setTextColor(JfColors.get("login_register_fg_color"));
        TextView resend = view.findViewById(R.id.tvResend);
        TextView noCode = view.findViewById(R.id.tvNoCode);
        resend.setTextColor(JfColors.get("btn_primary_color"));
        noCode.setTextColor(JfColors.get("btn_primary_color"));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Verify starts dimmed and disabled. Only a full six-digit entry enables it, so an empty
        // or partial code never reaches the comparison.
        btn_verify.setAlpha(.6f);
        btn_verify.setEnabled(false);
        // Back press and outside taps cannot close the dialog, which forces one of the three exits
        // wired below.
        builder.setCancelable(false);
        view.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
        // The title bar is shown and the close button hidden, so there is no close icon either.
        view.findViewById(R.id.close_btn).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setTextColor(JfColors.get("nav_bar_foreground_color"));
        pinView.setTextColor(JfColors.get("matrix_fsv_textfield_fg_color"));
        pinView.setPinBackgroundColor(JfColors.get("matrix_fsv_textfield_fg_color"));

        pinView.setJfPinViewEventListener(new JfPinView.JfPinViewEventListener() {
            @Override
            public void onDataEntered(JfPinView pinview, boolean fromUser) {
                // Called on every change to the entry. For example, 5 digits keeps the button at
                // alpha 0.6 and disabled; the 6th digit sets alpha 1 and enables it; deleting one
                // disables it again.
                if (pinview.getValue().length() == 6) {
                    btn_verify.setAlpha(1);
                    btn_verify.setEnabled(true);
                } else {
                    btn_verify.setAlpha(.6f);
                    btn_verify.setEnabled(false);
                }
            }
        });
        // builder.show returns the created dialog, which the click handlers below need so they can
        // dismiss it. Attaching them after show works because they hold the same inflated view.
        final AlertDialog alertDialog = builder.show();
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pinCode = pinView.getValue();
                if (!pinCode.isEmpty()) {
                    // Exact string comparison with the code the server returned. On a match the
                    // dialog closes before addLead starts, so a slow post cannot be retried from
                    // this dialog.
                    if (pinCode.equals(otp)) {
                        alertDialog.dismiss();
                        addLead();
                    } else {
                        JfToast.makeText(AddLead.this, "Invalid Code", Toast.LENGTH_SHORT);
                    }
                }

            }
        });
        noCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the code dialog and offers a phone call instead. Afterwards the user has
                // to tap submit again to get a new code.
                alertDialog.dismiss();
                openCallDialog();
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first avoids stacking dialogs. generateVerificationCode opens a new
                // dialog holding the new code, so the old code is no longer compared.
                alertDialog.dismiss();
                generateVerificationCode();
            }
        });
    }

    /**
     * Uses the platform AlertDialog, not the AppCompat one used for the code dialog. The views are
     * looked up after show, on the same inflated layout set on the builder.
     */
    private void openCallDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddLead.this);
        LayoutInflater myLayout = getLayoutInflater();
        final View runPaper = myLayout.inflate(R.layout.call_dialog, null);
        builder.setView(runPaper);
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        TextView alertTitle = runPaper.findViewById(R.id.alertTitle);
        alertTitle.setText("Give us a Call");
        alertTitle.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        alertTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));
        TextView alertMsg = runPaper.findViewById(R.id.alertMsg);
        alertMsg.setText("No code/ No worries! Give us a call and we will verify your number.");
        Button btnContinue = runPaper.findViewById(R.id.btnDialogContinue);
        Button btnCancel = runPaper.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number comes from the server-provided settings key push_no. ACTION_DIAL only
                // opens the dialer with the number filled in, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + SingletonClass.getinstance().settings.get("push_no")));
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the lead payload from the widgets and posts it. The current user is sent as both
     * user_id and sales_person_id. A session id is sent only for the salesperson user type; any
     * other type sends an empty string.
     */
    private void addLead() {
        HashMap<String,String> senddata = new HashMap<>();
        senddata.put("user_id",SingletonClass.getinstance().userId);
        senddata.put("sales_person_id",SingletonClass.getinstance().userId);
        if(SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            senddata.put("session_id", SingletonClass.getinstance().session_id);
        }else{
            senddata.put("session_id","");
        }
        senddata.put("device", "android_mobile");
        // For each active key, the first map that holds it decides how the value is read, in this
        // order: mobile, text field, dropdown, text area, button group, date. A key in none of the
        // maps, such as a Label field or a skipped Country field, adds nothing.
        for(int i = 0;i< keys.size();i++){
            if(mobileFieldList.containsKey(keys.get(i))){
                // A phone field sends two entries. For key mobile_no with picker code 91 and
                // number 9876543210, the payload gets mobile_no_cc "+91" and mobile_no
                // "9876543210".
                senddata.put(keys.get(i)+"_cc",mobileFieldList.get(keys.get(i)).selectedCountryCode);
                senddata.put(keys.get(i),mobileFieldList.get(keys.get(i)).et.getText().toString());
            }else if(textFieldList.containsKey(keys.get(i))){
                senddata.put(keys.get(i),textFieldList.get(keys.get(i)).getText().toString());
            }else if(dropDownList.containsKey(keys.get(i))){
                // Location dropdowns send the id tracked by their listeners, not the shown name. A
                // state left on its placeholder sends "1", and a city or area left on its
                // placeholder sends "0".
                if(keys.get(i).equalsIgnoreCase("country")){
                    senddata.put(keys.get(i),selectedCountryId);
                }else if(keys.get(i).equalsIgnoreCase("state")){
                    senddata.put(keys.get(i),selectedStateId);
                }else if(keys.get(i).equalsIgnoreCase("city")){
                    senddata.put(keys.get(i),selectedCityId);
                }else if(keys.get(i).equalsIgnoreCase("area_id")){
                    senddata.put(keys.get(i),selectedAreaId);
                }else if(keys.get(i).equalsIgnoreCase("ms_type_of_visit_id")){
                    // These three server-defined dropdowns map the stored selectedIndex into
                    // controlValueId. For example, index 2 sends controlValueId.get(2). This only
                    // gives ids when control_value arrived as objects with id and name.
                    FormFields formFields = getFormFieldFromKey(keys.get(i));
                    senddata.put(keys.get(i),formFields.controlValueId.get(formFields.selectedIndex));
                }else if(keys.get(i).equalsIgnoreCase("ms_visitor_salesperson_id")){
                    FormFields formFields = getFormFieldFromKey(keys.get(i));
                    senddata.put(keys.get(i),formFields.controlValueId.get(formFields.selectedIndex));
                }else if(keys.get(i).equalsIgnoreCase("ms_visitor_lead_source_id")) {
                    FormFields formFields = getFormFieldFromKey(keys.get(i));
                    senddata.put(keys.get(i), formFields.controlValueId.get(formFields.selectedIndex));
                }else if(keys.get(i).equalsIgnoreCase("lead_through_id")) {
                    // The lead-through id comes from leadThroughList through the spinner listener,
                    // so it is "0" while the placeholder is selected.
                    senddata.put(keys.get(i), selectedLeadThroughId);
                }else{
                    // Any other spinner sends its selected display text.
                    senddata.put(keys.get(i),dropDownList.get(keys.get(i)).getSelectedItem().toString());
                }
            }else if(textAreaList.containsKey(keys.get(i))){
                senddata.put(keys.get(i),textAreaList.get(keys.get(i)).getText().toString());
            }else if(tbgList.containsKey(keys.get(i))){
                // A multi-select group either joins ids or joins names with commas.
                if(tbgList.get(keys.get(i)).isMultiSelect()){
                    ArrayList<String> selectedItemList = tbgList.get(keys.get(i)).getSelectedItemList();
                    // location_id turns the selected names into ids through indexOf, and names not
                    // found are dropped. With names [A,B,C], ids [5,6,7] and selection [A,C], the
                    // value is "5,7". This key is always sent, even as an empty string.
                    if(keys.get(i).equalsIgnoreCase("location_id")){
                        ArrayList<String> ids = new ArrayList<>();
                        FormFields formFields = getFormFieldFromKey(keys.get(i));
                        for(String value : selectedItemList){
                            if (formFields.controlValue.contains(value)){
                                ids.add(formFields.controlValueId.get(formFields.controlValue.indexOf(value)));
                            }
                        }
                        String location = TextUtils.join(",", ids);
                        senddata.put(keys.get(i), location);
                    }else if(selectedItemList != null && selectedItemList.size() > 0){
                        String selectedValues = TextUtils.join(",", selectedItemList);
                        senddata.put(keys.get(i),selectedValues);
                    }
                }else{
                    // A single-select button group sends the selected item text as is.
                    senddata.put(keys.get(i),tbgList.get(keys.get(i)).getSelectedItem());
                }
            }else if(dateViewList.containsKey(keys.get(i))){
                // Sends the shown text. An optional date that was never picked still reads "Select
                // <field name>", and that text is what gets sent.
                senddata.put(keys.get(i),dateViewList.get(keys.get(i)).getText().toString());
            }

        }
        // client_type is read from the stored login data, not from the form.
        senddata.put("client_type",PrefManager.getLoginData(this,"client_type"));
        senddata.put("company_code", Constants.getCompanyCode());
        String URL = net.Server + net.Folder + "CRM_lead/lead_action";
        // Posts with the longer JfServer.request overload, which takes two extra numeric
        // arguments.
        JfServer.request(AddLead.this, URL, senddata, 200000, 1, "addLeas", "CRM_lead/lead_action", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Response handling: ack "1" shows msg and closes the screen. Any other ack
                    // shows msg or a fallback text. With no ack, an "error" key is shown. Anything
                    // else, including unparsable JSON, shows the generic server message.
                    if(jsonObject.has("ack")) {
                        if (jsonObject.getString("ack").equals("1")) {
                            String message = jsonObject.getString("msg");
                            JfToast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                            finish();
                        } else {
                            JfToast.makeText(getApplicationContext(), jsonObject.optString("msg", "Server error, Please try after some time"), Toast.LENGTH_LONG);
                        }
                    }else if(jsonObject.has("error")){
                        String message = jsonObject.getString("error");
                        JfToast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                    }else{
                        JfToast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Fetches the field definitions as a JSON array, parses each into FormFields, and builds the
     * form once all are parsed. If any entry lacks field_name, short_code, control_type or
     * validation_options, the whole parse stops with a toast and no form is built.
     */
    private void getLeadParams() {
        String URL = net.Server + net.Folder + "CRM_lead/get_parameters";
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("user_id", SingletonClass.getinstance().userId);
        sendData.put("company_code", Constants.getCompanyCode());
        JfServer.request(AddLead.this, URL, sendData, "AddLead", "CRM_lead/get_parameters", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FormFields formFields = new FormFields();
                        formFields.fieldName = jsonObject.getString("field_name");
                        formFields.shortName = jsonObject.getString("short_code");
                        formFields.controlType = jsonObject.getString("control_type");
                        formFields.validationOptions = jsonObject.getString("validation_options");
                        // Fields without "required" default to "0". Both validate and the label
                        // stars compare against the strings "1" and "0".
                        if(jsonObject.has("required")) {
                            formFields.require = jsonObject.getString("required");
                        }else{
                            formFields.require = "0";
                        }
                        // Optional keys are copied only when present, so value, has_child_param,
                        // the condition fields, default_select and default_unit keep whatever
                        // FormFields sets when the key is missing.
                        if(jsonObject.has("value")) {
                            formFields.value = jsonObject.getString("value");
                        }
                        if(jsonObject.has("has_child_param")) {
                            formFields.has_child_param = jsonObject.getString("has_child_param");
                        }
                        if(jsonObject.has("condition_shortcode")) {
                            formFields.condition_shortcode = jsonObject.getString("condition_shortcode");
                        }
                        if(jsonObject.has("condition_option")) {
                            formFields.condition_option = jsonObject.getString("condition_option");
                        }
                        if(jsonObject.has("default_select")) {
                            formFields.default_select = jsonObject.getString("default_select");
                        }
                        if(jsonObject.has("default_unit")) {
                            formFields.default_unit = jsonObject.getString("default_unit");
                        }
                        // control_value can take three shapes. An array of objects fills ids and
                        // names in parallel. An array of plain strings fills names only, leaving
                        // ids empty. A non-array makes getJSONArray throw, which leads to the
                        // catch below.
                        ArrayList<String> ids = new ArrayList<>();
                        ArrayList<String> controlValues = new ArrayList<>();
                        try {
                            JSONArray jsonArray1 = jsonObject.getJSONArray("control_value");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                if(jsonArray1.get(j) instanceof JSONObject){
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                    ids.add(jsonObject1.getString("id"));
                                    controlValues.add(jsonObject1.getString("name"));
                                }else{
                                    controlValues.add(jsonArray1.getString(j));
                                }
                            }
                            formFields.controlValue = controlValues;
                            formFields.controlValueId = ids;
                        }catch (Exception e){
                            // Wraps a single string value as a one-item list. controlValueId is
                            // not assigned here. If control_value is missing, this getString
                            // throws JSONException, which the outer catch handles.
                            controlValues.add(jsonObject.getString("control_value"));
                            formFields.controlValue = controlValues;
                        }
                        // Always set to a list, possibly empty, so later readers get a list rather
                        // than null.
                        formFields.dependant_shortcodes = new ArrayList<>();
                        if(jsonObject.has("dependant_shortcodes")) {
                            JSONArray jsonArray1 = jsonObject.getJSONArray("dependant_shortcodes");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                String s = jsonArray1.getString(j);
                                formFields.dependant_shortcodes.add(s);
                            }
                        }
                        formFieldlist.add(formFields);
                    }
                    // Runs once, after the loop, so every definition is in place before any widget
                    // is created.
                    createForm();
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Clears the container, then creates widgets in server order. Each field is registered under
     * its short code in the map for its type, and its label in labelList. Telephone is handled by
     * its own if statement; every other type goes through the else-if chain below.
     */
    private void createForm() {
        binding.llLead.removeAllViews();
        for (int i = 0; i < formFieldlist.size(); i++) {
            final FormFields formFields = formFieldlist.get(i);
            // Builds a row of country picker, a hidden code text and a numeric input, plus a
            // Verify button on the Primary Contact row. The values live in a MobileEditText stored
            // in mobileFieldList.
            if (formFields.controlType.equalsIgnoreCase("Telephone")) {
                MobileEditText met = new MobileEditText();
                LinearLayout layout = new LinearLayout(this);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                final TextView textView_codeNumber = new TextView(this);
                textView_codeNumber.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView_codeNumber.setTextColor(JfColors.get("login_register_fg_color"));
                textView_codeNumber.setPadding(0, 6, 0, 0);
                textView_codeNumber.setTextSize(18);
                // Hidden; the picker shows the code itself. The listener below still keeps this
                // text current.
                textView_codeNumber.setVisibility(View.GONE);
                View countryCodeLayout = getLayoutInflater().inflate(R.layout.country_code_layout, null, false);
                CountryCodePicker ccp = countryCodeLayout.findViewById(R.id.ccp);
                ccp.setPadding(0, 6, 0, 0);
                LinearLayout.LayoutParams ccpParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ccpParams.topMargin = ViewUtil.init().getPixelsInDP(this, 4);
                ccp.setLayoutParams(ccpParams);
                // Defaults to India and allows auto-detection. The picker's current country is
                // copied into met after setup, so the first stored code reflects any detection
                // already done.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("login_register_fg_color"));
                enableDisableView(ccp, true);
                // Keeps met's code and name code in step with the picker, so validate checks the
                // number against the chosen country and addLead sends the matching prefix.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        String cc = "+" + ccp.getSelectedCountryCode();
                        met.selectedCountryCode = cc;
                        met.selectedCountryNameCode = ccp.getSelectedCountryNameCode();
                        for (int cci = 0; cci < formFieldlist.size(); cci++) {
                            textView_codeNumber.setText(cc);
                        }
                    }
                });
                ccp.setFlagSize(40);
                textView_codeNumber.setText("+" + ccp.getSelectedCountryCode());
                final MaterialEditText textField = new MaterialEditText(this);
                // Zero width with weight 8 lets the input take the row space left after the
                // picker, the code text and the button.
                LinearLayout.LayoutParams textFiledParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8);
                textFiledParams.setMargins(10, 0, 0, 0);
                textField.setLayoutParams(textFiledParams);
                textField.setTextSize(textSize);
                textField.setPaddings(10, 0, 0, 15);
                textField.setHint(formFields.fieldName);
                // Tags combine the short code and list index, for example "mobile_no0" for the
                // first field.
                textField.setTag(formFields.shortName + i);
                textField.setFloatingLabelText(formFields.fieldName);
                textField.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
                textField.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textField.setBaseColor(JfColors.get("login_register_fg_color"));
                textField.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textField.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textField.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textField.setMetTextColor(JfColors.get("login_register_fg_color"));
                textField.setFloatingLabelTextSize(floatingLabelSize);
                textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                textField.setTypeface(binding.tvFontHolder.getTypeface());
                textField.setAccentTypeface(binding.tvFontHolder.getTypeface());
                textField.setSingleLine();
                met.ccp = ccp;
                met.selectedCountryCode = "+" + ccp.getSelectedCountryCode();
                met.selectedCountryNameCode = ccp.getSelectedCountryNameCode();
                met.et = textField;
                mobileFieldList.put(formFields.shortName, met);
                layout.addView(ccp);
                layout.addView(textView_codeNumber);
                layout.addView(textField);
                // The Verify button is added only when the display name is "Primary Contact",
                // ignoring case. Its handler always reads the "mobile_no" entry but checks the
                // number against this row's picker.
                if (formFields.fieldName.equalsIgnoreCase("Primary Contact")) {
                    final Button verifyBtn = new Button(AddLead.this);
                    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewUtil.init().getPixelsInDP(this, 70), ViewUtil.init().getPixelsInDP(this, 32));
                    btnParams.setMargins(ViewUtil.init().getPixelsInDP(this, 8), 0, 0, 0);
                    verifyBtn.setLayoutParams(btnParams);
                    verifyBtn.setGravity(Gravity.CENTER);
                    verifyBtn.setPadding(ViewUtil.init().getPixelsInDP(this, 4), 0, ViewUtil.init().getPixelsInDP(this, 4), 0);
                    verifyBtn.setText("Verify");
                    verifyBtn.setAllCaps(false);
                    verifyBtn.setTextColor(JfColors.get("btn_primary_color"));
                    verifyBtn.setBackgroundResource(R.drawable.full_border_grey_60_4dp);
                    verifyBtn.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
                    verifyBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    verifyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobileEditText primaryContact = mobileFieldList.get("mobile_no");
                            // An empty number gets "Please enter mobile no". A number that fails
                            // PhoneUtil for the row's country gets "Please enter valid number".
                            // Only a valid number reaches verifyMobile.
                            if (primaryContact.et.getText().toString() != null && !primaryContact.et.getText().toString().equals("")) {
                                if (!PhoneUtil.isValidTelephoneNumber(primaryContact.et.getText().toString(),ccp.getSelectedCountryNameCode())) {
                                    primaryContact.et.setError("Please enter valid number");
                                    primaryContact.et.requestFocus();
                                } else {
                                    verifyMobile(verifyBtn);
                                }
                            } else {
                                primaryContact.et.setError("Please enter mobile no");
                                primaryContact.et.requestFocus();
                            }
                        }
                    });

                    layout.addView(verifyBtn);
                }
                binding.llLead.addView(layout);

            }
            // A validation option of "number" gives a numeric keyboard; anything else, email
            // included, gets plain text input. validate applies the email and GST rules later.
            if (formFields.controlType.equalsIgnoreCase("Textfield")) {
                final MaterialEditText textField = new MaterialEditText(AddLead.this);
                LinearLayout.LayoutParams textFiledParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textField.setLayoutParams(textFiledParams);
                textField.setTextSize(textSize);
                textField.setPaddings(10, 0, 0, 15);
                textField.setHint(formFields.fieldName);
                textField.setTag(formFields.shortName + i);
                textField.setFloatingLabelText(formFields.fieldName);
                textField.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
                textField.setFloatingLabelTextSize(floatingLabelSize);
                if (formFields.validationOptions.equalsIgnoreCase("number")) {
                    textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    textField.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                textField.setTypeface(binding.tvFontHolder.getTypeface());
                textField.setAccentTypeface(binding.tvFontHolder.getTypeface());
                textField.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textField.setBaseColor(JfColors.get("login_register_fg_color"));
                textField.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textField.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textField.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textField.setMetTextColor(JfColors.get("login_register_fg_color"));
                textField.setSingleLine();
                textFieldList.put(formFields.shortName, textField);
                binding.llLead.addView(textField);
            } else if (formFields.controlType.equalsIgnoreCase("MultiselectDropdown")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (formFields.require.equalsIgnoreCase("1")) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                } else {
                    label.setText(formFields.fieldName);
                }
                labelParams.setMargins(0, 20, 0, 0);
                label.setTextSize(labelSize);
                label.setTextAppearance(this, R.style.form_label);
                label.setLayoutParams(labelParams);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                ArrayList<String> selectedList = new ArrayList<>();
                JfTBG jfTBG = JfTBG.with(AddLead.this)
                        .setRecyclerViewHeight(48)
                        .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                        .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                        .setDataList(formFields.controlValue)
                        .setSelectedItemList(selectedList)
                        .setColors(Color.WHITE,
                                JfColors.get("btn_primary_color"),
                                JfColors.get("btn_primary_color"),
                                JfColors.get("btn_primary_foreground_color"),
                                JfColors.get("btn_primary_color"),
                                JfColors.get("btn_primary_color"))
                        .setMultiSelect(true);
                tbgList.put(formFields.shortName, jfTBG);
                binding.llLead.addView(jfTBG.createView());

            } else if (formFields.controlType.equalsIgnoreCase("Country")) {
                // With no countries loaded, the field is skipped completely: no label, no spinner
                // and no map entry. selectedCountryId then stays empty and addLead sends nothing
                // for this key.
                if (SingletonClass.getinstance().countries == null || SingletonClass.getinstance().countries.size() == 0) {
                    continue;
                } else {
                    TextView label = new TextView(AddLead.this);
                    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (formFields.require.equalsIgnoreCase("1")) {
                        label.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                    } else {
                        label.setText(formFields.fieldName);
                    }
                    labelParams.setMargins(0, 20, 0, 0);
                    label.setTextSize(labelSize);
                    label.setTextAppearance(this, R.style.form_label);
                    label.setLayoutParams(labelParams);
                    label.setTextColor(JfColors.get("login_register_fg_color"));
                    label.setAlpha(.8f);
                    binding.llLead.addView(label);
                    labelList.put(formFields.shortName, label);
                    etShippingCountry = new CustomSearchableSpinner(AddLead.this);
                    // Names are added in the same order as the countries list, so spinner position
                    // p matches countries.get(p).id in the listener.
                    spList = new ArrayList<String>();
                    if (SingletonClass.getinstance().countries != null) {
                        for (int j = 0; j < SingletonClass.getinstance().countries.size(); j++) {
                            spList.add("" + SingletonClass.getinstance().countries.get(j).name);
                        }
                    }
                    dataAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item, spList);
                    // Drop down layout style - list view with radio button
                    dataAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    LinearLayout.LayoutParams spStateParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                    spStateParams.setMargins(0, 10, 0, 0);
                    etShippingCountry.setTitle("Select Country");
                    etShippingCountry.setLayoutParams(spStateParams);
                    etShippingCountry.setBackground(DrawableUtil.init().createDropDownDrawable(AddLead.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                    etShippingCountry.setAdapter(dataAdapter);
                    etShippingCountry.setTag(formFields.shortName + i);
                    // Preselects the index stored in indiaIndexInCountryList and loads its states
                    // straight away, so the state spinner fills without user action.
                    etShippingCountry.setSelection(SingletonClass.getinstance().indiaIndexInCountryList);
                    selectedCountryId = SingletonClass.getinstance().countries.get(SingletonClass.getinstance().indiaIndexInCountryList).id;
                    fetchStates(selectedCountryId);
                    etShippingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Child 0 is the view showing the current selection; it is recoloured
                            // to the theme foreground.
                            if (parent.getChildAt(0) != null) {
                                TextView myText = (TextView) parent.getChildAt(0);
                                myText.setTextColor(JfColors.get("login_register_fg_color"));
                            }
                            // Every country change reloads states. The city and area spinners keep
                            // their old lists until a new state or city is picked.
                            selectedCountryId = SingletonClass.getinstance().countries.get(position).id;
                            fetchStates(selectedCountryId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    dropDownList.put(formFields.shortName, etShippingCountry);
                    binding.llLead.addView(etShippingCountry);
                }
            } else if (formFields.controlType.equalsIgnoreCase("State")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, 20, 0, 0);
                label.setTextSize(labelSize);
                label.setTextAppearance(this, R.style.form_label);

                if (formFields.require.equalsIgnoreCase("1")) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));

                } else {
                    label.setText(formFields.fieldName);
                }
                label.setLayoutParams(labelParams);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                etShippingState = new CustomSearchableSpinner(AddLead.this);
                // Starts with the server's control values, but fetchStates replaces the adapter.
                // The listener indexes SingletonClass.states, so positions line up only once
                // fetchStates has filled both.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, formFields.controlValue);
                LinearLayout.LayoutParams spStateParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                spStateParams.setMargins(0, 10, 0, 0);
                etShippingState.setTitle("Select State");
                etShippingState.setLayoutParams(spStateParams);
                etShippingState.setBackground(DrawableUtil.init().createDropDownDrawable(AddLead.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etShippingState.setAdapter(dataAdapter);
                etShippingState.setTag(formFields.shortName + i);
                etShippingState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getChildAt(0) != null) {
                            TextView myText = (TextView) parent.getChildAt(0);
                            myText.setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // fetchStates gives the "Select" placeholder the id "1". Picking it sets
                        // selectedStateId to "1", which validate treats as no state, and cities
                        // are not requested.
                        selectedStateId = SingletonClass.getinstance().states.get(position).id;
                        if (!SingletonClass.getinstance().states.get(position).name
                                .equalsIgnoreCase("select")) {
                            fetchCities(selectedStateId);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                dropDownList.put(formFields.shortName, etShippingState);
                binding.llLead.addView(etShippingState);
            } else if (formFields.controlType.equalsIgnoreCase("City")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, 20, 0, 0);
                label.setTextSize(labelSize);
                label.setTextAppearance(this, R.style.form_label);

                if (formFields.require.equalsIgnoreCase("1")) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));

                } else {
                    label.setText(formFields.fieldName);
                }
                label.setLayoutParams(labelParams);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                etShippingCity = new CustomSearchableSpinner(AddLead.this);
                // Starts empty, and fetchCities fills it with a "Select" placeholder whose id is
                // "0".
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
                LinearLayout.LayoutParams spStateParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                spStateParams.setMargins(0, 10, 0, 0);
                etShippingCity.setTitle("Select City");
                etShippingCity.setLayoutParams(spStateParams);
                etShippingCity.setBackground(DrawableUtil.init().createDropDownDrawable(AddLead.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etShippingCity.setAdapter(dataAdapter);
                etShippingCity.setTag(formFields.shortName + i);
                etShippingCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getChildAt(0) != null) {
                            TextView myText = (TextView) parent.getChildAt(0);
                            myText.setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // The position indexes SingletonClass.cities, built in the same order as
                        // the adapter. Choosing the placeholder sets "0" and does not request
                        // areas.
                        selectedCityId = SingletonClass.getinstance().cities.get(position).id;
                        if (!SingletonClass.getinstance().cities.get(position).name
                                .equalsIgnoreCase("select")) {
                            fetchArea(selectedCityId);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                dropDownList.put(formFields.shortName, etShippingCity);
                binding.llLead.addView(etShippingCity);
            } else if (formFields.controlType.equalsIgnoreCase("area")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, 20, 0, 0);
                label.setTextSize(labelSize);
                label.setTextAppearance(this, R.style.form_label);

                if (formFields.require.equalsIgnoreCase("1")) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));

                } else {
                    label.setText(formFields.fieldName);
                }
                label.setLayoutParams(labelParams);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                // Starts empty, and fetchArea fills it with a "Select" placeholder whose id is
                // "0".
                etArea = new CustomSearchableSpinner(AddLead.this);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
                LinearLayout.LayoutParams spAreaParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                spAreaParams.setMargins(0, 10, 0, 0);
                etArea.setTitle("Select Area");
                etArea.setLayoutParams(spAreaParams);
                etArea.setBackground(DrawableUtil.init().createDropDownDrawable(AddLead.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etArea.setAdapter(dataAdapter);
                etArea.setTag(formFields.shortName + i);
                etArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getChildAt(0) != null) {
                            TextView myText = (TextView) parent.getChildAt(0);
                            myText.setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // The position indexes SingletonClass.area. Because fetchArea always puts
                        // "Select" first, leaving it selected keeps selectedAreaId at "0".
                        selectedAreaId = SingletonClass.getinstance().area.get(position).id;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                dropDownList.put(formFields.shortName, etArea);
                binding.llLead.addView(etArea);
            } else if (formFields.controlType.equalsIgnoreCase("lead_through")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, 20, 0, 0);
                label.setTextSize(labelSize);
                label.setTextAppearance(this, R.style.form_label);

                if (formFields.require.equalsIgnoreCase("1")) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));

                } else {
                    label.setText(formFields.fieldName);
                }
                label.setLayoutParams(labelParams);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                etLeadThrough = new CustomSearchableSpinner(AddLead.this);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
                LinearLayout.LayoutParams spAreaParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                spAreaParams.setMargins(0, 10, 0, 0);
                etLeadThrough.setTitle("Select Area");
                etLeadThrough.setLayoutParams(spAreaParams);
                etLeadThrough.setBackground(DrawableUtil.init().createDropDownDrawable(AddLead.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etLeadThrough.setAdapter(dataAdapter);
                etLeadThrough.setTag(formFields.shortName + i);
                etLeadThrough.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getChildAt(0) != null) {
                            TextView myText = (TextView) parent.getChildAt(0);
                            myText.setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // The position maps straight into leadThroughList, whose order matches the
                        // adapter built from it.
                        selectedLeadThroughId = leadThroughList.get(position).id;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                dropDownList.put(formFields.shortName, etLeadThrough);
                binding.llLead.addView(etLeadThrough);
            } else if (formFields.controlType.equalsIgnoreCase("Dropdown")) {
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") ||
                        SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                    TextView label = new TextView(AddLead.this);
                    if (formFields.require.equalsIgnoreCase("1")) {
                        label.setText(Html.fromHtml(formFields.fieldName + requiredStar));

                    } else {
                        label.setText(formFields.fieldName);
                    }
                    label.setTextColor(JfColors.get("login_register_fg_color"));
                    label.setAlpha(.8f);
                    binding.llLead.addView(label);
                    labelList.put(formFields.shortName, label);
                    // Starting selection takes the last one present of: first option, then
                    // default_select, then value. For options [A,B], default_select "B" and an
                    // empty value, B is selected.
                    String selectedItem = "";
                    if (formFields.controlValue != null && formFields.controlValue.size() > 0) {
                        selectedItem = formFields.controlValue.get(0);
                    }
                    if (formFields.default_select != null && !formFields.default_select.isEmpty()) {
                        selectedItem = formFields.default_select;
                    }
                    if (formFields.value != null && !formFields.value.isEmpty()) {
                        selectedItem = formFields.value;
                    }
                    JfTBG jfTBG = JfTBG.with(AddLead.this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(formFields.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(selectedItem)
                            .setColors(JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color"))
                            .setSelectListener(new JfTBG.ItemListener() {
                                @Override
                                public void onItemClick(String file_name, int selectedIndex) {
                                }
                            });
                    binding.llLead.addView(jfTBG.createView());
                    tbgList.put(formFields.shortName, jfTBG);
                } else {
                    TextView label = new TextView(AddLead.this);
                    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    labelParams.setMargins(0, 20, 0, 0);
                    label.setTextSize(labelSize);
                    label.setTextAppearance(this, R.style.form_label);
                    // In spinner mode the label never gets the required star, and validate has no
                    // check for this mode.
                    label.setText(formFields.fieldName);
                    label.setLayoutParams(labelParams);
                    label.setTextColor(JfColors.get("login_register_fg_color"));
                    label.setAlpha(.8f);
                    binding.llLead.addView(label);
                    labelList.put(formFields.shortName, label);
                    Spinner view = new Spinner(AddLead.this);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_dropdown_item, formFields.controlValue);
                    LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                    spParams.setMargins(0, 10, 0, 0);
                    view.setLayoutParams(spParams);
                    view.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                    view.setAdapter(dataAdapter);
                    view.setTag(formFields.shortName + i);
                    view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Saves the position into the shared FormFields object so addLead can
                            // map it to controlValueId. A lead-source change loads lead-through
                            // options, but only when the index is within the id list, so
                            // string-only options fetch nothing.
                            formFields.selectedIndex = position;
                            if (formFields.shortName.equalsIgnoreCase("ms_visitor_lead_source_id")){
                                if(formFields.controlValueId.size() > formFields.selectedIndex && formFields.selectedIndex >= 0) {
                                    fetchLeadThrough(formFields.controlValueId.get(formFields.selectedIndex));
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    dropDownList.put(formFields.shortName, view);
                    binding.llLead.addView(view);
                }
            } else if (formFields.controlType.equalsIgnoreCase("TextArea")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, ViewUtil.init().getPixelsInDP(AddLead.this, marginTopAboveLabelInDp), 0, 0);
                label.setLayoutParams(labelParams);
                // The star also shows when the field has a condition_shortcode, even if it is not
                // marked required.
                if (formFields.require.equalsIgnoreCase("1") || (formFields.condition_shortcode != null && !formFields.condition_shortcode.isEmpty())) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                } else {
                    label.setText(formFields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                label.setPadding(0, ViewUtil.init().getPixelsInDP(AddLead.this, marginTopAboveLabelInDp), 0, 10);
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                final MaterialEditText textField = new MaterialEditText(AddLead.this);
                LinearLayout.LayoutParams textFiledParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textField.setLayoutParams(textFiledParams);
                // A 90 dp minimum height, start gravity and a bordered background make it a
                // multi-line box. The keyboard's action key is set to Done.
                textField.setMinHeight(ViewUtil.init().getPixelsInDP(AddLead.this, 90));
                textField.setTextSize(textSize);
                textField.setFloatingLabelText(formFields.fieldName);
                textField.setTag(formFields.shortName + i);
                textField.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                textField.setFloatingLabelTextSize(floatingLabelSize);
                textField.setPaddings(10, 0, 0, 0);
                textField.setAccentTypeface(binding.tvFontHolder.getTypeface());
                textField.setTypeface(binding.tvFontHolder.getTypeface());
                textField.setGravity(Gravity.START);
                textField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                textField.setMetHintTextColor(JfColors.get("kam_cell_title_fg_color"), 0.8f);
                textField.setMetTextColor(JfColors.get("kam_cell_title_fg_color"));
                textField.setHideUnderline(true);
                textField.setBackground(DrawableUtil.init().makeFullBorder(this,
                        JfColors.get("matrix_fsv_textfield_border_color"),
                        JfColors.get("matrix_fsv_textfield_bg_color"),
                        ViewUtil.init().getPixelsInDP(AddLead.this, 2),
                        ViewUtil.init().getPixelsInDP(AddLead.this, 1)));
                // A text area is prefilled from default_select, not from value.
                if (formFields.default_select != null && !formFields.default_select.isEmpty()) {
                    textField.setText(formFields.default_select);
                }
                textAreaList.put(formFields.shortName, textField);
                binding.llLead.addView(textField);
            } else if (formFields.controlType.equalsIgnoreCase("Label")) {
                // A read-only "name: first value" line that goes in no map, so addLead sends
                // nothing for it. It needs at least one control value, since get(0) is called on
                // the list.
                TextView view = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, 20, 0, 0);
                view.setLayoutParams(labelParams);
                view.setText(formFields.fieldName + ": " + formFields.controlValue.get(0));
                view.setTextSize(textSize);
                view.setTextColor(JfColors.get("login_register_fg_color"));
                binding.llLead.addView(view);
            } else if (formFields.controlType.equalsIgnoreCase("Datepicker")) {
                TextView label = new TextView(AddLead.this);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(0, 20, 0, 0);
                if (formFields.require.equalsIgnoreCase("1")) {
                    label.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                } else {
                    label.setText(formFields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setLayoutParams(labelParams);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                label.setAlpha(.8f);
                binding.llLead.addView(label);
                labelList.put(formFields.shortName, label);
                // The date box starts as "Select <field name>". validate treats any text
                // containing "select" as not yet picked.
                final TextView myTextView = new TextView(AddLead.this);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(AddLead.this, 40));
                linearLayoutParams.setMargins(0, 10, 0, 0);
                myTextView.setLayoutParams(linearLayoutParams);
                myTextView.setText("Select " + formFields.fieldName);
                myTextView.setTextColor(JfColors.get("login_register_fg_color"));
                myTextView.setGravity(Gravity.CENTER_VERTICAL);
                myTextView.setTextSize(textSize);
                myTextView.setTag(formFields.shortName + i);
                myTextView.setSingleLine();
                myTextView.setBackground(DrawableUtil.init().makeFullBorder(AddLead.this, JfColors.get("login_register_fg_color"), JfColors.get("login_register_bg_color"), 2, 2));
                myTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_date_range_24, 0);
                myTextView.setPadding(ViewUtil.init().getPixelsInDP(AddLead.this, 8),
                        ViewUtil.init().getPixelsInDP(AddLead.this, 8),
                        ViewUtil.init().getPixelsInDP(AddLead.this, 8),
                        ViewUtil.init().getPixelsInDP(AddLead.this, 8));
                myTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calender class's instance and get current date , month and year from calender
                        final Calendar c = Calendar.getInstance();
                        int mYear1 = c.get(Calendar.YEAR); // current year
                        int mMonth1 = c.get(Calendar.MONTH); // current month
                        int mDay1 = c.get(Calendar.DAY_OF_MONTH); // current day
                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(AddLead.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // set day of month , month and year value in the text view
                                        myTextView.setText(year + "-"
                                                + (monthOfYear + 1) + "-" + dayOfMonth);
                                        // The text turns black after a pick, no longer the theme
                                        // foreground colour used for the placeholder.
                                        myTextView.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }, mYear1, mMonth1, mDay1);
                        datePickerDialog.show();
                    }
                });
                dateViewList.put(formFields.shortName, myTextView);
                binding.llLead.addView(myTextView);
            }
        }
    }

    /**
     * Walks every field definition in order, including inactive ones, and returns false at the
     * first failure after showing an error on the widget or a toast. Returns true only when every
     * applicable check passes.
     */
    private boolean validate() {
        for (int i = 0; i < formFieldlist.size(); i++) {
            if (formFieldlist.get(i).controlType.equalsIgnoreCase("Telephone")) {
                // A Telephone field is checked against the country held in its MobileEditText, so
                // picker changes take effect here.
                String pNumber = mobileFieldList.get(formFieldlist.get(i).shortName).et.getText().toString();
                String countryCode = mobileFieldList.get(formFieldlist.get(i).shortName).selectedCountryNameCode;
                // Required numbers must be non-empty and pass PhoneUtil. Optional numbers are
                // checked only when something was typed.
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    if (pNumber == null || pNumber.equals("")) {
                        // The hint is the field name, so the message reads "Please enter <field
                        // name>".
                        mobileFieldList.get(formFieldlist.get(i).shortName).et.setError("Please enter " + mobileFieldList.get(formFieldlist.get(i).shortName).et.getHint().toString());
                        mobileFieldList.get(formFieldlist.get(i).shortName).et.requestFocus();
                        return false;
                    }else if(pNumber != null && !pNumber.equals("")){
                        if (!PhoneUtil.isValidTelephoneNumber(pNumber,countryCode)) {
                            mobileFieldList.get(formFieldlist.get(i).shortName).et.setError("Please enter valid number");
                            mobileFieldList.get(formFieldlist.get(i).shortName).et.requestFocus();
                            return false;
                        }
                    }
                }else {
                    if(pNumber != null && !pNumber.equals("")){
                        if (!PhoneUtil.isValidTelephoneNumber(pNumber,countryCode)) {
                            mobileFieldList.get(formFieldlist.get(i).shortName).et.setError("Please enter valid number");
                            mobileFieldList.get(formFieldlist.get(i).shortName).et.requestFocus();
                            return false;
                        }
                    }
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield")
                    && (formFieldlist.get(i).require.equalsIgnoreCase("1") || formFieldlist.get(i).require.equalsIgnoreCase("0"))) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A required email is trimmed, must be non-empty, and must match Android's
                    // Patterns.EMAIL_ADDRESS.
                    if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email")) {
                        String email = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim();
                        if (email == null || email.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("gst_and_aadhar")) {
                        // Trimmed and upper-cased before matching. It must match one of two
                        // patterns: 2 digits, 5 letters, 4 digits, a letter, a letter or digit, Z,
                        // then a letter or digit; or 12 digits whose first is 2 to 9. For example,
                        // "abc" fails both.
                        String gst = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim().toUpperCase();
                        if (gst == null || gst.equals("") || gst.isEmpty()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (!(gst.matches("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}") ||
                                gst.matches("^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$"))) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid Gst or Aadhar number address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }else if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString() == null ||
                            textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                }else if (formFieldlist.get(i).require.equalsIgnoreCase("0")) {
                    if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email")) {
                        String email = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim();
                        if (email != null && !email.equals("")) {
                            if(!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            }
                        }
                    } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("gst_and_aadhar")) {
                        String gst = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim().toUpperCase();
                        if (gst != null && !gst.equals("") && !gst.isEmpty()) {
                            if (!(gst.matches("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}") ||
                                    gst.matches("^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$"))) {
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid " + formFieldlist.get(i).fieldName);
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            }
                        }
                    }
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Country")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // Country fails only when the stored id is "0".
                    if (selectedCountryId.equals("0")) {
                        JfToast.makeText(AddLead.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        return false;
                    }
                }
            }else if (formFieldlist.get(i).controlType.equalsIgnoreCase("State")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // "1" is the id fetchStates gives its "Select" placeholder, so this catches a
                    // state list left on the placeholder. An empty state list sets "0", which
                    // passes.
                    if (selectedStateId.equals("1")) {
                        JfToast.makeText(AddLead.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        return false;
                    }
                }
            }else if (formFieldlist.get(i).controlType.equalsIgnoreCase("City")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // "0" is the city placeholder's id and the starting value, so an untouched
                    // city fails when required.
                    if (selectedCityId.equals("0")) {
                        JfToast.makeText(AddLead.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        return false;
                    }
                }
            }else if (formFieldlist.get(i).controlType.equalsIgnoreCase("area")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    if (selectedAreaId.equals("0")) {
                        JfToast.makeText(AddLead.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        return false;
                    }
                }
            }else if (formFieldlist.get(i).controlType.equalsIgnoreCase("lead_through")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // fetchLeadThrough sets require to "1" only when real options exist, so this
                    // check applies only when a lead-through choice is available.
                    if (selectedLeadThroughId.equals("0")) {
                        JfToast.makeText(AddLead.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        return false;
                    }
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown")) {
                // Only the button-group mode is checked. The group must exist in tbgList, and an
                // empty selected item fails.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") ||
                        SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                    if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                        if (tbgList.get(formFieldlist.get(i).shortName) != null &&
                                tbgList.containsKey(formFieldlist.get(i).shortName) &&
                                tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                            JfToast.makeText(AddLead.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                            return false;
                        }
                    }
                }
            }else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Datepicker")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // Fails on empty text or text containing "select" in any case, which covers
                    // the untouched placeholder.
                    if (dateViewList.get(formFieldlist.get(i).shortName).getText().toString().equalsIgnoreCase("") ||
                            dateViewList.get(formFieldlist.get(i).shortName).getText().toString().toLowerCase().contains("select")) {
                        JfToast.makeText(AddLead.this, "Please select your " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        return false;
                    }
                }
            }else if (formFieldlist.get(i).controlType.equalsIgnoreCase("MultiselectDropdown")) {
                if (formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A required multi-select needs at least one chosen item.
                    if (tbgList.get(formFieldlist.get(i).shortName).isMultiSelect()){
                        ArrayList<String> selectedValues = tbgList.get(formFieldlist.get(i).shortName).getSelectedItemList();
                        if(selectedValues == null || selectedValues.size() == 0) {
                            JfToast.makeText(AddLead.this, "Please select at least one " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                            return false;
                        }
                    }
                }
            } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("gst_and_aadhar")) {
                String gst = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim().toUpperCase();
                if (gst == null || gst.equals("") || gst.isEmpty()) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                } else if (!(gst.matches("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}") ||
                        gst.matches("^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$"))) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid Gst or Aadhar number address");
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets the enabled state on a view and, recursively, on every descendant. For a picker that
     * means all of its inner parts. Used to enable each picker when it is built and to lock it
     * after verification.
     */
    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                enableDisableView(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Loads states for a country into SingletonClass.states with a "Select" placeholder, id "1",
     * first. For example, [{10,A},{11,B}] becomes [Select/1, A/10, B/11], and position p maps to
     * states.get(p). It then puts a new adapter on the state spinner.
     */
    private void fetchStates(String id) {
        String URL = net.Server + net.Folder + "UserRegistration/get_loc_data";
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("table", "states");
        sendData.put("company_code", Constants.getCompanyCode());
        sendData.put("id", id);
        JfServer.request(AddLead.this, URL, sendData, false, "AddLead", "fetchState", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // Replaced only for a non-empty response. A JSON error leaves the previous
                        // list and adapter as they were.
                        SingletonClass.getinstance().states = new ArrayList<LocationHelper.State>();

                        for (int j = 0; j < jsonArray.length(); j++) {
                            // The placeholder is added while handling the first element, so it
                            // only exists when at least one state came back.
                            if (j == 0) {
                                LocationHelper.State s1 = new LocationHelper.State();
                                s1.id = "1";
                                s1.name = "Select";
                                SingletonClass.getinstance().states.add(s1);
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                LocationHelper.State s2 = new LocationHelper.State();
                                s2.id = jobj.getString("id");
                                s2.name = jobj.getString("name");
                                SingletonClass.getinstance().states.add(s2);
                            } else {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                LocationHelper.State state = new LocationHelper.State();
                                state.id = jobj.getString("id");
                                state.name = jobj.getString("name");
                                SingletonClass.getinstance().states.add(state);
                            }

                        }
                        spList = new ArrayList<String>();
                        for (int j = 0; j < SingletonClass.getinstance().states
                                .size(); j++) {
                            spList.add(""
                                    + SingletonClass.getinstance().states.get(j).name);
                        }
                        dataAdapter = new ArrayAdapter<String>(
                                AddLead.this, android.R.layout.simple_spinner_item,
                                spList);
                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etShippingState.setAdapter(dataAdapter);

                    } else {
                        // An empty response clears the list and the spinner and sets the state id
                        // to "0", which validate accepts.
                        SingletonClass.getinstance().states = new ArrayList<LocationHelper.State>();
                        etShippingState.setAdapter(new ArrayAdapter<String>(AddLead.this, android.R.layout.simple_spinner_item, new ArrayList<String>()));
                        selectedStateId = "0";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddLead.this,
                        "Sever Problem", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Loads cities for a state into SingletonClass.cities with a "Select" placeholder, id "0",
     * first. A non-empty response replaces the city spinner's adapter. An empty response or JSON
     * error leaves the previous cities in place.
     */
    private void fetchCities(String id) {
        String URL = net.Server + net.Folder + "UserRegistration/get_loc_data";
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("table", "cities");
        sendData.put("company_code", Constants.getCompanyCode());
        sendData.put("id", id);
        JfServer.request(AddLead.this, URL, sendData, false, "AddLead", "fetchCity", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        SingletonClass.getinstance().cities = new ArrayList<LocationHelper.City>();
                        LocationHelper.City c1 = new LocationHelper.City();
                        c1.id = "0";
                        c1.name = "Select";
                        SingletonClass.getinstance().cities.add(c1);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jobj = jsonArray.getJSONObject(j);
                            LocationHelper.City city = new LocationHelper.City();
                            city.id = jobj.getString("id");
                            city.name = jobj.getString("name");
                            SingletonClass.getinstance().cities.add(city);
                        }
                        spList = new ArrayList<String>();
                        for (int j = 0; j < SingletonClass.getinstance().cities
                                .size(); j++) {
                            spList.add(""
                                    + SingletonClass.getinstance().cities.get(j).name);
                        }
                        dataAdapter = new ArrayAdapter<String>(
                                AddLead.this, android.R.layout.simple_spinner_item,
                                spList);
                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etShippingCity.setAdapter(dataAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddLead.this,
                        "Sever Problem", Toast.LENGTH_SHORT);

            }
        });

    }

    /**
     * Loads areas for a city. The area list is reset to a lone "Select" placeholder, id "0",
     * before parsing, so an empty response, a JSON error or a network error each leaves a spinner
     * showing only the placeholder.
     */
    private void fetchArea(String id) {
        String URL = net.Server + net.Folder + "CRM_lead/get_area";
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("company_code", Constants.getCompanyCode());
        sendData.put("city_id", id);
        JfServer.request(AddLead.this, URL, sendData, false, "AddLead", "CRM_lead/get_area", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                SingletonClass.getinstance().area = new ArrayList<>();
                LocationHelper.Area a1 = new LocationHelper.Area();
                a1.id = "0";
                a1.name = "Select";
                SingletonClass.getinstance().area.add(a1);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            LocationHelper.Area area = new LocationHelper.Area();
                            area.id = jsonObject.getString("id");
                            area.name = jsonObject.getString("name");
                            SingletonClass.getinstance().area.add(area);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is rebuilt in the same order as SingletonClass.area, so the area
                // listener's position lookup matches.
                spList = new ArrayList<String>();
                for (int j = 0; j < SingletonClass.getinstance().area
                        .size(); j++) {
                    spList.add(""
                            + SingletonClass.getinstance().area.get(j).name);
                }
                dataAdapter = new ArrayAdapter<String>(
                        AddLead.this, android.R.layout.simple_spinner_item,
                        spList);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                etArea.setAdapter(dataAdapter);
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddLead.this,
                        "Sever Problem", Toast.LENGTH_SHORT);
                // On a failed request the area list is reset the same way as in onSuccess, so the
                // spinner never keeps areas from an earlier city.
                SingletonClass.getinstance().area = new ArrayList<>();
                LocationHelper.Area a1 = new LocationHelper.Area();
                a1.id = "0";
                a1.name = "Select";
                SingletonClass.getinstance().area.add(a1);
                spList = new ArrayList<String>();
                for (int j = 0; j < SingletonClass.getinstance().area
                        .size(); j++) {
                    spList.add(""
                            + SingletonClass.getinstance().area.get(j).name);
                }
                dataAdapter = new ArrayAdapter<String>(
                        AddLead.this, android.R.layout.simple_spinner_item,
                        spList);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                etArea.setAdapter(dataAdapter);
            }
        });
    }

    /**
     * Loads lead-through options for a lead source, then resets the spinner and decides whether
     * the field is required. The lead_through_id field becomes required only when real options
     * came back, by rewriting require, which validate reads.
     */
    private void fetchLeadThrough(String id) {
        String URL = net.Server + net.Folder + "CRM_lead/get_lead_through";
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("company_code", Constants.getCompanyCode());
        sendData.put("lead_source_id", id);
        JfServer.request(AddLead.this, URL, sendData, false, "AddLead", "CRM_lead/get_lead_through", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The list is cleared and starts with the "Select" placeholder, id "0", so a JSON
                // error leaves a spinner with only the placeholder.
                leadThroughList.clear();
                LeadThroughHelper leadThroughHelper = new LeadThroughHelper();
                leadThroughHelper.id = "0";
                leadThroughHelper.name = "Select";
                leadThroughList.add(leadThroughHelper);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            LeadThroughHelper leadThrough = new LeadThroughHelper();
                            leadThrough.id = jsonObject.getString("id");
                            leadThrough.name = jsonObject.getString("lead_through_name");
                            leadThroughList.add(leadThrough);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                spList = new ArrayList<String>();
                for (int j = 0; j < leadThroughList.size(); j++) {
                    spList.add("" + leadThroughList.get(j).name);
                }
                dataAdapter = new ArrayAdapter<String>(
                        AddLead.this, android.R.layout.simple_spinner_item,
                        spList);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                etLeadThrough.setAdapter(dataAdapter);
                if(labelList.containsKey("lead_through_id")){
                    for(FormFields fields : formFieldlist){
                        if(fields.shortName.equalsIgnoreCase("lead_through_id")){
                            // Size counts the placeholder. Two server entries give size 3, which
                            // marks the field required with a star; an empty response gives size
                            // 1, which makes it optional.
                            if(spList.size() > 1){
                                labelList.get("lead_through_id").setText(Html.fromHtml(fields.fieldName+requiredStar));
                                fields.require = "1";
                            }else{
                                labelList.get("lead_through_id").setText(fields.fieldName);
                                fields.require = "0";
                            }
                            // Only the first lead_through_id definition is updated.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddLead.this,
                        "Sever Problem", Toast.LENGTH_SHORT);
                // A network error leaves only the placeholder and marks the field optional, so
                // submit is not blocked by options that could not be loaded.
                leadThroughList.clear();
                LeadThroughHelper leadThroughHelper = new LeadThroughHelper();
                leadThroughHelper.id = "0";
                leadThroughHelper.name = "Select";
                leadThroughList.add(leadThroughHelper);

                spList = new ArrayList<String>();
                for (int j = 0; j < leadThroughList.size(); j++) {
                    spList.add("" + leadThroughList.get(j).name);
                }
                dataAdapter = new ArrayAdapter<String>(
                        AddLead.this, android.R.layout.simple_spinner_item,
                        spList);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                etLeadThrough.setAdapter(dataAdapter);
                if(labelList.containsKey("lead_through_id")){
                    for(FormFields fields : formFieldlist){
                        if(fields.shortName.equalsIgnoreCase("lead_through_id")){
                            labelList.get("lead_through_id").setText(fields.fieldName);
                            fields.require = "0";
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Confirms the primary contact number with the server. On ack "1" it locks the number and
     * picker, marks and disables the Verify button, and enables submit. Any other ack keeps submit
     * disabled. A parse error, including a missing msg, shows a generic toast.
     */
    private void verifyMobile(Button verifyBtn) {
        MobileEditText primaryContact = mobileFieldList.get("mobile_no");
        String URL = net.Server + net.Folder + "CRM_lead/verify_mobile";
        HashMap<String, String> sendData = new HashMap();
        // Sends the same fields as generateVerificationCode, with the country code as digits only.
        sendData.put("mobile_no", primaryContact.et.getText().toString());
        sendData.put("country_code", primaryContact.ccp.getSelectedCountryCode());
        sendData.put("company_code", Constants.getCompanyCode());
        JfServer.request(AddLead.this, URL, sendData, "AddLead", "CRM_lead/verify_mobile", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ack").equals("1")) {
                        verifyBtn.setText("Verified");
                        // After a successful check the number and country can no longer change, so
                        // the number sent with the lead is the verified one.
                        ViewUtil.init().enableDisableEt(primaryContact.et, false);
                        ViewUtil.init().enableDisableView(primaryContact.ccp, false);
                        enableDisableView(primaryContact.ccp, false);
                        ViewUtil.init().enableDisableBtn(verifyBtn, false);
                        ViewUtil.init().enableDisableBtn(binding.btnSubmit, true);
                        JfToast.makeText(AddLead.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);

                    } else {
                        ViewUtil.init().enableDisableBtn(binding.btnSubmit, false);
                        JfToast.makeText(AddLead.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(AddLead.this, "something went wrong", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddLead.this, "something went wrong", Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Case-insensitive linear search by short code that returns the first match, or null if none
     * matches. The addLead callers dereference the result straight away, so they rely on the key
     * having come from the same formFieldlist.
     */
    private FormFields getFormFieldFromKey(String controlKey){
        for(FormFields formFields : formFieldlist){
            if(formFields.shortName.equalsIgnoreCase(controlKey)){
                return formFields;
            }
        }
        return null;
    }
}
