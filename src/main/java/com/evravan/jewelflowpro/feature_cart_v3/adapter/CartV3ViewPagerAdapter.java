package com.evravan.jewelflowpro.feature_cart_v3.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of the cart screen (cart and shortlist lists). Keeps the added fragments and their tab
 * titles, so the screen can reach a page to reload it.
 */
public class CartV3ViewPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    private final FragmentManager fragmentManager;

    public CartV3ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    public String getTitleByPosition(int position) {
        return titleList.get(position);
    }

    /**
     * The page the pager shows at this position. After the screen is recreated the pager shows the
     * fragments it restored (tagged "f" + item id), not the ones added here again.
     */
    public Fragment getFragmentByPosition(int position) {
        if (position < 0 || position >= fragmentList.size()) {
            return null;
        }
        Fragment shown = fragmentManager.findFragmentByTag("f" + getItemId(position));
        return shown != null ? shown : fragmentList.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
