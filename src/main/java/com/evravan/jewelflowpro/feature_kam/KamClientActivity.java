/*
 * Shows the user's behalf clients in a searchable list, where each row can dial, email, open
 * WhatsApp, edit or delete a client. onCreate styles the views from JfColors, sets the column
 * count and checks connectivity before fetchKamClientList loads clients into kam_client_List.
 * setAdapter switches between the list and the no-data view, creating the adapter once and later
 * passing new lists to updateList. Typing in the search box filters kam_client_List into
 * filteredList, and a confirmed delete removes the client on the server and then from both lists
 * and the adapter. onResume refetches only when a shared SingletonClass flag is set, and clears
 * that flag first.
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
import com.evravan.jewelflowpro.common.interfaces.KamItemClickListener;
import com.evravan.jewelflowpro.common.models.KamClientItem;
import com.evravan.jewelflowpro.feature_kam.adapter.KamClientAdapter;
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

public class KamClientActivity extends AppCompatActivity {

    private NetworkCommunication net;
    /**
     * Stays null until setAdapter first gets a non-empty list. Rows only come from this adapter,
     * so deleteClientData, which uses it, is reachable only after it exists.
     */
    private KamClientAdapter adapter;
    private RecyclerView recycle;
    private LinearLayout ll_btn, llNoData, main_layout;
    /**
     * Holds the full client list from the last fetch. The search filter reads from it, and each
     * fetch clears and refills it.
     */
    private ArrayList<KamClientItem> kam_client_List = new ArrayList<>();
    /**
     * Holds the current search matches. Each keystroke builds a new instance, so the list handed
     * to the adapter on an earlier keystroke is a different object.
     */
    private ArrayList<KamClientItem> filteredList = new ArrayList<>();
    private RelativeLayout llSearch;
    private EditText etSearch;
    private ImageView ivClearSearch;
    private TextView error_title;
    private Button btn_addclient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kam_client);
        new JfToolbar().setUp(this, null, "Clients");

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        main_layout.setBackgroundColor(JfColors.get("mycatalogue_bg_color"));

        llNoData = (LinearLayout) findViewById(R.id.llNoData);
        error_title = (TextView) findViewById(R.id.tvError);
        error_title.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));

        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        llSearch = (RelativeLayout) findViewById(R.id.llSearch);
        llSearch.setBackgroundColor(JfColors.get("all_order_cell_bg_color"));

        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setBackground(DrawableUtil.init()
                .makeFullBorder(this, JfColors.get("all_order_cell_hairline_color"), JfColors.get("all_order_cell_bg_color"),
                        4, 2));
        etSearch.setTextColor(JfColors.get("all_order_cell_title_fg_color"));
        etSearch.setHintTextColor(JfColors.get("all_order_cell_hairline_color"));

        ivClearSearch = (ImageView) findViewById(R.id.ivSearchClose);
        ivClearSearch.setColorFilter(JfColors.get("all_order_cell_title_fg_color"));

        btn_addclient = (Button) findViewById(R.id.btn_addclient);
        btn_addclient.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_addclient.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        recycle = (RecyclerView) findViewById(R.id.recycle_clientkamlist);
        // Uses two grid columns in landscape and one otherwise, so each row spans the full width
        // in portrait.
        int columns = ViewUtil.init().isLandScapeMode(this) ? 2 : 1;
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, columns);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(mLayoutManager);

        net = new NetworkCommunication(this);

        ConnectionDetector cd = new ConnectionDetector(this);
        cd.isConnectingToInternet();

        // When offline, only an alert is shown and no fetch runs. The list stays empty until a
        // later onResume refetch, which happens only if the shared flag is set.
        if (!cd.isConnectingToInternet()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtil.init().showAlertDialog(KamClientActivity.this, "Internet Connection",
                            "You dont have internet connection");
                }
            });
        } else {
            fetchKamClientList();
        }

        btn_addclient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens only when userIsExpired equals "N", ignoring case. Any
                // other value shows the expiry notice, whose call button loads contact numbers
                // through fetchCallUs.
                if (SingletonClass.getinstance().userIsExpired.equalsIgnoreCase("N")) {
                    Intent s = new Intent(KamClientActivity.this, AddClientVendorActivity.class);
                    // Uses the same extras as itemClicked in setAdapter, but with mode "new" and
                    // no itemId.
                    s.putExtra("fromcome", "client");
                    s.putExtra("mode", "new");
                    startActivity(s);
                } else {
                    JfAlerts.with(KamClientActivity.this)
                            .setTitle(false, "")
                            .setMessage(true, "You subscription to JewelKAM has expired. Please contact our sales representative for further assistance")
                            .setPrimaryButton(true, getString(R.string.call_us))
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onPrimaryButtonClick() {
                                    fetchCallUs();
                                }

                                @Override
                                public void onSecondaryButtonClick() {

                                }
                            })
                            .show();
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence c, int i, int before, int count) {
                // An item is added at most once, because the else-if chain stops at the first
                // field that matches. For example, typing "98" keeps a client whose mobile_no
                // contains "98" even if its company name does not. Text made only of spaces trims
                // to an empty keyword, and contains("") is true, so every client matches.
                if (c.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    // Lower-casing both the keyword and the fields makes the match
                    // case-insensitive: "ABC" matches a company named "abc traders".
                    String keyword = c.toString().trim().toLowerCase();
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.VISIBLE);
                    filteredList = new ArrayList<>();
                    for (KamClientItem item : kam_client_List) {
                        if (item.company_name.toLowerCase().contains(keyword.toString().toLowerCase())) {
                            filteredList.add(item);
                        } else if (item.mobile_no.toLowerCase().contains(keyword.toString().toLowerCase())) {
                            filteredList.add(item);
                        } else if (item.official_email_id.toLowerCase().contains(keyword.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                    setAdapter(filteredList);
                } else {
                    // Empty text restores the full list. setAdapter then picks the list or the
                    // no-data view from its size.
                    filteredList.clear();
                    ivClearSearch.setVisibility(View.GONE);
                    setAdapter(kam_client_List);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which hides this icon and restores the
                // full list. The next two lines then show the list, or the no-data view when it is empty.
                etSearch.setText("");
                // These lines set visibility from the full list directly, so the result is right
                // even when the watcher does not fire because the text was already empty.
                recycle.setVisibility(kam_client_List.isEmpty() ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(kam_client_List.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void fetchCallUs() {
        // Unlike the client endpoints, this URL has no append_kam_path_folder segment.
        String webService = net.Server + net.Folder + "CallUs";

        HashMap<String, String> map = new HashMap<>();
        map.put("company_code", Constants.getCompanyCode());
        map.put("user_id", SingletonClass.getinstance().userId);

        JfServer.request(this, webService, map, "ProductViewActivity",
                "CallUs", new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            List<Map<String, String>> list = new ArrayList<>();
                            // Expects a top-level JSON array of objects with location and
                            // contact_no. Each object becomes a map with the keys location and
                            // contact for CallUsDialog.
                            JSONArray details = new JSONArray(response);

                            for (int i = 0; i < details.length(); i++) {
                                Map<String, String> temp = new HashMap<>(2);
                                JSONObject object = details.getJSONObject(i);

                                temp.put("location", object.getString("location"));
                                temp.put("contact", object.getString("contact_no"));
                                list.add(temp);
                            }
                            // The dialog gets every parsed entry at once, coloured with the
                            // navigation bar colours.
                            new CallUsDialog(KamClientActivity.this, list,
                                    JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color"));
                        } catch (JSONException e) {
                            // If any element is malformed, parsing stops with this toast and no
                            // dialog is shown.
                            JfToast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        JfToast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }

    private void fetchKamClientList() {
        // The path puts the settings value append_kam_path_folder between the server folder and
        // the endpoint name.
        String webService = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/get_behalf_client_details";
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SingletonClass.getinstance().userId);
        map.put("company_code", Constants.getCompanyCode());

        JfServer.request(this, webService, map, KamClientActivity.class.getSimpleName(),
                "get_behalf_client_details", new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Clearing first means a refetch replaces the list instead of
                            // appending to it. If parsing fails partway, the items parsed so far
                            // stay in the list while the no-data view is shown.
                            kam_client_List.clear();
                            JSONObject obj = new JSONObject(response);
                            // The response must be an object holding the behalf_client_details
                            // array. Each element needs all five string fields, or getString
                            // throws and the catch below runs.
                            JSONArray arrClientList = obj.getJSONArray("behalf_client_details");
                            for (int i = 0; i < arrClientList.length(); i++) {
                                JSONObject clientDetails = arrClientList.getJSONObject(i);
                                KamClientItem clientItem = new KamClientItem();

                                clientItem.id=clientDetails.getString("id");
                                clientItem.company_name=clientDetails.getString("company_name");
                                clientItem.mobile_no=clientDetails.getString("mobile_no");
                                clientItem.mobile_country_code=clientDetails.getString("mobile_country_code");
                                clientItem.official_email_id=clientDetails.getString("official_email_id");

                                kam_client_List.add(clientItem);
                            }
                            // Only a fully parsed response reaches the adapter. On a refetch the
                            // existing adapter gets the new list through updateList.
                            setAdapter(kam_client_List);

                        } catch (JSONException e) {
                            recycle.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A failed request hides the list but leaves kam_client_List as it was, so
                        // search still filters the earlier data.
                        recycle.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Takes either the full list or the search results. For an empty list it only toggles
     * visibility and leaves the adapter's contents untouched behind the hidden view.
     */
    private void setAdapter(ArrayList<KamClientItem> kam_client_list2) {
        if (kam_client_list2.size() == 0) {
            recycle.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            recycle.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // The adapter is built on the first non-empty list and then reused. Its listener
            // therefore stays fixed for the life of the activity.
            if (adapter == null) {
                adapter = new KamClientAdapter(kam_client_list2, new KamItemClickListener() {
                    @Override
                    public void openCall(KamClientItem clientListItem) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // The country code and number are joined with no separator: code "91" and
                        // number "12345" give "tel:9112345". ACTION_DIAL opens the dialer with
                        // that number without placing the call.
                        callIntent.setData(Uri.parse("tel:" + clientListItem.mobile_country_code + clientListItem.mobile_no));
                        startActivity(callIntent);
                    }

                    @Override
                    public void openEmail(KamClientItem clientListItem) {
                        String[] TO = {clientListItem.official_email_id};
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                        try {
                            // The chooser lets the user pick a mail app. When no app can handle
                            // the intent, the exception is caught and a toast is shown.
                            startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(KamClientActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void openWhatsapp(KamClientItem clientListItem) {
                        try {
                            // The WhatsApp link uses the same code-plus-number join as the dial
                            // intent. Any exception from starting it shows the install prompt
                            // instead.
                            Intent aIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.whatsapp.com/send?phone=" + clientListItem.mobile_country_code + clientListItem.mobile_no));
                            startActivity(aIntent);
                        } catch (Exception e) {
                            JfToast.makeText(KamClientActivity.this, "Your device dosen't have the WhatsApp installed." +
                                    "Please Download WhatsApp to continue", 1);
                        }
                    }

                    @Override
                    public void deleteItem(KamClientItem kamClientItem) {
                        // Deletion always goes through the confirmation dialog first, and nothing
                        // is removed locally until the server confirms.
                        deleteClientData(kamClientItem);
                    }

                    @Override
                    public void itemClicked(KamClientItem clientListItem) {
                        // Opens the shared add screen in update mode and passes the row's id as
                        // itemId.
                        Intent s = new Intent(KamClientActivity.this, AddClientVendorActivity.class);
                        s.putExtra("fromcome", "client");
                        s.putExtra("mode", "update");
                        s.putExtra("itemId", clientListItem.getId());
                        startActivity(s);
                    }
                });
                recycle.setAdapter(adapter);
            } else {
                adapter.updateList(kam_client_list2);
            }
        }
    }

    private void deleteClientData(final KamClientItem clientItem) {
        JfAlerts.with(this)
                .setTitle(false, "")
                .setMessage(true, "Are you sure you want to delete this client?")
                .setPrimaryButton(true, "Yes")
                .setSecondaryButton(true, "No")
                .setShowCancelBtn(false)
                .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                        JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                .setAlertType(JfAlerts.NOTICE)
                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                    @Override
                    public void onPrimaryButtonClick() {
                        // The request is sent only from the "Yes" button. "No" closes the dialog
                        // and does nothing.
                        String webService = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/delete_client_master_data";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_id", SingletonClass.getinstance().userId);
                        map.put("company_code", Constants.getCompanyCode());
                        // The server identifies the client by the id parsed from the fetch
                        // response.
                        map.put("client_master_id", clientItem.id);

                        JfServer.request(KamClientActivity.this, webService, map, KamClientActivity.class.getSimpleName(),
                                "delete_client_master_data", new JfServer.onJfSResponse() {
                                    @Override
                                    public void onRequestStart() {

                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        try {
                                            JSONObject obj = new JSONObject(response);
                                            // Success is an ack equal to "1", ignoring case. The
                                            // server's msg is then shown as a toast.
                                            if (obj.getString("ack").equalsIgnoreCase("1")) {
                                                JfToast.makeText(getApplicationContext(), obj.getString("msg"), Toast.LENGTH_LONG);

                                                // Removing from both lists and from the adapter
                                                // keeps the full list, the search results and the
                                                // visible rows in step without a refetch.
                                                // List.remove(Object) finds the item through equals.
                                                kam_client_List.remove(clientItem);
                                                filteredList.remove(clientItem);
                                                adapter.removeItem(clientItem);
                                                // Visibility follows the adapter's remaining count,
                                                // so deleting the last visible search match shows
                                                // the no-data view even if the full list still has
                                                // clients.
                                                if (adapter.getItemCount() == 0) {
                                                    recycle.setVisibility(View.GONE);
                                                    llNoData.setVisibility(View.VISIBLE);
                                                } else {
                                                    recycle.setVisibility(View.VISIBLE);
                                                    llNoData.setVisibility(View.GONE);
                                                }
                                            } else {
                                                // Any ack other than "1" shows the server's error
                                                // text when present, and otherwise a generic
                                                // server-error string.
                                                if (obj.has("error")) {
                                                    String errMsg = obj.getString("error");
                                                    JfToast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_LONG);

                                                } else {
                                                    JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            JfToast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(VolleyError error) {
                                        JfToast.makeText(getApplicationContext(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
                                    }
                                });
                    }

                    @Override
                    public void onSecondaryButtonClick() {

                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before fetching, so each time it is set causes one refresh. Clearing
        // the search text fires the watcher, which briefly shows the old full list until the fetch
        // replaces it.
        if (SingletonClass.getinstance().kamClientAddedOrUpdated) {
            SingletonClass.getinstance().kamClientAddedOrUpdated = false;
            etSearch.setText("");
            fetchKamClientList();
        }
    }
}
