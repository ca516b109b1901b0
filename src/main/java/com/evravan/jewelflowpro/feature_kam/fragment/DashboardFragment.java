/*
 * Builds a dashboard screen. On creation it styles the header from colour settings and, if the
 * device is online, requests both the status dashboard and the home screen data.
 * fetchDashboardList fills dashboardList and dashboardDueList from the response, and setAdapter
 * binds them to two 2-column grids whose clicks open KamOrderListing with either a status id or a
 * due type. fetchHomesScreen builds a social-link tile grid in llFollowUsOn and USP cards in
 * llWhyBuyFromUs from the response and from settings read from SingletonClass. changeUspCardState
 * then lets the cards expand and collapse through their "card_i" tags. The dashboard is requested
 * again on every onResume and on every swipe-to-refresh, so on first display it is fetched once
 * from onCreateView and once more from onResume.
 */
package com.evravan.jewelflowpro.feature_kam.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.esafirm.imagepicker.view.GridSpacingItemDecoration;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.Dashboard;
import com.evravan.jewelflowpro.common.models.Duedata;
import com.evravan.jewelflowpro.common.models.FollowUsHelper;
import com.evravan.jewelflowpro.common.models.UspPointsHelper;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_kam.KamOrderListing;
import com.evravan.jewelflowpro.feature_kam.adapter.KamDashboardAdapter;
import com.evravan.jewelflowpro.feature_kam.kamOrder;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.dialogs.CallUsDialog;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by MainActivity, because fetchHomesScreen casts getActivity() to it to pass
 * social links and to report that loading finished.
 */
public class DashboardFragment extends Fragment {
    /**
     * Root view from onCreateView; initialize reads every child view through it, so it has to be
     * set before initialize runs.
     */
    private View main_view;
    private RecyclerView rv_dashboard_list, rv_dash_duelist;
    private LinearLayout layout_crateOrder, layout_one;
    private SwipeRefreshLayout sr_layout;
    TextView tv_username, tv_welcome, tv_create;
    private NetworkCommunication net;
    /**
     * Status rows in response order. The status grid's click handler indexes this list by adapter
     * position, so the list and the grid must hold the same entries in the same order.
     */
    private ArrayList<Dashboard> dashboardList = new ArrayList<>();
    /**
     * Due rows in response order, indexed by position in the due grid's click handler. Unlike
     * dashboardList, it is emptied only when a response carries status_group.
     */
    private ArrayList<Duedata> dashboardDueList = new ArrayList<>();


