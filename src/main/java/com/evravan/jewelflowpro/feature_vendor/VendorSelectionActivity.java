/*
 * Shows the company's vendors as a multi-choice list and pre-ticks those already in
 * SingletonClass.selected_vendors_list. On Done it writes the ticked ids back there before
 * finishing with RESULT_OK. vendorIds and vendorNames are appended in one loop, so index i in
 * either list, and position i in the ListView, refer to the same vendor. Both the tick restore and
 * the Done handler depend on that. Clear only unticks the rows on screen; nothing is stored until
 * Done.
 */
package com.evravan.jewelflowpro.feature_vendor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ticks the vendors whose products the catalogue shows. Done keeps the ticked vendor ids in
 * SingletonClass.selected_vendors_list (sent as "vendor" with product listings) and returns
 * RESULT_OK to the caller (MainActivity, request 3662), which reloads; none ticked shows every vendor.
 */
public class VendorSelectionActivity extends AppCompatActivity {

    private ListView lv_vendors;
    private TextView tv_no_data;
    private NetworkCommunication net;
    /**
     * Filled in step with vendorNames, so index i of each names the same vendor.
     */
    private ArrayList<String> vendorIds = new ArrayList<>();
    private ArrayList<String> vendorNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_selection);
        new JfToolbar().setUp(this, null, getString(R.string.select_vendors));
        net = new NetworkCommunication(this);

        findViewById(R.id.main_layout).setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        lv_vendors = findViewById(R.id.lv_vendors);
        // Multiple-choice mode is what makes isItemChecked and setItemChecked track a tick for
        // each position.
        lv_vendors.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tv_no_data = findViewById(R.id.tv_no_data);

        Button btn_clear = findViewById(R.id.btn_clear);
        btn_clear.setBackgroundColor(JfColors.get("btn_secondary_color"));
        btn_clear.setTextColor(JfColors.get("btn_secondary_foreground_color"));
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv_vendors.clearChoices();
                // clearChoices only resets the checked state. invalidateViews redraws the rows so
                // the ticks also disappear on screen.
                lv_vendors.invalidateViews();
            }
        });
        Button btn_done = findViewById(R.id.btn_done);
        btn_done.setBackgroundColor(JfColors.get("btn_primary_color"));
        btn_done.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                for (int i = 0; i < vendorIds.size(); i++) {
                    if (lv_vendors.isItemChecked(i)) selected.add(vendorIds.get(i));
                }
                // If no vendors were loaded (an empty response or a failed fetch), the stored
                // selection is left as it was. If vendors were loaded and none is ticked, an empty
                // list is stored.
                if (!vendorIds.isEmpty()) SingletonClass.getinstance().selected_vendors_list = selected;
                // RESULT_OK is returned even when the selection did not change.
                setResult(RESULT_OK);
                finish();
            }
        });
        fetchVendors();
    }

    private void fetchVendors() {
        String url = net.Server + net.Folder + "Vendor/get_vendor_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, "VendorSelectionActivity", "get_vendor_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                vendorIds.clear();
                vendorNames.clear();
                try {
                    JSONArray items = new JSONArray(response);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject obj = items.getJSONObject(i);
                        vendorIds.add(obj.getString("id"));
                        vendorNames.add(obj.getString("vendor_name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                lv_vendors.setAdapter(new ArrayAdapter<>(VendorSelectionActivity.this, android.R.layout.simple_list_item_multiple_choice, vendorNames));
                for (int i = 0; i < vendorIds.size(); i++) {
                    // Restores the ticks from the stored selection. This has to run after
                    // setAdapter, because ListView resets its checked states when a new adapter is
                    // set.
                    lv_vendors.setItemChecked(i, SingletonClass.getinstance().selected_vendors_list.contains(vendorIds.get(i)));
                }
                tv_no_data.setVisibility(vendorIds.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the list stays empty, and Done then leaves the stored
                // selection untouched, as handled above.
                tv_no_data.setVisibility(View.VISIBLE);
            }
        });
    }
}
