/*
 * Lists distributors fetched from the server, with a search box that filters them and per-item
 * actions to dial, email or open a WhatsApp chat. onCreate applies theme colours, chooses one grid
 * column in portrait and two in landscape, and fetches only when a connection is detected. Both
 * the fetch result and every search change go through setAdapter. setAdapter switches between the
 * list and the no-data view, creates the adapter on the first non-empty list and updates it
 * afterwards. distributorsList is the master copy filled by the fetch; filteredList holds the
 * current search matches and is rebuilt on each keystroke.
 */
package com.evravan.jewelflowpro.feature_distributors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.evravan.jewelflowpro.common.interfaces.OnDistributorsListItemClickListener;
import com.evravan.jewelflowpro.common.models.DistributorItem;
import com.evravan.jewelflowpro.feature_distributors.adapter.DistributorsListAdapter;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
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

public class DistributorsListActivity extends AppCompatActivity {

    private LinearLayout llNoData;
    private LinearLayout main_layout;
    private RecyclerView rvDistributorList;
    private RelativeLayout llSearch;
    private ImageView ivClearSearch;
    private EditText etSearch;
    private TextView error_title;
    private NetworkCommunication net;

    /**
     * Master copy filled only by fetchDistributorList; searching reads it but never changes it.
     */
    private ArrayList<DistributorItem> distributorsList = new ArrayList<DistributorItem>();
    private ArrayList<DistributorItem> filteredList = new ArrayList<DistributorItem>();
    /**
     * Stays null until setAdapter first gets a non-empty list; after that it is reused through
     * updateList.
     */
    private DistributorsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributors_list);

        JfToolbar jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, "Distributors");

        main_layout = findViewById(R.id.main_layout);
        main_layout.setBackgroundColor(JfColors.get("mycatalogue_bg_color"));

        llNoData = findViewById(R.id.llNoData);
        error_title = findViewById(R.id.tvError);
        error_title.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));

        llSearch = findViewById(R.id.llSearch);
        llSearch.setBackgroundColor(JfColors.get("all_order_cell_bg_color"));

        etSearch = findViewById(R.id.etSearch);
        etSearch.setBackground(DrawableUtil.init().makeFullBorder(this, JfColors.get("all_order_cell_hairline_color"), JfColors.get("all_order_cell_bg_color"), 4, 2));
        etSearch.setTextColor(JfColors.get("all_order_cell_title_fg_color"));
        etSearch.setHintTextColor(JfColors.get("all_order_cell_hairline_color"));

        ivClearSearch = findViewById(R.id.ivSearchClose);
        ivClearSearch.setColorFilter(JfColors.get("all_order_cell_title_fg_color"));

        rvDistributorList = findViewById(R.id.rvDistributorList);
        // Column count: 1 in portrait, 2 when ViewUtil reports landscape.
        int landscape = 1;
        if (ViewUtil.init().isLandScapeMode(this)) landscape = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, landscape);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDistributorList.setLayoutManager(gridLayoutManager);

        net = new NetworkCommunication(this);

        ConnectionDetector cd = new ConnectionDetector(DistributorsListActivity.this);
        cd.isConnectingToInternet();
        // With no connection an alert is shown and fetchDistributorList is not called from here,
        // so the list stays empty and the no-data view keeps its layout visibility.
        if (!cd.isConnectingToInternet()) {
            // onCreate already runs on the main thread, so runOnUiThread runs this at once rather
            // than posting it.
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertUtil.init().showAlertDialog(DistributorsListActivity.this, "Internet Connection", "You don't have internet connection");
                }
            });
        } else {
            fetchDistributorList();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even only spaces, takes this branch. Trimming then turns
                // spaces into an empty query, and contains("") is true for every item, so the full
                // list is shown.
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    // The query is trimmed and lowercased once, so " Gold " matches a company
                    // named "GOLD HOUSE".
                    CharSequence search = s.toString().trim().toLowerCase();
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.VISIBLE);
                    filteredList = new ArrayList<DistributorItem>();
                    // The else-if chain checks company name, mobile, email and address in that
                    // order and adds an item at most once, on its first matching field.
                    for (DistributorItem item : distributorsList) {
                        if (item.getCompany_name().toLowerCase().contains(search.toString().toLowerCase())) {
                            filteredList.add(item);
                        } else if (item.getMobile_no().toLowerCase().contains(search.toString().toLowerCase())) {
                            filteredList.add(item);
                        } else if (item.getOfficial_email_id().toLowerCase().contains(search.toString().toLowerCase())) {
                            filteredList.add(item);
                        } else if (item.getAddress().toLowerCase().contains(search.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                    }

                    // An empty result makes setAdapter show the no-data view instead of the list.
                    setAdapter(filteredList);
                } else {
                    // Clearing the text restores the full fetched list and hides the clear icon.
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.GONE);
                    setAdapter(distributorsList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which restores the full list through
                // setAdapter. The two visibility lines then run after that and force the list to
                // be shown.
                etSearch.setText("");
                rvDistributorList.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
        });
    }

    private void fetchDistributorList() {
        // The endpoint URL is built from NetworkCommunication's Server and Folder, and the request
        // is keyed to the logged-in user and the app's company code.
        String URL = net.Server + net.Folder + "CompanyDetails/get_distributor_list";
        HashMap<String, String> fetch_item_params = new HashMap<String, String>();
        fetch_item_params.put("user_id", SingletonClass.getinstance().userId);
        fetch_item_params.put("company_code", Constants.getCompanyCode());

        JfServer.request(DistributorsListActivity.this, URL, fetch_item_params, "DistributorListActivity", "get_distributor_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Clearing first means a repeated fetch replaces the list instead of appending
                    // duplicates.
                    distributorsList.clear();
                    // The response must be a JSON array of objects, each with all six string keys.
                    // A missing key or bad JSON throws JSONException, and the no-data view is
                    // shown. Items parsed before the failure stay in distributorsList but are not
                    // displayed.
                    JSONArray respItems = new JSONArray(response);
                    for (int i = 0; i < respItems.length(); i++) {
                        JSONObject obj = respItems.getJSONObject(i);
                        DistributorItem modelItem = new DistributorItem();
                        modelItem.setAddress(obj.getString("address"));
                        modelItem.setCompany_name(obj.getString("company_name"));
                        modelItem.setContact_person_name(obj.getString("contact_person_name"));
                        modelItem.setMobile_country_code(obj.getString("mobile_country_code"));
                        modelItem.setMobile_no(obj.getString("mobile_no"));
                        modelItem.setOfficial_email_id(obj.getString("official_email_id"));
                        distributorsList.add(modelItem);
                    }
                    setAdapter(distributorsList);
                } catch (JSONException e) {
                    rvDistributorList.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Any Volley error shows the no-data view, with no retry.
                rvDistributorList.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * An empty list hides the RecyclerView and leaves any existing adapter as it is. A non-empty
     * list shows it, creating the adapter with its action callbacks on the first call and
     * otherwise handing the list to updateList.
     */
    private void setAdapter(ArrayList<DistributorItem> list) {
        if (list.size() == 0) {
            rvDistributorList.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            rvDistributorList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new DistributorsListAdapter(list, new OnDistributorsListItemClickListener() {
                    @Override
                    public void openCall(DistributorItem item) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Country code and number are joined with no separator, so code 44 and
                        // number 12345 give "tel:4412345". ACTION_DIAL opens the dialer without
                        // placing the call.
                        intent.setData(Uri.parse("tel:" + item.getMobile_country_code() + item.getMobile_no()));
                        startActivity(intent);
                    }

                    @Override
                    public void openEmail(DistributorItem item) {
                        String[] TO = {item.getOfficial_email_id()};
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setData(Uri.parse("mailto:"));
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_EMAIL, TO);
                        try {
                            // The chooser lets the user pick a mail app; if none can handle it,
                            // ActivityNotFoundException is caught and a short toast explains why.
                            startActivity(Intent.createChooser(intent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(DistributorsListActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void openWhatsapp(DistributorItem item) {
                        try {
                            Intent atsAppIntent = new Intent(Intent.ACTION_VIEW);
                            String smsNumber = item.getMobile_country_code()+item.getMobile_no();
                            // The chat opens through a web URL built from the same joined country
                            // code and number. Any exception from starting it falls back to the
                            // JfToast message.
                            atsAppIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber));
                            startActivity(atsAppIntent);
                        } catch (Exception e) {
                            JfToast.makeText(DistributorsListActivity.this, "Your device doesn't have the WhatsApp installed.Please Download WhatsApp to continue", Toast.LENGTH_LONG);
                        }
                    }
                });
                rvDistributorList.setAdapter(adapter);
            } else {
                adapter.updateList(list);
            }
        }
    }

}
