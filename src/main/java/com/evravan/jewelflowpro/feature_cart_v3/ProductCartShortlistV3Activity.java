/*
 * Hosts the cart and the shortlist as pages of a ViewPager2 with swiping turned off, and a
 * TabLayoutMediator links the pages to the tabs. onCreate styles the window and toolbar from
 * JfColors, reads the optional "openWhat" extra to decide single-page mode, builds the pages in
 * setupViewPager and then shows a settings-driven popup. The static flags reloadAdvanceCart and
 * reloadAdvanceShortList are shared request markers. When a flag is set, the matching page is
 * reloaded through OnReloadListener, either on resume or when that page is selected, and the flag
 * is cleared just before the reload. Product details open in a separate overlay frame that is
 * pushed onto the back stack.
 */
package com.evravan.jewelflowpro.feature_cart_v3;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnReloadListener;
import com.evravan.jewelflowpro.databinding.ActivityProductCartShortlistV3Binding;
import com.evravan.jewelflowpro.feature_cart_v3.adapter.CartV3ViewPagerAdapter;
import com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3Fragment;
import com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3ProductFragment;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfBottomBar;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

public class ProductCartShortlistV3Activity extends AppCompatActivity {

    /**
     * Static, so a cart refresh can be requested from outside this instance. The request is
     * consumed (set back to false) by onResume or by selecting the cart page, whichever comes
     * first.
     */
    public static boolean reloadAdvanceCart;
    /**
     * Same contract as reloadAdvanceCart, but for the shortlist page.
     */
    public static boolean reloadAdvanceShortList;
    private ActivityProductCartShortlistV3Binding binding;
    private CartV3ViewPagerAdapter cartViewPagerAdapter;
    /**
     * These are the cart and shortlist action bars. The selected page decides which one is visible
     * and which one is gone.
     */
    public LinearLayout menu, menu_shortlist;
    /**
     * This is true once the intent carries "openWhat". The pager then holds a single page at
     * position 0, which can be either the cart or the shortlist.
     */
    private boolean singleMode = false;
    private String mode;
    public JfBottomBar bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        binding = ActivityProductCartShortlistV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        menu = binding.menu;
        menu_shortlist = binding.menuShortlist;
        ViewUtil.init().setActivityOrientation(this);
        // Screenshot blocking is only checked when the singleton instance exists.
        if (SingletonClass.getinstance() != null) {
            //Block screenshot
            if (Common.init().isScreenShortBlocked())
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Constants.status_bar_style.equalsIgnoreCase("light")) {// Dark status bar icons for the light style
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The light-icon flag above is only set from API 23. Older versions get a black bar so
        // that the default light icons stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            window.setStatusBarColor(JfColors.get("android_status_bar_color"));
        else window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);

        // Any "openWhat" value switches to single mode. "CART" (any case) opens the cart, and any
        // other value opens the shortlist.
        if (getIntent() != null && getIntent().hasExtra("openWhat")) {
            singleMode = true;
            mode = getIntent().getStringExtra("openWhat");
        }
        binding.ivBackBtn.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        binding.ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.customToolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        binding.tabs.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        binding.tabs.setSelectedTabIndicatorColor(JfColors.get("nav_bar_foreground_color"));
        // Unselected tab text uses the foreground colour at alpha 130 of 255, about 51% opacity,
        // while the selected tab uses it at full opacity.
        binding.tabs.setTabTextColors(ColorUtils.setAlphaComponent(JfColors.get("nav_bar_foreground_color"), 130), JfColors.get("nav_bar_foreground_color"));

        // With swiping off, pages change only through tab selection.
        binding.cartPager.setUserInputEnabled(false);
        setupViewPager(binding.cartPager);

