/*
 * Shows the user's enquiries under two date tabs, with a local text filter. onCreate builds the
 * views and fetches tab "0" if the device is online. It also wires the two tab buttons, which
 * restyle themselves, clear orderList, set whichTab and refetch. fetchOrdersList posts to the
 * Orders endpoint and parses a reply for the still-current tab into orderList behind a new
 * AllEnquiriesAdapter. The search box filters orderList into filteredList on each keystroke and
 * shows the full list again when emptied, while make_border draws the underline that marks the
 * selected tab.
 */
package com.evravan.jewelflowpro.feature_enquiries;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.OrderHelper;
import com.evravan.jewelflowpro.feature_enquiries.adapter.AllEnquiriesAdapter;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllEnquiries extends AppCompatActivity {

    /**
     * Parsed reply for the current tab; the search filter reads it and fetchOrdersList refills it.
     */
    ArrayList<OrderHelper> orderList = new ArrayList<>();
    RecyclerView recycle;
    AllEnquiriesAdapter adapter;
    private NetworkCommunication net;
    private Button btnLast30days, btnPastEnquiries;
    public LinearLayout llNoData;
    private RelativeLayout llSearch;
    private EditText etSearch;
    private ImageView ivClearSearch;
    ArrayList<OrderHelper> filteredList = new ArrayList<>();
    /**
     * Tab index sent as date_tab_index: "0" for the last-30-days button, "1" for past enquiries.
     * It is also what lets stale replies be told apart.
     */
    private String whichTab = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtil vu = ViewUtil.init();
        vu.adjustFontScale(this);
        setContentView(R.layout.activity_all_enquiries);
        JfToolbar jft = new JfToolbar();
        jft.setUp(this,null, getString(R.string.all_enquiries));

        btnLast30days = findViewById(R.id.btnLast30days);
        btnPastEnquiries = findViewById(R.id.btnPastEnquiries);
        llSearch = findViewById(R.id.llSearch);
        etSearch = findViewById(R.id.etSearch);
        ivClearSearch = findViewById(R.id.ivSearchClose);
        llNoData = findViewById(R.id.llNoData);
        // orderList is still empty at this point, so the search bar starts hidden; fetchOrdersList
        // shows it once a reply has at least one item.
        if (orderList != null && orderList.size()>0){
            llSearch.setVisibility(View.VISIBLE);
        }else {
            llSearch.setVisibility(View.GONE);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs over orderList, so it covers the current tab's items only. It
                // matches the trimmed, lower-cased query as a substring of voucher_no or
                // order_name, so typing "ab " becomes "ab" and keeps an order with voucher
                // "AB-12".
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    String query = s.toString().trim().toLowerCase();
                    filteredList.clear();
                    JfLogger.logD("All Enquiry", "Query: " + query);
                    ivClearSearch.setVisibility(View.VISIBLE);
                    filteredList = new ArrayList<>();
                    for (int i = 0; i < orderList.size(); i++) {
                        if (orderList.get(i).voucher_no.toLowerCase().contains(query) || orderList.get(i).order_name.toLowerCase().contains(query)) {
                            filteredList.add(orderList.get(i));
                        }
                    }
                    if (filteredList != null) {
                        adapter = new AllEnquiriesAdapter(AllEnquiries.this, filteredList);
                        recycle.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Empty text, including the clear icon's setText(""), puts the full orderList
                    // back on screen.
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.GONE);
                    adapter = new AllEnquiriesAdapter(AllEnquiries.this, orderList);
                    recycle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged with length 0, which hides this icon and
                // restores the unfiltered list.
                etSearch.setText("");
            }
        });

        recycle = findViewById(R.id.recycle_orders);
        recycle.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(AllEnquiries.this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(llm);
        net = new NetworkCommunication(AllEnquiries.this);
        ConnectionDetector cd = new ConnectionDetector(AllEnquiries.this);
        cd.isConnectingToInternet();
        // When offline, only an alert is shown and no request is made, so the list stays empty
        // until a tab button is tapped.
        if (!cd.isConnectingToInternet()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // show error
                    AlertUtil.init().showAlertDialog(AllEnquiries.this,getString(R.string.internet_connection), getString(R.string.internetConn_message));
                }
            });
        } else {
            whichTab = "0";
            fetchOrdersList(SingletonClass.getinstance().userId);
        }
        // The initial styling marks the last-30-days button as selected to match whichTab "0"; the
        // click handlers below swap the same two styles between the buttons.
        btnLast30days.setBackground(make_border(JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color")));
        btnLast30days.setTextColor(JfColors.get("nav_bar_foreground_color"));
        btnPastEnquiries.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        btnPastEnquiries.setTextColor(Color.WHITE);
        btnLast30days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLast30days.setBackground(make_border(JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color")));
                btnLast30days.setTextColor(JfColors.get("nav_bar_foreground_color"));

                // Replaces the underline drawable with a flat colour, unmarking this button as the
                // selected tab.
                btnPastEnquiries.setBackground(null);
                btnPastEnquiries.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
                btnPastEnquiries.setTextColor(Color.WHITE);
                // Notifying after the clear blanks the list while the new request runs.
                orderList.clear();
                if (recycle.getAdapter() != null) {
                    recycle.getAdapter().notifyDataSetChanged();
                }
                whichTab = "0";

                fetchOrdersList(SingletonClass.getinstance().userId);
            }
        });
        btnPastEnquiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPastEnquiries.setBackground(make_border(JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color")));
                btnPastEnquiries.setTextColor(JfColors.get("nav_bar_foreground_color"));

                btnLast30days.setBackground(null);
                btnLast30days.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
                btnLast30days.setTextColor(Color.WHITE);
                orderList.clear();
                if (recycle.getAdapter() != null) {
                    recycle.getAdapter().notifyDataSetChanged();
                }
                // Tab "1" requests past enquiries; any reply still in flight for tab "0" is then
                // ignored by fetchOrdersList.
                whichTab = "1";
                fetchOrdersList(SingletonClass.getinstance().userId);
            }
        });
    }

    /**
     * Posts user_id, date_tab_index and company_code. The reply is expected to be a JSON array,
     * and its elements replace the contents of orderList. Replies for a tab that is no longer
     * selected are dropped. A request error shows the no-data view.
     */
    public void fetchOrdersList(String userId) {
        String methodName = "Orders";
        // The endpoint URL is the server and folder from NetworkCommunication followed by the
        // method name.
        String openUrl = net.Server + net.Folder + methodName;
        HashMap<String,String> requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        requestParams.put("date_tab_index",whichTab);
        requestParams.put("company_code", Constants.getCompanyCode());
        // whichTab is copied at send time so onSuccess can compare the two. If the user taps from
        // tab "0" to "1" before the first reply lands, requestTab "0" no longer equals whichTab
        // "1" and that reply is discarded.
        final String requestTab = whichTab;
        JfServer.request(this, openUrl, requestParams, "AllEnquiries", methodName, new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                if (!requestTab.equals(whichTab)) {
                    return;
                }
                try {
                    JSONArray jsArr = new JSONArray(response);
                    // The list is cleared only once the reply is known to be an array; a non-array
                    // reply jumps to the catch with orderList untouched.
                    orderList.clear();
                    for (int i = 0; i < jsArr.length(); i++) {
                        JSONObject jsObj = jsArr.getJSONObject(i);
                        OrderHelper er = new OrderHelper();
                        er.id = jsObj.getString("id");
                        er.voucher_no = jsObj.getString("voucher_no");
                        er.order_date = jsObj.getString("order_date");
                        er.product_count = jsObj.getString("product_count");
                        er.client_id = jsObj.getString("client_id");
                        er.client_name = jsObj.getString("client_name");
                        er.order_name = jsObj.getString("order_name");
                        er.person_name = jsObj.getString("person_name");

                        // remarks is optional and is kept in session_name, defaulting to an empty
                        // string. The other keys are required, and any missing one throws and
                        // sends the reply to the catch below, skipping the adapter and visibility
                        // updates.
                        if (jsObj.has("remarks")) {
                            er.session_name = jsObj.getString("remarks");
                        } else {
                            er.session_name = "";
                        }
                        JSONArray finalizeArr = jsObj.getJSONArray("finalize_fields_data");
                        er.finalizeDataList = new ArrayList<>();
                        for (int j = 0; j < finalizeArr.length(); j++) {
                            JSONObject finalizeObj = finalizeArr.getJSONObject(j);
                            OrderHelper.FinalizeData fd = new OrderHelper.FinalizeData();
                            fd.key = finalizeObj.getString("key");
                            fd.value = finalizeObj.getString("value");
                            er.finalizeDataList.add(fd);
                        }
                        JSONObject totalObj = jsObj.getJSONObject("total");
                        // label and values are paired by index, with the loop bounded by the label
                        // array, so values needs at least as many entries or get throws. For label
                        // ["Gross","Net"] and values [10,8], labels becomes "Gross", "Net" and
                        // values "10", "8".
                        if (totalObj.has("label")) {
                            er.labels = new ArrayList<>();
                            er.values = new ArrayList<>();
                            for(int l= 0;l< totalObj.getJSONArray("label").length();l++) {
                                er.labels.add(totalObj.getJSONArray("label").get(l).toString());
                                er.values.add(totalObj.getJSONArray("values").get(l).toString());
                            }
                        }
                        orderList.add(er);
                    }
                    if (orderList != null && orderList.size()>0){
                        llSearch.setVisibility(View.VISIBLE);
                    }else {
                        llSearch.setVisibility(View.GONE);
                    }
                    // A fresh adapter over orderList is set on every accepted reply; the search
                    // filter later reads the same orderList.
                    adapter = new AllEnquiriesAdapter(AllEnquiries.this, orderList);
                    recycle.setAdapter(adapter);
                    // Emptiness is judged from the reply's length, which equals orderList's size
                    // after a full parse.
                    if (jsArr.length() == 0) {
                        recycle.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        recycle.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject errorJson = new JSONObject(response);
                        if(errorJson.has("error")){
                            JfToast.makeText(AllEnquiries.this,errorJson.getString("error"),Toast.LENGTH_LONG);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request hides the list and shows the no-data view; orderList and the
                // search bar are left as they are.
                llNoData.setVisibility(View.VISIBLE);
                recycle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a two-layer drawable in which the foreground colour fills the full bounds. The
     * background colour covers it except for a bottom strip, which shows as a coloured underline.
     * setLayerInset takes pixel values, so the strip is 8 pixels tall in landscape and 15 in
     * portrait.
     */
    public Drawable make_border(int foreground, int background) {
        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(foreground);
        layers[1] = new ColorDrawable(background);
        LayerDrawable layer_drawable = new LayerDrawable(layers);
        layer_drawable.setLayerInset(0, 0, 0, 0, 0);
        if (ViewUtil.init().isLandScapeMode(this))
            layer_drawable.setLayerInset(1, 0, 0, 0, 8);
        else
            layer_drawable.setLayerInset(1, 0, 0, 0, 15);
        return layer_drawable;
    }
}
