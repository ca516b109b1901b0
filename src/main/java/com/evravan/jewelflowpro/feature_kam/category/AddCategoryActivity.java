/*
 * Builds an add-or-edit category form whose fields come from the server, then validates the user's
 * input and posts it back. onCreate reads the mode extra, where "1" means edit, and starts
 * getForm, which fetches the field definitions into formFieldlist. When they arrive, createForm
 * builds one set of views per definition, in list order, and registers each input in a map keyed
 * by the field's short code. The submit button runs validate over formFieldlist and then
 * submitCategory, which reads each active field's value from whichever map holds its short code.
 * On a success acknowledgement the activity returns RESULT_OK and finishes; in edit mode both
 * requests carry the category id.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.evravan.jewelflowpro.utils.JfLogger;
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

/**
 * Each input view is found again only through the map it was registered in, so a field's short
 * code is the link between its definition, its view and the key it is posted under.
 */
public class AddCategoryActivity extends AppCompatActivity {

    /**
     * Intent extra with the category id; it is read only in edit mode, once when fetching the form
     * and again when submitting.
     */
    public static final String EXTRA_ID = "com.evravan.jewelflowpro.feature_kam.category.id";
    /**
     * Intent extra whose value "1" selects edit mode and any other value add mode; onCreate
     * replaces the default "0" with whatever this extra holds, so launching intents are expected
     * to carry it.
     */
    public static final String EXTRA_MODE = "com.evravan.jewelflowpro.feature_kam.category.mode";
    /**
     * Entry views by short code for Textfield, Telephone and TagInput fields; for a TagInput field
     * this is only the box new tags are typed into, not the tags themselves.
     */
    private final HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    /** The keys of the Telephone fields, sent with the dial code. */
    private final HashSet<String> telephoneKeys = new HashSet<>();
    /**
     * Password and M-PIN inputs by short code; submit sends their text as typed.
     */
    private final HashMap<String, MaterialEditText> passwordFieldList = new HashMap<>();
    /**
     * Spinners by short code, used for Dropdown fields only when the catalogue_selection_based_on
     * setting is neither "button" nor "buttonflow".
     */
    private final HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * Size passed to setTextSize of the generated entry views and value labels.
     */
    private final int textSize = 16;
    /**
     * Size passed to setTextSize of the captions shown above fields.
     */
    private final int labelSize = 14;
    /**
     * "1" for edit, anything else for add; compared case-insensitively wherever it is used.
     */
    private String mode = "0";
    /**
     * Filled from EXTRA_ID in edit mode, both in getForm and in submitCategory.
     */
    private String  categoryId = "0";
    /**
     * Rebuilt on every submit with the short codes of the active fields, in form order.
     */
    private ArrayList<String> keys;
    /**
     * Parsed field definitions in server order, which is both the display order and the order
     * validate stops at the first failure in.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * Caption views of Textfield, TextArea and TagInput fields by short code.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    /**
     * Button groups by short code for Dropdown fields in button mode; a Textfield's visibility
     * condition is also looked up here while the form is built.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    private HashMap<String, RecyclerView> recyclerList = new HashMap<>();
    /**
     * Supplies the Server and Folder prefixes of both request URLs.
     */
    private NetworkCommunication net;
    /**
     * Holds the picker of the last Telephone field built; the country change listener reads it
     * through this field, so with several Telephone fields all of them refer to this one picker.
     */
    private CountryCodePicker ccp;
    /**
     * HTML appended to a required field's caption and rendered with Html.fromHtml, so an asterisk
     * follows the field name.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    /**
     * TextArea inputs by short code.
     */
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Date views by short code; their text is either the "Select <name>" placeholder or a picked
     * date.
     */
    private HashMap<String, TextView> textviewList = new HashMap<>();
    /**
     * Dial code with a leading "+", such as "+44", shared by every Telephone field; set when the
     * picker is built, on country change and from a prefilled value, and submit strips the "+"
     * before sending.
     */
    private String countryCode;
    /**
     * Name code of the picker's selected country, starting from the default "IN" or the detected
     * country and refreshed on each change.
     */
    private String localeCountry = "";
    /**
     * Size given to setFloatingLabelTextSize of every generated MaterialEditText.
     */
    private int floatingLabelSize = 37;
    /**
     * Container every generated view is added to; createForm empties it before building.
     */
    private LinearLayout llContainer;
    /**
     * Recreated on each createForm, keyed by control kind plus list index, e.g. "Textfield3"; most
     * entries hold the view's tag string, but a Textfield entry holds the view itself.
     */
    private HashMap<String, Object> tags;
    /**
     * Tag values of the unit_of_measurement TagInput field. At submit it is flattened into one
     * comma-separated value.
     */
    private ArrayList<String> quantityList = new ArrayList<>();
    /**
     * Tag values of each TagInput field by short code, each sent as its own comma-separated value.
     */
    private HashMap<String, ArrayList<String>> quantityListMap = new HashMap<>();
    /**
     * Scratch list replaced by a new list for each parsed field, so each FormFields keeps its own
     * list and later fields never change earlier ones.
     */
    private ArrayList<String> controlValue;
    /**
     * A view from the layout used only as the source of the typeface applied to every generated
     * input.
     */
    private TextView tv_font_holder;
    /**
     * Holders for quantity_with_unit fields by short code, read by validate.
     */
    private HashMap<String, FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList = new HashMap<>();
    /**
     * Holders for RangeTextfield fields by short code, read by validate; a field with no entry
     * here is not checked.
     */
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    /**
     * Holders for RangeDropdown fields by short code, read by validate; a field with no entry here
     * is not checked.
     */
    private HashMap<String, FinalizedMinMaxDropDownHolder> dropDownRangList = new HashMap<>();
    private HashMap<String, TextView> dateViewList = new HashMap<>();

