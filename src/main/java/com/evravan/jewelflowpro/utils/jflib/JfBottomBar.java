package com.evravan.jewelflowpro.utils.jflib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.databinding.BottomPageBinding;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;

/**
 * The bottom tab bar of a screen (the bottom_page include, id bottom_bar_page): Home, Cart and
 * the shortlist (labelled by the shortlist_label setting, left out when enable_shortlist is
 * "no"). The selected tab is drawn in the foreground colour, the others dimmed. Cart and
 * shortlist carry count badges; the cart also shows the total weight. Home goes back to the home
 * screen below; Cart and shortlist open the cart screen on that page.
 */
public class JfBottomBar {

    private final Activity act;
    private BottomPageBinding binding;

    public JfBottomBar(Activity act) {
        this.act = act;
    }

    /**
     * selectedTab is "home", "cart" or "shortlist". The last argument is passed as false by the
     * only caller; what true would change is not known, so it changes nothing.
     */
    public void setupBottomBar(final String selectedTab, int bgColor, int fgColor, boolean flag) {
        View page = act.findViewById(com.evravan.jewelflowpro.R.id.bottom_bar_page);
        binding = BottomPageBinding.bind(page);
        binding.getRoot().setBackgroundColor(bgColor);

        String shortlistLabel = SingletonClass.getinstance().settings.get("shortlist_label");
        if (shortlistLabel != null && !shortlistLabel.isEmpty()) {
            binding.tvTabShortlist.setText(shortlistLabel);
        }
        String enableShortlist = SingletonClass.getinstance().settings.get("enable_shortlist");
        binding.llTabShortlist.setVisibility(enableShortlist != null && enableShortlist.equalsIgnoreCase("no") ? View.GONE : View.VISIBLE);

        styleTab(binding.tvTabHome, "home".equalsIgnoreCase(selectedTab), fgColor);
        styleTab(binding.tvTabCart, "cart".equalsIgnoreCase(selectedTab), fgColor);
        styleTab(binding.tvTabShortlist, "shortlist".equalsIgnoreCase(selectedTab), fgColor);
        binding.tvCartTotalWt.setTextColor(fgColor);

        binding.llTabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"home".equalsIgnoreCase(selectedTab)) {
                    act.finish();
                }
            }
        });
        binding.llTabCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"cart".equalsIgnoreCase(selectedTab)) {
                    openCartScreen("CART");
                }
            }
        });
        binding.llTabShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"shortlist".equalsIgnoreCase(selectedTab)) {
                    openCartScreen("SHORTLIST");
                }
            }
        });

        setCartCountAndTotalWt("" + SingletonClass.getinstance().cartCount, SingletonClass.getinstance().totalWt);
        setShortListCount("" + SingletonClass.getinstance().shortlistCount);
    }

    public void setCartCountAndTotalWt(String count, String totalWt) {
        if (binding == null) return;
        ViewUtil.init().setBottomBarCartBadgeCount(binding.tvCartBadge, count);
        boolean hasWeight = totalWt != null && !totalWt.isEmpty() && binding.tvCartBadge.getVisibility() == View.VISIBLE;
        binding.tvCartTotalWt.setText(hasWeight ? totalWt : "");
        binding.tvCartTotalWt.setVisibility(hasWeight ? View.VISIBLE : View.GONE);
    }

    public void setShortListCount(String count) {
        if (binding == null) return;
        ViewUtil.init().setBottomBarCartBadgeCount(binding.tvShortlistBadge, count);
    }

    private void styleTab(android.widget.TextView tab, boolean selected, int fgColor) {
        tab.setTextColor(fgColor);
        tab.setAlpha(selected ? 1f : 0.6f);
    }

    private void openCartScreen(String openWhat) {
        Intent intent = new Intent(act, ProductCartShortlistV3Activity.class);
        intent.putExtra("openWhat", openWhat);
        act.startActivity(intent);
    }
}
