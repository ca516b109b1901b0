/*
 * Builds an order filter screen from a list of field definitions fetched from the server, then
 * hands the chosen values to the order listing. onCreate styles the screen and calls
 * getfilterParams, whose success callback parses the JSON into FormFields and calls createForm to
 * add one widget group per field to llfilter. Filter state lives in SingletonClass: selected
 * client, vendor and category ids, the two dates, order and reference numbers, and the
 * isKamOrderFilter flag. createForm reads that state back, applyFilter writes it and starts
 * KamOrderListing, and clearfilter or the back key wipes it. Picker screens for ids report back
 * through onActivityResult, which refreshes the counts shown.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxDropDownHolder;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxHolder;
import com.evravan.jewelflowpro.common.models.FinalizedTextFieldWithDropDownHolder;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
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
 * Holds one form built at run time. Most per-field views go into maps keyed by the server's
 * short_code, so applyFilter and the condition checks can find them by name after the build loop
 * has finished.
 */
public class KamFilterActivity extends AppCompatActivity {


    /**
     * Used only for its Server and Folder parts when getfilterParams builds the request URL.
     */
    private NetworkCommunication net;
    private LinearLayout main_layout, ll_btn, llfilter, btnlayout;
    private ScrollView scrollview;
    /**
     * Supplies the typeface copied onto every MaterialEditText that createForm builds, both as
     * main and accent typeface.
     */
    private TextView tv_font_holder;
    /**
     * Passed to setTextSize, which takes scaled pixels by default, for the edit texts and the
     * Label control type; labelSize below does the same for the captions above fields.
     */
    private final int textSize = 16;
    private final int labelSize = 14;
    /**
     * These request codes let onActivityResult tell which SelectKamClientActivity launch is
     * returning: clients, vendor or category mode. They only need to differ from each other.
     */
    private final int CLIENT_ADD_REQUEST_CODE = 3666;
    private final int VENDOR_ADD_REQUEST_CODE = 7999;
    private final int CATIDS_REQUEST_CODE = 9999;


    /**
     * Replaced on every createForm call and keyed by control kind plus loop index, such as
     * Textfield3. Most entries hold the view's tag string (short code plus index), but the
     * Textfield branch stores the MaterialEditText itself.
     */
    private HashMap<String, Object> tags;
    /**
     * Text and telephone inputs keyed by short code. applyFilter reads order_no and ref_no from
     * here. The map is never cleared, so a rebuild replaces an entry only when the same short code
     * comes back.
     */
    private final HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    private final HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * Scratch list reassigned for every parsed field, so each FormFields keeps its own list of
     * values.
     */
    private ArrayList<String> controlValue;
    private int floatingLabelSize = 37;
    /**
     * HTML snippet appended to a caption and rendered through Html.fromHtml to show a red asterisk
     * after required field names.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    /**
     * Parsed field definitions in server order. createForm lays widgets out in this order, and
     * applyFilter walks it again to collect the active short codes.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    private HashMap<String, TextView> labelList = new HashMap<>();
    /**
     * Button-group dropdowns keyed by short code. A Textfield whose condition_shortcode names one
     * of them checks that group's selected item to decide whether to hide itself.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Date display boxes keyed by short code. Both boxes of a Daterange are put under the same
     * key, so after a build the entry holds the to-date box.
     */
    private HashMap<String, TextView> textviewList = new HashMap<>();
    private HashMap<String, FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxDropDownHolder> dropDownRangList = new HashMap<>();
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    private HashMap<String, Spinner> dropDownListNew = new HashMap<>();
    /**
     * Refers to the country picker of the most recently built Telephone row.
     */
    private CountryCodePicker ccp;
    private String countryCode;
    /**
     * TextView_fromdate and TextView_Todate are never added to the layout; they only carry the
     * year-month-day text that applyFilter sends. ClientIDS, tv_vendorID and tv_catids stay null
     * unless the server list has a matching field, which is why the clear and restore code checks
     * them for null.
     */
    private TextView TextView_fromdate, TextView_Todate, ClientIDS, tv_vendorID, tv_catids;
    /**
     * The visible date boxes, showing dd-MMMM-yyyy text. That display string, not the value
     * holder's text, is what applyFilter saves in the singleton.
     */
    private TextView myTextView_fromdate, myTextView_Todate;
    /**
     * Short codes of the fields still active when apply is pressed. applyFilter rebuilds the list
     * and sends it as the keys extra.
     */
    private ArrayList<String> keys;

