/*
 * Drives the form for booking a video call. A fetch_masters request fills dates, locations,
 * preferred times and desired products, and each location or date change refetches time slots and
 * languages. That second response also decides whether the shared submit button is enabled. Each
 * choice is kept as an id string that starts at "0" and is looked up by the tapped index in
 * parallel id/value lists. In presenter mode a customer mobile must first pass verifyUser and, for
 * an unknown number, a code dialog. Submit then posts addSchedule directly, or, when price ranges
 * are shown and a product is picked, passes the whole state to the price selection fragment.
 */
package com.evravan.jewelflowpro.feature_video_calling.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.DesiredProductHelper;
import com.evravan.jewelflowpro.common.models.FinalSelectedPriceRangHelper;
import com.evravan.jewelflowpro.feature_video_calling.ScheduleVideoCall;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PhoneUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.jfview.widget.MultiSelectDialog.MultiSelectDialog;
import com.evravan.jewelflowpro.utils.jfview.widget.MultiSelectDialog.MultiSelectModel;
import com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner.ItemSelectedListener;
import com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner.SearchableSpinner;
import com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner.SearchableSpinnerItem;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a ScheduleVideoCall host activity, whose submit button it borrows and rewires, so the
 * fragment cannot be hosted elsewhere.
 */
public class ScheduleVideoCallFromFragment extends Fragment {
    private LinearLayout ll_main_view,ll_number,ll_user_email, ll_location, ll_language, ll_preferred_time, ll_time_slot, ll_products,ll_user_name,ll_purity;
    private SearchableSpinner sp_date;
    private TextView tv_time_slot_error;
    /**
     * Each selection id starts as the string "0", which is sent unchanged if the server never
     * supplies that list. fetchData tests selectedDate against "0" to know whether any allowed
     * date arrived before it loads time slots.
     */
    private String selectedDate = "0", location_selected_id = "0", language_selected_id = "0", preferred_time_selected_id = "0", time_slot_selected_id = "0";
    private JfTBG tbg_location, tbg_language, tbg_preferred_time, tbg_time_slot,tbg_product,tbg_purity;
    private View rootView;
    /**
     * Each *_id list is index-aligned with its *_value list. The value list is what a JfTBG shows,
     * and the tapped index is read back from the id list, so both lists are always cleared and
     * refilled together in the same order.
     */
    private ArrayList<String> location_id, location_value, date_allowed, preferred_time_id, preferred_time_value, time_slot_id, time_slot_value, language_id, language_value,purity_value;
    private AppCompatCheckBox cb_call_me;
    private EditText et_remark;
    private NetworkCommunication net;
    /**
     * Package-private so PurityMultiSelectListener, in the same package, can overwrite it with the
     * comma-joined purity selection.
     */
    String purity_selected="";
    private TextView select_location, tv_label_rmk,tv_label_mobile,tv_user_name,tv_user_email;
    /**
     * Top-level product categories with their sub-category lists and selection flags. It is null
     * until a fetch_masters reply containing desired_product arrives, which is why the product
     * listener, submit and upload code all check for null first.
     */
    private ArrayList<DesiredProductHelper> DesiredProductList;
    private TextView tv_selectdate,tv_selectpref,tv_selecttime,tv_se_desired_product;
    private Button btn_submit,btn_verify;
    private EditText et_name, et_number,etMobileNo,etUser_name,etUser_email;

    private CountryCodePicker ccp;


    /**
     * Dialing code and two-letter region of the country picker, refreshed by its change listener.
     * The region drives phone validation and national-number conversion, and the dialing code is
     * sent with the schedule and to the price screen.
     */
    private String countryCode;
    private String countryNameCode;
    /**
     * True only when the settings enable scheduling for salespeople and the logged-in user is
     * stored as a presenter. It switches on the customer mobile, name and email section, the extra
     * submit checks and the extra fields in the uploaded schedule.
     */
    private boolean enableForSalesPerson=false;
    /**
     * Id of the customer found by verifyUser. It stays "0" for a new customer whose number was
     * confirmed by code, and in presenter mode it replaces user_id in the submitted schedule.
     */
    private String selectedUserId="0";
    /**
     * isVerified means the server matched the number to an existing customer, whose name and email
     * are then locked. isOtpVerified means an unknown number was confirmed through the code
     * dialog, so name and email must be typed by hand.
     */
    private boolean isVerified=false,isOtpVerified=false;


