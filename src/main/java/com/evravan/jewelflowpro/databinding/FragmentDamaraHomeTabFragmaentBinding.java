/*
 * Binds the fragment_damara_home_tab_fragmaent layout, rooted at a FrameLayout, to typed
 * references for a tab container, an image button, a button, two pagers and a SmartTabLayout
 * indicator. The inflate overloads create the view tree detached, add it to parent on request, and
 * pass the root to bind. bind finds every child by ID in order and either builds the binding or
 * throws, naming the first absent ID. No public field aliases the root, so the root is reached
 * only through getRoot.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfViewPager;

public final class FragmentDamaraHomeTabFragmaentBinding implements ViewBinding {
  /**
   * Only way to reach the FrameLayout root; none of the lookups in bind returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LLtabs;

  @NonNull
  public final ImageButton btnDraweRight;

  @NonNull
  public final Button navInventoryBtn;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final JfViewPager pagerHomeScreen;

  @NonNull
  public final SmartTabLayout pagerIndicator;

  private FragmentDamaraHomeTabFragmaentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LLtabs, @NonNull ImageButton btnDraweRight,
      @NonNull Button navInventoryBtn, @NonNull ViewPager pager,
      @NonNull JfViewPager pagerHomeScreen, @NonNull SmartTabLayout pagerIndicator) {
    this.rootView = rootView;
    this.LLtabs = LLtabs;
    this.btnDraweRight = btnDraweRight;
    this.navInventoryBtn = navInventoryBtn;
    this.pager = pager;
    this.pagerHomeScreen = pagerHomeScreen;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamaraHomeTabFragmaentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDamaraHomeTabFragmaentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_damara_home_tab_fragmaent, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamaraHomeTabFragmaentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // findChildViewById searches below the root, so an ID placed on the root itself would not be
      // found here.
      id = R.id.LLtabs;
      LinearLayout LLtabs = ViewBindings.findChildViewById(rootView, id);
      if (LLtabs == null) {
        break missingId;
      }

      id = R.id.btn_drawe_right;
      ImageButton btnDraweRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDraweRight == null) {
        break missingId;
      }

      id = R.id.nav_inventory_btn;
      Button navInventoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (navInventoryBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerHomeScreen;
      JfViewPager pagerHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (pagerHomeScreen == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      SmartTabLayout pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all lookups have passed.
      return new FragmentDamaraHomeTabFragmaentBinding((FrameLayout) rootView, LLtabs, btnDraweRight,
          navInventoryBtn, pager, pagerHomeScreen, pagerIndicator);
    }
    // id is the last value assigned before the break; for example it is R.id.pager when LLtabs,
    // btn_drawe_right and nav_inventory_btn were found but pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