    /**
     * The layout views must be looked up before getfilterParams runs, because createForm, reached
     * from the request's success callback, uses llfilter and tv_font_holder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kam_filter);

        (new JfToolbar()).setUp(this, null, "Filter");
        net = new NetworkCommunication(this);


        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        // The scroll view and the inner layout take the same background colour, so the area below
        // a short form matches the form itself.
        main_layout.setBackgroundColor(JfColors.get("login_register_bg_color"));
        scrollview.setBackgroundColor(JfColors.get("login_register_bg_color"));
        ll_btn = (LinearLayout) findViewById(R.id.ll_bottom_btns);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        llfilter = (LinearLayout) findViewById(R.id.llfilter);
        tv_font_holder = (TextView) findViewById(R.id.tv_font_holder);
        // Starts the field fetch. llfilter stays empty, and the apply button has no listener,
        // until a response has been parsed.
        getfilterParams();
        TextView btnClearFilter = (TextView) findViewById(R.id.btnClearFilter);
        btnClearFilter.setBackground(DrawableUtil.init().makeFullBorder(KamFilterActivity.this, JfColors.get("btn_secondary_border_color"), JfColors.get("btn_secondary_color"), 4, 2));
        btnClearFilter.setTextColor(JfColors.get("btn_secondary_foreground_color"));

        // Clearing the singleton first matters because getfilterParams rebuilds the form, and
        // createForm restores counts, dates and order/ref numbers from the singleton. Without the
        // clear, the old values would come straight back. The SELECT captions and emptied dates
        // cover the time before the response replaces these views.
        btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearfilter();
                if (ClientIDS != null) ClientIDS.setText("SELECT");
                if (tv_vendorID != null) tv_vendorID.setText("SELECT");
                if (tv_catids != null) tv_catids.setText("SELECT");
                if (myTextView_fromdate != null) myTextView_fromdate.setText("");
                if (myTextView_Todate != null) myTextView_Todate.setText("");
                getfilterParams();
            }
        });


    }


    /**
     * Resets every piece of KAM filter state kept in SingletonClass, including the
     * isKamOrderFilter flag that applyFilter sets to true. It touches no views, so callers refresh
     * the screen themselves.
     */
    public void clearfilter() {
        SingletonClass.getinstance().kamSelectedClientsIds.clear();
        SingletonClass.getinstance().kamSelectedVendorsIds.clear();
        SingletonClass.getinstance().kamSelectedCategoryIds.clear();
        SingletonClass.getinstance().kam_filter_from_date = "";
        SingletonClass.getinstance().kam_filter_to_date = "";
        SingletonClass.getinstance().kam_filter_order_no = "";
        SingletonClass.getinstance().kam_filter_ref_no = "";
        SingletonClass.getinstance().isKamOrderFilter = false;

    }

    /**
     * Requests the field definitions for the current company and user. The URL joins the server
     * base, the folder, the append_kam_path_folder setting and the endpoint name, in that order.
     */
    private void getfilterParams() {

        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/fetch_order_filter_param";

        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);

