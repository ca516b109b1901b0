/*
 * Binds the fragment_damara_home layout, whose root is a JfScrollView, to typed references for a
 * tab container, a button, two pagers and a SmartTabLayout indicator. Either inflate overload
 * inflates the layout without attaching it, optionally adds the root to the parent, and passes it
 * to bind. bind resolves each child by ID in a fixed order, then calls the private constructor.
 * mainScroll and rootView refer to the same root object.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfScrollView;
import com.evravan.jewelflowpro.utils.jfview.JfViewPager;

public final class FragmentDamaraHomeBinding implements ViewBinding {
  @NonNull
  private final JfScrollView rootView;

  @NonNull
  public final LinearLayout LLtabs;

  /**
   * Not a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final JfScrollView mainScroll;

  @NonNull
  public final Button navInventoryBtn;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final JfViewPager pagerHomeScreen;

  @NonNull
  public final SmartTabLayout pagerIndicator;

  private FragmentDamaraHomeBinding(@NonNull JfScrollView rootView, @NonNull LinearLayout LLtabs,
      @NonNull JfScrollView mainScroll, @NonNull Button navInventoryBtn, @NonNull ViewPager pager,
      @NonNull JfViewPager pagerHomeScreen, @NonNull SmartTabLayout pagerIndicator) {
    this.rootView = rootView;
    this.LLtabs = LLtabs;
    this.mainScroll = mainScroll;
    this.navInventoryBtn = navInventoryBtn;
    this.pager = pager;
    this.pagerHomeScreen = pagerHomeScreen;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public JfScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamaraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDamaraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by addView, so bind receives the inflated root rather than
    // parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_damara_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamaraHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Children are searched below the root in this order, and the first one absent decides the
      // ID in the error.
      id = R.id.LLtabs;
      LinearLayout LLtabs = ViewBindings.findChildViewById(rootView, id);
      if (LLtabs == null) {
        break missingId;
      }

      // This cast requires the root to be a JfScrollView; any other root type throws
      // ClassCastException rather than the missing-view error, because id is not set for this
      // step.
      JfScrollView rootJfScrollView = (JfScrollView) rootView;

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

      // The root is cast a second time for rootView, so it and rootJfScrollView are the same view.
      return new FragmentDamaraHomeBinding((JfScrollView) rootView, LLtabs, rootJfScrollView,
          navInventoryBtn, pager, pagerHomeScreen, pagerIndicator);
    }
    // A missing view always surfaces as NullPointerException, naming the resource, for example
    // "com.evravan.jewelflowpro:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
