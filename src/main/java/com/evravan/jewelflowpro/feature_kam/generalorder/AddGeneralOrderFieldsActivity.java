/*
 * Builds a server-defined form for adding or editing a general order field, then posts the entered
 * values back. onCreate reads the mode and calls getForm, whose fetch fills formFieldlist and then
 * calls createForm. createForm adds a label and an input for each field to llContainer and files
 * each input in a per-type map keyed by short code. The submit button runs validate and then
 * submitGeneralOrderFields; both walk formFieldlist and read those maps, so they only work after
 * createForm has run. The dial code, the country picker and the TagInput value list are single
 * fields shared across the whole form.
 */
package com.evravan.jewelflowpro.feature_kam.generalorder;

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
import com.evravan.jewelflowpro.feature_kam.category.QuantityAdapter;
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

public class AddGeneralOrderFieldsActivity extends AppCompatActivity {
    /**
     * Intent extra carrying the record id; it is read only when the mode is "1" and is sent as
     * kam_general_fields_id in both the fetch and the save request.
     */
    public static final String EXTRA_ID="com.evravan.jewelflowpro.feature_kam.category.id";
    /**
     * Intent extra holding the mode string: "1" selects edit (title "Edit Field", button "UPDATE",
     * id sent to the server), and any other value builds an add form.
     */
    public static final String EXTRA_MODE="com.evravan.jewelflowpro.feature_kam.category.mode";
    /**
     * Supplies the Server and Folder parts of both request URLs.
     */
    private NetworkCommunication net;
    /**
     * Maps short code to the edit text of each Telephone, Textfield and TagInput field; submit
     * checks this map first, so a key found here never reaches the other maps.
     */
    private final HashMap<String,MaterialEditText> textFieldList = new HashMap<>();
    /** The keys of the Telephone fields, sent with the dial code. */
    private final HashSet<String> telephoneKeys = new HashSet<>();
    /**
     * Password edit texts by short code, filled while the form is built.
     */
    private final HashMap<String, MaterialEditText> passwordFieldList = new HashMap<>();
    /**
     * Spinners by short code for Dropdown fields when catalogue_selection_based_on is neither
     * "button" nor "buttonflow"; submit sends the selected item's text.
     */
    private final HashMap<String,Spinner> dropDownList = new HashMap<>();
    /**
     * Text size in sp for edit texts and the date view.
     */
    private final int textSize=16;
    /**
     * Label text size in sp; Label-type rows use two more.
     */
    private final int labelSize=14;
    private LinearLayout llContainer;
    /**
     * Field definitions in server order, rebuilt on each fetch and walked in the same order by
     * createForm, validate and submit, so row index i means the same field in all three.
     */
    private ArrayList<FormFields> formFieldlist=new ArrayList<>();

    /**
     * Label views of the Textfield, TextArea and TagInput fields, by short code.
     */
    private HashMap<String,TextView> labelList=new HashMap<>();
    /**
     * Toggle-button groups for Dropdown fields in button mode; read by validate, by submit, and by
     * the visibility condition of later Textfields.
     */
    private HashMap<String,JfTBG> tbgList=new HashMap<>();
    private HashMap<String,RecyclerView> recyclerList=new HashMap<>();