    /**
     * Both containers get a header view at child index 0 from fetchHomesScreen, and the tile rows
     * or USP cards come after it.
     */
    public LinearLayout llFollowUsOn, llWhyBuyFromUs;
    /**
     * Screen width in pixels, read once in initialize and used to size the social tiles in
     * fetchHomesScreen.
     */
    private int width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation has to come before initialize, which looks every view up from main_view.
        main_view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initialize();
        // Supplies the Server and Folder parts from which every request URL in this fragment is
        // built.
        net = new NetworkCommunication(getActivity());
        ConnectionDetector connection = new ConnectionDetector(getActivity());
        connection.isConnectingToInternet();
        // When offline, only the alert is shown and neither request is made here, but onResume
        // still calls fetchDashboardList(true) whatever the connection state.
        if (!connection.isConnectingToInternet()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    AlertUtil.init().showAlertDialog(getActivity(), "Internet Connection", "You don't have internet connection");
                }
            });
        } else {
            fetchDashboardList(false);
            // The home screen request uses the same singleton user id that the dashboard request
            // sends as user_id.
            fetchHomesScreen(SingletonClass.getinstance().userId);

        }


        return main_view;
    }

    /**
     * Binds views, applies settings-driven colours, sets up both grids and the create-order click,
     * and records the screen width. It must run after main_view is inflated and before any request
     * callback touches the views.
     */
    public void initialize() {
        sr_layout = (SwipeRefreshLayout) main_view.findViewById(R.id.sr_layout);
        // Swipe refresh passes false, so no separate loader is requested. The spinner is stopped
        // with setRefreshing(false) in both the success and error callbacks of fetchDashboardList.
        sr_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDashboardList(false);
            }
        });

        layout_crateOrder = (LinearLayout) main_view.findViewById(R.id.layout_crateOrder);
        layout_one = (LinearLayout) main_view.findViewById(R.id.layout_one);
        // The settings map must hold nav_bar_bg_color, because Log.d throws when given a null
        // message.
        Log.d("nav_bar_bg_color", SingletonClass.getinstance().settings.get("nav_bar_bg_color"));
        // SRC_IN keeps the shape of layout_one's existing background and replaces its colour, so
        // the layout needs a background drawable or getBackground() returns null.
        layout_one.getBackground().setColorFilter(JfColors.get("nav_bar_bg_color"), PorterDuff.Mode.SRC_IN);
        tv_username = (TextView) main_view.findViewById(R.id.tv_username);
        tv_welcome = (TextView) main_view.findViewById(R.id.tv_welcome);
        tv_create = (TextView) main_view.findViewById(R.id.tv_create);
        tv_username.setTextColor(JfColors.get("nav_bar_foreground_color"));
        tv_welcome.setTextColor(JfColors.get("nav_bar_foreground_color"));
        // The create button's background comes from DrawableUtil, built from the secondary bar
        // border and background colours with a 20 dp value converted to pixels first.
        tv_create.setBackground(DrawableUtil.init().makeFullBorder(getActivity(), JfColors.get("nav_secondary_bar_button_border"), JfColors.get("nav_secondary_bar_button_bg"), ViewUtil.init().getPixelsInDP(getActivity(), 20), 2));
        tv_create.setTextColor(JfColors.get("nav_secondary_bar_button_fg"));

        rv_dashboard_list = (RecyclerView) main_view.findViewById(R.id.rv_dashboard_list);
        rv_dashboard_list.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rv_dashboard_list.setLayoutManager(manager);
        // The first argument, 2, matches the two columns of the GridLayoutManager above; the due
        // grid below repeats the same pairing.
        rv_dashboard_list.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));

        rv_dash_duelist = (RecyclerView) main_view.findViewById(R.id.rv_dashboard_Duelist);
        rv_dash_duelist.setHasFixedSize(true);
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 2);
        rv_dash_duelist.setLayoutManager(manager2);
        rv_dash_duelist.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));

        // Locale.ROOT makes the upper-casing independent of the device language. userFullName must
        // not be null here.
        tv_username.setText(SingletonClass.getinstance().userFullName.toUpperCase(Locale.ROOT));

        layout_crateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "N", in either case, opens kamOrder; any other value, including an empty
                // string, shows the expiry notice instead. A null value would throw.
                if (SingletonClass.getinstance().userIsExpired.equalsIgnoreCase("N")) {
                    Intent it = new Intent(getActivity(), kamOrder.class);
                    startActivity(it);
                } else {
                    // The notice has a single call-us button, with cancel hidden. The primary
                    // button loads the call-us contacts and the secondary handler does nothing.
                    JfAlerts.with(getContext())
                            .setTitle(false,"")
                            .setMessage(true,"You subscription to JewelKAM has expired. Please contact our sales representative for further assistance")
                            .setPrimaryButton(true,getString(R.string.call_us))
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"),JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("btn_primary_color"),JfColors.get("btn_primary_foreground_color"))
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


        llFollowUsOn=(LinearLayout)main_view.findViewById(R.id.llFollowUsOn);
        llWhyBuyFromUs=(LinearLayout)main_view.findViewById(R.id.llWhyBuyFromUs);

        // Read only once, so the tile widths in fetchHomesScreen come from the width at the time
        // this view was created.
        width = getActivity().getResources().getDisplayMetrics().widthPixels;


    }

    /**
     * Loads call-us locations and numbers and opens CallUsDialog with them. A failure shows an
     * error message.
     */
    private void fetchCallUs() {
        // The call-us endpoint sits directly under Folder, unlike the dashboard endpoint, which
        // adds a settings-driven subfolder.
        String url = net.Server + net.Folder + "CallUs";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        JfServer.request(getActivity(), url, params, "ProductViewActivity", "CallUs", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    List<Map<String, String>> list = new ArrayList<>();
                    // The response must be a JSON array of objects, each with location and
                    // contact_no. A missing key throws JSONException, which shows the toast and
                    // builds no dialog.
                    JSONArray jsonArray = new JSONArray(response);
                    Map<String, String> map;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry stores contact_no under the shorter key "contact", the key
                        // that CallUsDialog is given.
                        map = new HashMap<>(2);
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        map.put("location", jsonObject.getString("location"));
                        map.put("contact", jsonObject.getString("contact_no"));
                        list.add(map);
                    }
                    // An empty array still reaches this line, and the dialog is built with an
                    // empty list.
                    new CallUsDialog(getContext(), list, JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                JfToast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * isShowLoader is true only from onResume. onCreateView and swipe refresh pass false.
     */
    private void fetchDashboardList(boolean isShowLoader) {
        Log.d("Kam folder", SingletonClass.getinstance().settings.get("append_kam_path_folder"));
        Log.d("Compnaycode", Constants.getCompanyCode());
        // Example: with append_kam_path_folder set to "X", the URL becomes Server + Folder +
        // "X/kam_dashboard". A missing setting puts the text "null" into the path.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/kam_dashboard";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("session_id", SingletonClass.getinstance().session_id);
        // is_karigar is "yes" only when userType equals the karigar role id setting, ignoring
        // case. A null userType throws before the request is sent.
        if (SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar"))) {
            params.put("is_karigar", "yes");
        } else {
            params.put("is_karigar", "no");
        }
        // client_master_id comes from the stored login data rather than from the singleton.
        params.put("client_master_id", PrefManager.getLoginData(getActivity(), "client_id"));
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(getActivity(), url, params, isShowLoader, "KamDashboardActivity", "Kam/kam_dashboard", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // Empties the status grid while the request runs. The due grid keeps its old rows
                // until a response with status_group rebuilds them.
                dashboardList.clear();
                if (rv_dashboard_list.getAdapter() != null) {
                    rv_dashboard_list.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Without status_group neither list is rebuilt. The status list stays empty
                    // from onRequestStart, the due list keeps its previous rows, and setAdapter
                    // still rebinds both grids.
                    if (jsonObject.has("status_group")) {
                        dashboardList.clear();
                        dashboardDueList.clear();
                        // Every status_group item needs id, associated_status_id, order_status and
                        // count. A missing key jumps to the catch, which keeps the rows parsed so
                        // far and skips setAdapter.
                        for (int i = 0; i < jsonObject.getJSONArray("status_group").length(); i++) {
                            JSONObject jsonArr = jsonObject.getJSONArray("status_group").getJSONObject(i);
                            Dashboard share = new Dashboard();
                            share.setId(jsonArr.getString("id"));
                            share.setAssociated_status_id(jsonArr.getString("associated_status_id"));
                            share.setOrder_status(jsonArr.getString("order_status"));
                            share.setCount(jsonArr.getString("count"));
                            dashboardList.add(share);
                        }

                        // due_data is read only inside the status_group branch, so a response with
                        // due_data but no status_group leaves the due grid unchanged.
                        if (jsonObject.has("due_data")) {
                            for (int j = 0; j < jsonObject.getJSONArray("due_data").length(); j++) {
                                JSONObject jsonObject1 = jsonObject.getJSONArray("due_data").getJSONObject(j);
                                Duedata duedata = new Duedata();
                                duedata.setType(jsonObject1.getString("type"));
                                duedata.setName(jsonObject1.getString("name"));
                                duedata.setCount(jsonObject1.getString("count"));
                                dashboardDueList.add(duedata);
                            }
                        }
                    }
                   // New adapters are built on each successful parse instead of notifying the
                   // existing ones.
                   setAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT);
                }

                // Placed after the try/catch, so the refresh spinner stops whether parsing
                // succeeds or fails.
                sr_layout.setRefreshing(false);
            }

            @Override
            public void onError(VolleyError volleyError) {
                JfToast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT);
                sr_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Rebinds both grids to the current lists. Each click handler reads its list at click time, so
     * it sees whatever the last response left there.
     */
    private void setAdapter() {
        rv_dashboard_list.setAdapter(new KamDashboardAdapter(getActivity(), dashboardList, new ItemClickedListener() {
            @Override
            public void ItemClicked(int position) {
                // The status grid passes the status row id.
                String id = dashboardList.get(position).id;
                Intent it = new Intent(getActivity(), KamOrderListing.class);
                it.putExtra("id", id);
                startActivity(it);
            }
        }));


        // This constructor takes the extra "DUELIST" string, which the status grid's adapter does
        // not receive.
        rv_dash_duelist.setAdapter(new KamDashboardAdapter(getActivity(), dashboardDueList, "DUELIST",new ItemClickedListener() {
            @Override
            public void ItemClicked(int position) {
                // The due grid passes the due entry's type under the same "id" key, and "type"
                // due_date, so that list (and only it) lists due groups.
                String id = dashboardDueList.get(position).type;
                Intent it = new Intent(getActivity(), KamOrderListing.class);
                it.putExtra("id", id);
                it.putExtra("type", "due_date");
                startActivity(it);
            }
        }));
    }

    /**
     * Requests the home screen data, builds the social-link section and the USP cards, and then
     * reports to MainActivity. It shows its own loader and hides it on success, on parse failure
     * and on error.
     */
    public void fetchHomesScreen(String userId) {
        String url = net.Server + net.Folder + "Homescreen";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("device", "Android");
        // default_karat_value is always sent: as an empty string when karat_name is null or empty,
        // otherwise as karat_name.
        if (SingletonClass.getinstance().karat_name == null || SingletonClass.getinstance().karat_name.equals("")) {
            params.put("default_karat_value", "");
        } else {
            params.put("default_karat_value", SingletonClass.getinstance().karat_name);
        }
        // The loader is shown here explicitly in onRequestStart and hidden at the end of onSuccess
        // or in onError.
        JfServer.request(getActivity(), url, params, 200000, 1, false, "mixedHomeFragment", "Homescreen", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                JfLoader.getInstance().showLoader(getActivity());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // One inflater serves both section headers below.
                    LayoutInflater inflater = getLayoutInflater();
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<FollowUsHelper> followOnList = new ArrayList<>();
                    followOnList.clear();
                    // The social list is built only when either flag is "Yes". If either flag key
                    // is missing, get() returns null and the call throws, and the outer catch then
                    // skips the USP section and onActivityLoaded too, though the loader is still
                    // hidden.
                    if (SingletonClass.getinstance().settings.get("show_social_link").equalsIgnoreCase("Yes") || SingletonClass.getinstance().settings.get("show_social_link_in_menu").equalsIgnoreCase("Yes")) {
                        // Each link is added only if its key exists and isValidLink accepts the
                        // value. The order of these checks is the order in which tiles appear,
                        // left to right and row by row.
                        if (SingletonClass.getinstance().settings.containsKey("social_fb_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_fb_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_fb_title"), SingletonClass.getinstance().settings.get("social_fb_link"), R.drawable.fb_icon));
                            }
                        }

                        if (SingletonClass.getinstance().settings.containsKey("social_fb_link2")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_fb_link2"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_fb_title2"), SingletonClass.getinstance().settings.get("social_fb_link2"), R.drawable.fb_icon));
                            }
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_insta_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_insta_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_insta_title"), SingletonClass.getinstance().settings.get("social_insta_link"), R.drawable.insta_icon));
                            }
                        }

                        if (SingletonClass.getinstance().settings.containsKey("social_insta_link2")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_insta_link2"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_insta_title2"), SingletonClass.getinstance().settings.get("social_insta_link2"), R.drawable.insta_icon));
                            }
                        }

                        if (SingletonClass.getinstance().settings.containsKey("social_twitter_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_twitter_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_twitter_title"), SingletonClass.getinstance().settings.get("social_twitter_link"), R.drawable.twitter_icon));
                            }
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_youtube_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_youtube_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_youtube_title"), SingletonClass.getinstance().settings.get("social_youtube_link"), R.drawable.youtube_icon));
                            }
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_pinterest_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_pinterest_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_pinterest_title"), SingletonClass.getinstance().settings.get("social_pinterest_link"), R.drawable.pinterest_icon));
                            }
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_linkedin_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_linkedin_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_linkedin_title"), SingletonClass.getinstance().settings.get("social_linkedin_link"), R.drawable.linkedin_icon));
                            }
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_google_map_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_google_map_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_goole_map_title"), SingletonClass.getinstance().settings.get("social_google_map_link"), R.drawable.google_map_icon));
                            }
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_google_link")) {
                            if (isValidLink(SingletonClass.getinstance().settings.get("social_google_link"))) {
                                followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_google_title"), SingletonClass.getinstance().settings.get("social_google_link"), R.drawable.google_map_icon));
                            }
                        }
                        // The WhatsApp entry's link field holds this flag's value. The tile click
                        // handler below opens nothing for an entry whose title equals "WhatsApp",
                        // ignoring case.
                        if (SingletonClass.getinstance().settings.get("show_whatsapp_in_social").equalsIgnoreCase("yes")) {

                            followOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_whatsapp_title"), SingletonClass.getinstance().settings.get("show_whatsapp_in_social"), R.drawable.whatsapp_icon));
                        }
                    }
                    // The tile grid needs show_social_link set to "Yes", and the menu needs
                    // show_social_link_in_menu set to "Yes". Both can apply to the same list.
                    if (followOnList.size() > 0) {
                        if (SingletonClass.getinstance().settings.get("show_social_link").equalsIgnoreCase("Yes")) {

                            // Section header, inserted at index 0 so it sits above the tile rows
                            // added later.
                            View view = inflater.inflate(R.layout.featrured_header, null, false);
                            view.setBackgroundColor(JfColors.get("body_background"));
                            TextView tv = (TextView) view.findViewById(R.id.mycat_name);
                            LinearLayout ll = (LinearLayout) view.findViewById(R.id.llheading);
                            tv.setText(SingletonClass.getinstance().settings.get("social_links_title_text"));
                            tv.setTextColor(JfColors.get("highlight_color"));
                            // make_border gives the title a highlight-coloured strip along its
                            // bottom, over the body background fill.
                            tv.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                            ll.setGravity(GravityCompat.START);

                            llFollowUsOn.addView(view, 0);
                            llFollowUsOn.setVisibility(View.VISIBLE);

                            boolean isLayout = true;
                            LinearLayout ll_col = null;
                            // Three tiles per row in portrait and five in landscape. The same
                            // count drives both the tile width and the row breaks.
                            int totalCol = 3;
                            if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                totalCol = 5;
                            }
                            // Example: a width of 1080 px at density 3 makes 28 dp equal to 84 px,
                            // so each of 3 columns gets (1080 - 84) / 3 = 332 px.
                            int colWidth = (width - ViewUtil.init().getPixelsInDP(getActivity(), 28)) / totalCol;
                            for (int k = 0; k < followOnList.size(); k++) {
                                // isLayout starts true, so the first item always creates a row.
                                // After that a new row is made only after the modulo check below
                                // sets it again.
                                if (isLayout) {
                                    ll_col = new LinearLayout(getActivity());
                                    LinearLayout.LayoutParams params_col = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    int size = ViewUtil.init().getPixelsInDP(getActivity(), 8);
                                    int vspace = ViewUtil.init().getPixelsInDP(getActivity(), 2);
                                    params_col.setMargins(size, vspace, size, vspace);
                                    params_col.gravity = Gravity.CENTER_HORIZONTAL;
                                    ll_col.setLayoutParams(params_col);
                                    ll_col.setGravity(Gravity.CENTER);
                                    // Rows use a weight sum, but the tiles added to them are given
                                    // the fixed width colWidth.
                                    ll_col.setWeightSum(totalCol);
                                    ll_col.setOrientation(LinearLayout.HORIZONTAL);
                                    llFollowUsOn.addView(ll_col);
                                    isLayout = false;
                                }
                                // Always true after the first iteration, because the first item
                                // creates ll_col.
                                if (ll_col != null) {
                                    FollowUsHelper fuh = followOnList.get(k);
                                    View v = getActivity().getLayoutInflater().inflate(R.layout.follow_us_item_small_flat, null);
                                    LinearLayout.LayoutParams params1 = null;
                                    // Fixed pixel width from colWidth plus 2 dp margins on every
                                    // side.
                                    params1 = new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params1.gravity = Gravity.CENTER_HORIZONTAL;
                                    int size = ViewUtil.init().getPixelsInDP(getActivity(), 2);

                                    params1.setMargins(size, size, size, size);
                                    v.setLayoutParams(params1);
                                    LinearLayout container = (LinearLayout) v.findViewById(R.id.ll_item);
                                    container.setBackgroundColor(JfColors.get("social_bg_color"));
                                    ImageView iv = (ImageView) v.findViewById(R.id.iv_icon);
                                    TextView ttitle = (TextView) v.findViewById(R.id.tv_name);
                                    // Only large and xlarge screen layouts give the title extra 4
                                    // dp top and bottom margins.
                                    if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ttitle.getLayoutParams();
                                        params2.setMargins(0, ViewUtil.init().getPixelsInDP(getActivity(), 4), 0, ViewUtil.init().getPixelsInDP(getActivity(), 4));
                                        ttitle.setLayoutParams(params2);
                                    }
                                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                    // social_icon_height is read as a whole number of dp and used
                                    // for both height and width. A missing or non-numeric value
                                    // throws NumberFormatException, which the outer catch
                                    // swallows, ending this method's build.
                                    params2.height = ViewUtil.init().getPixelsInDP(getActivity(), Integer.parseInt(SingletonClass.getinstance().settings.get("social_icon_height")));
                                    params2.width = ViewUtil.init().getPixelsInDP(getActivity(), Integer.parseInt(SingletonClass.getinstance().settings.get("social_icon_height")));
                                    params2.setMargins(0, ViewUtil.init().getPixelsInDP(getActivity(), 4), 0, ViewUtil.init().getPixelsInDP(getActivity(), 4));
                                    iv.setLayoutParams(params2);
                                    ttitle.setText(fuh.getName());
                                    ttitle.setTextColor(JfColors.get("social_fg_color"));
                                    iv.setImageResource(fuh.getImage());
                                    // The listener captures this iteration's fuh, so each tile
                                    // opens its own link. Any failure to start the view activity
                                    // is caught and only printed.
                                    container.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!fuh.getName().equalsIgnoreCase("WhatsApp")) {
                                                try {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fuh.getLink()));
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                    ll_col.addView(v);
                                }
                                // After every totalCol items (indices 2, 5, ... with three columns), the
                                // next item opens a new row layout.
                                if ((k + 1) % totalCol == 0) {
                                    isLayout = true;
                                }
                            }
                        }
                        // Passes the same list, WhatsApp entry included, to the menu.
                        if (SingletonClass.getinstance().settings.get("show_social_link_in_menu").equalsIgnoreCase("Yes")) {
                            ((MainActivity) getActivity()).setSocialLinkInMenu(followOnList);
                        }
                    }

                    // The USP header is created even when the response has no usp array. It stays
                    // GONE until createUsp has added at least one card.
                    View view = inflater.inflate(R.layout.featrured_header, null, false);
                    view.setBackgroundColor(JfColors.get("body_background"));
                    TextView tv = (TextView) view.findViewById(R.id.mycat_name);
                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.llheading);
                    tv.setText(SingletonClass.getinstance().settings.get("USP_HEADING"));
                    tv.setTextColor(JfColors.get("highlight_color"));
                    tv.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                    ll.setGravity(GravityCompat.START);
                    llWhyBuyFromUs.addView(view, 0);
                    llWhyBuyFromUs.setVisibility(View.GONE);
                    // The shared uspList is cleared and refilled only when the response has usp;
                    // otherwise it keeps its previous contents and no cards are built.
                    if (jsonObject.has("usp")) {
                        SingletonClass.getinstance().uspList.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("usp");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonUsp = jsonArray.getJSONObject(i);
                            UspPointsHelper uspPointsHelper = new UspPointsHelper();
                            uspPointsHelper.setUsp_img(jsonUsp.getString("usp_img"));
                            uspPointsHelper.setPosition(jsonUsp.getString("position"));
                            uspPointsHelper.setTitle(jsonUsp.getString("title"));
                            uspPointsHelper.setDescription(jsonUsp.getString("description"));
                            SingletonClass.getinstance().uspList.add(uspPointsHelper);

                        }
                        createUsp();

                    }

                    // Reached only if all parsing and view building above succeeded, so a failure
                    // earlier leaves isOrderPlaced unchanged and MainActivity is not notified.
                    SingletonClass.getinstance().isOrderPlaced = false;
                    ((MainActivity) getActivity()).onActivityLoaded();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside the try/catch, so the loader is hidden after a parse failure as well.
                JfLoader.getInstance().hideLoader(getActivity());
            }

            @Override
            public void onError(VolleyError volleyError) {
                JfLoader.getInstance().hideLoader(getActivity());
            }
        });
    }

    /**
     * Runs after onCreateView on first display and again on every return to the screen, each time
     * with the loader shown and no connectivity check.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchDashboardList(true);
    }


    private boolean isValidLink(String link) {
        boolean valid = true;
        if (link == null || link.equalsIgnoreCase("") || link.equalsIgnoreCase("#")) {
            valid = false;
        }
        return valid;
    }

    /**
     * Stacks an s_color layer under an f_color layer that stops 1.5 dp short of the bottom, so
     * s_color shows only as a 1.5 dp strip along the lower edge.
     */
    private Drawable make_border(int s_color, int f_color) {
        Drawable colorDrawable = new ColorDrawable(s_color);
        Drawable insetDrawable = new ColorDrawable(f_color);
        Drawable[] arr = new Drawable[2];
        arr[0] = colorDrawable;
        arr[1] = insetDrawable;
        LayerDrawable ld = new LayerDrawable(arr);
        ld.setLayerInset(0, 0, 0, 0, 0);
        // Example: at density 3, 1.5 dp is 4.5 px, which getPixelsInDP truncates to 4 px.
        ld.setLayerInset(1, 0, 0, 0, getPixelsInDP(1.5f));
        return ld;
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero rather than
     * rounding.
     */
    private int getPixelsInDP(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Appends one card per shared USP entry after the header at index 0, so card i is child i + 1.
     * Its image URL is the cdn setting followed by "uploads/usp_uploads/" and the entry's image
     * name.
     */
    private void createUsp() {

        Log.d("usp", String.valueOf(SingletonClass.getinstance().uspList.size()));
        if (SingletonClass.getinstance().uspList != null && SingletonClass.getinstance().uspList.size() > 0) {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < SingletonClass.getinstance().uspList.size(); i++) {
                View view = inflater.inflate(R.layout.usp_card_item, null, false);
                CardView cv_usp_item = (CardView) view.findViewById(R.id.cv_usp_item);
                cv_usp_item.setBackgroundColor(JfColors.get("usp_bg_color"));
                // changeUspCardState finds a card by this tag, so tags must stay unique within
                // llWhyBuyFromUs.
                view.setTag("card_" + i);
                final ImageView iv_usp_image = (ImageView) view.findViewById(R.id.iv_usp_image);

                Log.d("path", SingletonClass.getinstance().settings.get("cdn") + "uploads/usp_uploads/" + SingletonClass.getinstance().uspList.get(i).getUsp_img());
                GlideApp.with(getActivity()).load(SingletonClass.getinstance().settings.get("cdn") + "uploads/usp_uploads/" + SingletonClass.getinstance().uspList.get(i).getUsp_img()).into(iv_usp_image);

                final TextView tv_usp_heading = (TextView) view.findViewById(R.id.tv_usp_heading);
                tv_usp_heading.setText(SingletonClass.getinstance().uspList.get(i).getTitle());
                tv_usp_heading.setTextColor(JfColors.get("usp_fg_color"));
                final TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                tv_desc.setTextColor(JfColors.get("usp_fg_color"));

                tv_desc.setText(SingletonClass.getinstance().uspList.get(i).getDescription());


                final ImageView iv_tic = (ImageView) view.findViewById(R.id.iv_tic);
                iv_tic.setColorFilter(JfColors.get("usp_fg_color"));

                iv_usp_image.setBackgroundColor(JfColors.get("usp_bg_color"));

                // The click passes the card's own tag, so the handler needs no captured index.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String cI = view.getTag().toString();
                        changeUspCardState(cI);
                    }
                });
                llWhyBuyFromUs.addView(view);
            }
            // The section, including its header, becomes visible only when at least one card was
            // added.
            llWhyBuyFromUs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like an accordion. The tapped card toggles its description, rotating the icon to -90
     * when open and 90 when closed, and every other card is closed. Example: tapping card_1 while
     * card_0 is open closes card_0 and opens card_1.
     */
    private void changeUspCardState(String cardId) {
        if (llWhyBuyFromUs != null) {
            // Starts at 1 to skip the untagged header at index 0, whose null tag would throw on
            // toString().
            for (int i = 1; i < llWhyBuyFromUs.getChildCount(); i++) {
                if (cardId.equalsIgnoreCase(llWhyBuyFromUs.getChildAt(i).getTag().toString())) {
                    // Only the current visibility of the description decides whether the tapped
                    // card opens or closes.
                    if (llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc).getVisibility() == View.GONE) {
                        TextView tv_desc = (TextView) llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc);
                        ImageView iv_tic = (ImageView) llWhyBuyFromUs.getChildAt(i).findViewById(R.id.iv_tic);
                        tv_desc.setVisibility(View.VISIBLE);
                        iv_tic.setRotation(-90);
                    } else {
                        TextView tv_desc = (TextView) llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc);
                        ImageView iv_tic = (ImageView) llWhyBuyFromUs.getChildAt(i).findViewById(R.id.iv_tic);
                        tv_desc.setVisibility(View.GONE);
                        iv_tic.setRotation(90);
                    }
                } else {
                    TextView tv_desc = (TextView) llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc);
                    ImageView iv_tic = (ImageView) llWhyBuyFromUs.getChildAt(i).findViewById(R.id.iv_tic);
                    tv_desc.setVisibility(View.GONE);
                    iv_tic.setRotation(90);
                }
            }
        }
    }


}
