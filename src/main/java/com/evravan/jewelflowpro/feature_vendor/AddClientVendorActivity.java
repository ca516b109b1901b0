/*
 * Builds an add-or-edit form for a client or a vendor from a field list the server sends, then
 * validates the entries and posts them back. onCreate reads the launch extras, getFormParams
 * fetches the field descriptions into formFieldlist, and createForm turns each description into a
 * labelled row, registering its input view in one of several maps keyed by the field's short code.
 * The submit button runs validate and then submitFeedback, which walks the active fields, reads
 * their values out of those maps and sends them. Country, state and city spinners form a chain: a
 * country selection calls fetchStates, a state selection calls fetchCities, and both refill lists
 * held in SingletonClass and reselect previously stored ids. A successful save either hands a
 * details object back to the caller or raises a flag in SingletonClass and closes the screen.
 */
package com.evravan.jewelflowpro.feature_vendor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.common.models.LocationHelper;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.PhoneUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.CustomSearchableSpinner;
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
 * All form state lives in instance fields. The row-building loop and the spinner and picker
 * listeners write into them, and validate and submitFeedback read them later, so a value set by a
 * listener only counts if it is stored here before the submit button is pressed.
 */
public class AddClientVendorActivity extends AppCompatActivity {

    private NetworkCommunication net;
    private LinearLayout llFormHolder;
    private CountryCodePicker ccp;
    private TextView tv_font_holder;
    /**
     * Passed to TextView.setTextSize without a unit, so it is read as scaled pixels. textSize is
     * used for entered text and labelSize for the captions above rows.
     */
    private final int textSize = 16;
    private final int labelSize = 14;
    /**
     * Input editors of Telephone and Textfield rows, keyed by short code without the row index. A
     * later field with the same short code replaces the earlier entry, and submitFeedback checks
     * this map first, so its value wins over the other maps.
     */
    private final HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    /**
     * Plain Spinner dropdowns, built only when catalogue_selection_based_on is neither button nor
     * buttonflow; submitFeedback sends the spinner's selected item text.
     */
    private final HashMap<String, Spinner> dropDownList = new HashMap<>();
    private int floatingLabelSize = 37;
    /**
     * Read from the launch extras. fromcome picks between the client and vendor endpoints and
     * parameter names. mode equal to update, in any case, adds mode=edit and itemId to both the
     * fetch and the save requests and turns the button text to Update.
     */
    private String fromcome = "", mode = "", itemId = "";
    /**
     * One entry per row, in the order the server returned them; createForm, validate and
     * submitFeedback all walk it in that order.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * HTML snippet appended after a required field's caption and rendered through Html.fromHtml,
     * so a caption is parsed as HTML only when its field is required.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    /**
     * Button-group dropdowns keyed by short code. Textfield rows read this map while the form is
     * built to decide their visibility, so only groups from rows earlier in formFieldlist are
     * found at that time.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Date rows keyed by short code. Their text holds either the placeholder starting with Select,
     * a picked date or a server-provided value.
     */
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    /**
     * One reference per kind. If the field list had two Country rows, the later spinner would
     * replace the earlier one here, and only that one would receive state or city adapters.
     */
    private CustomSearchableSpinner etShippingCountry, etShippingState, etShippingCity;
    /**
     * Scratch list and adapter reused by the country row, fetchStates and fetchCities. Each
     * spinner keeps the adapter object it was handed, so replacing these fields later does not
     * change a spinner already set up.
     */
    private ArrayAdapter<String> dataAdapter;
    private ArrayList<String> spList, controlValue;
    /**
     * Multi-line TextArea editors keyed by short code; submitFeedback checks this map after the
     * text-field, spinner and button-group maps.
     */
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Codes sent alongside phone numbers. spouseCountryCode belongs to a Telephone field whose
     * short code is spouse_mobile_no and countryCode to every other Telephone field. localeCountry
     * is the picker's country name code, the same kind of code as the IN default, and validate
     * passes it to PhoneUtil for every phone check.
     */
    private String countryCode= "+91",spouseCountryCode= "+91",localeCountry="";
    /**
     * When true, a successful save returns the created or updated record to the caller through
     * setResult instead of showing a toast.
     */
    private boolean sendResultBack=false;
    /**
     * Location ids that end up in country_id, state_id and city_id on submit. Scalar values in the
     * field list seed the state and city ids so fetchStates and fetchCities can reselect them once
     * their lists arrive; the spinner listeners overwrite them on every selection.
     */
    private String selectedCountryId="",selectedStateId="",selectedCityId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client_vendor);
        net = new NetworkCommunication(this);
        llFormHolder = findViewById(R.id.ll_form_holder);
        tv_font_holder = findViewById(R.id.tv_font_holder);
        // Both mode and fromcome must be present or the screen closes straight away.
        // sendResultBack is optional and stays false when absent.
        if (getIntent() != null && getIntent().hasExtra("mode") && getIntent().hasExtra("fromcome")) {
            if(getIntent().hasExtra("sendResultBack")){
                sendResultBack= getIntent().getBooleanExtra("sendResultBack",false);
            }
            fromcome = getIntent().getStringExtra("fromcome");
            mode = getIntent().getStringExtra("mode");
            // The toolbar title is ADD or EDIT followed by the entity name; for vendors the name
            // comes from the kam2_karigar_label setting. A fromcome other than client or vendor
            // sets no title.
            if (fromcome.equals("client")) {
                String activityLabel="ADD";
            // Only update mode reads itemId, so in add mode it stays empty and is never sent.
            if (mode.equalsIgnoreCase("update")) {
                itemId = getIntent().getStringExtra("itemId");
                activityLabel= "EDIT";
            }
                new JfToolbar().setUp(this, null, activityLabel +" CLIENT");
            } else if (fromcome.equals("vendor")) {
                String activityLabel="ADD";
                if (mode.equalsIgnoreCase("update")) {
                    itemId = getIntent().getStringExtra("itemId");
                    activityLabel= "EDIT";
                }
                new JfToolbar().setUp(this, null, activityLabel+" "+SingletonClass.getinstance().settings.get("kam2_karigar_label"));
            }
            // The form stays empty until this request answers; createForm runs from its success
            // callback.
            getFormParams();
        } else {
            // Any missing required extra ends here: a toast is shown and the activity finishes
            // without requesting fields.
            Toast.makeText(this, "Some data missing", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void getFormParams() {
        // Stays empty unless fromcome is client or vendor.
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        // company_code and user_id go with both the field-list request and the save request.
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        if (fromcome.equals("client")) {
            // Edit mode adds mode=edit and the record id under the name each endpoint uses:
            // client_master_id for clients, vendor_id for vendors.
            if (mode != null && mode.equalsIgnoreCase("update")) {
                params.put("mode", "edit");
                params.put("client_master_id", itemId);
            }
            // The URL is the server and folder from NetworkCommunication, then the
            // append_kam_path_folder setting, then the endpoint name.
            url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/fetch_fields_list_client_master";
        } else if (fromcome.equals("vendor")) {
            if (mode != null && mode.equalsIgnoreCase("update")) {
                params.put("mode", "edit");
                params.put("vendor_id", itemId);
            }
            url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/fetch_fields_list_vendor";
        }

        JfServer.request(this, url, params, "AddClientVendorActivity", "fetch_fields_form",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                         }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The response must be a JSON array of field objects. A non-array body
                            // or a missing key throws JSONException, which is only printed, so
                            // createForm is not reached and no rows appear.
                            JSONArray jsonArray = new JSONArray(response);
                            // Cleared so a second response replaces the list instead of adding to
                            // it.
                            formFieldlist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                FormFields field = new FormFields();
                                field.fieldName = jsonObject.getString("field_name");
                                field.shortName = jsonObject.getString("short_code");
                                field.require = jsonObject.getString("required_field");
                                field.controlType = jsonObject.getString("control_type");
                                // control_value arrives either as an array, the option list of a
                                // dropdown or button group, or as a single value such as current
                                // text, a date or an id.
                                if (jsonObject.get("control_value") instanceof JSONArray) {
                                    JSONArray array = jsonObject.getJSONArray("control_value");
                                    controlValue = new ArrayList<>();
                                    for (int j = 0; j < array.length(); j++) {
                                        String c_value = array.getString(j);
                                        controlValue.add(c_value);
                                    }
                                } else {
                                    // A scalar state_id or city_id is kept as the id to reselect
                                    // when fetchStates or fetchCities later fills that spinner,
                                    // because those lists do not exist yet at this point.
                                    if(field.shortName.equalsIgnoreCase("state_id")){
                                        selectedStateId = jsonObject.getString("control_value");
                                    }else if(field.shortName.equalsIgnoreCase("city_id")){
                                        selectedCityId = jsonObject.getString("control_value");
                                    }
                                    // The scalar is wrapped in a one-item list so every row type
                                    // can read controlValue.get(0). A control_value of "+91-12345"
                                    // becomes a list holding that single string, which the
                                    // Telephone row later splits.
                                    controlValue = new ArrayList<>();
                                    controlValue.add(jsonObject.getString("control_value"));
                                }
                                // controlValue is a shared field, but a new list is created for
                                // every item, so each FormFields keeps its own list.
                                field.controlValue = controlValue;
                                field.validationOptions = jsonObject.getString("validation_options");
                                formFieldlist.add(field);
                            }
                            // Rows are built only after the whole array parsed, so a parse error
                            // part-way leaves no new rows rather than a partial form.
                            createForm();
                        } catch (JSONException e) {
                             e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(VolleyError error) {
                        } });
    }

    private void createForm() {
        // Clearing first lets a repeated response rebuild the form instead of appending duplicate
        // rows. The typed maps are not cleared, so a rebuilt row overwrites its own entry by short
        // code.
        llFormHolder.removeAllViews();
        for (int i = 0; i < formFieldlist.size(); i++) {
            final FormFields field = formFieldlist.get(i);
            // A Telephone row is a horizontal strip: the country picker, a hidden code text, then
            // the number editor, which takes the remaining width through its weight of 8.
            if (field.controlType.equalsIgnoreCase("Telephone")) {
                LinearLayout phoneView = new LinearLayout(this);
                phoneView.setGravity(Gravity.CENTER_VERTICAL);
                phoneView.setOrientation(LinearLayout.HORIZONTAL);

                // Created GONE, so only the picker shows the code; its text is still kept in step
                // with the picker and with a stored value.
                final TextView tv_ = new TextView(this);
                tv_.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv_.setTextColor(Color.BLACK);
                tv_.setPadding(0, 6, 0, 0);
                tv_.setTextSize(18);
                tv_.setVisibility(View.GONE);

                View viewCC = getLayoutInflater().inflate(R.layout.country_code_layout, null, false);
                // ccp is one member reused for every Telephone row. After the loop it refers to
                // the picker of the last Telephone row built; each country listener reads its
                // own row's picker.
                ccp = viewCC.findViewById(R.id.ccp);
                final CountryCodePicker rowCcp = ccp;
                ccp.setPadding(0, 6, 0, 0);
                LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                spParams.topMargin = ViewUtil.init().getPixelsInDP(this, 4);
                ccp.setLayoutParams(spParams);
                // The picker starts on the IN name code with auto-detection turned on.
                // localeCountry and the code fields are read right after, so they start from
                // whatever country the picker settled on.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("order_placed_title_fg_color"));
                localeCountry= ccp.getSelectedCountryNameCode();
                // Enables the picker and, through enableDisableView, every child view inside it.
                enableDisableView(ccp, true);
                // A change on a spouse_mobile_no row updates spouseCountryCode and on any other
                // row countryCode. Either way localeCountry follows this picker, and the hidden
                // text receives countryCode.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        if(field.shortName.equalsIgnoreCase("spouse_mobile_no")){
                            spouseCountryCode= "+"+rowCcp.getSelectedCountryCode();
                        }else {
                            countryCode= "+"+rowCcp.getSelectedCountryCode();
                        }
                        localeCountry= rowCcp.getSelectedCountryNameCode();
                        for (int j = 0; j < formFieldlist.size(); j++) {
                            tv_.setText(countryCode);
                        }
                    }
                });
                ccp.setFlagSize(40);
                // Seeds the row's code from the picker's initial country: "+" plus 91 gives "+91".
                // A stored value below can replace it.
                tv_.setText("+" + ccp.getSelectedCountryCode());
                if(field.shortName.equalsIgnoreCase("spouse_mobile_no")){
                    spouseCountryCode= "+"+ccp.getSelectedCountryCode();
                }else {
                    countryCode= "+"+ccp.getSelectedCountryCode();
                }
                MaterialEditText mobileNo = new MaterialEditText(this);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8);
                params1.setMargins(10, 0, 0, 0);
                mobileNo.setLayoutParams(params1);
                mobileNo.setTextSize(textSize);
                mobileNo.setPaddings(10, 0, 0, 15);
                mobileNo.setHint(field.fieldName);
                mobileNo.setTag(field.shortName + i);
                mobileNo.setFloatingLabelText(field.fieldName);
                mobileNo.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
                // A stored number is written as code, dash, number. For "+91-12345" the split
                // gives "+91" and "12345": the code goes to the hidden text and the code field,
                // the number to the editor. Values without a dash or shorter than four characters
                // are skipped and the editor starts blank.
                if (field.controlValue != null && field.controlValue.size() > 0
                        && field.controlValue.get(0).contains("-") && field.controlValue.get(0).length()>=4) {
                    String[] ArrOfValues = field.controlValue.get(0).split("-");
                    tv_.setText(ArrOfValues[0]);
                    mobileNo.setText(ArrOfValues[1]);
                    // Moves the picker to the country for the numeric form of the stored code
                    // returned by TextUtil.getNumericString, so localeCountry can follow a stored
                    // number's country.
                    ccp.setCountryForPhoneCode(Integer.parseInt(TextUtil.getNumericString(ArrOfValues[0])));
                    if(field.shortName.equalsIgnoreCase("spouse_mobile_no")){
                        spouseCountryCode= ArrOfValues[0];
                    }else {
                        countryCode= ArrOfValues[0];
                    }
                }
                mobileNo.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                mobileNo.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                mobileNo.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                mobileNo.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8F);
                mobileNo.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8F);
                mobileNo.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                mobileNo.setFloatingLabelTextSize(floatingLabelSize);
                // Number-only keyboard. The typed text is checked by PhoneUtil in validate and
                // sent without the country code, which travels in its own parameter.
                mobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                mobileNo.setTypeface(tv_font_holder.getTypeface());
                mobileNo.setAccentTypeface(tv_font_holder.getTypeface());
                mobileNo.setSingleLine();
                // validate and submitFeedback find the editor by short code, not by its tag. The
                // tag appends the row index, so mobile_no on row 2 is tagged mobile_no2.
                textFieldList.put(field.shortName, mobileNo);

                phoneView.addView(ccp);
                phoneView.addView(tv_);
                phoneView.addView(mobileNo);
                llFormHolder.addView(phoneView);
            } else if (field.controlType.equalsIgnoreCase("Textfield")) {
                TextView titletv = new TextView(this);
                LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llparam.setMargins(0, 20, 0, 0);
                titletv.setLayoutParams(llparam);
                // require equal to "1" marks a field as required; only then is the caption parsed
                // as HTML with the star snippet.
                if (field.require.equalsIgnoreCase("1")) {
                    titletv.setText(Html.fromHtml(field.fieldName + requiredStar));
                } else {
                    titletv.setText(field.fieldName);
                }
                titletv.setTextSize(labelSize);
                titletv.setTextColor(JfColors.get("order_placed_title_fg_color"));
                titletv.setAlpha(0.8F);
                llFormHolder.addView(titletv);

                final MaterialEditText textField = new MaterialEditText(this);
                LinearLayout.LayoutParams lltvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textField.setLayoutParams(lltvparams);
                textField.setTextSize(textSize);
                textField.setFloatingLabelText(field.fieldName);
                textField.setPaddings(10, 0, 0, 0);
                textField.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                textField.setFloatingLabelTextSize(floatingLabelSize);
                textField.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                textField.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                textField.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                textField.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8F);
                textField.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8F);
                textField.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                textField.setAccentTypeface(tv_font_holder.getTypeface());
                textField.setTypeface(tv_font_holder.getTypeface());
                textField.setSingleLine();
                // Text sources are applied in order, so the first control value, when present,
                // replaces value.
                if (field.value != null && !field.value.isEmpty()) {
                    textField.setText(field.value);
                }
                // validation_options of number or mobile_number gives a numeric keyboard. Any
                // other value, email_send_mail included, gives plain text.
                if (field.validationOptions != null && (field.validationOptions.equalsIgnoreCase("number") || field.validationOptions.equalsIgnoreCase("mobile_number"))) {
                    textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    textField.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                textField.setTag(field.shortName + i);
                if (field.controlValue != null && field.controlValue.size() > 0) {
                    textField.setText(field.controlValue.get(0));
                }
                // A row tied to a button group is shown only when that group's current selection
                // equals condition_option, ignoring case. When hidden it is marked inactive and
                // not required, so validate and submitFeedback skip it. The check runs once, here,
                // and only against groups already in tbgList; when the group is not found the row
                // stays visible.
                if (field.condition_shortcode != null && !field.condition_shortcode.isEmpty() && field.condition_option != null && !field.condition_option.isEmpty()) {
                    if (tbgList.containsKey(field.condition_shortcode)) {
                        if (!tbgList.get(field.condition_shortcode).getSelectedItem().equalsIgnoreCase(field.condition_option)) {
                            textField.setVisibility(View.GONE);
                            field.isActive = false;
                            field.require = "0";
                        }
                    }
                }
                textFieldList.put(field.shortName, textField);
                llFormHolder.addView(textField);
            } else if (field.controlType.equalsIgnoreCase("Country")) {
                // With no cached countries the whole Country row is left out, so no country
                // spinner exists and selectedCountryId keeps its previous value.
                if (SingletonClass.getinstance().countries != null && SingletonClass.getinstance().countries.size() != 0) {
                    final TextView tv_country = new TextView(this);
                    LinearLayout.LayoutParams llCountry = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (field.require.equalsIgnoreCase("1")) {
                        tv_country.setText(Html.fromHtml(field.fieldName + requiredStar));
                    } else {
                        tv_country.setText(field.fieldName);
                    }
                    llCountry.setMargins(0, 20, 0, 0);
                    tv_country.setTextSize(labelSize);
                    tv_country.setTextAppearance(this, R.style.form_label);
                    tv_country.setLayoutParams(llCountry);
                    tv_country.setTextColor(JfColors.get("login_register_fg_color"));
                    tv_country.setAlpha(0.8F);
                    llFormHolder.addView(tv_country);

                    etShippingCountry = new CustomSearchableSpinner(this);
                    // Spinner positions match the SingletonClass countries indexes one to one,
                    // which the listener relies on when it maps a position back to an id.
                    spList = new ArrayList<>();
                    if (SingletonClass.getinstance().countries != null) {
                        for (int j = 0; j < SingletonClass.getinstance().countries.size(); j++) {
                            spList.add("" + SingletonClass.getinstance().countries.get(j).name);
                        }
                    }
                    dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spList);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    LinearLayout.LayoutParams countryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                    countryParams.setMargins(0, 10, 0, 0);
                    etShippingCountry.setTitle(getString(R.string.select_country));
                    etShippingCountry.setLayoutParams(countryParams);
                    etShippingCountry.setBackground(DrawableUtil.init().createDropDownDrawable(this,
                            JfColors.get("login_register_bg_color"),JfColors.get("login_register_fg_color"),
                            JfColors.get("login_register_fg_color")));
                    etShippingCountry.setAdapter(dataAdapter);
                    etShippingCountry.setTag(field.shortName + i);
                    // Starts from the index held in indiaIndexInCountryList. A stored control
                    // value replaces selectedCountryId and moves the index to the matching entry.
                    // If no entry matches, the default index stays while selectedCountryId keeps
                    // the unmatched value until the listener runs.
                    int spIndex=SingletonClass.getinstance().indiaIndexInCountryList;
                    selectedCountryId= SingletonClass.getinstance().countries.get(spIndex).id;
                    if (field.controlValue != null && field.controlValue.size() > 0) {
                        selectedCountryId= field.controlValue.get(0);
                        for(int c=0;c<SingletonClass.getinstance().countries.size();c++){
                            if(SingletonClass.getinstance().countries.get(c).id.equalsIgnoreCase(selectedCountryId)){
                                spIndex=c;
                                break;
                            }
                        }
                    }
                    // The spinner reports its initial selection through onItemSelected once laid
                    // out. That callback starts the state fetch without any user action.
                    etShippingCountry.setSelection(spIndex);
                    etShippingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The first child is the view showing the current selection. It can be
                            // null before layout, hence the check.
                            if ((TextView) parent.getChildAt(0) != null) {
                                ((TextView) parent.getChildAt(0)).setTextColor(JfColors.get("login_register_fg_color"));
                            }
                            // Every country selection reloads the state list. The state spinner's
                            // own selection then reloads the cities.
                            selectedCountryId=SingletonClass.getinstance().countries.get(position).id;
                            fetchStates(selectedCountryId);
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    llFormHolder.addView(etShippingCountry);
                }
            } else if (field.controlType.equalsIgnoreCase("State")) {
                TextView tv_State = new TextView(this);
                LinearLayout.LayoutParams llState = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llState.setMargins(0, 20, 0, 0);
                tv_State.setTextSize(labelSize);
                tv_State.setTextAppearance(this, R.style.form_label);
                if (field.require.equalsIgnoreCase("1")) {
                    tv_State.setText(Html.fromHtml(field.fieldName + requiredStar));
                } else {
                    tv_State.setText(field.fieldName);
                }
                tv_State.setLayoutParams(llState);
                tv_State.setTextColor(JfColors.get("login_register_fg_color"));
                tv_State.setAlpha(0.8F);
                llFormHolder.addView(tv_State);

                // Left without an adapter here; fetchStates fills it once a country is selected.
                etShippingState = new CustomSearchableSpinner(this);

                LinearLayout.LayoutParams stateparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                stateparams.setMargins(0, 10, 0, 0);
                etShippingState.setTitle(getString(R.string.select_state));
                etShippingState.setLayoutParams(stateparams);
                etShippingState.setBackground(DrawableUtil.init().createDropDownDrawable(this,
                        JfColors.get("login_register_bg_color"),JfColors.get("login_register_fg_color"),
                        JfColors.get("login_register_fg_color")));
                etShippingState.setTag(field.shortName + i);
                etShippingState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if ((TextView) parent.getChildAt(0) != null) {
                            ((TextView) parent.getChildAt(0)).setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // SingletonClass states holds the "Select" placeholder at index 0 followed
                        // by the server's states. Position 0 therefore yields id "0", which is
                        // stored and used to fetch cities like any other id. The size check covers
                        // a spinner whose adapter is out of step with the list.
                        if (SingletonClass.getinstance().states != null) {
                            if (SingletonClass.getinstance().states.size() > position) {
                                selectedStateId=SingletonClass.getinstance().states.get(position).id;
                                fetchCities(selectedStateId);
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                llFormHolder.addView(etShippingState);
            } else if (field.controlType.equalsIgnoreCase("City")) {
                TextView tv_city = new TextView(this);
                LinearLayout.LayoutParams llCity = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llCity.setMargins(0, 20, 0, 0);
                tv_city.setTextSize(labelSize);
                tv_city.setTextAppearance(this, R.style.form_label);
                if (field.require.equalsIgnoreCase("1")) {
                    tv_city.setText(Html.fromHtml(field.fieldName + requiredStar));
                } else {
                    tv_city.setText(field.fieldName);
                }
                tv_city.setLayoutParams(llCity);
                tv_city.setTextColor(JfColors.get("login_register_fg_color"));
                tv_city.setAlpha(0.8F);
                llFormHolder.addView(tv_city);

                // Like the state spinner, it has no adapter until fetchCities fills it.
                etShippingCity = new CustomSearchableSpinner(this);

                LinearLayout.LayoutParams cityparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                cityparams.setMargins(0, 10, 0, 0);
                etShippingCity.setTitle(getString(R.string.select_city));
                etShippingCity.setLayoutParams(cityparams);
                etShippingCity.setBackground(DrawableUtil.init().createDropDownDrawable(this,
                        JfColors.get("login_register_bg_color"),JfColors.get("login_register_fg_color"),
                        JfColors.get("login_register_fg_color")));
                etShippingCity.setTag(field.shortName + i);
                etShippingCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if ((TextView) parent.getChildAt(0) != null) {
                            ((TextView) parent.getChildAt(0)).setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // Picking the placeholder at position 0 stores id "0". The city id is only
                        // stored; no further request follows.
                        if (SingletonClass.getinstance().cities != null) {
                            if (SingletonClass.getinstance().cities.size() > position) {
                                selectedCityId=SingletonClass.getinstance().cities.get(position).id;
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                llFormHolder.addView(etShippingCity);
            } else if (field.controlType.equalsIgnoreCase("Dropdown")) {
                // The catalogue_selection_based_on setting chooses the widget: button or
                // buttonflow builds a JfTBG button group stored in tbgList, anything else a
                // Spinner stored in dropDownList. validate reads the same setting again to pick
                // which check applies.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") ||
                        SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")
                ) {
                    TextView tv_dropdown = new TextView(this);
                    tv_dropdown.setText(field.fieldName);
                    tv_dropdown.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    tv_dropdown.setAlpha(0.8F);
                    tv_dropdown.setPadding(0, 20, 0, 15);
                    llFormHolder.addView(tv_dropdown);

                    // Later non-empty sources win: the first control value, then default_select,
                    // then value. With control values Gold and Silver, default_select empty and
                    // value Silver, Silver is selected.
                    String selectd = "";
                    if (field.controlValue != null && field.controlValue.size() > 0) {
                        selectd = field.controlValue.get(0);
                    }
                    if (field.default_select != null && !field.default_select.isEmpty()) {
                        selectd = field.default_select;
                    }
                    if (field.value != null && !field.value.isEmpty()) {
                        selectd = field.value;
                    }

                    // The group shows each control value as a button. Its selection is read later
                    // through getSelectedItem, or through getSelectedItemList when it is
                    // multi-select.
                    JfTBG button = JfTBG.with(this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(field.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(selectd)
                            .setColors(JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color"))
                            .setSelectListener(new JfTBG.ItemListener() {
                                // Selections are not acted on here. Their only effect is what
                                // validate and submitFeedback read afterwards, so conditional
                                // Textfield rows do not react to them.
                                @Override
                                public void onItemClick(String selectedItem, int index) {
                                }
                            });
                    View buttonView = button.createView();
                    llFormHolder.addView(buttonView);
                    tbgList.put(field.shortName, button);
                } else {
                    TextView tv_dropdown = new TextView(this);
                    LinearLayout.LayoutParams llfName = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llfName.setMargins(0, 20, 0, 0);
                    tv_dropdown.setTextSize(labelSize);
                    tv_dropdown.setTextAppearance(this, R.style.form_label);
                    tv_dropdown.setText(field.fieldName);
                    tv_dropdown.setLayoutParams(llfName);
                    tv_dropdown.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    tv_dropdown.setAlpha(0.8F);
                    llFormHolder.addView(tv_dropdown);

                    Spinner dropDownSpinner = new Spinner(this);
                    // The adapter shows field.controlValue as given. The Spinner starts on its
                    // first item, which is what gets sent if the user changes nothing.
                    ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, field.controlValue);
                    LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                    spParams.setMargins(0, 10, 0, 0);
                    dropDownSpinner.setLayoutParams(spParams);
                    dropDownSpinner.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"),
                            JfColors.get("order_placed_title_fg_color"), JfColors.get("order_placed_title_fg_color")));
                    dropDownSpinner.setAdapter(yearAdapter);
                    dropDownSpinner.setTag(field.shortName + i);
                    dropDownList.put(field.shortName, dropDownSpinner);
                    llFormHolder.addView(dropDownSpinner);
                }
            } else if (field.controlType.equalsIgnoreCase("TextArea")) {
                TextView tv_textArea = new TextView(this);
                LinearLayout.LayoutParams llfName = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llfName.setMargins(0, 20, 0, 0);
                tv_textArea.setLayoutParams(llfName);
                if (field.require.equalsIgnoreCase("1")) {
                    tv_textArea.setText(Html.fromHtml(field.fieldName + requiredStar));
                } else {
                    tv_textArea.setText(field.fieldName);
                }
                tv_textArea.setTextSize(labelSize);
                tv_textArea.setTextColor(JfColors.get("order_placed_title_fg_color"));
                tv_textArea.setAlpha(0.8F);
                llFormHolder.addView(tv_textArea);

                final MaterialEditText textField = new MaterialEditText(this);
                LinearLayout.LayoutParams taParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textField.setLayoutParams(taParams);
                // A 90dp minimum height, start gravity and a full border replace the underline
                // used by the single-line fields.
                textField.setMinHeight(ViewUtil.init().getPixelsInDP(this, 90));
                textField.setTextSize(textSize);
                textField.setFloatingLabelText(field.fieldName);
                textField.setTag(field.shortName + i);
                textField.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                textField.setFloatingLabelTextSize(floatingLabelSize);
                textField.setPaddings(10, 0, 0, 0);
                textField.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8F);
                textField.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                textField.setHideUnderline(true);
                textField.setBackground(DrawableUtil.init().makeFullBorder(this, JfColors.get("matrix_fsv_textfield_border_color"), JfColors.get("matrix_fsv_textfield_bg_color"), ViewUtil.init().getPixelsInDP(this, 2), ViewUtil.init().getPixelsInDP(this, 1)));
                textField.setAccentTypeface(tv_font_holder.getTypeface());
                textField.setTypeface(tv_font_holder.getTypeface());
                textField.setGravity(Gravity.START);
                // The first control value, when present, becomes the starting text.
                if (field.controlValue != null && field.controlValue.size() > 0) {
                    textField.setText(field.controlValue.get(0));
                }
                textAreaList.put(field.shortName, textField);
                llFormHolder.addView(textField);
            } else if (field.controlType.equalsIgnoreCase("Label")) {
                TextView labelview = new TextView(this);
                LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llparam.setMargins(0, 20, 0, 0);
                labelview.setLayoutParams(llparam);
                // Read-only row showing name, a colon and the first control value, such as "Code:
                // A12". It registers in no map, so nothing from it is validated or sent.
                labelview.setText(field.fieldName + ": " + field.controlValue.get(0));
                labelview.setTextSize(textSize);
                labelview.setTextColor(JfColors.get("order_placed_title_fg_color"));
                llFormHolder.addView(labelview);
            }  else if (field.controlType.equalsIgnoreCase("Datepicker")) {
                TextView tv_datepicker = new TextView(this);
                LinearLayout.LayoutParams llfName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llfName.setMargins(0, 20, 0, 0);
                tv_datepicker.setText(field.fieldName);
                tv_datepicker.setTextSize(labelSize);
                tv_datepicker.setLayoutParams(llfName);
                tv_datepicker.setTextColor(JfColors.get("order_placed_title_fg_color"));
                tv_datepicker.setAlpha(0.8F);
                llFormHolder.addView(tv_datepicker);

                final TextView myTextView = new TextView(this);
                LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                bParams.setMargins(0, 10, 0, 0);
                myTextView.setLayoutParams(bParams);
                // The placeholder starts with "Select ", which validate treats as nothing chosen
                // and submitFeedback sends as an empty string. A first control value replaces it.
                myTextView.setText("Select " + field.fieldName);
                myTextView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                myTextView.setGravity(Gravity.CENTER_VERTICAL);
                myTextView.setTextSize(textSize);
                myTextView.setTag(field.shortName + i);
                myTextView.setSingleLine();
                myTextView.setBackgroundResource(R.drawable.form_field_border);
                myTextView.setPadding(25, 0, 25, 0);
                if (field.controlValue != null && field.controlValue.size() > 0) {
                    myTextView.setText(field.controlValue.get(0));
                }
                myTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog always opens on today's date, not on the date already shown.
                        final Calendar cal = Calendar.getInstance();
                        int mYear = cal.get(Calendar.YEAR);
                        int mMonth = cal.get(Calendar.MONTH);
                        int mDay = cal.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog dpd = new DatePickerDialog(AddClientVendorActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1. Parts are not
                                // zero-padded, so month index 2 with day 5 ends the text as
                                // "-3-5".
                                myTextView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                myTextView.setTextColor(getResources().getColor(R.color.black));
                            }
                        }, mYear, mMonth, mDay);

                        dpd.show();
                    }
                });
                dateViewList.put(field.shortName, myTextView);
                llFormHolder.addView(myTextView);
            }
        }

        // The button comes from the layout rather than the loop, so a rebuild only resets its
        // text, colours and listener.
        Button btn_submit = findViewById(R.id.btn_submit);
        if (mode != null) {
            if (mode.equalsIgnoreCase("update")) {
                btn_submit.setText("Update");
            }
        }
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.setBackgroundResource(R.drawable.button_background);
        // SRC_IN tints the background drawable with btn_primary_color while keeping its shape.
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent unless validate returns true. On failure validate either sets an
                // error on the failing field and focuses it, or shows a toast.
                if (validate()) {
                    submitFeedback();
                }

            }
        });
    }

    /**
     * Walks the active fields in form order and returns false at the first failed check. The
     * result is true only when no check fails and at least one field reaches the assignment at the
     * end of the loop body; a form whose active fields all leave through continue returns false,
     * so submitting does nothing.
     */
    private boolean validate() {
        boolean a=false;

        for (int i = 0; i < formFieldlist.size(); i++) {
            // Inactive fields, such as Textfield rows hidden by their condition, are never
            // checked.
            if(formFieldlist.get(i).isActive) {
                // A required phone must be non-empty and pass PhoneUtil.isValidTelephoneNumber for
                // localeCountry. An optional one is checked only when something was typed.
                if (formFieldlist.get(i).controlType.equalsIgnoreCase("Telephone")) {
                    String newMobText = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if (formFieldlist.get(i).require.equals("1")) {
                        if (newMobText == null || newMobText.equals("")) {
                            // The message is the please_enter string followed by the editor's
                            // hint, which was set to the field name.
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + textFieldList.get(formFieldlist.get(i).shortName).getHint().toString());
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (!PhoneUtil.isValidTelephoneNumber(newMobText,localeCountry)) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.enter_vaild_number));
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                } else {
                        // An empty optional phone moves on to the next field and so does not count
                        // towards a true result.
                        if (newMobText == null || newMobText.equals("")) {
                            continue;
                        }
                        if (!PhoneUtil.isValidTelephoneNumber(newMobText,localeCountry)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.enter_vaild_number));
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield")
                        && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                        if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email_send_mail")) {
                            String etMail = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                            if (etMail == null || etMail.equals("")) {
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter "+formFieldlist.get(i).fieldName);
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            } else if (!Patterns.EMAIL_ADDRESS.matcher(etMail).matches()) {
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            }
                        } else {
                            if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter "+formFieldlist.get(i).fieldName);
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            }
                        }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown")
                        && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                        if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") ||
                                SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                            // A group that was never registered passes this check.
                            if (tbgList.get(formFieldlist.get(i).shortName) != null && tbgList.containsKey(formFieldlist.get(i).shortName)) {
                                if (tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                                    Toast.makeText(this, "Please select " +formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                                    return false;
                                }
                            }
                        } else {
                            continue;
                        }
                }else if(formFieldlist.get(i).controlType.equalsIgnoreCase("Datepicker")
                        && formFieldlist.get(i).require.equalsIgnoreCase("1")){
                        TextView dtPicker = dateViewList.get(formFieldlist.get(i).shortName);
                        if (dtPicker == null || dtPicker.getText().toString().isEmpty()
                                || dtPicker.getText().toString().startsWith("Select ")) {
                            Toast.makeText(this, "Please select " +formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                            return false;
                        }
                }

                else if(formFieldlist.get(i).controlType.equalsIgnoreCase("Textarea")
                        && formFieldlist.get(i).require.equalsIgnoreCase("1")){
                        // A required Textarea whose editor was never registered fails without any
                        // message.
                        if (textAreaList.get(formFieldlist.get(i).shortName) == null) {
                            return false;
                        }
                        if (textAreaList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                            textAreaList.get(formFieldlist.get(i).shortName).setError("Please enter the field");
                            textAreaList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                } else if (!formFieldlist.get(i).require.equalsIgnoreCase("0")) {
                    continue;
                }
                // Reached by a Telephone field that passed its checks, or by a required Textfield,
                // button-mode Dropdown, Datepicker or Textarea that passed. Also reached by any
                // field whose require is "0".
                a = true;
            }
        }


        return a;
    }

    /**
     * Builds the save request from the active fields only, so hidden conditional rows send
     * nothing.
     */
    private void submitFeedback() {
        ArrayList<String> shortNames = new ArrayList<>();
        for (int u = 0; u < formFieldlist.size(); u++) {
            FormFields obj = formFieldlist.get(u);
            if (obj.isActive) {
                shortNames.add(obj.shortName);
            }
        }
        // Fixed parameters go in first. A form field whose short code equals one of these keys,
        // such as mode, would replace it when the loop below puts its value.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        String url="";
        // Client saves send the main and spouse codes as mobile_country_code and
        // spouse_country_code; vendor saves send only countryCode, as country_code.
        if (fromcome.equals("client")) {
            params.put("mobile_country_code", countryCode);
            params.put("spouse_country_code", spouseCountryCode);
            if (mode.equalsIgnoreCase("update")) {
                params.put("mode", "edit");
                params.put("client_master_id", itemId);
            }
            url=net.Server+net.Folder+SingletonClass.getinstance().settings.get("append_kam_path_folder")+"/set_client_master_data";
        }else if(fromcome.equals("vendor")){
            params.put("country_code", countryCode);
            if (mode.equalsIgnoreCase("update")) {
                params.put("mode", "edit");
                params.put("vendor_id", itemId);
            }
            url=net.Server+net.Folder+SingletonClass.getinstance().settings.get("append_kam_path_folder")+"/set_vendor_data";
        }
        // Each short code takes its value from the first map that holds it, in this order: text
        // fields, spinners, button groups, text areas, dates. Names not in any map fall to the
        // location ids, and a name matching none of these, like a Label row's, sends nothing.
        for (int i = 0; i < shortNames.size(); i++) {
            if (textFieldList.containsKey(shortNames.get(i))) {
                params.put(shortNames.get(i), textFieldList.get(shortNames.get(i)).getText().toString());
            } else if (dropDownList.containsKey(shortNames.get(i))) {
                params.put(shortNames.get(i), dropDownList.get(shortNames.get(i)).getSelectedItem().toString());
            } else if (tbgList.containsKey(shortNames.get(i))) {
                // Multi-select groups send their choices joined by commas, so Gold and Silver give
                // "Gold,Silver"; an empty or null list leaves the key out. Single-select groups
                // send the selected item.
                if (tbgList.get(shortNames.get(i)).isMultiSelect()) {
                    ArrayList<String> selectedItemList = tbgList.get(shortNames.get(i)).getSelectedItemList();
                    if (selectedItemList != null) {
                        if (selectedItemList.size() > 0) {
                            String ItemString = TextUtils.join(",", selectedItemList);
                            params.put(shortNames.get(i), ItemString);
                        }
                    }
                } else {
                    params.put(shortNames.get(i), tbgList.get(shortNames.get(i)).getSelectedItem());
                }
            } else if (textAreaList.containsKey(shortNames.get(i))) {
                params.put(shortNames.get(i), textAreaList.get(shortNames.get(i)).getText().toString());
            }else if (dateViewList.containsKey(shortNames.get(i))) {
                String dateText = dateViewList.get(shortNames.get(i)).getText().toString();
                // A date still showing the placeholder is sent as an empty string.
                params.put(shortNames.get(i), dateText.startsWith("Select ") ? "" : dateText);
            } else if (shortNames.get(i).equalsIgnoreCase("country_id")) {
                params.put(shortNames.get(i), selectedCountryId);
            } else if (shortNames.get(i).equalsIgnoreCase("state_id")) {
                params.put(shortNames.get(i), selectedStateId);
            } else if (shortNames.get(i).equalsIgnoreCase("city_id")) {
                params.put(shortNames.get(i), selectedCityId);
            }
        }

        JfServer.request(this, url, params,"AddClientVendorActivity",
                "set_client_master_data/set_vendor_data",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                        }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String msgStatus = "0", message = "0";
                            // The response must be a JSON object. ack and msg are read only when
                            // ack is present; otherwise the status stays "0" and the error path
                            // runs.
                            if (jsonObj.has("ack")) {
                                msgStatus = jsonObj.getString("ack");
                                message = jsonObj.getString("msg");
                            }
                            if (msgStatus.equals("1")) {
                                // With sendResultBack the screen closes only when the expected
                                // details object is present; a success response without it leaves
                                // the screen open with no message.
                                if(sendResultBack){
                                    if(fromcome.equals("client")){
                                        if(jsonObj.has("client_details")){
                                            JSONObject clientObj=jsonObj.getJSONObject("client_details");
                                            KamOrderDetail.ClientDetails cd=new KamOrderDetail.ClientDetails();
                                            cd.setId(clientObj.getString("id"));
                                            cd.setCompanyName(clientObj.getString("company_name"));
                                            cd.setMobileNo(clientObj.getString("mobile_no"));
                                            cd.setCountryCode(clientObj.getString("mobile_country_code"));
                                            cd.setEmailId(clientObj.getString("official_email_id"));
                                            Intent i=new Intent();
                                            i.putExtra("clientDetailObj",cd);
                                            // -1 is the value of Activity.RESULT_OK; the details
                                            // object travels under the clientDetailObj extra.
                                            setResult(-1,i);
                                            finish();
                                        }
                                    }else if(jsonObj.has("karigar_details")){
                                            JSONObject vendorObj=jsonObj.getJSONObject("karigar_details");
                                            KamOrderDetail.VendorDetails vd=new KamOrderDetail.VendorDetails();
                                            vd.setId(vendorObj.getString("id"));
                                            vd.setVendorCode(vendorObj.getString("vendor_code"));
                                            vd.setVendorCompanyName(vendorObj.getString("vendor_company_name"));
                                            vd.setVendorName(vendorObj.getString("vendor_name"));
                                            vd.setCountryCode(vendorObj.getString("country_code"));
                                            vd.setVendorMobileNo(vendorObj.getString("vendor_mobile_no"));
                                            vd.setVendorEmailId(vendorObj.getString("vendor_email_id"));
                                            Intent i=new Intent();
                                            i.putExtra("vendorDetailObj",vd);
                                            setResult(-1,i);
                                            finish();
                                    }
                                }else {
                                        // Without sendResultBack the save is signalled through a
                                        // flag in SingletonClass, kamClientAddedOrUpdated for
                                        // clients and kamVendorAddedOrUpdated for anything else;
                                        // then the server's msg is shown and the screen closes.
                                        if(fromcome.equals("client")){
                                            SingletonClass.getinstance().kamClientAddedOrUpdated= true;
                                        }else {
                                            SingletonClass.getinstance().kamVendorAddedOrUpdated= true;
                                        }
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            } else {
                                if (jsonObj.has("error")) {
                                    String error = jsonObj.getString("error");
                                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Loads the states of one country into SingletonClass states and the state spinner, then
     * reselects selectedStateId. The parameter shadows the field of the same name; called from the
     * country listener, both hold the same id.
     */
    private void fetchStates(String selectedCountryId) {
        String url = net.Server + net.Folder + "UserRegistration/get_loc_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("table", "states");
        params.put("company_code", Constants.getCompanyCode());
        params.put("id", selectedCountryId);
        JfServer.request(this, url, params, false, "RegistrationActivity","fetchState",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() { }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray responce = new JSONArray(response);
                            // An empty array changes nothing, so the previous country's states and
                            // adapter stay in place.
                            if (responce.length() > 0) {
                                JSONObject secObject;
                                LocationHelper.State state;
                                LocationHelper.State state1;

                                SingletonClass.getinstance().states = new ArrayList<>();
                                for (int i = 0; i < responce.length(); i++) {
                                    // On the first server item a "Select" placeholder with id "0"
                                    // is added ahead of it, so server item k lands at index k+1.
                                    // For states 12 A and 15 B the list becomes Select "0", A
                                    // "12", B "15", and spinner position 2 maps to id "15".
                                    if (i == 0) {
                                        state = new LocationHelper.State();
                                        state.id = "0";
                                        state.name = "Select";
                                        SingletonClass.getinstance().states.add(state);

                                        JSONObject jsonObj = responce.getJSONObject(i);
                                        state1 = new LocationHelper.State();
                                        state1.id = jsonObj.getString("id");
                                        state1.name = jsonObj.getString("name");
                                        SingletonClass.getinstance().states.add(state1);
                                    } else {
                                        secObject = responce.getJSONObject(i);
                                        state = new LocationHelper.State();
                                        state.id = secObject.getString("id");
                                        state.name = secObject.getString("name");
                                        SingletonClass.getinstance().states.add(state);
                                    }

                                }

                                // Spinner labels are built from the same list in the same order,
                                // keeping positions and ids aligned.
                                spList = new ArrayList<>();
                                for (int j = 0; j < SingletonClass.getinstance().states.size(); j++) {
                                    spList.add("" + SingletonClass.getinstance().states.get(j).name);
                                }
                                dataAdapter = new ArrayAdapter<>(AddClientVendorActivity.this, android.R.layout.simple_spinner_item, spList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                if (etShippingState != null) {
                                    etShippingState.setAdapter(dataAdapter);
                                }
                                // Reselection runs only for a real stored id, neither empty nor
                                // "0". With selectedStateId "15" from the example above the
                                // spinner moves to position 2; an id not in the list leaves
                                // position 0, the placeholder. The new selection reaches the state
                                // listener, which stores the id again and loads cities.
                                int spIndex2=0;
                                if(selectedStateId!=null && !selectedStateId.equals("") && !selectedStateId.equals("0")) {
                                    for (int c = 0; c < SingletonClass.getinstance().states.size(); c++) {
                                        if (SingletonClass.getinstance().states.get(c).id.equalsIgnoreCase(selectedStateId)) {
                                            spIndex2 = c;
                                            break;
                                        }
                                    }
                                    etShippingState.setSelection(spIndex2);
                                }
                            }
                        } catch (JSONException e) { e.printStackTrace(); }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On failure the state list and spinner are left as they were.
                        JfToast.makeText(AddClientVendorActivity.this,"Sever Problem", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Same pattern as fetchStates, for cities keyed by a state id; the parameter shadows the field
     * of the same name.
     */
    private void fetchCities(String selectedStateId) {
        String url = net.Server + net.Folder + "UserRegistration/get_loc_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("table", "cities");
        params.put("company_code", Constants.getCompanyCode());
        params.put("id", selectedStateId);
        JfServer.request(this, url, params, false, "RegistrationActivity","fetchCity",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() { }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray resp = new JSONArray(response);
                            if (resp.length() > 0) {

                                JSONObject jsonObj;
                                // Here the "Select" placeholder with id "0" is added before the
                                // loop, with the same effect: server item k sits at index k+1 and
                                // spinner positions match list indexes.
                                SingletonClass.getinstance().cities = new ArrayList<>();
                                LocationHelper.City city = new LocationHelper.City();
                                city.id = "0";
                                city.name = "Select";
                                SingletonClass.getinstance().cities.add(city);
                                for (int i = 0; i < resp.length(); i++) {
                                    jsonObj = resp.getJSONObject(i);
                                        city = new LocationHelper.City();
                                        city.id = jsonObj.getString("id");
                                        city.name = jsonObj.getString("name");
                                        SingletonClass.getinstance().cities.add(city);
                                }

                                spList = new ArrayList<>();
                                for (int j = 0; j < SingletonClass.getinstance().cities.size(); j++) {
                                    spList.add("" + SingletonClass.getinstance().cities.get(j).name);
                                }
                                dataAdapter = new ArrayAdapter<>(AddClientVendorActivity.this, android.R.layout.simple_spinner_item, spList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                if (etShippingCity != null) {
                                    etShippingCity.setAdapter(dataAdapter);
                                }
                                // Reselects selectedCityId, which comes from the field list or an
                                // earlier city pick. An id not in the list leaves the placeholder
                                // selected.
                                int spIndex2=0;
                                if(selectedCityId!=null && !selectedCityId.equals("") && !selectedCityId.equals("0")) {
                                    for (int c = 0; c < SingletonClass.getinstance().cities.size(); c++) {
                                        if (SingletonClass.getinstance().cities.get(c).id.equalsIgnoreCase(selectedCityId)) {
                                            spIndex2 = c;
                                            break;
                                        }
                                    }
                                    etShippingCity.setSelection(spIndex2);
                                }
                            }
                        } catch (JSONException e) { e.printStackTrace(); }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        JfToast.makeText(AddClientVendorActivity.this,"Sever Problem", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Sets the enabled state on the view and, when it is a ViewGroup, recursively on every
     * descendant, depth first.
     */
    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;
            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

}