    /**
     * HTML appended to a required field's name; Html.fromHtml turns it into a red asterisk after
     * the label.
     */
    private String requiredStar="<font color='#EE0000'>  *</font>";
    /**
     * Multi-line text areas by short code; their text is sent as entered on submit.
     */
    private HashMap<String,MaterialEditText> textAreaList=new HashMap<>();
    /**
     * Date views by short code; submit sends their text only once a date has been picked.
     */
    private HashMap<String,TextView> textviewList=new HashMap<>();
    /**
     * Country picker of a Telephone row; it is reassigned for each Telephone field built, so it
     * holds the last one.
     */
    private CountryCodePicker ccp;
    /**
     * Name code of the picker's current country, updated whenever the user picks a country.
     */
    private String localeCountry="";
    /**
     * Dial code for the whole form: it keeps a leading "+" when it comes from the picker and has
     * none when it comes from a preset, and submit strips any "+" before joining it to the number.
     */
    private String countryCode;
    /**
     * Floating label text size passed to every MaterialEditText.
     */
    private int floatingLabelSize=37;
    /**
     * Values of TagInput fields: seeded from the comma list in the first control value, grown by
     * ADD, shrunk by the adapter's delete, and sent as one comma list under unit_of_measurement.
     */
    private ArrayList<String> quantityList=new ArrayList<>();
    /**
     * Scratch list used while parsing; each record gets a new list, so FormFields objects do not
     * share one.
     */
    private ArrayList<String> controlValue;
    /**
     * Short codes of the active fields, rebuilt at each submit.
     */
    private ArrayList<String> keys;
    /**
     * Holders for quantity_with_unit fields, looked up by validate; when no holder is found the
     * field passes.
     */
    private HashMap<String,FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList=new HashMap<>();
    /**
     * Range text holders, looked up by validate for required RangeTextfield fields; when no holder
     * is found the field passes.
     */
    private HashMap<String,FinalizedMinMaxHolder> textFieldRangList=new HashMap<>();
    /**
     * Range dropdown holders, looked up by validate for required RangeDropdown fields; when no
     * holder is found the field passes.
     */
    private HashMap<String,FinalizedMinMaxDropDownHolder> dropDownRangList=new HashMap<>();
    private HashMap<String,TextView> dateViewList=new HashMap<>();
    /**
     * Stays "0" until onCreate reads EXTRA_MODE.
     */
    private String mode="0";
    private String itemId="0";
    /**
     * Hidden layout TextView whose typeface is copied onto each built input, so the whole form
     * uses the layout's font.
     */
    private TextView tv_font_holder;
    /**
     * Record of control tags for one build, keyed by control type plus row index, such as
     * "Dropdown3"; for Textfield rows the value is the edit text itself rather than its tag.
     */
    private HashMap<String, Object> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_general_order_fields);
        net = new NetworkCommunication(this);
        tv_font_holder = (TextView) findViewById(R.id.tv_font_holder);
        llContainer =  (LinearLayout)findViewById(R.id.ll_container);
        if(getIntent()!=null) {
            mode = getIntent().getStringExtra(EXTRA_MODE);
        }
        if(mode.equalsIgnoreCase("1")) {
            new JfToolbar().setUp(AddGeneralOrderFieldsActivity.this, null, "Edit Field");
        }else {
            new JfToolbar().setUp(AddGeneralOrderFieldsActivity.this, null, "Add General Order Field");
        }
        getForm();
    }

    /**
     * Posts the company code to the fetch endpoint, adding mode=edit and the record id in edit
     * mode; the reply is a JSON array of field records that becomes formFieldlist and then the
     * built form.
     */
    private void getForm() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("company_code", Constants.getCompanyCode());
        if(mode.equalsIgnoreCase("1")){
            itemId=getIntent().getStringExtra(EXTRA_ID);
            params.put("mode","edit");
            params.put("kam_general_fields_id",itemId);
        }
        // The folder segment comes from the append_kam_path_folder setting, so the endpoint is
        // resolved under whatever folder the settings name.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder")
                + "/fetch_fields_kam2_general_order_fields";
        // The start and error callbacks do nothing, so a failed fetch leaves the container empty
        // and shows no message.
        JfServer.request(this, url,params,"AddGeneralFieldActivity","fetch_fields_kam2_general_order_fields", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Any JSONException, from a reply that is not an array or a record lacking one
                    // of the keys read, aborts the parse with a toast; records parsed before it
                    // stay in formFieldlist, but createForm is not called.
                    JSONArray jsonArray=new JSONArray(result);
                    // Clearing first keeps a repeated fetch from appending duplicate fields.
                    formFieldlist.clear();

                    for(int i=0;i<jsonArray.length();i++){

                        JSONObject rec=jsonArray.getJSONObject(i);
                        FormFields formFields=new FormFields();

                        // getString throws when a key is absent, so every record must carry
                        // field_name, short_code, visible, required_field, control_type,
                        // control_value, validation_options and position.
                        formFields.fieldName =rec.getString("field_name");
                        formFields.shortName=rec.getString("short_code");
                        formFields.visible=rec.getString("visible");
                        formFields.require=rec.getString("required_field");
                        formFields.controlType=rec.getString("control_type");

                        // control_value arrives either as a JSON array, copied item by item, or as
                        // a single value wrapped as a one-item list; for example ["g","ct"] gives
                        // two items and "5" gives ["5"].
                        if(rec.get("control_value") instanceof JSONArray) {
                            JSONArray controlValueArray = rec.getJSONArray("control_value");

                            controlValue=new ArrayList<>();
                            for (int j=0;j<controlValueArray.length();j++) {
                                String control = controlValueArray.getString(j);
                                controlValue.add(control);
                            }
                        }else {
                            controlValue=new ArrayList<>();
                            controlValue.add(rec.getString("control_value"));
                        }

                        formFields.controlValue=controlValue;
                        formFields.validationOptions=rec.getString("validation_options");
                        formFields.position=rec.getString("position");
                        // default_value is optional; the literal text "[]" means no default and
                        // becomes an empty string, and any other text is kept as the field's
                        // value.
                        if(rec.has("default_value")) {
                            if (rec.getString("default_value").equalsIgnoreCase("[]")) {
                                formFields.value = "";
                            } else {
                                formFields.value = rec.getString("default_value");
                            }
                        }


                        formFieldlist.add(formFields);

                    }

                    // The views are built only after the whole array has parsed, since createForm
                    // walks formFieldlist from the start.
                    createForm();

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * For each field, the control type is compared case-insensitively; the matching branch adds
     * views to llContainer and files the input in its map under the short code, and an unknown
     * type adds nothing. After the loop the submit button is styled and wired to validate and then
     * submit.
     */
    private void createForm(){
        // Emptying the container and starting a new tags map makes a rebuild replace the old views
        // instead of stacking on them.
        llContainer.removeAllViews();
        tags=new HashMap<>();

        for(int i=0;i<formFieldlist.size();i++){

            final FormFields formFields=formFieldlist.get(i);

            // Telephone: a country picker, a hidden dial-code label and a numeric field share one
            // horizontal row. The field goes into textFieldList and its key into telephoneKeys, so
            // submit prefixes the dial code.
            if (formFields.controlType.equalsIgnoreCase("Telephone")){


                LinearLayout mobileNumberLayout=new LinearLayout(this);
                mobileNumberLayout.setGravity(Gravity.CENTER_VERTICAL);
                mobileNumberLayout.setOrientation(LinearLayout.HORIZONTAL);

                final TextView codeText=new TextView(this);
                codeText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                codeText.setTextColor(Color.BLACK);
                codeText.setPadding(0,6,0,0);
                codeText.setTextSize(18);
                // The dial-code text is kept current but stays hidden; the picker shows the code
                // itself.
                codeText.setVisibility(View.GONE);

                LayoutInflater inflater=getLayoutInflater();
                View view=inflater.inflate(R.layout.country_code_layout,null,false);
                ccp=(CountryCodePicker)view.findViewById(R.id.ccp);

                ccp.setPadding(0,6,0,0);
                LinearLayout.LayoutParams spLayParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                spLayParam.topMargin= ViewUtil.init().getPixelsInDP(this,4);
                ccp.setLayoutParams(spLayParam);
                // The picker starts from the "IN" name code with auto-detection turned on, and
                // localeCountry records whichever country it ends up on.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("order_placed_title_fg_color"));
                localeCountry=ccp.getSelectedCountryNameCode();
                // Enables the picker and every view inside it through the recursive helper.
                enableDisableView(ccp,true);
                // On each country change the shared countryCode becomes "+" plus the picked dial
                // code, and the hidden label shows it.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        countryCode="+"+ccp.getSelectedCountryCode();

                        localeCountry=ccp.getSelectedCountryNameCode();
                        for (int j=0;j<formFieldlist.size();j++){
                            codeText.setText(countryCode);
                        }
                    }
                });
                ccp.setFlagSize(40);
                codeText.setText("+"+ccp.getSelectedCountryCode());
                // Seeds countryCode from the picker's starting country, so a number entered
                // without touching the picker still gets a code on submit.
                countryCode="+"+ccp.getSelectedCountryCode();

                final MaterialEditText editMobile=new MaterialEditText(this);
                // A zero width with weight 8 makes the field fill the space left beside the picker
                // and the label, which keep their natural widths.
                LinearLayout.LayoutParams param3=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,8);
                param3.setMargins(10,0,0,0);
                editMobile.setLayoutParams(param3);
                editMobile.setTextSize(textSize);
                editMobile.setPaddings(10,0,0,15);
                editMobile.setHint(formFields.fieldName);
                // Tags join the short code and the row index; short code "phone" at row 2 gives
                // "phone2", so two rows with one short code still get distinct tags.
                editMobile.setTag(formFields.shortName+i);
                editMobile.setFloatingLabelText(formFields.fieldName);
                editMobile.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);

                // The preset must look like "<code>-<number>", e.g. "91-9876543210", which puts
                // "91" in codeText, "9876543210" in the field, and moves the picker to +91.
                // A preset without a hyphen is not applied; a non-numeric prefix makes parseInt
                // throw NumberFormatException.
                if (formFields.controlValue!=null && formFields.controlValue.size() > 0
                        && formFields.controlValue.get(0).split("-").length > 1){
                    String[] controlValue=formFields.controlValue.get(0).split("-");
                    codeText.setText(controlValue[0]);
                    editMobile.setText(controlValue[1]);
                    ccp.setCountryForPhoneCode(Integer.parseInt(controlValue[0]));
                    countryCode=controlValue[0];
                }
                editMobile.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                editMobile.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                editMobile.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                editMobile.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                editMobile.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                editMobile.setMetTextColor(JfColors.get("order_placed_title_fg_color"));

                editMobile.setFloatingLabelTextSize(floatingLabelSize);
                // Numeric keyboard; the dial code is held separately, so this field carries digits
                // only.
                editMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                editMobile.setTypeface(tv_font_holder.getTypeface());
                editMobile.setAccentTypeface(tv_font_holder.getTypeface());
                editMobile.setSingleLine();

                tags.put("Textfield"+i,editMobile.getTag());

                textFieldList.put(formFields.shortName,editMobile);
                telephoneKeys.add(formFields.shortName);

                mobileNumberLayout.addView(ccp);
                mobileNumberLayout.addView(codeText);
                mobileNumberLayout.addView(editMobile);
                llContainer.addView(mobileNumberLayout);

            }else if (formFields.controlType.equalsIgnoreCase("Password")){

                // Password: the edit text takes 8.5 of the row's weight sum of 10, and the
                // show/hide toggle takes the other 1.5.
                LinearLayout passwordEditLayout=new LinearLayout(this);
                passwordEditLayout.setWeightSum(10.0f);
                passwordEditLayout.setGravity(Gravity.CENTER_VERTICAL);
                passwordEditLayout.setOrientation(LinearLayout.HORIZONTAL);

                final MaterialEditText finalMyEditText=new MaterialEditText(this);
                LinearLayout.LayoutParams param1=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,8.5f);
                finalMyEditText.setLayoutParams(param1);
                finalMyEditText.setTextSize(textSize);
                finalMyEditText.setPaddings(10,0,0,15);
                finalMyEditText.setTag(formFields.shortName+i);
                finalMyEditText.setFloatingLabelText(formFields.fieldName);
                finalMyEditText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
                finalMyEditText.setFloatingLabelTextSize(floatingLabelSize);
                finalMyEditText.setTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setAccentTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                finalMyEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                finalMyEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));

                finalMyEditText.setSingleLine();

                tags.put("Textfield"+i,finalMyEditText.getTag());

                // With register_password_style "mpin" the field takes at most 4 masked digits and
                // is hinted "M-PIN", or "confirm M-PIN" when the short code contains "confirm";
                // any other style gives a masked text field hinted with the field name.
                if(SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")){
                    if(formFields.shortName.contains("confirm")){
                        finalMyEditText.setHint("confirm M-PIN");
                    }else {
                        finalMyEditText.setHint("M-PIN");
                    }

                    finalMyEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(4)});
                    finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }else {
                    finalMyEditText.setHint(formFields.fieldName);
                    finalMyEditText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Setting a password input type can change the typeface, so the form font is
                // applied again afterwards.
                finalMyEditText.setTypeface(tv_font_holder.getTypeface());
                passwordFieldList.put(formFields.shortName,finalMyEditText);

                final TextView textview=new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.5f));
                textview.setText("show");
                textview.setTextAppearance(this,R.style.bold_label);
                textview.setGravity(Gravity.CENTER);
                textview.setTextColor(ContextCompat.getColor(this,R.color.textColorPrimary));
                // The toggle's text doubles as its state: "show" switches to the normal variation
                // of the same input class to reveal the value, and "hide" masks it again, keeping
                // numeric or text input according to the style setting.
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(textview.getText().toString().equalsIgnoreCase("show")){
                            textview.setText("hide");
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")){
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                                        | InputType.TYPE_NUMBER_VARIATION_NORMAL);
                            }else {
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_NORMAL);
                            }

                        }else {
                            textview.setText("show");
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")){
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            }else{
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);}
                        }
                        finalMyEditText.setTypeface(tv_font_holder.getTypeface());
                    }
                });

                passwordEditLayout.addView(finalMyEditText);
                passwordEditLayout.addView(textview);
                llContainer.addView(passwordEditLayout);
            }else if (formFields.controlType.equalsIgnoreCase("Textfield")){

                // Textfield: a separate label, starred when required_field is "1", above a
                // full-width edit text that has no floating label.
                TextView label=new TextView(this);
                LinearLayout.LayoutParams labelParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParam.setMargins(0,20,0,0);
                label.setLayoutParams(labelParam);
                if(formFields.require.equalsIgnoreCase("1")){
                    label.setText(Html.fromHtml(formFields.fieldName+requiredStar));
                }else {
                    label.setText(formFields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                label.setAlpha(0.8f);
                llContainer.addView(label);
                labelList.put(formFields.shortName,label);

                final MaterialEditText editText=new MaterialEditText(this);
                LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                editText.setLayoutParams(param);
                editText.setTextSize(textSize);
                editText.setFloatingLabelText(formFields.fieldName);
                editText.setPaddings(10,0,0,0);
                editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                editText.setFloatingLabelTextSize(floatingLabelSize);
                editText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                editText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                editText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                editText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                editText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                editText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                editText.setAccentTypeface(tv_font_holder.getTypeface());
                editText.setTypeface(tv_font_holder.getTypeface());
                editText.setSingleLine();
                // The order of presets matters: the default value is written first and a non-empty
                // control value then overwrites it, so default "A" with control value ["B"] shows
                // "B".
                if (formFields.value!=null && !formFields.value.isEmpty()){
                    editText.setText(formFields.value);
                }
                // validation_options "number" or "mobile_number" gives a numeric keyboard; any
                // other value gives plain text.
                if(formFields.validationOptions != null && (formFields.validationOptions.equalsIgnoreCase("number") || formFields.validationOptions.equalsIgnoreCase("mobile_number"))) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                editText.setTag(formFields.shortName+i);

                if (formFields.controlValue!=null && formFields.controlValue.size() > 0){
                    editText.setText(formFields.controlValue.get(0));
                }

                // A field naming a toggle group and an option is hidden, made inactive and made
                // optional when that group's selection differs from the option. Only groups built
                // at earlier rows can be checked, because tbgList fills in list order; a group not
                // built yet leaves the field shown.
                if (formFields.condition_shortcode!=null && !formFields.condition_shortcode.isEmpty()){
                    if (formFields.condition_option!=null && !formFields.condition_option.isEmpty()){
                        if (tbgList.containsKey(formFields.condition_shortcode)){
                            if (!tbgList.get(formFields.condition_shortcode).getSelectedItem().equalsIgnoreCase(formFields.condition_option)){
                                editText.setVisibility(View.GONE);

                                // With isActive false, validate skips the field and submit leaves
                                // its key out; require "0" keeps it optional.
                                formFields.isActive=false;
                                formFields.require ="0";
                            }
                        }
                    }
                }

                // Unlike the other rows, this tags entry holds the edit text itself.
                tags.put("Textfield"+i,editText);
                textFieldList.put(formFields.shortName,editText);
                llContainer.addView(editText);
            }else if (formFields.controlType.equalsIgnoreCase("Dropdown")){

                // With catalogue_selection_based_on "button" or "buttonflow" a Dropdown becomes a
                // toggle-button group, and otherwise a spinner; validate tests the same setting,
                // so the two places must agree.
                if(SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button")
                        ||SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")){
                    TextView label = new TextView(this);
                    label.setText(formFields.fieldName);
                    label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    label.setAlpha(0.8f);
                    label.setPadding(0, 20, 0, 15);
                    if (formFields.require.equalsIgnoreCase("1")) {
                        label.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                    } else {
                        label.setText(formFields.fieldName);
                    }
                    llContainer.addView(label);
                    // The initial selection is the first control value, then default_select, then
                    // value, each non-empty later one replacing the earlier; options ["S","M"]
                    // with value "M" select "M".
                    String selectedItem="";
                    if (formFields.controlValue != null && formFields.controlValue.size() > 0){
                        selectedItem=formFields.controlValue.get(0);
                    }
                    if (formFields.default_select!=null && !formFields.default_select.isEmpty()){
                        selectedItem=formFields.default_select;
                    }
                    if (formFields.value!=null && !formFields.value.isEmpty()){
                        selectedItem=formFields.value;
                    }
                    // Builds a horizontal, wrap-height row of buttons from the control values; the
                    // click callback adds nothing, and validate and submit read the selection from
                    // the group itself.
                    JfTBG buttontoggle=JfTBG.with(this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(formFields.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(selectedItem)
                            .setColors(JfColors.get("button_unselected_bg_color"), JfColors.get("btn_primary_color"),JfColors.get("button_unselected_fg_color")
                                    ,JfColors.get("btn_primary_foreground_color"),JfColors.get("button_unselected_border_color"), JfColors.get("btn_primary_color"))
                            .setSelectListener(new JfTBG.ItemListener() {
                                @Override
                                public void onItemClick(String item, int position) {
                                }
                            });
                    llContainer.addView(buttontoggle.createView());

                    // Filed by short code so validate, submit and later Textfield conditions can
                    // read the selection.
                    tbgList.put(formFields.shortName,buttontoggle);
                }else {

                    // Spinner mode: the label shows the plain field name whether or not the field
                    // is required.
                    TextView label_spinner = new TextView(this);
                    LinearLayout.LayoutParams spLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    spLayParam.setMargins(0, 20, 0, 0);
                    label_spinner.setTextSize(labelSize);
                    label_spinner.setTextAppearance(this, R.style.form_label);
                    label_spinner.setText(formFields.fieldName);
                    label_spinner.setLayoutParams(spLayParam);
                    label_spinner.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    label_spinner.setAlpha(0.8f);
                    llContainer.addView(label_spinner);

                    Spinner spinnerView = new Spinner(this);
                    // The spinner lists the control values in order, and its first item is
                    // selected until the user changes it.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, formFields.controlValue);
                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                    param2.setMargins(0, 10, 0, 0);
                    spinnerView.setLayoutParams(param2);
                    spinnerView.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("order_placed_title_fg_color"), JfColors.get("order_placed_title_fg_color")));
                    spinnerView.setAdapter(adapter);
                    spinnerView.setTag(formFields.shortName + i);
                    tags.put("Dropdown" + i, spinnerView.getTag());
                    dropDownList.put(formFields.shortName,spinnerView);
                    llContainer.addView(spinnerView);
                }
            }else if (formFields.controlType.equalsIgnoreCase("TextArea")){
                // TextArea: a starred label, then a bordered box at least 90dp tall with text
                // starting at the top-left corner and no underline.
                TextView label=new TextView(this);
                LinearLayout.LayoutParams labelParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParam.setMargins(0,20,0,0);
                label.setLayoutParams(labelParam);
                if(formFields.require.equalsIgnoreCase("1")){
                    label.setText(Html.fromHtml(formFields.fieldName+requiredStar));
                }else {
                    label.setText(formFields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                label.setAlpha(0.8f);
                llContainer.addView(label);
                labelList.put(formFields.shortName,label);


                final MaterialEditText textArea=new MaterialEditText(this);
                textArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                textArea.setMinHeight(ViewUtil.init().getPixelsInDP(this,90));
                textArea.setTextSize(textSize);
                textArea.setFloatingLabelText(formFields.fieldName);
                textArea.setTag(formFields.shortName + i);
                textArea.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                textArea.setFloatingLabelTextSize(floatingLabelSize);
                textArea.setPaddings(10,0,0,0);
                textArea.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                textArea.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                textArea.setHideUnderline(true);
                textArea.setBackground(DrawableUtil.init().makeFullBorder(this,JfColors.get("matrix_fsv_textfield_border_color"),JfColors.get("matrix_fsv_textfield_bg_color"),
                        ViewUtil.init().getPixelsInDP(this, 2),ViewUtil.init().getPixelsInDP(this, 1)));
                textArea.setAccentTypeface(tv_font_holder.getTypeface());
                textArea.setTypeface(tv_font_holder.getTypeface());
                textArea.setGravity(Gravity.START);
                tags.put("TextArea"+i,textArea.getTag());
                textAreaList.put(formFields.shortName,textArea);

                llContainer.addView(textArea);
            }else if (formFields.controlType.equalsIgnoreCase("Label")){
                // A Label row is read-only and shows "name: first control value", such as "Karat:
                // 22"; it is filed in no map, so submit sends nothing for it. It reads the first
                // control value, so an empty control_value array cannot build this row.
                TextView label=new TextView(this);
                LinearLayout.LayoutParams labelParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParam.setMargins(0,20,0,0);
                label.setLayoutParams(labelParam);
                label.setText(formFields.fieldName+": "+formFields.controlValue.get(0));
                label.setTextSize(labelSize+2);
                label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                llContainer.addView(label);
            }else if (formFields.controlType.equalsIgnoreCase("Datepicker")){
                // Datepicker: a plain label and a bordered 40dp text view whose text starts as
                // "Select <name>"; validate and submit both treat that prefix as meaning no date
                // was chosen.
                TextView label=new TextView(this);
                LinearLayout.LayoutParams labelParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParam.setMargins(0,20,0,0);
                label.setText(formFields.fieldName);
                label.setTextSize(labelSize);
                label.setLayoutParams(labelParam);
                label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                label.setAlpha(0.8f);
                llContainer.addView(label);

                final TextView myTextView = new TextView(this);
                LinearLayout.LayoutParams param2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ViewUtil.init().getPixelsInDP(this,40));
                param2.setMargins(0,10,0,0);
                myTextView.setLayoutParams(param2);
                myTextView.setText("Select " + formFields.fieldName);
                myTextView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                myTextView.setGravity(Gravity.CENTER_VERTICAL);
                myTextView.setTextSize(textSize);
                myTextView.setTag(formFields.shortName+i);
                myTextView.setSingleLine();
                myTextView.setBackgroundResource(R.drawable.form_field_border);
                myTextView.setPadding(25,0,25,0);

                tags.put("Textfield"+i, myTextView.getTag());

                myTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog opens at today's date on every click, not at the date picked
                        // before.
                        final Calendar cal = Calendar.getInstance();
                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DAY_OF_MONTH);

                        // date picker dialog
                        DatePickerDialog picker = new DatePickerDialog(AddGeneralOrderFieldsActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        // DatePicker months run from 0 to 11, hence the +1; parts
                                        // are not zero-padded, so day 5 of month index 2 is
                                        // written as year-3-5.
                                        myTextView.setText(year + "-" + (monthOfYear + 1) + "-"
                                                + dayOfMonth);
                                        myTextView.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }, year, month, day);
                        picker.show();
                    }
                });
                textviewList.put(formFields.shortName,myTextView);

                llContainer.addView(myTextView);
            }else if (formFields.controlType.equalsIgnoreCase("TagInput")){


                // TagInput: a starred label, a row with an edit text and an ADD button, then a
                // horizontal list of the added values below.
                TextView label=new TextView(this);
                LinearLayout.LayoutParams labelParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParam.setMargins(0,20,0,0);
                label.setLayoutParams(labelParam);
                if(formFields.require.equalsIgnoreCase("1")){
                    label.setText(Html.fromHtml(formFields.fieldName+requiredStar));
                }else {
                    label.setText(formFields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("order_placed_title_fg_color"));
                label.setAlpha(0.8f);
                llContainer.addView(label);
                labelList.put(formFields.shortName,label);

                LinearLayout passwordEditLayout=new LinearLayout(this);
                passwordEditLayout.setWeightSum(10.0f);
                passwordEditLayout.setGravity(Gravity.CENTER_VERTICAL);
                passwordEditLayout.setOrientation(LinearLayout.HORIZONTAL);

                final MaterialEditText finalMyEditText=new MaterialEditText(this);
                LinearLayout.LayoutParams param1=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,8.5f);
                finalMyEditText.setLayoutParams(param1);
                finalMyEditText.setTextSize(textSize);
                finalMyEditText.setPaddings(10,0,0,15);
                finalMyEditText.setTag(formFields.shortName+i);

                finalMyEditText.setTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setAccentTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                finalMyEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"),0.8f);
                finalMyEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setSingleLine();
                finalMyEditText.setTypeface(tv_font_holder.getTypeface());

                TextView textview=new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.5f));
                textview.setText("ADD");
                textview.setTextColor(getResources().getColor(R.color.colorAccent));
                textview.setTextAppearance(this,R.style.bold_label);
                textview.setGravity(Gravity.CENTER);

                passwordEditLayout.addView(finalMyEditText);
                passwordEditLayout.addView(textview);

                textFieldList.put(formFields.shortName,finalMyEditText);
                llContainer.addView(passwordEditLayout);

                // The first control value is split on commas, so "1,2,5" adds three values; every
                // TagInput field appends to the one shared quantityList.
                if(formFields.controlValue.size()>0) {
                    String[] strarray=formFields.controlValue.get(0).split(",");
                    ArrayList<String> list = new ArrayList<String>(Arrays.asList(strarray));
                    quantityList.addAll(list);
                }

                // A one-span GridLayoutManager turned horizontal lays the values out in a single
                // scrolling row.
                RecyclerView quantityRecycler = new RecyclerView(this);
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                quantityRecycler.setLayoutParams(param);
                // The 500px bottom margin is set before the view is added to the container, so it
                // still takes effect.
                param.setMargins(0,0,0,500);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,1);
                ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                quantityRecycler.setLayoutManager(layoutManager);
                final QuantityAdapter adapter =new QuantityAdapter(quantityList);
                quantityRecycler.setAdapter(adapter);
                llContainer.addView(quantityRecycler);

                // ADD ignores blank or whitespace-only text but stores the untrimmed text; " 10 "
                // is kept with its spaces, which submit strips later.
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(finalMyEditText.getText().toString().trim())) {
                            quantityList.add(finalMyEditText.getText().toString());
                            adapter.notifyItemInserted(quantityList.size() - 1);
                            finalMyEditText.setText("");
                        }
                    }
                });
                // A delete removes the value at the adapter position and notifies only that row,
                // so the values after it shift down by one.
                adapter.setDeleteItemListener(new QuantityAdapter.ItemDeleteListener() {
                    @Override
                    public void deleteItem(int position) {
                        quantityList.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                });


            }
        }
        // The submit button comes from the layout; its background is tinted with the primary
        // color, and it reads "UPDATE" in edit mode.
        final Button btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.setBackgroundResource(R.drawable.button_background);
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        if(mode.equalsIgnoreCase("1")) {
            btn_submit.setText("UPDATE");
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader is shown only after validation passes, and submit's callbacks hide
                // it.
                if (validate()) {
                    JfLoader.getInstance().showLoader(AddGeneralOrderFieldsActivity.this);
                    submitGeneralOrderFields();
                }
            }
        });
    }
    /**
     * Sends one parameter per active field's short code to the save endpoint, reading the value
     * from whichever map holds that code, and finishes the activity with RESULT_OK when the server
     * acknowledges.
     */
    private void submitGeneralOrderFields(){

        // Inactive fields, such as Textfields hidden by their condition, are left out entirely.
        keys=new ArrayList<>();

        for (int i=0;i<formFieldlist.size();i++){
            FormFields formFields=formFieldlist.get(i);
            if(formFields.isActive){
                keys.add(formFields.shortName);
            }
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id",SingletonClass.getinstance().userId);

        // In edit mode the id is read again from the intent and sent, so the server updates that
        // record.
        if(mode.equalsIgnoreCase("1")) {
            itemId=getIntent().getStringExtra(EXTRA_ID);
            params.put("kam_general_fields_id",itemId);
        }

        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder")
                + "/set_kam2_general_order_fields_data";
        // Maps are tried in the order textFieldList, dropDownList, tbgList, textAreaList,
        // textviewList; a key found in none, such as a Label's, adds no parameter.
        for (int i=0;i<keys.size();i++){
            if(textFieldList.containsKey(keys.get(i))){
                // The short code unit_of_measurement takes the shared value list instead of its
                // edit text.
                if(keys.get(i).equalsIgnoreCase("unit_of_measurement")) {
                    // The list's "[a, b]" form loses its brackets and every space, so ["10 g",
                    // "5"] becomes "10g,5".
                    String quantity = quantityList.toString().replace("[", "").replace("]", "").replace(" ", "");
                    params.put(keys.get(i), quantity);
                }else {
                    String value = textFieldList.get(keys.get(i)).getText().toString();
                    // A Telephone number goes with its dial code, as "91-9876543210", the form its saved
                    // value is read back in.
                    params.put(keys.get(i), telephoneKeys.contains(keys.get(i)) && !value.isEmpty()
                            ? countryCode.replace("+", "") + "-" + value : value);
                }
            }else if(dropDownList.containsKey(keys.get(i))){
                params.put(keys.get(i), dropDownList.get(keys.get(i)).getSelectedItem().toString());
            }else if(tbgList.containsKey(keys.get(i))){

                // A multi-select group sends its choices comma-joined, such as "S,M", and sends
                // nothing when none are chosen; a single-select group sends its one selected item.
                if (tbgList.get(keys.get(i)).isMultiSelect()){
                    ArrayList<String> arrayList=tbgList.get(keys.get(i)).getSelectedItemList();
                    if (arrayList!=null && arrayList.size() > 0){
                        String data= TextUtils.join(",", arrayList);

                        params.put(keys.get(i),data);
                    }
                }else{
                    params.put(keys.get(i), tbgList.get(keys.get(i)).getSelectedItem());
                }
            }else if(textAreaList.containsKey(keys.get(i))){
                params.put(keys.get(i), textAreaList.get(keys.get(i)).getText().toString());
            }else if(textviewList.containsKey(keys.get(i))){
                String date=textviewList.get(keys.get(i)).getText().toString();
                // A date that was never picked still reads "Select …" and is left out.
                if(!date.startsWith("Select ")){
                    params.put(keys.get(i),date);
                }
            }
        }

        JfServer.request(AddGeneralOrderFieldsActivity.this, url, params,false,"AddGeneralOrderFieldsActivity","set_kam2_general_order_fields_data", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onSuccess(String result) {
                // The loader is hidden before parsing, so it goes away whatever the outcome.
                JfLoader.getInstance().hideLoader(AddGeneralOrderFieldsActivity.this);
                try {
                    JSONObject jsonObject=new JSONObject(result);

                    // Without an ack key both values stay "0" and the reply counts as failed; when
                    // ack is present, msg must be too, or getString throws and the generic error
                    // toast shows.
                    String ack = "0";
                    String msg="0";
                    if(jsonObject.has("ack")){
                        ack = jsonObject.getString("ack");
                        msg=jsonObject.getString("msg");
                    }

                    // Only ack "1" succeeds: it shows the server message, returns RESULT_OK to the
                    // caller and closes. Any other ack shows the server's error text if there is
                    // one, or else a generic message, and the form stays open.
                    if(ack.equals("1")) {
                        Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        if(jsonObject.has("error")){
                            String error=jsonObject.getString("error");
                            Toast.makeText(getApplicationContext(),error, Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getApplicationContext(),"Server error, Please try after some time", Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure only hides the loader; the form stays filled in for another
                // try.
                JfLoader.getInstance().hideLoader(AddGeneralOrderFieldsActivity.this);
            }
        });
    }

    /**
     * Sets the enabled state on the view and, when it is a ViewGroup, on every descendant by
     * recursion, depth first.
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
     * Checks the active fields in list order and returns false at the first failure, after marking
     * that field with an error or showing a toast; each passing check sets isValid. When no active
     * field reaches a passing branch, as with an empty or all-inactive list, the result stays
     * false.
     */
    private boolean validate(){

        boolean isValid=false;
        for (int i=0;i<formFieldlist.size();i++){
            if(formFieldlist.get(i).isActive){
                // The first matching branch wins: a required Textfield is checked here by its
                // validation option, and any other field meets the email and number checks before
                // the per-type required checks below.
                if((formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") && formFieldlist.get(i).require.equalsIgnoreCase("1"))){
                    // "email_send_mail" requires a non-empty value that matches Android's
                    // EMAIL_ADDRESS pattern.
                    if(formFieldlist.get(i).validationOptions.equalsIgnoreCase("email_send_mail")){
                        String email=textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if(!(email == null || email.equals(""))){
                            boolean isMailValid= Patterns.EMAIL_ADDRESS.matcher(email).matches();
                            if(isMailValid){
                                isValid=true;
                            }else {
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            }
                        }else {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter "+formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }else if(formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")){
                        String telePhoneNumber=textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if(telePhoneNumber== null || telePhoneNumber.equals("")){
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter "+formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }else {
                            if (isValidTelephoneNumber(telePhoneNumber)) {
                                textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                                textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                                return false;
                            }else {
                                isValid=true;
                            }
                        }
                    }else {
                        if(textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()){
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter "+formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return  false;
                        }else {
                            isValid=true;
                        }
                    }
                }else if((formFieldlist.get(i).validationOptions.equalsIgnoreCase("email"))){
                    String email=textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if(!(email == null || email.equals(""))){
                        boolean isMailValid= Patterns.EMAIL_ADDRESS.matcher(email).matches();
                        if(isMailValid){
                            isValid=true;
                        }else {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return  false;
                        }
                    }else {
                        isValid=true;
                    }

                }else if((formFieldlist.get(i).validationOptions.equalsIgnoreCase("number"))){
                    String telePhoneNumber=textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if(!(telePhoneNumber== null || telePhoneNumber.equals(""))){
                        if (isValidTelephoneNumber(telePhoneNumber)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return  false;
                        }else {
                            isValid = true;
                        }
                    }else {
                        isValid = true;
                    }
                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("quantity_with_unit") && formFieldlist.get(i).require.equalsIgnoreCase("1"))){
                    // This form builds no holder for a quantity_with_unit field, so one without
                    // a holder is not checked.
                    if(textFieldWithDropDownList.get(formFieldlist.get(i).shortName)!=null
                            && textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.getText().toString().isEmpty()){
                        textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.setError("Please enter "+formFieldlist.get(i).fieldName);
                        textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.requestFocus();
                        return false;
                    }else {
                        isValid = true;
                    }

                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1"))){
                    if(SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button")||
                            SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {

                        if (tbgList.get(formFieldlist.get(i).shortName)!=null) {
                            if (tbgList.containsKey(formFieldlist.get(i).shortName) && tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                                Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                                return false;
                            }
                        }
                        isValid = true;

                    }
                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("RangeTextfield") && formFieldlist.get(i).require.equalsIgnoreCase("1"))){
                    FinalizedMinMaxHolder minMaxHolder = textFieldRangList.get(formFieldlist.get(i).shortName);

                    if (minMaxHolder != null && !minMaxHolder.hasValidRange()) {
                        if (minMaxHolder.etFrom==null || minMaxHolder.etFrom.getText().toString().trim().equalsIgnoreCase("")){
                            minMaxHolder.etFrom.setError("Please enter From "+formFieldlist.get(i).fieldName);
                            minMaxHolder.etFrom.requestFocus();
                        }
                        if (minMaxHolder.etTo==null || minMaxHolder.etTo.getText().toString().trim().equalsIgnoreCase("")){
                            minMaxHolder.etTo.setError("Please enter To "+formFieldlist.get(i).fieldName);
                            minMaxHolder.etTo.requestFocus();
                        }
                        return false;
                    }else {
                        isValid = true;
                    }

                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("RangeDropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1"))){
                    FinalizedMinMaxDropDownHolder minMax = dropDownRangList.get(formFieldlist.get(i).shortName);

                    if (minMax != null && !minMax.hasValidRange()) {
                        if (minMax.spMin!=null && !minMax.spMin.getSelectedItem().equals("From")){

                        }else {
                            Toast.makeText(this, "Please select "+formFieldlist.get(i).fieldName+" From value", Toast.LENGTH_LONG).show();
                            return false;
                        }
                        if (minMax.spMax!=null && !minMax.spMax.getSelectedItem().equals("To")){

                        }else {
                            Toast.makeText(this, "Please select "+formFieldlist.get(i).fieldName+" To value", Toast.LENGTH_LONG).show();
                            return false;
                        }
                        return false;
                    }else {
                        isValid = true;
                    }

                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("Datepicker") && formFieldlist.get(i).require.equalsIgnoreCase("1"))){

                    TextView dateInputView = textviewList.get(formFieldlist.get(i).shortName);

                    // A missing, empty or unpicked date view fails with a toast.
                    if(dateInputView==null || dateInputView.getText().toString().isEmpty()
                            || dateInputView.getText().toString().startsWith("Select ")) {
                        Toast.makeText(this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                        return false;
                    }else{
                        isValid = true;
                    }
                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("Textarea") && formFieldlist.get(i).require.equalsIgnoreCase("1")) ){
                    if (textAreaList.get(formFieldlist.get(i).shortName)==null){
                        return false;
                    }else if(textAreaList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()){
                        textAreaList.get(formFieldlist.get(i).shortName).setError("Please enter the field");
                        textAreaList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }else {
                        isValid = true;
                    }
                }else if((formFieldlist.get(i).controlType.equalsIgnoreCase("TagInput") && formFieldlist.get(i).require.equalsIgnoreCase("1"))) {

                    if(quantityList.size()==0) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }else {
                        isValid=true;
                    }

                }
                else if(formFieldlist.get(i).require.equalsIgnoreCase("0")){
                    isValid=true;
                }
            }
        }
        return isValid;
    }

    // Returns true when the value is NOT a 10-digit number.
    private boolean isValidTelephoneNumber(String value)
    {
        // The value must be all digits and exactly ten long, so "12345678901" with 11 digits
        // returns true, and so does "12345-6789".
        return !value.matches("[0-9]+") || value.length()!=10;

    }
}
