/*
 * Builds a form for adding or editing one order field of a KAM category from field definitions the
 * server sends, then posts the entered values back. onCreate reads the mode and category id from
 * the intent and sets the title, and getForm then fetches the definitions as a JSON array into
 * formFieldlist. createForm turns each definition into views by control type and registers every
 * input in a map keyed by the field's short code. On submit, validate walks the active fields in
 * order and stops at the first failure, and submitOrderFields reads each active key from the first
 * map that holds it and posts the values, finishing with RESULT_OK when the server acknowledges.
 * Mode "1" means edit: the field id goes with both requests and the button reads UPDATE.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxDropDownHolder;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxHolder;
import com.evravan.jewelflowpro.common.models.FinalizedTextFieldWithDropDownHolder;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderFieldActivity extends AppCompatActivity {

    /**
     * Size passed to the one-argument TextView.setTextSize, which reads it as sp, for entered
     * text, Label rows and date views; labelSize below is used the same way for field labels.
     */
    private final int textSize = 16;
    private final int labelSize = 14;
    /**
     * Edit texts by short code for Telephone, Textfield and TagInput fields. Both validate and
     * submitOrderFields look here first, so a short code held here is read from this map even if
     * another map also holds it.
     */
    private final HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    /** The keys of the Telephone fields, sent with the dial code. */
    private final HashSet<String> telephoneKeys = new HashSet<>();
    /**
     * Password edit texts by short code. submitOrderFields reads a key from here only when it is
     * in none of the text field, spinner, button group or text area maps.
     */
    private final HashMap<String, MaterialEditText> passwordFieldList = new HashMap<>();
    /**
     * Spinners by short code, built only when dropdown selection is not button based. The value
     * submitted is the selected item's string.
     */
    private final HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * Intent extra holding the mode: "1" selects edit, any other value selects add.
     */
    public static final String EXTRA_MODE               = "com.evravan.jewelflowpro.feature_kam.category.mode";
    public static final String EXTRA_CATEGORY_ID               = "com.evravan.jewelflowpro.feature_kam.category.category.id";
    public static final String EXTRA_FIELD_ID               = "com.evravan.jewelflowpro.feature_kam.category.category.field.id";
    /**
     * Picker of the most recently built Telephone row; the country change listener and the initial
     * dial code both read this field.
     */
    private CountryCodePicker ccp;
    private NetworkCommunication net;
    private LinearLayout llContainer;
    /**
     * All three default to "0". onCreate replaces mode and categoryId from the intent, and fieldId
     * is read from the intent only in edit mode, by getForm and again by submitOrderFields.
     */
    private String mode = "0",categoryId="0",fieldId = "0";
    /**
     * Field definitions in server order. The index of each entry is also appended to its view tag,
     * so short code "qty" at index 3 gets the tag "qty3".
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * Rebuilt empty by each createForm call, keyed by control kind plus index, e.g. "Textfield3"
     * or "Dropdown5".
     */
    private HashMap<String, Object> tags;
    /**
     * keys is rebuilt on each submit from the active short codes. controlValue is a scratch
     * reference while parsing; every field gets its own new list, so no two fields share one.
     */
    private ArrayList<String> keys, controlValue;
    /**
     * requiredStar is an HTML fragment appended to the label of required fields and rendered
     * through Html.fromHtml as a red asterisk. countryCode holds "+" plus the dial code from the
     * picker, or the bare code when it comes from a saved value.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>",countryCode;
    /**
     * Label views by short code for Textfield, TextArea and TagInput fields.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    /**
     * Button groups by short code, built for dropdowns when selection is button based. Textfield
     * conditions, validate and submitOrderFields read their selection.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Multi-line edit texts by short code for TextArea fields.
     */
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Date views by short code. Their text stays "Select " plus the field name until a date is
     * picked, and both validate and submitOrderFields rely on that text.
     */
    private HashMap<String, TextView> textviewList = new HashMap<>();
    /**
     * Tag values of the unit_of_measurement TagInput field. They are sent joined for that key.
     */
    private ArrayList<String> quantityList = new ArrayList<>();
    /**
     * Tag values of each TagInput field by short code. They are required to be non-empty for
     * required TagInput fields.
     */
    private HashMap<String, ArrayList<String>> quantityListMap = new HashMap<>();
    /**
     * Holders for quantity_with_unit fields, read only by validate.
     */
    private HashMap<String, FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList = new HashMap<>();
    /**
     * Name code of the picker's country, taken when the Telephone row is built and updated on
     * every country change.
     */
    private String localeCountry = "";
    /**
     * Holders for RangeTextfield and RangeDropdown fields by short code, read only by validate,
     * which skips a field that has no holder.
     */
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxDropDownHolder> dropDownRangList = new HashMap<>();
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    private int floatingLabelSize = 37;
    /**
     * Layout view used only as the source of the typeface applied to every generated edit text, so
     * the built form matches the layout's font.
     */
    private TextView tv_font_holder;

    /**
     * Sets up the screen and starts the fetch. createForm runs only after the fetch succeeds, so
     * no field views or maps are filled before that, and the submit button is wired there too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_field);
        // Supplies the Server and Folder parts of both request URLs.
        net = new NetworkCommunication(this);
        tv_font_holder = findViewById(R.id.tv_font_holder);

        llContainer = findViewById(R.id.ll_container);

        // Both values come from the launching intent; categoryId is sent only with the submit, not
        // with the fetch.
        if (getIntent() != null) {
            mode = getIntent().getStringExtra(EXTRA_MODE);
            categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        }
        // Mode "1" gives the Edit title; any other mode gives Add.
        if (mode.equalsIgnoreCase("1")){
            new JfToolbar().setUp(this,null,"Edit Field");

        }else {
            new JfToolbar().setUp(this,null,"Add Field");}

        getForm();

    }

    /**
     * Fetches the field definitions and builds the form from them. Only the company code is sent
     * in add mode; edit mode adds mode=edit and the field id. On success the array is parsed into
     * formFieldlist and createForm runs; if parsing throws, a toast is shown and createForm is not
     * called.
     */
    private void getForm() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("company_code", Constants.getCompanyCode());
        if (mode.equalsIgnoreCase("1")){
            // The edit mode id is read here and kept in fieldId.
            fieldId = getIntent().getStringExtra(EXTRA_FIELD_ID);
            params.put("mode","edit");
            params.put("kam_category_fields_id",fieldId);
        }

        // The URL joins the server, the folder, the append_kam_path_folder setting and the
        // endpoint name, the same pattern the submit uses.
        String url = net.Server + net.Folder +
                SingletonClass.getinstance().settings.get(
                        "append_kam_path_folder") +
                "/fetch_fields_kam2_category_order_fields";

            JfServer.request(AddOrderFieldActivity.this, url, params, "AddOrderFieldActivity", "fetch_fields_kam2_category_order_fields", new JfServer.onJfSResponse() {
                @Override
                public void onSuccess(String response) {
                    try {

                        // The response must be a top-level JSON array of objects. Each object
                        // needs field_name, short_code, visible, required_field, control_type,
                        // control_value, validation_options and position, and a missing one throws
                        // JSONException, which ends the parse with a toast.
                        JSONArray data = new JSONArray(response);
                        // Emptied before parsing so a repeated fetch does not append to the old
                        // definitions.
                        formFieldlist.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject field = data.getJSONObject(i);

                            FormFields item = new FormFields();
                            item.fieldName = field.getString("field_name");
                            item.shortName = field.getString("short_code");
                            item.visible = field.getString("visible");
                            item.require = field.getString("required_field");
                            item.controlType = field.getString("control_type");

                            // control_value may be an array or a single value. An array such as
                            // ["S","M"] becomes two entries, while a single value such as "g,kg"
                            // becomes one entry "g,kg", so a field whose value is not an array
                            // always has exactly one control value.
                            if (field.get("control_value") instanceof JSONArray) {
                                JSONArray arr = field.getJSONArray("control_value");
                                controlValue = new ArrayList<>();
                                for (int j = 0; j < arr.length(); j++) {
                                    String val = arr.getString(j);
                                    controlValue.add(val);
                                }
                            } else {
                                controlValue = new ArrayList<>();
                                controlValue.add(field.getString("control_value"));
                            }
                            item.controlValue = controlValue;
                            item.validationOptions = field.getString("validation_options");
                            item.position = field.getString("position");
                            // default_value is optional. An empty array "[]" is stored as an empty
                            // value; anything else is kept as text and later prefills Textfield
                            // and TextArea fields and selects the button of a button-based
                            // dropdown.
                            if (field.has("default_value")) {

                                if (field.getString("default_value").equalsIgnoreCase("[]")) {
                                    item.value = "";
                                } else {
                                    item.value = field.getString("default_value");
                                }

                            }
                            formFieldlist.add(item);
                        }
                        // Builds the views only after every entry has parsed, so a partly parsed
                        // list never reaches createForm.
                        createForm();

                    } catch (JSONException e) {
                        Toast.makeText(AddOrderFieldActivity.this, "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {

                }

                @Override
                public void onRequestStart() {

                }


            });

    }


    /**
     * Sets the enabled state on the view and then recursively on every descendant, depth first, so
     * a view group such as the country picker has all its inner views follow the same state.
     */
    public void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);

        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;

            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                enableDisableView(group.getChildAt(idx), enabled );
            }
        }
    }

    /**
     * Clears the container and the tag map, then appends views for each definition in list order,
     * choosing the branch by control type without regard to case; a type matching no branch adds
     * nothing. After the loop it styles and wires the layout's submit button.
     */
    private void createForm(){
        llContainer.removeAllViews();
        tags = new HashMap<>();

        for (int i = 0; i < formFieldlist.size(); i++) {
            final FormFields model = formFieldlist.get(i);
            // Telephone: a horizontal row of the country picker, a hidden dial code text and a
            // numeric edit text.
            if (model.controlType.equalsIgnoreCase("Telephone")) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                final TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(Color.BLACK);
                textView.setPadding(0,6,0,0);
                textView.setTextSize(18);
                // The dial code text is hidden but still kept in step with the picker and with a
                // saved value.
                textView.setVisibility(View.GONE);

                LayoutInflater inflater = getLayoutInflater();
                // The picker is inflated without a parent and then added to this row; each
                // Telephone field replaces the ccp field, so the listener and countryCode refer to
                // the last one built.
                View convertView = inflater.inflate(R.layout.country_code_layout, null, false);
                ccp = convertView.findViewById(R.id.ccp);
                ccp.setPadding(0,6,0,0);
                LinearLayout.LayoutParams ccpparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ccpparams.topMargin = ViewUtil.init().getPixelsInDP(this,4);
                ccp.setLayoutParams(ccpparams);
                // India is the default country code, and auto-detection is enabled, so the picker
                // may move to another country before the code below is read.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("order_placed_title_fg_color"));
                // Initial country name code, before any user change.
                localeCountry = ccp.getSelectedCountryNameCode();
                enableDisableView(ccp,true);

                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        // Keeps countryCode and the hidden text in the "+91" form whenever the
                        // user picks another country.
                        countryCode = "+" + ccp.getSelectedCountryCode();
                        localeCountry = ccp.getSelectedCountryNameCode();
                        for (int j = 0; j < formFieldlist.size(); j++) {
                            textView.setText(countryCode);
                        }
                    }
                });
                ccp.setFlagSize(40);

                textView.setText("+" + ccp.getSelectedCountryCode());
                // Initial dial code from the picker; a saved value below replaces it with a bare
                // code.
                countryCode =  "+" + ccp.getSelectedCountryCode();

                MaterialEditText textfield = new MaterialEditText(this);
                // Weight 8 lets the number field take the remaining width beside the picker and
                // the code text.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,8);
                params.setMargins(10, 0, 0, 0);
                textfield.setLayoutParams(params);
                textfield.setTextSize(textSize);
                textfield.setPaddings(10, 0, 0, 15);
                textfield.setHint(model.fieldName);
                // Tag is the short code plus the list index.
                textfield.setTag(model.shortName + i);
                textfield.setFloatingLabelText(model.fieldName);
                textfield.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);

                if (model.controlValue != null) {
                    if (model.controlValue.size() > 0) {
                        // The first control value is read as "code-number". For example,
                        // "91-9876543210" shows 91 as the code, puts 9876543210 in the field and
                        // moves the picker to the country with dial code 91. A value without a
                        // number after "-" is not applied, and a non-numeric code throws here.
                        String[] data = model.controlValue.get(0).split("-");
                        if (data.length > 1) {
                            textView.setText(data[0]);
                            textfield.setText(data[1]);
                            ccp.setCountryForPhoneCode(Integer.parseInt(data[0]));
                            // Stored without "+", e.g. "91"; submitOrderFields strips "+" either
                            // way, so both forms send "91-" plus the number.
                            countryCode = data[0];
                        }
                    }
                }

                textfield.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                textfield.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                textfield.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setFloatingLabelTextSize(floatingLabelSize);
                // Numeric keyboard for the number part only; the dial code comes from the picker.
                textfield.setInputType(InputType.TYPE_CLASS_NUMBER);
                textfield.setTypeface(tv_font_holder.getTypeface());
                textfield.setAccentTypeface(tv_font_holder.getTypeface());
                textfield.setSingleLine();
                tags.put("Textfield" + i, textfield.getTag());
                textFieldList.put(model.shortName, textfield);
                // Marks this key so the submit sends the number with its dial code.
                telephoneKeys.add(model.shortName);

                // Row order: picker, hidden dial code, number.
                linearLayout.addView(ccp);
                linearLayout.addView(textView);
                linearLayout.addView(textfield);

                llContainer.addView(linearLayout);

            } else if (model.controlType.equalsIgnoreCase("Password")) {

                // Weight sum 10 splits the row into 8.5 for the password field and 1.5 for the
                // show/hide toggle.
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setWeightSum(10f);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                final MaterialEditText textfield = new MaterialEditText(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,8.5f);
                textfield.setLayoutParams(params);
                textfield.setTextSize(textSize);
                textfield.setPaddings(10, 0, 0, 15);
                textfield.setTag(model.shortName + i);
                textfield.setFloatingLabelText(model.fieldName);
                textfield.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
                textfield.setFloatingLabelTextSize(floatingLabelSize);
                textfield.setTypeface(tv_font_holder.getTypeface());
                textfield.setAccentTypeface(tv_font_holder.getTypeface());
                textfield.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                textfield.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                textfield.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                textfield.setSingleLine();
                tags.put("Textfield" + i, textfield.getTag());
                // With the register_password_style setting "mpin" the field takes a masked
                // four-digit numeric entry and an M-PIN hint, "confirm M-PIN" when the short code
                // contains "confirm"; any other style gives masked text with the field name as
                // hint.
                if (SingletonClass.getinstance().settings.get("register_password_style").
                        equalsIgnoreCase("mpin")){
                    if (model.shortName.contains("confirm")){
                        textfield.setHint("confirm M-PIN");
                    }else {
                        textfield.setHint("M-PIN");
                    }

                    // LengthFilter(4) is the only input filter set on the field and limits entry
                    // to four characters.
                    textfield.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    textfield.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

                }else {
                    textfield.setHint(model.fieldName);
                    textfield.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                // Reapplied after setInputType because Android may switch the typeface when a
                // password variation is set.
                textfield.setTypeface(tv_font_holder.getTypeface());
                // Registered for submit only; validate has no Password branch.
                passwordFieldList.put(model.shortName, textfield);

                final TextView textview = new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,1.5f));
                textview.setText("show");
                textview.setTextAppearance(this,R.style.bold_label);
                textview.setGravity(Gravity.CENTER);
                textview.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle's own text is the state: "show" reveals by setting plain
                        // number or text input, and "hide" masks again. The style setting is read
                        // on each tap to pick number or text.
                        if (textview.getText().toString().equalsIgnoreCase("show")){
                            textview.setText("hide");
                            if (SingletonClass.getinstance().settings.get("register_password_style").
                                    equalsIgnoreCase("mpin")){
                                textfield.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else {
                                textfield.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                        }else {
                            textview.setText("show");
                            if (SingletonClass.getinstance().settings.get("register_password_style").
                                    equalsIgnoreCase("mpin")){
                                textfield.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            }else {
                                textfield.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }

                        }
                        // Typeface reapplied after every input type change, for the same reason as
                        // when the field was built.
                        textfield.setTypeface(tv_font_holder.getTypeface());
                    }
                });
                linearLayout.addView(textfield);
                linearLayout.addView(textview);
                llContainer.addView(linearLayout);
            }
             else if (model.controlType.equalsIgnoreCase("Textfield")) {

                TextView txtLabel = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 0);
                txtLabel.setLayoutParams(params);
                if (model.require.equalsIgnoreCase("1")) {
                    txtLabel.setText(Html.fromHtml(model.fieldName + requiredStar));
                } else {
                    txtLabel.setText(model.fieldName);
                }
                txtLabel.setTextSize(labelSize);
                txtLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                txtLabel.setAlpha(0.8f);
                llContainer.addView(txtLabel);
                labelList.put(model.shortName, txtLabel);

                MaterialEditText myEditText = new MaterialEditText(this);
                LinearLayout.LayoutParams editparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                myEditText.setLayoutParams(editparams);
                myEditText.setTextSize(textSize);

                myEditText.setFloatingLabelText(model.fieldName);
                myEditText.setPaddings(10, 0, 0, 0);
                // The floating label is turned off because the separate label view above already
                // names the field.
                myEditText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                myEditText.setFloatingLabelTextSize(floatingLabelSize);
                myEditText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                myEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                myEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setAccentTypeface(tv_font_holder.getTypeface());
                myEditText.setTypeface(tv_font_holder.getTypeface());
                myEditText.setSingleLine();
                // The default value is set first, and the first control value is set after it, so
                // the control value replaces the default whenever control_value has any entry.
                if (model.value != null && !model.value.isEmpty()) {
                    myEditText.setText(model.value);
                }
                if (model.validationOptions != null) {

                    // "number" and "mobile_number" get a numeric keyboard; any other option gives
                    // a text keyboard.
                    if (model.validationOptions.equalsIgnoreCase("number") ||model.validationOptions.equalsIgnoreCase("mobile_number")) {
                        myEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        myEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                } else {

                    myEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                myEditText.setTag(model.shortName + i);
                if (model.controlValue != null) {
                    if (model.controlValue.size() > 0) {
                        myEditText.setText(model.controlValue.get(0));
                    }
                }

                // A field with a condition short code and option is hidden when the button group
                // of that code has a different selection. The lookup happens while building, so
                // only groups built earlier in the list are found, and it is decided only here. A
                // hidden field is marked inactive and not required, so validate and
                // submitOrderFields skip it.
                if (model.condition_shortcode != null && !model.condition_shortcode.isEmpty() &&
                        model.condition_option != null && !model.condition_option.isEmpty()) {
                    if (tbgList.containsKey(model.condition_shortcode)) {
                        if (!tbgList.get(model.condition_shortcode).getSelectedItem().equalsIgnoreCase(model.condition_option)) {

                            myEditText.setVisibility(View.GONE);

                            model.isActive = false;
                            model.require = "0";
                        }
                    }
                }
                // Unlike the other branches, this stores the edit text itself rather than its tag.
                tags.put("Textfield" + i, myEditText);
                textFieldList.put(model.shortName, myEditText);

                llContainer.addView(myEditText);
            }  else if (model.controlType.equalsIgnoreCase("Dropdown")) {

                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button")
                        || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {

                    TextView fieldLabel = new TextView(this);
                    fieldLabel.setText(model.fieldName);
                    fieldLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    fieldLabel.setAlpha(0.8f);
                    fieldLabel.setPadding(0, 20, 0, 15);
                    // The button-based label shows the red star for required fields; the spinner
                    // label below never does.
                    if (model.require.equalsIgnoreCase("1")) {
                        fieldLabel.setText(Html.fromHtml(model.fieldName + requiredStar));
                    } else {
                        fieldLabel.setText(model.fieldName);
                    }
                    llContainer.addView(fieldLabel);

                    // The later non-empty source wins: first control value, then default_select,
                    // then value. For example, controls ["S","M","L"] with default_select "M" and
                    // value "L" select "L"; with an empty value they select "M".
                    String selectedItem = "";

                    if (model.controlValue != null && model.controlValue.size() > 0) {
                        selectedItem = model.controlValue.get(0);

                    }
                    if (model.default_select != null && !model.default_select.isEmpty()) {
                        selectedItem = model.default_select;

                    }
                    if (model.value != null && !model.value.isEmpty()) {
                        selectedItem = model.value;

                    }
                    // Horizontal row of one button per control value, with the chosen item preset;
                    // the colour pairs are for unselected and selected states.
                    JfTBG jfTBG = JfTBG.with(AddOrderFieldActivity.this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(model.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(selectedItem)
                            .setColors(
                                    JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color"))
                            .setSelectListener(new JfTBG.ItemListener() {
                                @Override
                                public void onItemClick(String value, int index) {

                                }
                            });

                    llContainer.addView(jfTBG.createView());
                    // Registered so later Textfield conditions, validate and submit can read the
                    // selection.
                    tbgList.put(model.shortName, jfTBG);


                }else {


                    // Spinner branch: label without a star, then a spinner 40 dp high over the
                    // control values.
                    TextView txtLabel = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 20, 0, 0);
                    txtLabel.setTextSize(labelSize);
                    txtLabel.setTextAppearance(this,R.style.form_label);
                    txtLabel.setText(model.fieldName);
                    txtLabel.setLayoutParams(params);
                    txtLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    txtLabel.setAlpha(0.8f);
                    llContainer.addView(txtLabel);

                    Spinner spinnerValue = new Spinner(this);
                    // The adapter is built over the field's own control value list, and a Spinner
                    // selects the first entry by default, so that entry is sent unless the user
                    // picks another.
                    ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, model.controlValue);
                    LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this,40));
                    spinnerParams.setMargins(0, 10, 0, 0);
                    spinnerValue.setLayoutParams(spinnerParams);
                    spinnerValue.setBackground(DrawableUtil.init().createDropDownDrawable(this,JfColors.get("login_register_bg_color"),JfColors.get("order_placed_title_fg_color"),JfColors.get("order_placed_title_fg_color")));
                    spinnerValue.setAdapter(adapter);

                    spinnerValue.setTag(model.shortName + i);

                    tags.put("Dropdown" + i, spinnerValue.getTag());
                    dropDownList.put(model.shortName, spinnerValue);

                    llContainer.addView(spinnerValue);
                }


            } else if (model.controlType.equalsIgnoreCase("TextArea")) {
                TextView txtTextArea = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 0);
                txtTextArea.setLayoutParams(params);
                if (model.require.equalsIgnoreCase("1")) {
                    txtTextArea.setText(Html.fromHtml(model.fieldName + requiredStar));
                } else {
                    txtTextArea.setText(model.fieldName);
                }
                txtTextArea.setTextSize(labelSize);
                txtTextArea.setTextColor(JfColors.get("order_placed_title_fg_color"));
                txtTextArea.setAlpha(0.8f);
                llContainer.addView(txtTextArea);
                labelList.put(model.shortName, txtTextArea);


                MaterialEditText areaEditText = new MaterialEditText(this);
                LinearLayout.LayoutParams editparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                areaEditText.setLayoutParams(editparams);
                // Minimum height of 90 dp and start gravity make it read as a text area; the
                // underline is hidden because the border drawable replaces it.
                areaEditText.setMinHeight(ViewUtil.init().getPixelsInDP(this,90));
                areaEditText.setTextSize(textSize);
                areaEditText.setFloatingLabelText(model.fieldName);
                areaEditText.setTag(model.shortName + i);
                areaEditText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                areaEditText.setFloatingLabelTextSize(floatingLabelSize);
                areaEditText.setPaddings(10, 0, 0, 0);
                areaEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                areaEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                areaEditText.setHideUnderline(true);
                areaEditText.setBackground(DrawableUtil.
                        init().makeFullBorder(this,
                        JfColors.get("matrix_fsv_textfield_border_color"),
                        JfColors.get("matrix_fsv_textfield_bg_color"),
                        ViewUtil.init().getPixelsInDP(this,2),
                        ViewUtil.init().getPixelsInDP(this,1)));
                areaEditText.setAccentTypeface(tv_font_holder.getTypeface());
                areaEditText.setTypeface(tv_font_holder.getTypeface());
                areaEditText.setGravity(Gravity.START);
                if (model.value != null && !model.value.isEmpty()) {
                    areaEditText.setText(model.value);
                }
                // As with Textfield, the first control value replaces any default value.
                if (model.controlValue != null && model.controlValue.size() > 0) {
                    areaEditText.setText(model.controlValue.get(0));
                }
                tags.put("TextArea" + i, areaEditText.getTag());

                textAreaList.put(model.shortName, areaEditText);
                llContainer.addView(areaEditText);

            }  else if (model.controlType.equalsIgnoreCase("Label")) {
                TextView txtLabel = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 0);
                txtLabel.setLayoutParams(params);
                txtLabel.setText(model.fieldName + ": " + model.controlValue.get(0));
                txtLabel.setTextSize(textSize);
                txtLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                llContainer.addView(txtLabel);

            }  else if (model.controlType.equalsIgnoreCase("Datepicker")) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams labelparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelparams.setMargins(0, 20, 0, 0);
                textView.setText(model.fieldName);
                textView.setTextSize(labelSize);
                textView.setLayoutParams(labelparams);
                textView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                textView.setAlpha(0.8f);
                llContainer.addView(textView);

                final TextView myTextView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this,40));
                params.setMargins(0, 10, 0, 0);
                myTextView.setLayoutParams(params);
                myTextView.setText("Select " + model.fieldName);
                myTextView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                myTextView.setGravity(Gravity.CENTER_VERTICAL);
                myTextView.setTextSize(textSize);
                myTextView.setTag(model.shortName + i);
                myTextView.setSingleLine();
                myTextView.setBackgroundResource(R.drawable.form_field_border);
                myTextView.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, myTextView.getTag());

                myTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog always opens on the current date, not on a date already
                        // picked.
                        Calendar mcurrentDate = Calendar.getInstance();
                        int mYear = mcurrentDate.get(Calendar.YEAR);
                        int mMonth = mcurrentDate.get(Calendar.MONTH);
                        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog mDatePicker = new DatePickerDialog(AddOrderFieldActivity.this, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                                // DatePicker months start at 0, hence the +1, and parts are not
                                // zero-padded: month index 2 and day 5 give text ending "-3-5".
                                myTextView.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
                                myTextView.setTextColor(AddOrderFieldActivity.this.getResources().getColor(R.color.black));
                            }
                        }, mYear, mMonth, mDay);
                        mDatePicker.show();
                    }
                });
                // Registered so validate and submit can tell a picked date from the "Select "
                // placeholder.
                textviewList.put(model.shortName, myTextView);
                llContainer.addView(myTextView);
            }  else if (model.controlType.equalsIgnoreCase("TagInput")) {
                TextView txtLabel = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 0);
                txtLabel.setLayoutParams(params);
                if (model.require.equalsIgnoreCase("1")) {
                    txtLabel.setText(Html.fromHtml(model.fieldName + requiredStar));
                } else {
                    txtLabel.setText(model.fieldName);
                }
                txtLabel.setTextSize(labelSize);

                txtLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                txtLabel.setAlpha(0.8f);
                llContainer.addView(txtLabel);
                labelList.put(model.shortName, txtLabel);

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setWeightSum(10f);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                final MaterialEditText myEditText = new MaterialEditText(this);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,8.5f);
                myEditText.setLayoutParams(params1);
                myEditText.setTextSize(textSize);
                myEditText.setPaddings(10, 0, 0, 15);
                myEditText.setTag(model.shortName + i);
                myEditText.setTypeface(tv_font_holder.getTypeface());
                myEditText.setAccentTypeface(tv_font_holder.getTypeface());
                myEditText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                myEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                myEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                myEditText.setSingleLine();
                myEditText.setTypeface(tv_font_holder.getTypeface());

                final TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
                textView.setText("ADD");
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setTextAppearance(this,R.style.bold_label);
                textView.setGravity(Gravity.CENTER);

                linearLayout.addView(myEditText);
                linearLayout.addView(textView);

                // The edit text is registered by short code so submit finds the key in
                // textFieldList, where it sends the tag list instead of the edit text.
                textFieldList.put(model.shortName,myEditText);
                llContainer.addView(linearLayout);

                // The first control value is split on commas to seed the tags, e.g. "g,kg,ct"
                // gives three tags. Each TagInput field keeps its own list, and the
                // unit_of_measurement field's list becomes quantityList.
                final ArrayList<String> fieldQuantityList = new ArrayList<>();
                quantityListMap.put(model.shortName, fieldQuantityList);
                if (model.shortName.equalsIgnoreCase("unit_of_measurement")) {
                    quantityList = fieldQuantityList;
                }
                if (model.controlValue.size() > 0) {
                    String[] data = model.controlValue.get(0).split(",");
                    ArrayList<String> quantity = new ArrayList<>(Arrays.asList(data));
                    fieldQuantityList.addAll(quantity);
                }
                final RecyclerView recyclerView = new RecyclerView(this);

                RecyclerView.LayoutParams rvParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(rvParams);
                rvParams.setMargins(0, 0, 0 , 500);

                // A one-span grid set to horizontal lays the tags out as a single row that scrolls
                // sideways.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter shares fieldQuantityList, so the add and delete handlers below
                // change the list it shows and then notify it.
                QuantityAdapter adapter = new QuantityAdapter(fieldQuantityList);
                recyclerView.setAdapter(adapter);

                llContainer.addView(recyclerView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds only when the trimmed text is non-empty but stores the untrimmed
                        // text, e.g. " kg " is kept with its spaces, which submit later removes;
                        // the edit text is cleared after each add.
                        if(!TextUtils.isEmpty(myEditText.getText().toString().trim())) {
                            fieldQuantityList.add(myEditText.getText().toString());
                            adapter.notifyItemInserted(fieldQuantityList.size() - 1);
                            myEditText.setText("");
                        }
                    } });
                adapter.setDeleteItemListener(new QuantityAdapter.ItemDeleteListener() {
                    @Override
                    public void deleteItem(int position) {
                        // Removes by the position the adapter reports and notifies only that
                        // removal.
                        fieldQuantityList.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                });
            }
        }
        // The submit button comes from the layout, so each createForm call restyles it and
        // replaces its listener.
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btnSubmit.setBackgroundResource(R.drawable.button_background);
        // SRC_IN tints the button background shape with the primary colour.
        btnSubmit.getBackground().setColorFilter(
                JfColors.get("btn_primary_color"),
                PorterDuff.Mode.SRC_IN);
        // Edit mode relabels the button; add mode keeps the layout's text.
        if (mode.equalsIgnoreCase("1")){ btnSubmit.setText("UPDATE");}
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits only when validate passes. The loader shown here is hidden in both the
                // success and error callbacks of the request.
                if (validate()) {
                    JfLoader.getInstance().showLoader(AddOrderFieldActivity.this);
                    submitOrderFields();
                }
            }
        });

    }

    /**
     * Collects the short codes of active fields in form order, builds the request from the fixed
     * parameters and one value per key, and posts it. A successful acknowledgement closes the
     * screen with RESULT_OK; any other outcome leaves it open with a message.
     */
    private void submitOrderFields() {

        keys = new ArrayList<>();

        for (int i = 0; i < formFieldlist.size(); i++) {
            FormFields field = formFieldlist.get(i);
            // Inactive fields, such as Textfields hidden by a condition, send no parameter at all.
            if (field.isActive) {
                keys.add(field.shortName);

            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("company_code", Constants.getCompanyCode());
        // Each request carries company, user and category; edit mode also sends the field id.
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("category_id", categoryId);
        if (mode.equalsIgnoreCase("1")){
            fieldId = getIntent().getStringExtra(EXTRA_FIELD_ID);
            params.put("kam_category_fields_id",fieldId);
        }

        String url = net.Server + net.Folder +
                SingletonClass.getinstance().settings.get("append_kam_path_folder")
                + "/set_kam2_category_order_fields_data";
        // A key is sent from the first map that holds it: text field, then spinner, then button
        // group, then text area, then password field, then date view. A date not yet picked adds
        // no parameter.
        for (int i = 0; i < keys.size(); i++) {
            if (textFieldList.containsKey(keys.get(i))) {
                // This key and every TagInput key send the field's tag list instead of the edit
                // text. List.toString gives "[g, kg, ct]", and stripping brackets and spaces gives
                // "g,kg,ct". Spaces inside a tag are removed too, so "per piece" is sent as
                // "perpiece".
                if (keys.get(i).equalsIgnoreCase("unit_of_measurement") || quantityListMap.containsKey(keys.get(i))){
                   String values = (quantityListMap.containsKey(keys.get(i)) ? quantityListMap.get(keys.get(i)) : quantityList).toString().replace("[","")
                            .replace("]","").replace(" ","");
                    params.put(keys.get(i), values);
                }else {
                    String value = textFieldList.get(keys.get(i)).getText().toString();
                    // A Telephone number goes with its dial code, as "91-9876543210", the form its saved
                    // value is read back in.
                    params.put(keys.get(i), telephoneKeys.contains(keys.get(i)) && !value.isEmpty()
                            ? countryCode.replace("+", "") + "-" + value : value);
                }

            } else if (dropDownList.containsKey(keys.get(i))) {
                // A spinner sends the string of its selected item.
                params.put(keys.get(i), dropDownList.get(keys.get(i)).getSelectedItem().toString());
            } else if (tbgList.containsKey(keys.get(i))) {
                // A multi-select group sends its items joined with commas, e.g. ["S","M"] gives
                // "S,M", and sends nothing when none is selected; a single-select group sends its
                // selected item.
                if (tbgList.get(keys.get(i)).isMultiSelect()) {
                    ArrayList<String> selectedList = tbgList.get(keys.get(i)).getSelectedItemList();
                    if (selectedList != null && selectedList.size() > 0) {
                        String string = TextUtils.join(",", selectedList);
                        params.put(keys.get(i), string);
                    }
                } else {
                    params.put(keys.get(i), tbgList.get(keys.get(i)).getSelectedItem());
                }
            } else if (textAreaList.containsKey(keys.get(i))) {
                // Text area and password text are sent as typed.
                params.put(keys.get(i), textAreaList.get(keys.get(i)).getText().toString());
            } else if (passwordFieldList.containsKey(keys.get(i))) {
                params.put(keys.get(i), passwordFieldList.get(keys.get(i)).getText().toString());
            } else if (textviewList.containsKey(keys.get(i))) {
                String date = textviewList.get(keys.get(i)).getText().toString();
                // Checks the "Select " prefix rather than the full placeholder, so any text
                // starting that way is treated as not picked.
                if (!date.startsWith("Select ")) {
                    params.put(keys.get(i), date);
                }
            }

        }

        // The response must be a JSON object. With "ack" equal to "1" the "msg" text is toasted,
        // RESULT_OK is set and the screen closes; otherwise an "error" text is shown if present,
        // else a generic server message.
        JfServer.request(AddOrderFieldActivity.this, url, params, false, "AddClientVendorActivity", "set_kam2_category_order_fields_data", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                JfLoader.getInstance().hideLoader(AddOrderFieldActivity.this);
                try {
                    JSONObject result = new JSONObject(response);
                    // Both default to "0", so a response without "ack" takes the error path; one
                    // with "ack" but no "msg" throws and shows the generic error toast.
                    String acknowledgement = "0", message = "0";
                    if (result.has("ack")) {
                        acknowledgement = result.getString("ack");
                        message = result.getString("msg");
                    }
                    if (acknowledgement.equals("1")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        finish();
                    } else if (result.has("error")) {
                        String error = result.getString("error");
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException exp) {
                    Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                    exp.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Only the loader is hidden, so the form keeps its values and can be submitted
                // again.
                JfLoader.getInstance().hideLoader(AddOrderFieldActivity.this);
            }

            @Override
            public void onRequestStart() {

            }
        });

    }

    /**
     * Checks the active fields in list order and returns false at the first failure, after putting
     * an error on the field and focusing it, or after a toast. Which check runs is chosen by an
     * else-if chain over control type, required flag and validation option.
     */
    private boolean validate() {
        boolean status = false;
        for (int i = 0; i < formFieldlist.size(); i++) {
            if (formFieldlist.get(i).isActive) {
                status = true;
                // Required Textfield: "email_send_mail" needs a non-empty value matching the
                // Android email pattern, "mobile_number" needs exactly ten digits, and any other
                // option only needs a non-empty value.
                if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email_send_mail")) {
                        String email = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if (email == null || email.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }  else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                        String mobile = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if (mobile == null || mobile.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (isValidTelephoneNumber(mobile)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    } else if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email")) {
                    String email = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if (email != null && !email.equals("")) {
                        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                    String telephone = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if (telephone != null && !telephone.equals("")) {
                        // "9876543210" passes, while "98765 43210" or "+919876543210" fails
                        // because every character must be a digit.
                        if (isValidTelephoneNumber(telephone)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("quantity_with_unit") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // This form builds no holder for a quantity_with_unit field, so, as with the
                    // range fields, one without a holder is not checked.
                    if (textFieldWithDropDownList.get(formFieldlist.get(i).shortName) != null
                            && textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.getText().toString().isEmpty()) {
                        textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.requestFocus();
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {

                    // When selection is not button based, required dropdowns are Spinners and are
                    // not checked here. They still count as active fields for the true result.
                    if (!SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button")
                            && !SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                        continue;
                    }

                    if (tbgList.get(formFieldlist.get(i).shortName) != null) {
                        if (tbgList.containsKey(formFieldlist.get(i).shortName)) {
                            if (tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                                Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                                return false;
                            }
                        }
                    }

                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeTextfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    FinalizedMinMaxHolder holder = textFieldRangList.get(formFieldlist.get(i).shortName);
                    if (holder != null && !holder.hasValidRange()) {
                        if (holder.etFrom == null || holder.etFrom.getText().toString().trim().equalsIgnoreCase("")) {
                            holder.etFrom.setError("Please enter From " + formFieldlist.get(i).fieldName);
                            holder.etFrom.requestFocus();
                        }
                        if (holder.etTo == null ||
                                holder.etTo.getText().toString().trim().equalsIgnoreCase("")) {
                            holder.etTo.setError("Please enter To " + formFieldlist.get(i).fieldName);
                            holder.etTo.requestFocus();
                        }
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeDropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    FinalizedMinMaxDropDownHolder holder = dropDownRangList.get(formFieldlist.get(i).shortName);
                    if (holder != null && !holder.hasValidRange()) {
                        if (holder.spMin == null || holder.spMin.getSelectedItem().equals("From")) {
                            Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName + " From value", Toast.LENGTH_LONG).show();
                        } else if (holder.spMax == null || holder.spMax.getSelectedItem().equals("To")) {
                            Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName + " To value", Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Datepicker")&& formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    TextView etDate = textviewList.get(formFieldlist.get(i).shortName);
                    // A missing, empty or not yet picked date fails validation.
                    if (etDate == null || etDate.getText().toString().isEmpty() || etDate.getText().toString().equals("Select " + formFieldlist.get(i).fieldName)) {
                        Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                        return false;
                    }
                }  else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textarea") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    if (textAreaList.get(formFieldlist.get(i).shortName) == null) {
                        return false;
                    } else if (textAreaList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                        textAreaList.get(formFieldlist.get(i).shortName).setError("Please enter the field");
                        textAreaList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("TagInput")&& formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // Checks this field's own tag list.
                    if (quantityListMap.get(formFieldlist.get(i).shortName).size() == 0) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                }else if (!formFieldlist.get(i).require.equalsIgnoreCase("0")) {
                    continue;
                }
                // Reached only by an active field that passed its branch or has require "0".
                // validate() returns true when at least one active field exists and none fails.
                // With no active fields it returns false and nothing is submitted.
                status = true;
            }
        }


        return status;
    }

    // Returns true when the number is NOT exactly ten digits.
    private boolean isValidTelephoneNumber(String s) {
        // String.matches needs the whole string to be digits, so length and digit checks together
        // accept only exactly ten digits.
        if (s.matches("[0-9]+") && s.length() == 10) {
            return false;
        }
        return true;
    }

}
