/*
 * Shows the vendor (karigar) records for the current user and company as a searchable one- or
 * two-column list, and lets the user add, edit, delete, call, email or message a vendor. onCreate
 * themes the views, sets the grid and fetches the list when a connection is found.
 * fetchKamVendorList parses the server reply into kam_vendor_List, and setAdapter switches between
 * the list and the no-data view. Typing in the search box builds filteredList from kam_vendor_List
 * and feeds it to the same adapter. A delete is confirmed first, and on success the item is
 * removed from both lists and the adapter; onResume refetches when a shared SingletonClass flag is
 * set.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.VendorItemClickListener;
import com.evravan.jewelflowpro.common.models.KamVendorItem;
import com.evravan.jewelflowpro.feature_kam.adapter.KamVendorAdapter;
import com.evravan.jewelflowpro.feature_vendor.AddClientVendorActivity;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.dialogs.CallUsDialog;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two lists and the lazily built adapter are shared by the fetch, search and delete paths, so
 * each of these paths must keep them in step.
 */
public class KamVendorActivity extends AppCompatActivity {

    private Button btn_addvendor;
    private RecyclerView recycle;
    private NetworkCommunication net;
    /**
     * Stays null until the first non-empty list reaches setAdapter; after that the same instance
     * is reused through updateList.
     */
    private KamVendorAdapter adapter;
    /**
     * kam_vendor_List holds every record from the last fetch, and filteredList holds the subset
     * matching the current search text; a successful delete removes the item from both.
     */
    private ArrayList<KamVendorItem> kam_vendor_List = new ArrayList<>(),filteredList=new ArrayList<>();
    /**
     * llNoData is shown whenever the recycler is hidden for an empty or failed result.
     */
    private LinearLayout llNoData,ll_btn,main_layout;
    private RelativeLayout llSearch;
    private EditText etSearch;
    private ImageView ivClearSearch;
    private TextView error_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kam_vendor);

        JfToolbar jfToolbar = new JfToolbar();
        // The same settings label names the screen, the add button and the delete prompt.
        jfToolbar.setUp(this, null, SingletonClass.getinstance().settings.get("kam2_karigar_label"));

        main_layout=findViewById(R.id.main_layout);
        main_layout.setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        llNoData = findViewById(R.id.llNoData);

        error_title = findViewById(R.id.tvError);
        error_title.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));

        ll_btn = findViewById(R.id.ll_btn);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        llSearch = findViewById(R.id.llSearch);
        llSearch.setBackgroundColor(JfColors.get("all_order_cell_bg_color"));

        etSearch = findViewById(R.id.etSearch);
        etSearch.setBackground(DrawableUtil.init().makeFullBorder(KamVendorActivity.this, JfColors.get("all_order_cell_hairline_color"), JfColors.get("all_order_cell_bg_color"), 4,2));
        etSearch.setTextColor(JfColors.get("all_order_cell_title_fg_color"));
        etSearch.setHintTextColor(JfColors.get("all_order_cell_hairline_color"));

        ivClearSearch = findViewById(R.id.ivSearchClose);
        ivClearSearch.setColorFilter(JfColors.get("all_order_cell_title_fg_color"));

        btn_addvendor = findViewById(R.id.btn_addvendor);
        btn_addvendor.setText("Add "+SingletonClass.getinstance().settings.get("kam2_karigar_label"));
        btn_addvendor.setTextColor(JfColors.get("btn_primary_foreground_color"));
        // SRC_IN keeps the shape and alpha of the button's existing background but paints it in
        // the primary colour.
        btn_addvendor.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);

        recycle = (RecyclerView) findViewById(R.id.recycle_vendorkamlist);
        // Two columns in landscape, one in portrait
        int spanCount = ViewUtil.init().isLandScapeMode(this) ? 2 : 1;
        // With a span of 1 the grid behaves as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(mLayoutManager);
        // net supplies the Server and Folder prefixes used to build every request URL on this
        // screen.
        net = new NetworkCommunication(this);

        ConnectionDetector cd = new ConnectionDetector(KamVendorActivity.this);
        boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection only an alert is shown and nothing is fetched; the list then loads
        // only if onResume later finds the refresh flag set. runOnUiThread runs the Runnable at
        // once here, because onCreate is already on the UI thread.
        if (!cd.isConnectingToInternet()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtil.init().showAlertDialog(KamVendorActivity.this, "Internet Connection", "You dont have internet connection");
                }
            });
        } else {
            fetchKamVendorList();
        }

        btn_addvendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an expiry flag equal to "N", ignoring case, opens the add form; any other
                // value shows a notice whose only button loads the call-us numbers.
                if (SingletonClass.getinstance().userIsExpired.equalsIgnoreCase("N")) {
                    Intent intent = new Intent(KamVendorActivity.this, AddClientVendorActivity.class);
                    intent.putExtra("fromcome", "vendor");
                    // The edit path in itemClicked opens the same screen with mode "update" and an
                    // itemId.
                    intent.putExtra("mode", "new");
                    startActivity(intent);
                } else {
                    JfAlerts.with(KamVendorActivity.this)
                            .setTitle(false, "")
                            .setMessage(true, "You subscription to JewelKAM has expired. Please contact our sales representative for further assistance")
                            .setPrimaryButton(true, getString(R.string.call_us))
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onPrimaryButtonClick() {
                                    fetchCallUs();
                                }

                                @Override
                                public void onSecondaryButtonClick() {

                                }
                            }).show();

                }

            }
        });

        // Filtering runs on every keystroke inside onTextChanged; the other two callbacks are
        // required by TextWatcher but do nothing.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    // The query is trimmed and lowercased, so " Ram " becomes "ram" and matches a
                    // vendor_name of "Ramesh". The length check runs on the untrimmed text, so
                    // input made only of spaces trims to "", which every field contains, and every
                    // item matches.
                    String mystring = s.toString().trim().toLowerCase();
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.VISIBLE);
                    filteredList = new ArrayList<>();
                    // Fields are checked in order: code, mobile, email, name, company name. The
                    // else-if chain adds an item at most once even when several fields match.
                    for (KamVendorItem item : kam_vendor_List) {
                        // Match by Vendor code
                        if (item.vendor_code.toLowerCase().contains(mystring.toString().toLowerCase())) {
                            filteredList.add(item);
                        }

                        // Match by Vendor mobile no
                        else if (item.vendor_mobile_no.toLowerCase().contains(mystring.toString().toLowerCase())) {
                            filteredList.add(item);
                        }

                        // Match by Vendor email id
                        else if (item.vendor_email_id.toLowerCase().contains(mystring.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                        //match by Vendor's name
                        else if (item.vendor_name.toLowerCase().contains(mystring.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                        //match by Vendor's Company Name
                        else if (item.vendor_company_name.toLowerCase().contains(mystring.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                    // If the adapter does not exist yet and the filtered result is non-empty, the
                    // adapter is created from filteredList itself.
                    setAdapter(filteredList);
                } else {
                    // Emptying the box restores the full list.
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.GONE);
                    setAdapter(kam_vendor_List);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with empty text, which already restores
                // the full list; the visibility lines that follow set the views again from
                // kam_vendor_List.
                etSearch.setText("");
                recycle.setVisibility(kam_vendor_List.isEmpty() ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(kam_vendor_List.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Posts the company code and user id to the CallUs endpoint and turns the reply into
     * location/contact pairs for a CallUsDialog drawn in the nav bar colours. A parse failure and
     * a network error both end in the same toast.
     */
    private void fetchCallUs() {
        String url = net.Server + net.Folder + "CallUs";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        JfServer.request(this, url, params, "ProductViewActivity", "CallUs", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<Map<String, String>> callUsList = new ArrayList<>();
                    // A top-level JSON array of {location, contact_no} objects is expected. A
                    // missing key throws, and an error message is shown instead of the dialog.
                    JSONArray callUSArray = new JSONArray(response);
                    for (int i = 0; i < callUSArray.length(); i++) {
                        // Sized for the two keys each entry holds.
                        Map<String, String> numbers = new HashMap<>(2);
                        JSONObject callUSObject = callUSArray.getJSONObject(i);
                        numbers.put("location", callUSObject.getString("location"));
                        numbers.put("contact", callUSObject.getString("contact_no"));
                        callUsList.add(numbers);
                    }
                    CallUsDialog callUsDialog = new CallUsDialog(KamVendorActivity.this, callUsList, JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color"));
                } catch (JSONException e) {
                    JfToast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                JfToast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Builds the URL from the server, the folder, the KAM path folder from settings and the
     * endpoint name. The reply must be an object holding a "karigar_details" array whose elements
     * each carry all seven string keys read below; a missing key throws JSONException and sends
     * control to the catch.
     */
    private void fetchKamVendorList() {
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/" + "get_karigar_details";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(KamVendorActivity.this, url, params, "KamVendorActivity", "get_karigar_details", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Clearing first keeps a refetch from onResume from appending duplicates to
                    // the previous records.
                    kam_vendor_List.clear();
                    JSONObject obj = new JSONObject(response);
                    JSONArray karigar_details = obj.getJSONArray("karigar_details");
                    for (int i = 0; i < karigar_details.length(); i++) {
                        JSONObject object = karigar_details.getJSONObject(i);
                        KamVendorItem item = new KamVendorItem();
                        item.id = object.getString("id");
                        item.vendor_code = object.getString("vendor_code");
                        item.vendor_company_name = object.getString("vendor_company_name");
                        item.vendor_name = object.getString("vendor_name");
                        item.country_code = object.getString("country_code");
                        item.vendor_mobile_no = object.getString("vendor_mobile_no");
                        item.vendor_email_id = object.getString("vendor_email_id");
                        kam_vendor_List.add(item);
                    }
                    // The full list is passed, so setAdapter picks between rows and the no-data
                    // view from its size.
                    setAdapter(kam_vendor_List);
                } catch (JSONException e) {
                    // Any parse failure hides the recycler and shows the no-data view.
                    recycle.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                // A network error is handled like a parse failure: the screen shows no data.
                recycle.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * An empty list only toggles visibility and leaves the adapter untouched. A non-empty list
     * either creates the adapter once, with the row callbacks below, or hands the new list to
     * updateList.
     */
    private void setAdapter(ArrayList<KamVendorItem> list) {
        if (list.size() == 0) {
            recycle.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            recycle.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new KamVendorAdapter(list, new VendorItemClickListener() {
                    @Override
                    public void openCall(KamVendorItem item) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // The country code and number are joined with no separator: "44" and
                        // "12345" give "tel:4412345". ACTION_DIAL opens the dialer with the number
                        // filled in but does not place the call.
                        callIntent.setData(Uri.parse("tel:" + item.country_code + item.vendor_mobile_no));
                        startActivity(callIntent);
                    }

                    @Override
                    public void openEmail(KamVendorItem item) {
                        // EXTRA_EMAIL expects a String array of recipients.
                        String[] TO = {item.vendor_email_id};
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                        try {
                            // The chooser lets the user pick a mail app, and an
                            // ActivityNotFoundException is turned into a short toast.
                            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(KamVendorActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void openWhatsapp(KamVendorItem item) {
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            // Uses the same joined country code and number as openCall. Any
                            // exception while starting the view intent shows the install message.
                            String url = "http://api.whatsapp.com/send?phone=" + item.country_code + item.vendor_mobile_no;
                            sendIntent.setData(Uri.parse(url));
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            JfToast.makeText(KamVendorActivity.this, "Your device dosen't have the WhatsApp installed.Please Download WhatsApp to continue", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void deleteItem(KamVendorItem item) {
                        // Deletion always goes through the confirmation dialog in
                        // deleteVendorData.
                        deleteVendorData(item);
                    }

                    @Override
                    public void itemClicked(KamVendorItem item) {
                        Intent intent = new Intent(KamVendorActivity.this, AddClientVendorActivity.class);
                        intent.putExtra("fromcome", "vendor");
                        intent.putExtra("mode", "update");
                        // Only the id is passed, so the edit screen gets the rest of the record by
                        // its own means.
                        intent.putExtra("itemId", item.getId());
                        startActivity(intent);

                    }
                });
                recycle.setAdapter(adapter);
            } else {
                adapter.updateList(list);
            }


        }
    }


    /**
     * Asks for confirmation using the settings label. Only the "Yes" button posts user_id,
     * company_code and vendor_id to the delete endpoint, and "No" does nothing.
     */
    private void deleteVendorData(KamVendorItem vendorItem) {
        JfAlerts.with(this)
                .setTitle(false, "")
                .setMessage(true, "Are you sure you want to delete this "+SingletonClass.getinstance().settings.get("kam2_karigar_label")+"?")
                .setPrimaryButton(true, "Yes")
                .setSecondaryButton(true, "No")
                .setShowCancelBtn(false)
                .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                .setAlertType(JfAlerts.NOTICE)
                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                    @Override
                    public void onPrimaryButtonClick() {
                        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/" + "delete_vendor_data";
                        HashMap<String, String> params = new HashMap<>();
                        params.put("user_id", SingletonClass.getinstance().userId);
                        params.put("company_code", Constants.getCompanyCode());
                        params.put("vendor_id", vendorItem.id);
                        JfServer.request(KamVendorActivity.this, url, params, "KamClientActivity", "delete_vendor_data", new JfServer.onJfSResponse() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject finalJsonObj = new JSONObject(response);
                                    String ack = finalJsonObj.getString("ack");
                                    // An ack of "1", ignoring case, means the server deleted the
                                    // record; the server's "msg" is then shown and the item is
                                    // removed locally without a refetch.
                                    if (ack.equalsIgnoreCase("1")) {
                                        String msg = finalJsonObj.getString("msg");
                                        JfToast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                                        // Removing from both lists keeps a later search or a
                                        // cleared search from bringing the deleted row back.
                                        kam_vendor_List.remove(vendorItem);
                                        filteredList.remove(vendorItem);
                                        adapter.removeItem(vendorItem);
                                        // Visibility follows the adapter's count and not either
                                        // list, because the adapter may be showing the filtered
                                        // subset.
                                        if(adapter.getItemCount()==0){
                                            recycle.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        }else{
                                            recycle.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }

                                    } else if (finalJsonObj.has("error")) {
                                        String error = finalJsonObj.getString("error");
                                        JfToast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG);
                                    } else {
                                        JfToast.makeText(getApplicationContext(),
                                                getString(R.string.servererror_tryaftersome), 1);

                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON, or a success reply with no
                                    // "msg", lands here.
                                    JfToast.makeText(getApplicationContext(),
                                            getString(R.string.some_error_tryafter_sometime), 1);
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError e) {
                                JfToast.makeText(getApplicationContext(),
                                        getString(R.string.some_error_tryafter_sometime), 1);

                            }

                            @Override
                            public void onRequestStart() {

                            }
                        });
                    }

                    @Override
                    public void onSecondaryButtonClick() {

                    }
                }).show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the refetch so that one set causes one reload. The search text
        // is cleared first, so the reloaded list appears unfiltered; the cleared text also
        // triggers the watcher, which briefly shows the old full list until the new reply arrives.
        if (SingletonClass.getinstance().kamVendorAddedOrUpdated) {
            SingletonClass.getinstance().kamVendorAddedOrUpdated = false;
            etSearch.setText("");
            fetchKamVendorList();
        }
    }
}
