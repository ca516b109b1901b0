/*
 * Lists orders from the kam_order_list endpoint one page at a time, with status tabs above the
 * list and sort and filter actions in the toolbar menu. Every list load goes through fetchData:
 * onCreate, pull to refresh, the pagination scroll listener, a tab tap, a sort pick and onResume
 * either reset pageCount to 0 or use the value setAdapter advanced, then pass a status id. A reply
 * may rebuild the status tabs and the sort options, and it appends its orders to orderList, which
 * setAdapter hands to KamOrderAdapter. A reply without orders marks the last page. The fields
 * isLoading, isLastPageLoaded, pageCount, IDStatus and listRequestId carry the paging state
 * between these callbacks, and two SingletonClass flags cause a reload when the screen resumes.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCustomOrderListItemClickListener;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.common.models.KamOrderStatus;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_kam.adapter.KamOrderAdapter;
import com.evravan.jewelflowpro.feature_kam.adapter.KamOrderListSortAdapter;
import com.evravan.jewelflowpro.feature_other.ZoomImage;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.dialogs.CallUsDialog;
import com.evravan.jewelflowpro.utils.helper_classes.PaginationScrollListener;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The intent may carry "id" (the starting status), "type", and "order_no" together with "ref_no"
 * and the two filter dates. The same activity serves karigar and other users, and the user type
 * read from SingletonClass decides both the new-order bar and the is_karigar parameter.
 */
public class KamOrderListing extends AppCompatActivity {

    private JfToolbar jfToolbar;
    private LinearLayout llStatus, llNoData, ll_new_order_action_btn;
    private RecyclerView rv_past_custom_order, recyclerViewStatus;
    private TextView tvTitle, tvError;
    /**
     * Stays null until the first reply that leaves orderList non-empty, so each clear of the list
     * checks it before calling notifyDataSetChanged.
     */
    private KamOrderAdapter kamOrderAdapter;
    private LinearLayoutManager llm;
    /**
     * Indexes the same tab in orderStatusList and statusList. It is set from the tab marked
     * is_selected in a reply or from a tab tap, and it is read only once the tab lists are
     * non-empty.
     */
    private int selectedStatusIndex = 0;

    /**
     * The two lists are filled together from status_group, so index i holds the id in
     * orderStatusList and the label, count and selection state in statusList for the same tab.
     */
    private ArrayList<KamOrderStatus> orderStatusList = new ArrayList<>();
    private ArrayList<StatusData> statusList = new ArrayList<>();
    /**
     * Accumulates the orders of every page applied for the current status. Any restart at page 0
     * clears it first.
     */
    private ArrayList<KamOrderDetail> orderList = new ArrayList<>();
    private StatusAdapter statusAdapter;

    private NetworkCommunication net;
    private SwipeRefreshLayout sr_reload_list;
    private Button newOrder;
    /**
     * dashId keeps the caller's status id for the life of the screen and is the fallback whenever
     * no tabs have arrived. IDStatus starts equal to it and then follows the selected tab.
     * orderNo, ref_no and the two dates stay null unless the intent has "order_no".
     */
    private String dashId = "", IDStatus = "", orderNo, ref_no, filter_part1_from_date, filter_part1_to_date;

    /**
     * Filled only from the "sort" array of a list reply, and it is the only source of options for
     * the sort sheet.
     */
    private ArrayList<SortSettings> sortSettingList = new ArrayList<>();

