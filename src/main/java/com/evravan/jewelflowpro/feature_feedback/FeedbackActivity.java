/*
 * Shows a feedback screen after an order is placed or from the account area. It plays an
 * animation, builds a form at runtime from a list of FormFields, checks the form and posts the
 * answers to a server endpoint. onCreate reads the intent's fromcome and feedbackType extras.
 * Those values decide where the field list comes from (an intent extra or the getfeedbackParams
 * request), which colours and texts the header gets, and which endpoint submitFeedback posts to.
 * createForm files each input view in a map keyed by the field's short code, and validate and
 * submitFeedback later read values back through those maps and through each field's isActive and
 * require flags. The back key, the close menu item and the success dialog all send the user to a
 * screen chosen by the same fromcome value.
 */
package com.evravan.jewelflowpro.feature_feedback;

import android.animation.Animator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxDropDownHolder;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxHolder;
import com.evravan.jewelflowpro.common.models.FinalizedTextFieldWithDropDownHolder;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_kam.KamOrderListing;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.JfSegmentControl;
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
 * Keeps all form state in instance fields, so createForm, validate and submitFeedback must run on
 * one instance in that order: build the views, check them, then send their values.
 */
@SuppressWarnings("ALL")
public class FeedbackActivity extends AppCompatActivity {


    /**
     * Both values go to setTextSize, which reads a bare number as sp: 16 for inputs and shown
     * values, 14 for the labels above fields.
     */
    private final int textSize = 16;
    private final int labelSize = 14;

    /**
     * The submit button, shown or hidden per entry path in onCreate. createForm looks up the same
     * view again by id to colour it and attach the click handler that validates and submits.
     */
    Button signUp;
    /**
     * Input views keyed by each field's short code, which validate and submitFeedback use to find
     * a field's view again. createForm only adds or replaces entries and never clears the map, so
     * a second build overwrites entries that share a key.
     */
    private final HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    private final HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * Password inputs are kept in a map of their own. validate has no Password case, so a required
     * password field counts as passed without its text being read.
     */
    private final HashMap<String, MaterialEditText> passwordFieldList = new HashMap<>();
    /**
     * Size handed to each MaterialEditText's floating label. onCreate lowers it from 37 to 29 in
     * landscape, before any createForm call reads it.
     */
    private int floatingLabelSize = 37;
    private LinearLayout llfeedback;
    /**
     * Maps "Textfield", "Dropdown" or "TextArea" plus the field's list index to that input's tag,
     * and the tag is the short code plus the same index. For example, a field with short code
     * "city" at index 2 gets tag "city2" under key "Textfield2". For plain Textfield entries the
     * stored value is the view itself. createForm replaces the map on each build.
     */
    private HashMap<String, Object> tags;
    private NetworkCommunication net;
    /**
     * Short codes of the active fields in list order, rebuilt at the start of every submitFeedback
     * call and then used to pull each value from the view maps.
     */
    private ArrayList<String> keys;
    /**
     * Entry path taken from the intent: "MainActivity", "KamOrder", "order" or "myaccount". Nearly
     * every branch in this class tests it, and a value outside these four matches no branch
     * anywhere.
     */
    private String fromcome = "";
    /**
     * Read only on the MainActivity path, where "kamOrder" or "order" picks the form endpoint, the
     * submit endpoint and the header texts.
     */
    private String feedback_type = "";
    /**
     * Texts for the two message labels. On the order paths, the "({{order_no}})" placeholder in
     * title is replaced before the text is shown.
     */
    private String title = "", subtitle = "";
    /**
     * Toolbar title, set by whichever onCreate branch runs and passed to JfToolbar.setUp. It stays
     * empty if no branch sets it.
     */
    private String nevigation_title = "";
    LottieAnimationView animationView;
    /**
     * HTML appended to the label of a required Textfield or TextArea. Html.fromHtml renders it as
     * a red asterisk after the field name.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    /**
     * Labels shown above Textfield and TextArea inputs, keyed by short code.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    /**
     * Toggle button groups built for Dropdown fields when the catalogue_selection_based_on setting
     * is "button" or "buttonflow". Textfield conditions also read a group's selection from this
     * map.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Picker of the most recently built Telephone field. Each Telephone field inflates its own
     * picker and overwrites this reference.
     */
    private CountryCodePicker ccp;
    /**
     * Clickable date views of Datepicker fields. Each one shows a "select" placeholder until a
     * date is picked, and validate and submitFeedback both test for that prefix.
     */
    private HashMap<String, TextView> textviewList = new HashMap<>();
    private HashMap<String, FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList = new HashMap<>();
    /**
     * validate reads these holder maps for RangeTextfield and RangeDropdown fields. A required
     * field of either type with no entry here makes validate return false without showing a
     * message.
     */
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxDropDownHolder> dropDownRangList = new HashMap<>();
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    /**
     * Field definitions, in the order they appear on screen and in the submitted keys. The
     * KamOrder and order paths replace the list with the intent's extra, while getfeedbackParams
     * fills it on the MainActivity and myaccount paths.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * Scratch list. getfeedbackParams assigns a new one for each parsed field, so no two fields
     * share the same list object.
     */
    private ArrayList<String> controlValue;
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    private LinearLayout linerlayout, llParent, btnlayout;

    /**
     * tv_font_holder serves as the source of the typeface that createForm copies onto every input
     * it builds.
     */
    private TextView tv_font_holder, tv_msg_label, tv_msg_subtest;

    /**
     * A plus sign followed by the selected picker's dialing code, set when a Telephone field is
     * built and again on each country change. validate and submitFeedback do not read it.
     */
    private String countryCode;
    JfSegmentControl sg_reg_type;
    ScrollView scrollView;

