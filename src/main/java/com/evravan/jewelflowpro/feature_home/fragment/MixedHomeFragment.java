/*
 * Builds the home screen of a catalogue app from one "Homescreen" server response and the app-wide
 * settings map and lists held in SingletonClass. onCreateView inflates the layout and calls
 * initialize to wire the fixed views. When the device is online it then requests the home payload
 * and the sort parameters. The success callback parses each section in turn and builds views for
 * it: shared catalogues, banners, live rates, category tabs, featured lists, testimonials, social
 * links, selling points and a popup. Live metal rates reach the screen through static listener
 * fields that this fragment assigns and, on destroy, clears only if they still hold its own
 * instances. Banner auto-advance uses one Handler/Runnable pair that scheduleNextSlide replaces on
 * every page change.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.HspLifeCycleEvent;
import com.evravan.jewelflowpro.common.interfaces.OnCategoryClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnCollectionCategoryFetchedListener;
import com.evravan.jewelflowpro.common.interfaces.OnCollectionLoadedListener;
import com.evravan.jewelflowpro.common.interfaces.OnInventoryDesignChangeListener;
import com.evravan.jewelflowpro.common.interfaces.OnLiveRateListUpdateListener;
import com.evravan.jewelflowpro.common.interfaces.OnLiveRateListUpdateListener2;
import com.evravan.jewelflowpro.common.interfaces.OnSubCatFetchedListener;
import com.evravan.jewelflowpro.common.models.Branding;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.FeaturedProducts;
import com.evravan.jewelflowpro.common.models.FollowUsHelper;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;
import com.evravan.jewelflowpro.common.models.GoldRateHelper2;
import com.evravan.jewelflowpro.common.models.HspHelper;
import com.evravan.jewelflowpro.common.models.ModelMyCatalog;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.common.models.TestimonialHelper;
import com.evravan.jewelflowpro.common.models.UspPointsHelper;
import com.evravan.jewelflowpro.databinding.FragmentMixedHomeBinding;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_account.MyAccountActivity;
import com.evravan.jewelflowpro.feature_account.MyAccountActivityNew;
import com.evravan.jewelflowpro.feature_advancefilter.AdvanceFilterActivity;
import com.evravan.jewelflowpro.feature_catalogue.CatalogueCategory;
import com.evravan.jewelflowpro.feature_catalogue.MyCatalogueActivity;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatFragment;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_home.adapter.AdptMyCatalog;
import com.evravan.jewelflowpro.feature_home.adapter.BannerViewPagerAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.GoldRateAdapterHomeScreen;
import com.evravan.jewelflowpro.feature_home.adapter.HomeScreenCategoryTabAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.HotProductAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.TestimonialAdapter;
import com.evravan.jewelflowpro.feature_liverate.GoldRateNewActivity;
import com.evravan.jewelflowpro.feature_liverate.adapter.GoldRateAdapter2;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.feature_necklacebuilder.NecklaceBuilder;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.dialogs.CallUsDialog;
import com.evravan.jewelflowpro.utils.dialogs.JfHomeScreenPopups;
import com.evravan.jewelflowpro.utils.dialogs.WhatAppNumberListDialog;
import com.evravan.jewelflowpro.utils.helper_classes.EqualSpacingItemDecoration;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLiveRates;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.InkPageIndicator;
import com.evravan.jewelflowpro.utils.jfview.InkPageIndicatorForViewPager2;
import com.evravan.jewelflowpro.utils.jfview.JfVideoView;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so a pull-to-refresh runs onRefresh, and
 * AdptMyCatalog.OnMyCatalogItemClick so taps on shared-catalogue rows come back to
 * onMyCatalogClick. The fragment must be hosted by MainActivity, because many paths cast
 * getActivity() to it.
 */
public class MixedHomeFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, AdptMyCatalog.OnMyCatalogItemClick {
    /**
     * Root of the inflated binding. initialize and every section builder look up child views
     * through it, so it must be set before they run.
     */
    private View main_view;
    ImageView iv_gold_rate_reload;
    private TextView tvMetalName1, tvMetalName2;
    private TextView tvMetalMcxRate1, tvMetalMcxRate2;
    private TextView tvMetalRtgsRate1, tvMetalRtgsRate2;
    private TextView tvMetalCashRate1, tvMetalCashRate2;
    private TextView tvRefreshDate;
    public LinearLayout homeLinear;
    private LinearLayout ll_more_product_req;
    private ViewPager banner_pager;
    private InkPageIndicator banner_indicator;
    public CardView banner_card;
    private BannerViewPagerAdapter adapter;
    public Boolean status = false;
    private HomeScreenCategoryTabAdapter customRecycleAdapter;
    private LinearLayout llFeaturedView, llWhyBuyFromUs, llLiveRateHomescreenSection, llCurrentRate;
    public LinearLayout llTestimonial;
    public LinearLayout llFollowUsOn;
    SharedPreferences.Editor editor;
    private NetworkCommunication net;
    SharedPreferences pref;
    private LinearLayout ll_gold_rates;
    private TextView tv_browse_by_title;
    /**
     * Banner entries rebuilt from each home response. scheduleNextSlide reads its size to wrap
     * around and reads the pause_duration of the current entry for the delay.
     */
    public ArrayList<Branding> brandingList;
    private JfVideoView vv_necklace_builder;
    private CardView cv_running_style, cv_recently_selected, cv_recommended, cv_nb;
    private CardView cv_saving_scheme, cv_book_your_gold;
    private ImageView iv_running_style, iv_recently_selected, iv_recommended, iv_saving_scheme, iv_book_your_gold;
    private LinearLayout homeStyle1_bottom_holder, ll_register, ll_limit;
    private SwipeRefreshLayout sr_layout;
    /**
     * Refilled from the "testimonial" array on every response, after being cleared, and then
     * handed to the testimonial pager adapter.
     */
    ArrayList<TestimonialHelper> testimonialList = new ArrayList<>();
    /**
     * At most one banner timer is pending. scheduleNextSlide and onDestroy remove the old runnable
     * from this handler before dropping the reference, so swipes never stack timers.
     */
    private Handler bannerSlideHandler;
    private Runnable bannerSlideRunnable;
    public ImageButton ib_reload_rates;
    public TextView tv_rate_text, tv_rate_time;
    private ShimmerFrameLayout shimmer_view_container;
    private RelativeLayout relative_limitedAppAccess;
    private TextView tv_simmerView, limitedAppaccess_label, limitedAppaccess_subtext;
    private Button btnRequestAccess;
    /**
     * RecyclerViews of the home category sections, in build order. The index of each one equals
     * the numeric tag on its header row, which is how the reveal step finds it.
     */
    ArrayList<RecyclerView> categoryList = new ArrayList();
    /**
     * Expand/collapse icons of the category headers, added in the same order as the headers, so
     * the same tag index addresses both lists.
     */
    ArrayList<ImageView> exp_col_list = new ArrayList<>();
    int expend_status = 0;
    public GoldRateHelper fineGhr;
    /**
     * Static slot for the listener of the horizontal rate section. It holds only one callback, so
     * the most recent assignment wins.
     */
    public static OnLiveRateListUpdateListener rateListListener;
    /**
     * Static slot that other code can call to rebuild the category sections after the design or
     * inventory source changes. onDestroy clears it only while it still holds this instance's
     * listener.
     */
    public static OnInventoryDesignChangeListener InventoryDesignChangeListener_mix;
    private FloatingActionButton fab_call_us;
    /**
     * Snapshot of the previously shown rates. setGoldRates compares against it before overwriting
     * it, and the rate listener hands it to the adapter as the "old" list.
     */
    private ArrayList<GoldRateHelper> oldRateList = new ArrayList<>();
    public static OnLiveRateListUpdateListener2 rateListListener2;
    /** The home bar's own rate listener, which the home-screen section's listener hands the rates on to. */
    private OnLiveRateListUpdateListener2 barRateListener;
    /**
     * Kept so onDestroy can tell whether the static slot still holds this fragment's listener, or
     * one set by a newer instance that must not be cleared.
     */
    private OnInventoryDesignChangeListener designChangeListener;
    /** The home-screen section's rate listener, when this fragment set one. */
    private OnLiveRateListUpdateListener2 sectionRateListener;
    /**
     * Set only when a home-screen popup is shown. onResume and onPause forward to it so the popup
     * can react to the fragment's lifecycle.
     */
    private HspLifeCycleEvent hspLifeCycleEvent = null;
    /**
     * Screen width in pixels, read once in initialize. It sizes the banner card, the profit card,
     * social tiles and featured branding images.
     */
    private int width;
    private LinearLayout ll_gold_info;
    /**
     * Featured sections parsed from "featured_list". The view-all click handlers read it by
     * position when tapped, so they see whatever the latest response stored there.
     */
    private ArrayList<FeaturedProducts> thmFeaturedProduct;
    /**
     * Index of the banner whose pause duration sets the next delay. It is updated on page
     * selection and by the timer itself.
     */
    private int brandingCurrentPosition = 0;
    /**
     * Rate source borrowed from MainActivity when the rate bar is enabled. It stays null
     * otherwise, and code that uses it checks for null in most places.
     */
    private JfLiveRates liveRates = null;
    private LinearLayout ll_advance_filter;

    /**
     * View binding for the shared-catalogue views (title, "view all", recycler). Other views are
     * found by id on main_view.
     */
    FragmentMixedHomeBinding binding;
    /**
     * Shared catalogues from the last response. The adapter keeps this list and reports taps back
     * to onMyCatalogClick.
     */
    public ArrayList<ModelMyCatalog> arrMyCataLog = new ArrayList<>();

