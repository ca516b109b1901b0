/*
 * Builds the home screen in one of three layouts chosen by the "homescreen_style" setting.
 * onCreateView inflates the layout and wires the views through initialize(). If the device is
 * online, it either shows the category list straight away (style "2") or calls fetchHomeScreen,
 * and it always calls fetchSortParams. fetchHomeScreen parses featured products, branding banners
 * and an optional popup into fields, then builds the layout. Style "1" gets a banner pager plus
 * category grids from createHomeStyle1View, style "3" a looping raw video plus category grids, and
 * any other style a banner pager plus featured product rows. A Timer drives banner paging and is
 * cancelled in onDestroyView, while salesperson users are led through the session dialogs, which
 * store the chosen session in SharedPreferences and in SingletonClass.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCategoryClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnInventoryDesignChangeListener;
import com.evravan.jewelflowpro.common.models.Branding;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.FeaturedProducts;
import com.evravan.jewelflowpro.common.models.HspHelper;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatFragment;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_home.adapter.HomeScreenCategoryTabAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.HomeScreenStyle3CatListAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.HotProductAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.ViewPagerAdapter;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.dialogs.JfHomeScreenPopups;
import com.evravan.jewelflowpro.utils.helper_classes.EqualSpacingItemDecoration;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.InkPageIndicator;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Name of the SharedPreferences file whose "session" and "sessionname" keys are cleared and
     * rewritten by the session flow below.
     */
    private static final String PREF_NAME = "jewelflow";
    /**
     * Banner models keyed by their array position as strings ("0", "1", ...). The map is rebuilt
     * on each home screen response unless the style is "2", then read by the pager adapter and the
     * auto-advance runnable. Being static, it is shared by every instance of this fragment.
     */
    public static HashMap<String, Branding> brandingList;
    /**
     * Assigned in initialize(), so it always points at the most recently created view of this
     * fragment. When invoked under style "1", it fades the bottom holder and rebuilds the category
     * grids for the current master.
     */
    public static OnInventoryDesignChangeListener InventoryDesignChangeListener;
    public Boolean status = false;
    private View main_view;
    private ViewPager banner_pager;
    private InkPageIndicator banner_indicator;
    private ViewPagerAdapter adapter;
    /**
     * Holds milliseconds, not seconds: initialize() multiplies the "transit_secs" setting by 1000
     * and rounds, so "2.5" becomes 2500. It is used as both the first delay and the period of the
     * banner timer.
     */
    private int transition_seconds;
    /**
     * The timer, handler and runnable together page the banner. The Timer fires on its own thread
     * and posts the runnable to the main-thread handler, and onDestroyView cancels the timer and
     * removes pending posts.
     */
    private Timer timer;
    private Handler handler;
    private Runnable runnable;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private int PRIVATE_MODE = 0;
    /**
     * Both session dialogs store their AlertDialog here. Whichever was built last is the one that
     * cancel() closes, so a dialog's buttons must run before another dialog replaces this
     * reference.
     */
    private AlertDialog alertDialog1;
    private LinearLayout llFeatureList;
    private LinearLayout llFeatureCatList;
    private HotProductAdapter hotadapter;
    /**
     * Filled from "featured_list" when the style is not "1". It is consumed only by the
     * default-style layout branch, which checks for null and empty before use.
     */
    private ArrayList<FeaturedProducts> thmFeaturedProduct;

    private int buttonPrimary, navigationFg, navigationBg, highLightColor, bodyBg, menuBg, homestyle3;
    private CardView banner_card;
    private FrameLayout videoframe;
    private VideoView video;
    private LinearLayout homeLinear;
    private SwipeRefreshLayout sr_layout;
    private float transit_sec;
    private NetworkCommunication net;
    private LinearLayout ll_register;
    /**
     * Parallel to exp_col_list: createHomeStyle1View adds one grid and one icon for each header it
     * shows, so a header's tag indexes both lists. Package-private so CollapseAnimationListener
     * can reach them.
     */
    ArrayList<RecyclerView> Catogeryslist = new ArrayList<>();
    ArrayList<ImageView> exp_col_list = new ArrayList<>();
    /**
     * createHomeStyle1View sets this to 0 when it expands a grid. CollapseAnimationListener hides
     * a grid only when it is 1.
     */
    int expend_status = 0;
    /**
     * Points at the last grid that createHomeStyle1View created. onStart uses it to resume any
     * video its adapter holds.
     */
    private RecyclerView rv_catList = null;
    private LinearLayout Product_master_tabs;
    private LinearLayout homestyle1_bottom_holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialize() must run before any request is started, because the response callbacks
        // write to the views it looks up.
        main_view = inflater.inflate(R.layout.fragment_home, container, false);
        initialize();
        net = new NetworkCommunication(getActivity());
        ConnectionDetector check = new ConnectionDetector(getActivity());
        check.isConnectingToInternet();

        // Only this second connectivity check decides the branch. When offline, an alert is shown
        // and no request is made, leaving an empty but fully wired layout.
        if (!check.isConnectingToInternet()) {
            // onCreateView already runs on the main thread, and runOnUiThread runs the action at
            // once when called from that thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    AlertUtil.init().showAlertDialog(getActivity(), getString(R.string.internet_connection),
                            getString(R.string.internetConn_message));
                }

            });
        } else {
            // Style "2" makes no home screen request: the featured and banner areas are hidden and
            // only the category list container is shown.
            if (SingletonClass.getinstance().settings.get("homescreen_style").equals("2")) {
                llFeatureList.setVisibility(View.GONE);
                llFeatureCatList.setVisibility(View.VISIBLE);
                banner_pager.setVisibility(View.GONE);
                banner_card.setVisibility(View.GONE);
            } else {
                fetchHomeScreen(SingletonClass.getinstance().userId, "Android");
            }
            // Sort options are loaded for every style whenever the device is online, independently
            // of the home screen request.
            fetchSortParams();
        }
        return main_view;
    }

    /**
     * Looks up every view used later, sizes the banner, registers the design-change listener, and
     * shows the register button for guests.
     */
    private void initialize() {
        sr_layout = main_view.findViewById(R.id.sr_layout);
        sr_layout.setEnabled(true);
        sr_layout.setOnRefreshListener(this);
        video = (VideoView) main_view.findViewById(R.id.videoView);
        videoframe = (FrameLayout) main_view.findViewById(R.id.videoframe);
        banner_card = (CardView) main_view.findViewById(R.id.banner_card);
        banner_pager = (ViewPager) main_view.findViewById(R.id.banner_pager);
        banner_indicator = (InkPageIndicator) main_view.findViewById(R.id.banner_indicator);
        homeLinear = (LinearLayout) main_view.findViewById(R.id.home_scroll);
        homeLinear.setBackgroundColor(JfColors.get("body_background"));

        // "transit_secs" must parse as a float. A missing or non-numeric value throws here, which
        // aborts onCreateView.
        transit_sec = Float.parseFloat(SingletonClass.getinstance().settings.get("transit_secs"));
        transition_seconds = Math.round(transit_sec * 1000);

        Product_master_tabs = main_view.findViewById(R.id.Product_master_tabs);
        // Each tab button has a listener that restyles both buttons and rebuilds the style-1 grids
        // from one design-master category.
        Button btn1 = main_view.findViewById(R.id.btn1), btn2 = main_view.findViewById(R.id.btn2);
        btn1.setOnClickListener(new SelectFirstTabListener(this, btn1, btn2));
        btn2.setOnClickListener(new SelectSecondTabListener(this, btn1, btn2));
        llFeatureList = (LinearLayout) main_view.findViewById(R.id.layFeaturelist);
        llFeatureCatList = (LinearLayout) main_view.findViewById(R.id.layFeatureCatlist);
        homestyle1_bottom_holder = main_view.findViewById(R.id.homestyle1_bottom_holder);

        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        LinearLayout.LayoutParams para;
        // In landscape the banner height is (width − 150dp) / 2. For example, a 2000 px screen at
        // density 2 gives (2000 − 300) / 2 = 850 px. The negative 145dp page margin makes
        // neighbouring pages overlap the current one.
        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            double a = ((width - getPixelsInDP(150)) / 2f);
            para = new LinearLayout.LayoutParams(width, (int) a);
            banner_pager.setPageMargin(-getPixelsInDP(145));
        } else {
            // In portrait the banner is full width at half that height, so 1080 px wide gives a
            // 540 px tall card.
            para = new LinearLayout.LayoutParams(width, width / 2);
        }
        banner_card.setLayoutParams(para);

        // Called from elsewhere when the user switches between design and inventory master. Only
        // style "1" reacts, by fading the bottom holder and rebuilding the grids from the matching
        // category list. Any other master value leaves the view unchanged.
        InventoryDesignChangeListener = new OnInventoryDesignChangeListener() {
            @Override
            public void OnInventoryDesignChange() {
                if (SingletonClass.getinstance().settings.get("homescreen_style").equals("1")) {
                    fadeOutIn(homestyle1_bottom_holder);
                    if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("design_master")) {
                        createHomeStyle1View(SingletonClass.getinstance().designMasterCategoryList);
                    } else if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("inventory_master")) {
                        createHomeStyle1View(SingletonClass.getinstance().inventoryMasterCategoryList);
                    }
                }
            }
        };

        // Register button for guest users
        ll_register = main_view.findViewById(R.id.ll_register);
        // A loginFlag of "0" marks a guest. The button background is tinted with the primary
        // button colour and opens LoginActivity.
        if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("0")) {
            ll_register.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
            ll_register.setVisibility(View.VISIBLE);
            ll_register.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                               }
                           }
            );
        }
    }

    /**
     * Posts the home screen request and, on success, parses the JSON in a first try block and
     * builds the layout in a second. A parse failure therefore still lets the layout be built from
     * whatever was parsed before the exception. The loader shown at request start is hidden on
     * both success and error.
     */
    public void fetchHomeScreen(String userId, String device) {
        String url = net.Server + net.Folder + "Homescreen";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("device", device);
        // A null or empty karat name is sent as an empty "default_karat_value" rather than
        // omitting the key.
        if (SingletonClass.getinstance().karat_name == null || SingletonClass.getinstance().karat_name.equals("")) {
            params.put("default_karat_value", "");
        } else {
            params.put("default_karat_value", SingletonClass.getinstance().karat_name);
        }

        JfServer.request(getActivity(), url, params, 1000 * 200, 1, false, HomeFragment.class.getSimpleName(), "home screen"
                , new JfServer.onJfSResponse() {

                    @Override
                    public void onRequestStart() {
                        JfLoader.getInstance().showLoader(getActivity());
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Featured products Start
                            if (!SingletonClass.getinstance().settings.get("homescreen_style").equals("1")) {
                                // Featured products are parsed only when the style is not "1". The
                                // old list and the views in llFeatureList are discarded first, so
                                // a fresh response fully replaces them.
                                if (json.has("featured_list")) {
                                    JSONArray fData = json.getJSONArray("featured_list");
                                    thmFeaturedProduct = new ArrayList<>();
                                    llFeatureList.removeAllViewsInLayout();
                                    for (int i = 0; i < fData.length(); i++) {
                                        JSONObject jsonObject = fData.getJSONObject(i);
                                        FeaturedProducts fe = new FeaturedProducts();
                                        fe.id = jsonObject.getString("id");
                                        fe.name = jsonObject.getString("name");
                                        fe.align = jsonObject.getString("align");
                                        fe.show_title = jsonObject.getString("show_title");
                                        fe.imageType = jsonObject.getString("image_type");
                                        fe.branding_img = jsonObject.getString("branding_img");
                                        fe.position = jsonObject.getString("position");
                                        // These four keys are optional. When one is absent, the
                                        // model keeps whatever default the field has.
                                        if (jsonObject.has("show_view_all")) {
                                            fe.show_view_all = jsonObject.getString("show_view_all");
                                        }
                                        if (jsonObject.has("view_all_based")) {
                                            fe.view_all_based = jsonObject.getString("view_all_based");
                                        }
                                        if (jsonObject.has("view_all_cat_id")) {
                                            fe.view_all_cat_id = jsonObject.getString("view_all_cat_id");
                                        }

                                        if (jsonObject.has("product_count")) {
                                            fe.product_count = jsonObject.getString("product_count");
                                        }

                                        // "dataArray", "label" and "values" are required. A
                                        // missing one throws JSONException, which skips all
                                        // remaining parsing, including branding and the popup.
                                        JSONArray jSubProd = jsonObject.getJSONArray("dataArray");
                                        fe.productList = new ArrayList<Products>();
                                        for (int j = 0; j < jSubProd.length(); j++) {
                                            JSONObject detObject = jSubProd.getJSONObject(j);
                                            Products lt = new Products();

                                            if (detObject.has("product_name")) {
                                                lt.Product_name = detObject.getString("product_name");
                                            }
                                            // If "design_inventory" is "inventory_master", the id
                                            // comes from "inventory_master_id". Any other value is
                                            // stored as given with "design_master_id", and without
                                            // the key the type defaults to "design_master".
                                            if (detObject.has("design_inventory")) {
                                                if (detObject.getString("design_inventory").equals("inventory_master")) {
                                                    lt.designType = detObject.getString("design_inventory");
                                                    lt.designMasterId = detObject.getString("inventory_master_id");
                                                } else {
                                                    lt.designType = detObject.getString("design_inventory");
                                                    lt.designMasterId = detObject.getString("design_master_id");
                                                }
                                            } else {
                                                lt.designType = "design_master";
                                                lt.designMasterId = detObject.getString("design_master_id");
                                            }
                                            // getString throws on a missing key instead of
                                            // returning null, so only an empty string reaches the
                                            // else branch. That branch stores the literal "asd".
                                            if (detObject.getString("design_files") != null && detObject.getString("design_files").length() > 0) {
                                                lt.design_files = detObject.getString("design_files");
                                            } else {
                                                lt.design_files = "asd";
                                            }
                                            JSONArray jSubDet = detObject.getJSONArray("label");
                                            lt.labels = new ArrayList<>();
                                            for (int k = 0; k < jSubDet.length(); k++) {
                                                lt.labels.add(jSubDet.getString(k));
                                            }
                                            jSubDet = detObject.getJSONArray("values");
                                            lt.values = new ArrayList<>();
                                            for (int k = 0; k < jSubDet.length(); k++) {
                                                lt.values.add(jSubDet.getString(k));
                                            }
                                            // "default_indexes" is optional. When present, its
                                            // eight price and weight keys are required, while
                                            // "search_item_code" and "mfg_code" stay optional.
                                            if (detObject.has("default_indexes")) {
                                                JSONObject dObj = detObject.getJSONObject("default_indexes");
                                                lt.indexGrossWt = dObj.getString("gross_wt");
                                                lt.indexNetWt = dObj.getString("net_wt");
                                                lt.indexSize = dObj.getString("size");
                                                lt.indexKarat = dObj.getString("karat");
                                                lt.indexKaratRate = dObj.getString("karat_rate");
                                                lt.indexLabourCharges = dObj.getString("labour_charges");
                                                lt.indexGoldCharges = dObj.getString("karat_cost");
                                                lt.indexTotalCost = dObj.getString("total_cost");
                                                if (dObj.has("search_item_code")) {
                                                    lt.indexSearchItemCode = dObj.getString("search_item_code");
                                                }
                                                if (dObj.has("mfg_code")) {
                                                    lt.indexMFGCode = dObj.getString("mfg_code");
                                                }
                                            }
                                            // The instanceof test skips a "status_details" value
                                            // that is not an object, such as a string or an array,
                                            // instead of letting getJSONObject throw.
                                            if (detObject.has("status_details") && detObject.get("status_details") instanceof JSONObject) {
                                                JSONObject sdetail = detObject.getJSONObject("status_details");
                                                if (sdetail != null) {
                                                    lt.status = sdetail.getString("status_name");
                                                    lt.background_color = sdetail.getString("background_color");
                                                    lt.foreground_color = sdetail.getString("foreground_color");
                                                }
                                            }
                                            fe.productList.add(lt);
                                        }
                                        thmFeaturedProduct.add(fe);
                                    }
                                }
                            }
                            // Featured products End

                            // Branding Start
                            if (!SingletonClass.getinstance().settings.get("homescreen_style").equals("2")) {
                                // Branding is parsed for every style except "2", and "branding" is
                                // then a required key. The offscreen page limit ends up equal to
                                // the banner count, so every banner page stays loaded.
                                JSONArray branding = json.getJSONArray("branding");
                                brandingList = new HashMap<String, Branding>();
                                for (int i = 0; i < branding.length(); i++) {
                                    JSONObject json_obj = branding.getJSONObject(i);
                                    Branding banner = new Branding();
                                    banner.img = json_obj.getString("branding_img");
                                    banner.position = json_obj.getString("position");
                                    brandingList.put("" + i, banner);
                                    banner_pager.setOffscreenPageLimit(brandingList.size());
                                }
                            }
                            // Branding End

                            // Home Screen Popup Start
                            if (json.has("homescreen_popup")) {
                                // Only the first popup entry is used, and an empty array throws
                                // here. The parsed helper is stored in SingletonClass and the
                                // dialog is shown immediately.
                                JSONArray Hsp_Data = json.getJSONArray("homescreen_popup");
                                JSONObject Obj = Hsp_Data.getJSONObject(0);
                                HspHelper hspHelper = new HspHelper();
                                hspHelper.setId(Obj.getString("id"));
                                hspHelper.setPopup_type(Obj.getString("popup_type"));
                                hspHelper.setPopup_code(Obj.getString("popup_code"));
                                hspHelper.setPopup_image(Obj.getString("popup_image"));
                                hspHelper.setImage_ratio(Obj.getString("image_ratio"));
                                hspHelper.setPopup_text(Obj.getString("popup_text"));
                                hspHelper.setDefault_status(Obj.getString("default_status"));
                                if (Obj.has("show_again_checkbox")) {
                                    hspHelper.setShow_again_checkbox(Obj.getString("show_again_checkbox"));
                                }
                                if (Obj.has("link_my_catalogue")) {
                                    hspHelper.setLink_my_catalogue(Obj.getString("link_my_catalogue"));
                                }
                                if (Obj.has("my_catalogue_id")) {
                                    hspHelper.setMy_catalogue_id(Obj.getString("my_catalogue_id"));
                                }
                                if (Obj.has("catalogue_name")) {
                                    hspHelper.setCatalogue_name(Obj.getString("catalogue_name"));
                                }
                                if (Obj.has("product_count")) {
                                    hspHelper.setProduct_count(Obj.getString("product_count"));
                                }
                                if (Obj.has("which_master")) {
                                    hspHelper.setWhich_master(Obj.getString("which_master"));
                                }

                                SingletonClass.getinstance().hspData = hspHelper;
                                JfHomeScreenPopups jfHomeScreenPopups = new JfHomeScreenPopups(getActivity(), hspHelper);
                                jfHomeScreenPopups.showDialog();
                            }
                            // Home Screen Popup End
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //Home Screen Layout Start
                        try {
                            // This block catches every Exception, so a failure while building
                            // views still falls through to hiding the loader.
                            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                            int height = displaymetrics.heightPixels;
                            int width = displaymetrics.widthPixels;
                            // Style "1" shows the banner pager and the category grids for the
                            // current master, with the featured list hidden.
                            if (SingletonClass.getinstance().settings.get("homescreen_style").equals("1")) {
                                llFeatureList.setVisibility(View.GONE);
                                llFeatureCatList.setVisibility(View.VISIBLE);

                                banner_card.setVisibility(View.VISIBLE);
                                banner_card.setBackgroundColor(JfColors.get("body_background"));
                                if (brandingList != null && !brandingList.isEmpty()) {
                                    adapter = new ViewPagerAdapter(getActivity(), brandingList);
                                    banner_pager.setAdapter(adapter);
                                    banner_indicator.setViewPager(banner_pager);
                                    // With a single banner the page indicator is hidden, since
                                    // there is nothing to page between.
                                    if (brandingList.size() == 1) {
                                        banner_indicator.setVisibility(View.GONE);
                                    }

                                    handler = new Handler(Looper.getMainLooper());
                                    // The first tick moves to current + 1. With three banners the
                                    // pager goes 0→1→2, then asks for 3, which the pager clamps to
                                    // the last page. pos is now 3, which triggers the wrap to 0 on
                                    // the next tick, so the last banner stays up for two
                                    // intervals.
                                    runnable = new Runnable() {
                                        private int pos = 0;

                                        public void run() {
                                            if (pos >= brandingList.size()) {
                                                pos = 0;
                                            } else {
                                                pos = banner_pager.getCurrentItem() + 1;
                                            }
                                            banner_pager.setCurrentItem(pos, true);
                                        }
                                    };
                                    // Timer in which the banner which will change within transition_seconds(Branding Transition Seconds)
                                    timer = new Timer();
                                    // Timer tasks run off the main thread, so the page change is
                                    // posted to the main-looper handler. A zero or negative
                                    // transition_seconds makes schedule throw
                                    // IllegalArgumentException, which the catch below absorbs,
                                    // skipping the rest of the layout.
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            handler.post(runnable);
                                        }
                                    }, transition_seconds, transition_seconds);
                                }
                                // Any master other than "design_master" falls through to the
                                // inventory list.
                                if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("design_master")) {
                                    createHomeStyle1View(SingletonClass.getinstance().designMasterCategoryList);
                                } else {
                                    createHomeStyle1View(SingletonClass.getinstance().inventoryMasterCategoryList);
                                }

                            } else if (SingletonClass.getinstance().settings.get("homescreen_style").equals("3")) {
                                // Style "3" replaces the banner with the raw "branding_video"
                                // resource and lists each design-master category title above a
                                // grid of its sub-categories.
                                banner_card.setBackgroundColor(JfColors.get("body_background"));
                                banner_card.setVisibility(View.GONE);
                                videoframe.setVisibility(View.VISIBLE);

                                // getIdentifier returns 0 when no raw resource has that name, so
                                // the video setup is skipped in that case.
                                int id = getResources().getIdentifier("branding_video", "raw", getActivity().getPackageName());
                                if (id != 0) {

                                    String uriPath = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.branding_video;
                                    if (!uriPath.isEmpty() && Uri.parse(uriPath) != null) {
                                        video.setVideoURI(Uri.parse(uriPath));
                                        video.requestFocus();
                                        video.start();
                                        video.seekTo(1);
                                        // Looping is switched on in the prepared callback, so the
                                        // video repeats indefinitely once playback is ready.
                                        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mediaPlayer) {
                                                mediaPlayer.setLooping(true);
                                            }
                                        });
                                    }
                                }
                                llFeatureList.setVisibility(View.VISIBLE);
                                llFeatureList.setBackgroundColor(JfColors.get("home_3_body_background"));

                                llFeatureCatList.setVisibility(View.GONE);

                                // Style "3" always reads the design-master list, whatever
                                // whichMaster is. A category with no sub-categories adds neither
                                // its title nor a grid, since both views are added only inside the
                                // size check.
                                ArrayList<Category> extractedCategory = SingletonClass.getinstance().designMasterCategoryList;
                                for (int i = 0; i < extractedCategory.size(); i++) {
                                    TextView mTv = new TextView(getActivity());
                                    mTv.setTextSize(15);
                                    LinearLayout.LayoutParams tvparameter = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                                    // Margins are raw pixels, tighter vertically in landscape (6
                                    // instead of 10).
                                    if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                        tvparameter.setMargins(10, 6, 10, 6);
                                    } else {
                                        tvparameter.setMargins(10, 10, 10, 10);
                                    }

                                    mTv.setLayoutParams(tvparameter);
                                    mTv.setTypeface(Typeface.DEFAULT_BOLD);
                                    mTv.setGravity(Gravity.START);
                                    mTv.setTextColor(JfColors.get("highlight_color"));
                                    mTv.setText(extractedCategory.get(i).cat_name);
                                    if (extractedCategory.get(i).subcategories.size() > 0) {
                                        RecyclerView crv = new RecyclerView(getActivity());
                                        GridLayoutManager layoutManager;
                                        // Three columns in landscape, one in portrait.
                                        if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                            layoutManager = new GridLayoutManager(getActivity(), 3);
                                        } else {
                                            layoutManager = new GridLayoutManager(getActivity(), 1);
                                        }
                                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                                        crv.setLayoutManager(layoutManager);
                                        crv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                        crv.setHasFixedSize(true);
                                        crv.setNestedScrollingEnabled(false);
                                        // Copied, so remove(0) drops the first entry only here and
                                        // leaves the shared category data intact. The size check
                                        // above guarantees the entry exists.
                                        ArrayList<Category> sub_cat = new ArrayList<>(extractedCategory.get(i).subcategories);
                                        sub_cat.remove(0);
                                        crv.setAdapter(new HomeScreenStyle3CatListAdapter(getActivity(), sub_cat));

                                        llFeatureList.addView(mTv);
                                        llFeatureList.addView(crv);
                                    }
                                }

                            } else {
                                // Any style other than "1" and "3" lands here: the banner pager is
                                // shown, followed by one section per featured group.
                                banner_card.setBackgroundColor(JfColors.get("body_background"));
                                banner_card.setVisibility(View.VISIBLE);
                                banner_indicator.setVisibility(View.VISIBLE);
                                homeLinear.setBackgroundColor(JfColors.get("body_background"));
                                // Here Create ViewPager and ViewPagerAdapter

                                if (brandingList != null && !brandingList.isEmpty()) {
                                    adapter = new ViewPagerAdapter(getActivity(), brandingList);
                                    banner_pager.setAdapter(adapter);
                                    banner_indicator.setViewPager(banner_pager);
                                    if (brandingList.size() == 1) {
                                        banner_indicator.setVisibility(View.GONE);
                                    }

                                    handler = new Handler(Looper.getMainLooper());
                                    runnable = new Runnable() {
                                        private int pos = 0;

                                        public void run() {
                                            if (pos >= brandingList.size()) {
                                                pos = 0;
                                            } else {
                                                pos = banner_pager.getCurrentItem() + 1;
                                            }
                                            banner_pager.setCurrentItem(pos, true);
                                        }
                                    };
                                    // Timer in which the banner which will change within transition_seconds(Branding Transition Seconds)
                                    timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            handler.post(runnable);
                                        }
                                    }, transition_seconds, transition_seconds);
                                }
                                // Here Create Featured Products with Headers

                                llFeatureList.setVisibility(View.VISIBLE);
                                llFeatureList.setBackgroundColor(JfColors.get("body_background"));

                                llFeatureCatList.setVisibility(View.GONE);

                                // Each group can add a header, an optional branding image and a
                                // horizontal product row, in response order.
                                if (thmFeaturedProduct != null && !thmFeaturedProduct.isEmpty()) {
                                    for (int list = 0; list < thmFeaturedProduct.size(); list++) {
                                        View view_1 = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                                        view_1.setBackgroundColor(JfColors.get("body_background"));
                                        TextView cTitle = view_1.findViewById(R.id.mycat_name);
                                        LinearLayout llHead = view_1.findViewById(R.id.llheading);
                                        cTitle.setText(thmFeaturedProduct.get(list).name.toUpperCase());
                                        cTitle.setTextColor(JfColors.get("highlight_color"));
                                        cTitle.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));

                                        // An "align" of "2" centres the header, and any other
                                        // value aligns it to the start.
                                        if (thmFeaturedProduct.get(list).align.equalsIgnoreCase("2")) {
                                            llHead.setGravity(Gravity.CENTER);
                                        } else {
                                            llHead.setGravity(Gravity.START);
                                        }
                                        // The view-all button appears only when "show_view_all"
                                        // equals "yes", ignoring case.
                                        if (thmFeaturedProduct.get(list).show_view_all.equalsIgnoreCase("yes")) {
                                            View flLine = view_1.findViewById(R.id.space);
                                            Button viewAllButton = view_1.findViewById(R.id.view_all_btn);
                                            flLine.setVisibility(View.VISIBLE);
                                            viewAllButton.setVisibility(View.VISIBLE);
                                            viewAllButton.setBackgroundResource(R.drawable.round_button_background);
                                            viewAllButton.getBackground().setColorFilter(JfColors.get("nav_bar_bg_color"), PorterDuff.Mode.SRC_IN);
                                            viewAllButton.setTextColor(JfColors.get("nav_bar_foreground_color"));
                                            viewAllButton.setText(getString(R.string.view_All));

                                            // The anonymous listener needs an effectively final
                                            // copy of the loop index, because "list" keeps
                                            // changing after the listener is created.
                                            int finalList1 = list;

                                            viewAllButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // A "view_all_based" value of "featured" opens the
                                                    // product view in featuredBased mode keyed by the
                                                    // group id. Anything else uses filter mode with
                                                    // "view_all_cat_id". Both pass name, count, image
                                                    // type, default sort and master.
                                                    if (thmFeaturedProduct.get(finalList1).view_all_based.equalsIgnoreCase("featured")) {

                                                        Intent matrix = new Intent(getActivity(), ProductViewActivity.class);
                                                        matrix.putExtra("featured_id", thmFeaturedProduct.get(finalList1).id);
                                                        matrix.putExtra("cat_name", thmFeaturedProduct.get(finalList1).name);
                                                        matrix.putExtra("matrix_count", thmFeaturedProduct.get(finalList1).product_count);
                                                        matrix.putExtra("mode", "featuredBased");
                                                        matrix.putExtra("image_type", thmFeaturedProduct.get(finalList1).imageType);
                                                        matrix.putExtra("sort", SingletonClass.getinstance().defaultSort);
                                                        matrix.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                                                        startActivity(matrix);
                                                    } else {

                                                        Intent matrix = new Intent(getActivity(), ProductViewActivity.class);
                                                        matrix.putExtra("cat_id", thmFeaturedProduct.get(finalList1).view_all_cat_id);
                                                        matrix.putExtra("cat_name", thmFeaturedProduct.get(finalList1).name);
                                                        matrix.putExtra("matrix_count", thmFeaturedProduct.get(finalList1).product_count);
                                                        matrix.putExtra("mode", "filter");
                                                        matrix.putExtra("image_type", thmFeaturedProduct.get(finalList1).imageType);
                                                        matrix.putExtra("sort", SingletonClass.getinstance().defaultSort);
                                                        matrix.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                                                        startActivity(matrix);
                                                    }
                                                }
                                            });
                                        }

                                        // Code for Scrollable View Start
                                        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());
                                        horizontalScrollView.setHorizontalScrollBarEnabled(false);
                                        LinearLayout linearLayout_c = new LinearLayout(getActivity());
                                        linearLayout_c.setOrientation(LinearLayout.HORIZONTAL);
                                        // Add Image to Scroll_view Start
                                        if (thmFeaturedProduct.get(list).imageType.equalsIgnoreCase("7")) {
                                            ImageView view1_1 = new ImageView(getActivity());
                                            view1_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            view1_1.setPadding(0, 10, 0, 10);
                                            LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(width / 2 - 10, height / 2 - height / 10);
                                            view1_1.setLayoutParams(lpImg);
                                            Picasso.get().load(SingletonClass.getinstance().IMG_FEATURED_BRANDING_FOLDER + thmFeaturedProduct.get(list).branding_img).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view1_1);
                                            linearLayout_c.addView(view1_1);
                                        }
                                        // Add Image to Scroll_view End

                                        if (thmFeaturedProduct.get(list).productList.size() != 0) {
                                            RecyclerView rv_p = new RecyclerView(getActivity());
                                            rv_p.addItemDecoration(new EqualSpacingItemDecoration(8, 0));
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                            rv_p.setLayoutManager(layoutManager);
                                            llFeatureList.setPadding(3, 3, 3, 3);
                                            rv_p.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                            rv_p.setHasFixedSize(true);
                                            rv_p.setNestedScrollingEnabled(false);
                                            hotadapter = new HotProductAdapter(getActivity(), thmFeaturedProduct.get(list).productList, thmFeaturedProduct.get(list).imageType);
                                            rv_p.setAdapter(hotadapter);
                                            // Add the Horizontal Scroll view to the view Start
                                            if (thmFeaturedProduct.get(list).show_title.equalsIgnoreCase("Yes")) {
                                                llFeatureList.addView(view_1);
                                            }

                                            // For image type "7" the image and the product row
                                            // share a HorizontalScrollView. Otherwise the product
                                            // row is added directly.
                                            if (thmFeaturedProduct.get(list).imageType.equalsIgnoreCase("7")) {
                                                linearLayout_c.addView(rv_p);
                                                horizontalScrollView.addView(linearLayout_c);
                                                llFeatureList.addView(horizontalScrollView);
                                            } else {
                                                llFeatureList.addView(rv_p);
                                            }
                                        }
                                        //Code for Scrollable View End
                                    }
                                }
                            }
                            // A salesperson who has just placed an order gets the session list
                            // once, then the flag is cleared. Other user types just have the flag
                            // cleared. This runs only if nothing above threw.
                            if (SingletonClass.getinstance().userType.toLowerCase().equals("salesperson")) {
                                if (SingletonClass.getinstance().isOrderPlaced) {
                                    fetchSessionList(SingletonClass.getinstance().userId);
                                    SingletonClass.getinstance().isOrderPlaced = false;
                                }
                            } else {
                                SingletonClass.getinstance().isOrderPlaced = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //Home Screen Layout End
                        JfLoader.getInstance().hideLoader(getActivity());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        JfLoader.getInstance().hideLoader(getActivity());
                    }
                });
    }

    /**
     * Loads the sort options into SingletonClass. The list is replaced before parsing, so a parse
     * error midway leaves only the entries read so far, while a request error leaves the previous
     * list untouched.
     */
    private void fetchSortParams() {
        String url = net.Server + net.Folder + "SortParams";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        // "user_id" is sent only when the user id is non-null and non-empty.
        if (SingletonClass.getinstance().userId != null && !SingletonClass.getinstance().userId.isEmpty()) {
            params.put("user_id", SingletonClass.getinstance().userId);
        }
        JfServer.request(getActivity(), url, params, false, HomeFragment.class.getSimpleName(), "SortParams",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray jarr = new JSONArray(response);
                            SingletonClass.getinstance().sortSettingList = new ArrayList<>();
                            for (int i = 0; i < jarr.length(); i++) {
                                JSONObject jobj = jarr.getJSONObject(i);
                                SortSettings sort = new SortSettings();
                                sort.sort = jobj.getString("sort");
                                sort.short_code = jobj.getString("short_code");
                                sort.label = jobj.getString("label");
                                sort.type = jobj.getString("type");
                                sort.value = jobj.getString("value");
                                SingletonClass.getinstance().sortSettingList.add(sort);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
    }

    /**
     * To Create Home Style 1 Custom Design
     */
    final void createHomeStyle1View(ArrayList<Category> catList) {

        // Clearing the holder and both lists first keeps header tags aligned with list positions
        // on every rebuild.
        homestyle1_bottom_holder.removeAllViews();
        Catogeryslist.clear();
        exp_col_list.clear();
        // Counts shown headers only, so a tag equals the list position. For categories A (no
        // sub-categories), B (shown), C (not shown) and D (shown), B gets tag "0" and D gets tag
        // "1".
        int cat_header_tag = 0;
        for (int i = 0; i < catList.size(); i++) {
            // A category without sub-categories gets no grid, so it takes no header tag either:
            // each tag indexes Catogeryslist.
            if (catList.get(i).subcategories.size() == 0) continue;
            // Only categories with showonHomescreen equal to "1" get a header and grid.
            String showHomeScreen = catList.get(i).showonHomescreen;
            if (showHomeScreen.equalsIgnoreCase("1")) {

                View view = getLayoutInflater().inflate(R.layout.cat_header, null, false);
                view.setBackgroundColor(JfColors.get("body_background"));
                LinearLayout llheading = view.findViewById(R.id.llheading);
                llheading.setTag("" + cat_header_tag);
                TextView cTitle = view.findViewById(R.id.mycat_name);
                cTitle.setTextColor(JfColors.get("highlight_color"));
                cTitle.setText(catList.get(i).cat_name);
                cTitle.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                final ImageView expand_colaps_btn = view.findViewById(R.id.col_exp_btn);
                expand_colaps_btn.setImageResource(R.drawable.add);
                expand_colaps_btn.setColorFilter(JfColors.get("highlight_color"));
                // The expand/collapse icon is kept in exp_col_list but hidden, and the header
                // click listener is empty, so grids stay expanded.
                expand_colaps_btn.setVisibility(View.GONE);
                exp_col_list.add(expand_colaps_btn);

                llheading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                if (catList.get(i).subcategories.size() > 0) {
                    homestyle1_bottom_holder.setVisibility(View.VISIBLE);

                    rv_catList = new RecyclerView(getActivity());
                    rv_catList.setVisibility(View.GONE);
                    int catListSpinnerCount = 1;
                    if (ViewUtil.init().isLandScapeMode(getActivity())) {
                        catListSpinnerCount = 3;
                    }
                    // Turning off vertical scrolling makes the grid lay out all rows inside the
                    // outer scroll view instead of scrolling on its own.
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), catListSpinnerCount, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_catList.setLayoutManager(layoutManager);
                    LinearLayout.LayoutParams rv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rv_params.setMargins(8, 0, 8, 0);
                    rv_catList.setLayoutParams(rv_params);
                    rv_catList.setHasFixedSize(false);
                    rv_catList.setNestedScrollingEnabled(false);
                    rv_catList.addItemDecoration(new EqualSpacingItemDecoration(15, 1));

                    // The copy lets the "All" entry be dropped only here, leaving SingletonClass's
                    // lists unchanged. It is dropped when "show_all_on_home" is "No" (ignoring
                    // case) and the first sub-category is named "all" (ignoring case).
                    // sub_cat.get(0) relies on the non-empty check above.
                    ArrayList<Category> sub_cat = new ArrayList<>(catList.get(i).subcategories);
                    if (SingletonClass.getinstance().settings.get("show_all_on_home").equalsIgnoreCase("No")) {
                        if (sub_cat.get(0).cat_name.toLowerCase().equals("all")) {
                            sub_cat.remove(0);
                        }
                    }
                    HomeScreenCategoryTabAdapter categoryListRecyclerAdapter = new HomeScreenCategoryTabAdapter(getActivity(), catListSpinnerCount, sub_cat,
                            new OnCategoryClickListener() {
                                @Override
                                public void OnCategoryClick(Category category, ArrayList<Category> categories, String parent_cat_name) {
                                    // A tapped category opens SubCatFragment with the category
                                    // group and parent name passed by the adapter.
                                    addFragWithArray(categories, parent_cat_name);
                                }
                            });
                    rv_catList.setAdapter(categoryListRecyclerAdapter);

                    homestyle1_bottom_holder.addView(view);
                    homestyle1_bottom_holder.addView(rv_catList);

                    Catogeryslist.add(rv_catList);
                }
                // Expand the category list of this header
                if (Catogeryslist.size() > 0) {
                    // A new grid starts GONE, so this branch always runs for it. The grid fades in
                    // over 500 ms after a 100 ms delay, and the minus icon marks it as expanded.
                    if (Catogeryslist.get(Integer.parseInt(llheading.getTag().toString())).getVisibility() == View.GONE) {
                        expend_status = 0;
                        Catogeryslist.get(Integer.parseInt(llheading.getTag().toString())).setVisibility(View.VISIBLE);
                        Catogeryslist.get(Integer.parseInt(llheading.getTag().toString())).setAlpha(0f);
                        Catogeryslist.get(Integer.parseInt(llheading.getTag().toString())).animate()
                                .alpha(1f)
                                .setStartDelay(100)
                                .setDuration(500)
                                .start();
                        Picasso.get().load(R.drawable.minus).into(exp_col_list.get(Integer.parseInt(llheading.getTag().toString())));
                    }
                }
                cat_header_tag++;
            }
        }

    }

    /**
     * Replaces the sub-category container with SubCatFragment, sliding it in. The transaction is
     * added to the "subcat1" back stack so Back returns here, and executePendingTransactions
     * applies it before this method returns.
     */
    private void addFragWithArray(ArrayList<Category> categories, String parent_cat_name) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        SubCatFragment subCatFragment = new SubCatFragment();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subcat", categories);
        bundle.putString("selectedCatName", parent_cat_name);
        bundle.putString("mode", "home_screen");
        subCatFragment.setArguments(bundle);
        ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slid_out_up, R.anim.slid_in_up,
                R.anim.slid_out_down);
        ft.replace(R.id.subcatFragmentContiner, subCatFragment);
        ft.addToBackStack("subcat1");
        ft.commit();
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Fetches the salesperson's sessions and opens the selection dialog. The stored session is
     * cleared before the response is inspected, so any successful response leaves no session
     * selected until the user picks one.
     */
    private void fetchSessionList(String userId) {
        String url = net.Server + net.Folder + "Session_Master";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(getActivity(), url, params, HomeFragment.class.getSimpleName(),
                "Session_Master", new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            pref = getActivity().getSharedPreferences(PREF_NAME, PRIVATE_MODE);
                            editor = pref.edit();
                            SingletonClass.getinstance().session_id = "";
                            SingletonClass.getinstance().session_name = "";
                            editor.remove("session");
                            editor.remove("sessionname");
                            editor.apply();
                            // nextValue reveals whether the top-level JSON is an object or an
                            // array without parsing the whole response twice. An object without
                            // "error" shows nothing.
                            Object json = new JSONTokener(response).nextValue();
                            if (json instanceof JSONObject) {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("error")) {
                                    JfToast.makeText(getActivity(), jsonObject.getString("error"), Toast.LENGTH_LONG);
                                    // With a null list the dialog shows only its "no sessions"
                                    // text and the create-new action.
                                    new ClientListDialog(getActivity(), null);
                                }
                            } else if (json instanceof JSONArray) {
                                JSONArray jarr = new JSONArray(response);

                                List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
                                for (int i = 0; i < jarr.length(); i++) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    JSONObject jobj = jarr.getJSONObject(i);
                                    map.put("session_id", jobj.getString("id"));
                                    map.put("time_stamp", jobj.getString("time_stamp"));
                                    map.put("session_name", jobj.getString("session_name"));
                                    mapList.add(map);
                                }
                                new ClientListDialog(getActivity(), mapList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }

    /**
     * Builds a bottom-underline background: the fill layer is inset 1.5dp from the bottom so the
     * border colour shows only as a strip. At density 2 that strip is 3 px tall.
     */
    public Drawable make_border(int bordercolor, int fillcolor) {
        Drawable[] layers = new Drawable[2];

        layers[0] = new ColorDrawable(bordercolor);
        layers[1] = new ColorDrawable(fillcolor);

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, getPixelsInDP(1.5f));


        return layerDrawable;
    }

    /**
     * Converts dp to pixels and truncates. For example, 1.5dp at density 2.75 gives 4.125, which
     * becomes 4.
     */
    private int getPixelsInDP(float valueInDp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, valueInDp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Rounded box with a 3 px stroke, an 8 px corner radius and the menu background fill.
     */
    private Drawable make_fullBorder(int strokColor) {
        GradientDrawable border = new GradientDrawable();
        border.setStroke(3, strokColor);
        border.setCornerRadius(8);
        border.setColor(JfColors.get("menu_bg_color"));
        return border;
    }

    /**
     * Package-private so the tab listeners can use it for the selected tab: a solid fill with 8 px
     * rounded corners.
     */
    final Drawable make_back(int color) {
        GradientDrawable border = new GradientDrawable();
        border.setColor(color);
        border.setCornerRadius(8);
        return border;
    }

    /**
     * Starts the layout transparent, then fades it through 0.5 to fully opaque over 500 ms.
     */
    private void fadeOutIn(LinearLayout activeTabLayout) {
        activeTabLayout.setAlpha(0f);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activeTabLayout, "alpha", 0f, 0.5f, 1.0f);
        final ObjectAnimator alphaAnimRev = ObjectAnimator.ofFloat(activeTabLayout, "alpha", 0.0f);
        alphaAnimRev.start();
        alphaAnim.setDuration(500);
        animatorSet.play(alphaAnim);
        animatorSet.start();
    }

    /**
     * Relies on onCreateView having run initialize(), since video is used without a null check. It
     * also resumes the video held by the last grid's adapter, if that adapter has one.
     */
    public void onStart() {
        super.onStart();
        video.start();

        if (rv_catList != null && rv_catList.getAdapter() != null) {
            HomeScreenCategoryTabAdapter homeScreenCategoryTabAdapter = (HomeScreenCategoryTabAdapter) rv_catList.getAdapter();
            if (homeScreenCategoryTabAdapter.videoView != null) {
                ((HomeScreenCategoryTabAdapter) rv_catList.getAdapter()).videoView.requestFocus();
                ((HomeScreenCategoryTabAdapter) rv_catList.getAdapter()).videoView.start();
            }
        }
    }

    /**
     * Stops banner paging with the view: cancelling the timer ends future ticks, and removing
     * callbacks drops a page change already posted to the handler.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Rebuilds the style-1 grids from the list for the current master and always stops the
     * pull-to-refresh spinner. A master other than the two known values rebuilds nothing.
     */
    public void reloadCategory() {
        {

            if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("design_master")) {
                if (SingletonClass.getinstance().settings.get("homescreen_style").equals("1")) {
                    createHomeStyle1View(SingletonClass.getinstance().designMasterCategoryList);
                }
            } else if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("inventory_master")) {
                if (SingletonClass.getinstance().settings.get("homescreen_style").equals("1")) {
                    createHomeStyle1View(SingletonClass.getinstance().inventoryMasterCategoryList);
                }
            }
            sr_layout.setRefreshing(false);
        }

    }

    /**
     * The host activity must be a MainActivity, because the cast throws otherwise. It refetches
     * categories for the current user and master.
     */
    @Override
    public void onRefresh() {
        ((MainActivity) getActivity()).fetchCat(SingletonClass.getinstance().userId, SingletonClass.getinstance().whichMaster, 1, true, "0");
    }

    /**
     * Building this object shows an AlertDialog for entering a new session name; that AlertDialog
     * is what is stored in alertDialog1. Submitting an empty name only shows a toast. A non-empty
     * name calls createSession, and the dialog is cancelled in both cases.
     */
    public class CreateClient extends Dialog implements android.view.View.OnClickListener {

        TextView title, createnew;
        private EditText filterText;

        @SuppressLint("ClickableViewAccessibility")
        CreateClient(Context context) {
            super(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams") View dialogLayoutView = getLayoutInflater().inflate(R.layout.createmasterlayout, null);
            builder.setView(dialogLayoutView);
            setTitle(getString(R.string.create_client));

            filterText = dialogLayoutView.findViewById(R.id.editBox);
            title = dialogLayoutView.findViewById(R.id.listtitle);
            createnew = dialogLayoutView.findViewById(R.id.submitclient);

            title.setTextColor(navigationFg);
            createnew.setTextColor(JfColors.get("nav_bar_bg_color"));
            title.setBackgroundColor(JfColors.get("nav_bar_bg_color"));

            title.setText(getString(R.string.create_client));
            createnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (filterText.getText().toString().isEmpty()) {
                        JfToast.makeText(context, getString(R.string.please_clinet_name), Toast.LENGTH_SHORT);
                    } else {
                        createSession(SingletonClass.getinstance().userId, filterText.getText().toString());
                    }

                    alertDialog1.cancel();
                }
            });

            alertDialog1 = builder.create();
            alertDialog1.show();


        }

        public void onClick(View v) {

        }

    }

    /**
     * Posts a new session name. An "ack" of "1" shows a toast and reloads the session list, which
     * reopens the selection dialog. Any other ack, or an error, shows nothing.
     */
    private void createSession(String userId, String session_name) {
        String url = net.Server + net.Folder + "Session_Master/addToSession";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("session_name", session_name);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(getActivity(), url, params, HomeFragment.class.getSimpleName(),
                "addToSession", new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject json_session_folder = new JSONObject(response);
                            String session_flag = json_session_folder.getString("ack");
                            if (session_flag.equals("1")) {
                                JfToast.makeText(getActivity(), getString(R.string.new_session_added_sucessfully), Toast.LENGTH_LONG);
                                fetchSessionList(userId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }

    /**
     * Shows the session selection list, which can't be dismissed by Back or by tapping outside.
     * Only picking a session or choosing create-new closes it. A null list shows the "no sessions"
     * text instead of the list.
     */
    @SuppressWarnings("ALL")
    public class ClientListDialog extends Dialog implements android.view.View.OnClickListener {
        private ListView list;
        TextView title, createnew, notext;
        SimpleAdapter adapter = null;
        private EditText filterText;

        @SuppressLint("ClickableViewAccessibility")
        ClientListDialog(Context context, List<Map<String, String>> mapList) {
            super(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams") View dialogLayoutView = getLayoutInflater().inflate(R.layout.clientlistlayout, null);
            builder.setView(dialogLayoutView);
            setTitle(getString(R.string.select_client));

            filterText = dialogLayoutView.findViewById(R.id.editBox);
            title = dialogLayoutView.findViewById(R.id.listtitle);
            createnew = dialogLayoutView.findViewById(R.id.createnew);
            notext = dialogLayoutView.findViewById(R.id.notext);

            title.setTextColor(navigationFg);
            createnew.setTextColor(JfColors.get("nav_bar_bg_color"));
            title.setBackgroundColor(JfColors.get("nav_bar_bg_color"));

            title.setText(getString(R.string.select_client));
            filterText.addTextChangedListener(filterTextWatcher);
            list = dialogLayoutView.findViewById(R.id.List);

            if (mapList == null) {
                list.setVisibility(View.GONE);
                notext.setVisibility(View.VISIBLE);
            } else {
                list.setVisibility(View.VISIBLE);
                notext.setVisibility(View.GONE);
                // Each row shows "session_name" on the first line and "time_stamp" on the second.
                // The "session_id" value stays in the row map for the click handler.
                adapter = new SimpleAdapter(context, mapList, android.R.layout.simple_list_item_2,
                        new String[]{"session_name", "time_stamp"}, new int[]{android.R.id.text1, android.R.id.text2});
                list.setAdapter(adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SuppressWarnings("unchecked")
                    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                        // Store the selected session
                        Map<String, String> group = (Map<String, String>) list.getItemAtPosition(position);
                        String SessionId = group.get("session_id");
                        String SessionName = group.get("session_name");
                        pref = getActivity().getSharedPreferences(PREF_NAME, PRIVATE_MODE);
                        editor = pref.edit();
                        SingletonClass.getinstance().session_id = "";
                        SingletonClass.getinstance().session_name = "";
                        editor.remove("session");
                        editor.remove("sessionname");
                        editor.apply();
                        if (editor != null) {
                            editor.putString("session", SessionId);
                            editor.putString("sessionname", SessionName);
                            editor.commit();
                            SingletonClass.getinstance().session_id = SessionId;
                            SingletonClass.getinstance().session_name = SessionName;
                        }
                        alertDialog1.cancel();
                    }

                });
            }

            // Closes this dialog before opening the create dialog, which then overwrites
            // alertDialog1.
            createnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.cancel();
                    new HomeFragment.CreateClient(getActivity());
                }
            });

            alertDialog1 = builder.create();

            alertDialog1.setCancelable(false);
            alertDialog1.setCanceledOnTouchOutside(false);
            alertDialog1.show();


        }

        private TextWatcher filterTextWatcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only when the list is shown, so filtering is skipped while
                // the "no sessions" text is visible.
                if (notext.getVisibility() == View.GONE) {
                    adapter.getFilter().filter(s);
                }
            }

            public void afterTextChanged(Editable s) {
            }

        };

        @SuppressWarnings("deprecation")
        @Override
        public void onStop() {
            filterText.removeTextChangedListener(filterTextWatcher);
        }

        public void onClick(View v) {

        }

    }


}