    /**
     * Sets the enabled state on the view and, depth first, on every descendant, so one call turns
     * a whole container on or off. createForm calls it to enable the country picker and all its
     * child views.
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
     * Steps run in this order: bind views, read the intent and start or copy the field list,
     * colour and fill the header for the entry path, size and start the animation, record the
     * forced-feedback state, and build the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Must happen before createForm, which reads floatingLabelSize for every input it builds.
        if (ViewUtil.init().isLandScapeMode(this)) {
            floatingLabelSize = 29;
        }
        net = new NetworkCommunication(this);
        llParent = findViewById(R.id.llParent);
        llfeedback = findViewById(R.id.llfeedback);
        linerlayout = findViewById(R.id.linerlayout);
        tv_font_holder = findViewById(R.id.tv_font_holder);
        tv_msg_label = findViewById(R.id.tv_msg_label);
        tv_msg_label.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
        tv_msg_subtest = findViewById(R.id.tv_msg_subtest);
        tv_msg_subtest.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_subtitle_fg_color"));
        sg_reg_type = findViewById(R.id.sg_reg_type);
        scrollView = findViewById(R.id.scrollview);
        animationView = findViewById(R.id.animationView);
        btnlayout = findViewById(R.id.ll_btn);
        btnlayout.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        signUp = findViewById(R.id.btn_submit);
        // On the MainActivity and myaccount paths the list stays empty until getfeedbackParams
        // answers, so the createForm call at the end of onCreate first builds an empty form.
        formFieldlist.clear();
        if (getIntent() != null) {
            fromcome = getIntent().getStringExtra("fromcome");
            feedback_type = getIntent().getStringExtra("feedbackType");
            title = getIntent().getStringExtra("title");
            subtitle = getIntent().getStringExtra("subtitle");
            JfLogger.logD("fromcome", fromcome);
            if (fromcome.equals("MainActivity")) {
                if (feedback_type.equals("order")) {
                    // Resets the shared hasOrderFeedback flag to false as soon as this screen
                    // opens for order feedback, before the form has been fetched or sent.
                    SingletonClass.getinstance().hasOrderFeedback = false;
                }
                // The success callback of this request refills formFieldlist and calls createForm
                // again, replacing the empty form built at the end of onCreate.
                getfeedbackParams();
            } else if (fromcome.equals("KamOrder")) {
                // The caller passes the fields ready-made as a Serializable extra, so this path
                // makes no form request.
                formFieldlist = (ArrayList<FormFields>) getIntent().getSerializableExtra("FeedbackParam");
            } else if (fromcome.equals("order")) {
                formFieldlist = (ArrayList<FormFields>) getIntent().getSerializableExtra("FeedbackParam");
            } else if (fromcome.equals("myaccount")) {
                getfeedbackParams();
            }
        }
        // KAM orders use the kam_form_bg_color background and every other path uses
        // order_placed_bg_color. All three containers are painted so that no layer shows a
        // different colour.
        if (fromcome.equals("KamOrder")) {
            llParent.setBackgroundColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("kam_form_bg_color"));
            llfeedback.setBackgroundColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("kam_form_bg_color"));
            scrollView.setBackgroundColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("kam_form_bg_color"));
        } else {
            llParent.setBackgroundColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_bg_color"));
            llfeedback.setBackgroundColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_bg_color"));
            scrollView.setBackgroundColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_bg_color"));
        }
        tv_msg_label.setVisibility(View.VISIBLE);
        tv_msg_subtest.setVisibility(View.VISIBLE);
        llfeedback.setVisibility(View.VISIBLE);
        // Chooses the animation, the toolbar title, whether the submit bar shows, and the header
        // texts for each entry path.
        if (fromcome.equals("MainActivity")) {
            if (feedback_type.equals("kamOrder")) {
                // When force_kam_feedback is not "Yes", nothing in this branch runs: the toolbar
                // title stays empty and the labels keep whatever text they already had.
                if (SingletonClass.getinstance().settings.get("force_kam_feedback").equalsIgnoreCase("Yes")) {
                    nevigation_title = getString(R.string.custom_order_feedback);
                    animationView.setAnimation(R.raw.success_lumina);
                    btnlayout.setVisibility(View.VISIBLE);
                    signUp.setVisibility(View.VISIBLE);
                    tv_msg_label.setText(title);
                    tv_msg_subtest.setText(subtitle);
                }
            } else if (feedback_type.equals("order")) {
                if (SingletonClass.getinstance().settings.get("force_order_feedback").equalsIgnoreCase("Yes")) {
                    animationView.setAnimation(R.raw.success_lumina);
                    nevigation_title = getString(R.string.past_order_feedback);
                    btnlayout.setVisibility(View.VISIBLE);
                    nevigation_title = getString(R.string.past_order_feedback);
                    signUp.setVisibility(View.VISIBLE);
                    // Puts the stored voucher id in the placeholder. For example, a title of "Rate
                    // order ({{order_no}})" with voucher "123" becomes "Rate order (#123)".
                    String lebel = title.replace("({{order_no}})", "(#" + PrefManager.getFeedbackvoucheId(this, "kam_feedback_Voucher") + ")");
                    tv_msg_label.setText(lebel);
                    tv_msg_subtest.setText(subtitle);
                }
            }
        } else if (fromcome.equals("KamOrder")) {
            // With show_kam_feedback set to "Yes", the form is shown under the header; otherwise
            // the screen becomes a plain confirmation without a form.
            if (SingletonClass.getinstance().settings.get("show_kam_feedback").equalsIgnoreCase("Yes")) {
                animationView.setAnimation(R.raw.success_lumina);
                nevigation_title = getString(R.string.order_sucessfully_placed);
                btnlayout.setVisibility(View.VISIBLE);
                signUp.setVisibility(View.VISIBLE);
                tv_msg_label.setText(title);
                tv_msg_subtest.setText(subtitle);
            } else {
                // Confirmation-only layout. The message block leaves the scroll view, joins
                // llParent with weight 1 and centred content, is pulled up by 72dp, and the submit
                // bar is hidden. The labels stay invisible until onAnimationEnd reveals them.
                animationView.setAnimation(R.raw.success_lumina);
                // A view can have only one parent, so it must be removed from the scroll view
                // before llParent.addView, which would otherwise throw IllegalStateException.
                scrollView.removeView(linerlayout);
                scrollView.setVisibility(View.GONE);
                llParent.addView(linerlayout);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linerlayout.getLayoutParams();
                params.setMargins(0, -ViewUtil.init().getPixelsInDP(this, 72), 0, 0);
                params.weight = 1;
                linerlayout.setLayoutParams(params);
                linerlayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) tv_msg_label.getLayoutParams();
                para.setMargins(0, -ViewUtil.init().getPixelsInDP(this, 24), 0, 0);
                tv_msg_label.setLayoutParams(para);
                signUp.setVisibility(View.GONE);
                tv_msg_label.setText(title);
                tv_msg_subtest.setText(subtitle);
                // INVISIBLE keeps the labels' space in the layout, so the block does not shift
                // when onAnimationEnd makes them visible.
                tv_msg_label.setVisibility(View.INVISIBLE);
                tv_msg_subtest.setVisibility(View.INVISIBLE);
                tv_msg_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv_msg_subtest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_msg_label.setPadding(ViewUtil.init().getPixelsInDP(this, 12), 0, ViewUtil.init().getPixelsInDP(this, 12), 0);
                tv_msg_subtest.setPadding(ViewUtil.init().getPixelsInDP(this, 12), 0, ViewUtil.init().getPixelsInDP(this, 12), 0);
                nevigation_title = getString(R.string.order_sucessfully_placed);
                findViewById(R.id.ll_btn).setVisibility(View.GONE);
            }

        } else if (fromcome.equals("order")) {
            if (SingletonClass.getinstance().settings.get("show_order_feedback").equalsIgnoreCase("Yes")) {
                animationView.setAnimation(R.raw.success_lumina);
                nevigation_title = getString(R.string.order_sucessfully_placed);
                btnlayout.setVisibility(View.VISIBLE);
                signUp.setVisibility(View.VISIBLE);
                tv_msg_label.setText(title);
                tv_msg_subtest.setText(subtitle);
            } else {
                animationView.setAnimation(R.raw.success_lumina);
                scrollView.removeView(linerlayout);
                scrollView.setVisibility(View.GONE);
                llParent.addView(linerlayout);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linerlayout.getLayoutParams();
                params.setMargins(0, -ViewUtil.init().getPixelsInDP(this, 72), 0, 0);
                params.weight = 1;
                linerlayout.setLayoutParams(params);
                linerlayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) tv_msg_label.getLayoutParams();
                para.setMargins(0, -ViewUtil.init().getPixelsInDP(this, 24), 0, 0);
                tv_msg_label.setLayoutParams(para);
                signUp.setVisibility(View.GONE);
                // Drops the placeholder, brackets included. For example, "Thank you
                // ({{order_no}})" becomes "Thank you ", with the space before the placeholder
                // kept.
                String lebel = title.replace("({{order_no}})", "");
                tv_msg_label.setText(lebel);
                tv_msg_subtest.setText(subtitle);
                tv_msg_label.setVisibility(View.INVISIBLE);
                tv_msg_subtest.setVisibility(View.INVISIBLE);
                tv_msg_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv_msg_subtest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_msg_label.setPadding(ViewUtil.init().getPixelsInDP(this, 12), 0, ViewUtil.init().getPixelsInDP(this, 12), 0);
                tv_msg_subtest.setPadding(ViewUtil.init().getPixelsInDP(this, 12), 0, ViewUtil.init().getPixelsInDP(this, 12), 0);
                // This path titles the toolbar order_confirmation, which replaces nothing set
                // earlier in this branch; the KamOrder confirmation path uses
                // order_sucessfully_placed instead.
                nevigation_title = getString(R.string.order_confirmation);
                findViewById(R.id.ll_btn).setVisibility(View.GONE);
            }
        } else if (fromcome.equals("myaccount")) {
            // The account path takes its toolbar title from the general_feedback_title_text
            // setting and plays star_smash instead of the success animation used on the order
            // paths.
            nevigation_title = SingletonClass.getinstance().settings.get("general_feedback_title_text");
            animationView.setAnimation(R.raw.star_smash);
            btnlayout.setVisibility(View.VISIBLE);
            signUp.setVisibility(View.VISIBLE);
            tv_msg_label.setText(title);
            tv_msg_subtest.setText(subtitle);
        }

        JfToolbar toolbar = new JfToolbar();
        toolbar.setUp(this, null, nevigation_title);
        // The animation fills the screen width at half that height. For example, a 1080-pixel-wide
        // display gives a 1080 by 540 view, centred horizontally.
        int width = getResources().getDisplayMetrics().widthPixels;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, width / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        animationView.setLayoutParams(params);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Shows the header labels and the form when the animation ends. This is what reveals
            // the labels that the confirmation-only branches set to INVISIBLE.
            @Override
            public void onAnimationEnd(Animator animator) {
                animationView.setVisibility(View.VISIBLE);
                tv_msg_label.setVisibility(View.VISIBLE);
                tv_msg_subtest.setVisibility(View.VISIBLE);
                llfeedback.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // On the KamOrder and order paths with forced feedback, stores feedback_open as true along
        // with the feedback type. submitFeedback sets feedback_open back to false only after the
        // server acknowledges a submission. The KamOrder check reads force_kam_feedback, not the
        // show_kam_feedback setting that chose the layout above.
        if (fromcome.equals("KamOrder")) {
            if (SingletonClass.getinstance().settings.get("force_kam_feedback").equalsIgnoreCase("Yes")) {
                PrefManager.saveFeedBackFromState(this, "feedback_open", true);
                PrefManager.saveFeedBackType(this, "feedback_type", "kam_order");
            }
        } else if (fromcome.equals("order")) {
            if (SingletonClass.getinstance().settings.get("force_order_feedback").equalsIgnoreCase("Yes")) {
                PrefManager.saveFeedBackFromState(this, "feedback_open", true);
                PrefManager.saveFeedBackType(this, "feedback_type", "order");
            }
        }
        // Builds the form from whatever formFieldlist holds now: the intent's list on the KamOrder
        // and order paths, or an empty list on the paths still waiting for getfeedbackParams.
        createForm();
    }

    /**
     * Fetches the form definition for the MainActivity and myaccount paths, turns each entry of
     * feedback_data into a FormFields, and rebuilds the form. A feedbackType other than "kamOrder"
     * or "order" leaves url empty.
     */
    private void getfeedbackParams() {
        String url = "";
        if (fromcome.equals("MainActivity")) {
            if (feedback_type.equals("kamOrder")) {
                url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/force_feedback_form";
            } else if (feedback_type.equals("order")) {
                url = net.Server + net.Folder + "Finalize/force_feedback_form";
            }
        } else if (fromcome.equals("myaccount")) {
            url = net.Server + net.Folder + "Finalize/general_feedback_form";
        }
        // The request sends only the company code and user id; the endpoint chosen above decides
        // which form comes back.
        HashMap<String, String> param = new HashMap<>();
        param.put("company_code", Constants.getCompanyCode());
        param.put("user_id", SingletonClass.getinstance().userId);

        JfServer.request(this, url, param, "FeedBackActivity", "force_feedback_form", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Clearing first lets a repeated response replace the list rather than add to
                    // it.
                    formFieldlist.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without feedback_data leaves the list empty. The form then has no
                    // fields, and validate returns false, so submit does nothing.
                    if (jsonObject.has("feedback_data")) {
                        for (int i = 0; i < jsonObject.getJSONArray("feedback_data").length(); i++) {
                            JSONObject jsonobject = jsonObject.getJSONArray("feedback_data").getJSONObject(i);
                            FormFields formfields = new FormFields();
                            formfields.fieldName = jsonobject.getString("field_name");
                            formfields.shortName = jsonobject.getString("short_code");
                            formfields.require = jsonobject.getString("required_field");
                            formfields.controlType = jsonobject.getString("control_type");

                            // Every listed key must be present, and control_value must be an
                            // array. A missing key throws JSONException, which skips createForm,
                            // so the screen keeps its earlier build while formFieldlist already
                            // holds the fields parsed so far.
                            JSONArray jsonarray = jsonobject.getJSONArray("control_value");
                            controlValue = new ArrayList<>();
                            for (int j = 0; j < jsonarray.length(); j++) {
                                String value = jsonarray.getString(j);
                                controlValue.add(value);
                            }
                            formfields.controlValue = controlValue;
                            formfields.validationOptions = jsonobject.getString("validation_options");
                            formFieldlist.add(formfields);
                        }
                    }
                    createForm();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure shows only a toast. The form stays as it was, which is empty
                // on the first load.
                Toast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestStart() {

            }
        });

    }

    /**
     * Collects the values of active fields into a parameter map and posts it to the endpoint that
     * matches the entry path. The loader shown by the submit click is hidden in both onSuccess and
     * onError.
     */
    private void submitFeedback() {
        keys = new ArrayList<>();
        // Only active fields are sent. A Textfield hidden by its condition is marked inactive in
        // createForm and is skipped here.
        for (int j = 0; j < formFieldlist.size(); j++) {
            FormFields formfields = formFieldlist.get(j);
            if (formfields.isActive)
                keys.add(formfields.shortName);
        }

        String url = "";
        if (fromcome.equals("MainActivity")) {
            if (feedback_type.equals("kamOrder")) {
                url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/set_kam_feedback";
            } else if (feedback_type.equals("order")) {
                url = net.Server + net.Folder + "Finalize/set_order_feedback";
            }
        } else if (fromcome.equals("KamOrder")) {
            url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/set_kam_feedback";
        } else if (fromcome.equals("order")) {
            url = net.Server + net.Folder + "Finalize/set_order_feedback";
        } else if (fromcome.equals("myaccount")) {
            url = net.Server + net.Folder + "Finalize/set_general_feedback";
        }

        // Every path sends user_id and company_code. Every path except myaccount also sends the
        // order id stored under kam_feedback_order.
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", SingletonClass.getinstance().userId);
        if (!fromcome.equals("myaccount"))
            param.put("order_id", PrefManager.getFeedbackorderId(this, "kam_feedback_order"));
        param.put("company_code", Constants.getCompanyCode());
        // Each key is looked up in text fields, then dropdowns, then toggle groups, then text
        // areas, then date views, and the first match supplies the value. Keys found in none of
        // these maps, such as password fields, are not sent; neither is a date not yet picked.
        for (int i = 0; i < keys.size(); i++) {
            if (textFieldList.containsKey(keys.get(i))) {
                param.put(keys.get(i), textFieldList.get(keys.get(i)).getText().toString());
            } else if (dropDownList.containsKey(keys.get(i))) {
                // Sends the Spinner's selected item as text.
                param.put(keys.get(i), dropDownList.get(keys.get(i)).getSelectedItem().toString());
            } else if (tbgList.containsKey(keys.get(i))) {
                // A multi-select group sends its selections joined by commas. For example,
                // ["Gold", "Silver"] becomes "Gold,Silver". With nothing selected, the key is left
                // out.
                if (tbgList.get(keys.get(i)).isMultiSelect()) {
                    ArrayList<String> jsonArray = tbgList.get(keys.get(i)).getSelectedItemList();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        String result = TextUtils.join(",", jsonArray);
                        param.put(keys.get(i), result);
                    }
                } else {
                    param.put(keys.get(i), tbgList.get(keys.get(i)).getSelectedItem());
                }
            } else if (textAreaList.containsKey(keys.get(i))) {
                param.put(keys.get(i), textAreaList.get(keys.get(i)).getText().toString());
            } else if (textviewList.containsKey(keys.get(i))) {
                // The date view still holds its placeholder until a date is picked, so a text
                // starting with the "select" string means no date and the key is not sent.
                String date = textviewList.get(keys.get(i)).getText().toString();
                if (!date.startsWith(getString(R.string.select))) {
                    param.put(keys.get(i), date);
                }
            }
        }

        JfServer.request(this, url, param, false, "FeedbackActivity", "feedback", new JfServer.onJfSResponse() {

            @Override
            public void onSuccess(String response) {
                JfLoader.getInstance().hideLoader(FeedbackActivity.this);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JfLogger.logD("data", "" + jsonObject.toString());
                    // ack defaults to "0". A response without an ack key therefore goes to the
                    // failure branch, with msg set to "0".
                    String msg, ack = "0";
                    if (jsonObject.has("ack")) {
                        ack = jsonObject.getString("ack");
                        msg = jsonObject.getString("msg");
                    } else {
                        msg = "0";
                    }

                    // Only an ack of "1" counts as success. Any other value shows the server's
                    // error text if present, or a generic message.
                    if (ack.equals("1")) {
                        // Ends the forced-feedback state that onCreate recorded for the KamOrder
                        // and order paths.
                        PrefManager.saveFeedBackFromState(FeedbackActivity.this, "feedback_open", false);
                        // The alert cannot be cancelled, so its OK button is the only way out and
                        // onDismiss always runs the navigation below.
                        JfAlerts.with(FeedbackActivity.this)
                                .setTitle(false, "")
                                .setMessage(true, msg)
                                .setPrimaryButton(true, "OK")
                                .setCancelable(false)
                                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // The MainActivity and myaccount paths return to the
                                        // caller. KamOrder returns to the order listing, and order
                                        // restarts the home screen.
                                        if (fromcome.equals("MainActivity")) {
                                            finish();
                                        } else if (fromcome.equals("KamOrder")) {
                                            // Sets the shared reload_kam_order_list flag to true
                                            // before returning. CLEAR_TOP with SINGLE_TOP reuses
                                            // an existing KamOrderListing and closes the
                                            // activities above it, this one included.
                                            SingletonClass.getinstance().reload_kam_order_list = true;
                                            Intent intent = new Intent(FeedbackActivity.this, KamOrderListing.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else if (fromcome.equals("order")) {
                                            Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                                            // NEW_TASK with CLEAR_TASK starts MainActivity as the
                                            // root of a fresh task and removes the earlier stack.
                                            // NO_ANIMATION suppresses the transition.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                        } else if (fromcome.equals("myaccount")) {
                                            finish();
                                        }
                                    }
                                })
                                .show();
                    } else {
                        // The server's error string is shown as the toast text; without one, a
                        // generic server error message is shown.
                        if (jsonObject.has("error")) {
                            String err = jsonObject.getString("error");
                            Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Hides the loader without a message, so the form stays open for another attempt.
                JfLoader.getInstance().hideLoader(FeedbackActivity.this);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Builds the feedback form fields dynamically.
     */
    private void createForm() {
        // Removing old views lets the rebuild after getfeedbackParams replace the first, empty
        // build instead of stacking on it.
        llfeedback.removeAllViews();
        tags = new HashMap<>();

        // Each field's control type is matched without regard to case. A type matching none of
        // these branches gets no view, and submitFeedback then finds no value for its key.
        for (int a = 0; a < formFieldlist.size(); a++) {
            final FormFields formfields = formFieldlist.get(a);
            if (formfields.controlType.equalsIgnoreCase("Telephone")) {
                // A horizontal row with the country picker, a hidden text view holding the dialing
                // code, and the number input.
                LinearLayout parent = new LinearLayout(this);
                parent.setGravity(Gravity.CENTER_VERTICAL);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                final TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(Color.BLACK);
                textView.setPadding(0, 6, 0, 0);
                textView.setTextSize(18);
                // The text view is kept in step with the picker's code but stays GONE, so only the
                // picker shows the code.
                textView.setVisibility(View.GONE);

                View view = getLayoutInflater().inflate(R.layout.country_code_layout, null, false);
                ccp = view.findViewById(R.id.ccp);
                ccp.setPadding(0, 6, 0, 0);

                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParam.topMargin = ViewUtil.init().getPixelsInDP(this, 4);
                ccp.setLayoutParams(layoutParam);
                // Starts on the country with name code "IN" and enables the library's
                // auto-detection of the country.
                ccp.setDefaultCountryUsingNameCode("IN");
                ccp.setAutoDetectedCountry(true);
                ccp.setContentColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                enableDisableView(ccp, true);
                // When the user picks a country, the listener updates countryCode and the hidden
                // text view to the new dialing code.
                ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                    @Override
                    public void onCountrySelected() {
                        countryCode = "+" + ccp.getSelectedCountryCode();
                        for (int i = 0; i < formFieldlist.size(); i++) {
                            textView.setText(countryCode);
                        }
                    }
                });
                ccp.setFlagSize(40);
                textView.setText("+" + ccp.getSelectedCountryCode());
                countryCode = "+" + ccp.getSelectedCountryCode();
                final MaterialEditText finalMyEditText = new MaterialEditText(this);
                // Width 0 with weight 8 in a row with no weight sum gives the input all the width
                // left after the picker and the text view.
                LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8);
                editParam.setMargins(10, 0, 0, 0);
                finalMyEditText.setLayoutParams(editParam);
                finalMyEditText.setTextSize(textSize);
                finalMyEditText.setPaddings(10, 0, 0, 15);
                finalMyEditText.setHint(formfields.fieldName);
                finalMyEditText.setTag(formfields.shortName + a);
                finalMyEditText.setFloatingLabelText(formfields.fieldName);
                finalMyEditText.setFloatingLabel(1);
                finalMyEditText.setPrimaryColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                finalMyEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                finalMyEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setFloatingLabelTextSize(floatingLabelSize);
                // Numeric keyboard only. The value sent is the typed digits; the country code is
                // not part of it.
                finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                finalMyEditText.setTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setAccentTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setSingleLine();
                tags.put("Textfield" + a, finalMyEditText.getTag());
                textFieldList.put(formfields.shortName, finalMyEditText);
                parent.addView(ccp);
                parent.addView(textView);
                parent.addView(finalMyEditText);
                llfeedback.addView(parent);
            } else if (formfields.controlType.equalsIgnoreCase("Password")) {
                LinearLayout parent = new LinearLayout(this);
                // With a weight sum of 10, the input at 8.5 gets 85 percent of the row and the
                // toggle label at 1.5 gets 15 percent.
                parent.setWeightSum(10);
                parent.setGravity(Gravity.CENTER_VERTICAL);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                final MaterialEditText finalMyEditText = new MaterialEditText(this);
                finalMyEditText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8.5f));
                finalMyEditText.setTextSize(textSize);
                finalMyEditText.setPaddings(10, 0, 0, 15);
                finalMyEditText.setTag(formfields.shortName + a);
                finalMyEditText.setFloatingLabelText(formfields.fieldName);
                finalMyEditText.setFloatingLabel(1);
                finalMyEditText.setFloatingLabelTextSize(floatingLabelSize);
                finalMyEditText.setTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setAccentTypeface(tv_font_holder.getTypeface());
                finalMyEditText.setPrimaryColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                finalMyEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                finalMyEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText.setSingleLine();
                tags.put("Textfield" + a, finalMyEditText.getTag());
                // In "mpin" style the field takes exactly the numeric PIN hints and a
                // four-character limit. Otherwise it is a masked text password with the field name
                // as its hint.
                if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin")) {
                    if (formfields.shortName.contains("confirm")) {
                        finalMyEditText.setHint(getString(R.string.confirm_m_pin));
                    } else {
                        finalMyEditText.setHint(getString(R.string.m_pin));
                    }
                    finalMyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else {
                    finalMyEditText.setHint(formfields.fieldName);
                    finalMyEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // setInputType can change the typeface, so the holder's font is applied again
                // after the input type is chosen.
                Typeface font1 = tv_font_holder.getTypeface();
                finalMyEditText.setTypeface(font1);

                passwordFieldList.put(formfields.shortName, finalMyEditText);
                parent.addView(finalMyEditText);

                final TextView textview = new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
                textview.setText(getString(R.string.show));
                textview.setTextAppearance(this, R.style.bold_label);
                textview.setGravity(Gravity.CENTER);
                textview.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                // Tapping the toggle swaps the label between show and hide and switches the input
                // between masked and plain, keeping the numeric class in mpin style. The check
                // compares the label with the literal "show", ignoring case.
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (textview.getText().toString().equalsIgnoreCase("show")) {
                            textview.setText(getString(R.string.hide));
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin"))
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            else
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                        } else {
                            textview.setText(getString(R.string.show));
                            if (SingletonClass.getinstance().settings.get("register_password_style").equalsIgnoreCase("mpin"))
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            else
                                finalMyEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        Typeface font = tv_font_holder.getTypeface();
                        finalMyEditText.setTypeface(font);
                    }
                });

                parent.addView(textview);
                llfeedback.addView(parent);
            } else if (formfields.controlType.equalsIgnoreCase("Textfield")) {

                // A label above the input, with a red asterisk when require is "1", followed by a
                // single-line MaterialEditText.
                TextView textview = new TextView(this);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 20, 0, 0);
                textview.setLayoutParams(lparams);
                if (formfields.require.equalsIgnoreCase("1")) {
                    textview.setText(Html.fromHtml(formfields.fieldName + requiredStar));
                } else {
                    textview.setText(formfields.fieldName);
                }

                textview.setTextSize(labelSize);
                textview.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                textview.setAlpha(0.8f);
                llfeedback.addView(textview);
                labelList.put(formfields.shortName, textview);

                MaterialEditText materialEditText = new MaterialEditText(this);
                materialEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                materialEditText.setTextSize(textSize);
                materialEditText.setFloatingLabelText(formfields.fieldName);
                materialEditText.setPaddings(10, 0, 0, 0);
                materialEditText.setFloatingLabel(0);
                materialEditText.setFloatingLabelTextSize(floatingLabelSize);
                materialEditText.setPrimaryColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                materialEditText.setBaseColor(JfColors.get("order_placed_title_fg_color"));
                materialEditText.setUnderlineColor(JfColors.get("order_placed_title_fg_color"));
                materialEditText.setFloatingLabelTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                materialEditText.setMetHintTextColor(JfColors.get("order_placed_title_fg_color"), 0.8f);
                materialEditText.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                materialEditText.setAccentTypeface(tv_font_holder.getTypeface());
                materialEditText.setTypeface(tv_font_holder.getTypeface());
                materialEditText.setSingleLine();
                // Prefill order: value is set first, then the first entry of controlValue
                // overwrites it if there is one. For example, a value of "A" with controlValue
                // ["B"] shows "B".
                if (formfields.value != null && !formfields.value.isEmpty()) {
                    materialEditText.setText(formfields.value);
                }

                // "number" and "mobile_number" get a numeric keyboard. Any other option, or none
                // at all, gets plain text.
                if (formfields.validationOptions != null) {
                    if (formfields.validationOptions.equalsIgnoreCase("number") ||
                            formfields.validationOptions.equalsIgnoreCase("mobile_number")) {
                        materialEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        materialEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                } else {
                    materialEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                materialEditText.setTag(formfields.shortName + a);
                if (formfields.controlValue != null && formfields.controlValue.size() > 0) {
                    materialEditText.setText(formfields.controlValue.get(0));
                }
                // A field with both condition_shortcode and condition_option is hidden when the
                // named toggle group exists and its selection differs from condition_option. The
                // field is then marked inactive and not required, so validate and submitFeedback
                // skip it. The check runs only while the form is built. The group must already be
                // in tbgList at that moment, or the field stays shown.
                if (formfields.condition_shortcode != null && !formfields.condition_shortcode.isEmpty() &&
                        formfields.condition_option != null && !formfields.condition_option.isEmpty()) {
                    if (tbgList.containsKey(formfields.condition_shortcode) &&
                            !tbgList.get(formfields.condition_shortcode).getSelectedItem().equalsIgnoreCase(formfields.condition_option)) {
                        materialEditText.setVisibility(View.GONE);
                        textview.setVisibility(View.GONE);
                        formfields.isActive = false;
                        formfields.require = "0";
                    }
                }
                // Unlike the other types, this entry stores the view itself rather than its tag.
                tags.put("Textfield" + a, materialEditText);
                textFieldList.put(formfields.shortName, materialEditText);
                llfeedback.addView(materialEditText);
            } else if (formfields.controlType.equalsIgnoreCase("Dropdown")) {
                // In button modes, a Dropdown becomes a row of toggle buttons kept in tbgList.
                // Otherwise it becomes a Spinner kept in dropDownList.
                if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") ||
                        SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                    TextView textview = new TextView(this);
                    textview.setText(formfields.fieldName);
                    textview.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    textview.setAlpha(0.8f);
                    textview.setPadding(0, 20, 0, 15);
                    llfeedback.addView(textview);
                    // The preselected item follows this precedence: value, then default_select,
                    // then the first controlValue. For example, controlValue ["S", "M"],
                    // default_select "M" and an empty value preselect "M".
                    String def_value = "";
                    if (formfields.controlValue != null) {
                        if (formfields.controlValue.size() > 0) {
                            def_value = formfields.controlValue.get(0);
                        }
                    }
                    if (formfields.default_select != null) {
                        if (!formfields.default_select.isEmpty()) {
                            def_value = formfields.default_select;
                        }
                    }
                    if (formfields.value != null) {
                        if (!formfields.value.isEmpty()) {
                            def_value = formfields.value;
                        }
                    }

                    // A horizontal, wrap-height list of buttons built from controlValue, with
                    // def_value selected and the colours taken from the theme. Its item listener
                    // is empty, so changing the selection triggers nothing here and Textfield
                    // conditions are not evaluated again.
                    JfTBG tbgDemo = JfTBG
                            .with(this)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(formfields.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(def_value)
                            .setColors(
                                    JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color")
                            )
                            .setSelectListener(new JfTBG.ItemListener() {
                                @Override
                                public void onItemClick(String item, int position) {
                                }
                            });
                    llfeedback.addView(tbgDemo.createView());
                    tbgList.put(formfields.shortName, tbgDemo);
                } else {
                    // Spinner path: a styled label, then a 40dp-high Spinner with a drop-down
                    // border drawable.
                    TextView textview = new TextView(this);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lparams.setMargins(0, 20, 0, 0);
                    textview.setTextSize(labelSize);
                    textview.setTextAppearance(this, R.style.form_label);
                    textview.setText(formfields.fieldName);
                    textview.setLayoutParams(lparams);
                    textview.setTextColor(JfColors.get("order_placed_title_fg_color"));
                    textview.setAlpha(0.8f);
                    llfeedback.addView(textview);
                    Spinner spinner = new Spinner(this);
                    // A Spinner selects position 0 as soon as it has a non-empty adapter. This is
                    // why validate treats a required Spinner as always answered.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, formfields.controlValue);
                    LinearLayout.LayoutParams slparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                    slparams.setMargins(0, 10, 0, 0);
                    spinner.setLayoutParams(slparams);
                    spinner.setBackground(DrawableUtil.init().createDropDownDrawable(this,
                            JfColors.get("login_register_bg_color"),
                            JfColors.get("order_placed_title_fg_color"),
                            JfColors.get("order_placed_title_fg_color")));
                    spinner.setAdapter(adapter);
                    spinner.setTag(formfields.shortName + a);
                    tags.put("Dropdown" + a, spinner.getTag());
                    dropDownList.put(formfields.shortName, spinner);
                    llfeedback.addView(spinner);
                }
            } else if (formfields.controlType.equalsIgnoreCase("TextArea")) {

                // A multi-line area at least 90dp high, with a full border drawable instead of an
                // underline and text starting at the leading edge.
                TextView textview = new TextView(this);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 20, 0, 0);
                textview.setLayoutParams(lparams);
                if (formfields.require.equalsIgnoreCase("1")) {
                    textview.setText(Html.fromHtml(formfields.fieldName + requiredStar));
                } else {
                    textview.setText(formfields.fieldName);
                }

                textview.setTextSize(labelSize);
                textview.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                textview.setAlpha(0.8f);
                llfeedback.addView(textview);
                labelList.put(formfields.shortName, textview);

                final MaterialEditText finalMyEditText5 = new MaterialEditText(this);
                finalMyEditText5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                finalMyEditText5.setMinHeight(ViewUtil.init().getPixelsInDP(this, 90));
                finalMyEditText5.setTextSize(textSize);
                finalMyEditText5.setFloatingLabelText(formfields.fieldName);
                finalMyEditText5.setTag(formfields.shortName + a);
                finalMyEditText5.setFloatingLabel(0);
                finalMyEditText5.setFloatingLabelTextSize(floatingLabelSize);
                finalMyEditText5.setPaddings(10, 0, 0, 0);
                finalMyEditText5.setMetHintTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"), 0.8f);
                finalMyEditText5.setMetTextColor(JfColors.get("order_placed_title_fg_color"));
                finalMyEditText5.setHideUnderline(true);
                finalMyEditText5.setBackground(DrawableUtil.init().makeFullBorder(
                        this,
                        JfColors.get("matrix_fsv_textfield_border_color"),
                        JfColors.get("matrix_fsv_textfield_bg_color"),
                        ViewUtil.init().getPixelsInDP(this, 2),
                        ViewUtil.init().getPixelsInDP(this, 1)));
                finalMyEditText5.setAccentTypeface(tv_font_holder.getTypeface());
                finalMyEditText5.setTypeface(tv_font_holder.getTypeface());
                finalMyEditText5.setGravity(Gravity.START);
                tags.put("TextArea" + a, finalMyEditText5.getTag());
                textAreaList.put(formfields.shortName, finalMyEditText5);
                llfeedback.addView(finalMyEditText5);
            } else if (formfields.controlType.equalsIgnoreCase("Label")) {
                // Shows the field name and its first control value as plain text. No map keeps
                // this view, so nothing from it is submitted.
                TextView textview = new TextView(this);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 20, 0, 0);
                textview.setLayoutParams(lparams);
                textview.setText(formfields.fieldName + ": " + formfields.controlValue.get(0));
                textview.setTextSize(textSize);
                textview.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                llfeedback.addView(textview);
            } else if (formfields.controlType.equalsIgnoreCase("Datepicker")) {
                // A label plus a bordered, clickable 40dp text view that opens a date picker and
                // shows the chosen date.
                TextView textview = new TextView(this);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 20, 0, 0);
                textview.setText(formfields.fieldName);
                textview.setTextSize(labelSize);
                textview.setLayoutParams(lparams);
                textview.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                textview.setAlpha(0.8f);
                llfeedback.addView(textview);
                final TextView myTextView = new TextView(this);
                LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(this, 40));
                lparams1.setMargins(0, 10, 0, 0);
                myTextView.setLayoutParams(lparams1);
                // This placeholder prefix is what validate and submitFeedback test with startsWith
                // to tell that no date has been picked.
                myTextView.setText(getString(R.string.select) + formfields.fieldName);
                myTextView.setTextColor(com.evravan.jewelflowpro.utils.jflib.JfColors.get("order_placed_title_fg_color"));
                myTextView.setGravity(Gravity.CENTER_VERTICAL);
                myTextView.setTextSize(textSize);
                myTextView.setTag(formfields.shortName + a);
                myTextView.setSingleLine();
                myTextView.setBackgroundResource(R.drawable.form_field_border);
                myTextView.setPadding(25, 0, 25, 0);
                tags.put("Textfield" + a, myTextView.getTag());
                myTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog opens on today's date and, on every tap, starts again from
                        // today rather than from the date shown.
                        final Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR); // current year
                        int mMonth = c.get(Calendar.MONTH); // current month
                        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(FeedbackActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        // DatePicker months start at 0, so 1 is added. The parts
                                        // are not zero-padded: month index 0 and day 5 give "-1-5"
                                        // after the year.
                                        myTextView.setText(year + "-"
                                                + (monthOfYear + 1) + "-" + dayOfMonth);
                                        // After a pick, the text turns black instead of the theme
                                        // colour used for the placeholder.
                                        myTextView.setTextColor(getResources().getColor(R.color.black));


                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    }
                });
                textviewList.put(formfields.shortName, myTextView);
                llfeedback.addView(myTextView);
            }

        }

        // Styles the button from the layout rather than creating one, so each createForm call only
        // restyles it and replaces its click listener.
        Button button = findViewById(R.id.btn_submit);
        button.setTextColor(JfColors.get("btn_primary_foreground_color"));
        button.setBackgroundResource(R.drawable.button_background);
        // SRC_IN keeps the drawable's shape and fills it entirely with the primary button colour.
        button.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);


        // The loader is shown only when validate passes. submitFeedback's onSuccess and onError
        // hide it again.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validate()) {
                    JfLoader.getInstance().showLoader(FeedbackActivity.this);
                    submitFeedback();
                }
            }
        });
    }

    /**
     * Walks the active fields in list order and checks each required one by its control type. The
     * first failure sets an error or shows a toast and returns false at once, so later fields are
     * not checked.
     */
    private boolean validate() {
        boolean isValidate = false;
        for (int a = 0; a < formFieldlist.size(); a++) {
            if (formFieldlist.get(a).isActive) {
                if (formFieldlist.get(a).controlType.equalsIgnoreCase("Textfield") &&
                        formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    // An "email_send_mail" field must be non-empty and must match Android's
                    // Patterns.EMAIL_ADDRESS.
                    if (formFieldlist.get(a).validationOptions.equalsIgnoreCase("email_send_mail")) {
                        String editTextInput = textFieldList.get(formFieldlist.get(a).shortName).getText().toString();
                        if (editTextInput == null || editTextInput.equals("")) {
                            textFieldList.get(formFieldlist.get(a).shortName).setError(getString(R.string.please_enter) + formFieldlist.get(a).fieldName);
                            textFieldList.get(formFieldlist.get(a).shortName).requestFocus();
                            return false;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(editTextInput).matches()) {
                            textFieldList.get(formFieldlist.get(a).shortName).setError(getString(R.string.invaild_email));
                            textFieldList.get(formFieldlist.get(a).shortName).requestFocus();
                            return false;
                        }
                    } else if (formFieldlist.get(a).validationOptions.equalsIgnoreCase("mobile_number")) {
                        String mobile_no = textFieldList.get(formFieldlist.get(a).shortName).getText().toString();
                        if (mobile_no == null || mobile_no.equals("")) {
                            textFieldList.get(formFieldlist.get(a).shortName).setError(getString(R.string.please_enter) + formFieldlist.get(a).fieldName);
                            textFieldList.get(formFieldlist.get(a).shortName).requestFocus();
                            return false;
                        } else if (isValidTelephoneNumber(mobile_no)) {
                            textFieldList.get(formFieldlist.get(a).shortName).setError(getString(R.string.invaild_mobileno));
                            textFieldList.get(formFieldlist.get(a).shortName).requestFocus();
                            return false;
                        }
                    } else {
                        // Any other option on a required Textfield only needs non-empty text.
                        if (textFieldList.get(formFieldlist.get(a).shortName).getText().toString().isEmpty()) {
                            textFieldList.get(formFieldlist.get(a).shortName).setError(getString(R.string.please_enter_field));
                            textFieldList.get(formFieldlist.get(a).shortName).requestFocus();
                            return false;
                        }
                    }
                } else if (formFieldlist.get(a).controlType.equalsIgnoreCase("quantity_with_unit") && formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    // This form builds no holder for a quantity_with_unit field, so, as with the
                    // range fields, one without a holder is not checked.
                    if (textFieldWithDropDownList.get(formFieldlist.get(a).shortName) != null
                            && textFieldWithDropDownList.get(formFieldlist.get(a).shortName).editText.getText().toString().isEmpty()) {
                        textFieldWithDropDownList.get(formFieldlist.get(a).shortName).editText.setError(getString(R.string.please_enter) + formFieldlist.get(a).fieldName);
                        textFieldWithDropDownList.get(formFieldlist.get(a).shortName).editText.requestFocus();
                        return false;
                    }
                } else if (formFieldlist.get(a).controlType.equalsIgnoreCase("Dropdown") &&
                        formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    // In button modes a required Dropdown fails when its group's selected item is
                    // empty. A field with no group in tbgList is passed over.
                    if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") ||
                            SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow")) {
                        if (tbgList.get(formFieldlist.get(a).shortName) != null) {
                            if (tbgList.containsKey(formFieldlist.get(a).shortName)) {
                                if (tbgList.get(formFieldlist.get(a).shortName).getSelectedItem().equalsIgnoreCase("")) {
                                    Toast.makeText(this, getString(R.string.please_select) + formFieldlist.get(a).fieldName, Toast.LENGTH_LONG).show();
                                    return false;
                                }
                            }
                        }
                    } else {
                        // A required Dropdown shown as a Spinner always has an item selected, so
                        // it is skipped here. It still counts toward isValidate.
                        isValidate = true;
                        continue;
                    }
                } else if (formFieldlist.get(a).controlType.equalsIgnoreCase("RangeTextfield") && formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    // A missing holder fails without a message. An incomplete range marks each
                    // empty end. When both ends are empty, focus lands on the To field because it
                    // is set last.
                    FinalizedMinMaxHolder f = textFieldRangList.get(formFieldlist.get(a).shortName);
                    if (f == null) {
                        return false;
                    } else if (!f.hasValidRange()) {
                        if (f.etFrom != null && f.etFrom.getText().toString().trim().equalsIgnoreCase("")) {
                            f.etFrom.setError(getString(R.string.please_enter_from) + formFieldlist.get(a).fieldName);
                            f.etFrom.requestFocus();
                        }
                        if (f.etTo != null && f.etTo.getText().toString().trim().equalsIgnoreCase("")) {
                            f.etTo.setError(getString(R.string.please_enter_to) + formFieldlist.get(a).fieldName);
                            f.etTo.requestFocus();
                        }
                        return false;
                    }
                } else if (formFieldlist.get(a).controlType.equalsIgnoreCase("RangeDropdown") && formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    // A RangeDropdown fails with a single toast naming the missing side. A null
                    // Spinner or the "From" item reports the From side first, and the To side is
                    // reported only when From is filled.
                    FinalizedMinMaxDropDownHolder f = dropDownRangList.get(formFieldlist.get(a).shortName);
                    if (f == null) {
                        return false;
                    } else if (!f.hasValidRange()) {
                        if (f.spMin == null || f.spMin.getSelectedItem().equals("From")) {
                            Toast.makeText(this, getString(R.string.please_select) + formFieldlist.get(a).fieldName + getString(R.string.from_value), Toast.LENGTH_LONG).show();
                        } else if (f.spMax == null || f.spMax.getSelectedItem().equals("To")) {
                            Toast.makeText(this, getString(R.string.please_select) + formFieldlist.get(a).fieldName + getString(R.string.to_value), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                } else if (formFieldlist.get(a).controlType.equalsIgnoreCase("Datepicker") && formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    TextView textView = textviewList.get(formFieldlist.get(a).shortName);
                    // A required Datepicker field fails when its entry in textviewList is missing,
                    // empty or still its placeholder.
                    if (textView == null || textView.getText().toString().isEmpty()
                            || textView.getText().toString().startsWith(getString(R.string.select))) {
                        Toast.makeText(this, getString(R.string.please_select) + formFieldlist.get(a).fieldName, Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else if (formFieldlist.get(a).controlType.equalsIgnoreCase("Textarea") && formFieldlist.get(a).require.equalsIgnoreCase("1")) {
                    // The type name is compared without regard to case, so it matches fields built
                    // as "TextArea". A missing view fails silently, and empty text shows an error
                    // on the area.
                    if (textAreaList.get(formFieldlist.get(a).shortName) == null) {
                        return false;
                    } else if (textAreaList.get(formFieldlist.get(a).shortName).getText().toString().isEmpty()) {
                        textAreaList.get(formFieldlist.get(a).shortName).setError(getString(R.string.please_enter_field));
                        textAreaList.get(formFieldlist.get(a).shortName).requestFocus();
                        return false;
                    }
                } else if (!formFieldlist.get(a).require.equalsIgnoreCase("0")) {
                    isValidate = true;
                    continue;
                }
                // Reached by every active field that did not return false or continue above.
                isValidate = true;
            }
        }
        // Returns true only when every checked field passed and at least one active field was
        // counted. An empty list, or a list where every field is inactive, returns false, and the
        // submit button then does nothing.
        return isValidate;
    }

    /**
     * Returns true when the input is not exactly ten digits, and validate treats true as invalid.
     * For example, "98765" gives true and "9876543210" gives false.
     */
    private boolean isValidTelephoneNumber(String pno) {
        if (!pno.matches("[0-9]+") || pno.length() != 10) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bulk_order, menu);
        // Shows only the close item from the shared menu and tints its icon with the nav bar
        // foreground colour. SRC_ATOP keeps the icon's shape.
        menu.findItem(R.id.action_close_image).setVisible(true);
        menu.findItem(R.id.action_close_image).getIcon().setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        return true;
    }


    /**
     * The close item follows the same routing as onBackPressed. It then returns whatever the
     * superclass returns for the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_close_image) {
            // The MainActivity and account paths simply close and return to whatever opened this
            // screen.
            if (fromcome.equals("MainActivity") || fromcome.equals("myaccount")) {
                finish();
            } else {
                // When only_kam is "1" and login_on_startup_online is "yes", this check wins over
                // the path checks below. It sets hasOrderFeedback to false and hasOrderRateApp to
                // true, then restarts MainActivity as a fresh task.
                if (SingletonClass.getinstance().settings.containsKey("only_kam") && SingletonClass.getinstance().settings.get("only_kam").equalsIgnoreCase("1") && SingletonClass.getinstance().settings.get("login_on_startup_online").equalsIgnoreCase("yes")) {
                    SingletonClass.getinstance().hasOrderFeedback = false;
                    SingletonClass.getinstance().hasOrderRateApp = true;
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (fromcome.equals("KamOrder")) {
                    Intent in = new Intent(this, KamOrderListing.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();
                } else if (fromcome.equals("order")) {
                    SingletonClass.getinstance().hasOrderFeedback = false;
                    SingletonClass.getinstance().hasOrderRateApp = true;
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and normally finishes this activity. The branches
        // below then choose the screen to show next.
        super.onBackPressed();
        if (fromcome.equals("MainActivity") || fromcome.equals("myaccount")) {
            finish();
        } else {
            if (SingletonClass.getinstance().settings.containsKey("only_kam") && SingletonClass.getinstance().settings.get("only_kam").equalsIgnoreCase("1") && SingletonClass.getinstance().settings.get("login_on_startup_online").equalsIgnoreCase("yes")) {
                SingletonClass.getinstance().hasOrderFeedback = false;
                SingletonClass.getinstance().hasOrderRateApp = true;
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (fromcome.equals("KamOrder")) {
                Intent in = new Intent(this, KamOrderListing.class);
                in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
            } else if (fromcome.equals("order")) {
                SingletonClass.getinstance().hasOrderFeedback = false;
                SingletonClass.getinstance().hasOrderRateApp = true;
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }
    }
}
