/*
 * Shows a review of the cart totals and then finalizes the order with the server. onCreate sets up
 * the themed views and calls fetchSummeryList, whose response fills osList with up to two summary
 * rows that setAdapter shows in the RecyclerView. The submit button runs final_upload, which
 * either hands its request map to SignaturePadActivity for a signed order or posts the map itself.
 * On an acknowledged post, the activity marks the order placed and empties both cart id lists held
 * in SingletonClass. It then parses any feedback form fields into formFieldlist and opens
 * FeedbackActivity through order_placed_dialog.
 */
package com.evravan.jewelflowpro.feature_order;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.common.models.OrderSummeryHelper;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.feature_order.adapter.OrderSummeryAdapter;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewOrderActivity extends AppCompatActivity {

    private NetworkCommunication net;
    private LinearLayout main_layout, ll_btn;
    private TextView review_textview;
    private RecyclerView rv_order_details_list;
    /**
     * Summary rows for the adapter; cleared at the start of each summary request so a repeated
     * fetch does not add duplicate rows.
     */
    private ArrayList<OrderSummeryHelper> osList = new ArrayList<>();
    private Button btn_submit;
    /**
     * Set only from a finalize response that carries order_id; otherwise it stays empty and
     * order_placed_dialog saves it that way.
     */
    private String order_id = "";
    /**
     * Feedback fields parsed from the finalize response and handed to FeedbackActivity; cleared
     * before each parse.
     */
    private ArrayList<FormFields> formFieldlist = new  ArrayList<FormFields> ();
    /**
     * Rebuilt for each feedback entry, so every FormFields gets its own list instead of sharing
     * one.
     */
    private ArrayList<String> controlValue;
    /**
     * Extra request parameters passed in by the caller under the "map" key; null when the intent
     * has no such extra.
     */
    private HashMap<String, String> paramsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);

        JfToolbar jToolbar = new JfToolbar();
        jToolbar.setUp(this, null, getString(R.string.review_order));

        // The cast needs the extra to be a HashMap of strings; a missing extra leaves paramsMap
        // null, and final_upload skips it in that case.
        if (getIntent() != null)
            paramsMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");

        net = new NetworkCommunication(this);

        main_layout = findViewById(R.id.main_layout);
        main_layout.setBackgroundColor(JfColors.get("review_order_bg_color"));

        ll_btn = findViewById(R.id.ll_btn);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        review_textview = findViewById(R.id.review_textview);
        review_textview.setTextColor(JfColors.get("review_order_cell_title_fg_color"));

        rv_order_details_list = findViewById(R.id.rv_order_details_list);
        rv_order_details_list.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_order_details_list.setLayoutManager(manager);

        btn_submit = findViewById(R.id.btn_submit);
        // SRC_IN tints the button's background drawable with the primary color while keeping the
        // drawable's shape.
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));

        btn_submit.setOnClickListener(v -> final_upload());

        // Called last because the response callback fills rv_order_details_list, which must
        // already be found and have its layout manager.
        fetchSummeryList();

    }

    /**
     * Builds the finalize request from session data and lets the caller's map override it. It then
     * either forwards the map to signature capture or posts it and handles the reply.
     */
    public void final_upload() {
        // If the background_order_processing setting equals "Yes" in any letter case, the request
        // goes to Finalize/update_session_user_id; any other value uses Finalize.
        String url = (SingletonClass.getinstance().settings.get("background_order_processing").equalsIgnoreCase("Yes")) ? net.Server + net.Folder + "Finalize/update_session_user_id" : net.Server + net.Folder + "Finalize";

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("client_type", PrefManager.getLoginData(this,"client_type"));
        // Only a salesperson user, compared in lower case, sends its session id; every other user
        // type sends an empty session_id.
        if (SingletonClass.getinstance().userType.toLowerCase().equals("salesperson")) {
            params.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            params.put("session_id", "");
        }
        params.put("device", "android_mobile");

        params.put("company_code", Constants.getCompanyCode());


        // putAll runs after the defaults, so a key from the intent map replaces the value set
        // above; for example a "device" entry in paramsMap wins over "android_mobile".
        if (paramsMap!=null)
            params.putAll(paramsMap);

        // This branch sends nothing from here: SignaturePadActivity uploads the signature and
        // posts this same map to Finalize itself.
        if (SingletonClass.getinstance().has_signature_upload_feature&&PrefManager.getLoginData(this,"usertype").equalsIgnoreCase("18")) {
            Intent intent = new Intent(this, SignaturePadActivity.class);
            intent.putExtra("map",params);
            startActivity(intent);
        } else {
            JfServer.onJfSResponse onJfSResponse = new JfServer.onJfSResponse() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onSuccess(String response) {
                    Log.d("revieworder","param"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply whose ack is not "1" shows nothing; a reply without ack falls
                        // through to the error checks below.
                        if (jsonObject.has("ack")) {
                            if (jsonObject.getString("ack").equals("1")) {
                                if (jsonObject.has("msg"))
                                    jsonObject.getString("msg");

                                // The subtitle is only taken when a title is present
                                String title = "", subtitle = "";
                                if (jsonObject.has("title")) {
                                    jsonObject.getString("title");
                                    title = jsonObject.getString("title");
                                    if (jsonObject.has("subtitle")) {
                                        jsonObject.getString("subtitle");
                                        subtitle = jsonObject.getString("subtitle");
                                    }
                                }

                                if (jsonObject.has("order_id")) {
                                    order_id = jsonObject.getString("order_id");
                                }

                                if (jsonObject.has("voucher_no")) {
                                    PrefManager.saveFeedBackvoucherid(ReviewOrderActivity.this, "kam_feedback_Voucher", jsonObject.getString("voucher_no"));
                                }

                                // These run before the feedback parse, so the order counts as
                                // placed and the cart is emptied even when the feedback fields are
                                // dropped.
                                SingletonClass.getinstance().isOrderPlaced = true;
                                SingletonClass.getinstance().in_cart_id_list_design.clear();
                                SingletonClass.getinstance().in_cart_id_list_inventory.clear();

                                // A non-empty feedback_data must be a JSON array. Each entry needs
                                // all six keys, and one missing key drops the feedback fields, so
                                // the feedback screen opens without them.
                                formFieldlist.clear();
                                try {
                                if (jsonObject.has("feedback_data") && !jsonObject.getString("feedback_data").isEmpty()) {
                                    for (int i = 0; i < jsonObject.getJSONArray("feedback_data").length(); i++) {
                                        JSONObject feedback = jsonObject.getJSONArray("feedback_data").getJSONObject(i);
                                        FormFields formFields = new FormFields();
                                        formFields.fieldName = feedback.getString("field_name");
                                        formFields.shortName = feedback.getString("short_code");
                                        formFields.require = feedback.getString("required_field");

                                        formFields.controlType = feedback.getString("control_type");
                                        JSONArray controlValues = feedback.getJSONArray("control_value");

                                        controlValue= new ArrayList<>();

                                        for (int b =0;b<controlValues.length();b++){
                                            String controlVal = controlValues.getString(b);
                                            controlValue.add(controlVal);

                                        }

                                        formFields.controlValue=controlValue;
                                        formFields.validationOptions = feedback.getString("validation_options");
                                        formFieldlist.add(formFields);
                                    }
                                }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    formFieldlist.clear();
                                }
                                order_placed_dialog(title, subtitle);
                            }
                        } else if (jsonObject.has("error")) {
                            String error_msg = jsonObject.getString("error");
                            // The server's own error text is shown unchanged.
                            JfToast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_LONG);
                        } else {
                            JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the user gets no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                }
            };
            JfServer.request(this, url, params, "Review order", "Finalize", onJfSResponse);
        }
    }

    /**
     * Requests the cart totals for the current user and turns the design and inventory sections
     * into summary rows.
     */
    private void fetchSummeryList() {
        String url = net.Server + net.Folder + "Finalize/review_order";
        String TAG = "Review-order";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        JfServer.onJfSResponse onJfSResponse = new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                osList.clear();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the first element of each array is used, and design comes before
                    // inventory; the result is zero, one or two rows in that order.
                    if (jsonObject.has("design_master")) {
                        if (jsonObject.getJSONArray("design_master").length() > 0) {
                            OrderSummeryHelper orderSummeryHelper = new OrderSummeryHelper();
                            JSONObject obj = jsonObject.getJSONArray("design_master").getJSONObject(0);
                            orderSummeryHelper.setTitle(obj.getString("title"));
                            orderSummeryHelper.setPcs(obj.getString("total_pcs"));
                            orderSummeryHelper.setGrossWt(obj.getString("total_gross_wt"));
                            orderSummeryHelper.setNetWt(obj.getString("total_net_wt"));
                            orderSummeryHelper.setStoneWt(obj.getString("total_stone_wt"));
                            osList.add(orderSummeryHelper);
                        }
                    }

                    if (jsonObject.has("inventory_master")) {
                        if (jsonObject.getJSONArray("inventory_master").length() > 0) {
                            OrderSummeryHelper orderSummeryHelper = new OrderSummeryHelper();
                            JSONObject obj = jsonObject.getJSONArray("inventory_master").getJSONObject(0);
                            orderSummeryHelper.setTitle(obj.getString("title"));
                            orderSummeryHelper.setPcs(obj.getString("total_pcs"));
                            orderSummeryHelper.setGrossWt(obj.getString("total_gross_wt"));
                            orderSummeryHelper.setNetWt(obj.getString("total_net_wt"));
                            orderSummeryHelper.setStoneWt(obj.getString("total_stone_wt"));
                            osList.add(orderSummeryHelper);
                        }
                    }
                    // Reached only when parsing succeeded. A missing key or wrong type jumps to
                    // the catch, which shows a toast and gives the list no new adapter.
                    setAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(ReviewOrderActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(ReviewOrderActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        };
        JfServer.request(this, url, params, TAG, "Finalize/review_order", onJfSResponse);
    }

    private void setAdapter() {
        // Builds a new adapter over osList on each call, replacing any earlier one.
        OrderSummeryAdapter orderSummeryAdapter = new OrderSummeryAdapter(osList);
        rv_order_details_list.setAdapter(orderSummeryAdapter);
    }

    /**
     * Shows no dialog: it stores order_id under the feedback key and starts FeedbackActivity with
     * the title, the subtitle and the parsed fields.
     */
    private void order_placed_dialog(String title, String subtitle) {

        PrefManager.saveFeedBackorderid(ReviewOrderActivity.this,"kam_feedback_order", order_id);
        Intent intent = new Intent(ReviewOrderActivity.this, FeedbackActivity.class);
        intent.putExtra("fromcome","order");
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        // The list goes in as a Serializable extra, so the FormFields objects must be serializable
        // for the intent to carry them.
        intent.putExtra("FeedbackParam",formFieldlist);
        startActivity(intent);

    }

}
