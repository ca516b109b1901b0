/*
 * Lets the user pick which users or clients a catalogue is shared with, then creates or updates
 * that catalogue on the server. onCreate reads the catalogue's settings from the intent, asks
 * get_users_clients for the candidate list, and wires a search box that filters the loaded list
 * locally and refetches from the server when cleared. The picked ids are kept in the shared
 * singleton collection myCatalogueSelectedUserIds, which is emptied on entry, seeded from the
 * server's selected flags and read on submit. Submit sends those ids and the intent settings to
 * make_catalogue; on success it clears the ids, sets singleton reload flags and finishes.
 */
package com.evravan.jewelflowpro.feature_client;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.evravan.jewelflowpro.common.models.UsersCatlog;
import com.evravan.jewelflowpro.feature_client.adapter.ClientUserAdapter;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Two lists back the screen: list is what the adapter shows, and mFilteredList keeps every row
 * from the last fetch so each search filters from the full set rather than from the previous
 * result.
 */
public class SelectClientOrUserActivity extends AppCompatActivity {
    private EditText etSearch;
    private ImageView ivSearchClose;
    private RecyclerView recycle;
    private LinearLayout ll_btn;
    private Button btn_submit;
    /**
     * Either "Selective Users" or "Selective Clients"; every branch in the class compares against
     * these two exact strings, and any other value leaves the fetch and search branches doing
     * nothing.
     */
    private String selection;
    private String send_whom;
    /**
     * The fields from catalogue_name down to mobile_country_code only carry intent extras through
     * to the make_catalogue request.
     */
    private String catalogue_name;
    private String show_catalogue_in_app;
    private String show_in_offline;
    private String catalogue_type;
    private String catalogue_id;
    private String expiry_date;
    private String mobile_no;
    private String mobile_country_code;
    private NetworkCommunication net;
    /**
     * Cleared in onRequestStart and at the start of each successful fetch, and replaced by a new
     * filtered list on each search keystroke, so it holds the rows currently displayed.
     */
    private ArrayList<UsersCatlog> list = new ArrayList<>();
    private ArrayList<UsersCatlog> mFilteredList = new ArrayList<>();
    private ClientUserAdapter adapter;
    /**
     * Starts false so the first fetch takes its selections from the server; set to true once the
     * search is cleared so later refetches keep the user's own picks.
     */
    private boolean checkstateSavedID = false;
    /**
     * Compared case-insensitively in addCatalogue: "update_catalogue" and
     * "update_catalogue_matrix" mean update, and anything else means add.
     */
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font scale is adjusted before the layout is inflated so the views are built with the
        // adjusted scale.
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_select_client_and_user);
        initToolbarAndOrientation();
        // Remove all selected Ids previously selected from any catalogue
        SingletonClass.getinstance().myCatalogueSelectedUserIds.clear();
        net = new NetworkCommunication(this);
        if (getIntent() != null) {
            selection = getIntent().getStringExtra("selection");
            mode = getIntent().getStringExtra("mode");
            catalogue_id = getIntent().getStringExtra("catalogue_id");
            send_whom = getIntent().getStringExtra("send_whom");
            catalogue_name = getIntent().getStringExtra("catalogue_name");
            show_catalogue_in_app = getIntent().getStringExtra("show_catalogue_in_app");
            show_in_offline = getIntent().getStringExtra("show_in_offline");
            catalogue_type = getIntent().getStringExtra("catalogue_type");
            expiry_date = getIntent().getStringExtra("expiry_date");
            mobile_no = getIntent().getStringExtra("mobile_no");
            mobile_country_code = getIntent().getStringExtra("mobile_country_code");
            // The server's send_whom code is "3" when listing users and "4" when listing clients.
            if (selection.equals("Selective Users")) {
                fetchList("3");
            } else if (selection.equals("Selective Clients")) {
                fetchList("4");
            }
        }
        // Views are looked up after the fetch has been started; setAdapter later uses recycle when
        // the response arrives.
        recycle = findViewById(R.id.recycle_list);
        recycle.setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        ll_btn = findViewById(R.id.ll_btn);
        ll_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        btn_submit = findViewById(R.id.btn_submit);
        etSearch = findViewById(R.id.etSearch);
        ivSearchClose = findViewById(R.id.ivSearchClose);
        if (selection.equals("Selective Users")) {
            etSearch.setHint(getString(R.string.search_users));
        } else if (selection.equals("Selective Clients")) {
            etSearch.setHint(getString(R.string.search_clients));
        }
        etSearch.setTextColor(JfColors.get("nav_bar_foreground_color"));
        etSearch.setHintTextColor(getResources().getColor(R.color.grey_20));
        etSearch.requestFocus();
        ivSearchClose.setColorFilter(JfColors.get("nav_bar_foreground_color"));
        ivSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag before clearing the text matters: clearing fires onTextChanged
                // with an empty string, which refetches, and the flag stops that refetch from
                // wiping the current picks.
                checkstateSavedID = true;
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
                    // Empty text does not restore from mFilteredList; it reloads the full list
                    // from the server instead.
                    if (charSequence.length() == 0) {
                        ivSearchClose.setVisibility(View.INVISIBLE);
                        if (selection.equals("Selective Users")) {
                            fetchList("3");
                            checkstateSavedID = true;
                        } else if (selection.equals("Selective Clients")) {
                            fetchList("4");
                            checkstateSavedID = true;
                        }
                        if (recycle.getAdapter() != null)
                            recycle.getAdapter().notifyDataSetChanged();
                    } else {
                        ivSearchClose.setVisibility(View.VISIBLE);
                        list.clear();
                        ArrayList<UsersCatlog> filteredList = new ArrayList<>();
                        // Matching is a case-insensitive substring test on full_name for users and
                        // on company_name for clients; for example typing "ra" keeps "Ravi" and
                        // "Sara" but drops "Amit".
                        for (UsersCatlog menuModel : mFilteredList) {
                            if (selection.equals("Selective Users")) {
                                if (menuModel.getFull_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    filteredList.add(menuModel);
                                }
                            } else if (selection.equals("Selective Clients")) {
                                if (menuModel.getCompany_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    filteredList.add(menuModel);
                                }
                            }
                        }
                        // A fresh adapter is built for each keystroke, so the rows shown always
                        // match the current text exactly.
                        list = filteredList;
                        adapter = new ClientUserAdapter(SelectClientOrUserActivity.this, list, selection);
                        recycle.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        recycle.setHasFixedSize(true);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        // SRC_IN tints the button background with the theme colour while keeping the background's
        // own shape.
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"),
                PorterDuff.Mode.SRC_IN);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit is blocked when the intent's catalogue name is empty or when no id is
                // picked; only then is the make_catalogue request sent.
                if (catalogue_name.equals("")) {
                    JfToast.makeText(SelectClientOrUserActivity.this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT);
                } else if (SingletonClass.getinstance().myCatalogueSelectedUserIds.isEmpty()) {
                    JfToast.makeText(SelectClientOrUserActivity.this, getString(R.string.please_select_one), Toast.LENGTH_SHORT);
                } else {
                    addCatalogue();
                }
            }
        });
    }

    private void initToolbarAndOrientation() {
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app-wide
        // setting asks for it.
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        ViewUtil.init().setActivityOrientation(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);

        // The light-status-bar flag gives dark status bar icons and exists only from API 23, so
        // older devices fall back to a black status bar below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constants.status_bar_style.equalsIgnoreCase("light")) {
            int flags = toolbar.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            toolbar.setSystemUiVisibility(flags);
        }

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(JfColors.get("android_status_bar_color"));
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        window.setNavigationBarColor(Color.BLACK);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back);
        // SRC_ATOP recolours the back arrow to the toolbar's foreground colour while keeping the
        // arrow's shape.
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
     * Posts send_whom, the company code and catalogue_id so the server can mark which entries are
     * already attached to this catalogue.
     */
    private void fetchList(String sendWhom) {
        String url = net.Server + net.Folder + "My_Catalogue/get_users_clients";
        HashMap<String, String> map = new HashMap<>();
        map.put("send_whom", sendWhom);
        map.put("company_code", Constants.getCompanyCode());
        map.put("catalogue_id", catalogue_id);
        JfServer.request(SelectClientOrUserActivity.this, url, map, "SelectClientOrUserActivity", "get_users_clients", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String resultPage) {
                try {
                    JSONObject jsonObject = new JSONObject(resultPage);
                    // Only ack "1" updates the lists; any other ack shows the server's msg, and
                    // setAdapter still runs so the cleared list is displayed.
                    if (jsonObject.getString("ack").equals("1")) {
                        if (jsonObject.has("data")) {
                            list.clear();
                            mFilteredList.clear();
                            // Selections live only in the shared singleton set, not in the
                            // adapter. The set is cleared on a refetch only while no search has
                            // been cleared yet. After that, the user's picks are kept as they are
                            // and the server's selected flags are not applied again.
                            if (!checkstateSavedID) {
                                SingletonClass.getinstance().myCatalogueSelectedUserIds.clear();
                            }
                            // Users rows get full_name and clients rows get user_count; both get
                            // id and company_name, so the client search on company_name works on
                            // these rows.
                            for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                                JSONObject jsonObject2 = jsonObject.getJSONArray("data").getJSONObject(i);
                                UsersCatlog usersCatlog = new UsersCatlog();
                                usersCatlog.setId(jsonObject2.getString("id"));
                                if (selection.equals("Selective Users")) {
                                    usersCatlog.setFull_name(jsonObject2.getString("full_name"));
                                } else if (selection.equals("Selective Clients")) {
                                    usersCatlog.setUser_count(jsonObject2.getString("user_count"));
                                }
                                // The server's selected flag seeds the picks only on the first
                                // load, before the search has been cleared.
                                if (!checkstateSavedID && jsonObject2.getString("selected").equals("1")) {
                                    SingletonClass.getinstance().myCatalogueSelectedUserIds.add(jsonObject2.getString("id"));
                                }
                                usersCatlog.setCompany_name(jsonObject2.getString("company_name"));
                                list.add(usersCatlog);
                                mFilteredList.add(usersCatlog);
                            }
                        }
                    } else {
                        JfToast.makeText(SelectClientOrUserActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    }
                    setAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(SelectClientOrUserActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                JfToast.makeText(SelectClientOrUserActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {
                // Emptying the displayed list as the request starts leaves mFilteredList
                // untouched, so a search typed during the request still filters the previous full
                // set.
                list.clear();
            }
        });
    }

    /**
     * Builds a new adapter over list on every call rather than updating the existing one, and logs
     * the current picks for debugging.
     */
    private void setAdapter() {
        Log.e("myCatalogueSedUserIds", SingletonClass.getinstance().myCatalogueSelectedUserIds.toString());
        adapter = new ClientUserAdapter(this, list, selection);
        recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void addCatalogue() {
        // The request combines the intent's catalogue settings, the company code, the logged-in
        // user id and the picked ids.
        String url = net.Server + net.Folder + "My_Catalogue/make_catalogue";
        HashMap<String, String> map = new HashMap<>();
        map.put("send_whom", send_whom);
        map.put("catalogue_name", catalogue_name);
        map.put("show_catalogue_in_app", show_catalogue_in_app);
        map.put("show_in_offline", show_in_offline);
        map.put("catalogue_type", catalogue_type);
        map.put("expiry_date", expiry_date);
        map.put("mobile_no", mobile_no);
        map.put("mobile_country_code", mobile_country_code);
        map.put("company_code", Constants.getCompanyCode());
        map.put("user_id", SingletonClass.getinstance().userId);

        //set mode=add to add catalogue,mode=update to update catalogue
        if (mode.equalsIgnoreCase("update_catalogue") || mode.equalsIgnoreCase("update_catalogue_matrix")) {
            map.put("mode", "update");
            // Only updates send catalogue_id, so the server knows which existing catalogue to
            // change.
            map.put("catalogue_id", catalogue_id);
        } else {
            map.put("mode", "add");
        }
        //to add userlist or clientlist
        if (selection.equals("Selective Users")) {
            // The collection's string form is turned into a comma-separated list by dropping the
            // brackets; for example picks 12 and 15 print as "[12, 15]" and are sent as "12, 15".
            map.put("userlist", String.valueOf(SingletonClass.getinstance().myCatalogueSelectedUserIds).trim().replace("[", "").replace("]", ""));
        } else if (selection.equals("Selective Clients")) {
            map.put("clientlist", String.valueOf(SingletonClass.getinstance().myCatalogueSelectedUserIds).trim().replace("[", "").replace("]", ""));
        }

        JfServer.request(SelectClientOrUserActivity.this, url, map, "SelectClientOrUserActivity", "make_catalogue", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String resultPage) {
                try {
                    // The loader is hidden before parsing so it goes away even when the parse
                    // below throws.
                    JfLoader.getInstance().hideLoader(SelectClientOrUserActivity.this);
                    JSONObject jsonObject = new JSONObject(resultPage);
                    if (jsonObject.getString("ack").equals("1")) {
                        // Picks are cleared on success so the next catalogue screen starts with
                        // none selected.
                        SingletonClass.getinstance().myCatalogueSelectedUserIds.clear();
                        JfAlerts.with(SelectClientOrUserActivity.this)
                                .setTitle(false, "")
                                .setMessage(true, jsonObject.getString("msg"))
                                .setPrimaryButton(true, "OK")
                                .setCancelable(false)
                                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Flags are set only when the alert is dismissed, just
                                        // before finishing, so they are in place once this
                                        // activity closes.
                                        if (mode.equalsIgnoreCase("update_catalogue_matrix")) {
                                            SingletonClass.getinstance().CATALOGUE_UPDATED_MATRIX = true;
                                        }
                                        SingletonClass.getinstance().RELOAD_MY_CATALOGUE_LISTING = true;
                                        finish();
                                    }
                                }).show();
                    } else {
                        // Any non-"1" ack is treated as a duplicate catalogue: the flag is set,
                        // the screen closes and the server's error text is shown; the picks are
                        // not cleared here.
                        SingletonClass.getinstance().MY_CATALOGUE_ALREADY_EXIST = true;
                        finish();
                        JfToast.makeText(SelectClientOrUserActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(SelectClientOrUserActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                JfToast.makeText(SelectClientOrUserActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }
}