        // The request is tagged with the class name and the endpoint name. onRequestStart and
        // onError have empty bodies, so a failed request leaves the current form exactly as it
        // was.
        JfServer.request(this, url, params, KamFilterActivity.class.getSimpleName(), "fetch_order_filter_param", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Each element must carry field_name, short_code, required_field, control_type, a
                // control_value array and validation_options. A missing key throws JSONException,
                // which stops the loop with formFieldlist already cleared and partly refilled, and
                // skips createForm. A numeric required_field such as 1 comes back from getString
                // as the text 1, which the equalsIgnoreCase checks rely on.
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Emptied before parsing, so a second fetch after the clear button replaces
                    // the fields rather than appending duplicates.
                    formFieldlist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        FormFields data = new FormFields();
                        data.fieldName = json.getString("field_name");
                        data.shortName = json.getString("short_code");
                        data.require = json.getString("required_field");
                        data.controlType = json.getString("control_type");
                        JSONArray json_array_controlValue = json.getJSONArray("control_value");
                        // A fresh list for every field. Reusing one list would leave every field
                        // pointing at the same values, those of the last field parsed.
                        controlValue = new ArrayList<>();
                        for (int j = 0; j < json_array_controlValue.length(); j++) {
                            String item = json_array_controlValue.getString(j);
                            controlValue.add(item);
                        }
                        data.controlValue = controlValue;
                        data.validationOptions = json.getString("validation_options");
                        formFieldlist.add(data);

                    }
                    // Runs only after the whole array has parsed, so the form never shows a
                    // partial field list.
                    createForm();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }

        });


    }

    /**
     * Rebuilds llfilter from formFieldlist. The branch is picked in a fixed order: control type
     * Telephone first, then short codes containing filter_client_master_id, vendor_id or
     * category_id, then control types Textfield, Dropdown, TextArea, Label and Daterange. A short
     * code containing vendor_id therefore gets the vendor picker whatever its control type, and a
     * field matching no branch adds nothing. After the loop the method restores saved selections
     * and wires the apply button.
     */
    private void createForm() {
        // Removing the old views keeps a second call, after the clear button, from stacking a new
        // form under the old one. The tags map is replaced for the same reason.
        llfilter.removeAllViews();
        tags = new HashMap<>();
        for (int i = 0; i < formFieldlist.size(); i++) {
            FormFields data = formFieldlist.get(i);
            if (data.controlType.equalsIgnoreCase("Telephone")) {
                // The row holds the country picker, a hidden text with the dial code, and the
                // number input. The input has width 0 and weight 8, so it takes the space the
                // other two leave.
                LinearLayout telephone_packaging = new LinearLayout(KamFilterActivity.this);
                telephone_packaging.setGravity(Gravity.CENTER_VERTICAL);
                telephone_packaging.setOrientation(LinearLayout.HORIZONTAL);

                final TextView textView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams params_textView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params_textView);
                textView.setTextColor(Color.BLACK);
                textView.setPadding(0, 6, 0, 0);
                textView.setTextSize(18);
                // Kept hidden but still updated by the country listener, so its text always
                // matches the picker.
                textView.setVisibility(View.GONE);

                LayoutInflater inflater = getLayoutInflater();
                // Inflated without a parent, so the picker inside has no parent yet and can be
                // added to telephone_packaging below.
                View view = inflater.inflate(R.layout.country_code_layout, null, false);
                ccp = view.findViewById(R.id.ccp);
                ccp.setPadding(0, 6, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // The 4 dp top margin is converted to pixels for the current screen before it goes
                // into the layout params.
                params.topMargin = ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 4);
                ccp.setLayoutParams(params);
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(JfColors.get("login_register_fg_color"));
                // Each change writes "+" plus the selected dial code into the shared countryCode
                // field and the hidden text. countryCode is shared by every telephone row, so the
                // last change from any row wins.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        countryCode = "+" + ccp.getSelectedCountryCode();
                        for (int k = 0; k < formFieldlist.size(); k++) {
                            textView.setText(countryCode);
                        }

                    }

                });

                ccp.setFlagSize(40);

                // Reads the code once at build time, so both the hidden text and countryCode hold
                // a value even if the user never changes the country.
                textView.setText("+" + ccp.getSelectedCountryCode());
                countryCode = "+" + ccp.getSelectedCountryCode();


                MaterialEditText telephone_FormEditText = new MaterialEditText(KamFilterActivity.this);

                LinearLayout.LayoutParams params_telephone_FormEditText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8);

                params_telephone_FormEditText.setMargins(10, 0, 0, 0);
                telephone_FormEditText.setLayoutParams(params_telephone_FormEditText);
                telephone_FormEditText.setTextSize(textSize);
                telephone_FormEditText.setPaddings(10, 0, 0, 15);
                telephone_FormEditText.setHint(data.fieldName);
                // The tag joins the short code and the loop index, so the same short code at two
                // positions still gets distinct tags.
                telephone_FormEditText.setTag(data.shortName + i);
                telephone_FormEditText.setFloatingLabelText(data.fieldName);
                telephone_FormEditText.setFloatingLabel(1);
                telephone_FormEditText.setPrimaryColor(JfColors.get("login_register_fg_color"));
                telephone_FormEditText.setBaseColor(JfColors.get("login_register_fg_color"));
                telephone_FormEditText.setUnderlineColor(JfColors.get("login_register_fg_color"));
                telephone_FormEditText.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                telephone_FormEditText.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                telephone_FormEditText.setMetTextColor(JfColors.get("login_register_fg_color"));
                telephone_FormEditText.setFloatingLabelTextSize(floatingLabelSize);
                // Asks for a numeric keyboard. The dial code is kept apart in countryCode and is
                // not part of the typed text.
                telephone_FormEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                telephone_FormEditText.setTypeface(tv_font_holder.getTypeface());
                telephone_FormEditText.setAccentTypeface(tv_font_holder.getTypeface());
                telephone_FormEditText.setSingleLine();
                tags.put("Textfield" + i, telephone_FormEditText.getTag());

                // applyFilter reads only order_no and ref_no from this map, so a telephone value
                // is sent only if its short code is one of those two.
                textFieldList.put(data.shortName, telephone_FormEditText);
                telephone_packaging.addView(ccp);
                telephone_packaging.addView(textView);
                telephone_packaging.addView(telephone_FormEditText);

                llfilter.addView(telephone_packaging);
            }
            else if (data.shortName.toLowerCase().contains("filter_client_master_id")) {
                TextView labelView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams.setMargins(0, 20, 0, 0);
                // The asterisk shows when required_field is 1 or when the field has a non-empty
                // condition_shortcode.
                if (data.require.equalsIgnoreCase("1") || (!(data.condition_shortcode == null) && !data.condition_shortcode.isEmpty())) {
                    labelView.setText(Html.fromHtml(data.fieldName + requiredStar));
                }else {
                    labelView.setText(data.fieldName);
                }

                labelView.setLayoutParams(labelViewParams);
                labelView.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
                llfilter.addView(labelView);
                labelList.put(data.shortName, labelView);

                // Looks like a dropdown but is a TextView that opens a picker screen. Its text
                // only ever shows a count, set in onActivityResult and after the build loop.
                ClientIDS = new TextView(KamFilterActivity.this);

                // The height is a fixed 40 dp, converted to pixels, matching the other picker
                // boxes and the date boxes.
                LinearLayout.LayoutParams params_textView1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 40));
                params_textView1.setMargins(0, 10, 0, 0);
                ClientIDS.setLayoutParams(params_textView1);
                ClientIDS.setHint("SELECT");
                ClientIDS.setHintTextColor(JfColors.get("login_register_fg_color"));
                ClientIDS.setTextColor(JfColors.get("login_register_fg_color"));
                ClientIDS.setGravity(Gravity.CENTER_VERTICAL);
                ClientIDS.setTextSize(16);
                ClientIDS.setTag(data.shortName + i);
                ClientIDS.setSingleLine();
                ClientIDS.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                ClientIDS.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, ClientIDS.getTag());
                // Opens SelectKamClientActivity in clients mode. The answer comes back to
                // onActivityResult under CLIENT_ADD_REQUEST_CODE.
                ClientIDS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(KamFilterActivity.this, SelectKamClientActivity.class);
                        intent.putExtra("mode", "clients");
                        startActivityForResult(intent, CLIENT_ADD_REQUEST_CODE);
                    }
                });
                llfilter.addView(ClientIDS);

            }

            else if (data.shortName.toLowerCase().contains("vendor_id")) {
                TextView labelView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams.setMargins(0, 20, 0, 0);
                if (data.require.equalsIgnoreCase("1") || (!(data.condition_shortcode == null) && !data.condition_shortcode.isEmpty())) {
                    labelView.setText(Html.fromHtml(data.fieldName + requiredStar));
                }else {
                    labelView.setText(data.fieldName);
                }
                labelView.setLayoutParams(labelViewParams);
                labelView.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
                llfilter.addView(labelView);
                labelList.put(data.shortName, labelView);

                tv_vendorID = new TextView(KamFilterActivity.this);

                LinearLayout.LayoutParams params_textView1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 40));
                params_textView1.setMargins(0, 10, 0, 0);
                tv_vendorID.setLayoutParams(params_textView1);
                tv_vendorID.setHint("SELECT");
                tv_vendorID.setHintTextColor(JfColors.get("login_register_fg_color"));
                tv_vendorID.setTextColor(JfColors.get("login_register_fg_color"));
                tv_vendorID.setGravity(Gravity.CENTER_VERTICAL);
                tv_vendorID.setTextSize(16);
                tv_vendorID.setTag(data.shortName + i);
                tv_vendorID.setSingleLine();
                tv_vendorID.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                tv_vendorID.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, tv_vendorID.getTag());
                tv_vendorID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The vendor mode extra tells the shared picker screen which list to
                        // offer, and the request code routes its answer back to the vendor
                        // caption.
                        Intent intent = new Intent(KamFilterActivity.this, SelectKamClientActivity.class);
                        intent.putExtra("mode", "vendor");
                        startActivityForResult(intent, VENDOR_ADD_REQUEST_CODE);
                    }
                });
                llfilter.addView(tv_vendorID);

            }else if (data.shortName.toLowerCase().contains("category_id")) {
                TextView labelView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams.setMargins(0, 20, 0, 0);
                if (data.require.equalsIgnoreCase("1") || (!(data.condition_shortcode == null) && !data.condition_shortcode.isEmpty())) {
                    labelView.setText(Html.fromHtml(data.fieldName + requiredStar));
                }else {
                    labelView.setText(data.fieldName);
                }
                labelView.setLayoutParams(labelViewParams);
                labelView.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
                llfilter.addView(labelView);
                labelList.put(data.shortName, labelView);

                tv_catids = new TextView(KamFilterActivity.this);

                LinearLayout.LayoutParams params_textView1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 40));
                params_textView1.setMargins(0, 10, 0, 0);
                tv_catids.setLayoutParams(params_textView1);
                tv_catids.setHint("SELECT");
                tv_catids.setHintTextColor(JfColors.get("login_register_fg_color"));
                tv_catids.setTextColor(JfColors.get("login_register_fg_color"));
                tv_catids.setGravity(Gravity.CENTER_VERTICAL);
                tv_catids.setTextSize(16);

                tv_catids.setTag(data.shortName + i);
                tv_catids.setSingleLine();
                tv_catids.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                tv_catids.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, tv_catids.getTag());
                tv_catids.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The category mode extra selects what the shared picker screen lists, and
                        // CATIDS_REQUEST_CODE routes its answer back to tv_catids.
                        Intent intent = new Intent(KamFilterActivity.this, SelectKamClientActivity.class);
                        intent.putExtra("mode", "category");
                        startActivityForResult(intent, CATIDS_REQUEST_CODE);
                    }
                });
                llfilter.addView(tv_catids);

            } else if (data.controlType.equalsIgnoreCase("Textfield")) {
                final TextView labelView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams.setMargins(0, 20, 0, 0);
                labelView.setLayoutParams(labelViewParams);
                if (data.require.equalsIgnoreCase("1")) {
                    labelView.setText(Html.fromHtml(data.fieldName + requiredStar));
                } else {
                    labelView.setText(data.fieldName);
                }

                labelView.setTextSize(labelSize);
                labelView.setTextColor(JfColors.get("login_register_fg_color"));
                labelView.setAlpha(0.8f);
                llfilter.addView(labelView);
                labelList.put(data.shortName, labelView);

                final MaterialEditText textFieldEditText = new MaterialEditText(KamFilterActivity.this);

                LinearLayout.LayoutParams params_form_EditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textFieldEditText.setLayoutParams(params_form_EditText);
                textFieldEditText.setTextSize(textSize);
                textFieldEditText.setFloatingLabelText(data.fieldName);
                textFieldEditText.setPaddings(10, 0, 0, 0);
                textFieldEditText.setFloatingLabel(0);
                textFieldEditText.setFloatingLabelTextSize(floatingLabelSize);
                textFieldEditText.setPrimaryColor(JfColors.get("login_register_fg_color"));
                textFieldEditText.setBaseColor(JfColors.get("login_register_fg_color"));
                textFieldEditText.setUnderlineColor(JfColors.get("login_register_fg_color"));
                textFieldEditText.setFloatingLabelTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldEditText.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textFieldEditText.setMetTextColor(JfColors.get("login_register_fg_color"));
                textFieldEditText.setAccentTypeface(tv_font_holder.getTypeface());
                textFieldEditText.setTypeface(tv_font_holder.getTypeface());
                textFieldEditText.setSingleLine();

                // The initial text follows the order of these writes, and the last one wins: the
                // server value, then the first control value, then the saved order_no/ref_no. A
                // saved filter value therefore overrides a non-empty control_value list.
                if (data.value != null && !data.value.isEmpty()) {
                    textFieldEditText.setText(data.value);
                }

                if (data.controlValue != null && data.controlValue.size() > 0) {
                    textFieldEditText.setText(data.controlValue.get(0));
                }

                // Only these two short codes, compared ignoring case, are restored from the
                // singleton here, and only they are sent as extras in applyFilter. Other text
                // fields start from server data on every build.
                if (data.shortName.equalsIgnoreCase("order_no")) {
                    if (!SingletonClass.getinstance().kam_filter_order_no.equalsIgnoreCase(""))
                        textFieldEditText.setText(SingletonClass.getinstance().kam_filter_order_no);

                } else if (data.shortName.equalsIgnoreCase("ref_no")) {
                    if (!SingletonClass.getinstance().kam_filter_ref_no.equalsIgnoreCase(""))
                        textFieldEditText.setText(SingletonClass.getinstance().kam_filter_ref_no);
                }


                // validation_options of number or mobile_number, in any case, gives a numeric
                // keyboard. Anything else, including a null value, gives plain text.
                if (data.validationOptions != null && (data.validationOptions.equalsIgnoreCase("number")||data.validationOptions.equalsIgnoreCase("mobile_number"))) {
                    textFieldEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

                } else {
                    textFieldEditText.setInputType(InputType.TYPE_CLASS_TEXT);

                }



                textFieldEditText.setTag(data.shortName + i);

                // Hidden only when every part agrees: condition code and option are non-empty, a
                // button group is stored under that code, and its selected item differs from the
                // option ignoring case. Only groups already in tbgList count, so a group built
                // later in the same list is missing on a first build. The check runs once per
                // build, and isActive false keeps this short code out of keys in applyFilter.
                if (!(data.condition_shortcode == null) && !data.condition_shortcode.isEmpty() && !(data.condition_option == null) && !data.condition_option.isEmpty()) {
                    if (tbgList.containsKey(data.condition_shortcode)) {
                        if (!tbgList.get(data.condition_shortcode).getSelectedItem().equalsIgnoreCase(data.condition_option)) {
                            textFieldEditText.setVisibility(View.GONE);
                            labelView.setVisibility(View.GONE);
                            data.isActive = false;
                            data.require = "0";
                        }
                    }
                }
                tags.put("Textfield" + i, textFieldEditText);
                textFieldList.put(data.shortName, textFieldEditText);

                llfilter.addView(textFieldEditText);

            } else if (data.controlType.equalsIgnoreCase("Dropdown")) {
                // The catalogue_selection_based_on setting picks the style. Any value other than
                // button or buttonflow, ignoring case, gets a Spinner; those two get a JfTBG
                // button group. The setting must be present, because equalsIgnoreCase is called on
                // whatever settings.get returns.
                if (!(SingletonClass.getinstance().settings.get("catalogue_selection_based_on")).equalsIgnoreCase("button") && !(SingletonClass.getinstance().settings.get("catalogue_selection_based_on")).equalsIgnoreCase("buttonflow")) {
                    /*-------------------------------------- Label-------------------------------------------------------------*/
                    final TextView labelView = new TextView(KamFilterActivity.this);
                    LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    labelViewParams.setMargins(0, 20, 0, 0);
                    labelView.setTextSize(labelSize);
                    labelView.setTextAppearance(this, R.style.form_label);
                    labelView.setText(data.fieldName);
                    labelView.setLayoutParams(labelViewParams);
                    labelView.setTextColor(JfColors.get("login_register_fg_color"));
                    labelView.setAlpha(0.8f);
                    llfilter.addView(labelView);
                    /*------------------------------------- Spinner Input ---------------------------------------------------------------*/
                    Spinner spinnerFormEditText = new Spinner(KamFilterActivity.this);
                    // The adapter shows the field's control values in the order the server sent
                    // them, using the platform dropdown item layout.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(KamFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, data.controlValue);
                    LinearLayout.LayoutParams params_Spiner_FormEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 40));
                    params_Spiner_FormEditText.setMargins(0, 10, 0, 0);
                    spinnerFormEditText.setLayoutParams(params_Spiner_FormEditText);
                    spinnerFormEditText.setBackground(DrawableUtil.init().createDropDownDrawable(KamFilterActivity.this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                    spinnerFormEditText.setAdapter(adapter);
                    spinnerFormEditText.setTag(data.shortName + i);
                    // Stored under a Dropdown key rather than Textfield, so it never collides with
                    // a text entry at another index.
                    tags.put("Dropdown" + i, spinnerFormEditText.getTag());
                    dropDownList.put(data.shortName, spinnerFormEditText);
                    llfilter.addView(spinnerFormEditText);
                } else {
                    /*-------------------------------------- Label-------------------------------------------------------------*/
                    final TextView labelView = new TextView(KamFilterActivity.this);
                    labelView.setText(data.fieldName);
                    labelView.setTextColor(JfColors.get("login_register_fg_color"));
                    labelView.setAlpha(0.8f);
                    labelView.setPadding(0, 20, 0, 15);
                    llfilter.addView(labelView);

                    // Later assignments win: first control value, then default_select, then value.
                    // For example, control values A and B with default_select B and an empty value
                    // give B.
                    String defaultItem = "";
                    if (!(data.controlValue.isEmpty()) && !(data.controlValue == null) && data.controlValue.size() >= 0){
                        defaultItem = data.controlValue.get(0);
                    }

                    if(data.default_select!=null && !data.default_select.isEmpty()){
                        defaultItem = data.default_select;
                    }

                    if(data.value!=null && !data.value.isEmpty()){
                        defaultItem = data.value;
                    }

                    // A horizontal, wrap-height group of item buttons, one per control value, with
                    // defaultItem preselected. The select listener does nothing, so a tap only
                    // changes the group's own selected item. The Textfield condition check reads
                    // that item on the next createForm.
                    JfTBG prod_state = JfTBG.with(this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)


                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(data.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(defaultItem)
                            .setColors(JfColors.get("button_unselected_bg_color"), JfColors.get("btn_primary_color"), JfColors.get("button_unselected_fg_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("button_unselected_border_color"), JfColors.get("btn_primary_color"))
                            .setSelectListener(new JfTBG.ItemListener() {
                                @Override
                                public void onItemClick(String value, int index) {

                                }
                            });

                    llfilter.addView(prod_state.createView());

                    // Stored by short code so that a Textfield with this code as its
                    // condition_shortcode can look up the group's current selection.
                    tbgList.put(data.shortName, prod_state);

                }

            } else if (data.controlType.equalsIgnoreCase("TextArea")) {
                final TextView labelView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams.setMargins(0, 20, 0, 0);

                labelView.setLayoutParams(labelViewParams);
                if (data.require.equalsIgnoreCase("1")) {
                    labelView.setText(Html.fromHtml(data.fieldName + requiredStar));
                } else {
                    labelView.setText(data.fieldName);
                }
                labelView.setTextSize(labelSize);
                labelView.setTextColor(JfColors.get("login_register_fg_color"));
                labelView.setAlpha(0.8f);
                llfilter.addView(labelView);
                labelList.put(data.shortName, labelView);

                MaterialEditText textArea = new MaterialEditText(KamFilterActivity.this);
                LinearLayout.LayoutParams params_form_EditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textArea.setLayoutParams(params_form_EditText);
                textArea.setMinHeight(ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 90));
                textArea.setTextSize(textSize);
                textArea.setFloatingLabelText(data.fieldName);
                textArea.setTag(data.shortName + i);
                textArea.setFloatingLabel(0);
                textArea.setFloatingLabelTextSize(floatingLabelSize);
                textArea.setPaddings(10, 0, 0, 0);
                textArea.setMetHintTextColor(JfColors.get("login_register_fg_color"), 0.8f);
                textArea.setMetTextColor(JfColors.get("login_register_fg_color"));
                textArea.setHideUnderline(true);
                // The border corner radius and stroke width, 2 dp and 1 dp, are converted to
                // pixels before they reach the drawable.
                textArea.setBackground(DrawableUtil.init().makeFullBorder(KamFilterActivity.this, JfColors.get("matrix_fsv_textfield_border_color"), JfColors.get("matrix_fsv_textfield_border_color"), ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 2), ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 1)));
                textArea.setAccentTypeface(tv_font_holder.getTypeface());
                textArea.setTypeface(tv_font_holder.getTypeface());
                textArea.setGravity(Gravity.START);
                tags.put("TextArea" + i, textArea.getTag());
                textAreaList.put(data.shortName, textArea);
                llfilter.addView(textArea);
            } else if (data.controlType.equalsIgnoreCase("Label")) {
                TextView labelView = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams.setMargins(0, 20, 0, 0);
                labelView.setLayoutParams(labelViewParams);
                labelView.setText(data.fieldName + ": " + data.controlValue.get(0));
                labelView.setTextSize(textSize);
                labelView.setTextColor(JfColors.get("login_register_fg_color"));

                llfilter.addView(labelView);
            } else if (data.controlType.equalsIgnoreCase("Daterange")) {
                TextView labelView2 = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams2.setMargins(0, 20, 0, 0);
                labelView2.setText(data.fieldName);
                labelView2.setTextSize(labelSize);
                labelView2.setLayoutParams(labelViewParams2);
                labelView2.setTextColor(JfColors.get("login_register_fg_color"));
                labelView2.setAlpha(0.8f);


                LinearLayout date_range_layout = new LinearLayout(KamFilterActivity.this);
                date_range_layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams datelayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                datelayoutParams.gravity = Gravity.CENTER_VERTICAL;
                date_range_layout.setGravity(Gravity.CENTER_VERTICAL);
                date_range_layout.setLayoutParams(datelayoutParams);
                date_range_layout.setPadding(0, 10, 0, 0);


                /* from date */
                LinearLayout layout_select_from_date = new LinearLayout(KamFilterActivity.this);
                layout_select_from_date.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layout_select_from_date_LayoutParams = new LinearLayout.LayoutParams(0, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 80), 1);
                layout_select_from_date.setLayoutParams(layout_select_from_date_LayoutParams);

                final TextView labelView_fromdate = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams_fromdate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams_fromdate.setMargins(0, 20, 0, 0);
                labelView_fromdate.setText("From Date:");
                labelView_fromdate.setTextSize(labelSize);
                labelView_fromdate.setLayoutParams(labelViewParams_fromdate);
                labelView_fromdate.setTextColor(JfColors.get("login_register_fg_color"));
                labelView_fromdate.setAlpha(0.8f);
                layout_select_from_date.addView(labelView_fromdate);
                // Each end of the range gets two views: this visible box and a value holder for
                // the machine-readable date. Both are new on every build, and the fields point at
                // the latest pair.
                myTextView_fromdate = new TextView(KamFilterActivity.this);
                TextView_fromdate = new TextView(KamFilterActivity.this);

                LinearLayout.LayoutParams params_textView_fromdate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 40));
                params_textView_fromdate.setMargins(0, 10, 0, 0);
                myTextView_fromdate.setLayoutParams(params_textView_fromdate);
                myTextView_fromdate.setHint("SELECT");
                myTextView_fromdate.setHintTextColor(JfColors.get("login_register_fg_color"));
                myTextView_fromdate.setTextColor(JfColors.get("login_register_fg_color"));
                myTextView_fromdate.setGravity(Gravity.CENTER_VERTICAL);
                myTextView_fromdate.setTextSize(16);

                myTextView_fromdate.setTag(data.shortName + i);
                myTextView_fromdate.setSingleLine();
                myTextView_fromdate.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                myTextView_fromdate.setPadding(25, 0, 25, 0);
                // The to-date box writes the same tags key further down, so after the loop this
                // index holds the to-date tag.
                tags.put("Textfield" + i, myTextView_fromdate.getTag());


                myTextView_fromdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog always opens on today's date, not on the date already shown
                        // in the box.
                        final Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR);
                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(KamFilterActivity.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // DatePicker months are zero-based, hence the +1. The
                                        // parts are not zero-padded, so the third month on day
                                        // five gives year-3-5. The same string goes to DateUtil
                                        // with the yyyy-MM-dd and dd-MMMM-yyyy patterns to produce
                                        // the display text.
                                        TextView_fromdate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                        String finalDateString = DateUtil.getFormattedDate("yyyy-MM-dd", "dd-MMMM-yyyy", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                                        myTextView_fromdate.setText(finalDateString);
                                        // A picked date turns black, while boxes still showing the
                                        // hint keep the theme foreground colour.
                                        myTextView_fromdate.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    }
                });
                textviewList.put(data.shortName, myTextView_fromdate);
                layout_select_from_date.addView(myTextView_fromdate);

                date_range_layout.addView(layout_select_from_date);

                TextView label_to_from = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams label_to_from_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                label_to_from_Params.setMargins(ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 8), 0, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 8), 0);
                label_to_from.setText("  ");
                label_to_from.setLayoutParams(label_to_from_Params);
                label_to_from.setTextColor(getResources().getColor(R.color.grey_60));
                // The spacer's two blank characters give it width, so the 8 dp margins on both
                // sides keep the two columns apart.
                date_range_layout.addView(label_to_from);

                /* to date */
                LinearLayout layout_select_to_date = new LinearLayout(KamFilterActivity.this);
                layout_select_to_date.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layout_select_to_date_LayoutParams = new LinearLayout.LayoutParams(0, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 80), 1);
                layout_select_to_date.setLayoutParams(layout_select_to_date_LayoutParams);

                final TextView labelView_to_date = new TextView(KamFilterActivity.this);
                LinearLayout.LayoutParams labelViewParams_to_date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelViewParams_to_date.setMargins(0, 20, 0, 0);
                labelView_to_date.setText("To Date:");
                labelView_to_date.setTextSize(labelSize);
                labelView_to_date.setLayoutParams(labelViewParams_to_date);
                labelView_to_date.setTextColor(JfColors.get("login_register_fg_color"));
                labelView_to_date.setAlpha(0.8f);
                layout_select_to_date.addView(labelView_to_date);
                // Built the same way as the from-date column. The two pickers are independent and
                // neither limits the other.
                myTextView_Todate = new TextView(KamFilterActivity.this);
                TextView_Todate = new TextView(KamFilterActivity.this);

                LinearLayout.LayoutParams params_textView_todate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(KamFilterActivity.this, 40));
                params_textView_todate.setMargins(0, 10, 0, 0);
                myTextView_Todate.setLayoutParams(params_textView_todate);
                myTextView_Todate.setHint("SELECT");
                myTextView_Todate.setHintTextColor(JfColors.get("login_register_fg_color"));
                myTextView_Todate.setTextColor(JfColors.get("login_register_fg_color"));
                myTextView_Todate.setGravity(Gravity.CENTER_VERTICAL);
                myTextView_Todate.setTextSize(16);
                myTextView_Todate.setTag(data.shortName + i);
                myTextView_Todate.setSingleLine();
                myTextView_Todate.setBackground(DrawableUtil.init().createDropDownDrawable(this, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                myTextView_Todate.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + i, myTextView_Todate.getTag());


                myTextView_Todate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR);
                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(KamFilterActivity.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // Same zero-based month handling as the from date; this
                                        // unpadded text is what applyFilter sends as
                                        // filter_order_to_date.
                                        TextView_Todate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                        String finalDateString = DateUtil.getFormattedDate("yyyy-MM-dd", "dd-MMMM-yyyy", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                                        myTextView_Todate.setText(finalDateString);
                                        myTextView_Todate.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    }
                });
                // Uses the same key as the from-date entry, so the map ends up holding only the
                // to-date box for this field.
                textviewList.put(data.shortName, myTextView_Todate);
                layout_select_to_date.addView(myTextView_Todate);

                date_range_layout.addView(layout_select_to_date);

                // The whole range row is added to llfilter once both columns are complete.
                llfilter.addView(date_range_layout);
            }


        }
        // Restores picker captions after the loop, once the views exist; the null checks cover
        // forms with no such field. Counts come from the shared id collections, so three stored
        // client ids show Selected (3).
        if (SingletonClass.getinstance().kamSelectedClientsIds.size() > 0 && ClientIDS != null) {
            ClientIDS.setText("Selected (" + SingletonClass.getinstance().kamSelectedClientsIds.size() + ")");
            ClientIDS.setTextColor(JfColors.get("login_register_fg_color"));
        }

        if (SingletonClass.getinstance().kamSelectedVendorsIds.size() > 0 && tv_vendorID != null) {

            tv_vendorID.setText("Selected (" + SingletonClass.getinstance().kamSelectedVendorsIds.size() + ")");
            tv_vendorID.setTextColor(JfColors.get("login_register_fg_color"));
        }

        if (SingletonClass.getinstance().kamSelectedCategoryIds.size() > 0 && tv_catids != null) {

            tv_catids.setText("Selected (" + SingletonClass.getinstance().kamSelectedCategoryIds.size() + ")");
            tv_catids.setTextColor(JfColors.get("login_register_fg_color"));
        }

        // Saved dates hold display text, so DateUtil is called with the patterns swapped to
        // rebuild the yyyy-MM-dd text for the value holder, while the display box gets the saved
        // text unchanged. Both views must exist here, which holds when a Daterange field has been
        // built.
        if (!SingletonClass.getinstance().kam_filter_from_date.equalsIgnoreCase("")) {

            String finalDateString = DateUtil.getFormattedDate("dd-MMMM-yyyy", "yyyy-MM-dd", SingletonClass.getinstance().kam_filter_from_date);

            TextView_fromdate.setText(finalDateString);
            myTextView_fromdate.setText(SingletonClass.getinstance().kam_filter_from_date);
        }

        if (!SingletonClass.getinstance().kam_filter_to_date.equalsIgnoreCase("")) {

            String finalDateString = DateUtil.getFormattedDate("dd-MMMM-yyyy", "yyyy-MM-dd", SingletonClass.getinstance().kam_filter_to_date);

            TextView_Todate.setText(finalDateString);
            myTextView_Todate.setText(SingletonClass.getinstance().kam_filter_to_date);
        }

        // The apply button is styled and wired inside createForm, so it responds only after the
        // first successful parse. Each rebuild replaces its listener.
        TextView btn_Filter = (TextView) findViewById(R.id.btn_apply);
        btn_Filter.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_Filter.setBackgroundResource(R.drawable.button_background);
        // SRC_IN tints the shaped drawable with the primary colour while keeping its outline.
        btn_Filter.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);

        btn_Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilter();
            }
        });


    }

    /**
     * Turns the current widget values into extras for KamOrderListing and saves them in the
     * singleton, so this screen can restore them when it opens again.
     */
    private void applyFilter() {
        // Active short codes in form order. Fields hidden by a condition are left out, and so
        // their values are neither sent nor saved.
        keys = new ArrayList<>();
        for (int i = 0; i < formFieldlist.size(); i++) {
            FormFields data = formFieldlist.get(i);
            if (data.isActive) {
                keys.add(data.shortName);
            }
        }
        // Dates are saved as display text. An untouched box gives an empty string, because a hint
        // is not part of getText.
        SingletonClass.getinstance().kam_filter_from_date = myTextView_fromdate != null ? myTextView_fromdate.getText().toString() : "";
        SingletonClass.getinstance().kam_filter_to_date = myTextView_Todate != null ? myTextView_Todate.getText().toString() : "";
        // Set here and reset to false only by clearfilter, which the clear button and the back key
        // call.
        SingletonClass.getinstance().isKamOrderFilter = true;
        Intent intent2 = new Intent(KamFilterActivity.this, KamOrderListing.class);
        // Only order_no and ref_no are read, and only when active. Their text is sent and saved
        // even when empty. A hidden field leaves the previously saved value in the singleton
        // untouched.
        for (int i = 0; i < keys.size(); i++) {
            if (textFieldList.containsKey(keys.get(i))) {
                if(keys.get(i).equalsIgnoreCase("order_no")){
                    intent2.putExtra("order_no", (textFieldList.get(keys.get(i))).getText().toString());
                    SingletonClass.getinstance().kam_filter_order_no = (textFieldList.get(keys.get(i))).getText().toString();
                }else if(keys.get(i).equalsIgnoreCase("ref_no")){
                    intent2.putExtra("ref_no",  (textFieldList.get(keys.get(i))).getText().toString());
                    SingletonClass.getinstance().kam_filter_ref_no =  (textFieldList.get(keys.get(i))).getText().toString();
                }

            }
        }

        // The id collections go straight from the singleton, where the picker screens keep them;
        // the captions on this screen count the same collections.
        intent2.putExtra("filter_client_master_id", SingletonClass.getinstance().kamSelectedClientsIds);
        intent2.putExtra("vendor_id", SingletonClass.getinstance().kamSelectedVendorsIds);
        intent2.putExtra("category_id", SingletonClass.getinstance().kamSelectedCategoryIds);
        // Dates come from the value holders rather than the display boxes, and are empty when no
        // date was picked or the form has no Daterange field.
        intent2.putExtra("filter_order_from_date", TextView_fromdate != null ? TextView_fromdate.getText().toString() : "");
        intent2.putExtra("filter_order_to_date", TextView_Todate != null ? TextView_Todate.getText().toString() : "");
        intent2.putExtra("keys", keys);
        // CLEAR_TOP closes any activities above an existing KamOrderListing in the task. finish
        // then removes this screen, so back from the listing does not return here.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent2);
        finish();


    }

    /**
     * Only RESULT_OK with non-null extras updates anything. The caption count is read from the
     * singleton collections, not from the returned selectids string, which is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {  // if the calling worked, then handle it
            if (requestCode == CLIENT_ADD_REQUEST_CODE) {
                if (data != null && data.getExtras() != null) {   // check to make sure there's stuff coming back
                    String ids = data.getStringExtra("selectids");
                    Log.d("ids", String.valueOf(SingletonClass.getinstance().kamSelectedClientsIds.size()));
                    Log.d("ids---", ids);
                    // The count reflects whatever the picker left in kamSelectedClientsIds. Zero
                    // selected ids still shows Selected (0) here, unlike the restore step in
                    // createForm, which skips empty collections.
                    ClientIDS.setText("Selected (" + SingletonClass.getinstance().kamSelectedClientsIds.size() + ")");
                    ClientIDS.setTextColor(JfColors.get("login_register_fg_color"));
                }
            } else if (requestCode == VENDOR_ADD_REQUEST_CODE) {
                if (data != null && data.getExtras() != null) {   // check to make sure there's stuff coming back
                    String ids = data.getStringExtra("selectids");
                    Log.d("ids", String.valueOf(SingletonClass.getinstance().kamSelectedVendorsIds.size()));
                    Log.d("ids---", ids);
                    // Same count-only caption for vendors, read from kamSelectedVendorsIds.
                    tv_vendorID.setText("Selected (" + SingletonClass.getinstance().kamSelectedVendorsIds.size() + ")");
                    tv_vendorID.setTextColor(JfColors.get("login_register_fg_color"));
                }
            }else if (requestCode == CATIDS_REQUEST_CODE) {
                if (data != null && data.getExtras() != null) {   // check to make sure there's stuff coming back
                    String ids = data.getStringExtra("selectids");
                    Log.d("ids", String.valueOf(SingletonClass.getinstance().kamSelectedCategoryIds.size()));
                    Log.d("ids---", ids);
                    // Same count-only caption for categories, read from kamSelectedCategoryIds.
                    tv_catids.setText("Selected (" + SingletonClass.getinstance().kamSelectedCategoryIds.size() + ")");
                    tv_catids.setTextColor(JfColors.get("login_register_fg_color"));
                }
            }



        }
    }

    /**
     * Leaving with back discards the whole saved filter, including isKamOrderFilter. clearfilter
     * runs after super, which starts finishing the activity but does not stop this method. The
     * apply path calls finish instead, so its saved state survives.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearfilter();
    }


}
