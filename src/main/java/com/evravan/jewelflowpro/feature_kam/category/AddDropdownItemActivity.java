/*
 * Builds an add-or-edit form for one option of a category field from a field list the server
 * sends, then posts the entered values back. onCreate reads the mode and ids from the intent and
 * calls getForm. Its response fills formFieldlist and triggers createForm, which turns each entry
 * into widgets by control type and records them in per-type maps keyed by short name.
 * submitOrderFields later walks the active fields and reads each value from whichever map holds
 * its key. The submit button calls validate first and posts only when it returns true; an
 * acknowledged save finishes the activity with RESULT_OK.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class AddDropdownItemActivity extends AppCompatActivity {
    /**
     * Intent extra keys read in onCreate. A mode of "1" means edit, and any other value means add.
     * The option id is read only in edit mode, once in getForm and again in submitOrderFields.
     */
    public static final String EXTRA_CATEGORY_ID = "com.evravan.jewelflowpro.feature_kam.category.category.id";
    public static final String EXTRA_FIELD_ID = "com.evravan.jewelflowpro.feature_kam.category.field.id";
    public static final String EXTRA_OPTION_ID = "com.evravan.jewelflowpro.feature_kam.category.option.id";
    public static final String EXTRA_MODE = "com.evravan.jewelflowpro.feature_kam.category.mode";

    /**
     * Sizes passed to setTextSize, which a TextView reads as scaled pixels: 16 for inputs and date
     * views, 14 for field labels.
     */
    private final int textSize = 16;
    private final int labelSize = 14;
    /**
     * Holds the edit texts of Telephone, Textfield and TagInput fields by short name. A later
     * field with the same short name replaces the earlier entry. submitOrderFields checks this map
     * before all the others, so a key found here is never looked up in another map.
     */
    private final HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    /** The keys of the Telephone fields, sent with the dial code. */
    private final HashSet<String> telephoneKeys = new HashSet<>();
    /**
     * Password edit texts by short name. They are read at submit only when the key is not in any
     * map checked before this one.
     */
    private final HashMap<String, MaterialEditText> passwordFieldList = new HashMap<>();
    /**
     * Spinners built for Dropdown fields when the catalogue setting is neither "button" nor
     * "buttonflow".
     */
    private final HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * These start as "0" and are replaced from the intent extras in onCreate. The option id is
     * filled only in edit mode.
     */
    private String mode = "0";
    private String fieldId = "0";
    private String categoryId = "0";
    private String optionId = "0";
    /** The table whose field options this form edits. */
    protected String table = "kam_category_fields";
    private String localeCountry = "";
    /**
     * Passed to setFloatingLabelTextSize on every edit text the form builds.
     */
    private int floatingLabelSize = 37;
    /**
     * A view from the layout whose typeface is copied onto each generated edit text, so every
     * field uses the same font.
     */
    private TextView tv_font_holder;
    /**
     * A single picker reference and dial code are shared by the whole form. Each Telephone field
     * replaces them, so with several such fields the code sent for all of them comes from the last
     * picker built or changed.
     */
    private CountryCodePicker ccp;
    private String countryCode;
    /**
     * Supplies the Server and Folder parts of both request URLs, so it must exist before getForm
     * runs.
     */
    private NetworkCommunication net;
    /**
     * Every generated row is added here. createForm clears it first, so a rebuild never leaves
     * duplicate views.
     */
    private LinearLayout llContainer;
    /**
     * Field definitions in server order. createForm, validate and submitOrderFields all walk this
     * list, so its order is also the order of validation and of the error shown first.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * HTML snippet appended to a required field's name and rendered through Html.fromHtml, so the
     * label shows an asterisk after the name.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    /**
     * Labels of Textfield, TextArea and TagInput fields, by short name.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    /**
     * Button groups built for Dropdown fields in button mode. Textfields built later in the loop
     * read them to decide whether to hide, and validate and submit read their selection.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Every Datepicker view by short name, recorded when the view is built. dateViewList, by
     * contrast, gets an entry only once a date has been picked.
     */
    private HashMap<String, TextView> textviewList = new HashMap<>();
    /**
     * Tag items of the unit_of_measurement TagInput field. They are sent under that key.
     */
    private ArrayList<String> quantityList = new ArrayList<>();
    /**
     * Tag items of each TagInput field by short name, each sent under its own key.
     */
    private HashMap<String, ArrayList<String>> quantityListMap = new HashMap<>();
    private HashMap<String, FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxDropDownHolder> dropDownRangList = new HashMap<>();
    /**
     * Filled only in the date-set callback. Validate and submit both read this map, so a date that
     * was never picked is neither sent nor counted as filled.
     */
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    /**
     * Rebuilt on every submit with the short names of the active fields, in list order.
     */
    private ArrayList<String> keys;
    /**
     * Reset on each createForm. Keys are the control type plus the field index, such as
     * "Dropdown2". Values are view tags, except for Textfield entries, which hold the edit text
     * itself.
     */
    private HashMap<String, Object> tags;
    /**
     * Scratch list used while parsing. A new list is made for each field, so no two fields share
     * one list.
     */
    private ArrayList<String> controlValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must provide tv_font_holder, ll_container and btn_submit, because createForm
        // and the submit setup look them up by id.
        setContentView(R.layout.activity_add_dropdown_item);

        net = new NetworkCommunication(this);

        tv_font_holder = findViewById(R.id.tv_font_holder);
        llContainer = findViewById(R.id.ll_container);


        // Any of the three extras may be absent, in which case getStringExtra returns null for it.
        if (getIntent() != null) {
            mode = getIntent().getStringExtra(EXTRA_MODE);
            fieldId = getIntent().getStringExtra(EXTRA_FIELD_ID);
            categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        }

        // Mode "1" means edit and gets its own title; every other mode is treated as add.
        if (mode.equalsIgnoreCase("1")) {
            new JfToolbar().setUp((AppCompatActivity) this, null, "Edit Option");
        } else {
            new JfToolbar().setUp((AppCompatActivity) this, null, "Add Option");
        }

        // The request is asynchronous, so the form appears only after the response has been
        // parsed.
        getForm();
    }


    /**
     * Asks the server for the form's field definitions. In edit mode it adds mode, table and
     * option_id so the response can carry the stored option's values. The response is parsed into
     * formFieldlist and handed to createForm. A parse failure shows a toast and builds no form. A
     * failed request leaves the container empty, because onError takes no action.
     */
    private void getForm() {

        HashMap<String, String> hashMap = new HashMap<>();
        // Every request made by this activity carries the company code.
        hashMap.put("company_code", Constants.getCompanyCode());
        if (mode.equalsIgnoreCase("1")) {
            optionId = getIntent().getStringExtra(EXTRA_OPTION_ID);
            hashMap.put("mode", "edit");
            hashMap.put("table", table);
            hashMap.put("option_id", optionId);
        }
        // The URL is the server, the folder, a path segment taken from the settings, and then the
        // endpoint name.
        JfServer.request(this, net.Server + net.Folder +
                SingletonClass.getinstance().settings.get("append_kam_path_folder") +
                "/fetch_fields_kam2_fields_dropdown", hashMap,
                "AddDropdownItemActivity", "fetch_fields_kam2_fields_dropdown",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            // The result must be a top-level JSON array of field objects.
                            // getString throws JSONException for a missing key, so one incomplete
                            // field aborts the whole parse and nothing is built.
                            JSONArray jsonArray = new JSONArray(result);
                            // Clearing first keeps a repeated response from appending duplicate
                            // fields.
                            formFieldlist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                FormFields form = new FormFields();
                                form.fieldName = jsonObject.getString("field_name");
                                form.shortName = jsonObject.getString("short_code");
                                form.visible = jsonObject.getString("visible");
                                form.require = jsonObject.getString("required_field");
                                form.controlType = jsonObject.getString("control_type");

                                // control_value may be an array or a single value.
                                // ["Gold","Silver"] gives two entries, while the plain string
                                // "kg,gm" gives one entry that the TagInput branch later splits.
                                if (jsonObject.get("control_value") instanceof JSONArray) {
                                    JSONArray json = jsonObject.getJSONArray("control_value");
                                    controlValue = new ArrayList<>();
                                    for (int j = 0; j < json.length(); j++) {
                                        String text = json.getString(j);
                                        controlValue.add(text);
                                    }
                                } else {
                                    controlValue = new ArrayList<>();
                                    String cv = jsonObject.getString("control_value");
                                    controlValue.add(cv);
                                }
                                form.controlValue = controlValue;
                                form.validationOptions = jsonObject.getString("validation_options");
                                form.position = jsonObject.getString("position");
                                // default_value is optional. A JSON empty array comes back from
                                // getString as the text "[]" and is treated as no default. Any
                                // other value is kept as text.
                                if (jsonObject.has("default_value")) {
                                    if (jsonObject.getString("default_value").equalsIgnoreCase("[]"))
                                        form.value = "";
                                    else
                                        form.value = jsonObject.getString("default_value");
                                }
                                formFieldlist.add(form);
                            }
                            // The form is built only once the whole list has parsed.
                            createForm();
                        } catch (JSONException e) {
                            Toast.makeText(AddDropdownItemActivity.this, "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
    }

    /**
     * Rebuilds the form from formFieldlist: one branch per control type, matched
     * case-insensitively, then the submit button is styled and wired. A field of an unknown type
     * gets no view, but it stays in the list, so validate and submit still visit it. Each branch
     * records its views in the per-type maps that validate and submitOrderFields read later.
     */
    private void createForm() {

        llContainer.removeAllViews();
        // Reset here so the view references from an earlier build are dropped.
        tags = new HashMap<>();
        for (int i = 0; i < formFieldlist.size(); i++) {
            // Declared final because the date-set callback built below captures it.
            final FormFields fields = formFieldlist.get(i);
            if (fields.controlType.equalsIgnoreCase("Telephone")) {

                // A horizontal row holding the picker, the hidden code label and the number field.
                LinearLayout llPhoneNumber = new LinearLayout(this);
                llPhoneNumber.setGravity(Gravity.CENTER_VERTICAL);
                llPhoneNumber.setOrientation(LinearLayout.HORIZONTAL);

                final TextView tv_code = new TextView(this);
                tv_code.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                tv_code.setTextColor(Color.BLACK);
                tv_code.setPadding(0, 6, 0, 0);
                tv_code.setTextSize(18);
                // The code label is hidden, but the listener and stored values still update its
                // text.
                tv_code.setVisibility(View.GONE);

                View v = getLayoutInflater().inflate(R.layout.country_code_layout, null, false);
                ccp = v.findViewById(R.id.ccp);
                ccp.setPadding(0, 6, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // A 4dp top margin converted to pixels, to line the picker up with the edit text.
                params.topMargin = ViewUtil.init().getPixelsInDP(this, 4);
                ccp.setLayoutParams(params);
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("order_placed_title_fg_color"));
                localeCountry = ccp.getSelectedCountryNameCode();
                // Enables the picker and, recursively, every view inside it.
                enableDisableView(ccp, true);

                // On each country change the shared dial code becomes "+" plus the picker's code,
                // which submit later strips of "+".
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        countryCode = "+" + ccp.getSelectedCountryCode();
                        localeCountry = ccp.getSelectedCountryNameCode();
                        for (int k = 0; k < formFieldlist.size(); k++) {
                            tv_code.setText(countryCode);
                        }
                    }
                });

                ccp.setFlagSize(40);
                // Sets the starting dial code from the picker's current country, with a leading
                // "+".
                tv_code.setText("+" + ccp.getSelectedCountryCode());
                countryCode = "+" + ccp.getSelectedCountryCode();


                final MaterialEditText editText = new MaterialEditText(this);
                // Width 0 with weight 8 lets the number field take the space left in the row after
                // the wrap-content picker and label.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT, 8);
                layoutParam.setMargins(10, 0, 0, 0);
                editText.setLayoutParams(layoutParam);
                editText.setTextSize(textSize);
                editText.setPaddings(10, 0, 0, 15);
                editText.setHint(fields.fieldName);
                // The tag joins the short name and the index, so a field named "mobile" at index 3
                // is tagged "mobile3".
                editText.setTag(fields.shortName + i);
                editText.setFloatingLabelText(fields.fieldName);
                editText.setFloatingLabel(1);
                // stored value has the form "<country code>-<number>"
                if (fields.controlValue != null && fields.controlValue.size() > 0) {
                    // Splits "91-9876543210" into code "91" and number "9876543210". A value
                    // without "-" is not applied, and the part before it must parse as an integer.
                    // Here countryCode is stored without a leading "+", while the picker listener
                    // adds one.
                    String contacts = fields.controlValue.get(0);
                    String[] contact = contacts.split("-");
                    if (contact.length > 1) {
                        tv_code.setText(contact[0]);
                        editText.setText(contact[1]);
                        ccp.setCountryForPhoneCode(Integer.parseInt(contact[0]));
                        countryCode = contact[0];
                    }
                }

                editText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                editText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                editText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                editText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                editText.setFloatingLabelTextSize(floatingLabelSize);

                // A number keyboard, since only the digits after the dial code are entered here.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setTypeface(tv_font_holder.getTypeface());
                editText.setAccentTypeface(tv_font_holder.getTypeface());
                editText.setSingleLine();
                tags.put("Textfield" + i, editText.getTag());
                textFieldList.put(fields.shortName, editText);
                // Marks the key so submitOrderFields prefixes the dial code to its value.
                telephoneKeys.add(fields.shortName);
                // The picker, the code label and the number field are added in that order, from
                // left to right.
                llPhoneNumber.addView(ccp);
                llPhoneNumber.addView(tv_code);
                llPhoneNumber.addView(editText);
                llContainer.addView(llPhoneNumber);
            } else if (fields.controlType.equalsIgnoreCase("Password")) {

                // Weight sum 10 splits the row into 8.5 for the edit text and 1.5 for the show and
                // hide toggle.
                final LinearLayout llPasswordWrapper = new LinearLayout(this);
                llPasswordWrapper.setWeightSum(10);
                llPasswordWrapper.setGravity(Gravity.CENTER_VERTICAL);
                llPasswordWrapper.setOrientation(LinearLayout.HORIZONTAL);

                final MaterialEditText editText = new MaterialEditText(this);
                editText.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 8.5f));
                editText.setTextSize(textSize);
                editText.setPaddings(10, 0, 0, 15);
                editText.setTag(fields.shortName + i);
                editText.setFloatingLabelText(fields.fieldName);
                editText.setFloatingLabel(1);
                editText.setFloatingLabelTextSize(floatingLabelSize);
                editText.setTypeface(tv_font_holder.getTypeface());
                editText.setAccentTypeface(tv_font_holder.getTypeface());
                editText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                editText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                editText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                editText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                editText.setSingleLine();
                tags.put("Textfield" + i, editText.getTag());

                // The register_password_style setting "mpin" gives a masked numeric field of at
                // most four digits. Its hint depends on whether the short name contains "confirm",
                // so "confirm_mpin" gets "confirm M-PIN". Any other style gives a masked text
                // field with the field name as hint.
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    if (fields.shortName.contains("confirm")) {
                        editText.setHint("confirm M-PIN");
                    } else {
                        editText.setHint("M-PIN");
                    }
                    InputFilter[] fArray = new InputFilter[1];
                    // setFilters replaces any existing filters, leaving only the four-character
                    // limit.
                    fArray[0] = new InputFilter.LengthFilter(4);
                    editText.setFilters(fArray);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else {
                    editText.setHint(fields.fieldName);
                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // The typeface is set again after setInputType, because a password input type can
                // switch a TextView to a monospace font.
                editText.setTypeface(tv_font_holder.getTypeface());
                passwordFieldList.put(fields.shortName, editText);

                final TextView toggleView = new TextView(this);
                toggleView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
                toggleView.setText("show");
                toggleView.setTextAppearance(this, R.style.bold_label);
                toggleView.setGravity(Gravity.CENTER);
                toggleView.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));

                // The toggle's own text holds the state: "show" switches to a plain input type and
                // "hide" switches back to the masked one for the current style. The typeface is
                // restored after each switch for the same font reason as above.
                toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toggleView.getText().toString().equalsIgnoreCase("show")) {
                            toggleView.setText("hide");
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                        } else {
                            toggleView.setText("show");
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            } else {
                                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                            }
                        }
                        editText.setTypeface(tv_font_holder.getTypeface());
                    }
                });

                llPasswordWrapper.addView(editText);
                llPasswordWrapper.addView(toggleView);
                llContainer.addView(llPasswordWrapper);

            } else if (fields.controlType.equalsIgnoreCase("Textfield")) {

                // The label above a Textfield gets the asterisk only when required_field is "1".
                TextView tv_label = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 0);
                tv_label.setLayoutParams(layoutParams);
                if (fields.require.equalsIgnoreCase("1")) {
                    tv_label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                } else {
                    tv_label.setText(fields.fieldName);
                }
                tv_label.setTextSize(labelSize);
                tv_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                tv_label.setAlpha(0.8f);
                llContainer.addView(tv_label);
                labelList.put(fields.shortName, tv_label);

                final MaterialEditText editText = new MaterialEditText(this);
                editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                editText.setTextSize(textSize);
                editText.setFloatingLabelText(fields.fieldName);
                editText.setPaddings(10, 0, 0, 0);
                editText.setFloatingLabel(0);
                editText.setFloatingLabelTextSize(floatingLabelSize);
                editText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                editText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                editText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                editText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                editText.setAccentTypeface(tv_font_holder.getTypeface());
                editText.setTypeface(tv_font_holder.getTypeface());
                editText.setSingleLine();
                // The default value is applied first, and a first control value then overwrites
                // it. With a default of "N/A" and a stored value of "Gold", the field shows
                // "Gold".
                if (fields.value != null) {
                    if (!fields.value.isEmpty()) {
                        editText.setText(fields.value);
                    }
                }
                // The validation options "number" and "mobile_number" get a number keyboard. Any
                // other option, or none, gets plain text.
                if (fields.validationOptions != null && (fields.validationOptions.equalsIgnoreCase("number")
                        || fields.validationOptions.equalsIgnoreCase("mobile_number"))) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                editText.setTag(fields.shortName + i);

                if (fields.controlValue != null) {
                    if (fields.controlValue.size() > 0) {
                        editText.setText(fields.controlValue.get(0));
                    }
                }
                // A field with both a condition short code and a condition option is hidden when
                // the button group of that short code, if it was already built earlier in the
                // list, has some other selection. This is checked once, while the form is built.
                if (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty() &&
                        fields.condition_option != null && !fields.condition_option.isEmpty()) {

                    if (tbgList.containsKey(fields.condition_shortcode)) {
                        if (!tbgList.get(fields
                                .condition_shortcode).getSelectedItem().equalsIgnoreCase(fields.condition_option)) {
                            editText.setVisibility(View.GONE);
                            // An inactive field is skipped by validate and left out of the
                            // submitted keys. Its required flag is cleared as well.
                            fields.isActive = false;
                            fields.require = "0";
                        }
                    }
                }
                tags.put("Textfield" + i, editText);

                textFieldList.put(fields.shortName, editText);
                llContainer.addView(editText);
            } else if (fields.controlType.equalsIgnoreCase("Dropdown")) {

                // The catalogue_selection_based_on setting picks the widget: "button" or
                // "buttonflow" gives a JfTBG button group, and anything else gives a spinner.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button")
                        || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {

                    TextView tv_label = new TextView(this);
                    tv_label.setText(fields.fieldName);
                    tv_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    tv_label.setAlpha(0.8f);
                    tv_label.setPadding(0, 20, 0, 15);
                    if (fields.require.equalsIgnoreCase("1"))
                        tv_label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                    else
                        tv_label.setText(fields.fieldName);
                    llContainer.addView(tv_label);
                    // The starting selection takes the first non-empty value of value, then
                    // default_select, then the first option. With options ["Gold","Silver"] and a
                    // value of "Silver", "Silver" is selected; with no value or default_select
                    // set, "Gold" is selected.
                    String intent_default = "";
                    if (fields.controlValue != null && fields.controlValue.size() > 0) {
                        intent_default = fields.controlValue.get(0);
                    }
                    if (fields.default_select != null) {
                        if (!fields.default_select.isEmpty()) {
                            intent_default = fields.default_select;
                        }
                    }
                    if (fields.value != null) {
                        if (!fields.value.isEmpty()) {
                            intent_default = fields.value;
                        }
                    }

                    final JfTBG tbg;
                    // The group receives the option list and the starting selection, plus colours
                    // for the unselected and selected states. Its item listener takes no action,
                    // so the selection is read only when needed, from tbgList.
                    tbg = JfTBG.with(this).
                            setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT).
                            setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER).
                            setOrientation(JfTBG.ORIENTATION_HORIZONTAL).
                            setDataList(fields.controlValue).
                            setIsItemBase(true).
                            setSelectedItem(intent_default).
                            setColors(JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color"))
                    .setSelectListener(new JfTBG.ItemListener() {
                        @Override
                        public void onItemClick(String item, int position) {

                        }
                    });

                    llContainer.addView(tbg.createView());
                    // Registered by short name, so validate and submit can read the selection and
                    // later Textfields can test their condition against it.
                    tbgList.put(fields.shortName, tbg);
                } else {
                    // In spinner mode the label shows no required asterisk, and validate skips
                    // these fields.
                    TextView tv_label = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 20, 0, 0);
                    tv_label.setTextSize(labelSize);
                    tv_label.setTextAppearance(this, R.style.form_label);
                    tv_label.setText(fields.fieldName);
                    tv_label.setLayoutParams(layoutParams);
                    tv_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    tv_label.setAlpha(0.8f);
                    llContainer.addView(tv_label);

                    Spinner spinner = new Spinner(this);
                    // The adapter is built over the field's option list. The spinner starts on the
                    // first option, which is what gets sent if the user never changes it.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, fields.controlValue);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            ViewUtil.init().getPixelsInDP(this, 40));
                    params.setMargins(0, 10, 0, 0);
                    spinner.setLayoutParams(params);
                    spinner.setBackground(DrawableUtil.init().createDropDownDrawable(this,
                            JfColors.get("login_register_bg_color"),
                            JfColors.get("order_placed_title_fg_color"),
                            JfColors.get("order_placed_title_fg_color")));
                    spinner.setAdapter(adapter);
                    spinner.setTag(fields.shortName + i);
                    tags.put("Dropdown" + i, spinner.getTag());
                    dropDownList.put(fields.shortName, spinner);
                    llContainer.addView(spinner);
                }


            } else if (fields.controlType.equalsIgnoreCase("TextArea")) {

                // TextArea: a labelled multi-line box with a full border instead of an underline,
                // at least 90dp high.
                TextView tv_label = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 0);
                tv_label.setLayoutParams(layoutParams);
                if (fields.require.equalsIgnoreCase("1"))
                    tv_label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                else
                    tv_label.setText(fields.fieldName);
                tv_label.setTextSize(labelSize);
                tv_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                tv_label.setAlpha(0.8f);
                llContainer.addView(tv_label);
                labelList.put(fields.shortName, tv_label);

                final MaterialEditText editText = new MaterialEditText(this);
                editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                editText.setMinHeight(ViewUtil.init().getPixelsInDP(this, 90));
                editText.setTextSize(textSize);
                editText.setFloatingLabelText(fields.fieldName);
                editText.setTag(fields.shortName + i);
                editText.setFloatingLabel(0);

                editText.setFloatingLabelTextSize(floatingLabelSize);
                editText.setPaddings(10, 0, 0, 0);
                editText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                editText.setHideUnderline(true);
                editText.setBackground(DrawableUtil.init().makeFullBorder(this,
                        JfColors.get("matrix_fsv_textfield_border_color"),
                        JfColors.get("matrix_fsv_textfield_bg_color"),
                        ViewUtil.init().getPixelsInDP(this, 2),
                        ViewUtil.init().getPixelsInDP(this, 1)));
                editText.setAccentTypeface(tv_font_holder.getTypeface());
                editText.setTypeface(tv_font_holder.getTypeface());
                editText.setGravity(Gravity.START);
                // As with Textfield, a first control value overrides the default value.
                if (fields.value != null && !fields.value.isEmpty()) {
                    editText.setText(fields.value);
                }
                if (fields.controlValue != null && fields.controlValue.size() > 0) {
                    editText.setText(fields.controlValue.get(0));
                }

                tags.put("TextArea" + i, editText.getTag());

                // validate matches "Textarea" case-insensitively, so its checks cover fields of
                // this type.
                textAreaList.put(fields.shortName, editText);
                llContainer.addView(editText);
            } else if (fields.controlType.equalsIgnoreCase("Label")) {

                // Label: read-only text such as "Category: Rings", built from the name and the
                // first option. It enters no map, so nothing is submitted for it.
                TextView tv_label = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 0);
                tv_label.setLayoutParams(layoutParams);
                tv_label.setText(fields.fieldName + ": " + fields.controlValue.get(0));
                tv_label.setTextSize(textSize);
                tv_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                llContainer.addView(tv_label);
            } else if (fields.controlType.equalsIgnoreCase("Datepicker")) {
                // Datepicker: a caption, then a bordered text view that says "Select <name>" until
                // a date is chosen. Tapping it opens a dialog.
                TextView marker_label = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 0);
                marker_label.setText(fields.fieldName);
                marker_label.setTextSize(labelSize);
                marker_label.setLayoutParams(layoutParams);
                marker_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                marker_label.setAlpha(0.8f);
                llContainer.addView(marker_label);

                final TextView dateView = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(this, 40));
                lp.setMargins(0, 10, 0, 0);
                dateView.setLayoutParams(lp);
                dateView.setText("Select " + fields.fieldName);
                dateView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                dateView.setGravity(Gravity.CENTER_VERTICAL);
                dateView.setTextSize(textSize);
                dateView.setTag(fields.shortName + i);
                dateView.setSingleLine();
                dateView.setBackgroundResource(R.drawable.form_field_border);
                dateView.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, dateView.getTag());
                dateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens on today's date each time, not on the date picked
                        // before.
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(AddDropdownItemActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The month from the picker counts from 0, hence the +1, and
                                // nothing is zero-padded: month index 2 with day 5 gives
                                // "<year>-3-5".
                                dateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                // The view is registered only here, which is how validate and
                                // submit tell a picked date from the placeholder text.
                                dateViewList.put(fields.shortName, dateView);
                                // The text turns black once a date has been chosen.
                                dateView.setTextColor(getResources().getColor(R.color.black));
                            }
                        }, year, month, day);

                        datePickerDialog.show();
                    }
                });
                textviewList.put(fields.shortName, dateView);
                llContainer.addView(dateView);
            } else if (fields.controlType.equalsIgnoreCase("TagInput")) {

                TextView tv_label = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 0);
                tv_label.setLayoutParams(layoutParams);
                if (fields.require.equalsIgnoreCase("1"))
                    tv_label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                else
                    tv_label.setText(fields.fieldName);
                tv_label.setTextSize(labelSize);
                tv_label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                tv_label.setAlpha(0.8f);
                llContainer.addView(tv_label);
                labelList.put(fields.shortName, tv_label);

                // TagInput: a row with an edit text and an "ADD" button, split 8.5 to 1.5 of a
                // weight sum of 10, with a horizontal list of tags below.
                final LinearLayout llPasswordWrapper = new LinearLayout(this);
                llPasswordWrapper.setWeightSum(10);
                llPasswordWrapper.setGravity(Gravity.CENTER_VERTICAL);
                llPasswordWrapper.setOrientation(LinearLayout.HORIZONTAL);

                final MaterialEditText editText = new MaterialEditText(this);
                editText.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 8.5f));
                editText.setTextSize(textSize);
                editText.setPaddings(10, 0, 0, 15);
                editText.setTag(fields.shortName + i);
                editText.setTypeface(tv_font_holder.getTypeface());
                editText.setAccentTypeface(tv_font_holder.getTypeface());
                editText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                editText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                editText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                editText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                editText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                editText.setSingleLine();
                editText.setTypeface(tv_font_holder.getTypeface());

                final TextView toggleView = new TextView(this);
                toggleView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
                toggleView.setText("ADD");
                toggleView.setTextColor(getResources().getColor(R.color.colorAccent));
                toggleView.setTextAppearance(this, R.style.bold_label);
                toggleView.setGravity(Gravity.CENTER);

                llPasswordWrapper.addView(editText);
                llPasswordWrapper.addView(toggleView);

                // Putting the edit text in textFieldList sends submit down its tag branch, since
                // quantityListMap also holds this key. validate also uses the edit text to show
                // the empty-list error.
                textFieldList.put(fields.shortName, editText);
                llContainer.addView(llPasswordWrapper);

                // A stored comma-separated value such as "kg,gm" seeds the tag list with one item
                // per part. Each TagInput field keeps its own list, and the unit_of_measurement
                // field's list becomes quantityList.
                final ArrayList<String> fieldQuantityList = new ArrayList<>();
                quantityListMap.put(fields.shortName, fieldQuantityList);
                if (fields.shortName.equalsIgnoreCase("unit_of_measurement")) {
                    quantityList = fieldQuantityList;
                }
                // An empty stored value still splits into one empty item, so the list then starts
                // with one entry.
                if (fields.controlValue.size() > 0) {
                    String q = fields.controlValue.get(0);
                    String[] arr = q.split(",");
                    ArrayList<String> temp = new ArrayList<>(Arrays.asList(arr));
                    fieldQuantityList.addAll(temp);
                }

                final RecyclerView recyclerView = new RecyclerView(this);
                final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(lp);
                lp.setMargins(0, 0, 0, 500);
                // A grid of span 1 set to horizontal lays the tags out as a single row that
                // scrolls sideways.
                GridLayoutManager lm = new GridLayoutManager(this, 1);
                lm.setOrientation(GridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(lm);
                // The adapter shares fieldQuantityList itself, so additions and deletions shown on
                // screen are exactly what submit sends.
                final QuantityAdapter adapter = new QuantityAdapter(fieldQuantityList);
                recyclerView.setAdapter(adapter);
                llContainer.addView(recyclerView);

                toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Text that is empty after trimming is ignored, but the untrimmed text is
                        // stored. " kg " is kept as typed, and submit later removes its spaces.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            fieldQuantityList.add(editText.getText().toString());
                            // The new tag is at the last index, so only that position is announced
                            // to the adapter.
                            adapter.notifyItemInserted(fieldQuantityList.size() - 1);
                            editText.setText("");
                        }
                    }
                });

                adapter.setDeleteItemListener(new QuantityAdapter.ItemDeleteListener() {
                    @Override
                    public void deleteItem(int pos) {
                        // pos is the adapter position of the deleted tag. Removing it here also
                        // changes the value submitted for the field.
                        fieldQuantityList.remove(pos);
                        adapter.notifyItemRemoved(pos);
                    }
                });
            }
        }

        // The button background is tinted with the primary colour, and its text is set to "UPDATE"
        // in edit mode. In add mode it keeps the layout's text.
        final Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.setBackgroundResource(R.drawable.button_background);
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        if (mode.equalsIgnoreCase("1"))
            btn_submit.setText("UPDATE");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loader is shown only after validation passes. Both submit callbacks hide it
                // again.
                if (validate()) {
                    JfLoader.getInstance().showLoader(AddDropdownItemActivity.this);
                    submitOrderFields();
                }
            }
        });
    }

    /**
     * Collects the values of the active fields and posts them. For each key the maps are checked
     * in a fixed order: text fields, spinners, button groups, text areas, passwords, then picked
     * dates. A key found in none of them, such as a Label, an unpicked date or an unknown type, is
     * left out of the request.
     */
    private void submitOrderFields() {
        keys = new ArrayList<>();
        for (int i = 0; i < formFieldlist.size(); i++) {
            FormFields form = formFieldlist.get(i);
            // Inactive fields, such as Textfields hidden by their condition, are not sent.
            if (form.isActive) {
                keys.add(form.shortName);
            }
        }

        // The fixed parameters name the table, field, user and category. In edit mode the option
        // id is added so the server updates that option rather than adding one.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("company_code", Constants.getCompanyCode());
        hashMap.put("table", table);
        hashMap.put("field_id", fieldId);
        hashMap.put("user_id", SingletonClass.getinstance().userId);
        hashMap.put("category_id", categoryId);
        if (mode.equalsIgnoreCase("1")) {
            optionId = getIntent().getStringExtra(EXTRA_OPTION_ID);
            hashMap.put("option_id", optionId);
        }

        String url = net.Server + net.Folder +
                SingletonClass.getinstance().settings.get("append_kam_path_folder") +
                "/set_kam2_fields_dropdown_data";

        for (int i = 0; i < keys.size(); i++) {
            if (textFieldList.containsKey(keys.get(i))) {
                // The key unit_of_measurement and every TagInput key send their tag list.
                if (keys.get(i).equalsIgnoreCase("unit_of_measurement") || quantityListMap.containsKey(keys.get(i))) {
                    // tag values are sent as a comma-separated list without spaces
                    String quantity = (quantityListMap.containsKey(keys.get(i)) ? quantityListMap.get(keys.get(i)) : quantityList).toString().replace("[", "");
                    String modified_quantity = quantity.replace("]", "");
                    quantity = modified_quantity.replace(" ", "");
                    hashMap.put(keys.get(i), quantity);
                } else {
                    String value = textFieldList.get(keys.get(i)).getText().toString();
                    // A Telephone number goes with its dial code, as "91-9876543210", the form its saved
                    // value is read back in.
                    hashMap.put(keys.get(i), telephoneKeys.contains(keys.get(i)) && !value.isEmpty()
                            ? countryCode.replace("+", "") + "-" + value : value);
                }
            } else if (dropDownList.containsKey(keys.get(i))) {
                // The spinner's current item is sent as text.
                hashMap.put(keys.get(i), dropDownList.get(keys.get(i)).getSelectedItem().toString());
            } else if (tbgList.containsKey(keys.get(i))) {
                // A multi-select group sends its items joined by commas and sends nothing when
                // none are selected. A single-select group sends its selected item.
                if (tbgList.get(keys.get(i)).isMultiSelect()) {
                    ArrayList<String> temp = tbgList.get(keys.get(i)).getSelectedItemList();
                    if (temp != null && temp.size() > 0) {
                        String s = TextUtils.join(",", temp);
                        hashMap.put(keys.get(i), s);
                    }
                } else {
                    hashMap.put(keys.get(i), tbgList.get(keys.get(i)).getSelectedItem());
                }
            } else if (textAreaList.containsKey(keys.get(i))) {
                hashMap.put(keys.get(i), textAreaList.get(keys.get(i)).getText().toString());
            } else if (passwordFieldList.containsKey(keys.get(i))) {
                hashMap.put(keys.get(i), passwordFieldList.get(keys.get(i)).getText().toString());
            } else if (dateViewList.containsKey(keys.get(i))) {
                hashMap.put(keys.get(i), dateViewList.get(keys.get(i)).getText().toString());
            }
        }

        JfServer.request(AddDropdownItemActivity.this, url, hashMap, false, "AddDropDownItemActivity",
                "set_kam2_fields_dropdown_data", new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        // The loader is hidden before parsing, so it also closes when the response
                        // cannot be parsed.
                        JfLoader.getInstance().hideLoader(AddDropdownItemActivity.this);
                        try {
                            // A success response has "ack" of "1" with a "msg" that is shown
                            // before finishing with RESULT_OK. When "ack" is present, "msg" must
                            // be too, or a JSONException is raised. Otherwise an "error" text is
                            // shown if present, and a generic message if not.
                            JSONObject jsonObject = new JSONObject(result);
                            String acknowledgement = "0";
                            String message = "0";
                            if (jsonObject.has("ack")) {
                                acknowledgement = jsonObject.getString("ack");
                                message = jsonObject.getString("msg");
                            }

                            if (acknowledgement.equals("1")) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                setResult(RESULT_OK);
                                finish();
                            } else if (jsonObject.has("error")) {
                                String error = jsonObject.getString("error");
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(getApplicationContext(), "Server error, Please try after some time",
                                        Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time",
                                    Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On a failed request the loader is hidden and the form stays open with
                        // its entries.
                        JfLoader.getInstance().hideLoader(AddDropdownItemActivity.this);
                    }
                });
    }

    /**
     * Walks the active fields in list order and stops at the first failing field, after setting an
     * error on it or showing a toast. The result starts false and becomes true at the first active
     * field, so an empty form is reported invalid.
     */
    private boolean validate() {
        boolean isValid = false;
        for (int i = 0; i < formFieldlist.size(); i++) {
            if (!formFieldlist.get(i).isActive) {
                continue;
            }
            isValid = true;
            // A required Textfield is checked by its validation option. "email_send_mail" needs a
            // non-empty value that matches the email pattern, "mobile_number" needs exactly ten
            // digits, and any other option needs only non-empty text, so spaces alone pass.
            if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {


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
                } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                    String number = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if (number == null || number.equals("")) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else if (isValidTelephoneNumber(number)) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else {
                        isValid = true;
                    }
                } else if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                }


            } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email")) {
                String email = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                if (email != null && !email.equals("") && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                }
            } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                String mobile_no = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                if (mobile_no != null && !mobile_no.equals("")) {
                    if (isValidTelephoneNumber(mobile_no)) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else {
                        isValid = true;
                    }
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("quantity_with_unit") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {

                // This form builds no holder for a quantity_with_unit field, so, as with the
                // range fields, one without a holder is not checked.
                if (textFieldWithDropDownList.get(formFieldlist.get(i).shortName) != null
                        && textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.getText().toString().isEmpty()) {
                    textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.setError("Please enter " + formFieldlist.get(i).fieldName);
                    textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.requestFocus();
                    return false;
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                // In button mode the selection comes from the JfTBG group, and an empty selected
                // item blocks submission. In spinner mode the field is not checked.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button")
                        || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {

                    // A required Dropdown with no button group is not checked.
                    if (tbgList.get(formFieldlist.get(i).shortName) == null) {

                    } else if (tbgList.containsKey(formFieldlist.get(i).shortName)) {
                        if (tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                            Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                } else {
                    continue;
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeTextfield") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                // A range field fails when its holder reports an invalid range. Both ends may get
                // an error, and focus ends on To when both are empty.
                FinalizedMinMaxHolder holder = textFieldRangList.get(formFieldlist.get(i).shortName);
                if (holder != null && !holder.hasValidRange()) {
                    if (holder.etFrom == null || holder.etFrom.getText().toString().trim().equalsIgnoreCase("")) {
                        holder.etFrom.setError("Please enter From " + formFieldlist.get(i).fieldName);
                        holder.etFrom.requestFocus();
                    }
                    if (holder.etTo == null || holder.etTo.getText().toString().trim().equalsIgnoreCase("")) {
                        holder.etTo.setError("Please enter To " + formFieldlist.get(i).fieldName);
                        holder.etTo.requestFocus();
                    }
                    return false;
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeDropdown") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                FinalizedMinMaxDropDownHolder holder = dropDownRangList.get(formFieldlist.get(i).shortName);
                if (holder != null && !holder.hasValidRange()) {
                    // Only one toast is shown, for the From end before the To end. "From" and "To"
                    // are the placeholder items the spinners are compared against.
                    if (holder.spMin == null || holder.spMin.getSelectedItem().equals("From")) {
                        Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName + " From value", Toast.LENGTH_LONG).show();
                    } else if (holder.spMax == null || holder.spMax.getSelectedItem().equals("To")) {
                        Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName + " To value", Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Datepicker") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                // A required Datepicker field fails until a date is picked, which puts its view in
                // dateViewList.
                TextView textView = dateViewList.get(formFieldlist.get(i).shortName);
                if (textView == null || textView.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textarea") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                // A required text area with no registered view fails without any message. An empty
                // one gets an error and focus.
                if (textAreaList.get(formFieldlist.get(i).shortName) == null) {
                    return false;
                }
                if (textAreaList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                    textAreaList.get(formFieldlist.get(i).shortName).setError("Please enter the field");
                    textAreaList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                }
            } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("TagInput") &&
                    formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                // Checks this field's own tag list.
                if (quantityListMap.get(formFieldlist.get(i).shortName).size() == 0) {
                    textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                    textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                    return false;
                }
            } else if (!formFieldlist.get(i).require.equalsIgnoreCase("0")) {

                continue;
            }
            isValid = true;
        }
        return isValid;
    }


    /**
     * Returns true when the text has a non-digit or is not exactly ten characters long, so callers
     * treat true as invalid. An empty string also returns true, but both callers check for empty
     * text first.
     */
    private boolean isValidTelephoneNumber(String number) {
        return !number.matches("[0-9]+") || number.length() != 10;
    }

    /**
     * Sets the enabled state on the view and then, depth first, on every descendant, so a picker
     * made of several views is switched as a whole.
     */
    public void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }
}