    /**
     * The passed-in inflater is not used. The binding is inflated with the fragment's own
     * inflater, and no network call is made when the connection check fails.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMixedHomeBinding.inflate(getLayoutInflater());
        // main_view must be assigned before initialize, which resolves every view through it.
        main_view = binding.getRoot();
        initialize();
        // pref must be ready before fetchHomesScreen runs, because its success path writes the
        // app-block values through pref.edit().
        pref = PrefManager.getSp(getActivity());
        // net supplies the server and folder prefixes that every request URL here is built from,
        // so it must exist before any fetch.
        net = new NetworkCommunication(getActivity());
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        cd.isConnectingToInternet();

        // When offline, only an alert is shown and both requests are skipped. The sections keep
        // their layout defaults until a pull-to-refresh calls onRefresh, which re-requests the
        // home screen.
        if (!cd.isConnectingToInternet()) {
            //show error page
            getActivity().runOnUiThread(() -> AlertUtil.init().showAlertDialog(getActivity(), getString(R.string.internet_connection), getString(R.string.internetConn_message)));

        } else {
            // The home screen is fetched first and the sort parameters second. Both run
            // asynchronously and their callbacks may arrive in either order.
            fetchHomesScreen(SingletonClass.getinstance().userId);
                fetchSortParams();

        }

        return main_view;
    }

    /**
     * Finds the fixed views, reorders sections according to settings, and sizes the banner and
     * profit cards from the screen width. It also installs the design-change listener and, when
     * enabled, the live-rate bar with its own rate listener. It runs once per view creation,
     * before any request.
     */
    @SuppressLint({"InflateParams", "WrongConstant"})
    private void initialize() {
        sr_layout = main_view.findViewById(R.id.sr_layout);
        sr_layout.setEnabled(true);
        sr_layout.setOnRefreshListener(this);
        ll_gold_rates = main_view.findViewById(R.id.ll_gold_rates);
        banner_card = main_view.findViewById(R.id.banner_card);
        banner_pager = main_view.findViewById(R.id.banner_pager);
        banner_indicator = main_view.findViewById(R.id.banner_indicator);
        shimmer_view_container = main_view.findViewById(R.id.shimmer_view_container);
        relative_limitedAppAccess = main_view.findViewById(R.id.relative_limitedAppaccess);
        ll_limit = main_view.findViewById(R.id.ll_limit);
        tv_simmerView = main_view.findViewById(R.id.tv_simmerView);
        limitedAppaccess_label = main_view.findViewById(R.id.tv_appacess_label);
        limitedAppaccess_subtext = main_view.findViewById(R.id.tv_appacess_subtext);
        btnRequestAccess = main_view.findViewById(R.id.btn_requestacess);
        homeLinear = main_view.findViewById(R.id.home_scroll);
        // The page background colour comes from the theme key "body_background". Headers built
        // later use the same key so they blend in.
        homeLinear.setBackgroundColor(JfColors.get("body_background"));
        tv_browse_by_title = main_view.findViewById(R.id.tv_browse_by_title);
        homeStyle1_bottom_holder = main_view.findViewById(R.id.homestyle1_bottom_holder);
        llFeaturedView = main_view.findViewById(R.id.llFeaturedView);
        llFollowUsOn = main_view.findViewById(R.id.llFollowUsOn);
        llLiveRateHomescreenSection = main_view.findViewById(R.id.llLiveRateHomescreenSection);
        llCurrentRate = main_view.findViewById(R.id.llCurrentRate);
        llWhyBuyFromUs = main_view.findViewById(R.id.llWhyBuyFromUs);
        ll_advance_filter = main_view.findViewById(R.id.ll_advance_filter);
        llTestimonial = main_view.findViewById(R.id.llTestimonial);
            // Moves the featured block directly after the gold-rate block. If the current-rate
            // block is also moved, it is inserted at the same index afterwards, so the final order
            // is gold rates, current rates, then featured.
            if (SingletonClass.getinstance().settings.get("featured_list_position_homescreen").equalsIgnoreCase("before_category")) {
                homeLinear.removeView(llFeaturedView);
                homeLinear.addView(llFeaturedView, homeLinear.indexOfChild(ll_gold_rates) + 1);
            }
            if (SingletonClass.getinstance().settings.get("gold_rate_static_position_homescreen").equalsIgnoreCase("before_category")) {
                homeLinear.removeView(llCurrentRate);
                homeLinear.addView(llCurrentRate, homeLinear.indexOfChild(ll_gold_rates) + 1);
            }
            // The advance-filter button appears only for logged-in users ("1") and when
            // "show_advance_filter" is "Yes". Its background drawable is tinted with the primary
            // button colour.
            if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1") && SingletonClass.getinstance().settings.get("show_advance_filter").equalsIgnoreCase("Yes")) {
                ll_advance_filter.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
                ll_advance_filter.setVisibility(View.VISIBLE);
                ll_advance_filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AdvanceFilterActivity.class);
                        startActivity(intent);
                    }
                });
            }
        ll_register = main_view.findViewById(R.id.ll_register);
        // For guests, the register button shows only when "shimmer_view_login_action" is "no".
        // Otherwise it is hidden, and fetchHomesScreen gives the shimmer view a click action when
        // that setting is "yes".
        if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("0")) {
            if (SingletonClass.getinstance().settings.get("shimmer_view_login_action").equalsIgnoreCase("no")) {
                ll_register.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
                ll_register.setVisibility(View.VISIBLE);
                ll_register.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                ll_register.setVisibility(View.GONE);
            }
        }
        width = getActivity().getResources().getDisplayMetrics().widthPixels;

        float brandingHeight;
        // A missing or unparsable ratio falls back to 1.538, and so does a zero or negative one.
        // For example, the value "abc" throws, the catch sets 1.538, and a 1080 px wide portrait
        // screen gets a banner 1080 / 1.538 ≈ 702 px tall.
        try {
            brandingHeight = Float.parseFloat(SingletonClass.getinstance().settings.get("branding_height_ratio_android"));
        } catch (Exception e) {
            e.printStackTrace();
            brandingHeight = (float) 1.538;
        }
        if (brandingHeight <= 0) {
            brandingHeight = (float) 1.538;
        }

        LinearLayout.LayoutParams lpStyle2 = null;
        // In landscape, 150 dp is taken off the width before dividing, but the card keeps the full
        // width. At density 2 and width 2000 px: (2000 − 300) / 1.538 ≈ 1105 px tall.
        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            double rohtak_banner_height = (width - getPixelsInDP(150)) / brandingHeight;
            lpStyle2 = new LinearLayout.LayoutParams(width, (int) rohtak_banner_height);
        } else {
            lpStyle2 = new LinearLayout.LayoutParams(width, (int) (width / brandingHeight));
        }
        banner_card.setLayoutParams(lpStyle2);

        // The same lambda goes into the static slot and into the instance field, so onDestroy can
        // compare them. It rebuilds only for "homescreen_style" "1". A whichMaster other than the
        // two named values leaves just the fade, with no rebuild.
        InventoryDesignChangeListener_mix = designChangeListener = () -> {
            if (SingletonClass.getinstance().settings.get("homescreen_style").equals("1")) {
                fadeOutIn(homeStyle1_bottom_holder);
                if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("design_master")) {
                    // "static" wraps all top-level categories under one synthetic parent titled by
                    // "parent_category_text". Any other value builds one section per category.
                    if (SingletonClass.getinstance().settings.get("parent_category_from").equalsIgnoreCase("static")) {
                        String title = SingletonClass.getinstance().settings.get("parent_category_text");
                        create_homeStyle1_view(SingletonClass.getinstance().designMasterCategoryList, true, title);
                    } else {
                        create_homeStyle1_view(SingletonClass.getinstance().designMasterCategoryList, false, "");
                    }
                } else if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("inventory_master")) {
                    if (SingletonClass.getinstance().settings.get("parent_category_from").equalsIgnoreCase("static")) {
                        String title = SingletonClass.getinstance().settings.get("parent_category_text");
                        create_homeStyle1_view(SingletonClass.getinstance().inventoryMasterCategoryList, true, title);
                    } else {
                        create_homeStyle1_view(SingletonClass.getinstance().inventoryMasterCategoryList, false, "");
                    }
                }


            }
        };

        cv_running_style = main_view.findViewById(R.id.cv_running_style);
        cv_recently_selected = main_view.findViewById(R.id.cv_recently_selected);
        cv_recommended = main_view.findViewById(R.id.cv_recommended);
        cv_nb = main_view.findViewById(R.id.cv_nb);
        cv_running_style.setOnClickListener(new RunningStyleClickListener(this));
        cv_recently_selected.setOnClickListener(new RecentlySelectedClickListener(this));
        cv_recommended.setOnClickListener(new RecommendedClickListener(this));
        iv_gold_rate_reload = main_view.findViewById(R.id.iv_gold_rate_reload);
        iv_gold_rate_reload.setOnClickListener(new GoldRateReloadClickListener(this));
        fab_call_us = main_view.findViewById(R.id.fab_call_us);
        fab_call_us.setOnClickListener(new CallUsClickListener(this));
        ll_more_product_req = main_view.findViewById(R.id.ll_more_product_req);
        ll_more_product_req.setOnClickListener(new MoreProductRequestClickListener(this));

        // The profit card is as wide as its parent and as tall as (width − 16 dp) / 3.257. On a
        // 1080 px screen at density 3: (1080 − 48) / 3.257 ≈ 316 px.
        int profit_card_width = (int) ((width - ViewUtil.init().getPixelsInDP(getContext(), 16)) / 3.257);
        LinearLayout.LayoutParams lpCard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) profit_card_width);
        lpCard.setMargins(ViewUtil.init().getPixelsInDP(getContext(), 8), ViewUtil.init().getPixelsInDP(getContext(), 25), ViewUtil.init().getPixelsInDP(getContext(), 8), 0);
        cv_nb.setLayoutParams(lpCard);
        // The necklace-builder card starts hidden. Nothing in this fragment makes it visible; the
        // code below only loads the looping video and attaches the click when the raw resource
        // exists.
        cv_nb.setVisibility(View.GONE);
        // getIdentifier returns 0 when no raw resource named "nb_video" is packaged, which skips
        // the video and the click setup.
        if (getResources().getIdentifier("nb_video", "raw", getContext().getPackageName()) != 0) {
            String path = "android.resource://" + getContext().getPackageName() + "/" + R.raw.nb_video; //retrieve your video from raw folder
            if (!path.isEmpty() && Uri.parse(path) != null) {
                vv_necklace_builder = main_view.findViewById(R.id.vv_necklace_builder);
                vv_necklace_builder.setVideoURI(Uri.parse(path));
                vv_necklace_builder.setZOrderOnTop(false);
                vv_necklace_builder.requestFocus();
                vv_necklace_builder.start();
                // The video loops by restarting on completion. The error listener returns true,
                // which by the MediaPlayer contract marks the error as handled instead of leaving
                // it to the default handling.
                vv_necklace_builder.setOnCompletionListener(mp -> vv_necklace_builder.start());
                vv_necklace_builder.setOnErrorListener((mediaPlayer, i, i1) -> true);
            }

            // Guests ("0") are sent to login. Any other login flag opens the necklace builder.
            cv_nb.setOnClickListener(v -> {
                Intent intent;
                if (SingletonClass.getinstance().loginFlag.equals("0")) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else
                    intent = new Intent(getActivity(), NecklaceBuilder.class);
                startActivity(intent);
            });

        }

        // The maintenance notice appears only in maintenance mode, for a logged-in user whose
        // userType is "14" or "15".
        if (SingletonClass.getinstance().settings.get("maintance_mode").equalsIgnoreCase("Yes")) {
            if (SingletonClass.getinstance().loginFlag.equals("1") && (SingletonClass.getinstance().userType.equalsIgnoreCase("14") || SingletonClass.getinstance().userType.equalsIgnoreCase("15"))) {
                TextView tv = main_view.findViewById(R.id.tv_distributor);
                tv.setVisibility(View.VISIBLE);
                tv.setText("Application is in maintenance mode.");
            }
        }


        // Sets up the compact rate bar. The cast to MainActivity requires that host, and liveRates
        // is null when the activity has not created its rate source.
        if (SingletonClass.getinstance().settings.get("show_gold_rate_homescreen_bar").equalsIgnoreCase("Yes")) {
            liveRates = ((MainActivity) getActivity()).liveRates;
            String rate = getString(R.string.rate);
            ll_gold_info = main_view.findViewById(R.id.ll_gold_info);
            ib_reload_rates = main_view.findViewById(R.id.ib_reload_rates);
            tv_rate_text = main_view.findViewById(R.id.tv_rate_text);
            tv_rate_text.setText(rate);
            tv_rate_time = main_view.findViewById(R.id.tv_rate_time);

            ArrayList<GoldRateHelper2> rateList2 = new ArrayList<>();

            // Shows the rate from the current snapshot straight away, so the bar is filled before
            // the first listener call. With no snapshot the bar shows only the plain rate label.
            if (liveRates != null) {
                rateList2.addAll(liveRates.getLiveRateList());
            }
            if (rateList2.size() > 0) {
                GoldRateHelper2 rateObject2 = null;
                for (GoldRateHelper2 ghr : rateList2) {
                    // The first entry whose short code matches
                    // "live_rate_homescreen_default_shortcode", ignoring case, is used. When none
                    // match, the bar keeps the plain label and an empty time.
                    if (ghr.getShort_code().equalsIgnoreCase(SingletonClass.getinstance().settings.get("live_rate_homescreen_default_shortcode"))) {
                        rateObject2 = ghr;
                        break;
                    }
                }
                if (rateObject2 != null) {
                    rate = rateObject2.getDisplay_name() + " " + getString(R.string.rate);
                    // The label and the ask rate are joined without a separator, unlike the
                    // listener below, which inserts ": ".
                    tv_rate_text.setText(rate + rateObject2.getAsk_rate());
                    // Converts the stamp from a month-first "MM/dd/yyyy hh:mm:ss a" pattern to
                    // day-first "dd/MM/yyyy hh:mm:ss a", then upper-cases it for display.
                    String time = DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", rateObject2.getTime_stamp());
                    tv_rate_time.setText(time.toUpperCase());
                }
            }

            // This static listener holds only one callback. If show_gold_rate_homescreen_section
            // is also "Yes", fetchHomesScreen assigns a new one at 855, which passes each update on
            // to this bar's listener.
            rateListListener2 = barRateListener = (rateList) -> {
                GoldRateHelper2 rateObject = null;
                for (GoldRateHelper2 ghr : rateList) {
                    if (ghr.getShort_code().equalsIgnoreCase(SingletonClass.getinstance().settings.get("live_rate_homescreen_default_shortcode"))) {
                        rateObject = ghr;
                        break;
                    }
                }
                if (rateObject != null) {
                    // The reload button's visibility is reapplied on every update. A reload tap
                    // sets it to INVISIBLE, and the next list that contains the default short code
                    // brings it back, except in "socket" mode, where it stays gone.
                    if (ib_reload_rates != null) {
                        if (SingletonClass.getinstance().settings.get("live_rate_based_on").equalsIgnoreCase("socket")) {
                            ib_reload_rates.setVisibility(View.GONE);
                        } else {
                            ib_reload_rates.setVisibility(View.VISIBLE);
                        }
                    }
                    if (tv_rate_text != null && tv_rate_time != null) {
                        // An entry with a null or empty timestamp leaves both labels as they were,
                        // so a partial update never blanks the bar.
                        if (rateObject.getTime_stamp() != null && !rateObject.getTime_stamp().equalsIgnoreCase("")) {
                            // The label here is the literal " RATE: ", not the localised string
                            // resource that the initial fill and the reload tap use.
                            String rateLabel = rateObject.getDisplay_name() + " RATE: ";
                            tv_rate_text.setText(rateLabel + rateObject.getAsk_rate());
                            String time = DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", rateObject.getTime_stamp());
                            tv_rate_time.setText(time.toUpperCase());
                        }
                    }
                }
            };

            ll_gold_info.setVisibility(View.VISIBLE);
            ll_gold_info.setBackgroundColor(JfColors.get("live_rate_bg_color"));
            tv_rate_text.setTextColor(JfColors.get("live_rate_fg_color"));
            tv_rate_time.setTextColor(JfColors.get("live_rate_secondary_fg_color"));
            ib_reload_rates.setColorFilter(JfColors.get("live_rate_fg_color"));
            // The rates screen receives the full list as a parcelable extra, read from liveRates
            // at the moment of the tap.
            ll_gold_info.setOnClickListener(v -> {
                Intent intent1 = new Intent(getActivity(), GoldRateNewActivity.class);
                intent1.putParcelableArrayListExtra("LiveRateList", liveRates.getLiveRateList());
                startActivity(intent1);
            });

            // In "socket" mode there is no manual reload, so the button is removed and the time
            // label gets 16 dp right padding in its place.
            if (SingletonClass.getinstance().settings.get("live_rate_based_on").equalsIgnoreCase("socket")) {
                ib_reload_rates.setVisibility(View.GONE);
                tv_rate_time.setPadding(0, 0, ViewUtil.init().getPixelsInDP(getContext(), 16), 0);
            } else {
                ib_reload_rates.setVisibility(View.VISIBLE);
                ib_reload_rates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the button and clears the time, then asks liveRates to reload
                        // once. The bar listener restores the text and the button when the next
                        // list that contains the default short code arrives.
                        ib_reload_rates.setVisibility(View.INVISIBLE);
                        GoldRateHelper2 rateObject = null;
                        for (GoldRateHelper2 ghr : liveRates.getLiveRateList()) {
                            if (ghr.getShort_code().equalsIgnoreCase(SingletonClass.getinstance().settings.get("live_rate_homescreen_default_shortcode"))) {
                                rateObject = ghr;
                                break;
                            }
                        }
                        String rateLabel = rateObject != null ? rateObject.getDisplay_name() + " RATE: " : getString(R.string.rate);
                        tv_rate_text.setText(rateLabel);
                        tv_rate_time.setText("");
                        if (liveRates != null) {
                            liveRates.reloadOnceWs();
                        }
                    }
                });
            }
        }

    }

    /**
     * Loads the sort options into SingletonClass.sortSettingList. user_id is sent only when
     * present and non-empty. Network errors are ignored, leaving the previous list in place.
     */
    public void fetchSortParams() {

        String url = net.Server + net.Folder + "SortParams";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        if (SingletonClass.getinstance().userId != null && !SingletonClass.getinstance().userId.isEmpty()) {
            params.put("user_id", SingletonClass.getinstance().userId);
        }

        JfServer.request(getActivity(), url, params, false, "mixedHomeFragment", "SortParams", new JfServer.onJfSResponse() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // The old list is replaced before parsing begins. A JSONException partway
                    // through leaves a new list with only the entries parsed so far.
                    SingletonClass.getinstance().sortSettingList = new ArrayList<>();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject responseObj = jsonarray.getJSONObject(i);
                        SortSettings sortSettings = new SortSettings();
                        // Each entry must carry all five keys. getString throws on a missing key,
                        // which ends parsing at that entry.
                        sortSettings.sort = responseObj.getString("sort");
                        sortSettings.short_code = responseObj.getString("short_code");
                        sortSettings.label = responseObj.getString("label");
                        sortSettings.type = responseObj.getString("type");
                        sortSettings.value = responseObj.getString("value");
                        SingletonClass.getinstance().sortSettingList.add(sortSettings);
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
     * Fills the two fixed metal rows from the first two entries of the list and ignores the rest.
     * A null or empty list changes nothing. Each rate is blinked against the entry at the same
     * index in oldRateList, which is replaced only afterwards.
     */
    final void setGoldRates(ArrayList<GoldRateHelper> liveRateList) {
        if (liveRateList != null) {

            if (liveRateList.size() > 0) {
                // Index 0 fills the first row and also the refresh time and reload icon. Index 1
                // fills the second row. A one-entry list leaves the second row as it was.
                for (int i = 0; i <= 1; i++) {
                    if (liveRateList.size() > i) {
                        GoldRateHelper ghr = liveRateList.get(i);
                        if (i == 0) {
                            tvMetalName1.setText(replaceEmptyStringToDash(ghr.getDisplay_name()));
                            tvMetalMcxRate1.setText(replaceEmptyStringToDash(ghr.getMcx_rate()));
                            tvMetalRtgsRate1.setText(replaceEmptyStringToDash(ghr.getRtgs_rate()));
                            tvMetalCashRate1.setText(replaceEmptyStringToDash(ghr.getCash_rate()));
                            // The refresh time comes only from the first entry.
                            tvRefreshDate.setText(DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", ghr.getTime()));
                            iv_gold_rate_reload.setVisibility(View.VISIBLE);
                            if (oldRateList != null && oldRateList.size() > i) {
                                blinkGoldRate(tvMetalMcxRate1, oldRateList.get(i).getMcx_rate(), ghr.getMcx_rate());
                                blinkGoldRate(tvMetalRtgsRate1, oldRateList.get(i).getRtgs_rate(), ghr.getRtgs_rate());
                                blinkGoldRate(tvMetalCashRate1, oldRateList.get(i).getCash_rate(), ghr.getCash_rate());
                            }
                        }
                        if (i == 1) {
                            tvMetalName2.setText(replaceEmptyStringToDash(ghr.getDisplay_name()));
                            tvMetalMcxRate2.setText(replaceEmptyStringToDash(ghr.getMcx_rate()));
                            tvMetalRtgsRate2.setText(replaceEmptyStringToDash(ghr.getRtgs_rate()));
                            tvMetalCashRate2.setText(replaceEmptyStringToDash(ghr.getCash_rate()));
                            if (oldRateList != null && oldRateList.size() > i) {
                                blinkGoldRate(tvMetalMcxRate2, oldRateList.get(i).getMcx_rate(), ghr.getMcx_rate());
                                blinkGoldRate(tvMetalRtgsRate2, oldRateList.get(i).getRtgs_rate(), ghr.getRtgs_rate());
                                blinkGoldRate(tvMetalCashRate2, oldRateList.get(i).getCash_rate(), ghr.getCash_rate());
                            }
                        }
                    }
                }
                // The snapshot is replaced after the comparisons. Overwriting it first would make
                // every blink compare a value with itself.
                oldRateList.clear();
                oldRateList.addAll(liveRateList);
            }
        }
    }

    /**
     * Compares the two rates as doubles after normalising both through TextUtil.getNumericString.
     * A rise turns the text green and a fall turns it red; either colour reverts to grey after
     * 2000 ms. Equal values set grey at once. If either side is null or empty, nothing changes.
     */
    private void blinkGoldRate(TextView tv_amount, String oldRate, String newRate) {
        oldRate = TextUtil.getNumericString(oldRate);
        newRate = TextUtil.getNumericString(newRate);
        if (oldRate != null && newRate != null && !oldRate.isEmpty() && !newRate.isEmpty()) {
            // Example: old "100.5" and new "101" give 100.5 < 101, so the text is green, then grey
            // two seconds later.
            if (Double.parseDouble(oldRate) < Double.parseDouble(newRate)) {
                tv_amount.setTextColor(Color.parseColor("#309E48"));   // for green
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed reset runs only while the fragment is still attached. It
                        // needs the activity to read the grey colour.
                        if (getActivity() != null)
                            tv_amount.setTextColor(getActivity().getResources().getColor(R.color.grey_30));
                    }
                }, 2000);
            } else if (Double.parseDouble(oldRate) > Double.parseDouble(newRate)) {
                tv_amount.setTextColor(Color.RED);   // for Red
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null)
                            tv_amount.setTextColor(getActivity().getResources().getColor(R.color.grey_30));
                    }
                }, 2000);
            } else {
                if (getActivity() != null)
                    tv_amount.setTextColor(getActivity().getResources().getColor(R.color.grey_30));
            }
        }
    }

    /**
     * Returns "-" for null, empty, or the literal "null" in any case. Any other value is returned
     * unchanged.
     */
    private String replaceEmptyStringToDash(String value) {
        if (value == null || value.isEmpty() || value.equalsIgnoreCase("null")) {
            return "-";
        }
        return value;
    }

    /**
     * Chooses the category list and title mode for create_homeStyle1_view. Unlike the
     * design-change listener, any whichMaster other than "design_master" falls through to the
     * inventory list.
     */
    private void loadCategoryTabs() {
        if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("design_master")) {
            if (SingletonClass.getinstance().settings.get("parent_category_from").equalsIgnoreCase("static")) {
                String title = SingletonClass.getinstance().settings.get("parent_category_text");
                create_homeStyle1_view(SingletonClass.getinstance().designMasterCategoryList, true, title);
            } else {
                create_homeStyle1_view(SingletonClass.getinstance().designMasterCategoryList, false, "");
            }
        } else if (SingletonClass.getinstance().settings.get("parent_category_from").equalsIgnoreCase("static")) {
            String title = SingletonClass.getinstance().settings.get("parent_category_text");
            create_homeStyle1_view(SingletonClass.getinstance().inventoryMasterCategoryList, true, title);
        } else {
            create_homeStyle1_view(SingletonClass.getinstance().inventoryMasterCategoryList, false, "");
        }
    }

    /**
     * Called from outside this fragment after categories reload. An empty or missing design-master
     * list sets is_cat_allocated to "0", whatever whichMaster is. The method then rebuilds the
     * sections and stops the pull-to-refresh spinner.
     */
    public void reloadCategory() {
        if (SingletonClass.getinstance().designMasterCategoryList == null || SingletonClass.getinstance().designMasterCategoryList.size() == 0) {
            SingletonClass.getinstance().is_cat_allocated = "0";
        }
        if (ll_more_product_req != null) {
            ll_more_product_req.setVisibility(View.GONE);
        }


        loadCategoryTabs();

        sr_layout.setRefreshing(false);
    }

    /**
     * The failure counterpart of reloadCategory. It applies the same flag and hide steps and stops
     * the spinner, but does not rebuild the sections.
     */
    public void reloadCategoryError() {
        if (SingletonClass.getinstance().designMasterCategoryList == null || SingletonClass.getinstance().designMasterCategoryList.size() == 0) {
            SingletonClass.getinstance().is_cat_allocated = "0";
        }
        if (ll_more_product_req != null) {
            ll_more_product_req.setVisibility(View.GONE);
        }
        sr_layout.setRefreshing(false);
    }

    /**
     * Requests the home payload and, on success, rebuilds each section in a fixed order. All
     * parsing shares one try block, so a JSONException or other exception in any section skips
     * every later section, including the call to onActivityLoaded. The loader is hidden after the
     * try block and on error.
     */
    public void fetchHomesScreen(String user_id) {
        String url = net.Server + net.Folder + "Homescreen";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("company_code", Constants.getCompanyCode());
        params.put("device", "Android");
        // A missing or empty karat name is sent as an empty default_karat_value, so the key is
        // always present.
        if (null != SingletonClass.getinstance().karat_name && !SingletonClass.getinstance().karat_name.equals("")) {
            params.put("default_karat_value", SingletonClass.getinstance().karat_name);
        } else {
            params.put("default_karat_value", "");
        }

        JfServer.request(getActivity(), url, params, 200_000, 1, false, "mixedHomeFragment", "Homescreen", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // The loader appears when the request starts. Both completion paths hide it, and
                // the success path does so even when parsing throws.
                JfLoader.getInstance().showLoader(getActivity());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);

                    // The block status, title and description are saved to preferences. commit()
                    // writes synchronously, so the PrefManager reads further down in this same
                    // callback already see the new values.
                    if (responseObj.has("show_app_block_status")) {
                        editor = pref.edit();
                        if (editor != null) {
                            editor.putString("app_block", responseObj.has("show_app_block_status") ? responseObj.getString("show_app_block_status") : "");
                            editor.putString("app_block_title", responseObj.has("app_block_title") ? responseObj.getString("app_block_title") : "");
                            editor.putString("app_block_subtitle", responseObj.has("app_block_desc") ? responseObj.getString("app_block_desc") : "");

                            editor.commit();

                        }
                    }
                    Log.d("keyapplock", PrefManager.getLoginData(getActivity(), "app_block"));

                    // Rebuilding arrMyCataLog gives the new adapter a fresh list. When the array
                    // is empty, the section keeps its layout visibility, but the "view all"
                    // listener is still attached.
                    if (responseObj.has("my_catalogue") && (responseObj.get("my_catalogue") != null)) {
                        JSONArray catArray = responseObj.getJSONArray("my_catalogue");
                        arrMyCataLog = new ArrayList<>();
                        for (int i = 0; i < catArray.length(); i++) {
                            JSONObject jo = catArray.getJSONObject(i);
                            ModelMyCatalog catalog = new ModelMyCatalog();
                            catalog.setId(jo.optString("id", ""));
                            catalog.setCatalogue_name(jo.optString("catalogue_name", ""));
                            catalog.setSend_whom(jo.optString("send_whom", ""));
                            catalog.setProduct_count(jo.optString("product_count", ""));
                            catalog.setWhich_master(jo.optString("which_master", ""));
                            arrMyCataLog.add(catalog);
                        }
                        if (arrMyCataLog != null && arrMyCataLog.size() > 0) {
                            binding.tvSharedCatalog.setTextColor(JfColors.get("highlight_color"));
                            binding.tvSharedCatalog.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                            binding.tvViewAll.setTextColor(JfColors.get("highlight_color"));
                            binding.laySharedCatalog.setVisibility(View.VISIBLE);
                            GridLayoutManager gridLayoutManager;
                            // The catalogue grid has two columns in landscape and one in portrait.
                            if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                            } else {
                                gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                            }
                            binding.rcyMyCatalog.setLayoutManager(gridLayoutManager);
                            AdptMyCatalog adptMyCatalog = new AdptMyCatalog(getActivity(), arrMyCataLog, MixedHomeFragment.this);
                            binding.rcyMyCatalog.setAdapter(adptMyCatalog);
                            if (SingletonClass.getinstance().settings.get("show_view_all_button_mycatalogue_list").equalsIgnoreCase("Yes")) {
                                binding.tvViewAll.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvViewAll.setVisibility(View.GONE);
                            }
                        }
                        binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), MyCatalogueActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    // Banners are parsed only when "show_branding_homescreen" is "Yes", and then
                    // the "branding" array is required. A missing array throws and skips the rest
                    // of the response.
                    if (SingletonClass.getinstance().settings.get("show_branding_homescreen").equalsIgnoreCase("Yes")) {
                        JSONArray jsonarray = responseObj.getJSONArray("branding");
                        brandingList = new ArrayList<>();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject responseS = jsonarray.getJSONObject(i);
                            Branding branding = new Branding();

                            if (responseS.has("img_for")) {
                                branding.img_for = responseS.getString("img_for");
                            } else {
                                branding.img_for = "android";
                            }
                            // A per-banner pause above 1 second is used in milliseconds; otherwise
                            // the global "transit_secs" is used. Example: "2.5" becomes 2500 ms,
                            // while "1" is not above 1, so "transit_secs" of "3" gives 3000 ms.
                            if (responseS.has("pause_duration") && Float.parseFloat(responseS.getString("pause_duration")) > 1) {
                                branding.pause_duration = ((int) (Float.parseFloat(responseS.getString("pause_duration")) * 1000));
                            } else {
                                branding.pause_duration = (int) (Float.parseFloat(SingletonClass.getinstance().settings.get("transit_secs")) * 1000);
                            }
                            branding.img = responseS.getString("branding_img");
                            branding.position = responseS.getString("position");
                            brandingList.add(branding);
                        }
                        // ViewPager treats an offscreen limit below 1 as its default of 1, so
                        // neighbouring banner pages are still kept alive.
                        banner_pager.setOffscreenPageLimit(0);
                        banner_card.setVisibility(View.VISIBLE);
                        banner_card.setBackgroundColor(JfColors.get("body_background"));
                        if (brandingList != null && !brandingList.isEmpty()) {
                            adapter = new BannerViewPagerAdapter(getActivity(), brandingList);
                            banner_pager.setAdapter(adapter);
                            banner_indicator.setViewPager(banner_pager);
                            // With one banner there is nothing to page through, so the dots are
                            // hidden.
                            if (brandingList.size() == 1) {
                                banner_indicator.setVisibility(View.GONE);
                            }
                            // Each selection updates the adapter's video state for the new page,
                            // records the position and restarts the timer, so a manual swipe gets
                            // that banner's full pause.
                            banner_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }
                                @Override
                                public void onPageSelected(int position) {
                                    ((BannerViewPagerAdapter) banner_pager.getAdapter()).changeVideoState(position);
                                    brandingCurrentPosition = position;
                                    scheduleNextSlide();
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            // Starts the first auto-advance only when at least one banner exists,
                            // because scheduleNextSlide reads an entry of brandingList.
                            scheduleNextSlide();
                        }
                    } else {
                        banner_indicator.setVisibility(View.GONE);
                    }

                    // The shimmer banner shows only to guests when "show_shimmer_view" is "yes".
                    // Its height is "shimmer_view_height" in dp, and Integer.parseInt throws if
                    // that value is not a whole number.
                    if (SingletonClass.getinstance().settings.get("show_shimmer_view").equalsIgnoreCase("yes") && SingletonClass.getinstance().loginFlag.equalsIgnoreCase("0")) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shimmer_view_container.getLayoutParams();
                        lp.height = ViewUtil.init().getPixelsInDP(getActivity(), Integer.parseInt(SingletonClass.getinstance().settings.get("shimmer_view_height")));
                        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        shimmer_view_container.setVisibility(View.VISIBLE);
                        shimmer_view_container.setLayoutParams(lp);
                        tv_simmerView.setText(SingletonClass.getinstance().settings.get("shimmer_view_title_text"));
                        tv_simmerView.setBackgroundColor(JfColors.get("shimmer_view_bg_color"));
                        tv_simmerView.setTextColor(JfColors.get("shimmer_view_fg_color"));
                        if (SingletonClass.getinstance().settings.get("shimmer_view_login_action").equalsIgnoreCase("yes")) {
                            shimmer_view_container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // "is_new_account" decides which account screen a tap on the
                                    // shimmer opens.
                                    if (SingletonClass.getinstance().settings.get("is_new_account").equalsIgnoreCase("yes")) {
                                        startActivity(new Intent(getActivity(), MyAccountActivityNew.class));
                                    } else {
                                        startActivity(new Intent(getActivity(), MyAccountActivity.class));
                                    }
                                }
                            });
                        }
                    }

                    // The limited-access panel applies only to logged-in users. "app_block" is
                    // read from the preferences written at the top of this callback. "1" shows the
                    // panel, "0" hides it, and any other value leaves it as it was.
                    if (SingletonClass.getinstance().settings.get("show_limited_app_access_in_app").equalsIgnoreCase("show") && SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {
                        if (PrefManager.getLoginData(getActivity(), "app_block").equalsIgnoreCase("1")) {
                            // When featured content sits before the categories, the panel's bottom
                            // margin is removed.
                            if (SingletonClass.getinstance().settings.get("featured_list_position_homescreen").equalsIgnoreCase("before_category")) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relative_limitedAppAccess.getLayoutParams();
                                lp.bottomMargin = ViewUtil.init().getPixelsInDP(getContext(), 0);
                                relative_limitedAppAccess.setLayoutParams(lp);
                            }
                            relative_limitedAppAccess.setVisibility(View.VISIBLE);

                            ll_limit.setBackground(DrawableUtil.init().makeFullBorder(getActivity(), JfColors.get("limitedaccess_border_color"), 0, 4, 4));
                            limitedAppaccess_label.setText(PrefManager.getLoginData(getActivity(), "app_block_title"));
                            limitedAppaccess_subtext.setText(PrefManager.getLoginData(getActivity(), "app_block_subtitle"));
                            limitedAppaccess_label.setTextColor(JfColors.get("limitedaccess_text_fg_color"));
                            limitedAppaccess_subtext.setTextColor(JfColors.get("limitedaccess_text_fg_color"));
                            btnRequestAccess.setTextColor(JfColors.get("btn_primary_foreground_color"));
                            btnRequestAccess.setBackgroundResource(R.drawable.button_background);
                            btnRequestAccess.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
                            btnRequestAccess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The message is a greeting plus the upgrade request, followed
                                    // by the user's name, company, city and mobile on separate
                                    // lines. Uri.encode percent-encodes it for the query string.
                                    String sub = getString(R.string.hi) + "\n" + getString(R.string.wantview_entirerange_upgrade_account) + "\n";
                                    if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {
                                        sub += "\n" + SingletonClass.getinstance().userFullName + "\n" + SingletonClass.getinstance().company_name + " \n" + SingletonClass.getinstance().userCity + "\n" + SingletonClass.getinstance().userMobile;
                                    }
                                    // Nothing happens on tap unless the settings contain
                                    // "whatsapp_number". The number is put into the link as
                                    // stored.
                                    if (SingletonClass.getinstance().settings.containsKey("whatsapp_number")) {
                                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                        intent1.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + SingletonClass.getinstance().settings.get("whatsapp_number") + "&text=" + Uri.encode(sub)));
                                        startActivity(intent1);
                                    }
                                }
                            });
                        } else {
                            if (PrefManager.getLoginData(getActivity(), "app_block").equalsIgnoreCase("0")) {
                                relative_limitedAppAccess.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Sets up the vertical rate table section. It replaces the bar's static
                    // listener with one that updates both the bar and this table.
                    if (SingletonClass.getinstance().settings.get("show_gold_rate_homescreen_section").equalsIgnoreCase("Yes")) {
                        @SuppressLint("InflateParams") View gold_rate_heading = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                        gold_rate_heading.setBackgroundColor(JfColors.get("body_background"));
                        final TextView heading = gold_rate_heading.findViewById(R.id.mycat_name);
                        LinearLayout ll_heading = gold_rate_heading.findViewById(R.id.llheading);
                        heading.setText(SingletonClass.getinstance().settings.get("gold_rate_menu_title"));
                        heading.setTextColor(JfColors.get("highlight_color"));
                        heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                        ll_heading.setGravity(Gravity.START);  // LEFT Alignment
                        RecyclerView rvLiveRateHomescreenSection = main_view.findViewById(R.id.rvLiveRateHomescreenSection);
                        rvLiveRateHomescreenSection.setHasFixedSize(true);
                        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
                        ll.setOrientation(LinearLayoutManager.VERTICAL);
                        final TextView date_label = gold_rate_heading.findViewById(R.id.tv_label);
                        View space = gold_rate_heading.findViewById(R.id.space);
                        ImageView ib_reload_rates = gold_rate_heading.findViewById(R.id.ib_reload_rates);
                        // This section hides the reload button. Its updates come only through the
                        // static listener.
                        ib_reload_rates.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getPixelsInDP(35.0f));
                        layoutParams.setMargins(getPixelsInDP(2.0f), getPixelsInDP(2.0f), getPixelsInDP(2.0f), getPixelsInDP(2.0f));
                        date_label.setLayoutParams(layoutParams);
                        date_label.setPadding(getPixelsInDP(8.0f), 0, getPixelsInDP(8.0f), 0);
                        space.setVisibility(View.VISIBLE);
                        date_label.setVisibility(View.VISIBLE);
                        date_label.setTextColor(getResources().getColor(R.color.grey_60));
                        date_label.setAllCaps(false);
                        rvLiveRateHomescreenSection.setLayoutManager(ll);
                        TextView tvBuyTitle = main_view.findViewById(R.id.tvBuyTitle);
                        TextView tvSellTitle = main_view.findViewById(R.id.tvSellTitle);
                        TextView tv_high_llow_Title = main_view.findViewById(R.id.tv_high_llow_Title);
                        tvBuyTitle.setTextColor(JfColors.get("live_rate_full_cell_fg_color"));
                        tvSellTitle.setTextColor(JfColors.get("live_rate_full_cell_fg_color"));
                        tv_high_llow_Title.setTextColor(JfColors.get("live_rate_full_cell_fg_color"));
                        // The buy, sell and high/low column titles show or hide according to their
                        // settings. The rows built by GoldRateAdapter2 are expected to match.
                        if (SingletonClass.getinstance().settings.get("live_rate_show_buy_rate").equalsIgnoreCase("yes")) {
                            tvBuyTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvBuyTitle.setVisibility(View.GONE);
                        }
                        if (SingletonClass.getinstance().settings.get("live_rate_show_sell_rate").equalsIgnoreCase("yes")) {
                            tvSellTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvSellTitle.setVisibility(View.GONE);
                        }
                        if (SingletonClass.getinstance().settings.get("high_low_rate_display_style").equalsIgnoreCase("column")) {
                            tv_high_llow_Title.setVisibility(View.VISIBLE);
                        } else {
                            tv_high_llow_Title.setVisibility(View.GONE);
                        }

                        // With three children present, the one at index 0 is taken to be a heading
                        // from an earlier response and removed first, so refreshes do not stack
                        // headings.
                        if (llLiveRateHomescreenSection.getChildCount() == 3) {
                            llLiveRateHomescreenSection.removeViewAt(0);
                        }
                        llLiveRateHomescreenSection.addView(gold_rate_heading, 0);
                        llLiveRateHomescreenSection.setVisibility(View.VISIBLE);
                        // Takes the place of the bar's listener set in initialize and hands each
                        // list on to it. rateList.get(0) requires a non-empty list. Entries with a
                        // null ask rate are left out of the adapter.
                        rateListListener2 = sectionRateListener = rateList -> {
                            if (barRateListener != null) barRateListener.onLiveRateListUpdate(rateList);
                            String setTime = DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", rateList.get(0).getTime_stamp());
                            date_label.setText(setTime);
                            ArrayList<GoldRateHelper2> finalRateList = new ArrayList<>();
                            for (int i1 = 0; i1 < rateList.size(); i1++) {
                                if (rateList.get(i1).getAsk_rate() != null) {
                                    finalRateList.add(rateList.get(i1));
                                }
                            }
                            // A new adapter is built on every update instead of refreshing the old
                            // one. Tapping a row opens the rates screen without passing the list.
                            rvLiveRateHomescreenSection.setAdapter(new GoldRateAdapter2(finalRateList, new GoldRateAdapter2.OnLiveRateItemClickListener() {
                                @Override
                                public void onLiveRateItemClicked() {
                                    Intent intent1 = new Intent(getActivity(), GoldRateNewActivity.class);
                                    startActivity(intent1);
                                }
                            }));
                        };
                        // A tap on the section outside the rows also opens the rates screen.
                        llLiveRateHomescreenSection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent1 = new Intent(getActivity(), GoldRateNewActivity.class);
                                startActivity(intent1);
                            }
                        });
                    }
                        // This flag governs only the "browse by" title and the category/collection
                        // tabs. loadCategoryTabs runs either way.
                        boolean showCategoryTabs = SingletonClass.getinstance().settings.get("show_collection_on_app").equalsIgnoreCase("Yes");

                    if (showCategoryTabs) {
                        tv_browse_by_title.setTextColor(JfColors.get("highlight_color"));
                        tv_browse_by_title.setVisibility(View.VISIBLE);
                    }
                        loadCategoryTabs();
                    // The category/collection switch appears only for logged-in users when
                    // collections are enabled.
                    if (showCategoryTabs && SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {

                        LinearLayout ll_cat_col = main_view.findViewById(R.id.ll_cat_col);
                        // A black colour through makeFullBackground gives a rounded, mostly
                        // transparent frame behind the two tabs.
                        ll_cat_col.setBackground(makeFullBackground(Color.BLACK));
                        ll_cat_col.setVisibility(View.VISIBLE);
                        final Button tab_cat = main_view.findViewById(R.id.tab_cat);
                        final Button tab_col = main_view.findViewById(R.id.tab_col);
                        tab_cat.setTextColor(JfColors.get("menu_segment_active_fg"));
                        tab_cat.setBackground(make_tab_background(JfColors.get("menu_segment_active_bg")));
                        tab_col.setTextColor(JfColors.get("menu_segment_inactive_fg"));
                        tab_col.setBackgroundColor(JfColors.get("menu_segment_inactive_bg"));

                        // "Category" uses the cached design-master list when it is non-empty.
                        // Otherwise it shows the loader, fetches through MainActivity and rebuilds
                        // in the callback, restyling the tabs only when the result is not null and
                        // hiding the loader either way.
                        tab_cat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (SingletonClass.getinstance().designMasterCategoryList != null && SingletonClass.getinstance().designMasterCategoryList.size() != 0) {
                                    tab_cat.setTextColor(JfColors.get("menu_segment_active_fg"));
                                    tab_cat.setBackground(make_tab_background(JfColors.get("menu_segment_active_bg")));
                                    tab_col.setBackground(null);
                                    tab_col.setTextColor(JfColors.get("menu_segment_inactive_fg"));
                                    tab_col.setBackgroundColor(JfColors.get("menu_segment_inactive_bg"));
                                    create_homeStyle1_view(SingletonClass.getinstance().designMasterCategoryList, true, "CATEGORY");
                                } else {
                                    JfLoader.getInstance().showLoader(getActivity());
                                    ((MainActivity) getActivity()).fetchCat(SingletonClass.getinstance().userId, SingletonClass.getinstance().whichMaster, 1, true, "0", null, new OnSubCatFetchedListener() {
                                        @Override
                                        public void onSubCatFetched(Category transfer) {

                                            if (transfer != null) {
                                                tab_cat.setTextColor(JfColors.get("menu_segment_active_fg"));
                                                tab_cat.setBackground(make_tab_background(JfColors.get("menu_segment_active_bg")));
                                                tab_col.setBackground(null);
                                                tab_col.setTextColor(JfColors.get("menu_segment_inactive_fg"));
                                                tab_col.setBackgroundColor(JfColors.get("menu_segment_inactive_bg"));
                                                create_homeStyle1_view(SingletonClass.getinstance().designMasterCategoryList, true, "CATEGORY");
                                            }
                                            JfLoader.getInstance().hideLoader(getActivity());
                                        }
                                    });
                                }
                            }
                        });

                        // "Collection" restyles the tabs at once and then fetches collections
                        // through MainActivity. The sections switch only when onCollectionLoaded
                        // fires.
                        tab_col.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tab_col.setTextColor(JfColors.get("menu_segment_active_fg"));
                                tab_col.setBackground(make_tab_background(JfColors.get("menu_segment_active_bg")));
                                tab_cat.setBackground(null);
                                tab_cat.setTextColor(JfColors.get("menu_segment_inactive_fg"));
                                tab_cat.setBackgroundColor(JfColors.get("menu_segment_inactive_bg"));
                                ((MainActivity) getActivity()).fetchCollection(SingletonClass.getinstance().whichMaster, "homeScreen", new OnCollectionLoadedListener() {
                                    @Override
                                    public void onCollectionLoaded() {
                                        create_homeStyle1_view(SingletonClass.getinstance().designMasterCollectionList, true, "COLLECTION");
                                    }
                                });
                            }
                        });


                    }
                    // Rebuilds the featured block from scratch. The old views are removed and each
                    // entry's product list is parsed in full before create_featured_list lays them
                    // out.
                    if (responseObj.has("featured_list")) {
                        JSONArray featuredList = responseObj.getJSONArray("featured_list");
                        thmFeaturedProduct = new ArrayList<>();
                        llFeaturedView.removeAllViewsInLayout();
                        for (int i = 0; i < featuredList.length(); i++) {
                            JSONObject responseS = featuredList.getJSONObject(i);
                            FeaturedProducts featuredProducts = new FeaturedProducts();
                            // These eight keys are required. The view-all keys and product_count
                            // are optional and stay unset when absent.
                            featuredProducts.id = responseS.getString("id");
                            featuredProducts.name = responseS.getString("name");
                            featuredProducts.featured_display_type = responseS.getString("featured_display_type");
                            featuredProducts.align = responseS.getString("align");
                            featuredProducts.show_title = responseS.getString("show_title");
                            featuredProducts.imageType = responseS.getString("image_type");
                            featuredProducts.branding_img = responseS.getString("branding_img");
                            featuredProducts.position = responseS.getString("position");
                            if (responseS.has("show_view_all"))
                                featuredProducts.show_view_all = responseS.getString("show_view_all");
                            if (responseS.has("view_all_based"))
                                featuredProducts.view_all_based = responseS.getString("view_all_based");
                            if (responseS.has("view_all_cat_id"))
                                featuredProducts.view_all_cat_id = responseS.getString("view_all_cat_id");
                            if (responseS.has("product_count"))
                                featuredProducts.product_count = responseS.getString("product_count");
                            if (responseS.has("design_inventory"))
                                featuredProducts.design_inventory = responseS.getString("design_inventory");
                            JSONArray jsonArray = responseS.getJSONArray("dataArray");
                            featuredProducts.productList = new ArrayList<>();

                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(k);
                                Products thumbnailImages = new Products();
                                if (jsonObject.has("mfg_code"))
                                    thumbnailImages.mfg_code = jsonObject.getString("mfg_code");
                                if (jsonObject.has("product_name"))
                                    thumbnailImages.Product_name = jsonObject.getString("product_name");
                                if (jsonObject.has("search_item_code"))
                                    thumbnailImages.search_item_code = jsonObject.getString("search_item_code");
                                // designMasterId comes from "inventory_master_id" for inventory
                                // items and from "design_master_id" otherwise. Items without
                                // "design_inventory" are treated as design-master items.
                                if (jsonObject.has("design_inventory")) {
                                    if (jsonObject.getString("design_inventory").equals("inventory_master")) {
                                        thumbnailImages.designType = jsonObject.getString("design_inventory");
                                        thumbnailImages.designMasterId = jsonObject.getString("inventory_master_id");
                                    } else {
                                        thumbnailImages.designType = jsonObject.getString("design_inventory");
                                        thumbnailImages.designMasterId = jsonObject.getString("design_master_id");
                                    }
                                } else {
                                    thumbnailImages.designType = "design_master";
                                    thumbnailImages.designMasterId = jsonObject.getString("design_master_id");
                                }
                                // "design_files" is required, because getString throws when it is
                                // missing. An empty value is replaced with a fixed non-empty
                                // placeholder.
                                if (jsonObject.getString("design_files") != null && jsonObject.getString("design_files").length() > 0) {
                                    String first_design_file = jsonObject.getString("design_files");
                                    thumbnailImages.design_files = first_design_file;
                                } else {
                                    thumbnailImages.design_files = "asd";
                                }
                                if (jsonObject.has("image_path"))
                                    thumbnailImages.image_path = jsonObject.getString("image_path");
                                if (jsonObject.has("in_cart")) {
                                    thumbnailImages.inCart = jsonObject.getString("in_cart");
                                }

                                // "short_code", "label" and "values" are required arrays. Each is
                                // copied element by element into a new list on the product.
                                JSONArray arr_short_code = jsonObject.getJSONArray("short_code");
                                thumbnailImages.short_code = new ArrayList<>();
                                for (int j = 0; j < arr_short_code.length(); j++) {
                                    thumbnailImages.short_code.add(arr_short_code.getString(j));
                                }

                                JSONArray arr_labels = jsonObject.getJSONArray("label");
                                thumbnailImages.labels = new ArrayList<>();
                                for (int j = 0; j < arr_labels.length(); j++) {
                                    thumbnailImages.labels.add(arr_labels.getString(j));
                                }

                                JSONArray arr_values = jsonObject.getJSONArray("values");
                                thumbnailImages.values = new ArrayList<>();
                                for (int j = 0; j < arr_values.length(); j++) {
                                    thumbnailImages.values.add(arr_values.getString(j));
                                }
                                // "default_indexes" is optional, but when present all eight of its
                                // listed keys are required. Only search_item_code and mfg_code
                                // inside it are optional.
                                if (jsonObject.has("default_indexes")) {
                                    JSONObject jsonObjecttype = jsonObject.getJSONObject("default_indexes");
                                    thumbnailImages.indexGrossWt = jsonObjecttype.getString("gross_wt");
                                    thumbnailImages.indexNetWt = jsonObjecttype.getString("net_wt");
                                    thumbnailImages.indexSize = jsonObjecttype.getString("size");
                                    thumbnailImages.indexKarat = jsonObjecttype.getString("karat");
                                    thumbnailImages.indexKaratRate = jsonObjecttype.getString("karat_rate");
                                    thumbnailImages.indexLabourCharges = jsonObjecttype.getString("labour_charges");
                                    thumbnailImages.indexGoldCharges = jsonObjecttype.getString("karat_cost");
                                    thumbnailImages.indexTotalCost = jsonObjecttype.getString("total_cost");
                                    if (jsonObjecttype.has("search_item_code"))
                                        thumbnailImages.indexSearchItemCode = jsonObjecttype.getString("search_item_code");
                                    if (jsonObjecttype.has("mfg_code"))
                                        thumbnailImages.indexMFGCode = jsonObjecttype.getString("mfg_code");
                                }
                                // "status_details" is read only when it is a JSON object. A null
                                // or string value is skipped instead of throwing.
                                if (jsonObject.has("status_details") && jsonObject.get("status_details") instanceof JSONObject) {
                                    JSONObject jsonObjectStatus = jsonObject.getJSONObject("status_details");
                                    if (jsonObjectStatus != null) {
                                        thumbnailImages.status = jsonObjectStatus.getString("status_name");
                                        thumbnailImages.background_color = jsonObjectStatus.getString("background_color");
                                        thumbnailImages.foreground_color = jsonObjectStatus.getString("foreground_color");
                                    }
                                }

                                featuredProducts.productList.add(thumbnailImages);
                            }
                            thmFeaturedProduct.add(featuredProducts);
                        }
                        create_featured_list();
                    }
                    // The testimonial views and list are cleared before the new entries are
                    // parsed, so a refresh replaces them rather than appending. All four keys are
                    // required for each entry.
                    if (responseObj.has("testimonial")) {
                        llTestimonial.removeAllViews();
                        testimonialList.clear();
                        JSONArray jsonArray = responseObj.getJSONArray("testimonial");
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(x);
                            TestimonialHelper testimonialHelper = new TestimonialHelper();
                            testimonialHelper.setClient_name(jsonObject.getString("client_name"));
                            testimonialHelper.setClient_image_name(jsonObject.getString("client_image_name"));
                            testimonialHelper.setTestimonial_data(jsonObject.getString("testimonial_data"));
                            testimonialHelper.setPosition(jsonObject.getString("position"));
                            testimonialList.add(testimonialHelper);
                        }
                        createTestimonialView();
                        llTestimonial.setVisibility(View.VISIBLE);
                    }

                    // Sets up the horizontal rate strip, fed by MainActivity.liveRateList, which
                    // holds the GoldRateHelper model rather than the GoldRateHelper2 model used by
                    // the bar and the table.
                    if (SingletonClass.getinstance().settings.get("show_gold_rate_homescreen_collectionview").equalsIgnoreCase("Yes")) {
                        @SuppressLint("InflateParams") View gold_rate_heading = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                        gold_rate_heading.setBackgroundColor(JfColors.get("body_background"));
                        final TextView heading = gold_rate_heading.findViewById(R.id.mycat_name);
                        LinearLayout ll_heading = gold_rate_heading.findViewById(R.id.llheading);
                        heading.setText(SingletonClass.getinstance().settings.get("gold_rate_menu_title"));
                        heading.setTextColor(JfColors.get("highlight_color"));
                        heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                        ll_heading.setGravity(Gravity.START);  // LEFT Alignment
                        RecyclerView rv_gold_Rate = main_view.findViewById(R.id.rv_gold_Rate);
                        rv_gold_Rate.setHasFixedSize(true);
                        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
                        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
                        final TextView date_label = gold_rate_heading.findViewById(R.id.tv_label);
                        View space = gold_rate_heading.findViewById(R.id.space);
                        final ImageView ib_reload_rates = gold_rate_heading.findViewById(R.id.ib_reload_rates);
                        ib_reload_rates.setVisibility(View.VISIBLE);
                        // Hides the reload button until the next call to rateListListener brings
                        // it back, then asks MainActivity to reload the rates once.
                        ib_reload_rates.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ib_reload_rates.setVisibility(View.INVISIBLE);
                                ((MainActivity) getActivity()).reloadLiveRateOnce();
                            }
                        });

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getPixelsInDP(35.0f));
                        layoutParams.setMargins(getPixelsInDP(2.0f), getPixelsInDP(2.0f), getPixelsInDP(2.0f), getPixelsInDP(2.0f));
                        date_label.setLayoutParams(layoutParams);
                        date_label.setPadding(getPixelsInDP(8.0f), 0, getPixelsInDP(8.0f), 0);
                        space.setVisibility(View.VISIBLE);
                        date_label.setVisibility(View.VISIBLE);
                        date_label.setTextColor(getResources().getColor(R.color.grey_60));
                        date_label.setAllCaps(false);
                        rv_gold_Rate.setLayoutManager(ll);
                        ArrayList<GoldRateHelper> rateList = ((MainActivity) getActivity()).liveRateList;
                        if (rateList != null && rateList.size() > 0) {
                            // These stamps use a 24-hour, day-first pattern and are shown with the
                            // month as a short name plus hours with AM/PM.
                            String setTime = DateUtil.getFormattedDate("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy hh:mm:ss a", rateList.get(0).getTime());
                            date_label.setText(setTime);
                            // The first adapter gets a null old list, because there is nothing to
                            // compare against. The snapshot is then seeded so that the first
                            // update can compare.
                            rv_gold_Rate.setAdapter(new GoldRateAdapterHomeScreen(null, rateList));
                            oldRateList.clear();
                            oldRateList.addAll(rateList);
                        }
                        // The heading is tagged so the next response can find and replace it
                        // instead of adding a second one.
                        View oldHeading = llCurrentRate.findViewWithTag("gold_rate_heading");
                        if (oldHeading != null) llCurrentRate.removeView(oldHeading);
                        gold_rate_heading.setTag("gold_rate_heading");
                        llCurrentRate.addView(gold_rate_heading, 0);
                        llCurrentRate.setVisibility(View.VISIBLE);
                        // On each update, the list currently shown by the adapter becomes the old
                        // list, and a new adapter gets both lists. newRateList.get(0) requires a
                        // non-empty list.
                        rateListListener = newRateList -> {
                            oldRateList.clear();
                            if (rv_gold_Rate.getAdapter() != null) {
                                oldRateList.addAll(((GoldRateAdapterHomeScreen) rv_gold_Rate.getAdapter()).getCurrentRateList());
                            }
                            String setTime = DateUtil.getFormattedDate("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy hh:mm:ss a", newRateList.get(0).getTime());
                            date_label.setText(setTime);
                            rv_gold_Rate.setAdapter(new GoldRateAdapterHomeScreen(oldRateList, newRateList));
                            if (ib_reload_rates != null) {
                                ib_reload_rates.setVisibility(View.VISIBLE);
                            }
                        };
                    }


                    // Social links are gathered in a fixed order. An entry is added only when its
                    // link key exists and the link is not null, empty or "#".
                    ArrayList<FollowUsHelper> followUsOnList = new ArrayList<>();

                    llFollowUsOn.removeAllViews();
                    // The list is built when links are shown on the page or in the menu; the two
                    // settings are checked separately further down.
                    if (SingletonClass.getinstance().settings.get("show_social_link").equalsIgnoreCase("Yes") || SingletonClass.getinstance().settings.get("show_social_link_in_menu").equalsIgnoreCase("Yes")) {
                        if (SingletonClass.getinstance().settings.containsKey("social_fb_link") && isValidLink(SingletonClass.getinstance().settings.get("social_fb_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_fb_title"), SingletonClass.getinstance().settings.get("social_fb_link"), R.drawable.fb_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_fb_link2") && isValidLink(SingletonClass.getinstance().settings.get("social_fb_link2"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_fb_title2"), SingletonClass.getinstance().settings.get("social_fb_link2"), R.drawable.fb_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_insta_link") && isValidLink(SingletonClass.getinstance().settings.get("social_insta_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_insta_title"), SingletonClass.getinstance().settings.get("social_insta_link"), R.drawable.insta_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_insta_link2") && isValidLink(SingletonClass.getinstance().settings.get("social_insta_link2"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_insta_title2"), SingletonClass.getinstance().settings.get("social_insta_link2"), R.drawable.insta_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_twitter_link") && isValidLink(SingletonClass.getinstance().settings.get("social_twitter_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_twitter_title"), SingletonClass.getinstance().settings.get("social_twitter_link"), R.drawable.twitter_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_youtube_link") && isValidLink(SingletonClass.getinstance().settings.get("social_youtube_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_youtube_title"), SingletonClass.getinstance().settings.get("social_youtube_link"), R.drawable.youtube_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_pinterest_link") && isValidLink(SingletonClass.getinstance().settings.get("social_pinterest_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_pinterest_title"), SingletonClass.getinstance().settings.get("social_pinterest_link"), R.drawable.pinterest_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_linkedin_link") && isValidLink(SingletonClass.getinstance().settings.get("social_linkedin_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_linkedin_title"), SingletonClass.getinstance().settings.get("social_linkedin_link"), R.drawable.linkedin_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_google_map_link") && isValidLink(SingletonClass.getinstance().settings.get("social_google_map_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_goole_map_title"), SingletonClass.getinstance().settings.get("social_google_map_link"), R.drawable.google_map_icon));
                        }
                        if (SingletonClass.getinstance().settings.containsKey("social_google_link") && isValidLink(SingletonClass.getinstance().settings.get("social_google_link"))) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_google_title"), SingletonClass.getinstance().settings.get("social_google_link"), R.drawable.google_map_icon));
                        }
                        // The WhatsApp entry's link field holds the flag value itself. A tap on it
                        // is recognised by its display name instead and fetches numbers from the
                        // server.
                        if (SingletonClass.getinstance().settings.get("show_whatsapp_in_social").equalsIgnoreCase("yes")) {
                            followUsOnList.add(new FollowUsHelper(SingletonClass.getinstance().settings.get("social_whatsapp_title"), SingletonClass.getinstance().settings.get("show_whatsapp_in_social"), R.drawable.whatsapp_icon));
                        }
                    }
                    if (followUsOnList.size() > 0) {
                        if (SingletonClass.getinstance().settings.get("show_social_link").equalsIgnoreCase("Yes")) {
                            @SuppressLint("InflateParams") View social_heading = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                            social_heading.setBackgroundColor(JfColors.get("body_background"));
                            final TextView heading = social_heading.findViewById(R.id.mycat_name);
                            LinearLayout ll_heading = social_heading.findViewById(R.id.llheading);
                            heading.setText(SingletonClass.getinstance().settings.get("social_links_title_text"));
                            heading.setTextColor(JfColors.get("highlight_color"));
                            heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                            ll_heading.setGravity(Gravity.START);  // LEFT Alignment
                            llFollowUsOn.addView(social_heading, 0);
                            llFollowUsOn.setVisibility(View.VISIBLE);

                            // Rows hold 5 tiles in landscape and 4 in portrait. Each tile is
                            // (width − 28 dp) / tilesPerRow wide. At 1080 px and density 3: (1080
                            // − 84) / 4 = 249 px.
                            int socialItemPerRow;
                            if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                socialItemPerRow = 5;
                            } else {
                                socialItemPerRow = 4;
                            }
                            int splWidth;
                            splWidth = (width - ViewUtil.init().getPixelsInDP(getActivity(), 28)) / socialItemPerRow;

                            LinearLayout ll_parent = null;

                            // a new row is started whenever the previous one holds socialItemPerRow items
                            boolean flag = true;
                            for (int i = 0; i < followUsOnList.size(); i++) {

                                if (flag) {
                                    ll_parent = new LinearLayout(getActivity());
                                    LinearLayout.LayoutParams root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    root.setMargins(ViewUtil.init().getPixelsInDP(getActivity(), 8), ViewUtil.init().getPixelsInDP(getActivity(), 2), ViewUtil.init().getPixelsInDP(getActivity(), 8), ViewUtil.init().getPixelsInDP(getActivity(), 2));

                                    root.gravity = Gravity.CENTER_HORIZONTAL;
                                    ll_parent.setLayoutParams(root);
                                    ll_parent.setGravity(Gravity.CENTER);
                                    // The weight sum equals the tiles per row, and each tile has a
                                    // fixed pixel width, so a short last row is centred by the
                                    // row's gravity.
                                    ll_parent.setWeightSum(socialItemPerRow);
                                    ll_parent.setOrientation(LinearLayout.HORIZONTAL);
                                    llFollowUsOn.addView(ll_parent);
                                    flag = false;
                                }
                                if (ll_parent != null) {
                                    FollowUsHelper fuh = followUsOnList.get(i);
                                    View root = getActivity().getLayoutInflater().inflate(R.layout.follow_us_item_small_flat, null);
                                    LinearLayout.LayoutParams lpSpl = new LinearLayout.LayoutParams(splWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lpSpl.gravity = Gravity.CENTER_HORIZONTAL;

                                    lpSpl.setMargins(ViewUtil.init().getPixelsInDP(getActivity(), 2), ViewUtil.init().getPixelsInDP(getActivity(), 2), ViewUtil.init().getPixelsInDP(getActivity(), 2), ViewUtil.init().getPixelsInDP(getActivity(), 2));
                                    root.setLayoutParams(lpSpl);
                                    LinearLayout llItem = root.findViewById(R.id.ll_item);
                                    llItem.setBackgroundColor(JfColors.get("social_bg_color"));
                                    ImageView img = root.findViewById(R.id.iv_icon);
                                    TextView txt = root.findViewById(R.id.tv_name);
                                    LinearLayout.LayoutParams lpTxt = (LinearLayout.LayoutParams) txt.getLayoutParams();
                                    lpTxt.setMargins(0, ViewUtil.init().getPixelsInDP(getActivity(), 4), 0, ViewUtil.init().getPixelsInDP(getActivity(), 4));
                                    txt.setLayoutParams(lpTxt);

                                    LinearLayout.LayoutParams lpImg = (LinearLayout.LayoutParams) img.getLayoutParams();
                                    // Icons are square, with both sides set from
                                    // "social_icon_height" in dp. A non-integer value makes
                                    // parseInt throw.
                                    lpImg.height = ViewUtil.init().getPixelsInDP(getActivity(), Integer.parseInt(SingletonClass.getinstance().settings.get("social_icon_height")));
                                    lpImg.width = ViewUtil.init().getPixelsInDP(getActivity(), Integer.parseInt(SingletonClass.getinstance().settings.get("social_icon_height")));
                                    lpImg.setMargins(0, ViewUtil.init().getPixelsInDP(getActivity(), 4), 0, ViewUtil.init().getPixelsInDP(getActivity(), 4));
                                    img.setLayoutParams(lpImg);

                                    txt.setText(fuh.getName());
                                    txt.setTextColor(JfColors.get("social_fg_color"));
                                    img.setImageResource(fuh.getImage());
                                    llItem.setOnClickListener(new View.OnClickListener() {
                                        @SuppressLint("WrongConstant")
                                        public void onClick(View view) {
                                            // The match is on the display name, ignoring case. Any
                                            // other entry opens its link with ACTION_VIEW, and any
                                            // exception (for example, no app to handle it) is
                                            // caught and printed.
                                            if (fuh.getName().equalsIgnoreCase("WhatsApp"))
                                                fetchWhatsAppNumber("");
                                            else {
                                                try {
                                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fuh.getLink()));
                                                    startActivity(i);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                    ll_parent.addView(root);
                                }
                                // Example with 6 links in portrait: after items 4 and 8 the flag
                                // is set again, so the links fill one row of 4 and one row of 2.
                                if ((i + 1) % socialItemPerRow == 0)
                                    flag = true;
                            }
                        }

                        // The same list goes to MainActivity for the menu, whether or not the page
                        // section was built.
                        if (SingletonClass.getinstance().settings.get("show_social_link_in_menu").equalsIgnoreCase("Yes")) {
                            ((MainActivity) getActivity()).setSocialLinkInMenu(followUsOnList);
                        }
                    }

                    // The selling-point heading is always added but hidden. createUsp shows the
                    // block only when at least one point was parsed, so without "usp" it stays
                    // hidden.
                    llWhyBuyFromUs.removeAllViews();

                    @SuppressLint("InflateParams") View whyBuyFromUs_heading = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                    whyBuyFromUs_heading.setBackgroundColor(JfColors.get("body_background"));
                    final TextView heading = whyBuyFromUs_heading.findViewById(R.id.mycat_name);
                    LinearLayout ll_heading = whyBuyFromUs_heading.findViewById(R.id.llheading);
                    heading.setText(SingletonClass.getinstance().settings.get("USP_HEADING"));
                    heading.setTextColor(JfColors.get("highlight_color"));
                    heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                    ll_heading.setGravity(Gravity.START);  // LEFT Alignment

                    llWhyBuyFromUs.addView(whyBuyFromUs_heading, 0);
                    llWhyBuyFromUs.setVisibility(View.GONE);

                    if (responseObj.has("usp")) {
                        // The shared list in SingletonClass is cleared before refilling, and
                        // createUsp reads from it.
                        SingletonClass.getinstance().uspList.clear();
                        JSONArray jsonArray = responseObj.getJSONArray("usp");
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(x);
                            UspPointsHelper uspPointsHelper = new UspPointsHelper();
                            uspPointsHelper.setUsp_img(jsonObject.getString("usp_img"));
                            uspPointsHelper.setPosition(jsonObject.getString("position"));
                            uspPointsHelper.setTitle(jsonObject.getString("title"));

                            uspPointsHelper.setDescription(jsonObject.getString("description"));
                            SingletonClass.getinstance().uspList.add(uspPointsHelper);
                        }
                        createUsp();
                    }

                    // Only the first popup entry is used. An empty array makes getJSONObject(0)
                    // throw, which skips the steps that follow.
                    if (responseObj.has("homescreen_popup")) {
                        JSONArray popupList = responseObj.getJSONArray("homescreen_popup");

                        JSONObject responseS = popupList.getJSONObject(0);
                        final HspHelper hspHelper = new HspHelper();
                        hspHelper.setId(responseS.getString("id"));
                        hspHelper.setPopup_type(responseS.getString("popup_type"));
                        hspHelper.setPopup_code(responseS.getString("popup_code"));
                        hspHelper.setPopup_image(responseS.getString("popup_image"));
                        hspHelper.setImage_ratio(responseS.getString("image_ratio"));
                        hspHelper.setPopup_text(responseS.getString("popup_text"));
                        hspHelper.setDefault_status(responseS.getString("default_status"));
                        if (responseS.has("popup_video"))
                            hspHelper.setPopup_video(responseS.getString("popup_video"));
                        if (responseS.has("show_again_checkbox"))
                            hspHelper.setShow_again_checkbox(responseS.getString("show_again_checkbox"));
                        if (responseS.has("link_my_catalogue"))
                            hspHelper.setLink_my_catalogue(responseS.getString("link_my_catalogue"));
                        if (responseS.has("my_catalogue_id"))
                            hspHelper.setMy_catalogue_id(responseS.getString("my_catalogue_id"));
                        if (responseS.has("catalogue_name"))
                            hspHelper.setCatalogue_name(responseS.getString("catalogue_name"));
                        if (responseS.has("product_count"))
                            hspHelper.setProduct_count(responseS.getString("product_count"));
                        if (responseS.has("which_master"))
                            hspHelper.setWhich_master(responseS.getString("which_master"));
                        SingletonClass.getinstance().hspData = hspHelper;
                        JfHomeScreenPopups hsp = new JfHomeScreenPopups(getActivity(), hspHelper);
                         // The popup's lifecycle hooks are kept so onResume and onPause can
                         // forward to them while it is shown.
                         hspLifeCycleEvent = hsp.getEvents();
                        hsp.showDialog();
                    }

                    // Resets the order-placed flag, then notifies MainActivity that the home
                    // screen has loaded. Both steps run only if every section before them parsed
                    // without throwing.
                    SingletonClass.getinstance().isOrderPlaced = false;

                    ((MainActivity) getActivity()).onActivityLoaded();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                JfLoader.getInstance().hideLoader(getActivity());
            }

            @Override
            public void onError(VolleyError error) {
                JfLoader.getInstance().hideLoader(getActivity());
            }
        });
    }

    /**
     * The transfer parameter is not read. Opens SubCatFragment in the sub-category container with
     * the given list, heading and mode, adds it to the back stack under "subcat1", and forces the
     * transaction to run at once with executePendingTransactions.
     */
    private void addFragWithArray(Category transfer, ArrayList<Category> ar, String heading, String catMode) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        SubCatFragment sf = new SubCatFragment();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putParcelableArrayList("subcat", ar);
        args.putString("selectedCatName", heading);
        args.putString("mode", "home_screen");
        args.putString("catMode", catMode);
        sf.setArguments(args);
        ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slid_out_up, R.anim.slid_in_up, R.anim.slid_out_down);
        ft.replace(R.id.subcatFragmentContiner, sf);
        ft.addToBackStack("subcat1");
        ft.commit();
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Number of top-level categories flagged for the home screen in the list being built.
     */
    int homeScreenCatCount = 0;

    //  For Home Or Collection Screen loading
    private void create_homeStyle1_view(ArrayList<Category> list, boolean isSeparateTitle, final String cat_name) {
        // The copy lets categories be rewrapped and filtered without changing the caller's list.
        // It is shallow, so the Category objects themselves are shared.
        ArrayList<Category> categories = new ArrayList<>(list);
        // homeScreenCatCount is a field that is reset here, so it counts only this list. The wrap
        // at 1370 only checks that it is above zero.
        homeScreenCatCount = 0;
        for (Category category : categories) {
            if (category.showonHomescreen.equalsIgnoreCase("1")) {
                homeScreenCatCount += 1;
            }
        }
        // With a separate title, every category becomes a subcategory of one synthetic parent with
        // id "0", named cat_name and flagged for the home screen. Example: three categories with
        // title "CATEGORY" build one section headed "CATEGORY" that lists all three.
        if (isSeparateTitle && homeScreenCatCount > 0) {
            ArrayList<Category> parentSubCategory = new ArrayList<>(categories);
            categories.clear();

            Category parentCat = new Category();
            parentCat.id = "0";
            parentCat.cat_name = cat_name;
            parentCat.short_code = cat_name;
            parentCat.position = "1";
            parentCat.count = "0";
            parentCat.image_type = "0";
            parentCat.cat_image = "";
            parentCat.default_sort = "0";
            parentCat.showonHomescreen = "1";
            parentCat.show_atc_matrix = "0";
            parentCat.cat_story_img = "";
            parentCat.subcategories = parentSubCategory;
            categories.add(parentCat);
        }
        // Categories with no subcategories are dropped. The loop walks a copy so that removing
        // from categories does not disturb the iteration.
        ArrayList<Category> filteredCat = new ArrayList<>(categories);
        for (Category category : filteredCat) {
            if (category.subcategories == null || category.subcategories.size() == 0) {
                categories.remove(category);
            }
        }
        filteredCat.clear();
        categories.trimToSize();
        // All category views and both index lists are reset, so every call rebuilds the sections
        // from nothing.
        homeStyle1_bottom_holder.removeAllViews();
        categoryList.clear();
        exp_col_list.clear();
        // numPC counts the headers built. It becomes each header's tag and therefore the index of
        // its RecyclerView in categoryList.
        int numPC = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).showonHomescreen.equalsIgnoreCase("1")) {
                @SuppressLint("InflateParams") View header = getLayoutInflater().inflate(R.layout.cat_header, null, false);
                header.setBackgroundColor(JfColors.get("body_background"));
                LinearLayout ll_heading = header.findViewById(R.id.llheading);
                ll_heading.setTag("" + numPC);
                // "Center" hides the spacer and centres the title. Any other value keeps the
                // layout's own alignment.
                if (SingletonClass.getinstance().settings.get("parent_category_text_alignment").equalsIgnoreCase("Center")) {
                    View view = header.findViewById(R.id.space);
                    view.setVisibility(View.GONE);
                    ll_heading.setGravity(Gravity.CENTER);  // Center Alignment
                }

                TextView heading = header.findViewById(R.id.mycat_name);
                heading.setTextColor(JfColors.get("highlight_color"));
                heading.setText(categories.get(i).cat_name);
                heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                final ImageView col_exp_btn = header.findViewById(R.id.col_exp_btn);
                col_exp_btn.setImageResource(R.drawable.add);
                col_exp_btn.setColorFilter(JfColors.get("highlight_color"));

                if (SingletonClass.getinstance().settings.get("show_category_title_homescreen").equalsIgnoreCase("Yes")) {
                    header.setVisibility(View.VISIBLE);
                } else {
                    header.setVisibility(View.GONE);
                }

                // The expand icon is always hidden but still recorded, keeping exp_col_list
                // aligned with categoryList by index.
                col_exp_btn.setVisibility(View.GONE); // To Hide from cat
                exp_col_list.add(col_exp_btn);
                // The horizontal-scroll style adds a scroll hint arrow to the header. The same
                // setting picks a horizontal LinearLayoutManager below.
                if (SingletonClass.getinstance().settings.get("homescreen_category_display_style").equalsIgnoreCase("minibgimg_nllefttitle_nlleftcount_horizontalscroll")) {
                    ImageView arrowImage = header.findViewById(R.id.iv_scroll_indicator);
                    arrowImage.setColorFilter(JfColors.get("highlight_color"));
                    arrowImage.setVisibility(View.VISIBLE);
                }

                ll_heading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                if (categories.get(i).subcategories.size() > 0) {
                    homeStyle1_bottom_holder.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = new RecyclerView(getActivity());
                    recyclerView.setVisibility(View.GONE);
                    // Span starts at 1, or 2 for the two "minibgimg" styles. Large and extra-large
                    // screens override that with 2 in portrait or 3 in landscape. Example: a large
                    // tablet in landscape gets 3 whatever the style.
                    int span = 1;
                    if (SingletonClass.getinstance().settings.get("homescreen_category_display_style").equalsIgnoreCase("minibgimg_nllefttitle_nlleftcount") ||
                            SingletonClass.getinstance().settings.get("homescreen_category_display_style").equalsIgnoreCase("minibgimg_centertitle_centercount")) {
                        span = 2;
                    }
                    int screenSize = getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                    if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        if (!ViewUtil.init().isLandScapeMode(getActivity())) {
                            span = 2;
                        } else {
                            span = 3;
                        }
                    }
                    int ltOrientation = LinearLayout.VERTICAL;
                    RecyclerView.LayoutManager layoutManager = null;
                    if (SingletonClass.getinstance().settings.get("homescreen_category_display_style").equalsIgnoreCase("minibgimg_nllefttitle_nlleftcount_horizontalscroll")) {
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    } else {
                        // Vertical scrolling is turned off on the grid so the enclosing scroll
                        // view handles it and the grid shows all rows.
                        layoutManager = new GridLayoutManager(getActivity(), span, ltOrientation, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(ViewUtil.init().getPixelsInDP(getActivity(), 4), 0, ViewUtil.init().getPixelsInDP(getActivity(), 4), 0);
                    recyclerView.setLayoutParams(lp);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);

                    ArrayList<Category> childCategories = new ArrayList<>(categories.get(i).subcategories);

                    // When "show_all_on_home" is "No", a leading child named "all" is dropped.
                    // Only the first position is checked.
                    if (SingletonClass.getinstance().settings.get("show_all_on_home").equalsIgnoreCase("No")
                            && childCategories.get(0).cat_name.equalsIgnoreCase("all")) {
                        childCategories.remove(0);
                    }

                    // Children flagged "0" for the home screen are collected first and removed
                    // afterwards, so the list is not changed while being iterated.
                    ArrayList<Category> removeArr = new ArrayList<>();
                    for (Category category : childCategories) {
                        if (category.showonHomescreen.equalsIgnoreCase("0"))
                            removeArr.add(category);
                    }
                    childCategories.removeAll(removeArr);

                    customRecycleAdapter = new HomeScreenCategoryTabAdapter(getActivity(), span, childCategories, new OnCategoryClickListener() {
                        @Override
                        public void OnCategoryClick(Category transfer, ArrayList<Category> ar, String heading) {
                            // A tap on a lone collection fetches that collection's categories
                            // through MainActivity and opens them in "collection" mode. Every
                            // other tap opens the given list in "category" mode.
                            if (ar.size() == 1 && heading.equalsIgnoreCase("collection")) {
                                ((MainActivity) getActivity()).fetchCatOfCollection(ar.get(0), ar.get(0).id, ar.get(0).cat_name, "homeScreen", new OnCollectionCategoryFetchedListener() {
                                    @Override
                                    public void onCollectionCategoryFetched(ArrayList<Category> categoryArrayList, String selectedCatName) {
                                        addFragWithArray(null, categoryArrayList, selectedCatName, "collection");
                                    }
                                });
                            } else {
                                addFragWithArray(transfer, ar, heading, "category");
                            }
                        }
                    });
                    recyclerView.setAdapter(customRecycleAdapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    homeStyle1_bottom_holder.addView(header);
                    homeStyle1_bottom_holder.addView(recyclerView);
                    categoryList.add(recyclerView);
                }

                // Each new RecyclerView starts GONE, so this shows it with a 500 ms fade-in after
                // a 100 ms delay and switches its icon to the minus image. The header's tag equals
                // its list position because one RecyclerView is added per header.
                if (categoryList.size() > 0 && categoryList.get(Integer.parseInt(ll_heading.getTag().toString())).getVisibility() == View.GONE) {
                    expend_status = 0;
                    categoryList.get(Integer.parseInt(ll_heading.getTag().toString())).setVisibility(View.VISIBLE);
                    categoryList.get(Integer.parseInt(ll_heading.getTag().toString())).setAlpha(0.0f);
                    categoryList.get(Integer.parseInt(ll_heading.getTag().toString())).animate().alpha(1.0f).setStartDelay(100).setDuration(500).start();
                    Picasso.get().load(R.drawable.minus).into(exp_col_list.get(Integer.parseInt(ll_heading.getTag().toString())));
                }
                numPC++;
            }
        }
    }

    /**
     * Adds one card per point in uspList below the heading. Each card is tagged "card_" plus its
     * index, so changeUspCardState can tell the tapped card from the others. Images load from the
     * "cdn" setting plus the usp_uploads path.
     */
    private void createUsp() {
        Log.d("usp", String.valueOf(SingletonClass.getinstance().uspList.size()));
        if (SingletonClass.getinstance().uspList != null && SingletonClass.getinstance().uspList.size() > 0) {
            for (int i = 0; i < SingletonClass.getinstance().uspList.size(); i++) {
                @SuppressLint("InflateParams") View usp_card_item = getLayoutInflater().inflate(R.layout.usp_card_item, null, false);
                CardView cardView = usp_card_item.findViewById(R.id.cv_usp_item);
                cardView.setBackgroundColor(JfColors.get("usp_bg_color"));
                usp_card_item.setTag("card_" + i);
                ImageView iv_usp_image = usp_card_item.findViewById(R.id.iv_usp_image);
                GlideApp
                        .with(getActivity())
                        .load(SingletonClass.getinstance().settings.get("cdn") + "uploads/usp_uploads/" + SingletonClass.getinstance().uspList.get(i).getUsp_img())
                        .into(iv_usp_image);
                TextView tv_usp_heading = usp_card_item.findViewById(R.id.tv_usp_heading);
                tv_usp_heading.setText(SingletonClass.getinstance().uspList.get(i).getTitle());
                tv_usp_heading.setTextColor(JfColors.get("usp_fg_color"));
                TextView tv_desc = usp_card_item.findViewById(R.id.tv_desc);
                tv_desc.setTextColor(JfColors.get("usp_fg_color"));
                tv_desc.setText(SingletonClass.getinstance().uspList.get(i).getDescription());
                ImageView iv_tic = usp_card_item.findViewById(R.id.iv_tic);
                iv_tic.setColorFilter(JfColors.get("usp_fg_color"));
                iv_usp_image.setBackgroundColor(JfColors.get("usp_bg_color"));
                usp_card_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeUspCardState(v.getTag().toString());
                    }
                });
                llWhyBuyFromUs.addView(usp_card_item);
            }
            // The block becomes visible only when at least one card was added.
            llWhyBuyFromUs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a heading, a ViewPager2 backed by testimonialList and a dot indicator bound to that
     * pager. An empty list adds nothing, so a response with an empty array leaves the section
     * visible but blank.
     */
    private void createTestimonialView() {
        if (testimonialList != null && testimonialList.size() > 0) {
            @SuppressLint("InflateParams") View testimonial_heading = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
            testimonial_heading.setBackgroundColor(JfColors.get("body_background"));
            final TextView heading = testimonial_heading.findViewById(R.id.mycat_name);
            LinearLayout ll_heading = testimonial_heading.findViewById(R.id.llheading);
            heading.setText(R.string.customer_testimonial);
            heading.setTextColor(JfColors.get("highlight_color"));
            heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
            ll_heading.setGravity(Gravity.START);  // LEFT Alignment
            llTestimonial.addView(testimonial_heading);

            ViewPager2 viewPager2 = new ViewPager2(getActivity());
            viewPager2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewPager2.setAdapter(new TestimonialAdapter(getActivity(), testimonialList));
            llTestimonial.addView(viewPager2);

            InkPageIndicatorForViewPager2 indicator = new InkPageIndicatorForViewPager2(getActivity());
            indicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            indicator.setViewPager2(viewPager2);
            llTestimonial.addView(indicator);
        }

    }


    /**
     * Lays out each featured entry in order. "product_based" entries get a header and a horizontal
     * product strip. All other types get a branding card: in landscape it carries its own header
     * and a product strip, while in portrait it shows an image with a "view all" button.
     */
    private void create_featured_list() {
        if (thmFeaturedProduct != null && !thmFeaturedProduct.isEmpty()) {
            for (int i = 0; i < thmFeaturedProduct.size(); i++) {
                if (thmFeaturedProduct.get(i).featured_display_type.equalsIgnoreCase("product_based")) {
                    @SuppressLint("InflateParams") View featured_header = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, ViewUtil.init().getPixelsInDP(getActivity(), 8), 0, ViewUtil.init().getPixelsInDP(getActivity(), 8));
                    featured_header.setLayoutParams(lp);
                    featured_header.setBackgroundColor(JfColors.get("body_background"));
                    final TextView heading = featured_header.findViewById(R.id.mycat_name);
                    LinearLayout ll_heading = featured_header.findViewById(R.id.llheading);
                    heading.setText(thmFeaturedProduct.get(i).name.toUpperCase());
                    heading.setTextColor(JfColors.get("highlight_color"));
                    heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));

                    // Align "2" centres the header title. Any other value aligns it to the start.
                    if (thmFeaturedProduct.get(i).align.equalsIgnoreCase("2")) {
                        ll_heading.setGravity(Gravity.CENTER);  // Center Alignment
                    } else {
                        ll_heading.setGravity(Gravity.START);  // LEFT Alignment
                    }

                    View view = featured_header.findViewById(R.id.space);
                    view.setVisibility(View.VISIBLE);
                    // "View all" appears only when the entry asks for it and the user is logged
                    // in. Otherwise a scroll hint arrow is shown.
                    if (thmFeaturedProduct.get(i).show_view_all.equalsIgnoreCase("yes") && SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {
                        Button view_all_btn = featured_header.findViewById(R.id.view_all_btn);
                        view_all_btn.setVisibility(View.VISIBLE);
                        view_all_btn.setBackgroundResource(R.drawable.round_border_button_background);
                        view_all_btn.setStateListAnimator(null);
                        view_all_btn.getBackground().setColorFilter(JfColors.get("highlight_color"), PorterDuff.Mode.SRC_IN);
                        view_all_btn.setTextColor(JfColors.get("highlight_color"));
                        view_all_btn.setPadding(ViewUtil.init().getPixelsInDP(getActivity(), 6), 0, ViewUtil.init().getPixelsInDP(getActivity(), 6), 0);
                        view_all_btn.setText(SingletonClass.getinstance().settings.get("homescreen_featured_list_view_all_button_text"));
                        final int position = i;
                        view_all_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ProductViewActivity.class);
                                // "featured" opens the product screen by featured id in
                                // "featuredBased" mode. Any other value opens it by
                                // view_all_cat_id in "filter" mode. Both pass the name, count,
                                // image type, default sort and master type.
                                if (thmFeaturedProduct.get(position).view_all_based.equalsIgnoreCase("featured")) {
                                    intent.putExtra("featured_id", thmFeaturedProduct.get(position).id);
                                    intent.putExtra("cat_name", thmFeaturedProduct.get(position).name);
                                    intent.putExtra("matrix_count", thmFeaturedProduct.get(position).product_count);
                                    intent.putExtra("mode", "featuredBased");
                                } else {
                                    intent.putExtra("cat_id", thmFeaturedProduct.get(position).view_all_cat_id);
                                    intent.putExtra("cat_name", thmFeaturedProduct.get(position).name);
                                    intent.putExtra("matrix_count", thmFeaturedProduct.get(position).product_count);
                                    intent.putExtra("mode", "filter");
                                }
                                intent.putExtra("image_type", thmFeaturedProduct.get(position).imageType);
                                intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
                                intent.putExtra("which_master", thmFeaturedProduct.get(position).design_inventory);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ImageView arrowImage = featured_header.findViewById(R.id.iv_scroll_indicator);
                        arrowImage.setColorFilter(JfColors.get("highlight_color"));
                        arrowImage.setVisibility(View.VISIBLE);
                    }

                    // An entry with no products adds nothing, not even its header.
                    if (thmFeaturedProduct.get(i).productList.size() != 0) {
                        LinearLayout.LayoutParams lpMainContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LinearLayout llMainContent = new LinearLayout(getActivity());
                        llMainContent.setLayoutParams(lpMainContent);
                        llMainContent.setOrientation(LinearLayout.HORIZONTAL);
                        llMainContent.setPadding(getPixelsInDP(5), 0, 0, 0);
                        // Image type "7" with a branding image: landscape puts a fixed image
                        // beside the strip (quarter of the screen width, 288 dp tall). Portrait
                        // instead inserts a synthetic product at index 0, flagged
                        // isBrandingTypeProduct, that reuses the first product's type, labels and
                        // values.
                        if (thmFeaturedProduct.get(i).imageType.equalsIgnoreCase("7") && (thmFeaturedProduct.get(i).branding_img != null && !thmFeaturedProduct.get(i).branding_img.isEmpty())) {
                            if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                ImageView ivFeaturedImage = new ImageView(getActivity());
                                int width = getResources().getDisplayMetrics().widthPixels / 4;
                                int height = ViewUtil.init().getPixelsInDP(getActivity(), 288);
                                LinearLayout.LayoutParams lpivImage = new LinearLayout.LayoutParams(width, height);
                                ivFeaturedImage.setLayoutParams(lpivImage);
                                llMainContent.addView(ivFeaturedImage);
                                Picasso.get().load(SingletonClass.getinstance().settings.get("cdn") + "uploads/branding_image/featured/" + thmFeaturedProduct.get(i).branding_img)
                                        .placeholder(R.drawable.default_img)
                                        .error(R.drawable.default_img)
                                        .into(ivFeaturedImage);
                                ivFeaturedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            } else {
                                Products products = new Products();
                                products.design_files = thmFeaturedProduct.get(i).branding_img;
                                products.designType = thmFeaturedProduct.get(i).productList.get(0).designType;
                                products.isBrandingTypeProduct = true;
                                products.labels = thmFeaturedProduct.get(i).productList.get(0).labels;
                                products.values = thmFeaturedProduct.get(i).productList.get(0).values;
                                // The insertion changes the stored productList. The adapter below
                                // and any later reader see the extra first item.
                                thmFeaturedProduct.get(i).productList.add(0, products);
                            }
                        }
                        RecyclerView hotProductRecycler = new RecyclerView(getActivity());
                        hotProductRecycler.addItemDecoration(new EqualSpacingItemDecoration(8, 0));

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        hotProductRecycler.setLayoutManager(layoutManager);
                        llFeaturedView.setPadding(3, 3, 3, 3);
                        hotProductRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                        hotProductRecycler.setClipToPadding(false);
                        hotProductRecycler.setHasFixedSize(true);
                        hotProductRecycler.setNestedScrollingEnabled(false);
                        hotProductRecycler.setAdapter(new HotProductAdapter(getActivity(), thmFeaturedProduct.get(i).productList, thmFeaturedProduct.get(i).imageType));
                        ViewCompat.setNestedScrollingEnabled(hotProductRecycler, false);
                        // The header is added only when show_title is "Yes". It goes in before the
                        // content so it sits above the strip.
                        if (thmFeaturedProduct.get(i).show_title.equalsIgnoreCase("Yes")) {
                            llFeaturedView.addView(featured_header);
                        }
                        llMainContent.addView(hotProductRecycler);
                        llFeaturedView.addView(llMainContent);
                    }
                } else {
                    View view = null;
                    if (ViewUtil.init().isLandScapeMode(getActivity())) {
                        view = getLayoutInflater().inflate(R.layout.branding_view_tab_layout, null, false);
                    } else {
                        view = getLayoutInflater().inflate(R.layout.branding_view_layout, null, false);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, ViewUtil.init().getPixelsInDP(getActivity(), 8));
                    view.setLayoutParams(lp);
                    // Despite its name, this is the image height for portrait branding cards:
                    // (width − 16 dp) divided by "featured_branding_height_ratio". At 1080 px,
                    // density 3 and a ratio of 2: (1080 − 48) / 2 = 516 px.
                    int brandingWidth = (int) (((width - getPixelsInDP(16)) / Float.parseFloat(SingletonClass.getinstance().settings.get("featured_branding_height_ratio"))));
                    LinearLayout mainContent = view.findViewById(R.id.main_content);
                    ImageView branding_image = view.findViewById(R.id.branding_image);
                    TextView branding_name = view.findViewById(R.id.branding_name);
                    if (branding_name != null) {
                        branding_name.setTextColor(JfColors.get("highlight_color"));
                    }
                    Button viewAll_btn = view.findViewById(R.id.viewAll_btn);
                    if (ViewUtil.init().isLandScapeMode(getActivity())) {
                        @SuppressLint("InflateParams") View featured_header = getLayoutInflater().inflate(R.layout.featrured_header, null, false);
                        featured_header.setBackgroundColor(JfColors.get("body_background"));
                        final TextView heading = featured_header.findViewById(R.id.mycat_name);
                        heading.setText(thmFeaturedProduct.get(i).name.toUpperCase());
                        heading.setTextColor(JfColors.get("highlight_color"));
                        heading.setBackground(make_border(JfColors.get("highlight_color"), JfColors.get("body_background")));
                        View space = featured_header.findViewById(R.id.space);
                        Button view_all_btn = featured_header.findViewById(R.id.view_all_btn);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getPixelsInDP(35.0f));
                        layoutParams.setMargins(getPixelsInDP(2.0f), getPixelsInDP(2.0f), getPixelsInDP(2.0f), getPixelsInDP(2.0f));
                        view_all_btn.setLayoutParams(layoutParams);
                        view_all_btn.setPadding(getPixelsInDP(8.0f), 0, getPixelsInDP(8.0f), 0);
                        space.setVisibility(View.VISIBLE);
                        view_all_btn.setVisibility(View.VISIBLE);
                        view_all_btn.setBackgroundResource(R.drawable.rohtak_home_view_all_btn);      // background border
                        view_all_btn.setTextColor(getResources().getColor(R.color.grey_60));
                        view_all_btn.setText(getString(R.string.view_deisgns));
                        final int position = i;
                        view_all_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ProductViewActivity.class);
                                if (thmFeaturedProduct.get(position).view_all_based.equalsIgnoreCase("featured")) {
                                    intent.putExtra("featured_id", thmFeaturedProduct.get(position).id);
                                    intent.putExtra("cat_name", thmFeaturedProduct.get(position).name);
                                    intent.putExtra("matrix_count", thmFeaturedProduct.get(position).product_count);
                                    intent.putExtra("mode", "featuredBased");
                                } else {
                                    intent.putExtra("cat_id", thmFeaturedProduct.get(position).view_all_cat_id);
                                    intent.putExtra("cat_name", thmFeaturedProduct.get(position).name);
                                    intent.putExtra("matrix_count", thmFeaturedProduct.get(position).product_count);
                                    intent.putExtra("mode", "filter");
                                }
                                intent.putExtra("image_type", thmFeaturedProduct.get(position).imageType);
                                intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
                                intent.putExtra("which_master", thmFeaturedProduct.get(position).design_inventory);
                                startActivity(intent);
                            }
                        });
                        llFeaturedView.addView(featured_header);

                        // The landscape image is half the screen wide and (width / 2 − 16 dp) /
                        // 1.538 tall. At 2000 px and density 2: (1000 − 32) / 1.538 ≈ 629 px.
                        int brandingWidth_tab = (int) (((width / 2 - getPixelsInDP(16)) / 1.538f));      // image Height
                        LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(width / 2, brandingWidth_tab);
                        lpImage.setMargins(0, getPixelsInDP(4), 0, getPixelsInDP(4));
                        branding_image.setLayoutParams(lpImage);

                        LinearLayout llFeaturedShortList = view.findViewById(R.id.llFeaturedShortList);
                        // The strip is sized to a quarter of the screen width per product plus 60
                        // px. For example, 4 products on a 2000 px screen give 500 × 4 + 60 = 2060
                        // px.
                        LinearLayout.LayoutParams lpShortlist =
                                new LinearLayout.LayoutParams(
                                        (width / 4) * thmFeaturedProduct.get(i).productList.size() + 60, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llFeaturedShortList.setLayoutParams(lpShortlist);


                        if (thmFeaturedProduct.get(i).productList.size() != 0) {
                            RecyclerView hotProductRecycler = new RecyclerView(getActivity());
                            hotProductRecycler.addItemDecoration(new EqualSpacingItemDecoration(8, 0));

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            hotProductRecycler.setLayoutManager(layoutManager);
                            hotProductRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            hotProductRecycler.setPadding(getPixelsInDP(2), 0, 0, 0);
                            hotProductRecycler.setClipToPadding(false);
                            hotProductRecycler.setHasFixedSize(true);
                            hotProductRecycler.setNestedScrollingEnabled(false);
                            hotProductRecycler.setAdapter(new HotProductAdapter(getActivity(), thmFeaturedProduct.get(i).productList, thmFeaturedProduct.get(i).imageType));
                            ViewCompat.setNestedScrollingEnabled(hotProductRecycler, false);
                            llFeaturedShortList.addView(hotProductRecycler);
                            JfLogger.logD("data", "" + hotProductRecycler.getAdapter().getItemCount());
                        }
                    } else {
                        // In portrait the image fills the width at the height computed from the
                        // featured ratio, and the card's own "view all" button opens the product
                        // screen.
                        branding_image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, brandingWidth));
                        branding_name.setText(thmFeaturedProduct.get(i).name);
                        final int position = i;
                        viewAll_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ProductViewActivity.class);
                                if (thmFeaturedProduct.get(position).view_all_based.equalsIgnoreCase("featured")) {
                                    intent.putExtra("featured_id", thmFeaturedProduct.get(position).id);
                                    intent.putExtra("cat_name", thmFeaturedProduct.get(position).name);
                                    intent.putExtra("matrix_count", thmFeaturedProduct.get(position).product_count);
                                    intent.putExtra("mode", "featuredBased");
                                } else {
                                    intent.putExtra("cat_id", thmFeaturedProduct.get(position).view_all_cat_id);
                                    intent.putExtra("cat_name", thmFeaturedProduct.get(position).name);
                                    intent.putExtra("matrix_count", thmFeaturedProduct.get(position).product_count);
                                    intent.putExtra("mode", "filter");
                                }
                                intent.putExtra("image_type", thmFeaturedProduct.get(position).imageType);
                                intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
                                intent.putExtra("which_master", thmFeaturedProduct.get(position).design_inventory);
                                startActivity(intent);
                            }
                        });

                    }

                    mainContent.setBackgroundColor(Color.TRANSPARENT);

                    // The branding image loads from the "cdn" setting plus the featured branding
                    // path, with the default image as both placeholder and error image.
                    GlideApp
                            .with(getActivity())
                            .load(SingletonClass.getinstance().settings.get("cdn") + "uploads/branding_image/featured/" + thmFeaturedProduct.get(i).branding_img)
                            .apply(new RequestOptions().error(R.drawable.default_img).placeholder(R.drawable.default_img))
                            .into(branding_image);
                    llFeaturedView.addView(view);
                }
            }
        }
    }

    /**
     * Two solid layers: the border colour fills the whole area, and the background layer is inset
     * 1.5 dp from the bottom, so only a thin bottom line of border colour shows under the text.
     */
    private Drawable make_border(int borderColor, int bg) {
        Drawable bottomBorder = new ColorDrawable(borderColor);
        Drawable background = new ColorDrawable(bg);

        Drawable[] layers = {bottomBorder, background};

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, getPixelsInDP(1.5f));  // Adjust inset for the bottom border

        return layerDrawable;
    }


    /**
     * Converts dp to pixels for the current density and truncates toward zero. For example, 1.5 dp
     * at density 2.75 is 4.125, which returns 4.
     */
    private int getPixelsInDP(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Rounded rectangle (15 px radius) filled with the colour at alpha 25 of 255, about 10 %
     * opacity. The stroke has zero width.
     */
    public Drawable makeFullBackground(int color) {
        GradientDrawable drawableCompat = new GradientDrawable();
        drawableCompat.setStroke(0, color);
        drawableCompat.setCornerRadius(15f);
        drawableCompat.setColor(ColorUtils.setAlphaComponent(color, 25));
        return drawableCompat;
    }

    /**
     * Solid rounded fill with a 15 px radius, used as the active tab background.
     */
    public Drawable make_tab_background(int color) {
        GradientDrawable drawableCompat = new GradientDrawable();
        drawableCompat.setColor(color);
        drawableCompat.setCornerRadius(15f);
        return drawableCompat;
    }

    /**
     * Accepts any link that is not null, not empty and not "#". No URL format is checked.
     */
    private boolean isValidLink(String link) {
        if (link != null && !link.equalsIgnoreCase("") && !link.equalsIgnoreCase("#"))
            return true;
        else
            return false;
    }

    /**
     * Accordion behaviour: the tapped card toggles its description, and every other card
     * collapses. The loop starts at 1 to skip the heading at index 0. The arrow turns to −90° when
     * open and 90° when closed.
     */
    private void changeUspCardState(String id) {
        if (llWhyBuyFromUs != null) {
            for (int i = 1; i < llWhyBuyFromUs.getChildCount(); i++) {
                if (id.equalsIgnoreCase(llWhyBuyFromUs.getChildAt(i).getTag().toString())) {
                    if (llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc).getVisibility() == View.GONE) {
                        TextView tv_desc = llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc);
                        ImageView tic = llWhyBuyFromUs.getChildAt(i).findViewById(R.id.iv_tic);
                        tv_desc.setVisibility(View.VISIBLE);
                        tic.setRotation(-90);
                    } else {
                        TextView tv_desc = llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc);
                        ImageView tic = llWhyBuyFromUs.getChildAt(i).findViewById(R.id.iv_tic);
                        tv_desc.setVisibility(View.GONE);
                        tic.setRotation(90);
                    }
                } else {
                    TextView tv_desc = llWhyBuyFromUs.getChildAt(i).findViewById(R.id.tv_desc);
                    ImageView tI = llWhyBuyFromUs.getChildAt(i).findViewById(R.id.iv_tic);
                    tv_desc.setVisibility(View.GONE);
                    tI.setRotation(90);
                }
            }
        }
    }

    /**
     * Sets the view fully transparent, then fades it in over 500 ms, passing through 0.5 alpha.
     */
    private void fadeOutIn(LinearLayout target) {
        target.setAlpha(0.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 0.5f, 1.0f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", 0f);
        fadeOut.start();
        fadeIn.setDuration(500L);
        mAnimatorSet.play(fadeIn);
        mAnimatorSet.start();
    }


    /**
     * Schedules the next banner after the pause of the current banner. Callers call it only once
     * brandingList has at least one entry.
     */
    private void scheduleNextSlide() {
        // We cancel the previous runnable prior to defining a new one
        if (bannerSlideHandler != null && bannerSlideRunnable != null) {
            bannerSlideHandler.removeCallbacks(bannerSlideRunnable);
            bannerSlideHandler = null;
            bannerSlideRunnable = null;
        }

        // Then we create a new handler and runnable
        // We move to the next item in the list and see if it exists
        bannerSlideHandler = new Handler(Looper.getMainLooper());
        bannerSlideRunnable = new Runnable() {
            @Override
            public void run() {
                // The pager's real current item is re-read when the timer fires, and the last page
                // wraps to 0. Example: with 3 banners on index 2, 2 + 1 ≥ 3, so it moves to 0.
                brandingCurrentPosition = banner_pager.getCurrentItem();
                if ((brandingCurrentPosition + 1) >= brandingList.size()) {
                    brandingCurrentPosition = 0;
                } else {
                    brandingCurrentPosition = banner_pager.getCurrentItem() + 1;
                }
                banner_pager.setCurrentItem(brandingCurrentPosition, true);
            }
        };
        // An out-of-range position, such as one left over after a refresh shrank the list, is
        // reset to 0 before its pause is read.
        if (brandingCurrentPosition >= brandingList.size() || brandingCurrentPosition < 0) {
            brandingCurrentPosition = 0;
        }
        bannerSlideHandler.postDelayed(bannerSlideRunnable, brandingList.get(brandingCurrentPosition).pause_duration);
    }

    /**
     * Fetches the contact numbers and opens a picker dialog. Each entry's contact is the country
     * code and number joined directly, and p is passed on to the dialog. An empty result shows a
     * "no data" toast. This method builds its own NetworkCommunication instead of using the field.
     */
    final void fetchWhatsAppNumber(final String p) {
        NetworkCommunication net = new NetworkCommunication(getActivity());
        String url = net.Server + net.Folder + "Whatsapp";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);

        JfServer.request(getActivity(), url, params, "bottomBar", "Whatsapp", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    List<Map<String, String>> numberList = new ArrayList<>();
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        Map<String, String> map = new HashMap<>(2);
                        JSONObject responseObj = jsonarray.getJSONObject(i);
                        map.put("location", responseObj.getString("person_name"));
                        map.put("contact", responseObj.getString("whatsapp_mobile_number_country_code") + responseObj.getString("whatsapp_mobile_number"));
                        numberList.add(map);
                    }

                    if (numberList.size() > 0) {
                        new WhatAppNumberListDialog(getActivity(), numberList, p);
                    } else {
                        JfToast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Fetches call-us locations and numbers and opens a dialog styled with the navigation bar
     * colours. It uses the net field, so onCreateView must have run first.
     */
    final void fetchCallUs() {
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
                    List<Map<String, String>> numberList = new ArrayList<>();
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        Map<String, String> map = new HashMap<>(2);
                        JSONObject responseObj = jsonarray.getJSONObject(i);
                        map.put("location", responseObj.getString("location"));
                        map.put("contact", responseObj.getString("contact_no"));
                        numberList.add(map);
                    }
                    // The dialog is built even for an empty list. Parse errors show a message.
                    new CallUsDialog(getActivity(), numberList, JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color"));
                } catch (JSONException e) {
                    JfToast.makeText(getActivity(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(getActivity(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * When the fragment resumes, this resumes the current banner's video state and forwards to any
     * popup. It refetches categories once if the flag is set, restarts the necklace video, and
     * removes the sub-category fragment if asked to. Each one-shot flag is cleared before it is
     * acted on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (banner_pager.getAdapter() != null) {
            ((BannerViewPagerAdapter) banner_pager.getAdapter()).changeVideoState(banner_pager.getCurrentItem());
        }
        if (hspLifeCycleEvent != null)
            hspLifeCycleEvent.onResume();
        // The flag is reset before fetching, so this reload happens once per request even if
        // onResume runs again.
        if (SingletonClass.getinstance().reload_category_new_product) {
            SingletonClass.getinstance().reload_category_new_product = false;
            ((MainActivity) getActivity()).fetchCat(SingletonClass.getinstance().userId, SingletonClass.getinstance().whichMaster, 1, true, "0");
        }
        if (vv_necklace_builder != null) {
            vv_necklace_builder.start();
        }
        // The request to close the sub-category fragment is consumed here. The fragment is removed
        // only if one is present in the container.
        if (SingletonClass.getinstance().should_close_subCat_fragment) {
            SingletonClass.getinstance().should_close_subCat_fragment = false;
            Fragment sub_Cat_Frag = getActivity().getSupportFragmentManager().findFragmentById(R.id.subcatFragmentContiner);
            if (sub_Cat_Frag != null)
                getActivity().getSupportFragmentManager().beginTransaction().remove(sub_Cat_Frag).commit();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (hspLifeCycleEvent != null)
            hspLifeCycleEvent.onPause();
    }

    /**
     * Cancels the banner timer and clears each static listener only while it still holds this
     * fragment's instance, so a newer fragment's listeners stay in place. rateListListener is not
     * cleared here.
     */
    @Override
    public void onDestroy() {
        if (bannerSlideHandler != null && bannerSlideRunnable != null) {
            bannerSlideHandler.removeCallbacks(bannerSlideRunnable);
            bannerSlideHandler = null;
            bannerSlideRunnable = null;
        }
        if (InventoryDesignChangeListener_mix == designChangeListener) {
            InventoryDesignChangeListener_mix = null;
        }
        if (rateListListener2 == barRateListener || rateListListener2 == sectionRateListener) {
            rateListListener2 = null;
        }
        super.onDestroy();
    }

    /**
     * Re-requests the home payload and the categories. This method does not stop the refresh
     * spinner; reloadCategory and reloadCategoryError do.
     */
    @Override
    public void onRefresh() {
        fetchHomesScreen(SingletonClass.getinstance().userId);
        ((MainActivity) getActivity()).fetchCat(SingletonClass.getinstance().userId, SingletonClass.getinstance().whichMaster, 1, true, "0");

    }

    /**
     * Opens the tapped catalogue's categories with its id, name, master type and product count,
     * using a slide-left transition.
     */
    @Override
    public void onMyCatalogClick(ModelMyCatalog item) {
            Intent intent = new Intent(getActivity(), CatalogueCategory.class);
            intent.putExtra("catalogueId", item.getId());
            intent.putExtra("catalogue_name", item.getCatalogue_name());
            intent.putExtra("which_master", item.getWhich_master());
            intent.putExtra("product_count", item.getProduct_count());
            startActivity(intent);
             getActivity().overridePendingTransition(R.anim.slide_in_left_trans, R.anim.slide_out_left_trans);
    }
}
