/*
 * Runs the main screen. onCreate sets up the toolbar, the bottom bar and a side drawer whose rows
 * are shown or hidden from the login flag, the only_kam value and other settings. It then fetches
 * the current master's categories and the collections before it puts in a home fragment, or goes
 * straight to that step when the static category list is already filled. Live rates start in
 * onResume and stop in onPause. Requests go through JfServer with the company code, and cart
 * replies refresh the bottom bar from the SingletonClass counters. Logout clears catMainList, so
 * the next onCreate fetches the categories again.
 */
package com.evravan.jewelflowpro.feature_home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.navigation.NavigationView;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCollectionCategoryFetchedListener;
import com.evravan.jewelflowpro.common.interfaces.OnCollectionLoadedListener;
import com.evravan.jewelflowpro.common.interfaces.OnDrawerCategoryItemClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnProductAddRemoveListener;
import com.evravan.jewelflowpro.common.interfaces.OnSocialLinkClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnSubCatFetchedListener;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.Currency;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.common.models.FollowUsHelper;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;
import com.evravan.jewelflowpro.common.models.StaticPages;
import com.evravan.jewelflowpro.feature_product.AddProductActivity;
import com.evravan.jewelflowpro.feature_bulkorder.BulkOrderActivity;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_account.MyAccountActivity;
import com.evravan.jewelflowpro.feature_account.MyAccountActivityNew;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatExpandableFragment;
import com.evravan.jewelflowpro.feature_distributors.DistributorsListActivity;
import com.evravan.jewelflowpro.feature_enquiries.AllEnquiries;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.feature_push_notification.PushAlertActivity;
import com.evravan.jewelflowpro.feature_syod.SubmitYourOwnDesign;
import com.evravan.jewelflowpro.feature_video_calling.ScheduleVideoCall;
import com.evravan.jewelflowpro.feature_home.adapter.DrawerCategoryAdapter;
import com.evravan.jewelflowpro.feature_home.fragment.HomeFragment;
import com.evravan.jewelflowpro.feature_home.fragment.MixedHomeFragment;
import com.evravan.jewelflowpro.feature_home.fragment.staticPageSubCatFragment;
import com.evravan.jewelflowpro.feature_invite.InviteActivity;
import com.evravan.jewelflowpro.feature_kam.KamBirthdayAnniversaryReportActivity;
import com.evravan.jewelflowpro.feature_kam.KamDashboardActivity;
import com.evravan.jewelflowpro.feature_kam.ScanCodeActivity;
import com.evravan.jewelflowpro.feature_kam.fragment.DashboardFragment;
import com.evravan.jewelflowpro.feature_lead.AddLead;
import com.evravan.jewelflowpro.feature_liverate.GoldRateActivity;
import com.evravan.jewelflowpro.feature_news.NewsUpdatesActivity;
import com.evravan.jewelflowpro.feature_other.ContactUsActivity;
import com.evravan.jewelflowpro.feature_other.EnquireFromActivity;
import com.evravan.jewelflowpro.feature_other.GiftCard;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.CategoryUtil;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.dialogs.ContactNumbers;
import com.evravan.jewelflowpro.utils.jflib.JfBottomBar;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLiveRates;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The hub: the home fragment (mixed home, classic home or the KAM dashboard) under the toolbar,
 * the bottom bar, and the drawer with the categories of the current master and a row for every
 * screen the menu offers. Categories, then collections, are fetched before the drawer and the
 * home fragment are built (piece $2).
 */
public class MainActivity extends AppCompatActivity {

    /** The top-level categories of the current master; cleared when another user logs in. */
    public static ArrayList<Category> catMainList = new ArrayList<>();
    /** Told the outcome of the last add or remove of a featured product. */
    public static OnProductAddRemoveListener onProductAddRemoveToCartFromFeatured;

    /**
     * Package-private so that LogoutClickListener can close the drawer before it shows its dialog.
     */
    DrawerLayout drawer;
    Intent intent;
    /**
     * Created in onCreate, started in onResume and stopped in onPause. LiveRateChangeListener
     * reads its last list when an update fails.
     */
    public JfLiveRates liveRates;
    /**
     * LiveRateChangeListener clears and refills this list in place, so the field keeps the same
     * list object while its contents change.
     */
    public ArrayList<GoldRateHelper> liveRateList = new ArrayList<>();

