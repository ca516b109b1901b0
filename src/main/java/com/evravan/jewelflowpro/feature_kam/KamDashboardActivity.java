/*
 * Shows a KAM dashboard of order-status tiles. onCreate sets up the toolbar, the drawer header
 * chosen from a setting, pull-to-refresh and a two-column grid, and onResume then loads the tiles.
 * fetchDashboardList sends user, session, role and company values to the kam_dashboard endpoint.
 * It parses the "status_group" array into Dashboard rows, and setAdapter binds them with a click
 * handler that opens KamOrderListing for the tapped tile's id. The create-order area opens the
 * same listing with no id, and the logout menu item clears login data and restarts at
 * LoginActivity in a fresh task.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.esafirm.imagepicker.view.GridSpacingItemDecoration;
import com.google.android.material.navigation.NavigationView;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.Dashboard;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_kam.adapter.KamDashboardAdapter;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class KamDashboardActivity extends AppCompatActivity {

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private NetworkCommunication net;
    /**
     * Replaced with a new list at the start of each request, so an adapter bound earlier keeps its
     * own list reference.
     */
    private ArrayList<Dashboard> dashboardList = new ArrayList<>();

    private SwipeRefreshLayout sr_layout;
    private LinearLayout layout_crateOrder;

    private RecyclerView rv_dashboard_list;
    TextView tv_username;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_one);

        //Toolbar
        drawer = findViewById(R.id.drawer_layout);
        drawer.setBackgroundColor(JfColors.get("body_background"));

        String appName = Common.init().fetchAppName().toUpperCase();
        JfToolbar toolbar = new JfToolbar();
        toolbar.setUp(this, drawer, appName);
        net = new NetworkCommunication(this);
        ConnectionDetector cd = new ConnectionDetector(this);
        boolean status = cd.isConnectingToInternet();
        status = cd.isConnectingToInternet();
        // When offline, only an alert is shown and no drawer header is added, but the rest of
        // setup still runs and onResume still requests data.
        if (status == false) {
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertUtil.init().showAlertDialog(KamDashboardActivity.this, "Internet Connection", "You don't have internet connection");
                }
            });
        }
        else {
            navigationView = findViewById(R.id.nav_view);
            View headerLayout;
            // The single sidebar is used only when the "app_menu_breakup" setting equals "single",
            // ignoring case. A missing key or any other value falls back to the sectioned layout.
            if (SingletonClass.getinstance().settings.containsKey("app_menu_breakup") && SingletonClass.getinstance().settings.get("app_menu_breakup").equalsIgnoreCase("single")) {
                headerLayout = getLayoutInflater().inflate(R.layout.single_sidebar_layout, null, false);
            } else {
                headerLayout = getLayoutInflater().inflate(R.layout.sectioned_sidebar_layout, null, false);
            }
            navigationView.addView(headerLayout);
        }


        sr_layout = findViewById(R.id.sr_layout);
        layout_crateOrder = findViewById(R.id.layout_crateOrder);
        tv_username = findViewById(R.id.tv_username);


        // A swipe fetches with the dialog flag false, since the swipe spinner already shows
        // progress. Both onSuccess and onError stop that spinner.
        sr_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDashboardList(false);
            }
        });


        rv_dashboard_list = findViewById(R.id.rv_dashboard_list);
        rv_dashboard_list.setHasFixedSize(true);
        // The span count of 2 here matches the 2 given to the spacing decoration, which sizes its
        // 10-pixel gaps per column with edge spacing included.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        rv_dashboard_list.setLayoutManager(mGridLayoutManager);
        rv_dashboard_list.addItemDecoration(new GridSpacingItemDecoration(2,10,true));


        tv_username.setText(SingletonClass.getinstance().userFullName);

        layout_crateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No "id" extra is added here, unlike a tile tap, so the listing opens without a
                // status filter value.
                Intent it = new Intent(KamDashboardActivity.this, KamOrderListing.class);
                startActivity(it);
            }
        });


    }

    /**
     * The dialog flag is passed straight to JfServer.request. The URL joins the server, the folder
     * and the "append_kam_path_folder" setting, then ends with "/kam_dashboard".
     */
    private void fetchDashboardList(boolean dialog) {
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/kam_dashboard";

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("session_id", SingletonClass.getinstance().session_id);
        // The user is treated as a karigar when userType matches the configured karigar role id,
        // ignoring case. For example, userType "5" with the setting "5" sends "yes", and any other
        // value sends "no".
        if (SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar"))) {
            params.put("is_karigar", "yes");
        } else {
            params.put("is_karigar", "no");
        }
        // The client id comes from stored login data rather than from the singleton session values
        // above.
        params.put("client_master_id", PrefManager.getLoginData(this, "client_id"));
        params.put("company_code", Constants.getCompanyCode());

        JfServer.request(this, url, params, dialog, "KamDashboardActivity", "Kam/kam_dashboard", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // A fresh list is started at request start and emptied again before parsing, so one
                // response never appends to rows from an earlier fetch.
                dashboardList = new ArrayList<>();
            }

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject obb = new JSONObject(result);

                    // If "status_group" is absent, the list stays empty from request start and
                    // setAdapter still runs, so the grid shows no tiles. Each element must have
                    // id, associated_status_id, order_status and count. getString throws when any
                    // key is missing, which jumps to the catch, shows the toast and skips
                    // setAdapter.
                    if (obb.has("status_group")) {
                        dashboardList.clear();
                        for (int i = 0; i < obb.getJSONArray("status_group").length(); i++) {
                            JSONObject jsonObject = obb.getJSONArray("status_group").getJSONObject(i);
                            Dashboard dashboard = new Dashboard();
                            dashboard.setId(jsonObject.getString("id"));
                            dashboard.setAssociated_status_id(jsonObject.getString("associated_status_id"));
                            dashboard.setOrder_status(jsonObject.getString("order_status"));
                            dashboard.setCount(jsonObject.getString("count"));

                            dashboardList.add(dashboard);
                        }
                    }
                    // A new adapter is set on each parsed response. Its click handler reads from
                    // the list that adapter shows, by position.
                    setAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(KamDashboardActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
                // Runs after both a parsed response and a parse failure, so the refresh spinner
                // never stays on after a reply.
                sr_layout.setRefreshing(false);
            }
            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(KamDashboardActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                sr_layout.setRefreshing(false);
            }
        });
    }

    private void setAdapter() {
        // Captures the current list reference. The next request assigns a new list at start, so
        // this adapter's clicks keep reading the rows it was built with. For example, tapping
        // position 1 opens the listing with the second row's id.
        final ArrayList<Dashboard> shownList = dashboardList;
        rv_dashboard_list.setAdapter(new KamDashboardAdapter(KamDashboardActivity.this, shownList, new ItemClickedListener() {
            @Override
            public void ItemClicked(int pos) {
                String id = shownList.get(pos).id;
                Intent it = new Intent(KamDashboardActivity.this, KamOrderListing.class);
                it.putExtra("id", id);
                startActivity(it);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to this screen, such as back from
        // KamOrderListing, so the counts reload each time with the dialog shown.
        fetchDashboardList(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bulk_order, menu);
        // The logout item is forced visible, and its icon is tinted with the configured nav bar
        // foreground colour so it matches the toolbar.
        menu.findItem(R.id.action_logout_image).setVisible(true);
        menu.findItem(R.id.action_logout_image).getIcon().setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout_image) {
            // Stored login data is cleared first. The clear-task and new-task flags then remove
            // this dashboard from the back stack, so Back from login cannot return here.
            PrefManager.logoutUser(this);

            Intent i = new Intent(KamDashboardActivity.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        }
        // Logout also falls through to here, so the return value is always the superclass result.
        return super.onOptionsItemSelected(item);
    }



}
