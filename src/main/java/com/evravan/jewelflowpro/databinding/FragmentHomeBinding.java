/*
 * Binds the fragment_home layout, rooted at a RelativeLayout, to typed references for a banner
 * pager with an InkPageIndicator and a card, two buttons, several LinearLayout sections, a
 * SwipeRefreshLayout, a VideoView and a FrameLayout. An inflate overload builds the view tree
 * detached, attaches it to parent when asked, and hands the root to bind. bind resolves all
 * fourteen children by ID in a fixed order, then constructs the binding. A null lookup aborts bind
 * with an exception naming that view. Here the SwipeRefreshLayout is a child found by ID, not the
 * root.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.InkPageIndicator;

/**
 * Every public field here comes from a lookup; none aliases the root, which is reached only
 * through getRoot.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout; bind casts to it only after all fourteen lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ProductMasterTabs;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final InkPageIndicator bannerIndicator;

  @NonNull
  public final ViewPager bannerPager;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final LinearLayout homeScroll;

  @NonNull
  public final LinearLayout homestyle1BottomHolder;

  @NonNull
  public final LinearLayout layFeatureCatlist;

  @NonNull
  public final LinearLayout layFeaturelist;

  @NonNull
  public final LinearLayout llRegister;

  /**
   * Found by the sr_layout ID among the root's descendants rather than being the root.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoframe;

  /**
   * Private, taking one argument per field in declaration order; bind is the only caller.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ProductMasterTabs, @NonNull CardView bannerCard,
      @NonNull InkPageIndicator bannerIndicator, @NonNull ViewPager bannerPager,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull LinearLayout homeScroll,
      @NonNull LinearLayout homestyle1BottomHolder, @NonNull LinearLayout layFeatureCatlist,
      @NonNull LinearLayout layFeaturelist, @NonNull LinearLayout llRegister,
      @NonNull SwipeRefreshLayout srLayout, @NonNull VideoView videoView,
      @NonNull FrameLayout videoframe) {
    this.rootView = rootView;
    this.ProductMasterTabs = ProductMasterTabs;
    this.bannerCard = bannerCard;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.homeScroll = homeScroll;
    this.homestyle1BottomHolder = homestyle1BottomHolder;
    this.layFeatureCatlist = layFeatureCatlist;
    this.layFeaturelist = layFeaturelist;
    this.llRegister = llRegister;
    this.srLayout = srLayout;
    this.videoView = videoView;
    this.videoframe = videoframe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root for bind; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Searches run below the root in this order; with both btn1 and btn2 absent, id stays
      // R.id.btn1 and that name is reported.
      id = R.id.Product_master_tabs;
      LinearLayout ProductMasterTabs = ViewBindings.findChildViewById(rootView, id);
      if (ProductMasterTabs == null) {
        break missingId;
      }

      id = R.id.banner_card;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      InkPageIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.home_scroll;
      LinearLayout homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.homestyle1_bottom_holder;
      LinearLayout homestyle1BottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (homestyle1BottomHolder == null) {
        break missingId;
      }

      id = R.id.layFeatureCatlist;
      LinearLayout layFeatureCatlist = ViewBindings.findChildViewById(rootView, id);
      if (layFeatureCatlist == null) {
        break missingId;
      }

      id = R.id.layFeaturelist;
      LinearLayout layFeaturelist = ViewBindings.findChildViewById(rootView, id);
      if (layFeaturelist == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      // sr_layout is looked up like any other child, so the layout may nest it at any depth under
      // the root.
      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoframe;
      FrameLayout videoframe = ViewBindings.findChildViewById(rootView, id);
      if (videoframe == null) {
        break missingId;
      }

      // The cast happens last, after every lookup; a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view error.
      return new FragmentHomeBinding((RelativeLayout) rootView, ProductMasterTabs, bannerCard,
          bannerIndicator, bannerPager, btn1, btn2, homeScroll, homestyle1BottomHolder,
          layFeatureCatlist, layFeaturelist, llRegister, srLayout, videoView, videoframe);
    }
    // id holds the ID of the view that was not found, for example
    // "com.evravan.jewelflowpro:id/videoframe" when only videoframe is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced, so callers
    // handling the missing-view case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