    /**
     * Inflated once in setupSideMenu. menuRow and the row lookups search inside it, so it has to
     * be set before any of them run.
     */
    private View sidebar;
    private RecyclerView rv_drawer_categories;
    private LinearLayout ll_social_links;
    private NetworkCommunication net;
    private JfBottomBar bottomBar;
    /**
     * Stays null until loadHomeFragment runs. fetchCat and onCategoriesFailed use null to tell the
     * start-up path apart from a later category reload.
     */
    private Fragment homeFragment;
    /**
     * Filled by loadSettingLists. The static-pages row is shown only when this list is not empty.
     */
    private ArrayList<StaticPages> staticPages = new ArrayList<>();
    /**
     * Keeps the forced feedback screen from opening more than once for this activity instance,
     * even though onActivityLoaded may run again.
     */
    private boolean feedbackOpened = false;
    /**
     * Shared preferences read for the feedback flags and passed to both currency click listeners.
     */
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built before any request, because every URL here starts with net.Server + net.Folder.
        net = new NetworkCommunication(this);
        pref = PrefManager.getSp(this);

        drawer = findViewById(R.id.drawer_layout);
        drawer.setBackgroundColor(JfColors.get("body_background"));
        JfToolbar toolbar = new JfToolbar();
        toolbar.showNavLogo = true;
        // The toolbar is tied to the drawer and titled with the app name in upper case.
        toolbar.setUp(this, drawer, Common.init().fetchAppName().toUpperCase());

        bottomBar = new JfBottomBar(this);
        // The bar is set up for the home screen with the tab-bar colours. Its cart and shortlist
        // counts are filled in onResume.
        bottomBar.setupBottomBar("home", JfColors.get("tab_bar_bg_color"), JfColors.get("tab_bar_foreground_color"), false);

        if (SingletonClass.getinstance().whichMaster.isEmpty()) {
            // An empty master falls back to design_master before the drawer and fetchCat read it.
            SingletonClass.getinstance().whichMaster = "design_master";
        }
        // The menu is built once per activity from the settings and login state read at this
        // point. A later login or logout leaves the rows unchanged until the activity is created
        // again.
        setupSideMenu();

        // The home fragment reads liveRates as it is built, so it exists before the first fetch.
        liveRates = new JfLiveRates(this);
        // The listener holds this activity so it can write into liveRateList and read liveRates.
        liveRates.setOnChangeListener(new LiveRateChangeListener(this));

        // Only the exact string "true" opens the drawer. The literal comes first, so a missing
        // extra gives false.
        if (getIntent() != null && "true".equals(getIntent().getStringExtra("open_drawer"))) {
            drawer.openDrawer(GravityCompat.START);
        }

        // Categories are fetched again whenever they were dropped (first start, another login).
        if (catMainList.isEmpty()) {
            // The first page of the top level ("0") is fetched with the loader shown and no
            // listener. Because homeFragment is still null, success goes on to fetchCollection and
            // then to HomeCollectionLoadedListener.
            fetchCat(SingletonClass.getinstance().userId, SingletonClass.getinstance().whichMaster, 1, true, "0");
        } else {
            // With categories already cached, both fetches are skipped and the collection-loaded
            // step runs at once.
            new HomeCollectionLoadedListener(this).onCollectionLoaded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rates restart on every return to this screen.
        liveRates.startLiveRateUpdate();
        // The cached counters are shown at once; fetchCartCount then replaces them with the
        // server's figures.
        bottomBar.setCartCountAndTotalWt("" + SingletonClass.getinstance().cartCount, SingletonClass.getinstance().totalWt);
        bottomBar.setShortListCount("" + SingletonClass.getinstance().shortlistCount);
        // Runs on every resume, so the counts catch up with changes made on other screens.
        fetchCartCount();
    }

    /** The cart tab shows the user's cart as the server counts it (Cart/CartCount, as the cart asks it). */
    private void fetchCartCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("table", "temp_cart");
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        // session_id is sent only for a salesperson; any other user type sends an empty string.
        params.put("session_id", SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson") ? SingletonClass.getinstance().session_id : "");
        // The request is sent without a loader, so the home screen is not blocked while the count
        // loads.
        JfServer.request(this, net.Server + net.Folder + "Cart/CartCount", params, false, "MainActivity", "CartCount", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // CartTotalUtil writes the new totals into the SingletonClass counters that
                    // the next lines read.
                    CartTotalUtil.setCartTotalData(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, redrawing the bar from the counters as they were.
                bottomBar.setCartCountAndTotalWt("" + SingletonClass.getinstance().cartCount, SingletonClass.getinstance().totalWt);
                bottomBar.setShortListCount("" + SingletonClass.getinstance().shortlistCount);
            }

            // On a network error the bar keeps the figures shown in onResume.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No rate updates arrive while the screen is paused; onResume starts them again.
        liveRates.stopLiveRateUpDate();
    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first; its category and page panels go back one level at a time.
        if (drawer.isDrawerOpen(GravityCompat.START) && getSupportFragmentManager().findFragmentById(R.id.mainListFrame) == null) {
            drawer.closeDrawers();
        } else {
            // With a panel in mainListFrame, the default handling pops the entry added by
            // showOverDrawer. With the drawer closed, it leaves the activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3662: vendors were chosen (SelectVendorsClickListener); the categories are loaded again for them.
        if (requestCode == 3662 && resultCode == RESULT_OK) {
            // homeFragment already exists at this point, so the reply rebuilds the drawer and
            // reloads the home fragment's categories instead of fetching the collections.
            fetchCat(SingletonClass.getinstance().userId, SingletonClass.getinstance().whichMaster, 1, true, "0");
        }
    }

    /** The camera permission asked before ScanCodeActivity, which reads an order's code with the camera. */
    private static final int SCAN_CAMERA_PERMISSION = 3670;

    /** ScanCodeActivity opens once the camera may be used. */
    private void scanOrder() {
        // When the permission is already granted, the scanner opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ScanCodeActivity.class));
        } else {
            // The answer arrives in onRequestPermissionsResult under SCAN_CAMERA_PERMISSION.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SCAN_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled request, opens nothing. The row can be
        // tapped again to ask again.
        if (requestCode == SCAN_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ScanCodeActivity.class));
        }
    }