    /**
     * The network helper and the layout views must exist before getForm runs, because its response
     * callback builds the form into llContainer using tv_font_holder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        net = new NetworkCommunication(this);
        tv_font_holder = findViewById(R.id.tv_font_holder);
        llContainer = findViewById(R.id.ll_container);
        if (getIntent() != null) {
            // Overwrites the default "0" with the extra's value, which decides the toolbar title,
            // the request parameters and the submit label.
            mode = getIntent().getStringExtra(EXTRA_MODE);
        }
        if(mode.equalsIgnoreCase("1")) {

            new JfToolbar().setUp(this, null, "Edit Category");
        } else {
            new JfToolbar().setUp(this, null, "Add Category");
        }
        // The request is asynchronous, so the container stays empty until the response has been
        // parsed.
        getForm();
    }

    /**
     * Asks the server for the field definitions, sending the company code, plus mode "edit" and
     * the category id in edit mode, so that the server can return fields with the saved values
     * filled in.
     */
    private void getForm() {

        HashMap<String, String> getCategoryForm = new HashMap<>();
        getCategoryForm.put("company_code", Constants.getCompanyCode());
        if(mode.equalsIgnoreCase("1")) {
            // Kept in categoryId and posted as category_id so the server returns this category's
            // stored values.
            categoryId = getIntent().getStringExtra(EXTRA_ID);
            getCategoryForm.put("mode", "edit");
            getCategoryForm.put("category_id", categoryId);
        }

            // The URL is the server and folder prefixes, then the folder named by the
            // append_kam_path_folder setting, then the endpoint name.
            JfServer.request(this, net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/fetch_fields_kam2_category", getCategoryForm
                    , "AddCategoryActivity", "fetch_fields_kam2_category", new JfServer.onJfSResponse() {
                @Override
                public void onRequestStart() {}

                @Override
                public void onSuccess(String data) {

                    try {
                        // The body must be a JSON array of field objects; any other body throws
                        // JSONException and ends in the error toast, with no form built.
                        JSONArray jsonArray = new JSONArray(data);
                        // Cleared so that a repeated response replaces the definitions instead of
                        // adding a second copy of each.
                        formFieldlist.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            FormFields formFields = new FormFields();
                            // Each of these keys is required; one missing key throws, so the whole
                            // form is abandoned, not just that field.
                            formFields.fieldName = jsonObject.getString("field_name");
                            formFields.shortName = jsonObject.getString("short_code");
                            formFields.visible = jsonObject.getString("visible");
                            formFields.require = jsonObject.getString("required_field");
                            formFields.controlType = jsonObject.getString("control_type");
                            // control_value may be an array or a single value and is normalised to
                            // a list, e.g. ["S","M"] gives [S, M] and "abc" gives [abc].
                            if(jsonObject.get("control_value") instanceof JSONArray) {
                                JSONArray jsonArray1 = jsonObject.getJSONArray("control_value");
                                controlValue = new ArrayList<>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    String s = jsonArray1.getString(j);
                                    controlValue.add(s);
                                }
                            }else{
                                controlValue = new ArrayList<>();
                                controlValue.add(jsonObject.getString("control_value"));
                            }
                            formFields.controlValue = controlValue;
                            // Picks the keyboard for a Textfield and the checks validate runs,
                            // such as "email" or "mobile_number".
                            formFields.validationOptions = jsonObject.getString("validation_options");
                            formFields.position = jsonObject.getString("position");
                            // default_value is optional; the text "[]" is stored as an empty value
                            // and anything else as given.
                            if(jsonObject.has("default_value")) {
                                if (jsonObject.getString("default_value").equalsIgnoreCase("[]")) {
                                    formFields.value = "";
                                } else {
                                    formFields.value = jsonObject.getString("default_value");
                                }
                            }
                            formFieldlist.add(formFields);

                        }
                        // Built only after every definition has parsed, so a bad entry anywhere
                        // leaves no partial form.
                        createForm();
                    } catch (JSONException e) {
                        // The toast is the only sign of a malformed response; the container stays
                        // empty.
                        Toast.makeText(AddCategoryActivity.this, "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                // A failed request shows nothing and leaves the container empty.
                @Override
                public void onError(VolleyError error) {

                }
            });

    }

    /**
     * Sets the enabled state on the view and, depth first, on every descendant, so a compound
     * widget such as the country picker is switched as a whole.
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

    /**
     * Builds the views for each definition in formFieldlist, choosing by control type
     * case-insensitively, then wires the submit button; a type with no branch here gets no view
     * but stays in formFieldlist and in validate's loop.
     */
    private void createForm() {
        // Removes the old views; the field maps are not cleared, but every entry is overwritten
        // under the same short code when the form is rebuilt.
        llContainer.removeAllViews();
        tags = new HashMap<>();

        for (int i = 0; i < formFieldlist.size(); i++) {
            final FormFields formFields = formFieldlist.get(i);
            // Telephone: one row holding the country picker, a dial-code label that stays hidden,
            // and the number input.
            if (formFields.controlType.equalsIgnoreCase("Telephone")) {
                LinearLayout phoneNumberLayout = new LinearLayout(this);
                phoneNumberLayout.setGravity(Gravity.CENTER_VERTICAL);
                phoneNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
                final TextView ccValueTextView = new TextView(this);
                LinearLayout.LayoutParams countryCodeTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ccValueTextView.setLayoutParams(countryCodeTextViewLayoutParams);
                ccValueTextView.setTextColor(Color.BLACK);
                ccValueTextView.setPadding(0, 6, 0, 0);
                ccValueTextView.setTextSize(18);
                // Hidden from the start; it still receives the dial code whenever that changes.
                ccValueTextView.setVisibility(View.GONE);
                // Inflated without a parent; only the picker found in it is added to the row.
                final View ccpLayout = this.getLayoutInflater().inflate(R.layout.country_code_layout, null, false);
                ccp = ccpLayout.findViewById(R.id.ccp);
                ccp.setPadding(0, 6, 0, 0);
                LinearLayout.LayoutParams ccpLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ccpLayoutParams.topMargin = ViewUtil.init().getPixelsInDP(this, 4);
                ccp.setLayoutParams(ccpLayoutParams);
                // Sets "IN" as the default country, and auto detection may then replace it before
                // the selection is read below.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("order_placed_title_fg_color"));
                localeCountry = ccp.getSelectedCountryNameCode();
                // Enables the picker and every view inside it.
                enableDisableView(ccp, true);
                // On each selection the shared countryCode and localeCountry are refreshed, so
                // submit sends the country chosen last.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        countryCode = "+" + ccp.getSelectedCountryCode();
                        localeCountry = ccp.getSelectedCountryNameCode();
                        for (int i = 0; i < formFieldlist.size(); i++) {
                            ccValueTextView.setText(countryCode);
                        }
                    }
                });
                ccp.setFlagSize(40);
                // Starts from the picker's current code, e.g. "+91"; a prefilled value below
                // replaces it.
                ccValueTextView.setText("+" + ccp.getSelectedCountryCode());
                countryCode = "+" + ccp.getSelectedCountryCode();
                final MaterialEditText selectedTelephoneNumber = new MaterialEditText(this);
                // Zero width with weight 8 lets the input take the row's space left after the
                // picker.
                LinearLayout.LayoutParams selectedTelephoneNumberLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8f);
                selectedTelephoneNumberLayoutParams.setMargins(10, 0, 0, 0);
                selectedTelephoneNumber.setLayoutParams(selectedTelephoneNumberLayoutParams);
                selectedTelephoneNumber.setTextSize(textSize);
                selectedTelephoneNumber.setPaddings(10, 0, 0, 15);
                selectedTelephoneNumber.setHint(formFields.fieldName);
                // Tag is the short code plus list index, e.g. "phone3", so two fields with the
                // same short code still get different tags.
                selectedTelephoneNumber.setTag(formFields.shortName + i);
                selectedTelephoneNumber.setFloatingLabelText(formFields.fieldName);
                selectedTelephoneNumber.setFloatingLabel(1);
                // A prefilled phone value must have the form code-number with one dash, e.g.
                // "+44-2071234567". It splits into "+44" for the picker and "2071234567" for the
                // input. A value without a number after a dash is not prefilled.
                if (formFields.controlValue != null) {
                    if (formFields.controlValue.size() > 0) {
                        String[] phnum = formFields.controlValue.get(0).split("-");
                        if (phnum.length > 1) {
                            ccValueTextView.setText(phnum[0]);
                            selectedTelephoneNumber.setText(phnum[1]);
                            // parseInt accepts the leading plus, so "+44" gives 44, and a saved
                            // "91" read back gives 91; a part that is not a number throws
                            // NumberFormatException and stops the form from being built. A value
                            // with more dashes, such as "+1-555-0100", prefills only "555".
                            ccp.setCountryForPhoneCode(Integer.parseInt(phnum[0]));
                            countryCode = phnum[0];
                        }
                    }
                }
                selectedTelephoneNumber.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                selectedTelephoneNumber.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                selectedTelephoneNumber.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                selectedTelephoneNumber.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                selectedTelephoneNumber.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                selectedTelephoneNumber.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                selectedTelephoneNumber.setFloatingLabelTextSize(floatingLabelSize);
                // Digits-only keyboard; the dial code is entered through the picker, not here.
                selectedTelephoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                selectedTelephoneNumber.setTypeface(tv_font_holder.getTypeface());
                selectedTelephoneNumber.setAccentTypeface(tv_font_holder.getTypeface());
                selectedTelephoneNumber.setSingleLine();
                // Records the number input's tag under the Textfield kind and this index.
                tags.put("Textfield" + i, selectedTelephoneNumber.getTag());
                // Stored with the plain text fields; submit sends the number typed here with the
                // dial code, under the field's short code.
                textFieldList.put(formFields.shortName, selectedTelephoneNumber);
                telephoneKeys.add(formFields.shortName);
                phoneNumberLayout.addView(ccp);
                phoneNumberLayout.addView(ccValueTextView);
                phoneNumberLayout.addView(selectedTelephoneNumber);
                // The whole row is added as one child of the container.
                llContainer.addView(phoneNumberLayout);
            } else if (formFields.controlType.equalsIgnoreCase("Password")) {
                LinearLayout phoneNumberLayout = new LinearLayout(this);
                phoneNumberLayout.setWeightSum(10);
                phoneNumberLayout.setGravity(Gravity.CENTER_VERTICAL);
                phoneNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
                final MaterialEditText selectedPassword = new MaterialEditText(this);
                LinearLayout.LayoutParams selectedPasswordParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8.5f);
                selectedPassword.setLayoutParams(selectedPasswordParams);
                selectedPassword.setTextSize(textSize);
                selectedPassword.setPaddings(10, 0, 0, 15);
                selectedPassword.setTag(formFields.shortName + i);
                selectedPassword.setFloatingLabelText(formFields.fieldName);
                selectedPassword.setFloatingLabel(1);
                selectedPassword.setFloatingLabelTextSize(floatingLabelSize);
                selectedPassword.setTypeface(tv_font_holder.getTypeface());
                selectedPassword.setAccentTypeface(tv_font_holder.getTypeface());
                selectedPassword.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                selectedPassword.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                selectedPassword.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                selectedPassword.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                selectedPassword.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                selectedPassword.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                selectedPassword.setSingleLine();
                tags.put("Textfield" + i, selectedPassword.getTag());
                // With the register_password_style setting "mpin" the field becomes a masked
                // numeric PIN; the hint depends on whether the short code contains "confirm".
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    if (formFields.shortName.contains("confirm")) {
                        selectedPassword.setHint("confirm M-PIN");
                    } else {
                        selectedPassword.setHint("M-PIN");
                    }
                    // Limits input to four characters; setFilters replaces any filters the view
                    // had before.
                    selectedPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    selectedPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else {
                    selectedPassword.setHint(formFields.fieldName);
                    // Any other style gives a masked text password with the field name as hint.
                    selectedPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // A password input type switches a TextView to a monospace typeface, so the
                // holder's font is applied again after it.
                selectedPassword.setTypeface(tv_font_holder.getTypeface());
                passwordFieldList.put(formFields.shortName, selectedPassword);
                // The toggle's own text is its state: "show" means the input is masked and "hide"
                // means it is revealed.
                final TextView ccValueTextView = new TextView(this);
                LinearLayout.LayoutParams countryCodeTextViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);
                ccValueTextView.setLayoutParams(countryCodeTextViewLayoutParams);
                ccValueTextView.setText("show");
                ccValueTextView.setTextAppearance(this, R.style.bold_label);
                ccValueTextView.setGravity(Gravity.CENTER);
                ccValueTextView.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                ccValueTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swaps the label and the input type together, so the label always names
                        // the action the next tap performs.
                        if (ccValueTextView.getText().toString().equalsIgnoreCase("show")) {
                            ccValueTextView.setText("hide");
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                                // Reveals the PIN by dropping the password variation while keeping
                                // the numeric keyboard.
                                selectedPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                selectedPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                            }
                        } else {
                            ccValueTextView.setText("show");
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                                selectedPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            } else {
                                selectedPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                        }
                        // Reapplied after each input type change for the same typeface reason as
                        // at build time.
                        selectedPassword.setTypeface(tv_font_holder.getTypeface());
                    }
                });
                phoneNumberLayout.addView(selectedPassword);
                phoneNumberLayout.addView(ccValueTextView);
                llContainer.addView(phoneNumberLayout);
            } else if (formFields.controlType.equalsIgnoreCase("Textfield")) {
                TextView textFieldTextView = new TextView(this);
                LinearLayout.LayoutParams textFieldTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textFieldTextViewLayoutParams.setMargins(0, 20, 0, 0);
                textFieldTextView.setLayoutParams(textFieldTextViewLayoutParams);
                // A required field ("1") gets the asterisk; any other value shows the plain name.
                if (formFields.require.equalsIgnoreCase("1")) {
                    textFieldTextView.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                } else {
                    textFieldTextView.setText(formFields.fieldName);
                }
                textFieldTextView.setTextSize(labelSize);
                textFieldTextView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                textFieldTextView.setAlpha((float) 0.8);
                llContainer.addView(textFieldTextView);
                labelList.put(formFields.shortName, textFieldTextView);

                final MaterialEditText textField = new MaterialEditText(this);
                LinearLayout.LayoutParams textFieldLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textField.setLayoutParams(textFieldLayoutParams);
                textField.setTextSize(textSize);
                textField.setFloatingLabelText(formFields.fieldName);
                textField.setPaddings(10, 0, 0, 0);
                textField.setFloatingLabel(0);
                textField.setFloatingLabelTextSize(floatingLabelSize);
                textField.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                textField.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                textField.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                textField.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                textField.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                textField.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                textField.setAccentTypeface(tv_font_holder.getTypeface());
                textField.setTypeface(tv_font_holder.getTypeface());
                textField.setSingleLine();
                // Prefills from default_value; a non-empty first control_value set below replaces
                // it, e.g. value "Gold" with control_value ["Silver"] shows "Silver".
                if (formFields.value != null && !formFields.value.isEmpty()) {
                    textField.setText(formFields.value);
                }
                if (formFields.validationOptions != null) {
                    // "number" and "mobile_number" give a digits-only keyboard; every other
                    // option, and none, gives a text keyboard.
                    if (formFields.validationOptions.equalsIgnoreCase("number") || formFields.validationOptions.equalsIgnoreCase("mobile_number")) {
                        textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        textField.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                } else {
                    textField.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                textField.setTag(formFields.shortName + i);
                if (formFields.controlValue != null) {
                    if (formFields.controlValue.size() > 0 && !formFields.controlValue.get(0).isEmpty()) {
                        textField.setText(formFields.controlValue.get(0));
                    }
                }
                // Hides the field when its condition names a button group already built and that
                // group's selected item differs from condition_option; only groups earlier in the
                // list or left from an earlier build can be found.
                if (formFields.condition_shortcode != null && !formFields.condition_shortcode.isEmpty() && formFields.condition_option != null && !formFields.condition_option.isEmpty()) {
                    if (tbgList.containsKey(formFields.condition_shortcode)) {
                        // Evaluated once while building; the groups' select listener does nothing,
                        // so a later selection does not show or hide the field.
                        if (!tbgList.get(formFields.condition_shortcode).getSelectedItem().equalsIgnoreCase(formFields.condition_option)) {
                            textField.setVisibility(View.GONE);
                            // Marking it inactive removes it from validate's loop and from the
                            // keys submit sends, and dropping require keeps it from counting as
                            // required.
                            formFields.isActive = false;
                            formFields.require = "0";
                        }
                    }
                }
                // Unlike most entries in tags, this one stores the view itself, not its tag.
                tags.put("Textfield" + i, textField);
                textFieldList.put(formFields.shortName, textField);
                llContainer.addView(textField);
            } else if (formFields.controlType.equalsIgnoreCase("Dropdown")) {
                // Dropdown: button mode builds a button group, other settings a spinner; validate
                // and submit look for the field in the matching map.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                    TextView requiredLabel = new TextView(this);
                    requiredLabel.setText(formFields.fieldName);
                    requiredLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    requiredLabel.setAlpha((float) 0.8);
                    requiredLabel.setPadding(0, 20, 0, 15);
                    if (formFields.require.equalsIgnoreCase("1")) {
                        requiredLabel.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                    } else {
                        requiredLabel.setText(formFields.fieldName);
                    }
                    llContainer.addView(requiredLabel);
                    // Initial selection in rising precedence: first control_value entry, then
                    // default_select, then value, each applied only if present and non-empty; e.g.
                    // control_value [A, B] with value "B" selects B.
                    String selectedItem = "";
                    if (formFields.controlValue != null) {
                        if (formFields.controlValue.size() > 0) {
                            selectedItem = formFields.controlValue.get(0);
                        }
                    }
                    if (formFields.default_select != null && !formFields.default_select.isEmpty()) {
                        selectedItem = formFields.default_select;
                    }
                    if (formFields.value != null && !formFields.value.isEmpty()) {
                        selectedItem = formFields.value;
                    }
                    // The group shows every control_value entry as a horizontal row of buttons
                    // with the chosen item preselected.
                    JfTBG jfTBG = JfTBG.with(this).setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER).setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(formFields.controlValue).setIsItemBase(true)
                            .setSelectedItem(selectedItem)
                            .setColors(JfColors.get("button_unselected_bg_color"), JfColors.get("btn_primary_color")
                                    , JfColors.get("button_unselected_fg_color"), JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"), JfColors.get("btn_primary_color")).
                                    setSelectListener(new JfTBG.ItemListener() {
                                        @Override
                                        public void onItemClick(String item, int index) {
                                        }
                                    });
                    llContainer.addView(jfTBG.createView());
                    // Registered so validate can check the selection and submit can read it.
                    tbgList.put(formFields.shortName, jfTBG);
                } else {
                    TextView dropDownLabel = new TextView(this);
                    LinearLayout.LayoutParams label = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    label.setMargins(0, 20, 0, 0);
                    dropDownLabel.setTextSize(labelSize);
                    dropDownLabel.setTextAppearance(this, R.style.form_label);
                    dropDownLabel.setText(formFields.fieldName);
                    dropDownLabel.setLayoutParams(label);
                    dropDownLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    dropDownLabel.setAlpha((float) 0.8);
                    llContainer.addView(dropDownLabel);
                    Spinner spinner = new Spinner(this);
                    // The spinner lists the control_value entries in server order and starts on
                    // the first one.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, formFields.controlValue);
                    // Fixed height of 40dp converted to pixels for the current screen.
                    LinearLayout.LayoutParams dropdown = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                    dropdown.setMargins(0, 10, 0, 0);
                    spinner.setLayoutParams(dropdown);
                    spinner.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("order_placed_title_fg_color"), JfColors.get("order_placed_title_fg_color")));
                    spinner.setAdapter(adapter);
                    // Same tag scheme as the other inputs: short code plus list index.
                    spinner.setTag(formFields.shortName + i);
                    tags.put("Dropdown" + i, spinner.getTag());
                    // Registered so submit can send the selected entry's text.
                    dropDownList.put(formFields.shortName, spinner);
                    llContainer.addView(spinner);
                }
            } else if (formFields.controlType.equalsIgnoreCase("TextArea")) {
                TextView textAreaTextView = new TextView(this);
                LinearLayout.LayoutParams textAreaTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textAreaTextViewLayoutParams.setMargins(0, 20, 0, 0);
                textAreaTextView.setLayoutParams(textAreaTextViewLayoutParams);
                if (formFields.require.equalsIgnoreCase("1")) {
                    textAreaTextView.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                } else {
                    textAreaTextView.setText(formFields.fieldName);
                }
                textAreaTextView.setTextSize(labelSize);
                textAreaTextView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                textAreaTextView.setAlpha((float) 0.8);
                llContainer.addView(textAreaTextView);
                labelList.put(formFields.shortName, textAreaTextView);
                final MaterialEditText materialEditText = new MaterialEditText(this);
                LinearLayout.LayoutParams materialEditTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                materialEditText.setLayoutParams(materialEditTextLayoutParams);
                materialEditText.setMinHeight(ViewUtil.init().getPixelsInDP(this, 90));
                materialEditText.setTextSize(textSize);
                materialEditText.setFloatingLabelText(formFields.fieldName);
                materialEditText.setTag(formFields.shortName + i);
                materialEditText.setFloatingLabel(0);
                materialEditText.setFloatingLabelTextSize(floatingLabelSize);
                materialEditText.setPaddings(10, 0, 0, 0);
                materialEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                materialEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                // The underline is hidden because the full border drawn below frames the box
                // instead.
                materialEditText.setHideUnderline(true);
                materialEditText.setBackground(DrawableUtil.init().makeFullBorder(this, JfColors.get("matrix_fsv_textfield_border_color"), JfColors.get("matrix_fsv_textfield_bg_color"), ViewUtil.init().getPixelsInDP(this, 2), ViewUtil.init().getPixelsInDP(this, 1)));
                materialEditText.setAccentTypeface(tv_font_holder.getTypeface());
                materialEditText.setTypeface(tv_font_holder.getTypeface());
                materialEditText.setGravity(Gravity.START);
                // Same precedence as a Textfield: a non-empty first control_value replaces
                // default_value.
                if (formFields.value != null && !formFields.value.isEmpty()) {
                    materialEditText.setText(formFields.value);
                }
                if (formFields.controlValue != null && formFields.controlValue.size() > 0 && !formFields.controlValue.get(0).isEmpty()) {
                    materialEditText.setText(formFields.controlValue.get(0));
                }
                tags.put("TextArea" + i, materialEditText.getTag());
                // Registered so validate can check it and submit can send its text.
                textAreaList.put(formFields.shortName, materialEditText);
                llContainer.addView(materialEditText);
            } else if (formFields.controlType.equalsIgnoreCase("Label")) {
                TextView textLabelTextView = new TextView(this);
                LinearLayout.LayoutParams textLabelTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLabelTextViewLayoutParams.setMargins(0, 20, 0, 0);
                textLabelTextView.setLayoutParams(textLabelTextViewLayoutParams);
                // Reads the first control_value entry, so a Label definition needs at least one.
                textLabelTextView.setText(formFields.fieldName + ": " + formFields.controlValue.get(0));
                textLabelTextView.setTextSize(textSize);
                textLabelTextView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                llContainer.addView(textLabelTextView);
            } else if (formFields.controlType.equalsIgnoreCase("Datepicker")) {
                TextView dateLabel = new TextView(this);
                LinearLayout.LayoutParams datePickerlabel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                datePickerlabel.setMargins(0, 20, 0, 0);
                dateLabel.setText(formFields.fieldName);
                dateLabel.setTextSize(labelSize);
                dateLabel.setLayoutParams(datePickerlabel);
                dateLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                dateLabel.setAlpha((float) 0.8);
                llContainer.addView(dateLabel);
                final TextView dateView = new TextView(this);
                LinearLayout.LayoutParams TextFieldTag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                TextFieldTag.setMargins(0, 10, 0, 0);
                dateView.setLayoutParams(TextFieldTag);
                dateView.setText("Select " + formFields.fieldName);
                dateView.setTextColor(JfColors.get("order_placed_title_fg_color"));
                dateView.setGravity(Gravity.CENTER_VERTICAL);
                dateView.setTextSize(textSize);
                dateView.setTag(formFields.shortName + i);
                dateView.setSingleLine();
                dateView.setBackgroundResource(R.drawable.form_field_border);
                dateView.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, dateView.getTag());
                dateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog always opens on today's date, not on a date chosen before.
                        Calendar cal = Calendar.getInstance();
                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(AddCategoryActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                                        // Month is stored 1-based because DatePicker months start
                                        // at 0, with no zero padding; monthOfYear 2 and dayOfMonth
                                        // 5 in year Y give "Y-3-5".
                                        dateView.setText(year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                        // The colour change marks a picked date as distinct from
                                        // the placeholder.
                                        dateView.setTextColor(getResources().getColor(R.color.black));
                                    }

                                }, year, month, day);
                        datePickerDialog.show();
                    }
                });
                // Registered so validate can test for the placeholder and submit can send the
                // date.
                textviewList.put(formFields.shortName, dateView);
                llContainer.addView(dateView);
            } else if (formFields.controlType.equalsIgnoreCase("TagInput")) {
                TextView tagLabel = new TextView(this);
                LinearLayout.LayoutParams tagInput = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagInput.setMargins(0, 20, 0, 0);
                tagLabel.setLayoutParams(tagInput);
                if (formFields.require.equalsIgnoreCase("1")) {
                    tagLabel.setText(Html.fromHtml(formFields.fieldName + requiredStar));
                } else {
                    tagLabel.setText(formFields.fieldName);
                }
                tagLabel.setTextSize(labelSize);
                tagLabel.setTextColor(JfColors.get("order_placed_title_fg_color"));
                tagLabel.setAlpha((float) 0.8);
                llContainer.addView(tagLabel);
                labelList.put(formFields.shortName, tagLabel);
                LinearLayout tagLayout = new LinearLayout(this);
                tagLayout.setWeightSum(10);
                tagLayout.setGravity(Gravity.CENTER_VERTICAL);
                tagLayout.setOrientation(LinearLayout.HORIZONTAL);
                final MaterialEditText quantityPerBox = new MaterialEditText(this);
                LinearLayout.LayoutParams quantityPerBoxParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8.5f);
                quantityPerBox.setLayoutParams(quantityPerBoxParams);
                quantityPerBox.setTextSize(textSize);
                quantityPerBox.setPaddings(10, 0, 0, 15);
                quantityPerBox.setTag(formFields.shortName + i);
                quantityPerBox.setTypeface(tv_font_holder.getTypeface());
                quantityPerBox.setAccentTypeface(tv_font_holder.getTypeface());
                quantityPerBox.setPrimaryColor(JfColors.get("order_placed_title_fg_color"));
                quantityPerBox.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                quantityPerBox.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                quantityPerBox.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                quantityPerBox.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), (float) 0.8);
                quantityPerBox.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                quantityPerBox.setSingleLine(true);
                quantityPerBox.setTypeface(tv_font_holder.getTypeface());
                TextView addButton = new TextView(this);
                LinearLayout.LayoutParams quantityPerLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);
                addButton.setLayoutParams(quantityPerLayoutParams);
                addButton.setText("ADD");
                addButton.setTextColor(getResources().getColor(R.color.colorAccent));
                addButton.setTextAppearance(this, R.style.bold_label);
                addButton.setGravity(Gravity.CENTER);
                tagLayout.addView(quantityPerBox);
                tagLayout.addView(addButton);
                // The entry box is registered so validate can set its error; submit reads the
                // field's tag list instead of its text.
                textFieldList.put(formFields.shortName, quantityPerBox);
                llContainer.addView(tagLayout);
                // Prefills the tags by splitting the first control_value entry on commas, e.g.
                // "a,b" becomes two tags. The list must not be null here. Each TagInput field keeps
                // its own list, and the unit_of_measurement field's list becomes quantityList.
                final ArrayList<String> fieldQuantityList = new ArrayList<>();
                quantityListMap.put(formFields.shortName, fieldQuantityList);
                if (formFields.shortName.equalsIgnoreCase("unit_of_measurement")) {
                    quantityList = fieldQuantityList;
                }
                // An empty first entry still yields one empty tag, because splitting "" on commas
                // gives a single empty string.
                if(formFields.controlValue.size() > 0) {
                    String[] tagPrefil = formFields.controlValue.get(0).split(",");
                    ArrayList<String> mylist = new ArrayList<String>(Arrays.asList(tagPrefil));
                    fieldQuantityList.addAll(mylist);
                }
                final RecyclerView quantityPerBoxRecyclerView = new RecyclerView(this);
                RecyclerView.LayoutParams quantityLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                quantityPerBoxRecyclerView.setLayoutParams(quantityLayoutParams);
                // The margin is changed on the params object already set on the view, so the
                // 500-pixel bottom margin still applies when the view is added.
                quantityLayoutParams.setMargins(0, 0, 0, 500);
                // One span in horizontal orientation lays the tags out in a single row that
                // scrolls sideways.
                final RecyclerView.LayoutManager quantityGridLayoutManager = new GridLayoutManager(this, 1);
                ((GridLayoutManager) quantityGridLayoutManager).setOrientation(LinearLayout.HORIZONTAL);
                quantityPerBoxRecyclerView.setLayoutManager(quantityGridLayoutManager);
                // The adapter is given this field's own list, and every change below is followed
                // by the matching notify call so the displayed tags stay in step with it.
                final QuantityAdapter adapter = new QuantityAdapter(fieldQuantityList);
                quantityPerBoxRecyclerView.setAdapter(adapter);
                llContainer.addView(quantityPerBoxRecyclerView);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or all-space input is ignored, but the untrimmed text is stored,
                        // e.g. " 5 " stays " 5 " until submit removes the spaces.
                        if (!TextUtils.isEmpty(quantityPerBox.getText().toString().trim())) {
                            fieldQuantityList.add(quantityPerBox.getText().toString());
                            // New tags always go at the end, so the inserted position is the last
                            // index.
                            adapter.notifyItemInserted(fieldQuantityList.size() - 1);
                            // Clears the box so the next tag can be typed straight away.
                            quantityPerBox.setText("");
                        }
                    }
                });

                adapter.setDeleteItemListener(new QuantityAdapter.ItemDeleteListener() {
                    @Override
                    public void deleteItem(int position) {
                        // Removes from the field's list by adapter position, so the adapter and
                        // the list must always hold the same items in the same order.
                        fieldQuantityList.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                });
            }
        }

        // The submit button comes from the layout and is styled and wired after every field has
        // been built.
        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn.setBackgroundResource(R.drawable.button_background);
        // SRC_IN tints the drawable's opaque area with the primary button colour.
        btn.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        if(mode.equalsIgnoreCase("1")) {
            // Edit mode changes only the label; both modes submit the same way.
            btn.setText("UPDATE");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader is shown only after validation passes, and both submit callbacks hide
                // it again.
                boolean isValidationSuccess = validate();
                if (isValidationSuccess) {
                    JfLoader.getInstance().showLoader(AddCategoryActivity.this);
                    submitCategory();
                }
            }
        });
    }

    /**
     * Stops at the first failing field, shows its error and returns false. Returns true when at
     * least one active field exists and none fails. A form with no active fields therefore never
     * validates.
     */
    private boolean validate() {
        // Stays false until an active field is reached.
        boolean valid = false;
        for (int i = 0; i < formFieldlist.size(); i++) {
            // Inactive fields, such as those hidden by a condition, are skipped completely.
            if (formFieldlist.get(i).isActive) {
                valid = true;
                // Required Textfields get exactly one check, chosen by their validation option:
                // email_send_mail, mobile_number, then a plain emptiness check with an extra
                // format check for "email".
                if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // email_send_mail requires a non-empty value matching Patterns.EMAIL_ADDRESS.
                    if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email_send_mail")) {
                        String textvalue = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if (textvalue == null || textvalue.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(textvalue).matches()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                        String textvalue = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if (textvalue == null || textvalue.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        } else if (isValidTelephoneNumber(textvalue)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    } else if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email") && !Patterns.EMAIL_ADDRESS.matcher(textFieldList.get(formFieldlist.get(i).shortName).getText().toString()).matches()) {
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email")) {
                    String textvalue = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if (textvalue != null && !textvalue.equals("")) {
                        if (!Patterns.EMAIL_ADDRESS.matcher(textvalue).matches()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid email address");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                    String textvalue = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                    if (textvalue != null && !textvalue.equals("")) {
                        if (isValidTelephoneNumber(textvalue)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError("Invalid mobile number");
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("quantity_with_unit") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // This form builds no holder for a quantity_with_unit field, so, as with the
                    // range fields, one without a holder is not checked.
                    if (textFieldWithDropDownList.get(formFieldlist.get(i).shortName) != null) {
                        if (textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.getText().toString().isEmpty()) {
                            textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.setError("Please enter " + formFieldlist.get(i).fieldName);
                            textFieldWithDropDownList.get(formFieldlist.get(i).shortName).editText.requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                        if (tbgList.get(formFieldlist.get(i).shortName) != null) {
                            if (tbgList.containsKey(formFieldlist.get(i).shortName)) {
                                if (tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                                    // Button groups have no error slot, so the message is shown as
                                    // a toast.
                                    Toast.makeText(AddCategoryActivity.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                                    return false;
                                }
                            }
                        }
                    } else {
                        // spinner dropdowns are not checked here
                        continue;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeTextfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A field with no registered holder is not checked. Both ends are flagged before
                    // returning, so the user sees every missing bound at once.
                    FinalizedMinMaxHolder finalizedMinMaxHolder = textFieldRangList.get(formFieldlist.get(i).shortName);
                    // Fails only when the holder reports no valid range.
                    if (finalizedMinMaxHolder != null && !finalizedMinMaxHolder.hasValidRange()) {
                        if ((finalizedMinMaxHolder.etFrom == null) || (finalizedMinMaxHolder.etFrom.getText().toString().trim().equalsIgnoreCase(""))) {
                            finalizedMinMaxHolder.etFrom.setError("Please enter From " + formFieldlist.get(i).fieldName);
                            finalizedMinMaxHolder.etFrom.requestFocus();
                        }
                        if ((finalizedMinMaxHolder.etTo == null) || (finalizedMinMaxHolder.etTo.getText().toString().trim().equalsIgnoreCase(""))) {
                            finalizedMinMaxHolder.etTo.setError("Please enter To " + formFieldlist.get(i).fieldName);
                            finalizedMinMaxHolder.etTo.requestFocus();
                        }
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeDropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    FinalizedMinMaxDropDownHolder finalizedMinMaxDropDownHolder = dropDownRangList.get(formFieldlist.get(i).shortName);
                    if (finalizedMinMaxDropDownHolder != null && !finalizedMinMaxDropDownHolder.hasValidRange()) {
                        // The toast names the From end when the min spinner is missing or unset,
                        // otherwise the To end when that one is missing or unset; in every case
                        // the field fails.
                        if ((finalizedMinMaxDropDownHolder.spMin != null) && !finalizedMinMaxDropDownHolder.spMin.getSelectedItem().equals("From")) {
                            if ((finalizedMinMaxDropDownHolder.spMax == null) || finalizedMinMaxDropDownHolder.spMax.getSelectedItem().equals("To")) {
                                Toast.makeText(AddCategoryActivity.this, "Please select " + formFieldlist.get(i).fieldName + " To value", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(AddCategoryActivity.this, "Please select " + formFieldlist.get(i).fieldName + " From value", Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Datepicker") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    TextView dateRangePicker = textviewList.get(formFieldlist.get(i).shortName);
                    if ((dateRangePicker == null) || (dateRangePicker.getText().toString().isEmpty()) || dateRangePicker.getText().toString().equals("Select " + formFieldlist.get(i).fieldName)) {
                        Toast.makeText(AddCategoryActivity.this, "Please select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textarea") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A required text area with no registered view fails without any message.
                    if (textAreaList.get(formFieldlist.get(i).shortName) == null)
                        return false;
                    else {
                        if (textAreaList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                            textAreaList.get(formFieldlist.get(i).shortName).setError("Please enter the field");
                            textAreaList.get(formFieldlist.get(i).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if(formFieldlist.get(i).controlType.equalsIgnoreCase("TagInput") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // Checks this field's own tag list.
                    if (quantityListMap.get(formFieldlist.get(i).shortName).size() == 0) {
                        // The tags cannot carry an error, so the error is shown on the entry box
                        // next to them.
                        textFieldList.get(formFieldlist.get(i).shortName).setError("Please enter " + formFieldlist.get(i).fieldName);
                        textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                        return false;
                    }
                } else if(!formFieldlist.get(i).require.equalsIgnoreCase("0")) {
                    continue;
                }

                valid = true;
            }
        }
        // True only when an active field was seen and no check returned false.
        return valid;
    }

    // Returns true when the number is not exactly ten ASCII digits.
    private boolean isValidTelephoneNumber(String number) {
        boolean telError = false;
        // matches needs the whole string to be ASCII digits, so "98765 43210" fails the pattern
        // and returns true, as does "12345".
        if (!(number.matches("[0-9]+") && number.length() == 10)) {
            telError = true;
        }
        return telError;
    }

    /**
     * Builds the post parameters from the active fields' views and sends them; the caller has
     * already shown the loader.
     */
    private void submitCategory() {
        String url;
        keys = new ArrayList<String>();
        // Active fields only, in form order; a field with no registered view, such as a Label,
        // matches no map below and is skipped.
        for (int i = 0; i < formFieldlist.size(); i++) {
            FormFields field = formFieldlist.get(i);
            if (field.isActive) {
                keys.add(field.shortName);
            }
        }

        HashMap<String, String> categoryFormPost = new HashMap<String, String>();

        // Every submit carries the company code and the current user id.
        categoryFormPost.put("company_code", Constants.getCompanyCode());
        categoryFormPost.put("user_id", SingletonClass.getinstance().userId);

        if(mode.equalsIgnoreCase("1")) {
            // Read from the intent again, not from the value getForm stored.
            String category_id = getIntent().getStringExtra(EXTRA_ID);
            categoryFormPost.put("category_id", category_id);
            categoryId = category_id;
        }

        // Same prefix scheme as the fetch request, with the save endpoint.
        url = net.Server+ net.Folder +SingletonClass.getinstance().settings.get("append_kam_path_folder")+"/set_kam2_category_data" ;

        // Maps are checked in a fixed order: text fields, spinners, button groups, text areas,
        // passwords, then dates; a key found in none of them is not sent.
        for(int i = 0; i < keys.size(); i++){
            if (textFieldList.containsKey(keys.get(i))) {
                // Matches the unit_of_measurement field and any other TagInput field; an empty tag
                // list is sent as an empty string, since "[]" loses both brackets.
                if (keys.get(i).equalsIgnoreCase("unit_of_measurement") || quantityListMap.containsKey(keys.get(i))) {
                    // Flattens the field's tag list, e.g. [10, 20] becomes "10,20". Spaces inside a
                    // tag are removed too, so "10 pcs" is sent as "10pcs".
                    String demo = (quantityListMap.containsKey(keys.get(i)) ? quantityListMap.get(keys.get(i)) : quantityList).toString();
                    demo = demo.replace("[", "");
                    demo = demo.replace("]", "");
                    demo = demo.replace(" ", "");
                    categoryFormPost.put(keys.get(i), demo);
                }else{
                    // A blank Telephone number is sent as an empty string with no code, and every
                    // Telephone field takes the one shared countryCode.
                    String value = textFieldList.get(keys.get(i)).getText().toString();
                    // A Telephone number goes with its dial code, as "91-9876543210", the form its saved
                    // value is read back in.
                    categoryFormPost.put(keys.get(i), telephoneKeys.contains(keys.get(i)) && !value.isEmpty()
                            ? countryCode.replace("+", "") + "-" + value : value);
                }
            } else if (dropDownList.containsKey(keys.get(i))) {
                // Sends the text of the entry the spinner shows.
                categoryFormPost.put(keys.get(i), dropDownList.get(keys.get(i)).getSelectedItem().toString());
            } else if(tbgList.containsKey(keys.get(i))) {
                // Multi-select groups send their choices joined by commas, e.g. [Ring, Chain]
                // gives "Ring,Chain"; an empty selection leaves the key out.
                if (tbgList.get(keys.get(i)).isMultiSelect()) {
                    ArrayList<String> selectedItemList = tbgList.get(keys.get(i)).getSelectedItemList();
                    if (selectedItemList != null && selectedItemList.size() > 0) {
                        String joined = TextUtils.join(",", selectedItemList);
                        categoryFormPost.put(keys.get(i), joined);
                    }
                } else {
                    // A single-select group sends its selected item, which may be an empty string.
                    categoryFormPost.put(keys.get(i), tbgList.get(keys.get(i)).getSelectedItem());
                }
            }
            else if(textAreaList.containsKey(keys.get(i))) {
                categoryFormPost.put(keys.get(i), textAreaList.get(keys.get(i)).getText().toString());
            }
            else if(passwordFieldList.containsKey(keys.get(i))) {
                // Sent exactly as typed, including any spaces.
                categoryFormPost.put(keys.get(i), passwordFieldList.get(keys.get(i)).getText().toString());
            }
            else if(textviewList.containsKey(keys.get(i))) {
                String date = textviewList.get(keys.get(i)).getText().toString();
                // Placeholder text means no date was chosen, so the key is left out instead of
                // sending the placeholder.
                if (!date.startsWith("Select ")) {
                    categoryFormPost.put(keys.get(i), date);
                }
            }
        }
        // Sends the parameters as built; validation has already run, so nothing here checks them
        // again.
        JfServer.request(AddCategoryActivity.this, url, categoryFormPost, false, "AddClientVendorActivity", "set_kam2_category_data", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {}
            @Override
            public void onSuccess(String data) {
                // The loader is hidden first, so it goes away whatever the response holds.
                JfLoader.getInstance().hideLoader(AddCategoryActivity.this);
                try {
                    JSONObject responseObj = new JSONObject(data);
                    JfLogger.logD("data", responseObj + "");

                    // Both start at "0", so a response without ack falls through to the error
                    // checks.
                    String ack = "0";
                    String msg = "0";
                    if (responseObj.has("ack")) {
                        ack = responseObj.getString("ack");
                        // msg is read only alongside ack; a response with ack but no msg throws
                        // and ends in the generic error toast.
                        msg = responseObj.getString("msg");
                    }
                    // Success shows the server's message, returns RESULT_OK to the caller and
                    // closes the form.
                    if (ack.equals("1")) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        final Intent intent = new Intent();
                        AddCategoryActivity.this.setResult(AppCompatActivity.RESULT_OK);
                        AddCategoryActivity.this.finish();
                    } else if (responseObj.has("error")) {
                        String error = responseObj.getString("error");
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfLoader.getInstance().hideLoader(AddCategoryActivity.this);
            }
        });
    }

}