    /**
     * Holds the open sort sheet and is set back to null by the sheet's dismiss listener.
     */
    private BottomSheetDialog sortBsDialog;
    /**
     * Sent as the "sort" parameter on every list request. It stays "0" until the user picks an
     * option.
     */
    private String selectedSort = "0";
    private BottomSheetBehavior<View> sortBsBehavior;
    /**
     * isLoading is true from the moment JfServer reports the request start until the reply or
     * error is handled, and it blocks loadMoreItems.
     */
    private boolean isLoading = false;
    private boolean isLastPageLoaded = false;
    /**
     * The page number of the next request. It restarts at 0 on every reset and is increased in
     * setAdapter.
     */
    private int pageCount = 0;
    /** Counts page-0 list requests, so only replies to the latest list are applied. */
    private int listRequestId = 0;
    /** A list opened for a due group (the dashboard's due grid sends "type" due_date) lists due groups, any other statuses. */
    private boolean dueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order_listing);

        // With no "id" extra, dashId and IDStatus both stay empty and that empty status is sent.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            dashId = getIntent().getStringExtra("id");
            IDStatus = dashId;
        }
        // Worked out once here. fetchData adds type=due_date to every request while it holds,
        // including paging and refresh requests.
        dueList = getIntent() != null && "due_date".equals(getIntent().getStringExtra("type"));

        // All four filter values are read only when "order_no" is present, so ref_no and the dates
        // are ignored without it.
        if (getIntent() != null && getIntent().hasExtra("order_no")) {
            orderNo = getIntent().getStringExtra("order_no");
            ref_no = getIntent().getStringExtra("ref_no");
            filter_part1_from_date = getIntent().getStringExtra("filter_order_from_date");
            filter_part1_to_date = getIntent().getStringExtra("filter_order_to_date");
        }

        // The toolbar title comes from the server settings map, not from string resources.
        String title = SingletonClass.getinstance().settings.get("kam_module_title");

        jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, title);

        LinearLayout ll_kam_list_main = findViewById(R.id.ll_kam_list_main);
        ll_kam_list_main.setBackgroundColor(JfColors.get("kam_bg_color"));
        ll_new_order_action_btn = findViewById(R.id.ll_neworder_action_btn);
        ll_new_order_action_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        newOrder = findViewById(R.id.btn_neworder);
        recyclerViewStatus = findViewById(R.id.recycler_view_status);
        llNoData = findViewById(R.id.llNoData);
        llStatus = findViewById(R.id.llStatus);
        tvTitle = findViewById(R.id.tvTitle);
        llStatus.setBackgroundColor(JfColors.get("cart_group_by_bg_color"));
        tvTitle.setTextColor(JfColors.get("kam_cell_title_fg_color"));

        tvError = findViewById(R.id.tvError);
        tvError.setTextColor(JfColors.get("kam_cell_title_fg_color"));

        rv_past_custom_order = findViewById(R.id.rv_past_custom_order);
        ViewUtil.init().isLandScapeMode(this);
        llm = new LinearLayoutManager(this);
        rv_past_custom_order.setHasFixedSize(true);
        rv_past_custom_order.setLayoutManager(llm);

        // loadMoreItems asks for page pageCount of IDStatus with the loader shown, and only when
        // neither flag forbids it. The same two flags are also returned through isLastPage and
        // isLoading.
        rv_past_custom_order.addOnScrollListener(new PaginationScrollListener(llm, 2) {
            @Override
            protected void loadMoreItems() {
                if (!isLastPageLoaded && !isLoading) {
                    fetchData(IDStatus, true, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPageLoaded;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        net = new NetworkCommunication(this);

        // Users whose type matches the karigar role id from settings, ignoring case, get no
        // new-order bar. The same test sets is_karigar in fetchData.
        if (!SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar"))) {
            ll_new_order_action_btn.setVisibility(View.VISIBLE);
            newOrder.setTextColor(JfColors.get("btn_primary_foreground_color"));
            newOrder.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
            newOrder.setOnClickListener(v -> {

                // Only an expiry flag of "N", in either case, opens the order form. Any other
                // value shows the subscription notice instead.
                if (SingletonClass.getinstance().userIsExpired.equalsIgnoreCase("N")) {
                    Intent intent = new Intent(KamOrderListing.this, kamOrder.class);
                    startActivity(intent);
                } else {
                    JfAlerts.with(KamOrderListing.this)
                            .setTitle(false, "")
                            .setMessage(true, "You subscription to JewelKAM has expired. Please contact our sales representative for further assistance")
                            .setPrimaryButton(true, getString(R.string.call_us))
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onSecondaryButtonClick() {
                                }

                                @Override
                                public void onPrimaryButtonClick() {
                                    // The notice has no cancel button, and its primary button
                                    // loads the contact list through fetchCallUs.
                                    fetchCallUs();
                                }
                            })
                            .show();
                }
            });
        } else {
            ll_new_order_action_btn.setVisibility(View.GONE);
        }

        // The first load uses the id from the intent. For it the server reports which tab is
        // selected through "is_selected". It already shows the orders made or changed before this
        // screen was, so onResume must not load them a second time into the same list.
        SingletonClass.getinstance().reload_kam_order_list_after_create = false;
        SingletonClass.getinstance().reload_kam_order_list = false;
        // pageCount is still 0 at this point, so this call starts a new list with the loader
        // shown, using dashId because no tabs exist yet.
        fetchData(dashId, true, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));

        sr_reload_list = findViewById(R.id.sr_reload_list);
        // Pull to refresh empties the list at once and reloads page 0 without the full-screen
        // loader. The spinner is stopped in fetchData's callbacks whether the request succeeds or
        // fails.
        sr_reload_list.setOnRefreshListener(() -> {
            orderList.clear();
            if (kamOrderAdapter != null) kamOrderAdapter.notifyDataSetChanged();
            pageCount = 0;
            // Once tabs have arrived, IDStatus is re-read from the selected tab so the reload
            // matches the highlighted tab. Before any tabs, the caller's dashId is used.
            if (orderStatusList != null && orderStatusList.size() != 0) {
                IDStatus = orderStatusList.get(selectedStatusIndex).getId();
                fetchData(orderStatusList.get(selectedStatusIndex).getId(), false, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            } else {
                IDStatus = dashId;
                fetchData(dashId, false, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            }
        });

    }


    /**
     * Fetches the contact list shown after the subscription notice, sending the company code and
     * the user id.
     */
    private void fetchCallUs() {
        String url = net.Server + net.Folder + "CallUs";
        HashMap<String, String> hm = new HashMap<>();
        hm.put("company_code", Constants.getCompanyCode());
        hm.put("user_id", SingletonClass.getinstance().userId);

        JfServer.request(KamOrderListing.this, url, hm, "ProductViewActivity", "CallUs", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<Map<String, String>> dataList = new ArrayList<>();
                    // The response must be a JSON array of objects with "location" and
                    // "contact_no". A missing key throws, and an error message is shown.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String, String> data = new HashMap<>(2);
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        data.put("location", jsonObject.getString("location"));
                        // The server key contact_no is stored in the row map under "contact".
                        data.put("contact", jsonObject.getString("contact_no"));
                        dataList.add(data);
                    }

                    // CallUsDialog is built only after every row has parsed, with the nav bar
                    // colours. A parse failure builds no dialog and shows the error toast instead.
                    CallUsDialog callUsDialog = new CallUsDialog(KamOrderListing.this, dataList,
                            JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(KamOrderListing.this, getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(KamOrderListing.this, getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestStart() {
            }

        });
    }

    /**
     * Requests one page of orders for a status id. page and page_size travel as text, and page "0"
     * starts a new list while any other value continues the current one. showLoader decides
     * whether the full-screen loader is shown at the start and hidden at the end. A reply is
     * applied in order: tabs, sort options, orders, views, adapter.
     */
    private void fetchData(String status, boolean showLoader, String page, String page_size) {

        // The folder segment comes from the append_kam_path_folder setting and is placed between
        // the server folder and kam_order_list.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/" + "kam_order_list";

        HashMap<String, String> hm = new HashMap<>();
        hm.put("client_master_id", PrefManager.getLoginData(this, "client_id"));
        hm.put("status", status);
        hm.put("user_id", SingletonClass.getinstance().userId);
        hm.put("sort", selectedSort);
        if (SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar"))) {
            hm.put("is_karigar", "yes");
        } else {
            hm.put("is_karigar", "no");
        }
        if (dueList) {
            hm.put("type", "due_date");
        }
        // Filter parameters go out only while the shared isKamOrderFilter flag is on, and
        // date_range is always sent empty.
        if (SingletonClass.getinstance().isKamOrderFilter) {
            hm.put("order_no", orderNo);
            // The selected id collections are turned into text and their brackets removed. For
            // example, the text [3, 7] is sent as "3, 7" with the space kept.
            hm.put("filter_client_master_id", String.valueOf(SingletonClass.getinstance().kamSelectedClientsIds).trim().replace("[", "").replace("]", ""));
            hm.put("vendor_id", String.valueOf(SingletonClass.getinstance().kamSelectedVendorsIds).trim().replace("[", "").replace("]", ""));
            hm.put("ref_no", ref_no);
            hm.put("category_id", String.valueOf(SingletonClass.getinstance().kamSelectedCategoryIds).trim().replace("[", "").replace("]", ""));
            hm.put("date_range", "");
            hm.put("filter_order_from_date", filter_part1_from_date);
            hm.put("filter_order_to_date", filter_part1_to_date);
        }

        // A list that starts again at page 0 pages on until a reply has no "order_list".
        if (page.equals("0")) {
            isLastPageLoaded = false;
            listRequestId++;
        }
        // Example: page 0 for one tab takes id 3. Tapping another tab before that reply arrives
        // sends page 0 again as id 4, so the reply for id 3 is dropped. Pages 1 and 2 of the new
        // tab keep id 4 and are applied.
        final int requestId = listRequestId;
        hm.put("page", page);
        hm.put("page_size", page_size);
        JfServer.request(this, url, hm, 200000, 2, false, "kam order list", "Kam/kam_order_list", new JfServer.onJfSResponse() {

            @Override
            public void onSuccess(String response) {
                // A dropped reply returns before touching any state, so isLoading, the spinner and
                // the loader are left for the newer request's callbacks.
                if (requestId != listRequestId) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Both tab lists are cleared and refilled together on every reply that carries
                    // status_group, so a later page can also replace the tabs.
                    if (jsonObject.has("status_group")) {
                        orderStatusList.clear();
                        statusList.clear();
                        for (int i = 0; i < jsonObject.getJSONArray("status_group").length(); i++) {
                            JSONObject js = jsonObject.getJSONArray("status_group").getJSONObject(i);

                            KamOrderStatus kamOrderStatus = new KamOrderStatus();
                            kamOrderStatus.setId(js.getString("id"));
                            kamOrderStatus.setOrder_status(js.getString("order_status"));
                            kamOrderStatus.setIsSelected(js.getString("is_selected"));

                            StatusData statusData;

                            // A row without order_count gets a count of "0" and empty badge
                            // colours. A row with it must also carry both badge colour keys, or
                            // getString throws and the whole reply falls into the catch below.
                            if (!js.has("order_count")) {
                                statusData = new StatusData(js.getString("order_status"), "0",false,"","");
                            } else {
                                statusData = new StatusData(js.getString("order_status"), js.getString("order_count"),false, js.getString("order_status_badge_bg_color"), js.getString("order_status_badge_fg_color"));
                            }

                            // is_selected is compared with "1", ignoring case. If several rows
                            // carry it, the last one ends up in IDStatus and selectedStatusIndex.
                            // If none does, both keep their earlier values.
                            if (js.getString("is_selected").equalsIgnoreCase("1")) {
                                statusData.setSelected(true);
                            } else {
                                statusData.setSelected(false);
                            }

                            if (js.getString("is_selected").equalsIgnoreCase("1")) {
                                IDStatus = js.getString("id");
                                selectedStatusIndex = i;
                            }
                            orderStatusList.add(kamOrderStatus);
                            statusList.add(statusData);
                        }
                        // The tabs are rebuilt only when at least one status arrived, so an empty
                        // status_group leaves the old tab row on screen.
                        if (statusList.size() > 0) {
                            setStatusTabs();
                        }
                    }

                    // The sort options are replaced whenever a reply carries "sort". Until the
                    // first such reply, the sort action only shows a toast.
                    if (jsonObject.has("sort")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("sort");
                        sortSettingList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject js = jsonArray.getJSONObject(i);
                            SortSettings ss = new SortSettings();
                            ss.sort = js.getString("sort");
                            ss.short_code = js.getString("short_code");
                            ss.label = js.getString("label");
                            ss.type = js.getString("type");
                            ss.value = js.getString("value");
                            sortSettingList.add(ss);
                        }
                    }

                    // Each row is appended, never replacing earlier pages. Most keys are read with
                    // getString and must be present, or the exception stops parsing and lands in
                    // the catch. An empty order_list array adds nothing and does not mark the last
                    // page.
                    if (jsonObject.has("order_list")) {
                        for (int index = 0; index < jsonObject.getJSONArray("order_list").length(); index++) {
                            KamOrderDetail kamOrderDetail;
                            Log.d("orderList size start = ", String.valueOf(orderList.size()));
                            JSONObject jsonObj = jsonObject.getJSONArray("order_list").getJSONObject(index);
                            kamOrderDetail = new KamOrderDetail();
                            kamOrderDetail.setId(jsonObj.getString("id"));
                            kamOrderDetail.setOrder_no_prefix(jsonObj.getString("order_no_prefix"));
                            kamOrderDetail.setOrder_no(jsonObj.getString("order_no"));
                            kamOrderDetail.setOrder_no_suffix(jsonObj.getString("order_no_suffix"));
                            kamOrderDetail.setCat_id(jsonObj.getString("cat_id"));
                            // Optional text fields fall back to empty and the weight variation
                            // percentages to "0". The due-days, vendor and badge colour fields are
                            // simply left unset when absent.
                            kamOrderDetail.setCat_name(jsonObj.has("cat_name") ? jsonObj.getString("cat_name") : "");
                            kamOrderDetail.setOrder_date(jsonObj.getString("order_date"));
                            kamOrderDetail.setClient_due_date(jsonObj.getString("client_due_date"));
                            if (jsonObj.has("client_due_date_days_left"))
                                kamOrderDetail.setClient_due_date_days_left(jsonObj.getString("client_due_date_days_left"));
                            kamOrderDetail.setKarigar_due_date(jsonObj.getString("karigar_due_date"));
                            if (jsonObj.has("vendor_company_name")) {
                                kamOrderDetail.setKarigarName(jsonObj.getString("vendor_company_name"));
                            }
                            if (jsonObj.has("vendor_id")) {
                                kamOrderDetail.setVendorId(jsonObj.getString("vendor_id"));
                            }
                            kamOrderDetail.setClient_master_id(jsonObj.getString("client_master_id"));
                            kamOrderDetail.setOrder_status_id(jsonObj.getString("order_status_id"));
                            kamOrderDetail.setKarigar_status_id(jsonObj.getString("karigar_status_id"));
                            kamOrderDetail.setReference_no(jsonObj.getString("reference_no"));
                            kamOrderDetail.setQuantity(jsonObj.getString("quantity"));
                            kamOrderDetail.setUnit_of_measurement(jsonObj.getString("unit_of_measurement"));
                            kamOrderDetail.setFrom_wt(jsonObj.getString("from_wt"));
                            kamOrderDetail.setTo_wt(jsonObj.getString("to_wt"));
                            kamOrderDetail.setDevice_type(jsonObj.getString("device_type"));
                            kamOrderDetail.setIs_in_Order_Default_status(jsonObj.getString("is_in_Order_Default_status"));
                            kamOrderDetail.setIs_in_karigar_Default_status(jsonObj.getString("is_in_karigar_Default_status"));
                            kamOrderDetail.setOrder_status_name(jsonObj.getString("order_status_name"));
                            kamOrderDetail.setKarigar_status_name(jsonObj.getString("karigar_status_name"));
                            kamOrderDetail.setShow_share_button(jsonObj.getString("show_share_button"));
                            kamOrderDetail.setShow_default_order(jsonObj.getString("show_default_order"));
                            kamOrderDetail.setUser_name(jsonObj.has("user_name") ? jsonObj.getString("user_name") : "");
                            kamOrderDetail.setCompany_name(jsonObj.has("company_name") ? jsonObj.getString("company_name") : "");
                            kamOrderDetail.setPlace_by_whom(jsonObj.has("place_by_whom") ? jsonObj.getString("place_by_whom") : "");
                            kamOrderDetail.setKarigar_completion_date(jsonObj.has("karigar_completion_date") ? jsonObj.getString("karigar_completion_date") : "");
                            kamOrderDetail.setWt_variation_percent_lower(jsonObj.has("wt_variation_percent_lower") ? jsonObj.getString("wt_variation_percent_lower") : "0");
                            kamOrderDetail.setWt_variation_percent_upper(jsonObj.has("wt_variation_percent_upper") ? jsonObj.getString("wt_variation_percent_upper") : "0");
                            if (jsonObj.has("order_status_badge_bg_color")) {
                                kamOrderDetail.setStatusBgColor(jsonObj.getString("order_status_badge_bg_color"));
                            }
                            if (jsonObj.has("order_status_badge_fg_color")) {
                                kamOrderDetail.setStatusFgColor(jsonObj.getString("order_status_badge_fg_color"));
                            }
                            // The images, selected_value and status_log arrays are required on
                            // each row, and their entries are copied into the order's lists in
                            // server order.
                            JSONArray jsonArray = jsonObj.getJSONArray("images");
                            for (int index2 = 0; index2 < jsonArray.length(); index2++) {
                                kamOrderDetail.images.add(jsonArray.getString(index2));
                            }

                            for (int index1 = 0; index1 < jsonObj.getJSONArray("selected_value").length(); index1++) {
                                JSONObject selected_value = jsonObj.getJSONArray("selected_value").getJSONObject(index1);

                                KamOrderDetail.selectedValues selectedValues = new KamOrderDetail.selectedValues();
                                selectedValues.setField_id(selected_value.getString("field_id"));
                                selectedValues.setField_name(selected_value.getString("field_name"));
                                selectedValues.setField_value(selected_value.getString("field_value"));
                                selectedValues.setShort_code(selected_value.getString("short_code"));
                                kamOrderDetail.selectedValuesList.add(selectedValues);
                            }
                            for (int index1 = 0; index1 < jsonObj.getJSONArray("status_log").length(); index1++) {
                                JSONObject status_log = jsonObj.getJSONArray("status_log").getJSONObject(index1);

                                KamOrderDetail.statusLog statusLog = new KamOrderDetail.statusLog();
                                statusLog.setCreated_date(status_log.getString("created_date"));
                                statusLog.setOrder_status(status_log.getString("order_status"));
                                statusLog.setStatus_id(status_log.getString("status_id"));
                                statusLog.setType(status_log.getString("type"));
                                kamOrderDetail.logList.add(statusLog);
                            }

                            // The client and vendor blocks are optional, but when one is present
                            // every key read from it must be there.
                            if (jsonObj.has("client_details")) {
                                kamOrderDetail.getClientDetails().setId(jsonObj.getJSONObject("client_details").getString("id"));
                                kamOrderDetail.getClientDetails().setCompanyName(jsonObj.getJSONObject("client_details").getString("company_name"));
                                kamOrderDetail.getClientDetails().setMobileNo(jsonObj.getJSONObject("client_details").getString("mobile_no"));
                                kamOrderDetail.getClientDetails().setCountryCode(jsonObj.getJSONObject("client_details").getString("mobile_country_code"));
                                kamOrderDetail.getClientDetails().setEmailId(jsonObj.getJSONObject("client_details").getString("official_email_id"));
                            }
                            if (jsonObj.has("vendor_details")) {
                                kamOrderDetail.getVendorDetails().setId(jsonObj.getJSONObject("vendor_details").getString("id"));
                                kamOrderDetail.getVendorDetails().setVendorCode(jsonObj.getJSONObject("vendor_details").getString("vendor_code"));
                                kamOrderDetail.getVendorDetails().setVendorCompanyName(jsonObj.getJSONObject("vendor_details").getString("vendor_company_name"));
                                kamOrderDetail.getVendorDetails().setVendorName(jsonObj.getJSONObject("vendor_details").getString("vendor_name"));
                                kamOrderDetail.getVendorDetails().setCountryCode(jsonObj.getJSONObject("vendor_details").getString("country_code"));
                                kamOrderDetail.getVendorDetails().setVendorMobileNo(jsonObj.getJSONObject("vendor_details").getString("vendor_mobile_no"));
                                kamOrderDetail.getVendorDetails().setVendorEmailId(jsonObj.getJSONObject("vendor_details").getString("vendor_email_id"));
                            }

                            orderList.add(kamOrderDetail);
                            Log.d("orderList size end = ", String.valueOf(orderList.size()));
                        }

                    } else {
                        // A reply without order_list ends the list: paging stops, and the no-data
                        // view is shown only if nothing has been loaded for this status.
                        isLastPageLoaded = true;
                        if (orderList.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }


                    // An error text is always written to tvError, but it hides the list only when
                    // no orders are loaded. A reply without "error" shows the list and hides the
                    // no-data view, whatever the list holds.
                    if (jsonObject.has("error")) {
                        tvError.setText(jsonObject.getString("error"));
                        if (orderList.size() == 0) {
                            rv_past_custom_order.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rv_past_custom_order.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rv_past_custom_order.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
                // Adapter work happens only when orders are present, so an empty first page leaves
                // kamOrderAdapter null and pageCount unchanged.
                if (orderList.size() > 0) {
                    setAdapter();
                }
                // These steps run for every applied reply, including ones whose parse failed, so
                // paging is unblocked and the spinner and the loader (hidden only if this call
                // showed it) are cleared.
                isLoading = false;
                sr_reload_list.setRefreshing(false);
                if (showLoader) {
                    JfLoader.getInstance().hideLoader(KamOrderListing.this);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The same staleness rule as onSuccess: an error for an outdated list changes
                // nothing on screen.
                if (requestId != listRequestId) {
                    return;
                }
                isLoading = false;
                sr_reload_list.setRefreshing(false);
                if (showLoader) {
                    JfLoader.getInstance().hideLoader(KamOrderListing.this);
                }
                // A failed request also turns the shared isKamOrderFilter flag off, so later
                // fetchData calls send no filter parameters until the flag is set again.
                SingletonClass.getinstance().isKamOrderFilter = false;
                rv_past_custom_order.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestStart() {
                // Setting isLoading here keeps the scroll listener from sending a second page
                // request while this one is in flight.
                isLoading = true;
                if (showLoader) {
                    JfLoader.getInstance().showLoader(KamOrderListing.this);
                }
            }

        });
    }

    /**
     * Called after each reply that rebuilds statusList. A new StatusAdapter and click listener
     * replace the old ones each time, and the row scrolls so the selected tab is in view.
     */
    private void setStatusTabs() {
        llStatus.setVisibility(View.VISIBLE);
        statusAdapter = new StatusAdapter(this, statusList);
        recyclerViewStatus.setAdapter(statusAdapter);
        recyclerViewStatus.scrollToPosition(selectedStatusIndex);

        // A tap on the tab that is already selected does nothing. Any other tap restarts the list
        // at page 0 for the tapped status with the loader shown.
        statusAdapter.setStatusClickListener((index, previousClicked) -> {
            if (index != previousClicked) {
                pageCount = 0;
                orderList.clear();
                if (kamOrderAdapter != null) kamOrderAdapter.notifyDataSetChanged();
                selectedStatusIndex = index;
                IDStatus = orderStatusList.get(index).getId();

                // Both the new and the previous tab are re-bound, so each can redraw its selection
                // state.
                statusAdapter.notifyItemChanged(index);
                statusAdapter.notifyItemChanged(previousClicked);
                recyclerViewStatus.scrollToPosition(selectedStatusIndex);

                // isLoading is cleared so that a page request still running for the old tab cannot
                // block the new tab. That request's reply is then dropped by the request id check
                // in fetchData.
                isLastPageLoaded = false;
                isLoading = false;

                fetchData(orderStatusList.get(index).getId(), true, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            }
        });
    }

    /**
     * Runs after each reply that leaves orderList non-empty. The first call builds KamOrderAdapter
     * over orderList and makes the list visible. Later calls only pass the current
     * isLastPageLoaded value on through updateData.
     */
    private void setAdapter() {

        if (kamOrderAdapter == null) {
            rv_past_custom_order.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

            kamOrderAdapter = new KamOrderAdapter(this, orderList, new OnCustomOrderListItemClickListener() {
                @Override
                public void onCustomOrderListItemPhotoClicked(KamOrderDetail kamOrderDetail) {
                    // Opens ZoomImage at the first of the order's images. An order with no images
                    // ignores the tap.
                    if (kamOrderDetail.images != null && kamOrderDetail.images.size() > 0) {
                        Intent intent = new Intent(getApplicationContext(), ZoomImage.class);
                        intent.putExtra("img_names", kamOrderDetail.images);
                        intent.putExtra("mode", "kamOrder");
                        intent.putExtra("position_vp", 0);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCustomOrderListItemClicked(KamOrderDetail kamOrderDetail) {
                    // The tracking screen gets the tapped order and the value of IDStatus at the
                    // moment of the tap, not the value it had when the adapter was built.
                    Intent intent = new Intent(KamOrderListing.this, KamOrderTrackingActivity.class);
                    intent.putExtra("order", kamOrderDetail);
                    intent.putExtra("statusID", IDStatus);
                    startActivity(intent);

                }

            });

            rv_past_custom_order.setAdapter(kamOrderAdapter);
            // updateData receives whether the last page has been reached, and it is called again
            // after every applied page.
            if (orderList.size() != 0)
                kamOrderAdapter.updateData(isLastPageLoaded);
        } else {
            if (orderList.size() != 0) {
                kamOrderAdapter.updateData(isLastPageLoaded);
            }
        }
        // Each page loaded is counted once here; the next page is asked only while more pages remain.
        if (!isLastPageLoaded)
            pageCount++;
    }


    /**
     * Inflates the menu whose filter and sort items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bulk_order, menu);

        menu.findItem(R.id.action_filter);

        menu.findItem(R.id.action_sort);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Filter opens KamFilterActivity. This screen does not reload on the tap itself, only
        // through the flags checked in onResume.
        if (item.getItemId() == R.id.action_filter) {
            Intent intent = new Intent(this, KamFilterActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_sort) {
            openSortBottomSheet();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new bottom sheet each time it opens, listing sortSettingList and passing the
     * current selectedSort to KamOrderListSortAdapter.
     */
    private void openSortBottomSheet() {
        if (sortSettingList != null && sortSettingList.size() > 0) {
            View bsLayout = this.getLayoutInflater().inflate(R.layout.selection_bottomsheet, null);
            LinearLayout llBottomSheet = bsLayout.findViewById(R.id.bottomSheet);
            llBottomSheet.setBackgroundColor(JfColors.get("sort_popup_bg_color"));

            TextView tvTitle = bsLayout.findViewById(R.id.tvTitle);
            tvTitle.setTextColor(JfColors.get("highlight_color"));

            RecyclerView gridView = bsLayout.findViewById(R.id.recyclerView);
            gridView.setHasFixedSize(true);
            gridView.setLayoutManager(new LinearLayoutManager(this));

            // Picking an option stores its value as selectedSort, restarts the current status at
            // page 0 with the loader shown, and closes the sheet.
            gridView.setAdapter(new KamOrderListSortAdapter(sortSettingList, selectedSort, new KamOrderListSortAdapter.ItemListener() {
                @Override
                public void onItemClick(SortSettings data) {
                    selectedSort = data.value;
                    orderList.clear();
                    if (kamOrderAdapter != null) kamOrderAdapter.notifyDataSetChanged();
                    pageCount = 0;
                    fetchData(IDStatus, true, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
                    sortBsDialog.dismiss();
                }
            }));

            ImageView ivCloseButton = bsLayout.findViewById(R.id.ivClose);

            ivCloseButton.setColorFilter(JfColors.get("sort_fg_color"));
            ivCloseButton.setVisibility(View.VISIBLE);
            ivCloseButton.setOnClickListener(v -> {
                sortBsDialog.dismiss();
            });

            sortBsDialog = new BottomSheetDialog(this);
            sortBsDialog.setContentView(bsLayout);
            // The sheet's parent view exists only after setContentView, so this lookup must come
            // after it. setHideable(false) keeps the sheet from being dragged away.
            sortBsBehavior = BottomSheetBehavior.from((View) bsLayout.getParent());
            sortBsBehavior.setHideable(false);
            // In landscape, the collapsed height is set to 600 pixels.
            if (ViewUtil.init().isLandScapeMode(this)) {
                sortBsBehavior.setPeekHeight(600);
            }
            ((View) bsLayout.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            sortBsDialog.show();
            // The field is set back to null on every dismiss, and each opening assigns a new
            // dialog before its listeners can run.
            sortBsDialog.setOnDismissListener(dialog -> {
                sortBsDialog = null;
            });
        } else {
            Toast.makeText(this, "Sort data not found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Two SingletonClass flags, which this class only ever clears, request a reload when the
     * screen resumes. The after-create flag is checked first, and each flag is cleared before its
     * fetch so the reload happens once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The after-create reload works like pull to refresh: page 0 without the loader, with the
        // id re-read from the selected tab or taken from dashId.
        if (SingletonClass.getinstance().reload_kam_order_list_after_create) {
            SingletonClass.getinstance().reload_kam_order_list_after_create = false;
            orderList.clear();
            if (kamOrderAdapter != null) kamOrderAdapter.notifyDataSetChanged();
            pageCount = 0;
            if (orderStatusList != null && orderStatusList.size() != 0) {
                IDStatus = orderStatusList.get(selectedStatusIndex).getId();
                fetchData(orderStatusList.get(selectedStatusIndex).getId(), false, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            } else {
                IDStatus = dashId;
                fetchData(dashId, false, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            }
        } else if (SingletonClass.getinstance().reload_kam_order_list) {
            // This reload keeps IDStatus as it is and shows the loader when tabs exist. Without
            // tabs it uses dashId without the loader and leaves IDStatus unchanged.
            SingletonClass.getinstance().reload_kam_order_list = false;
            orderList.clear();
            if (kamOrderAdapter != null) kamOrderAdapter.notifyDataSetChanged();
            pageCount = 0;
            if (orderStatusList != null && orderStatusList.size() != 0) {
                fetchData(IDStatus, true, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            } else {
                fetchData(dashId, false, "" + pageCount, SingletonClass.getinstance().settings.get("Jewelkam_order_listing_row_size"));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the activity is already finishing when the filter
        // calls and the jump to MainActivity happen.
        super.onBackPressed();
        // When userType equals the literal "14", clearfilter is called on a new KamFilterActivity
        // object.
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("14")) {
            KamFilterActivity kamFilterActivity = new KamFilterActivity();
            kamFilterActivity.clearfilter();
        }

        // When only_kam is "1" and login_on_startup_online is "yes", the filter is cleared and
        // MainActivity is started. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in
        // the task and removes the activities above it.
        if (SingletonClass.getinstance().settings.containsKey("only_kam") && SingletonClass.getinstance().settings.get("only_kam").equalsIgnoreCase("1") && SingletonClass.getinstance().settings.get("login_on_startup_online").equalsIgnoreCase("yes")) {
            KamFilterActivity kamFilterActivity = new KamFilterActivity();
            kamFilterActivity.clearfilter();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

}