    private void setupSideMenu() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The single sidebar is used only when app_menu_breakup is "single"; any other value gives
        // the sectioned one.
        if (SingletonClass.getinstance().settings.containsKey("app_menu_breakup") && SingletonClass.getinstance().settings.get("app_menu_breakup").equalsIgnoreCase("single")) {
            // containsKey is checked first, so a missing setting never reaches equalsIgnoreCase
            // and gives the sectioned layout.
            sidebar = getLayoutInflater().inflate(R.layout.single_sidebar_layout, null, false);
        } else {
            sidebar = getLayoutInflater().inflate(R.layout.sectioned_sidebar_layout, null, false);
        }
        // The inflated view goes inside the NavigationView. All later row lookups search this view
        // and not the activity.
        navigationView.addView(sidebar);
        sidebar.setBackgroundColor(JfColors.get("menu_bg_color"));

        TextView tv_menu_user_name = sidebar.findViewById(R.id.tv_menu_user_name);
        tv_menu_user_name.setTextColor(JfColors.get("menu_text_color"));
        tv_menu_user_name.setText(SingletonClass.getinstance().userFullName);

        rv_drawer_categories = sidebar.findViewById(R.id.rv_drawer_categories);
        rv_drawer_categories.setLayoutManager(new LinearLayoutManager(this));
        // The list does not scroll on its own inside the sidebar.
        rv_drawer_categories.setNestedScrollingEnabled(false);
        ll_social_links = sidebar.findViewById(R.id.ll_social_links);

        // loginFlag "1" (case-insensitive) counts as logged in; any other value shows the
        // logged-out rows.
        boolean loggedIn = SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1");
        // "1".equals makes a missing only_kam setting count as a non-KAM company.
        boolean kam = "1".equals(SingletonClass.getinstance().settings.get("only_kam"));
        // A null or empty title hides its row. Otherwise the setting's text replaces the row
        // label.
        String liveRateTitle = SingletonClass.getinstance().settings.get("gold_rate_menu_title");
        String shareAppTitle = SingletonClass.getinstance().settings.get("menu_shareapp_title");

