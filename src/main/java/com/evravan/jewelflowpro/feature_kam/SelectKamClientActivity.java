/*
 * Lets the user pick KAM clients, karigar vendors or categories, chosen by the "mode" intent
 * extra. onCreate reads the mode, starts the matching server request and wires up the search box
 * and the submit button. Each request callback parses its JSON into a display list and a master
 * list, then setAdapter shows the display list or the no-data panel. Typing filters the master
 * list for the mode into a new display list with a new adapter, while clearing the box requests
 * the full list from the server again. Submit returns RESULT_OK with a fixed tag naming the mode.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ClientCompanyHelper;
import com.evravan.jewelflowpro.common.models.KamVendorItem;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.feature_kam.adapter.SelectionKamClientAdapter;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectKamClientActivity extends AppCompatActivity {

    /**
     * Created in onCreate; its Server and Folder fields begin every request URL built below.
     */
    private NetworkCommunication net;
    /**
     * Client rows currently shown; on each search keystroke it is replaced by a new filtered list.
     */
    private ArrayList<ClientCompanyHelper> list = new ArrayList<>();
    private ArrayList<KamVendorItem> vendor_list = new ArrayList<>();
    private RecyclerView recycle;
    private SelectionKamClientAdapter adapter;
    /**
     * Expected to be "clients", "vendor" or "category", compared ignoring case. Any other value
     * starts no request, gets the category hint, and makes setAdapter and the search and submit
     * handlers do nothing for the mode.
     */
    private String mode;
    /**
     * Master copy of every fetched client that search filters from. Only a client fetch refills
     * it; the vendor and category masters below work the same way for their modes.
     */
    private ArrayList<ClientCompanyHelper> mFilteredList = new ArrayList<>();
    private ArrayList<KamVendorItem> vendor_mFilteredList = new ArrayList<>();
    private EditText etSearch;
    private ArrayList<kamCategory> catList = new ArrayList<>();
    private ArrayList<kamCategory> cat_mFilteredList = new ArrayList<>();
    private LinearLayout ll_btn,llNoData;
    private ImageView ivSearchClose;
    private Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_kam_client);
        initToolbarAndOrientation();
        net = new NetworkCommunication(SelectKamClientActivity.this);

        if (getIntent() != null) {
            mode = getIntent().getStringExtra("mode");
            // Each mode starts one request. Its rows reach the screen later, when the response
            // callback calls setAdapter.
            if (mode.equalsIgnoreCase("clients"))
                fetch_clientcompnay();
            else if (mode.equalsIgnoreCase("vendor"))
                fetchkamvendorList();
            else if (mode.equalsIgnoreCase("category"))
                getKamCategory();
        }
        recycle = (RecyclerView) findViewById(R.id.recycle_kamclient);
        llNoData=findViewById(R.id.llNoData);
        // JfColors looks up colors by key, so the list, bottom bar and search box follow the
        // configured theme.
        recycle.setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        btn_submit = (Button) findViewById(R.id.btn_submit);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivSearchClose = findViewById(R.id.ivSearchClose);

        // The vendor hint uses the kam2_karigar_label setting; a label of "Karigar", for example,
        // gives "Search Karigar".
        if (mode.equalsIgnoreCase("clients"))
            etSearch.setHint("Search Client");
        else if (mode.equalsIgnoreCase("vendor"))
            etSearch.setHint("Search " + (String) SingletonClass.getinstance().settings.get("kam2_karigar_label"));
        else
            etSearch.setHint("Search Category");

        etSearch.setTextColor(JfColors.get("nav_bar_foreground_color"));
        etSearch.setHintTextColor(SelectKamClientActivity.this.getResources().getColor(R.color.grey_20));
        etSearch.requestFocus();

        ivSearchClose.setColorFilter(JfColors.get("nav_bar_foreground_color"));
        ivSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with length 0, which hides this icon and
                // requests the full list again.
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (recycle != null) {
                    // An empty box does not restore from the master list; it sends a new server
                    // request for the mode.
                    if (charSequence.length() == 0) {
                        ivSearchClose.setVisibility(View.INVISIBLE);
                        if (mode.equalsIgnoreCase("clients"))
                            fetch_clientcompnay();
                        else if (mode.equalsIgnoreCase("vendor"))
                            fetchkamvendorList();
                        else if (mode.equalsIgnoreCase("category"))
                            getKamCategory();
                        // Redraws whichever adapter is attached now; the fetched rows arrive later
                        // through setAdapter.
                        if (recycle.getAdapter() != null)
                            recycle.getAdapter().notifyDataSetChanged();
                    } else {
                        ivSearchClose.setVisibility(View.VISIBLE);
                        // The display lists are cleared, but the masters are separate ArrayList
                        // objects, so the loops below still see every fetched item.
                        list.clear();
                        vendor_list.clear();
                        catList.clear();
                        if (mode.equalsIgnoreCase("clients")) {
                            ArrayList<ClientCompanyHelper> filteredList = new ArrayList<>();
                            for (ClientCompanyHelper val : mFilteredList) {
                                // Case-insensitive substring match in the default locale; typing
                                // "gol", for example, keeps both "Gold Works" and "Rosegold".
                                if (val.getCompany_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    filteredList.add(val);
                                }
                            }
                            list = filteredList;
                            // A new adapter is built on every keystroke. The no-data panel is not
                            // toggled here, so an empty result shows an empty list with the panel
                            // left as it was.
                            adapter = new SelectionKamClientAdapter(SelectKamClientActivity.this, list, "Client", "kam");
                            recycle.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else if (mode.equalsIgnoreCase("vendor")) {
                            ArrayList<KamVendorItem> filteredList = new ArrayList<>();
                            for (KamVendorItem val : vendor_mFilteredList) {
                                // Vendors are matched on vendor_company_name only, not on vendor
                                // name or code.
                                if (val.getVendor_company_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    filteredList.add(val);
                                }
                            }
                            vendor_list = filteredList;
                            adapter = new SelectionKamClientAdapter(SelectKamClientActivity.this, vendor_list, "vendor");
                            recycle.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else if (mode.equalsIgnoreCase("category"))
                        {
                            ArrayList<kamCategory> filteredList = new ArrayList<>();
                            for (kamCategory val : cat_mFilteredList) {
                                // Categories are compared in upper case under Locale.ROOT, so the
                                // match does not depend on the device language.
                                if (val.getName().toUpperCase(Locale.ROOT).contains(charSequence.toString().toUpperCase(Locale.ROOT))) {
                                    filteredList.add(val);
                                }
                            }
                            catList = filteredList;
                            adapter = new SelectionKamClientAdapter(SelectKamClientActivity.this, catList);
                            recycle.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "selectids" extra holds only a fixed tag per mode, e.g. "vendors_IDS" in
                // vendor mode; no ids are added to this intent here.
                Intent returnIntent = new Intent();
                if (mode.equalsIgnoreCase("clients"))
                    returnIntent.putExtra("selectids", "clients_IDS");
                else if (mode.equalsIgnoreCase("vendor"))
                    returnIntent.putExtra("selectids", "vendors_IDS");
                else if (mode.equalsIgnoreCase("category"))
                    returnIntent.putExtra("selectids", "category_IDS");
                // RESULT_OK is returned even when nothing was picked.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    /**
     * Must run after setContentView, since it looks up the toolbar. It sets the secure flag when
     * screenshots are blocked, the orientation, the status and navigation bar colors, and a themed
     * back arrow that finishes the screen.
     */
    private void initToolbarAndOrientation() {

        if (Common.init().isScreenShortBlocked()) {
            // FLAG_SECURE stops screenshots and screen recording of this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        ViewUtil.init().setActivityOrientation(SelectKamClientActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The light status bar icon flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Constants.status_bar_style.equalsIgnoreCase("light")) {
                toolbar.setSystemUiVisibility(toolbar.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // On API 23 and later the status bar takes the theme color; older versions get black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // marshmallow
            window.setStatusBarColor(JfColors.get("android_status_bar_color"));
        } else {
            window.setStatusBarColor(Color.BLACK);
        }
        window.setNavigationBarColor(Color.BLACK);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        Drawable drawable = ContextCompat.getDrawable(SelectKamClientActivity.this, R.drawable.ic_back);
        // SRC_ATOP paints the foreground color only over the icon's own pixels, so the arrow keeps
        // its shape.
        drawable.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Posts user_id and company_code to get_behalf_client_details under the KAM folder from
     * settings. It fills list and mFilteredList from the "behalf_client_details" array.
     */
    public void fetch_clientcompnay() {
        String url = net.Server + net.Folder + (String) SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/get_behalf_client_details";
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", SingletonClass.getinstance().userId);
        param.put("company_code", Constants.getCompanyCode());

        JfServer.request(this, url, param, false, "SelectKamClientActivity", "get_behalf_client_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("behalf_client_details");

                    // When the array is empty, list and mFilteredList keep their earlier contents,
                    // and setAdapter shows those or the no-data panel.
                    if (jsonArray.length() > 0) {
                        list.clear();
                        mFilteredList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // On the first row only, a "Select" entry with an empty id is appended
                            // to the shared SingletonClass.ClientCompany list, not to list, unless
                            // that list already holds one.
                            if (i == 0 && !hasSelectEntry()) {
                                ClientCompanyHelper helper = new ClientCompanyHelper();
                                helper.setId("");
                                helper.setCompany_name("Select");
                                SingletonClass.getinstance().ClientCompany.add(helper);
                            }
                            // The same helper object goes into both lists, so the display and
                            // master lists share their items.
                            ClientCompanyHelper helper = new ClientCompanyHelper();
                            helper.setId(obj.getString("id"));
                            helper.setCompany_name(obj.getString("company_name"));
                            list.add(helper);
                            mFilteredList.add(helper);
                        }


                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error, whatever rows were added before the failure are still
                    // shown.
                    setAdapter();
                    JfToast.makeText(SelectKamClientActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error only a message appears; the lists and the panels stay as they
                // were.
                JfToast.makeText(SelectKamClientActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
            }
        });


    }

    /**
     * True when the shared ClientCompany list already holds an item named exactly "Select"
     * (case-sensitive), so repeated fetches add only one such entry.
     */
    private boolean hasSelectEntry() {
        for (ClientCompanyHelper c : SingletonClass.getinstance().ClientCompany) {
            if ("Select".equals(c.getCompany_name()))
                return true;
        }
        return false;
    }

    /**
     * Sets a new LinearLayoutManager and builds a new adapter each call. When the mode's list has
     * rows the recycler is shown and llNoData hidden; otherwise the reverse. For example, an empty
     * karigar_details array leaves vendor_list at size 0, so the recycler is GONE and llNoData
     * VISIBLE.
     */
    private void setAdapter() {
        recycle.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        if (mode.equalsIgnoreCase("clients")) {
            if (list.size() > 0) {
                adapter = new SelectionKamClientAdapter(SelectKamClientActivity.this, list, "Client", "kam");
                recycle.setAdapter(adapter);
                recycle.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                recycle.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        } else if (mode.equalsIgnoreCase("vendor")) {
            if (vendor_list.size() > 0) {
                adapter = new SelectionKamClientAdapter(SelectKamClientActivity.this, vendor_list, "vendor");
                recycle.setAdapter(adapter);
                recycle.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                recycle.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        } else if (mode.equalsIgnoreCase("category")) {
            if (catList.size() > 0) {
                adapter = new SelectionKamClientAdapter(SelectKamClientActivity.this, catList);
                recycle.setAdapter(adapter);
                recycle.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                recycle.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }

        // When the list is empty no adapter is built, so this notifies the adapter from an earlier
        // call, if there is one.
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    /**
     * Posts the same user_id and company_code to get_karigar_details and fills vendor_list and
     * vendor_mFilteredList from the "karigar_details" array.
     */
    private void fetchkamvendorList() {
        String url = net.Server + net.Folder + (String) SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/get_karigar_details";
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", SingletonClass.getinstance().userId);
        param.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, param, "SelectKamClientActivity", "get_karigar_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Both lists are cleared before parsing. A JSONException partway through
                    // empties both lists again and shows the no-data panel with a message.
                    vendor_list.clear();
                    vendor_mFilteredList.clear();
                    JSONObject obj = new JSONObject(response);
                    JSONArray array = obj.getJSONArray("karigar_details");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objects = array.getJSONObject(i);
                        KamVendorItem vendorData = new KamVendorItem();
                        // All seven fields are read with getString, which throws JSONException if
                        // a key is absent; that sends control to the catch below.
                        vendorData.id = objects.getString("id");
                        vendorData.vendor_code = objects.getString("vendor_code");
                        vendorData.vendor_company_name = objects.getString("vendor_company_name");
                        vendorData.vendor_name = objects.getString("vendor_name");
                        vendorData.country_code = objects.getString("country_code");
                        vendorData.vendor_mobile_no = objects.getString("vendor_mobile_no");
                        vendorData.vendor_email_id = objects.getString("vendor_email_id");
                        vendor_list.add(vendorData);
                        vendor_mFilteredList.add(vendorData);
                    }
                    setAdapter();

                } catch (JSONException e) {
                    e.printStackTrace();
                    vendor_list.clear();
                    vendor_mFilteredList.clear();
                    setAdapter();
                    JfToast.makeText(SelectKamClientActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(VolleyError error) {
                // As with clients, a network error shows a message and leaves the lists unchanged.
                JfToast.makeText(SelectKamClientActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Posts user_id and company_code to get_cat_details and fills catList and cat_mFilteredList
     * from the "category" array.
     */
    private void getKamCategory() {
        String url = net.Server + net.Folder + (String) SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/get_cat_details";
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", SingletonClass.getinstance().userId);
        param.put("company_code", Constants.getCompanyCode());

        JfServer.request(this, url, param, "SelectKamClientActivity", "Kam/get_cat_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // Only catList is cleared when the request starts; cat_mFilteredList keeps the
                // previous set, so a search typed while loading still filters the old categories.
                catList.clear();

            }

            @Override
            public void onSuccess(String response) {
                try {
                    catList.clear();
                    cat_mFilteredList.clear();
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("category");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objects = array.getJSONObject(i);
                        kamCategory data = new kamCategory();
                        data.setId(objects.getString("id"));
                        data.setName(objects.getString("name"));
                        data.setShort_code(objects.getString("short_code"));
                        // The day counts and unit are stored as the strings received, with no
                        // numeric parsing.
                        data.setAdditional_days(objects.getString("additional_days"));
                        data.setMinimum_days(objects.getString("minimum_days"));
                        data.setUnit_of_measurement(objects.getString("unit_of_measurement"));
                        catList.add(data);
                        cat_mFilteredList.add(data);
                    }
                    setAdapter();
                } catch (Exception e) {
                    // Any exception, not only JSON errors, is logged and ends parsing. The lists
                    // are emptied and the no-data panel is shown with a message.
                    e.printStackTrace();
                    catList.clear();
                    cat_mFilteredList.clear();
                    setAdapter();
                    JfToast.makeText(SelectKamClientActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
                }
            }

            // Category request failures show a message.
            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(SelectKamClientActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
            }
        });

    }


}