    private int buttonPrimary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_schedule_video_call_from, container, false);

        // Without an activity the view is returned unwired, because almost every call below needs
        // the activity as a context or for settings and login data.
        if (getActivity() == null) return rootView;

        this.net = new NetworkCommunication(getActivity());
        ll_main_view=rootView.findViewById(R.id.ll_main_view);
        tv_selectdate=rootView.findViewById(R.id.tv_selectdate);
        tv_selectpref=rootView.findViewById(R.id.tv_selectpref);
        tv_selecttime=rootView.findViewById(R.id.tv_selecttime);
        tv_se_desired_product=rootView.findViewById(R.id.tv_se_desired_product);
        ll_number=rootView.findViewById(R.id.ll_number);
        ccp=rootView.findViewById(R.id.ccp);
        tv_label_mobile=rootView.findViewById(R.id.tv_label_mobile);
        etMobileNo=rootView.findViewById(R.id.et_mobile);
        btn_verify=rootView.findViewById(R.id.btn_verify);
        ll_user_name=rootView.findViewById(R.id.ll_user_name);
        tv_user_name=rootView.findViewById(R.id.tv_user_name);
        etUser_name=rootView.findViewById(R.id.et_user_name);
        ll_user_email=rootView.findViewById(R.id.ll_user_email);
        tv_user_email=rootView.findViewById(R.id.tv_user_email);
       etUser_email=rootView.findViewById(R.id.et_user_email_id);



        // Both comparisons ignore case. The settings value must be "Yes" and the stored
        // is_vc_presentor flag must be "1"; otherwise the customer section stays in its layout
        // default state and none of its checks apply.
        if(SingletonClass.getinstance().settings.get("jewelmeet_schedulevc_enable_for_salesperson").equalsIgnoreCase("Yes") &&
                PrefManager.getLoginData(getActivity(), "is_vc_presentor").equalsIgnoreCase("1")){
            enableForSalesPerson=true;
        }

        // The submit button belongs to the host activity, so getActivity() must be a
        // ScheduleVideoCall or this cast throws ClassCastException. Its click listener is replaced
        // further down in this method.
        btn_submit=((ScheduleVideoCall)getActivity()).schedule_submit_btn;

        if(enableForSalesPerson){
            ll_number.setVisibility(View.VISIBLE);
            btn_verify.setTextColor(JfColors.get("btn_primary_color"));
            btn_verify.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
            ll_user_name.setVisibility(View.VISIBLE);
            ll_user_email.setVisibility(View.VISIBLE);

            // The verification flags are fragment fields, not view state. When the view is
            // rebuilt, for example on returning from the price selection screen via the back
            // stack, these three branches restore the matching locked or editable controls. This
            // branch covers an existing customer: everything is locked and shows verified.
            if(isVerified){
                ViewUtil.init().enableDisableTv(tv_label_mobile, false);
                ViewUtil.init().enableDisableView(ccp, false);
                ccp.setCcpClickable(false);
                ViewUtil.init().enableDisableEt(etMobileNo, false);
                ViewUtil.init().enableDisableBtn(btn_verify, false);
                btn_verify.setText(getString(R.string.verified));
                ViewUtil.init().enableDisableTv(tv_user_name, false);
                ViewUtil.init().enableDisableEt(etUser_name, false);
                ViewUtil.init().enableDisableTv(tv_user_email, false);
                ViewUtil.init().enableDisableEt(etUser_email, false);
            }else if(isOtpVerified){
                ViewUtil.init().enableDisableTv(tv_label_mobile, false);
                ViewUtil.init().enableDisableView(ccp, false);
                ccp.setCcpClickable(false);
                ViewUtil.init().enableDisableEt(etMobileNo, false);
                ViewUtil.init().enableDisableBtn(btn_verify, false);
                btn_verify.setText(getString(R.string.verified));
                ViewUtil.init().enableDisableTv(tv_user_name, true);
                ViewUtil.init().enableDisableEt(etUser_name, true);
                ViewUtil.init().enableDisableTv(tv_user_email, true);
                ViewUtil.init().enableDisableEt(etUser_email, true);
            }else{
                ViewUtil.init().enableDisableTv(tv_label_mobile, true);
                ViewUtil.init().enableDisableView(ccp, true);
                ccp.setCcpClickable(true);
                ViewUtil.init().enableDisableEt(etMobileNo, true);
                ViewUtil.init().enableDisableBtn(btn_verify, true);
                btn_verify.setText(getString(R.string.verify));
                ViewUtil.init().enableDisableTv(tv_user_name, false);
                ViewUtil.init().enableDisableEt(etUser_name, false);
                ViewUtil.init().enableDisableTv(tv_user_email, false);
                ViewUtil.init().enableDisableEt(etUser_email, false);
            }




            // Keeps both country fields in step with the picker, so validation, national-number
            // conversion and submission all use the latest choice.
            ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    countryCode = ccp.getSelectedCountryCode();
                    countryNameCode = ccp.getSelectedCountryNameCode();
                }
            });
            ccp.setFlagSize(40);
            ccp.setDefaultCountryUsingNameCode("IN");
            ccp.setAutoDetectedCountry(true);
            // Read once after the default and auto-detection are set, so both fields hold a value
            // even if the user never touches the picker.
            countryNameCode = ccp.getSelectedCountryNameCode();
            countryCode = ccp.getSelectedCountryCode();
            btn_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: empty input first, then validity for the picked
                    // region. Only a number that passes both is reduced to its national form by
                    // PhoneUtil and sent to verifyUser.
                    if(etMobileNo.getText().toString().isEmpty()){
                        etMobileNo.setError(getString(R.string.please_enter_mobile));
                        etMobileNo.requestFocus();
                    }else if(!PhoneUtil.isValidTelephoneNumber(etMobileNo.getText().toString(),countryNameCode)){
                        etMobileNo.setError(getString(R.string.invaild_mobileno));
                        etMobileNo.requestFocus();
                    }else{
                        verifyUser(PhoneUtil.getValidNationalNumber(etMobileNo.getText().toString(),countryNameCode));
                    }
                }
            });
        }

        date_allowed = new ArrayList<>();
        sp_date = rootView.findViewById(R.id.sp_date);
        select_location = rootView.findViewById(R.id.select_location);
        ll_location = rootView.findViewById(R.id.ll_location);
        location_id = new ArrayList<>();
        location_value = new ArrayList<>();
        // Built on the still-empty location_value list. fetchData fills that list and calls
        // updateItemList later, so the group is blank until fetch_masters answers.
        this.tbg_location = JfTBG.with(getActivity())
                .setRecyclerViewHeight(48)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setDataList(location_value).setSelectedIndex(0)
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        // The tapped index is mapped into the parallel id list, and a location
                        // change refetches slots and languages for the new location with the
                        // currently selected date.
                        location_selected_id = location_id.get(index);
                        onChangeLocationAndDate();
                    }
                });
        ll_location.addView(tbg_location.createView());



        ll_language = rootView.findViewById(R.id.ll_language);
        // Shown only when the setting is "Yes". The language group is still built and filled
        // either way, so language_selected_id is sent even when the row is hidden.
        if (SingletonClass.getinstance().settings.get("jewelmeet_show_language_selection").equalsIgnoreCase("Yes")) {
            ll_language.setVisibility(View.VISIBLE);
        }

        language_id = new ArrayList<>();
        language_value = new ArrayList<>();
        this.tbg_language = JfTBG.with(getActivity())
                .setRecyclerViewHeight(48)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setDataList(language_value).setSelectedIndex(0)
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        language_selected_id = language_id.get(index);
                    }
                });
        ll_language.addView(tbg_language.createView());

        //Preffered Time
        ll_preferred_time = rootView.findViewById(R.id.ll_preferred_time);
        preferred_time_id = new ArrayList<>();
        preferred_time_value = new ArrayList<>();
        this.tbg_preferred_time = JfTBG.with(getActivity())
                .setRecyclerViewHeight(48)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setDataList(preferred_time_value).setSelectedIndex(0)
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        preferred_time_selected_id = preferred_time_id.get(index);
                    }
                });
        ll_preferred_time.addView(tbg_preferred_time.createView());
        // The preferred-time row is always hidden here. Even so, fetchData still fills it and sets
        // preferred_time_selected_id to the first id, and uploadSchedule sends that value.
        ll_preferred_time.setVisibility(View.GONE);

        ll_time_slot = rootView.findViewById(R.id.ll_time_slot);
        tv_time_slot_error=rootView.findViewById(R.id.tv_time_slot_error);
        time_slot_id = new ArrayList<>();
        time_slot_value = new ArrayList<>();
        // Refilled on every fetchTimeSlot call, which also toggles the error label and the
        // visibility of this group's RecyclerView.
        tbg_time_slot = JfTBG.with(getActivity())
                .setRecyclerViewHeight(48)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setDataList(time_slot_value).setSelectedIndex(0)
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        time_slot_selected_id = time_slot_id.get(index);
                    }
                });
        ll_time_slot.addView(tbg_time_slot.createView());

        //Desired Products

        ll_products = rootView.findViewById(R.id.ll_products);
        // Multi-select in manual mode: the listener receives selected indexes, and the code itself
        // sets each button's count through updateMultiSelectionCount. The empty label list is
        // replaced by category names once fetch_masters returns.
        tbg_product = JfTBG.with(getActivity())
                .setRecyclerViewHeight(48)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setHasEffectOfButtonFlowStyle(false)
                .setDataList(new ArrayList<String>()).setSelectedIndex(0)
                .setMultiSelect(true)
                .setMultiSelectMode("MANUAL")
                .setMultiSelectListener(new JfTBG.MultiSelectItemManualListener() {
                    @Override
                    public void onMultiSelectItemClick(ArrayList<Integer> selected_index, final int clicked_btn_index, boolean isSelected) {
                        JfLogger.logD("product_selected", "selected_index : " + selected_index.toString() + " clicked_btn_index : " + clicked_btn_index + " isSelected : " + isSelected);

                        // Taps before the categories arrive are ignored. clicked_btn_index can
                        // index DesiredProductList directly because both lists were built in the
                        // same order from desired_product.
                        if (DesiredProductList != null && DesiredProductList.size() > 0) {
                            // A category without sub-categories acts as a plain toggle, with a
                            // count of 1 when selected and 0 when not.
                            if (DesiredProductList.get(clicked_btn_index).subCat.size() == 0) {
                                DesiredProductList.get(clicked_btn_index).isSelected = isSelected;

                                if (isSelected)
                                    tbg_product.updateMultiSelectionCount(clicked_btn_index, 1);
                                else
                                    tbg_product.updateMultiSelectionCount(clicked_btn_index, 0);
                                changeSubmitBtnText();
                            } else {
                                // Otherwise a dialog lists the sub-categories. Their ids must
                                // parse as integers, because the dialog model and the
                                // pre-selection list use int ids; a non-numeric id would throw
                                // NumberFormatException. Sub-categories already selected are
                                // pre-checked.
                                ArrayList<MultiSelectModel> multi_select_list = new ArrayList<>();
                                ArrayList<Integer> preSelectId = new ArrayList<>();
                                for (DesiredProductHelper cat : DesiredProductList.get(clicked_btn_index).subCat) {
                                    multi_select_list.add(new MultiSelectModel(Integer.parseInt(cat.id), cat.value));
                                    if (cat.isSelected) {
                                        preSelectId.add(Integer.parseInt(cat.id));
                                    }
                                }

                                MultiSelectDialog multiSelectDialog = new MultiSelectDialog()
                                        .title(getString(R.string.select_product_subcategory)) //setting title for dialog
                                        .titleSize(25)
                                        .positiveText(getString(R.string.OK))
                                        .positiveTextColor(JfColors.get("btn_primary_color"))
                                        .negativeText(getString(R.string.clear))
                                        .negativeTextColor(getResources().getColor(R.color.grey_60))
                                        .preSelectIDsList(preSelectId) //List of ids that you need to be selected
                                        .multiSelectList(multi_select_list) // the multi select model list with ids and name
                                        .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                                            @Override
                                            public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                                                //will return list of selected IDS
                                                DesiredProductList.get(clicked_btn_index).isSelected = selectedIds.size() > 0 ? true : false;
                                                for (DesiredProductHelper cat : DesiredProductList.get(clicked_btn_index).subCat) {
                                                    cat.isSelected = selectedIds.contains(Integer.parseInt(cat.id));
                                                }
                                                tbg_product.updateMultiSelectionCount(clicked_btn_index, selectedIds.size());
                                                changeSubmitBtnText();
                                            }

                                            @Override
                                            public void onCancel() {
                                                // Clears the parent and every one of its
                                                // sub-categories and zeroes the count, so the
                                                // category drops out of the upload and the
                                                // next/submit decision.
                                                DesiredProductList.get(clicked_btn_index).isSelected = false;
                                                for (DesiredProductHelper cat : DesiredProductList.get(clicked_btn_index).subCat) {
                                                    cat.isSelected = false;
                                                }
                                                tbg_product.updateMultiSelectionCount(clicked_btn_index, 0);
                                                changeSubmitBtnText();
                                            }

                                            @Override
                                            public void onClose() {
                                                // Leaves all selections as they were and only
                                                // refreshes the submit button text.
                                                changeSubmitBtnText();
                                            }
                                        });

                                // Not cancelable, so a back press or a tap outside does not
                                // dismiss the dialog.
                                multiSelectDialog.setCancelable(false);
                                multiSelectDialog.show(getActivity().getSupportFragmentManager(), "multiSelectDialog");
                            }
                        }
                    }
                });

        ll_products.addView(tbg_product.createView());

        ll_purity=rootView.findViewById(R.id.ll_purity);
        ll_purity.setVisibility(View.GONE);


        cb_call_me = rootView.findViewById(R.id.cb_call_me);
        et_remark = rootView.findViewById(R.id.et_remark);
        tv_label_rmk=rootView.findViewById(R.id.tv_label_rmk);
        et_name=rootView.findViewById(R.id.et_name);
        et_number=rootView.findViewById(R.id.et_number);

        // With remarks turned off, the label is hidden and the remark box is shrunk to 48dp, both
        // as minimum height and as layout height. The keyboard also gets a Next action.
        if (SingletonClass.getinstance().settings.get("jewelmeet_show_remarks").equalsIgnoreCase("No")) {
            tv_label_rmk.setVisibility(View.GONE);
            et_remark.setMinHeight(ViewUtil.init().getPixelsInDP(getActivity(), 48));
            ViewGroup.LayoutParams params = et_remark.getLayoutParams();
            params.height = ViewUtil.init().getPixelsInDP(getActivity(), 48);
            et_remark.setLayoutParams(params);
            et_remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        // The name and contact number boxes appear only when their settings are "Yes", but
        // uploadSchedule always sends their current text.
        if (SingletonClass.getinstance().settings.get("jewelmeet_show_name").equalsIgnoreCase("Yes")) {
            et_name.setVisibility(View.VISIBLE);
        }

        if (SingletonClass.getinstance().settings.get("jewelmeet_show_contact_number").equalsIgnoreCase("Yes")) {
            et_number.setVisibility(View.VISIBLE);
        }


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Presenter checks are skipped once an existing customer was found. Otherwise
                    // the mobile must be filled, confirmed by code, and name and email typed. Each
                    // failed check stops the click at the first problem with a field error or a
                    // toast.
                    if (enableForSalesPerson && !isVerified) {
                        if(etMobileNo.getText().toString().isEmpty()){
                            etMobileNo.setError(getString(R.string.please_enter_mobile));
                            etMobileNo.requestFocus();
                            return;
                        }
                        if(!isOtpVerified){
                            JfToast.makeText(getActivity(),getString(R.string.please_verify_mobileno),Toast.LENGTH_LONG);
                            return;
                        }

                        if(etUser_name.getText().toString().isEmpty()){
                            etUser_name.setError(getString(R.string.please_enter_contactPersonName));
                            etUser_name.requestFocus();
                            return;
                        }

                        if(etUser_email.getText().toString().isEmpty()){
                            etUser_email.setError(getString(R.string.please_enter_email));
                            etUser_email.requestFocus();
                            return;
                        }
                    }
                // Only an explicit "No" posts straight away. Any other value goes through the
                // product check, and with no product selected the schedule is still posted
                // directly.
                if (SingletonClass.getinstance().settings.get("jewelmeet_show_price_range").equalsIgnoreCase("No")) {
                    uploadSchedule();
                } else {

                    boolean anyProductSelected = false;
                    if (DesiredProductList != null && DesiredProductList.size() > 0) {
                        for (DesiredProductHelper desiredProductHelper : DesiredProductList) {
                            if (desiredProductHelper.isSelected) {
                                anyProductSelected = true;
                                break;
                            }
                        }
                    }
                    if (anyProductSelected) {
                        // Any selected product moves the flow on to price selection, which
                        // receives every chosen id, the product list and the form text. The back
                        // stack entry lets back return to this fragment, whose fields survive.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frag_holder, ScheduleVideoCallPrizeSelectionFragment.newInstance(selectedDate, location_selected_id, language_selected_id, preferred_time_selected_id, time_slot_selected_id, DesiredProductList, cb_call_me.isChecked(), et_remark.getText().toString(), countryCode,etMobileNo.getText().toString(),etUser_name.getText().toString(),etUser_email.getText().toString(),selectedUserId));
                        transaction.addToBackStack("Prize_fragment"); // Add the fragment to the back stack
                        transaction.commit();

                    } else {
                        uploadSchedule();
                    }

                }
            }
        });

        // Called last because its callbacks fill the groups and the spinner created above, and
        // they read the lists initialised earlier in this method.
        fetchData();

        return rootView;
    }

    /**
     * Asks the server whether the national mobile number belongs to a known customer. An ack of
     * "1" fills and locks that customer's details; any other ack starts the code path with the otp
     * value the server returned.
     */
    private void verifyUser(String mobileNumber) {
        String url = this.net.Server + this.net.Folder + "VideoCalling/verifyUser";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_no", mobileNumber);
        params.put("company_code", Constants.getCompanyCode());
        params.put("isPresentor", PrefManager.getLoginData(getContext(), "is_vc_presentor"));

        JfServer.request(getActivity(), url, params, "ScheduleVideoCallFrag", "VideoCalling/verifyUser", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Known customer: every phone and detail control is locked, and the server's
                    // name, email and id are used for the booking.
                    if (json.getString("ack").equalsIgnoreCase("1")) {

                        ViewUtil.init().enableDisableTv(tv_label_mobile, false);
                        ViewUtil.init().enableDisableView(ccp, false);
                        ccp.setCcpClickable(false);
                        ViewUtil.init().enableDisableEt(etMobileNo, false);
                        ViewUtil.init().enableDisableBtn(btn_verify, false);
                        btn_verify.setText(getString(R.string.verified));
                        ViewUtil.init().enableDisableTv(tv_user_name, false);
                        ViewUtil.init().enableDisableEt(etUser_name, false);
                        ViewUtil.init().enableDisableTv(tv_user_email, false);
                        ViewUtil.init().enableDisableEt(etUser_email, false);
                        etUser_name.setText(json.getString("name"));
                        etUser_email.setText(json.getString("email_id"));
                        selectedUserId=json.getString("id");
                        isVerified=true;
                    } else {
                        // Unknown number: the dialog compares the typed code with this otp
                        // locally. The previous name, email and id are then cleared, but if otp is
                        // absent, getString throws first and those lines are skipped.
                        isVerified = false;
                        btn_verify.setText(getString(R.string.verify));
                        showVerifyMobile(mobileNumber, json.getString("otp"));
                        etUser_name.setText("");
                        etUser_email.setText("");
                        selectedUserId="0";
                        JfToast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    // A malformed reply, like a network error below, leaves the customer
                    // unverified and shows no message.
                    e.printStackTrace();
                    isVerified = false;
                }
            }

            @Override
            public void onError(VolleyError error) {
                isVerified = false;
            }

            @Override
            public void onRequestStart() {
            }
        });
    }


    /**
     * Fetch Data
     * request parameter
     * 1. company_code
     * 2. isPresentor
     */
    private void fetchData() {
        // Loads the form masters. Each block runs only when its key is present, so a missing key
        // leaves that list and its selection as they were.
        String url = this.net.Server + this.net.Folder + "VideoCalling/fetch_masters";

        //Set Request parameters
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("isPresentor", PrefManager.getLoginData(getContext(), "is_vc_presentor"));
        JfServer.request(getActivity(), url, params, "ScheduleVideoCallFrag", "fetch_masters", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                //This code will be executed on Success of API call
                try {
                    JSONObject json = new JSONObject(response);

                    //Date
                    if (json.has("date_allowed")) {
                        ArrayList<SearchableSpinnerItem> date_list = new ArrayList<>();
                        date_allowed.clear();

                        // The first allowed date becomes the default selection and is handed to
                        // the spinner as its initial value. An empty array leaves selectedDate at
                        // its previous value, "0" on first load.
                        for (int i = 0; i < json.getJSONArray("date_allowed").length(); i++) {
                            if (i == 0)
                                selectedDate = json.getJSONArray("date_allowed").getString(i);
                            date_allowed.add(json.getJSONArray("date_allowed").getString(i));
                        }

                        for (String dateItem : date_allowed) {
                            date_list.add(new SearchableSpinnerItem(dateItem, dateItem));
                        }
                        sp_date.InitSpinnerDialog(date_list, "default_list", selectedDate);
                        sp_date.setTitle(getString(R.string.select_date));
                        sp_date.hideSearch(true);
                        // Picking a date stores it and refetches slots and languages for the
                        // current location.
                        sp_date.setOnItemSelectedListener(new ItemSelectedListener() {
                            @Override
                            public void OnItemSelected(String itemName, String value) {
                                selectedDate = value;
                                onChangeLocationAndDate();
                            }
                        });
                    }

                    //Location
                    if (json.has("location")) {
                        // Ids and names are refilled together to keep indexes aligned. The first
                        // location becomes the default, which matches the group's selected index
                        // 0.
                        location_id.clear();
                        location_value.clear();
                        for (int i = 0; i < json.getJSONArray("location").length(); i++) {
                            JSONObject locationdat = json.getJSONArray("location").getJSONObject(i);
                            location_id.add(locationdat.getString("id"));
                            location_value.add(locationdat.getString("name"));
                        }
                        tbg_location.updateItemList(location_value);

                        if (location_id.size() > 0)
                            location_selected_id = location_id.get(0);
                    }

                    //Preffered Time
                    if (json.has("preferred_time_slot")) {
                        // Same pattern as locations: parallel lists refilled, first id taken as
                        // the default.
                        preferred_time_id.clear();
                        preferred_time_value.clear();
                        for (int i = 0; i < json.getJSONArray("preferred_time_slot").length(); i++) {
                            JSONObject timedata = json.getJSONArray("preferred_time_slot").getJSONObject(i);
                            preferred_time_id.add(timedata.getString("id"));
                            preferred_time_value.add(timedata.getString("timeslot_group_name"));
                        }
                        tbg_preferred_time.updateItemList(preferred_time_value);

                        if (preferred_time_id.size() > 0)
                            preferred_time_selected_id = preferred_time_id.get(0);
                    }

                    //Desired Product
                    if (json.has("desired_product")) {
                        // Created on first use and then cleared rather than replaced, so later
                        // fetches refill the same list object.
                        if (DesiredProductList == null)
                            DesiredProductList = new ArrayList<>();

                        DesiredProductList.clear();
                        ArrayList<String> product_list = new ArrayList<>();
                        for (int i = 0; i < json.getJSONArray("desired_product").length(); i++) {
                            JSONObject jsonData = json.getJSONArray("desired_product").getJSONObject(i);
                            product_list.add(jsonData.getString("cat_name"));

                            DesiredProductHelper productHelper = new DesiredProductHelper();
                            productHelper.id = jsonData.getString("id");
                            productHelper.value = jsonData.getString("cat_name");
                            // A category without sub_cat gets an empty list rather than null. The
                            // product listener and uploadSchedule iterate subCat of top-level
                            // categories directly, so they rely on this.
                            if (jsonData.has("sub_cat"))
                                productHelper.subCat = getSubCatArrayList(jsonData.getJSONArray("sub_cat"));
                            else
                                productHelper.subCat = new ArrayList<>();

                            DesiredProductList.add(productHelper);
                        }
                        tbg_product.updateItemList(product_list);
                    }


                    //Fetch time slots & languages for default location & date
                    if (location_id.size() > 0 && !selectedDate.equals("0"))
                        fetchTimeSlot(location_id.get(0), selectedDate, false);
                } catch (JSONException e) {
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
     * Builds leaf sub-categories from the array, each with a null subCat. A malformed entry is
     * logged and skipped, so the result can be shorter than the array.
     */
    private ArrayList<DesiredProductHelper> getSubCatArrayList(JSONArray jsonArray) {
        ArrayList<DesiredProductHelper> subCatList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonData = jsonArray.getJSONObject(i);
                DesiredProductHelper item = new DesiredProductHelper();
                item.id = jsonData.getString("id");
                item.value = jsonData.getString("cat_name");
                item.subCat = null;
                subCatList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return subCatList;
    }

    /**
     * Fetch Time slots & Languages
     * request parameter
     * 1. company_code
     * 2. location_id
     * 3. date
     * 4. isPresentor
     */
    private void fetchTimeSlot(String loc_id, String date, boolean ShowLoader) {
        // Replaces slots and languages for a location and date. The outcome also gates submission:
        // the button stays disabled while either list is empty or the request fails.
        String url = this.net.Server + this.net.Folder + "VideoCalling/fetch_time_slots";

        //Set Request parameters
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("location_id", loc_id);
        params.put("date", date);
        params.put("isPresentor", PrefManager.getLoginData(getContext(), "is_vc_presentor"));


        JfServer.request(getActivity(), url, params, ShowLoader, "ScheduleVideoCallFrag", "fetch_time_slots", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                //This code will be executed on Success of API call
                try {
                    JSONObject json = new JSONObject(response);

                    //Time Slot
                    if (json.has("time_slot")) {
                        // The first slot becomes the default, overwriting any earlier choice made
                        // for another location or date. Lists are only replaced when the key is
                        // present, so a reply without time_slot keeps the previous slots.
                        time_slot_id.clear();
                        time_slot_value.clear();
                        for (int i = 0; i < json.getJSONArray("time_slot").length(); i++) {
                            JSONObject timeslot = json.getJSONArray("time_slot").getJSONObject(i);
                            time_slot_id.add(timeslot.getString("id"));
                            time_slot_value.add(timeslot.getString("time"));
                        }
                        tbg_time_slot.updateItemList(time_slot_value);

                        if (time_slot_id.size() > 0)
                            time_slot_selected_id = time_slot_id.get(0);
                    }

                    //Language
                    if (json.has("language")) {
                        language_id.clear();
                        language_value.clear();
                        for (int i = 0; i < json.getJSONArray("language").length(); i++) {
                            JSONObject langdata = json.getJSONArray("language").getJSONObject(i);
                            language_id.add(langdata.getString("id"));
                            language_value.add(langdata.getString("language_name"));
                        }
                        tbg_language.updateItemList(language_value);
                        // The first language likewise becomes the default whenever languages are
                        // returned.
                        if (language_id.size() > 0)
                            language_selected_id = language_id.get(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a parse error, using whatever the lists now hold. For example,
                // two slots and zero languages disable submit without showing the slot error,
                // while zero slots also show the error and hide the slot list.
                if (time_slot_id.size() == 0 || language_id.size() == 0) {
                    if (time_slot_id.size() == 0) {
                        tv_time_slot_error.setVisibility(View.VISIBLE);
                        if (tbg_time_slot.getRvInstance() != null)
                            tbg_time_slot.getRvInstance().setVisibility(View.GONE);

                    }
                    ViewUtil.init().enableDisableBtn(btn_submit, false);
                } else {
                    ViewUtil.init().enableDisableBtn(btn_submit, true);
                    tv_time_slot_error.setVisibility(View.GONE);
                    if (tbg_time_slot.getRvInstance() != null)
                        tbg_time_slot.getRvInstance().setVisibility(View.VISIBLE);

                }
                // When called without the loader flag, as from fetchData, the callback hides the
                // shared loader itself on both success and error.
                if (!ShowLoader)
                    JfLoader.getInstance().hideLoader(getActivity());
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request is handled like an empty slot list: the error is shown, the
                // list hidden and submit disabled until a later fetch succeeds.
                tv_time_slot_error.setVisibility(View.VISIBLE);
                if (tbg_time_slot.getRvInstance() != null)
                    tbg_time_slot.getRvInstance().setVisibility(View.GONE);

                ViewUtil.init().enableDisableBtn(btn_submit, false);
                error.printStackTrace();
                if (!ShowLoader)
                    JfLoader.getInstance().hideLoader(getActivity());
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Location and date changes refetch with the loader flag set, using the stored location and
     * date selections.
     */
    private void onChangeLocationAndDate() {
        fetchTimeSlot(location_selected_id, selectedDate, true);
    }

    /**
     * Submit the schedule
     * request parameter
     * 1. add
     * 2. company_code
     * 3. isPresentor
     */
    private void uploadSchedule() {
        // Posts the schedule as a single JSON string in the add parameter, alongside the company
        // code and the presenter flag.
        String url = this.net.Server + this.net.Folder + "VideoCalling/addSchedule";

        //Set Request parameters
        HashMap<String, String> params = new HashMap<>();

        JsonObject schedule = new JsonObject();
        ArrayList<FinalSelectedPriceRangHelper> priceRangHelper = new ArrayList<>();

        // Only sub-categories of selected parents are sent, each with an empty price range id, so
        // a selected category without sub-categories adds nothing. For example, parent 10 with sub
        // 11 picked and sub 12 not picked yields one entry, parent 10 and cat 11.
        if (DesiredProductList != null && DesiredProductList.size() > 0)
            for (DesiredProductHelper desiredProductHelper : DesiredProductList) {
                if (desiredProductHelper.isSelected)
                    for (DesiredProductHelper subCat : desiredProductHelper.subCat) {
                        if (subCat.isSelected) {
                            FinalSelectedPriceRangHelper finalItem = new FinalSelectedPriceRangHelper();
                            finalItem.setCat_parent_id(desiredProductHelper.id);
                            finalItem.setCat_id(subCat.id);
                            finalItem.setPrice_rang_id("");
                            priceRangHelper.add(finalItem);
                        }
                    }
            }

        Gson gson = new Gson();
        // The TypeToken gives Gson the list's element type, so the result is a JSON array, empty
        // when nothing was picked.
        JsonElement element = gson.toJsonTree(priceRangHelper, new TypeToken<List<FinalSelectedPriceRangHelper>>() {
        }.getType());
        JsonArray selected_price_elements = element.getAsJsonArray();

        try {
            schedule.addProperty("company_code", Constants.getCompanyCode());
            schedule.addProperty("date", selectedDate);
            schedule.addProperty("location_id", location_selected_id);
            schedule.addProperty("language_id", language_selected_id);
            schedule.addProperty("preferred_time_id", preferred_time_selected_id);
            schedule.addProperty("time_slot_id", time_slot_selected_id);
            schedule.add("selected_price_range", selected_price_elements);
            // Appending an empty string sends the checkbox state as the text "true" or "false".
            schedule.addProperty("call_me", cb_call_me.isChecked() + "");
            schedule.addProperty("user_id", PrefManager.getUserId(getContext()));
            schedule.addProperty("remark", et_remark.getText().toString());
            schedule.addProperty("contact_person_name", et_name.getText().toString());
            schedule.addProperty("contact_person_number", et_number.getText().toString());
            // In presenter mode the customer is the booking's user. addProperty on an existing key
            // replaces it, so user_id becomes selectedUserId ("0" for a code-confirmed new
            // customer) and the logged-in user goes to presentor_id.
            if(enableForSalesPerson){
                //replace user id with the verified customer's id
                schedule.addProperty("user_id", selectedUserId);
                schedule.addProperty("countryCode",countryCode);

                schedule.addProperty("mobile",etMobileNo.getText().toString());
                schedule.addProperty("name",etUser_name.getText().toString());
                schedule.addProperty("email",etUser_email.getText().toString());
                schedule.addProperty("isPresentor","1");
                schedule.addProperty("presentor_id", PrefManager.getUserId(getContext()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("add", schedule.toString());
        params.put("company_code", Constants.getCompanyCode());
        params.put("isPresentor", PrefManager.getLoginData(getContext(), "is_vc_presentor"));

        JfServer.request(getActivity(), url, params, 200000, 1, "ScheduleVideoCallFrag", "addSchedule", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                //This code will be executed on Success of API call
                try {
                    JSONObject json = new JSONObject(response);
                    // Whichever message is present is toasted, with error taking priority over
                    // msg. Navigation then depends only on ack, not on which message was shown.
                    if (json.has("error")) {
                        //== If json has Error message write processing in if block =======
                        String err_msg = json.getString("error");
                        JfToast.makeText(getActivity(), err_msg, Toast.LENGTH_LONG);
                    } else if (json.has("msg")) {
                        //=== If json has Success message write processing in if block ===
                        String success_msg = json.getString("msg");
                        JfToast.makeText(getActivity(), success_msg, Toast.LENGTH_LONG);
                    } else {
                        //=== If json has Neither Error  nor success message write processing in if block ===
                        JfToast.makeText(getActivity(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                    }
                    // A missing ack throws JSONException here, so nothing navigates after the
                    // toast. On ack "1", the success fragment replaces this one without adding a
                    // back stack entry.
                    if (json.getString("ack").equalsIgnoreCase("1")) {
                        //=== particular result if ack is true ===================================
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        //NOTE : Set Success frament here.......
                        transaction.replace(R.id.frag_holder, new ScheduleVideoCallSuccessFragment());
                        transaction.commit();
                    }


                } catch (JSONException e) {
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
     * Shows a code dialog for the given number. The typed code is checked against the otp from
     * verifyUser in the app itself, so confirming sends no further request.
     */
    private void showVerifyMobile(final String mobileNumber, final String otp) {
        final Context context = getActivity();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View customAlertDialogView = inflater.inflate(R.layout.alert_verify_mobile_email, null);
        final JfPinView pinView = customAlertDialogView.findViewById(R.id.pin_view);
        // This local btn_verify shadows the field, so the form's own verify button is reached
        // below through ScheduleVideoCallFromFragment.this.
        final Button btn_verify = customAlertDialogView.findViewById(R.id.btn_verify);
        ((TextView) customAlertDialogView.findViewById(R.id.message)).setText(getString(R.string.enter_6_digitcode) + " \n " + mobileNumber);
        TextView tvResend = customAlertDialogView.findViewById(R.id.tvResend);
        TextView tvNoCode = customAlertDialogView.findViewById(R.id.tvNoCode);

// Build the Alert Dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(customAlertDialogView);
        btn_verify.setAlpha(0.6f);
        btn_verify.setEnabled(false);
        // Not cancelable, so only the close button or a correct code dismisses the dialog.
        alertDialogBuilder.setCancelable(false);
        customAlertDialogView.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
        pinView.setJfPinViewEventListener(new JfPinView.JfPinViewEventListener() {
            @Override
            public void onDataEntered(JfPinView jfPinView, boolean fromUser) {
                // The dialog's verify button is dimmed and disabled until the entered value is
                // exactly six characters long.
                if (jfPinView.getValue().length() == 6) {
                    btn_verify.setAlpha(1f);
                    btn_verify.setEnabled(true);
                } else {
                    btn_verify.setAlpha(0.6f);
                    btn_verify.setEnabled(false);
                }
            }
        });

        final AlertDialog alertDialog = alertDialogBuilder.show();
        ImageButton imageButton = customAlertDialogView.findViewById(R.id.close_btn);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without a match leaves isOtpVerified false, so the form's verify button
                // stays available for another lookup.
                alertDialog.dismiss();
            }
        });

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterOTP=pinView.getValue();
                // An empty value is ignored. A match sets isOtpVerified and applies the same state
                // onCreateView restores: phone locked, name and email editable. A mismatch keeps
                // the dialog open and shows a toast.
                if(!enterOTP.isEmpty()){
                    if(enterOTP.equals(otp)){
                        isOtpVerified=true;
                        ViewUtil.init().enableDisableView(ccp, false);
                        ccp.setCcpClickable(false);
                        ViewUtil.init().enableDisableTv(tv_label_mobile, false);
                        ViewUtil.init().enableDisableEt(etMobileNo, false);
                        ViewUtil.init().enableDisableBtn(ScheduleVideoCallFromFragment.this.btn_verify, false);
                        ScheduleVideoCallFromFragment.this.btn_verify.setText(getString(R.string.verified));
                        ViewUtil.init().enableDisableTv(tv_user_name, true);
                        ViewUtil.init().enableDisableEt(etUser_name, true);
                        ViewUtil.init().enableDisableTv(tv_user_email, true);
                        ViewUtil.init().enableDisableEt(etUser_email, true);
                        alertDialog.dismiss();
                    }else{
                        JfToast.makeText(getActivity(),getString(R.string.invalid_code),Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        // The resend and no-code links are hidden, so getting a fresh code means closing the
        // dialog and tapping verify on the form again.
        tvNoCode.setVisibility(View.GONE);
        tvResend.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //NOTE: Handler code to change bottom button Text

    private void changeSubmitBtnText() {
        // Acts only when the price range setting is "Yes". The shared button then reads next when
        // any category is selected, matching the submit listener's route to price selection, and
        // submit otherwise; for other values the text is left unchanged.
        if (SingletonClass.getinstance().settings.get("jewelmeet_show_price_range").equalsIgnoreCase("Yes")) {
            boolean anyProductSelected = false;
            if (DesiredProductList != null && DesiredProductList.size() > 0) {
                for (DesiredProductHelper desiredProductHelper : DesiredProductList) {
                    if (desiredProductHelper.isSelected) {
                        anyProductSelected = true;
                        break;
                    }
                }
            }
            if (anyProductSelected) {
                //change btn text
                btn_submit.setText(getString(R.string.next));
            } else {
                btn_submit.setText(getString(R.string.submit));

            }
        }
    }

}