        // The pattern that follows: !kam hides a row for KAM-only companies, loggedIn also
        // requires a login, and loggedIn && kam rows appear only for logged-in KAM users.
        menuRow(R.id.tv_menu_new_products, !kam, null, new NewProductsClickListener(this));
        menuRow(R.id.tv_menu_past_purchase, loggedIn && !kam, null, new PastPurchaseClickListener(this));
        menuRow(R.id.tv_menu_orders, loggedIn && !kam, null, new OrdersClickListener(this));
        menuRow(R.id.tv_menu_running_styles, loggedIn && !kam, null, new RunningStylesClickListener(this));
        menuRow(R.id.tv_menu_running_style_categories, loggedIn && !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, RunningStyleCatActivity.class));
            }
        });
        // This row shows only with a non-empty gold_rate_menu_title, and that text becomes its
        // label.
        menuRow(R.id.tv_menu_live_rates, liveRateTitle != null && !liveRateTitle.isEmpty(), liveRateTitle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, GoldRateActivity.class));
            }
        });
        menuRow(R.id.tv_menu_news, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, NewsUpdatesActivity.class));
            }
        });
        menuRow(R.id.tv_menu_distributors, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, DistributorsListActivity.class));
            }
        });
        menuRow(R.id.tv_menu_contact_us, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
            }
        });
        // Has to run before the static-pages row and the currency row, because both decide their
        // visibility from the lists it fills.
        loadSettingLists();
        menuRow(R.id.tv_menu_static_pages, !staticPages.isEmpty(), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new staticPageSubCatFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("sub_page_list", staticPages);
                // The row's current label, possibly set from settings, is passed as the selected
                // page name.
                args.putString("selected_page_name", ((TextView) view).getText().toString());
                fragment.setArguments(args);
                // The panel slides in over the drawer. Back removes it through onBackPressed.
                showOverDrawer(fragment, "static_page");
            }
        });
        menuRow(R.id.tv_menu_share_app, shareAppTitle != null && !shareAppTitle.isEmpty(), shareAppTitle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, InviteActivity.class));
            }
        });
        menuRow(R.id.tv_menu_gift_card, !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, GiftCard.class));
            }
        });
        menuRow(R.id.tv_menu_enquire, !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, EnquireFromActivity.class));
            }
        });
        menuRow(R.id.tv_menu_schedule_video_call, !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ScheduleVideoCall.class));
            }
        });
        menuRow(R.id.tv_menu_enquiries, loggedIn && !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AllEnquiries.class));
            }
        });
        menuRow(R.id.tv_menu_invitations, loggedIn && !kam, null, new InvitationsClickListener(this));
        menuRow(R.id.tv_menu_add_lead, loggedIn, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddLead.class));
            }
        });
        menuRow(R.id.tv_menu_retailers, loggedIn && !kam, null, new RetailersClickListener(this));
        menuRow(R.id.tv_menu_select_vendors, loggedIn && !kam, null, new SelectVendorsClickListener(this));
        menuRow(R.id.tv_menu_syod, loggedIn && !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SubmitYourOwnDesign.class));
            }
        });
        menuRow(R.id.tv_menu_bulk_order, loggedIn && !kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, BulkOrderActivity.class));
            }
        });
        // Products are uploaded by the company's staff, where the company allows uploads from the app.
        boolean uploads = "Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("allow_image_upload_from_app_dm"))
                || "Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("allow_image_upload_from_app_im"));
        // All five conditions have to hold, for example a logged-in salesperson of a non-KAM
        // company with allow_image_upload_from_app_im "Yes".
        menuRow(R.id.tv_menu_upload_product, loggedIn && !kam && uploads && SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson"), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddProductActivity.class));
            }
        });
        menuRow(R.id.tv_menu_kam_dashboard, loggedIn && kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, KamDashboardActivity.class));
            }
        });
        menuRow(R.id.tv_menu_kam_clients, loggedIn && kam, null, new KamClientsClickListener(this));
        menuRow(R.id.tv_menu_kam_vendors, loggedIn && kam, null, new KamVendorsClickListener(this));
        menuRow(R.id.tv_menu_kam_categories, loggedIn && kam, null, new KamCategoriesClickListener(this));
        menuRow(R.id.tv_menu_kam_order_fields, loggedIn && kam, null, new KamOrderFieldsClickListener(this));
        menuRow(R.id.tv_menu_kam_reports, loggedIn && kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, KamBirthdayAnniversaryReportActivity.class));
            }
        });
        // The scanner opens through scanOrder, so the camera permission is checked first.
        menuRow(R.id.tv_menu_kam_scan, loggedIn && kam, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanOrder();
            }
        });
        // Shown only with at least two currencies, since the dialog reads entries 0 and 1.
        menuRow(R.id.tv_menu_currency, SingletonClass.getinstance().currencies.size() > 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is closed first, so the dialog appears over the home screen.
                drawer.closeDrawers();
                showCurrencyDialog();
            }
        });
        menuRow(R.id.tv_menu_my_account, loggedIn, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As the home banner opens it: is_new_account chooses the card layout.
                boolean cards = "yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("is_new_account"));
                startActivity(new Intent(MainActivity.this, cards ? MyAccountActivityNew.class : MyAccountActivity.class));
            }
        });
        // Shown only when logged in, as are My Account, Add Lead and Logout.
        menuRow(R.id.tv_menu_change_password, loggedIn, null, new ChangePasswordClickListener(this));
        // The login row is the only one that needs the user to be logged out.
        menuRow(R.id.tv_menu_login, !loggedIn, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        menuRow(R.id.tv_menu_logout, loggedIn, null, new LogoutClickListener(this));
    }

    /**
     * The display currencies and the drawer's static pages come with the settings as JSON text:
     * "currencies" ({currency, rate, locale}) and "static_pages" ({id, item, position, pages_id,
     * show_submenu, sub_pages}).
     */
    private void loadSettingLists() {
        SingletonClass sc = SingletonClass.getinstance();
        // Cleared before parsing, so recreating the activity does not add the same currencies
        // twice.
        sc.currencies.clear();
        try {
            // A missing key is read as "[]", which gives an empty currency list.
            JSONArray list = new JSONArray(sc.settings.containsKey("currencies") ? sc.settings.get("currencies") : "[]");
            for (int i = 0; i < list.length(); i++) {
                Currency currency = new Currency();
                currency.currency = list.getJSONObject(i).getString("currency");
                currency.rate = list.getJSONObject(i).getString("rate");
                currency.locale = list.getJSONObject(i).getString("locale");
                sc.currencies.add(currency);
            }
            // Skipped when a currency entry fails to parse. In that case staticPages keeps its
            // earlier value and the currencies read so far stay in the list.
            staticPages = staticPages(new JSONArray(sc.settings.containsKey("static_pages") ? sc.settings.get("static_pages") : "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<StaticPages> staticPages(JSONArray list) throws JSONException {
        ArrayList<StaticPages> pages = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            // getString throws when any of the five keys is missing, and that one entry aborts the
            // parse of the whole list.
            StaticPages page = new StaticPages(p.getString("id"), p.getString("item"), p.getString("position"), p.getString("pages_id"), p.getString("show_submenu"));
            if (p.has("sub_pages")) {
                // sub_pages is optional. When present it is parsed by this same method, so pages
                // nest to any depth.
                page.staticPagesSubCategory = staticPages(p.getJSONArray("sub_pages"));
            }
            pages.add(page);
        }
        return pages;
    }

    /** A panel (sub-categories, static pages) slid in over the drawer; back returns one level. */
    private void showOverDrawer(Fragment fragment, String backStackName) {
        // The four animations cover the entering panel, the leaving panel and the same pair in
        // reverse when back pops the entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.mainListFrame, fragment)
                .addToBackStack(backStackName)
                .commit();
    }

    private void menuRow(int id, boolean show, String title, View.OnClickListener listener) {
        TextView row = sidebar.findViewById(id);
        row.setTextColor(JfColors.get("menu_text_color"));
        // A null title keeps the label from the layout.
        if (title != null) {
            row.setText(title);
        }
        // A GONE row still gets its listener but cannot be tapped.
        row.setVisibility(show ? View.VISIBLE : View.GONE);
        row.setOnClickListener(listener);
    }

    /**
     * Two currencies, entry 0 and entry 1 of the loaded list; the chosen one is tinted.
     */
    private void showCurrencyDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.currency_dialog);
        ImageView ivInr = dialog.findViewById(R.id.ivInr);
        ImageView ivUsd = dialog.findViewById(R.id.ivUsd);
        ((TextView) dialog.findViewById(R.id.tvInr)).setText(SingletonClass.getinstance().currencies.get(0).currency);
        ((TextView) dialog.findViewById(R.id.tvUsd)).setText(SingletonClass.getinstance().currencies.get(1).currency);
        // For example, currencyIndexPosition 0 tints the first icon with highlight_color and the
        // second grey; any other value does the reverse.
        boolean first = SingletonClass.getinstance().currencyIndexPosition == 0;
        ivInr.setColorFilter(first ? JfColors.get("highlight_color") : getResources().getColor(R.color.grey_80));
        ivUsd.setColorFilter(first ? getResources().getColor(R.color.grey_80) : JfColors.get("highlight_color"));
        // Each listener gets both icons, the dialog and the preferences, so either tap can act on
        // the whole dialog.
        ivInr.setOnClickListener(new FirstCurrencyClickListener(this, pref, ivInr, ivUsd, dialog));
        ivUsd.setOnClickListener(new SecondCurrencyClickListener(this, pref, ivInr, ivUsd, dialog));
        dialog.show();
    }

    public void fetchCat(String userId, String whichMaster, int page, boolean showLoader, String parentId) {
        // Without a parent or a listener, the reply takes the start-up or reload path in the full
        // method.
        fetchCat(userId, whichMaster, page, showLoader, parentId, null, null);
    }

    /**
     * The children of parentId ("0": the top level) for the master. The top level fills the
     * master's category list and the drawer. With a listener, it gets the parent (a new node for
     * "0" when none is given) with its children, or null on failure. Without one, the start-up goes
     * on to the collections, or the home fragment rebuilds its categories.
     */
    public void fetchCat(String userId, final String whichMaster, int page, boolean showLoader, final String parentId, final Category parent, final OnSubCatFetchedListener listener) {
        String url = net.Server + net.Folder + "FetchCat";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("which_master", whichMaster);
        params.put("cat_id", parentId);
        // page goes to the server as text, e.g. 1 becomes "1".
        params.put("page", "" + page);
        JfServer.request(this, url, params, showLoader, "MainActivity", "FetchCat", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                ArrayList<Category> list;
                try {
                    // A parse failure goes down the same failure path as a network error.
                    list = categories(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCategoriesFailed(listener);
                    return;
                }
                // A given parent is filled in place, so the caller's own Category gets the
                // children.
                Category node = parent;
                if (node == null) {
                    node = new Category();
                    node.id = parentId;
                }
                node.subcategories = list;
                // Only a top-level reply replaces the global lists. For example, inventory_master
                // fills inventoryMasterCategoryList, and any other master, design_master included,
                // fills designMasterCategoryList.
                if (parentId.equals("0")) {
                    if (whichMaster.equalsIgnoreCase("inventory_master")) {
                        SingletonClass.getinstance().inventoryMasterCategoryList = list;
                    } else {
                        SingletonClass.getinstance().designMasterCategoryList = list;
                    }
                    // is_cat_allocated becomes "1" only when the top level has at least one
                    // category.
                    SingletonClass.getinstance().is_cat_allocated = list.size() > 0 ? "1" : "0";
                    catMainList.clear();
                    // After a non-empty reply catMainList is filled, so the next onCreate skips
                    // this fetch. An empty reply leaves it empty, so that fetch runs again.
                    catMainList.addAll(list);
                }
                // With a listener the reply goes only to that listener. The drawer and the home
                // fragment are left as they are.
                if (listener != null) {
                    listener.onSubCatFetched(node);
                } else if (homeFragment == null) {
                    fetchCollection(whichMaster, "mainActivity", new HomeCollectionLoadedListener(MainActivity.this));
                } else {
                    // The drawer is rebuilt for the master held in SingletonClass, not for the
                    // master passed to this call.
                    setupLeftNavigationCategories(SingletonClass.getinstance().whichMaster);
                    // Only the mixed and classic home fragments reload. The KAM dashboard gets no
                    // call.
                    if (homeFragment instanceof MixedHomeFragment) {
                        ((MixedHomeFragment) homeFragment).reloadCategory();
                    } else if (homeFragment instanceof HomeFragment) {
                        ((HomeFragment) homeFragment).reloadCategory();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                onCategoriesFailed(listener);
            }
        });
    }

    /** The category nodes (with their trees) of a FetchCat reply. */
    private static ArrayList<Category> categories(String response) throws JSONException {
        // Each top-level object becomes a root node built by CategoryUtil. An array that fails to
        // parse throws to the caller.
        ArrayList<Category> list = new ArrayList<>();
        JSONArray arr = new JSONArray(response);
        for (int i = 0; i < arr.length(); i++) {
            list.add(CategoryUtil.generateCatRootNode(arr.getJSONObject(i)));
        }
        return list;
    }

    private void onCategoriesFailed(OnSubCatFetchedListener listener) {
        if (listener != null) {
            // null tells the listener the fetch failed.
            listener.onSubCatFetched(null);
        } else if (homeFragment == null) {
            // The start-up goes on without categories; the home screen can reload them.
            JfToast.makeText(this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            // The collection fetch is skipped on this path, and the home fragment is loaded
            // without categories.
            new HomeCollectionLoadedListener(this).onCollectionLoaded();
        } else if (homeFragment instanceof MixedHomeFragment) {
            ((MixedHomeFragment) homeFragment).reloadCategoryError();
        }
    }

    /**
     * The collections of the master, kept in designMasterCollectionList. The listener is told in
     * either case, so the start-up always goes on.
     */
    public void fetchCollection(String whichMaster, String from, final OnCollectionLoadedListener listener) {
        String url = net.Server + net.Folder + "FetchCat/collection_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("which_master", whichMaster);
        // The loader shows only when the call comes from "homeScreen". At start-up, "mainActivity"
        // fetches without one.
        JfServer.request(this, url, params, from.equalsIgnoreCase("homeScreen"), from, "FetchCat/collection_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<Category> list = categories(response);
                    // The list is stored here whatever the master. A parse error keeps the earlier
                    // list.
                    SingletonClass.getinstance().designMasterCollectionList = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onCollectionLoaded();
            }

            @Override
            public void onError(VolleyError error) {
                listener.onCollectionLoaded();
            }
        });
    }

    /**
     * The categories of one collection; they become the collection's subcategories and go to the
     * listener with the collection's name.
     */
    public void fetchCatOfCollection(final Category collection, String collectionId, final String collectionName, String from, final OnCollectionCategoryFetchedListener listener) {
        String url = net.Server + net.Folder + "FetchCat/category_for_collection";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("which_master", SingletonClass.getinstance().whichMaster);
        params.put("collection_id", collectionId);
        // This request shows the loader, unlike the collection list.
        JfServer.request(this, url, params, true, from, "FetchCat/category_for_collection", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<Category> list = categories(response);
                    // The collection object is filled in place, so it keeps its categories for
                    // later use.
                    collection.subcategories = list;
                    listener.onCollectionCategoryFetched(list, collectionName);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On any failure the listener is not called; the user sees only a toast.
                    JfToast.makeText(MainActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(MainActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * The drawer's category rows for the master; a tap opens the category's subcategories in the
     * drawer (a category without any as the single entry).
     */
    void setupLeftNavigationCategories(String whichMaster) {
        // The list is chosen the same way fetchCat stores it: inventory_master or the design list.
        final ArrayList<Category> list = whichMaster.equalsIgnoreCase("inventory_master")
                ? SingletonClass.getinstance().inventoryMasterCategoryList
                : SingletonClass.getinstance().designMasterCategoryList;
        ArrayList<DrawerItem> items = new ArrayList<>();
        for (Category category : list) {
            // The items are built in the same order as list, so an adapter position indexes
            // straight into list.
            items.add(new DrawerItem(category.cat_name, category.count));
        }
        rv_drawer_categories.setAdapter(new DrawerCategoryAdapter(R.layout.custom_main_drawer_item, items, "menu", true, new OnDrawerCategoryItemClickListener() {
            @Override
            public void onDrawerCategoryItemClicked(int position) {
                // A negative position is ignored.
                if (position < 0) {
                    return;
                }
                Category category = list.get(position);
                ArrayList<Category> subcat = category.subcategories;
                // For example, a category with no subcategories gives a one-entry list holding
                // itself, so the panel still has a row to show.
                if (subcat == null || subcat.isEmpty()) {
                    subcat = new ArrayList<>();
                    subcat.add(category);
                }
                Fragment fragment = new SubCatExpandableFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("subcat", subcat);
                args.putString("selectedCatName", category.cat_name);
                fragment.setArguments(args);
                showOverDrawer(fragment, "drawer_category");
            }
        }));
    }

    /**
     * The KAM dashboard for a KAM-only company, else the mixed home screen
     * (Constants.HAS_MIXED_HOMESCREEN_STYLE) or the classic one.
     */
    void loadHomeFragment() {
        // only_kam "1" wins over the home-screen style.
        if ("1".equals(SingletonClass.getinstance().settings.get("only_kam"))) {
            homeFragment = new DashboardFragment();
        } else if (Constants.HAS_MIXED_HOMESCREEN_STYLE) {
            homeFragment = new MixedHomeFragment();
        } else {
            homeFragment = new HomeFragment();
        }
        // replace drops any earlier home fragment from content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, homeFragment).commit();
    }

    public void reloadLiveRateOnce() {
        // Asks JfLiveRates for one reload outside the regular updates.
        liveRates.reloadOnceWs();
    }

    /**
     * After logout: the settings of the company code now set are loaded again, then the login
     * screen starts a new task (as ChangePassword does).
     */
    void fetchSetting() {
        String URL = net.Server + net.Folder + "Setting";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        // No loader is shown. Success and failure both end at openLogin.
        JfServer.request(MainActivity.this, URL, params, false, "SplashActivity", "Setting", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A parse failure skips saving, and the login screen opens anyway.
                    SplashActivity.saveSettings(new JSONArray(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openLogin();
            }

            @Override
            public void onError(VolleyError e) {
                openLogin();
            }
        });
    }

    private void openLogin() {
        // The emptied list makes the next MainActivity fetch categories for the new user.
        catMainList.clear();
        Intent i = new Intent(MainActivity.this, LoginActivity.class);
        // These flags clear the task, so back cannot return to this logged-out home screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void fetchCallUs() {
        // The call choice is left to ContactNumbers.
        ContactNumbers.callUs(this);
    }

    private void fetchWhatsAppNumber(final String text) {
        // The WhatsApp link menu is built by ContactNumbers from the text given, which is empty
        // from the drawer.
        ContactNumbers.whatsApp(this, text);
    }

    /**
     * The social links as drawer rows; WhatsApp lists the company's numbers, the others open
     * their link.
     */
    public void setSocialLinkInMenu(ArrayList<FollowUsHelper> followUsList) {
        // Earlier rows are removed first, so repeated calls replace the list rather than add to
        // it.
        ll_social_links.removeAllViews();
        final OnSocialLinkClickListener listener = new OnSocialLinkClickListener() {
            @Override
            public void onSocialLinkClicked(FollowUsHelper followUsHelper) {
                // The name check ignores case, so "whatsapp" also takes this branch.
                if (followUsHelper.getName().equalsIgnoreCase("WhatsApp")) {
                    fetchWhatsAppNumber("");
                } else {
                    try {
                        // Any exception, for example from a null link or no app for the address,
                        // is printed and the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(followUsHelper.getLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        for (final FollowUsHelper followUsHelper : followUsList) {
            // Inflated with the parent for layout parameters but not attached; addView below
            // attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.menu_social_item, ll_social_links, false);
            ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(followUsHelper.getImage());
            TextView name = row.findViewById(R.id.tv_name);
            name.setText(followUsHelper.getName());
            name.setTextColor(JfColors.get("menu_text_color"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSocialLinkClicked(followUsHelper);
                }
            });
            ll_social_links.addView(row);
        }
    }

    /**
     * The home screen has loaded. A push saved while the app was closed shows now, as one that
     * arrives in front does; a feedback the settings force after an order and not yet given opens once.
     */
    public void onActivityLoaded() {
        // Any non-empty saved push mode opens the alert screen.
        if (!PrefManager.getPushMode(this).isEmpty()) {
            startActivity(new Intent(this, PushAlertActivity.class));
        }
        // Nothing more happens when the feedback already opened here or the feedback_open flag is
        // false or missing.
        if (feedbackOpened || !pref.getBoolean("feedback_open", false)) {
            return;
        }
        // FeedbackActivity stores the KAM type as "kam_order" but reads it as "kamOrder".
        String feedbackType = pref.getString("feedback_type", "");
        if (feedbackType.equals("kam_order")) {
            feedbackType = "kamOrder";
        }
        // For example, "kam_order" becomes "kamOrder" and checks force_kam_feedback; any other
        // non-empty type checks force_order_feedback.
        String forceKey = feedbackType.equals("kamOrder") ? "force_kam_feedback" : "force_order_feedback";
        // An empty type never opens the screen, even when the setting is "Yes".
        if (!feedbackType.isEmpty() && "Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get(forceKey))) {
            // Set before the start, so a second onActivityLoaded in this instance returns early.
            feedbackOpened = true;
            Intent i = new Intent(this, FeedbackActivity.class);
            i.putExtra("fromcome", "MainActivity");
            i.putExtra("feedbackType", feedbackType);
            i.putExtra("title", getString(feedbackType.equals("kamOrder") ? R.string.pending_kam_feedback_title : R.string.pending_feedback_title));
            i.putExtra("subtitle", getString(R.string.pending_feedback_subtitle));
            startActivity(i);
        }
    }

    /**
     * Adds one featured product to the table; onProductAddRemoveToCartFromFeatured is told the
     * product's new state (1: in the table).
     */
    public void addToCartShortlist(String userId, final String table, final String productId, String moq, String mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("table", table);
        params.put("product_id", productId);
        params.put("quantity", moq);
        params.put("mode", mode);
        params.put("which_master", SingletonClass.getinstance().whichMaster);
        // 1 is the product's state after a successful add.
        cartRequest("Cart/AddToCart", params, productId, table, 1);
    }

    /**
     * table comes before userId here, in the opposite order to addToCartShortlist.
     */
    public void removeToCartShortList(final String table, String userId, final String productId, String whichMaster) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("table", table);
        params.put("product_id", productId);
        params.put("which_master", whichMaster);
        // 0 is the product's state after a successful removal.
        cartRequest("Cart/RemoveFromCart", params, productId, table, 0);
    }

    private void cartRequest(String path, HashMap<String, String> params, final String productId, final String table, final int stateOnSuccess) {
        params.put("company_code", Constants.getCompanyCode());
        // Both cart calls get the company code and the salesperson session added here, the same
        // way as the cart count.
        params.put("session_id", SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson") ? SingletonClass.getinstance().session_id : "");
        JfServer.request(this, net.Server + net.Folder + path, params, true, "MainActivity", path, new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only ack "1" counts as done. A missing ack reads as "" and means failure.
                    boolean done = jsonObject.optString("ack").equals("1");
                    // cart_total is applied even when ack is not "1", so the bar follows the
                    // server's totals either way.
                    if (jsonObject.has("cart_total")) {
                        CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                        bottomBar.setCartCountAndTotalWt("" + SingletonClass.getinstance().cartCount, SingletonClass.getinstance().totalWt);
                    }
                    if (!done) {
                        // The server's msg is shown, or the generic text when it has none.
                        JfToast.makeText(MainActivity.this, jsonObject.optString("msg", getString(R.string.someting_went_wrong)), Toast.LENGTH_SHORT);
                    }
                    if (onProductAddRemoveToCartFromFeatured != null) {
                        // Example: a removal (stateOnSuccess 0) that fails reports state 1,
                        // meaning still in the table, with 0 as the success flag. An add that
                        // succeeds reports 1 and 1.
                        onProductAddRemoveToCartFromFeatured.onProductAddRemove(productId, done ? stateOnSuccess : 1 - stateOnSuccess, done ? 1 : 0, table);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON leaves the bar and the listener untouched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network error only shows a toast. The featured listener is not told, so its
                // view of the product is left as it was.
                JfToast.makeText(MainActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }
}