        // This runs on every onCreate, so the popup reappears whenever the activity is recreated.
        openCartMsgPopUp();
    }
    public  void openCartMsgPopUp() {
        // The popup shows only when the setting is neither null nor empty. It has a single dismiss
        // button and no cancel.
        if (SingletonClass.getinstance().settings.get("cart_popup_msg") != null&& !SingletonClass.getinstance().settings.get("cart_popup_msg").equalsIgnoreCase("")) {
            JfAlerts.with(ProductCartShortlistV3Activity.this).setTitle(true, getString(R.string.alert_simple)).setMessage(true, SingletonClass.getinstance().settings.get("cart_popup_msg")).
                    setPrimaryButton(true, getString(R.string.dismiss)).setShowCancelBtn(false).setAlertType(JfAlerts.NOTICE).show();
        }
    }
    private void setupViewPager(final ViewPager2 viewPager) {
        cartViewPagerAdapter = new CartV3ViewPagerAdapter(ProductCartShortlistV3Activity.this);
        // The shortlist tab title switches to the wishlist string when the "shortlist_label"
        // setting equals "Wishlist", ignoring case.
        String shortlist = getString(R.string.SHOARTLIST);
        if (SingletonClass.getinstance().settings.get("shortlist_label").equalsIgnoreCase("Wishlist"))
            shortlist = getString(R.string.WISHLIST);
        // In single mode exactly one page is added, and the matching action bar is set visible
        // right away.
        if (singleMode && mode != null) {
            if (mode.equalsIgnoreCase("CART")) {
                binding.menu.setVisibility(View.VISIBLE);
                binding.menuShortlist.setVisibility(View.GONE);
                cartViewPagerAdapter.addFragment(com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3Fragment.newInstance("CART"), getString(R.string.CART));
            } else {
                binding.menu.setVisibility(View.GONE);
                binding.menuShortlist.setVisibility(View.VISIBLE);
                cartViewPagerAdapter.addFragment(com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3Fragment.newInstance("SHORTLIST"), shortlist);
            }
        } else {
            // A value of "no" leaves only the cart page. Otherwise the cart is at position 0 and
            // the shortlist at 1. onPageSelected and onResume's reloadFragment(1) rely on this
            // order.
            if (SingletonClass.getinstance().settings.get("enable_shortlist").equalsIgnoreCase("no")) {
                cartViewPagerAdapter.addFragment(com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3Fragment.newInstance("CART"), getString(R.string.CART));
            } else {
                cartViewPagerAdapter.addFragment(com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3Fragment.newInstance("CART"), getString(R.string.CART));
                cartViewPagerAdapter.addFragment(com.evravan.jewelflowpro.feature_cart_v3.fragment.CartShortlistV3Fragment.newInstance("SHORTLIST"), shortlist);
                // A limit of 2 keeps both pages alive while the other one is shown.
                viewPager.setOffscreenPageLimit(2);
            }
        }
        viewPager.setAdapter(cartViewPagerAdapter);
        // Pending reload requests are dropped when the pages are built anew.
        reloadAdvanceCart = false;
        reloadAdvanceShortList = false;
        new TabLayoutMediator(binding.tabs, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(cartViewPagerAdapter.getTitleByPosition(position));
                // The TabLayout's first child is the strip that holds one view per tab. Each tab
                // view is set to wrap content so its width follows its label.
                LinearLayout tabWidget = (LinearLayout) binding.tabs.getChildAt(0);
                LinearLayout tabInTab = (LinearLayout) tabWidget.getChildAt(position);
                // The tab view can be null if the strip has no child at this position yet.
                if (tabInTab != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabInTab.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    tabInTab.setLayoutParams(params);
                }
            }
        }).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page fragment is used as an OnReloadListener. The listener is null only when
                // the adapter returns no fragment for this position.
                Fragment fragment = cartViewPagerAdapter.getFragmentByPosition(position);
                OnReloadListener listener = (OnReloadListener) fragment;
                // In normal mode page 0 is the cart. In single mode it can be the shortlist, so
                // the mode decides which bar and which flag apply. Any other position is the
                // shortlist.
                if (position == 0) {
                    if (singleMode && mode != null) {
                        if (mode.equalsIgnoreCase("CART")) {
                            binding.menu.setVisibility(View.VISIBLE);
                            binding.menuShortlist.setVisibility(View.GONE);
                            if (listener != null) {
                                // The flag is cleared before the reload, so each request triggers
                                // exactly one reload.
                                if (reloadAdvanceCart) {
                                    reloadAdvanceCart = false;
                                    listener.onReload();
                                }
                            }
                        } else {
                            binding.menu.setVisibility(View.GONE);
                            binding.menuShortlist.setVisibility(View.VISIBLE);
                            if (listener != null) {
                                if (reloadAdvanceShortList) {
                                    reloadAdvanceShortList = false;
                                    listener.onReload();
                                }
                            }
                        }
                    } else {
                        binding.menu.setVisibility(View.VISIBLE);
                        binding.menuShortlist.setVisibility(View.GONE);
                        if (listener != null) {
                            if (reloadAdvanceCart) {
                                reloadAdvanceCart = false;
                                listener.onReload();
                            }
                        }
                    }
                } else {
                    binding.menu.setVisibility(View.GONE);
                    binding.menuShortlist.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        if (reloadAdvanceShortList) {
                            reloadAdvanceShortList = false;
                            listener.onReload();
                        }
                    }
                }
            }
        });


    }


    /**
     * In single mode the position is ignored and page 0 is used. For example, in shortlist-only
     * mode, onResume with reloadAdvanceCart set calls reloadFragment(0), which reloads the
     * shortlist page.
     */
    public void reloadFragment(int position) {
        if (cartViewPagerAdapter != null) {
            Fragment fragment;
            if (singleMode) {
                fragment = cartViewPagerAdapter.getFragmentByPosition(0);
            } else {
                fragment = cartViewPagerAdapter.getFragmentByPosition(position);
            }
            if (fragment != null) {
                com.evravan.jewelflowpro.common.interfaces.OnReloadListener listener = (com.evravan.jewelflowpro.common.interfaces.OnReloadListener) fragment;
                listener.onReload();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new bottom bar is built on every resume with "cart" as the active tab.
        bottomBar = new JfBottomBar(ProductCartShortlistV3Activity.this);
        bottomBar.setupBottomBar("cart", JfColors.get("tab_bar_bg_color"), JfColors.get("tab_bar_foreground_color"), false);
        // The cart is checked before the shortlist. Each flag is reset before its reload, so a
        // request is handled once.
        if (reloadAdvanceCart) {
            reloadAdvanceCart = false;
            reloadFragment(0);
        }
        if (reloadAdvanceShortList) {
            reloadAdvanceShortList = false;
            reloadFragment(1);
        }
        // Resuming this screen always leaves the singleton's default_pref_updated flag false.
        if(SingletonClass.getinstance().default_pref_updated) {
            SingletonClass.getinstance().default_pref_updated=false;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The overlay frame is made visible, and the product fragment is added on top of the pager
     * under the given tag. Back then pops it off the stack. This method never hides the frame
     * again.
     */
    public void showProductFragment(CartShortlistV3ProductFragment cartShortlistProductFragment, String tag) {
        binding.frameProduct.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_product, cartShortlistProductFragment).addToBackStack(tag).commit();
    }
}
