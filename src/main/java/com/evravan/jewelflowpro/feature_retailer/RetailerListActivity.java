/*
 * Fetches the retailers linked to the logged-in distributor from the server into retailerList,
 * then showList filters them by the search box and shows the matches. Every keystroke filters the
 * fetched list again without another request. The adapter is created on the first showList call
 * and only updated after that. onResume fetches again when the shared retailer_added flag is set,
 * and clears the flag first. The row callbacks hand a retailer's number or email to the dialer, a
 * mail app or a WhatsApp link.
 */
package com.evravan.jewelflowpro.feature_retailer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnDistributorsListItemClickListener;
import com.evravan.jewelflowpro.common.models.DistributorItem;
import com.evravan.jewelflowpro.feature_client.AddClient;
import com.evravan.jewelflowpro.feature_distributors.adapter.DistributorsListAdapter;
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

/**
 * The logged-in distributor's retailers, searchable, each with call, email and WhatsApp. "Add
 * Retailer" opens AddClient in its retailer mode; the list is fetched again when it added one.
 */
public class RetailerListActivity extends AppCompatActivity {

    private LinearLayout llNoData;
    private RecyclerView rvRetailerList;
    private EditText etSearch;
    private NetworkCommunication net;
    /**
     * Every retailer from the last response; showList only reads it, and each fetch clears and
     * refills it.
     */
    private ArrayList<DistributorItem> retailerList = new ArrayList<>();
    /**
     * Created on the first showList call; later calls pass it the filtered list through
     * updateList.
     */
    private DistributorsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_list);
        new JfToolbar().setUp(this, null, getString(R.string.retailers));
        // Provides the Server and Folder parts of the request address.
        net = new NetworkCommunication(this);

        findViewById(R.id.main_layout).setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        llNoData = findViewById(R.id.llNoData);
        rvRetailerList = findViewById(R.id.rvRetailerList);
        rvRetailerList.setLayoutManager(new LinearLayoutManager(this));
        etSearch = findViewById(R.id.etSearch);
        etSearch.setTextColor(JfColors.get("all_order_cell_title_fg_color"));
        // Each change in the text filters the fetched list again locally; no request is sent.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Button btn_add_retailer = findViewById(R.id.btn_add_retailer);
        btn_add_retailer.setBackgroundColor(JfColors.get("btn_primary_color"));
        btn_add_retailer.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_add_retailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts AddClient with no extras; a refresh happens only if it sets
                // retailer_added.
                startActivity(new Intent(RetailerListActivity.this, AddClient.class));
            }
        });
        // The first load. onResume does not fetch again unless the flag is set.
        fetchRetailerList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AddClient sets retailer_added after a retailer was added or associated.
        if (SingletonClass.getinstance().retailer_added) {
            // The flag is cleared before fetching, so each add triggers exactly one refresh.
            SingletonClass.getinstance().retailer_added = false;
            fetchRetailerList();
        }
    }

    /** The retailers linked to the logged-in distributor (its client_id). */
    private void fetchRetailerList() {
        // The request address is the server, then the folder, then this endpoint path.
        String url = net.Server + net.Folder + "Finalize/get_retailer_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        // The distributor is identified by the client_id stored with the login data.
        params.put("distributor_id", PrefManager.getLoginData(this, "client_id"));
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, "RetailerListActivity", "get_retailer_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Cleared before parsing, so a refresh replaces the list rather than appending to
                // it.
                retailerList.clear();
                try {
                    // A non-array response, or an item missing one of these keys, throws
                    // JSONException. The items parsed before the failure stay in the list, and
                    // showList still runs.
                    JSONArray items = new JSONArray(response);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject obj = items.getJSONObject(i);
                        DistributorItem item = new DistributorItem();
                        item.setCompany_name(obj.getString("company_name"));
                        item.setContact_person_name(obj.getString("contact_person_name"));
                        item.setAddress(obj.getString("address"));
                        item.setMobile_country_code(obj.getString("mobile_country_code"));
                        item.setMobile_no(obj.getString("mobile_no"));
                        item.setOfficial_email_id(obj.getString("official_email_id"));
                        retailerList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showList();
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the list is emptied, so the empty-state view is shown instead
                // of stale data.
                retailerList.clear();
                showList();
            }
        });
    }

    /** The retailers whose company name, mobile, email or address contains the search text. */
    private void showList() {
        // Case-insensitive substring match; an empty search matches every retailer, because every
        // string contains "".
        String search = etSearch.getText().toString().trim().toLowerCase();
        ArrayList<DistributorItem> shown = new ArrayList<>();
        for (DistributorItem item : retailerList) {
            // Contact person name and country code are not searched.
            if (item.getCompany_name().toLowerCase().contains(search) || item.getMobile_no().toLowerCase().contains(search)
                    || item.getOfficial_email_id().toLowerCase().contains(search) || item.getAddress().toLowerCase().contains(search)) {
                shown.add(item);
            }
        }
        // The empty-state view and the list swap visibility, so exactly one of them is visible.
        llNoData.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        rvRetailerList.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        if (adapter == null) {
            adapter = new DistributorsListAdapter(shown, new OnDistributorsListItemClickListener() {
                @Override
                public void openCall(DistributorItem item) {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed; the
                    // country code and number are joined with no separator.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile_country_code() + item.getMobile_no())));
                }

                @Override
                public void openEmail(DistributorItem item) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + item.getOfficial_email_id()));
                    // Catches the case where no installed app handles mailto links.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        JfToast.makeText(RetailerListActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void openWhatsapp(DistributorItem item) {
                    try {
                        // The WhatsApp link uses the same joined country code and number as the
                        // dialer; a failure to open it shows a long toast.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.whatsapp.com/send?phone=" + item.getMobile_country_code() + item.getMobile_no())));
                    } catch (Exception e) {
                        JfToast.makeText(RetailerListActivity.this, "Your device doesn't have the WhatsApp installed.Please Download WhatsApp to continue", Toast.LENGTH_LONG);
                    }
                }
            });
            rvRetailerList.setAdapter(adapter);
        } else {
            adapter.updateList(shown);
        }
    }
}
