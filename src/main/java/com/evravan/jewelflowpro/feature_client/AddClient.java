/*
 * Builds a registration form from a server-supplied field list, then validates the entries and
 * submits them to add a client or a retailer. onCreate reads the "mode" and "client_id" extras,
 * and getFormFields loads the field descriptions into formFieldlist before calling createForm,
 * which adds one widget group per field and registers each input widget in a map keyed by its
 * short code. The country, state and city spinners chain through fetchStates and fetchCities,
 * which refill shared lists in SingletonClass and leave the picked ids in fields. On submit, keys
 * takes every short code in form order and validate appends one value per field in that same
 * order, so the two lists pair by index. "Add Client" mode posts the pairs through addclientNew;
 * any other mode first requests an OTP, shows a verify dialog and then posts through add_client.
 */
package com.evravan.jewelflowpro.feature_client;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxDropDownHolder;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxHolder;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.common.models.LocationHelper;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClient extends AppCompatActivity {

    final String astrick_icon = "&#42;";
    String redasrick;
    private int label_color;
    private int navigationBg, navigationFg;
    private LinearLayout llParent;
    private NetworkCommunication net;
    private String countryCode;

    private CountryCodePicker ccp;
    private LinearLayout view_holder;

    //========================variable country,state,city===========================================
    private CustomSearchableSpinner etShippingCountry, etShippingState, etShippingCity;
    private ArrayAdapter<String> dataAdapter, statedataadapter, citydataadapter;

    private ArrayList<String> spcountryList, spstateList, spcityList;
    /**
     * Ids of the current location picks. validate treats an empty id or "0" as nothing picked, and
     * the placeholder entry that fetchStates and fetchCities put at index 0 carries id "0", so
     * choosing it counts as no choice.
     */
    private String selectedCountryId = "", selectedStateId = "0";
    /**
     * Field descriptions in server order. createForm builds widgets in this order and the submit
     * button reads keys in the same order, so the values validate appends line up with keys by
     * index.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * Telephone and Textfield inputs keyed by short code, which validate reads back. A repeated
     * short code replaces the earlier widget, so only the last one with that code is read.
     */
    private HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    /**
     * Min and max editor pairs for RangeTextfield fields. validate has no branch for this control
     * type, so its default branch appends an empty string for these fields.
     */
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    /**
     * From and to spinner pairs for RangeDropdown fields. Like the RangeTextfield pairs, validate
     * reaches its default branch for them and appends an empty string.
     */
    private HashMap<String, FinalizedMinMaxDropDownHolder> textFieldDropDownRangList = new HashMap<>();
    /**
     * Plain spinners for Dropdown fields built outside the button layouts. The show and hide logic
     * and validate both test membership here to tell which layout a Dropdown field used.
     */
    private HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * Button groups for Dropdown fields in the button layouts and for every MultiselectDropdown
     * field, keyed by short code. validate reads the single selection or the selection list from
     * here.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Labels kept only for Textfield and Dropdown fields, so the parent and child visibility logic
     * can hide or show a label together with its control.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Parallel lists rebuilt on each submit tap. keys gets every short code and values gets one
     * entry per field from validate. Index i of both becomes one request parameter in addclientNew
     * and add_client.
     */
    private ArrayList<String> values, keys;
    private String countryNameCode = "";
    /**
     * Reassigned for each parsed field in getFormFields. Each FormFields keeps the list it was
     * given, so later fields do not change earlier ones.
     */
    private ArrayList<String> controlValue;
    private LinearLayout ll_btn;
    private String selectedCityId = "";
    /**
     * Taken from the "client_id" extra. add_client sends it as distributor_id only when the
     * logged-in client_type is "4".
     */
    private String selectedDistributorId = "";
    /**
     * Taken from the "mode" extra. Only the exact, case-sensitive string "Add Client" selects the
     * client endpoints; any other value, empty included, takes the retailer and OTP path.
     */
    private String mode = "";
    private int floatingLabelSize = 37;
    private int textSize = 16;
    private int labelSize = 14;
    /**
     * Appended to a label's text and rendered through Html.fromHtml when a field's required flag
     * is "1", so required fields show a red marker after their name.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";


    /**
     * Sets up the screen, reads the extras and then starts two independent requests: the form
     * parameters and the cities for state id "0". Either reply may arrive first, because both are
     * asynchronous.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_add_client);

        net = new NetworkCommunication(this);
        view_holder = findViewById(R.id.view_holder);
        llParent = findViewById(R.id.llParent);
        ll_btn = findViewById(R.id.ll_btn);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        view_holder.setBackgroundColor(JfColors.get("login_register_bg_color"));
        llParent.setBackgroundColor(JfColors.get("login_register_bg_color"));
        // Each extra is read only when present, so a missing one leaves the default empty string
        // in place.
        if (getIntent() != null && getIntent().hasExtra("client_id")) {
            selectedDistributorId = getIntent().getStringExtra("client_id");
        }
        if (getIntent() != null && getIntent().hasExtra("mode")) {
            mode = getIntent().getStringExtra("mode");
        }
        // The same mode string that picks the endpoints is also passed to the toolbar setup.
        new JfToolbar().setUp(this, null, mode);
        redasrick = "<html>" + "&#42;\n<font color='green'>";
        getFormFields();
        // Requests cities for state "0" before any form exists. If this reply lands before
        // createForm makes the city spinner, fetchCities builds the adapter but skips attaching
        // it, and the spinner gets a list only from a later city reply.
        fetchCities(selectedStateId);
    }

    /**
     * Fetches the field list from the client or the retailer parameter endpoint, depending on
     * mode, and parses each JSON object into a FormFields before calling createForm once with the
     * full list. A JSON error in any entry stops the parse, shows a toast and builds no form.
     * Entries parsed before the error stay in formFieldlist.
     */
    private void getFormFields() {
        JfServer.request(this, mode.equals("Add Client") ? (net.Server + net.Folder + "Finalize/add_client_get_parameters") : (net.Server + net.Folder + "Finalize/add_retailer_get_parameters"), new HashMap<String, String>(), "Add retailer", "add retailer / client", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String s) {
                try {

                    JSONArray array = new JSONArray(s);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        FormFields formFields = new FormFields();

                        // These five keys are read with getString, so an entry that lacks any of
                        // them throws JSONException and ends the whole parse.
                        formFields.fieldName = object.getString("field_name");
                        formFields.shortName = object.getString("short_code");
                        formFields.require = object.getString("required");
                        formFields.controlType = object.getString("control_type");
                        formFields.validationOptions = object.getString("validation_options");
                        // The four optional keys are copied only when present; otherwise each
                        // keeps whatever value FormFields gives it by default.
                        if (object.has("has_child_param")) {
                            formFields.has_child_param = object.getString("has_child_param");
                        }
                        if (object.has("condition_shortcode")) {
                            formFields.condition_shortcode = object.getString("condition_shortcode");
                        }
                        if (object.has("condition_option")) {
                            formFields.condition_option = object.getString("condition_option");
                        }
                        if (object.has("default_select")) {
                            formFields.default_select = object.getString("default_select");
                        }

                        controlValue = new ArrayList<>();
                        // control_value is required and each element is read as a string. An empty
                        // array gives an empty list, which several control types later check
                        // before they use element 0.
                        JSONArray array1 = object.getJSONArray("control_value");
                        for (int j = 0; j < array1.length(); j++) {
                            String value = array1.getString(j);
                            controlValue.add(value);
                        }
                        formFields.controlValue = controlValue;

                        // Always given a list, empty when the key is absent, so the dependant
                        // loops in createForm can iterate over it without a null check.
                        formFields.dependant_shortcodes = new ArrayList<>();
                        if (object.has("dependant_shortcodes")) {
                            JSONArray array2 = object.getJSONArray("dependant_shortcodes");
                            for (int j = 0; j < array2.length(); j++) {
                                String value = array2.getString(j);
                                formFields.dependant_shortcodes.add(value);
                            }
                        }

                        formFieldlist.add(formFields);
                    }

                    // Runs only after every entry has parsed, so createForm sees the complete list
                    // and can resolve a field's conditions against fields built earlier.
                    createForm();

                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network or server failure leaves the form empty and shows only a toast;
                // nothing retries the request.
                JfToast.makeText(AddClient.this, getString(R.string.server_problem), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }


    /**
     * Requests the states of one country from get_loc_data with table "states", then rebuilds the
     * shared SingletonClass states list and a fresh adapter for etShippingState. Example: a reply
     * with states A and B gives three entries, the select placeholder (id "0"), A and B, so
     * spinner position 2 maps to B's id.
     */
    private void fetchStates(String country_id) {
        String url = net.Server + net.Folder + "UserRegistration/get_loc_data";
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("table", "states");
        parameters.put("company_code", Constants.getCompanyCode());
        parameters.put("id", country_id);

        JfServer.request(this, url, parameters, false, "addClient", "getState", new JfServer.onJfSResponse() {

            @Override
            public void onSuccess(String response) {

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // An empty reply replaces nothing, so the state spinner keeps the list loaded
                    // for the previous country.
                    if (jsonArray.length() > 0) {
                        SingletonClass.getinstance().states = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Placeholder "select" entry ahead of the first state
                            if (i == 0) {
                                LocationHelper.State State = new LocationHelper.State();
                                State.id = "0";
                                State.name = getString(R.string.select);
                                SingletonClass.getinstance().states.add(State);

                                // The first server row is added right after the placeholder, so no
                                // row is skipped and the list grows by one extra entry.
                                JSONObject jSONObject = jsonArray.getJSONObject(i);

                                LocationHelper.State State1 = new LocationHelper.State();
                                State1.id = jSONObject.getString("id");
                                State1.name = jSONObject.getString("name");
                                SingletonClass.getinstance().states.add(State1);
                            } else {
                                JSONObject jSONObject = jsonArray.getJSONObject(i);
                                LocationHelper.State State = new LocationHelper.State();
                                State.id = jSONObject.getString("id");
                                State.name = jSONObject.getString("name");
                                SingletonClass.getinstance().states.add(State);
                            }
                        }
                        // Names are copied in the same order as the states list, so a spinner
                        // position indexes that list directly in the state listener.
                        spstateList = new ArrayList<String>();
                        for (int i = 0; i < SingletonClass.getinstance().states.size(); i++) {
                            spstateList.add("" + SingletonClass.getinstance().states.get(i).name);
                        }
                        statedataadapter = new ArrayAdapter<String>(AddClient.this, android.R.layout.simple_spinner_item, spstateList);
                        statedataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etShippingState.setAdapter(statedataadapter);
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged; the state spinner keeps its previous
                    // adapter.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddClient.this, getString(R.string.server_problem), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Same flow as fetchStates for the cities of one state: a placeholder with id "0" followed by
     * the server rows goes into SingletonClass cities, and a new adapter is attached when the city
     * spinner exists.
     */
    private void fetchCities(String state_id) {
        String url = net.Server + net.Folder + "UserRegistration/get_loc_data";
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("table", "cities");
        parameters.put("company_code", Constants.getCompanyCode());
        parameters.put("id", state_id);

        JfServer.request(this, url, parameters, false, "addClient", "city", new JfServer.onJfSResponse() {

            @Override
            public void onSuccess(String response) {

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    LocationHelper.City city;
                    if (jsonArray.length() > 0) {
                        SingletonClass.getinstance().cities = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jSONObject = jsonArray.getJSONObject(i);
                            city = new LocationHelper.City();

                            // For i == 0 a new City object is created after the placeholder is
                            // added, so the placeholder and the first row stay separate objects.
                            if (i == 0) {
                                city.id = "0";
                                city.name = getString(R.string.select);
                                SingletonClass.getinstance().cities.add(city);

                                city = new LocationHelper.City();
                                city.id = jSONObject.getString("id");
                                city.name = jSONObject.getString("name");
                                SingletonClass.getinstance().cities.add(city);
                            } else {
                                city.id = jSONObject.getString("id");
                                city.name = jSONObject.getString("name");
                                SingletonClass.getinstance().cities.add(city);
                            }
                        }

                        spcityList = new ArrayList<String>();
                        for (int i = 0; i < SingletonClass.getinstance().cities.size(); i++) {
                            spcityList.add("" + SingletonClass.getinstance().cities.get(i).name);
                        }

                        citydataadapter = new ArrayAdapter<String>(AddClient.this, android.R.layout.simple_spinner_item, spcityList);
                        citydataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // The city spinner exists only after createForm has met a City field, and
                        // the startup request from onCreate can finish before that happens.
                        if (etShippingCity != null) {
                            etShippingCity.setAdapter(citydataadapter);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddClient.this, getString(R.string.server_problem), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Walks formFieldlist once and appends widgets to view_holder in list order, choosing by
     * control type without regard to case; an unknown type adds nothing. Input widgets go into the
     * maps that validate reads. Each widget's tag is its short code followed by its list index, so
     * a field "email" at index 3 gets "email3", and range widgets add "_min" or "_max". After the
     * loop the method styles the submit button and wires it.
     */
    private void createForm() {

        for (int i = 0; i < formFieldlist.size(); i++) {

            final FormFields formfield = formFieldlist.get(i);

            // A horizontal row holding the country picker, a hidden code text and the number
            // field. The number field goes into textFieldList under the short code, so validate
            // reads it as the telephone input.
            if (formfield.controlType.equalsIgnoreCase("Telephone")) {

                LinearLayout lltelephone = new LinearLayout(this);
                lltelephone.setGravity(Gravity.CENTER_VERTICAL);
                lltelephone.setOrientation(LinearLayout.HORIZONTAL);

                final TextView textcode = new TextView(this);
                LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textcode.setLayoutParams(tvParam);
                textcode.setTextColor(Color.BLACK);
                textcode.setPadding(0, 10, 0, 0);
                textcode.setTextSize(18);
                textcode.setVisibility(View.GONE);

                LayoutInflater inflater1 = getLayoutInflater();
                View inflatedView1 = inflater1.inflate(R.layout.country_code_layout, null, false);

                // ccp is a single field, so each Telephone entry reassigns it and the country code
                // fields follow the last picker created.
                ccp = inflatedView1.findViewById(R.id.ccp);
                ccp.setPadding(0, 6, 0, 0);
                LinearLayout.LayoutParams rlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rlParam.topMargin = ViewUtil.init().getPixelsInDP(this, 4);
                ccp.setLayoutParams(rlParam);
                // Keeps countryCode and countryNameCode current. countryNameCode feeds PhoneUtil
                // in validate, and countryCode is sent as country_code by all three submit
                // requests. Here textcode gets the code without a plus sign, unlike the initial
                // text set below.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        countryCode = ccp.getSelectedCountryCode();
                        countryNameCode = ccp.getSelectedCountryNameCode();

                        for (int x = 0; x < formFieldlist.size(); x++) {
                            textcode.setText(countryCode);
                        }
                    }
                });

                ccp.setFlagSize(40);
                // The default is set by name code before auto-detect is switched on, and the
                // values read just below are whatever the picker holds at that point.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("login_register_fg_color"));
                // The initial read sets both codes even when the user never touches the picker, so
                // the requests and validate do not see null.
                countryNameCode = ccp.getSelectedCountryNameCode();
                textcode.setText("+" + ccp.getSelectedCountryCode());
                countryCode = ccp.getSelectedCountryCode();

                MaterialEditText textFieldTelephone = new MaterialEditText(this);
                // Zero width with weight 8 lets the number field take the space the picker leaves
                // in the row.
                LinearLayout.LayoutParams textFieldParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8);
                textFieldParam.setMargins(10, 0, 0, 0);
                textFieldTelephone.setLayoutParams(textFieldParam);
                textFieldTelephone.setTag(formfield.shortName + i);
                textFieldTelephone.setHint(formfield.fieldName);
                textFieldTelephone.setFloatingLabelText(formfield.fieldName);
                textFieldTelephone.setFloatingLabel(1);
                textFieldTelephone.setFloatingLabelTextSize(floatingLabelSize);
                // Numeric keyboard only; validate still checks the number with PhoneUtil against
                // the selected country.
                textFieldTelephone.setInputType(InputType.TYPE_CLASS_NUMBER);
                textFieldTelephone.setSingleLine();
                textFieldTelephone.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textFieldTelephone.setBaseColor(JfColors.get("login_register_fg_color"));
                textFieldTelephone.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textFieldTelephone.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldTelephone.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldTelephone.setMetTextColor(JfColors.get("login_register_fg_color"));

                textFieldList.put(formfield.shortName, textFieldTelephone);

                lltelephone.addView(ccp);
                lltelephone.addView(textcode);
                lltelephone.addView(textFieldTelephone);
                view_holder.addView(lltelephone);
            } else if (formfield.controlType.equalsIgnoreCase("Textfield")) {

                // The label is stored in labelList, although only Dropdown children are shown or
                // hidden through it.
                final TextView labelTxt1 = new TextView(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.setMargins(0, 10, 0, 0);
                labelTxt1.setLayoutParams(vp);
                // Only the exact flag "1", ignoring case, adds the red marker; validate uses the
                // same test to decide whether the field is required.
                if (formfield.require.equalsIgnoreCase("1")) {
                    labelTxt1.setText(Html.fromHtml(formfield.fieldName + requiredStar));

                } else {
                    labelTxt1.setText(formfield.fieldName);
                }
                labelTxt1.setTextSize(labelSize);
                labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                labelTxt1.setAlpha(0.8f);
                view_holder.addView(labelTxt1);
                labelList.put(formfield.shortName, labelTxt1);

                MaterialEditText textFieldInput = new MaterialEditText(this);
                LinearLayout.LayoutParams textFieldParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textFieldParam.setMargins(0, 10, 0, 0);
                textFieldInput.setLayoutParams(textFieldParam);
                textFieldInput.setTextSize(16);
                // validate names an empty field by its hint, as it does the telephone's.
                textFieldInput.setHint(formfield.fieldName);
                textFieldInput.setFloatingLabelText(formfield.fieldName);
                textFieldInput.setFloatingLabelTextSize(floatingLabelSize);
                textFieldInput.setPaddings(10, 0, 0, 0);
                textFieldInput.setFloatingLabel(0);
                textFieldInput.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textFieldInput.setBaseColor(JfColors.get("login_register_fg_color"));
                textFieldInput.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textFieldInput.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldInput.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldInput.setMetTextColor(JfColors.get("login_register_fg_color"));
                textFieldInput.setSingleLine();
                // "number" and "mobile_number" get a numeric keyboard and every other option gets
                // plain text; the null check covers a missing option.
                if (formfield.validationOptions != null && (formfield.validationOptions.equalsIgnoreCase("number") || formfield.validationOptions.equalsIgnoreCase("mobile_number"))) {
                    textFieldInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    textFieldInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                textFieldInput.setTag(formfield.shortName + i);
                // A server-supplied control value prefills the field and disables it, so the user
                // submits that value unchanged; validate still reads it from the widget.
                if (formfield.controlValue.size() > 0) {
                    textFieldInput.setText(formfield.controlValue.get(0));
                    textFieldInput.setFocusable(false);
                    textFieldInput.setEnabled(false);
                }

                textFieldList.put(formfield.shortName, textFieldInput);
                view_holder.addView(textFieldInput);
            } else if (formfield.controlType.equalsIgnoreCase("Country")) {
                // Built only when SingletonClass already holds a non-empty country list. Otherwise
                // no country widget appears and no state request starts from here, yet validate
                // still rejects an empty selectedCountryId for this field.
                if (SingletonClass.getinstance().countries != null && SingletonClass.getinstance().countries.size() != 0) {

                    final TextView labelTxt1 = new TextView(this);
                    LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    vp.setMargins(0, 10, 0, 0);

                    if (formfield.require.equalsIgnoreCase("1")) {
                        labelTxt1.setText(Html.fromHtml(formfield.fieldName + requiredStar));

                    } else {
                        labelTxt1.setText(formfield.fieldName);
                    }
                    labelTxt1.setTextSize(labelSize);

                    labelTxt1.setLayoutParams(vp);
                    labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                    labelTxt1.setAlpha(0.8f);
                    view_holder.addView(labelTxt1);

                    etShippingCountry = new CustomSearchableSpinner(this);

                    spcountryList = new ArrayList<String>();
                    if (SingletonClass.getinstance().countries != null) {
                        for (int a = 0; a < SingletonClass.getinstance().countries.size(); a++) {
                            // Names are copied without a placeholder, so a spinner position maps
                            // straight to the same index in the countries list.
                            spcountryList.add("" + SingletonClass.getinstance().countries.get(a).name);
                        }
                    }
                    dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spcountryList);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    final LinearLayout.LayoutParams spParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    spParm.setMargins(0, 10, 0, 0);
                    etShippingCountry.setTitle(getString(R.string.select_country));
                    etShippingCountry.setLayoutParams(spParm);
                    etShippingCountry.setBackground(DrawableUtil.init().createDropDownDrawable(AddClient.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                    etShippingCountry.setAdapter(dataAdapter);
                    etShippingCountry.setTag(formfield.shortName + i);
                    // Starts on the index stored as indiaIndexInCountryList and requests that
                    // country's states at once, so the state spinner fills without any user
                    // action.
                    etShippingCountry.setSelection(SingletonClass.getinstance().indiaIndexInCountryList);

                    selectedCountryId = SingletonClass.getinstance().countries.get(SingletonClass.getinstance().indiaIndexInCountryList).id;
                    fetchStates(selectedCountryId);
                    etShippingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // responsible for selecting data
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            // Child 0 of the spinner is the view showing the current item; it can
                            // be null before layout, which the check covers.
                            final TextView textView = (TextView) arg0.getChildAt(0);
                            if (textView != null) {
                                ((TextView) arg0.getChildAt(0)).setTextColor(JfColors.get("login_register_fg_color"));
                            }
                            // The position indexes countries directly, and each pick requests that
                            // country's states, replacing the state list and adapter when the
                            // reply is non-empty.
                            selectedCountryId = SingletonClass.getinstance().countries.get(arg2).id;
                            fetchStates(selectedCountryId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                    view_holder.addView(etShippingCountry);
                }
            } else if (formfield.controlType.equalsIgnoreCase("State")) {
                final TextView labelTxt1 = new TextView(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.setMargins(0, 20, 0, 0);

                labelTxt1.setTextSize(labelSize);
                if (formfield.require.equalsIgnoreCase("1")) {
                    labelTxt1.setText(Html.fromHtml(formfield.fieldName + requiredStar));

                } else {
                    labelTxt1.setText(formfield.fieldName);
                }
                labelTxt1.setLayoutParams(vp);
                labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                labelTxt1.setAlpha(0.8f);
                view_holder.addView(labelTxt1);

                etShippingState = new CustomSearchableSpinner(this);
                ArrayAdapter dataadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, formfield.controlValue);
                final LinearLayout.LayoutParams spParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                spParm.setMargins(0, 10, 0, 0);
                etShippingState.setTitle(getString(R.string.select_state));
                etShippingState.setLayoutParams(spParm);
                etShippingState.setBackground(DrawableUtil.init().createDropDownDrawable(AddClient.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etShippingState.setAdapter(dataadapter);
                etShippingState.setTag(formfield.shortName + i);

                etShippingState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedStateId = SingletonClass.getinstance().states.get(position).id;
                        // selectedStateId is set before the check, so picking the placeholder
                        // stores "0", which validate rejects; no city request is made for it.
                        if (!SingletonClass.getinstance().states.get(position).name.equalsIgnoreCase("select")) {
                            fetchCities(selectedStateId);
                        }
                    }

                    @Override
                    public void onNothingSelected(
                            AdapterView<?> parent) {
                    }
                });
                view_holder.addView(etShippingState);

            } else if (formfield.controlType.equalsIgnoreCase("City")) {
                final TextView labelTxt1 = new TextView(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.setMargins(0, 20, 0, 0);

                if (formfield.require.equalsIgnoreCase("1")) {
                    labelTxt1.setText(Html.fromHtml(formfield.fieldName + requiredStar));

                } else {
                    labelTxt1.setText(formfield.fieldName);
                }
                labelTxt1.setTextSize(labelSize);
                labelTxt1.setLayoutParams(vp);
                labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                labelTxt1.setAlpha(0.8f);
                view_holder.addView(labelTxt1);

                etShippingCity = new CustomSearchableSpinner(this);
                ArrayAdapter dataadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>());
                final LinearLayout.LayoutParams spParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                spParm.setMargins(0, 10, 0, 10);
                etShippingCity.setTitle(getString(R.string.select_city));
                etShippingCity.setLayoutParams(spParm);
                etShippingCity.setBackground(DrawableUtil.init().createDropDownDrawable(AddClient.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etShippingCity.setAdapter(dataadapter);
                etShippingCity.setTag(formfield.shortName + i);

                etShippingCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Positions index the cities list that fetchCities built, so the
                        // placeholder at position 0 yields "0" and validate rejects it.
                        selectedCityId = SingletonClass.getinstance().cities.get(position).id;
                    }

                    @Override
                    public void onNothingSelected(
                            AdapterView<?> parent) {
                    }
                });
                view_holder.addView(etShippingCity);

            } else if (formfield.controlType.equalsIgnoreCase("Dropdown")) {

                // The catalogue_selection_based_on setting picks the layout: "button" or
                // "buttonflow" builds a single-select button group in tbgList, and anything else a
                // Spinner in dropDownList. Both layouts support parent and child fields, where a
                // parent with has_child_param "1" names dependant short codes.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {

                    final TextView labelTxt1 = new TextView(this);
                    LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    vp.setMargins(0, 20, 0, 0);
                    labelTxt1.setText(formfield.fieldName);
                    labelTxt1.setTextSize(labelSize);
                    labelTxt1.setLayoutParams(vp);
                    labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                    labelTxt1.setAlpha(0.8f);
                    view_holder.addView(labelTxt1);
                    labelList.put(formfield.shortName, labelTxt1);

                    // The first control value is the initial selection, replaced by default_select
                    // when that is non-empty; the button group receives this as its selected item.
                    String initialText = "";
                    if (formfield.controlValue != null && formfield.controlValue.size() > 0) {
                        initialText = formfield.controlValue.get(0);
                    }

                    if (formfield.default_select != null && !formfield.default_select.isEmpty()) {
                        initialText = formfield.default_select;
                    }

                    int orientation = JfTBG.ORIENTATION_HORIZONTAL;

                    JfTBG jfTBG = JfTBG.with(this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(orientation)
                            .setDataList(formfield.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(initialText)
                            .setColors(JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color")
                            ).setSelectListener(new JfTBG.ItemListener() {
                                @Override
                                public void onItemClick(String item, int position) {

                                    // Example: a parent whose dependant key is "metal" and whose
                                    // picked item is "Gold" shows the field with short code
                                    // "metal_gold", makes it active and required, and hides
                                    // "metal_silver" and sets it not required. Only fields whose
                                    // short code contains the key and that are in tbgList are
                                    // changed.
                                    if (formfield.has_child_param.equals("1")) {
                                        for (FormFields ff : formFieldlist) {
                                            for (String key : formfield.dependant_shortcodes) {
                                                if (ff.shortName.contains(key)) {

                                                    if ((key + "_" + item).equalsIgnoreCase(ff.shortName)) {
                                                        if (tbgList.containsKey(ff.shortName)) {

                                                            if (labelList.containsKey(ff.shortName)) {
                                                                labelList.get(ff.shortName).setVisibility(View.VISIBLE);
                                                            }
                                                            tbgList.get(ff.shortName).getRvInstance().setVisibility(View.VISIBLE);
                                                            ff.isActive = true;
                                                            ff.require = "1";
                                                        }
                                                    } else {

                                                        if (tbgList.containsKey(ff.shortName)) {

                                                            if (labelList.containsKey(ff.shortName)) {
                                                                labelList.get(ff.shortName).setVisibility(View.GONE);
                                                            }
                                                            tbgList.get(ff.shortName).getRvInstance().setVisibility(View.GONE);
                                                            ff.isActive = false;
                                                            ff.require = "0";
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }

                                }
                            });

                    tbgList.put(formfield.shortName, jfTBG);
                    view_holder.addView(jfTBG.createView());

                    // Sets a child's starting state. If its condition parent was built earlier,
                    // and so is already in tbgList, and that parent's selection differs from
                    // condition_option ignoring case, the child starts hidden, inactive and not
                    // required. A parent placed later in the list is not found, so the child
                    // starts visible.
                    if (formfield.condition_shortcode != null && !formfield.condition_shortcode.isEmpty() && formfield.condition_option != null && !formfield.condition_option.isEmpty() && tbgList.containsKey(formfield.condition_shortcode)) {
                        String value = tbgList.get(formfield.condition_shortcode).getSelectedItem();
                        if (!value.equalsIgnoreCase(formfield.condition_option)) {
                            labelTxt1.setVisibility(View.GONE);
                            jfTBG.getRvInstance().setVisibility(View.GONE);

                            formfield.isActive = false;
                            formfield.require = "0";
                        }
                    }


                } else {

                    final TextView labelTxt1 = new TextView(this);
                    LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    vp.setMargins(0, 20, 0, 0);
                    labelTxt1.setText(formfield.fieldName);
                    labelTxt1.setTextSize(labelSize);
                    labelTxt1.setLayoutParams(vp);
                    labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                    labelTxt1.setAlpha(0.8f);
                    view_holder.addView(labelTxt1);
                    labelList.put(formfield.shortName, labelTxt1);

                    // indexOf returns -1 when default_select is not among the control values, and
                    // the check that follows turns that into the first item.
                    int defaultIndex = 0;

                    if (formfield.default_select != null && !formfield.default_select.isEmpty()) {
                        defaultIndex = formfield.controlValue.indexOf(formfield.default_select);
                    }

                    if (defaultIndex < 0) {
                        defaultIndex = 0;
                    }


                    Spinner spControlValues = new Spinner(this);
                    ArrayAdapter dataadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, formfield.controlValue);
                    final LinearLayout.LayoutParams spParmQ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                    spParmQ.setMargins(0, 10, 0, 0);
                    spControlValues.setLayoutParams(spParmQ);
                    spControlValues.setAdapter(dataadapter);
                    spControlValues.setSelection(defaultIndex);
                    spControlValues.setBackground(DrawableUtil.init().createDropDownDrawable(AddClient.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                    spControlValues.setTag(formfield.shortName + i);

                    spControlValues.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes controlValue directly, because this adapter has
                            // no placeholder entry.
                            String value = formfield.controlValue.get(position);

                            if (formfield.has_child_param.equals("1")) {
                                for (FormFields ff : formFieldlist) {
                                    for (String key : formfield.dependant_shortcodes) {
                                        if (ff.shortName.contains(key)) {

                                            // The same rule as the button layout: a child is shown
                                            // only when its short code equals key + "_" + the
                                            // picked value ignoring case, and every other matching
                                            // child in dropDownList is hidden and set not
                                            // required.
                                            if ((key + "_" + value).equalsIgnoreCase(ff.shortName)) {
                                                if (dropDownList.containsKey(ff.shortName)) {

                                                    if (labelList.containsKey(ff.shortName)) {
                                                        labelList.get(ff.shortName).setVisibility(View.VISIBLE);
                                                    }
                                                    dropDownList.get(ff.shortName).setVisibility(View.VISIBLE);
                                                    ff.isActive = true;
                                                    ff.require = "1";
                                                }
                                            } else {

                                                if (dropDownList.containsKey(ff.shortName)) {

                                                    if (labelList.containsKey(ff.shortName)) {
                                                        labelList.get(ff.shortName).setVisibility(View.GONE);
                                                    }
                                                    dropDownList.get(ff.shortName).setVisibility(View.GONE);
                                                    ff.isActive = false;
                                                    ff.require = "0";
                                                }
                                            }

                                        }
                                    }
                                }

                            }

                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> parent) {
                        }
                    });

                    // The same starting check as the button layout, but the comparison uses
                    // equals, so case must match exactly. It runs before this spinner is put into
                    // dropDownList, so a field never matches itself.
                    if (formfield.condition_shortcode != null && !formfield.condition_shortcode.isEmpty() && formfield.condition_option != null && !formfield.condition_option.isEmpty() && dropDownList.containsKey(formfield.condition_shortcode)) {
                        String value = dropDownList.get(formfield.condition_shortcode).getSelectedItem().toString();
                        if (!value.equals(formfield.condition_option)) {
                            labelTxt1.setVisibility(View.GONE);
                            spControlValues.setVisibility(View.GONE);

                            formfield.isActive = false;
                            formfield.require = "0";
                        }
                    }

                    dropDownList.put(formfield.shortName, spControlValues);
                    view_holder.addView(spControlValues);
                }

            } else if (formfield.controlType.equalsIgnoreCase("TextArea")) {
                // A fixed 200-pixel box with a full border and no underline. validate copies its
                // text as typed without a required check.
                MaterialEditText metTextArea = new MaterialEditText(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
                metTextArea.setLayoutParams(vp);
                metTextArea.setHint(formfield.fieldName);
                metTextArea.setTag(formfield.shortName + i);
                metTextArea.setFloatingLabel(1);
                metTextArea.setFloatingLabelText(formfield.fieldName);
                metTextArea.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                metTextArea.setMetTextColor(JfColors.get("login_register_fg_color"));
                metTextArea.setHideUnderline(true);

                metTextArea.setBackground(DrawableUtil.init().makeFullBorder(AddClient.this, JfColors.get("matrix_fsv_textfield_border_color"), JfColors.get("matrix_fsv_textfield_bg_color"), ViewUtil.init().getPixelsInDP(this, 2), ViewUtil.init().getPixelsInDP(this, 1)));
                metTextArea.setSingleLine();
                textAreaList.put(formfield.shortName, metTextArea);
                view_holder.addView(metTextArea);

            } else if (formfield.controlType.equalsIgnoreCase("Label")) {

                // Shows the first control value as static text, so a Label needs at least one
                // control value. validate appends an empty string for it.
                TextView label = new TextView(this);
                label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                label.setText(formfield.controlValue.get(0));
                label.setTextSize(14);
                label.setTextColor(JfColors.get("login_register_fg_color"));
                view_holder.addView(label);

            } else if (formfield.controlType.equalsIgnoreCase("MultiselectDropdown")) {

                final TextView labelTxt1 = new TextView(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.setMargins(0, 20, 0, 0);
                labelTxt1.setText(formfield.fieldName);
                labelTxt1.setLayoutParams(vp);
                labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                labelTxt1.setAlpha(0.8f);
                view_holder.addView(labelTxt1);

                // The selection list starts empty, so nothing is pre-selected. validate joins the
                // selections with commas, for example "A,B", and sends an empty string when none
                // are chosen.
                ArrayList<String> selectedItemList = new ArrayList<>();
                JfTBG jfTBG = JfTBG.with(this)
                        .setRecyclerViewHeight(48)
                        .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                        .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                        .setDataList(formfield.controlValue)
                        .setSelectedItemList(selectedItemList)
                        .setColors(Color.WHITE,
                                JfColors.get("btn_primary_color"),
                                JfColors.get("btn_primary_color"),
                                JfColors.get("btn_primary_foreground_color"),
                                JfColors.get("btn_primary_color"),
                                JfColors.get("btn_primary_color")
                        )
                        .setMultiSelect(true);

                tbgList.put(formfield.shortName, jfTBG);
                view_holder.addView(jfTBG.createView());


            } else if (formfield.controlType.equalsIgnoreCase("RangeTextfield")) {

                final TextView labelTxt1 = new TextView(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.setMargins(0, 20, 0, 0);
                labelTxt1.setText(formfield.fieldName);
                labelTxt1.setLayoutParams(vp);
                labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                labelTxt1.setAlpha(0.8f);
                view_holder.addView(labelTxt1);

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 15);
                lp.gravity = Gravity.CENTER_VERTICAL;
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setLayoutParams(lp);

//=========================================Min Range Value===============================================
                MaterialEditText textFieldMinValue = new MaterialEditText(this);
                // Zero width with weight 1 on both editors splits the row evenly around the
                // separator.
                LinearLayout.LayoutParams textFieldParamMin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                textFieldMinValue.setLayoutParams(textFieldParamMin);
                textFieldMinValue.setTextSize(textSize);

                textFieldMinValue.setHint(getString(R.string.from));
                textFieldMinValue.setFloatingLabelText(getString(R.string.from));
                textFieldMinValue.setPaddings(10, 0, 0, 0);

                textFieldMinValue.setFloatingLabel(1);
                textFieldMinValue.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textFieldMinValue.setBaseColor(JfColors.get("login_register_fg_color"));
                textFieldMinValue.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textFieldMinValue.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldMinValue.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldMinValue.setMetTextColor(JfColors.get("login_register_fg_color"));
                textFieldMinValue.setFloatingLabelTextSize(42);
                textFieldMinValue.setFloatingLabelFraction(0.0f);

                textFieldMinValue.setSingleLine();
                // Numeric input with a decimal point, such as 12.5; both editors use the same
                // type.
                textFieldMinValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                textFieldMinValue.setTag(formfield.shortName + i + "_min");
                linearLayout.addView(textFieldMinValue);

                TextView tvSep = new TextView(this);
                LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                sepParams.setMargins(ViewUtil.init().getPixelsInDP(this, 8), 0, ViewUtil.init().getPixelsInDP(this, 8), 0);
                tvSep.setText("-");
                tvSep.setLayoutParams(sepParams);
                tvSep.setTextColor(getResources().getColor(R.color.grey_60));
                linearLayout.addView(tvSep);

//=========================================Max Range Value===============================================
                MaterialEditText textFieldMaxValue = new MaterialEditText(this);
                LinearLayout.LayoutParams textFieldParamMax = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                textFieldMaxValue.setLayoutParams(textFieldParamMax);
                textFieldMaxValue.setTextSize(textSize);

                textFieldMaxValue.setHint(getString(R.string.to));
                textFieldMaxValue.setFloatingLabelText(getString(R.string.to));
                textFieldMaxValue.setPaddings(10, 0, 0, 0);

                textFieldMaxValue.setFloatingLabel(1);
                textFieldMaxValue.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textFieldMaxValue.setBaseColor(JfColors.get("login_register_fg_color"));
                textFieldMaxValue.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textFieldMaxValue.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldMaxValue.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldMaxValue.setMetTextColor(JfColors.get("login_register_fg_color"));
                textFieldMaxValue.setFloatingLabelTextSize(42);
                textFieldMaxValue.setFloatingLabelFraction(0.0f);

                textFieldMaxValue.setSingleLine();
                textFieldMaxValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                textFieldMaxValue.setTag(formfield.shortName + i + "_max");
                linearLayout.addView(textFieldMaxValue);

                view_holder.addView(linearLayout);
                textFieldRangList.put(formfield.shortName, new FinalizedMinMaxHolder(textFieldMinValue, textFieldMaxValue));

            } else if (formfield.controlType.equalsIgnoreCase("RangeDropdown")) {

                final TextView labelTxt1 = new TextView(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.setMargins(0, 20, 0, 0);
                labelTxt1.setText(formfield.fieldName);
                labelTxt1.setLayoutParams(vp);
                labelTxt1.setTextColor(JfColors.get("login_register_fg_color"));
                labelTxt1.setAlpha(0.8f);
                view_holder.addView(labelTxt1);

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 15);
                lp.gravity = Gravity.CENTER_VERTICAL;
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setLayoutParams(lp);

//=========================================Min Range Value===============================================
                Spinner spControlValuesFrom = new Spinner(this);
                // A leading "from" prompt precedes the control values, so position 0 is the prompt
                // and position n holds control value n - 1; the "to" spinner below is built the
                // same way.
                ArrayList<String> fromList = new ArrayList<>();
                fromList.add(getString(R.string.from));
                fromList.addAll(formfield.controlValue);
                ArrayAdapter dataAdapterFrom = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, fromList);
                final LinearLayout.LayoutParams spParmFrom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40), 1f);
                spParmFrom.setMargins(0, 10, 0, 4);
                spControlValuesFrom.setLayoutParams(spParmFrom);
                spControlValuesFrom.setAdapter(dataAdapterFrom);
                spControlValuesFrom.setBackground(DrawableUtil.init().createDropDownDrawable(AddClient.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                spControlValuesFrom.setTag(formfield.shortName + i + "_min");
                linearLayout.addView(spControlValuesFrom);

                TextView tvSep = new TextView(this);
                LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                sepParams.setMargins(ViewUtil.init().getPixelsInDP(this, 4), 0, ViewUtil.init().getPixelsInDP(this, 4), 0);
                tvSep.setText(" ");
                tvSep.setLayoutParams(sepParams);
                tvSep.setTextColor(getResources().getColor(R.color.grey_60));
                linearLayout.addView(tvSep);

//=========================================Max Range Value===============================================
                Spinner spControlValuesTo = new Spinner(this);
                ArrayList<String> toList = new ArrayList<>();
                toList.add(getString(R.string.to));
                toList.addAll(formfield.controlValue);
                ArrayAdapter dataAdapterTo = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, toList);
                final LinearLayout.LayoutParams spParmTo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40), 1f);
                spParmTo.setMargins(0, 10, 0, 4);
                spControlValuesTo.setLayoutParams(spParmTo);
                spControlValuesTo.setAdapter(dataAdapterTo);
                spControlValuesTo.setBackground(DrawableUtil.init().createDropDownDrawable(AddClient.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                spControlValuesTo.setTag(formfield.shortName + i + "_max");
                linearLayout.addView(spControlValuesTo);

                view_holder.addView(linearLayout);
                textFieldDropDownRangList.put(formfield.shortName, new FinalizedMinMaxDropDownHolder(spControlValuesFrom, spControlValuesTo));

            }
        }

        // The text is set to add_client in every mode. The cast needs button_background to inflate
        // as a GradientDrawable so it can be tinted with the primary colour.
        final Button btnRegister = findViewById(R.id.btn_submit);
        btnRegister.setText(R.string.add_client);
        btnRegister.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btnRegister.setBackgroundResource(R.drawable.button_background);
        GradientDrawable drawable = (GradientDrawable) btnRegister.getBackground();
        drawable.setColor(JfColors.get("btn_primary_color"));
        btnRegister.setBackgroundResource(R.drawable.button_background);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // keys and values are recreated on every tap, so values left by a failed
                // validation are discarded before the next attempt.
                keys = new ArrayList<>();
                values = new ArrayList<>();

                for (int i = 0; i < formFieldlist.size(); i++) {
                    FormFields formfield = formFieldlist.get(i);
                    keys.add(formfield.shortName);
                }

                // validate stops at the first bad field after showing an error on the widget or a
                // toast, and nothing is sent.
                if (validate()) {
                    if (mode.equals("Add Client")) {
                        addclientNew();
                    } else {
                        generateVerificationCode();
                    }
                }
            }
        });
    }

    /**
     * Posts user_id, company_code, country_code and every key and value pair to
     * add_client_save_parameter. Form pairs go in after the fixed entries, so a field whose short
     * code matches a fixed key replaces that value. When ack is "1" and data is present, it
     * returns the new client's details to the caller with RESULT_OK and closes.
     */
    private void addclientNew() {

        String url = net.Server + net.Folder + "Finalize/add_client_save_parameter";
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("user_id", SingletonClass.getinstance().userId);
        parameters.put("company_code", Constants.getCompanyCode());
        parameters.put("country_code", countryCode);

        JfLogger.logD("Keys = ", keys.toString());
        JfLogger.logD("Values", values.toString());
        // Pairs by index, which relies on validate having appended exactly one value for each key.
        for (int i = 0; i < keys.size(); i++) {
            parameters.put(keys.get(i), values.get(i));
        }

        JfServer.request(this, url, parameters, "add client", "add_client_save_parameter", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jObj = new JSONObject(s);
                    if (jObj.getString("ack").equals("1")) {

                        if (jObj.has("data")) {

                            JSONObject jsonObject = jObj.getJSONObject("data");

                            Intent intent = new Intent();
                            intent.putExtra("company_name", jsonObject.getString("company_name"));
                            // The extra is stored under the key "usernane", so the caller must
                            // read that exact key.
                            intent.putExtra("usernane", jsonObject.getString("user_name"));
                            intent.putExtra("client_user_id", jsonObject.getString("user_id"));

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // Any ack other than "1" shows the server's error text; ack "1" without a
                        // data object leaves the screen open with no message.
                        String msg = jObj.getString("error");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Walks the fields in order and appends exactly one value for each, or returns false at the
     * first problem after showing an error on the widget or a toast. Telephone fields are checked
     * whatever their required flag; Textfield checks depend on the required flag and
     * validationOptions; Country, State and City reject an empty id or "0"; the remaining types
     * take widget contents without checks.
     */
    private boolean validate() {

        for (int i = 0; i < formFieldlist.size(); i++) {
            if (formFieldlist.get(i).controlType.equalsIgnoreCase("Telephone")) {

                // A non-empty number must pass PhoneUtil for the selected country, and the value
                // stored is the national number PhoneUtil returns rather than the typed text.
                String temp = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                if (temp == null || temp.equals("")) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                } else if (!PhoneUtil.isValidTelephoneNumber(temp, countryNameCode)) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.enter_vaild_number));
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                } else {
                    values.add(PhoneUtil.getValidNationalNumber(temp, countryNameCode));
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {

                // Email values are trimmed before the empty check and must match the platform
                // email pattern; the trimmed text is what is sent.
                if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email")) {
                    String temp = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim();
                    if (temp == null || temp.equals("")) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(temp).matches()) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.invaild_email));
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else {
                        values.add(temp);
                    }
                } else if (formFieldlist.get(i).shortName.equalsIgnoreCase("gst_number")) {

                    // Trimmed and uppercased before the check, so lowercase input passes and is
                    // sent in uppercase. The pattern takes 15 characters: two digits, five
                    // letters, four digits, a letter, a letter or digit, a literal Z and a final
                    // letter or digit.
                    String temp = textFieldList.get(formFieldlist.get(i).shortName).getText().toString().trim().toUpperCase();

                    if (temp == null || temp.equals("") || temp.isEmpty()) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else if (!temp.matches("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}")) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.invaild_gst_number));
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else {
                        values.add(temp);
                    }
                } else if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString() == null || textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                } else {
                    values.add(textFieldList.get(formFieldlist.get(i).shortName).getText().toString());
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") && formFieldlist.get(i).require.equalsIgnoreCase("0")) {
                if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString() == null || textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                    values.add("");
                } else {
                    values.add(textFieldList.get(formFieldlist.get(i).shortName).getText().toString());
                }

            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Country")) {

                // Uses the id left by the country listener or by the initial pick in createForm,
                // not a value read from the spinner now.
                if (selectedCountryId.isEmpty() || selectedCountryId.equalsIgnoreCase("0")) {
                    JfToast.makeText(this, getString(R.string.select_country), Toast.LENGTH_LONG);
                    return false;
                }
                values.add(selectedCountryId);

            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("State")) {

                if (selectedStateId.isEmpty() || selectedStateId.equalsIgnoreCase("0")) {
                    JfToast.makeText(this, getString(R.string.select_state), Toast.LENGTH_LONG);
                    return false;
                }
                values.add(selectedStateId);

            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("City")) {

                if (selectedCityId.isEmpty() || selectedCityId.equalsIgnoreCase("0")) {
                    JfToast.makeText(this, getString(R.string.select_city), Toast.LENGTH_LONG);
                    return false;
                }
                values.add(selectedCityId);

            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown")) {

                // A hidden child dropdown still sends its current selection, because this branch
                // does not look at the required flag or isActive.
                if (dropDownList.containsKey(formFieldlist.get(i).shortName)) {
                    values.add(dropDownList.get(formFieldlist.get(i).shortName).getSelectedItem().toString());
                } else {
                    values.add(tbgList.get(formFieldlist.get(i).shortName).getSelectedItem());
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("TextArea")) {
                values.add(textAreaList.get(formFieldlist.get(i).shortName).getText().toString());
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("MultiselectDropdown")) {
                // Joins the button group's selections with commas in list order.
                values.add(TextUtils.join(",", tbgList.get(formFieldlist.get(i).shortName).getSelectedItemList()));
            } else {
                // Label, RangeTextfield, RangeDropdown and any unknown type send an empty string,
                // which keeps keys and values aligned.
                values.add("");
            }
        }

        return true;
    }


    /**
     * Takes gst_number and mobile_no by finding their short codes in keys, so both must be form
     * fields; indexOf gives -1 otherwise and values.get(-1) throws. On ack "1" with a non-empty
     * mobile_key it opens the verify dialog with the returned client_id and mode. An ack other
     * than "1" without an error key shows nothing.
     */
    private void generateVerificationCode() {

        String gst_number = values.get(keys.indexOf("gst_number"));
        String mobile_no = values.get(keys.indexOf("mobile_no"));

        String url = net.Server + net.Folder + "Finalize/add_retailer_check_sendOTP";
        HashMap<String, String> parameters = new HashMap<>();

        parameters.put("gst_number", gst_number);
        parameters.put("mobile_no", mobile_no);
        parameters.put("country_code", countryCode);

        JfServer.request(this, url, parameters, "Add retailer", "generate otp", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jobj = new JSONObject(s);
                    if (jobj.has("ack") && jobj.getString("ack").equalsIgnoreCase("1")) {
                        String mobile_key = jobj.getString("mobile_key");
                        String client_id = jobj.getString("client_id");
                        // This local mode comes from the server and hides the activity's mode
                        // field; it is what add_client receives and compares.
                        String mode = jobj.getString("mode");
                        if (mobile_key != null && !mobile_key.isEmpty()) {
                            showVerifyMobile(mobile_no, mobile_key, client_id, mode);
                        } else {
                            JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
                        }
                    } else if (jobj.has("error")) {
                        JfToast.makeText(AddClient.this, jobj.getString("error"), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_LONG);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }


    /**
     * Shows a dialog that cannot be cancelled, where the user types the code sent to the mobile
     * number. The verify button is enabled only while exactly 6 characters are entered, and a
     * match against mobileKey, ignoring case, starts add_client. Resend closes this dialog and
     * calls generateVerificationCode again, which opens a new dialog when that request succeeds.
     */
    private void showVerifyMobile(String mobile, String mobileKey, String clientId, String mode) {

        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.alert_verify_mobile_email, null);

        JfPinView pinView = deleteDialogView.findViewById(R.id.pin_view);
        Button btn_verify = deleteDialogView.findViewById(R.id.btn_verify);

        final TextView tvMessages = deleteDialogView.findViewById(R.id.message);
        tvMessages.setText(getString(R.string.enter_6_digitcode) + " \n " + mobile);

        TextView tvResend = deleteDialogView.findViewById(R.id.tvResend);
        TextView tvnoCode = deleteDialogView.findViewById(R.id.tvNoCode);
        tvnoCode.setVisibility(View.GONE);

        tvResend.setTextColor(JfColors.get("btn_primary_color"));
        tvnoCode.setTextColor(JfColors.get("btn_primary_color"));

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Verify Mobile Number");
        alert.setView(deleteDialogView);
        alert.setCancelable(false);

        btn_verify.setAlpha(0.6f);
        btn_verify.setEnabled(false);
        pinView.setJfPinViewEventListener(new JfPinView.JfPinViewEventListener() {
            @Override
            public void onDataEntered(JfPinView pinview, boolean fromUser) {
                // Runs on every change, so deleting a digit after reaching 6 disables the button
                // again.
                if (pinview.getValue().length() == 6) {
                    btn_verify.setAlpha(1.0f);
                    btn_verify.setEnabled(true);
                } else {
                    btn_verify.setAlpha(0.6f);
                    btn_verify.setEnabled(false);
                }
            }

        });

        // The click listeners below capture the dialog returned by show(), so they can dismiss it.
        AlertDialog dialog = alert.show();
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x = pinView.getValue();
                // A wrong code keeps the dialog open with a toast and leaves the user free to
                // retry.
                if (!x.isEmpty() && x.equalsIgnoreCase(mobileKey)) {
                    add_client(clientId, mode);
                    dialog.dismiss();
                } else {
                    JfToast.makeText(AddClient.this, getString(R.string.invalid_code), Toast.LENGTH_LONG);
                }

            }
        });

        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                generateVerificationCode();

            }
        });

    }

    /**
     * Posts the fixed parameters, distributor and retailer ids and every form pair to
     * add_retailer. With client_type "4", new_retailer sends the extra's id as distributor and an
     * empty retailer, associate_retailer sends the extra's id and client_id, and any other mode
     * adds neither id. Any other client_type sends the logged-in client_id as distributor and
     * client_id as retailer.
     */
    private void add_client(String client_id, String mode) {
        String url = net.Server + net.Folder + "Finalize/add_retailer";
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("user_id", SingletonClass.getinstance().userId);
        parameters.put("company_code", Constants.getCompanyCode());
        parameters.put("country_code", countryCode);
        parameters.put("mode", mode);

        if (PrefManager.getLoginData(this, "client_type").equalsIgnoreCase("4")) {
            if (mode.equalsIgnoreCase("new_retailer")) {
                parameters.put("distributor_id", selectedDistributorId);
                parameters.put("retailer_id", "");
            } else if (mode.equalsIgnoreCase("associate_retailer")) {
                parameters.put("distributor_id", selectedDistributorId);
                parameters.put("retailer_id", client_id);
            }
        } else {
            parameters.put("distributor_id", PrefManager.getLoginData(this, "client_id"));
            parameters.put("retailer_id", client_id);
        }

        JfLogger.logD("Keys = ", keys.toString());
        JfLogger.logD("Values", values.toString());
        // Form pairs are added after the fixed and id entries, so a short code equal to one of
        // those keys replaces its value.
        for (int i = 0; i < keys.size(); i++) {
            parameters.put(keys.get(i), values.get(i));
        }

        JfServer.request(this, url, parameters, "add retailer", "add_retailer", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jObj = new JSONObject(s);
                    // On success it shows the server message, sets retailer_added in
                    // SingletonClass for other screens to read and closes without setting a
                    // result; otherwise it shows the message and stays open.
                    if (jObj.getString("ack").equals("1")) {
                        String msg = jObj.getString("msg");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                        SingletonClass.getinstance().retailer_added = true;
                        finish();
                    } else {
                        String msg = jObj.getString("msg");
                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                JfToast.makeText(AddClient.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
