/*
 * Binds the fragment_dashboard layout, whose root is a SwipeRefreshLayout, to typed references for
 * four LinearLayouts, two RecyclerViews and three TextViews, with srLayout naming the root itself.
 * Data flows one way: an inflate overload builds the view tree, optionally attaches it to parent,
 * and passes the root to bind. bind looks up each child by ID and feeds them to the private
 * constructor. If any lookup returns null, bind stops there and throws with that view's resource
 * name, so a partly filled binding is never returned.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutCrateOrder;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout llFollowUsOn;

  @NonNull
  public final LinearLayout llWhyBuyFromUs;

  @NonNull
  public final RecyclerView rvDashboardDuelist;

  @NonNull
  public final RecyclerView rvDashboardList;

  /**
   * Same object as rootView; bind takes it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutCrateOrder, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout llFollowUsOn, @NonNull LinearLayout llWhyBuyFromUs,
      @NonNull RecyclerView rvDashboardDuelist, @NonNull RecyclerView rvDashboardList,
      @NonNull SwipeRefreshLayout srLayout, @NonNull TextView tvCreate,
      @NonNull TextView tvUsername, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.layoutCrateOrder = layoutCrateOrder;
    this.layoutOne = layoutOne;
    this.llFollowUsOn = llFollowUsOn;
    this.llWhyBuyFromUs = llWhyBuyFromUs;
    this.rvDashboardDuelist = rvDashboardDuelist;
    this.rvDashboardList = rvDashboardList;
    this.srLayout = srLayout;
    this.tvCreate = tvCreate;
    this.tvUsername = tvUsername;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind needs; parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order and search only the root's descendants; when several views are
      // absent, the earliest one here is reported.
      id = R.id.layout_crateOrder;
      LinearLayout layoutCrateOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrateOrder == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.llFollowUsOn;
      LinearLayout llFollowUsOn = ViewBindings.findChildViewById(rootView, id);
      if (llFollowUsOn == null) {
        break missingId;
      }

      id = R.id.llWhyBuyFromUs;
      LinearLayout llWhyBuyFromUs = ViewBindings.findChildViewById(rootView, id);
      if (llWhyBuyFromUs == null) {
        break missingId;
      }

      id = R.id.rv_dashboard_Duelist;
      RecyclerView rvDashboardDuelist = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboardDuelist == null) {
        break missingId;
      }

      id = R.id.rv_dashboard_list;
      RecyclerView rvDashboardList = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboardList == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not set id; if the root is not a
      // SwipeRefreshLayout, a ClassCastException escapes instead of the missing-view error.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Casting rootView again gives the rootView field the same object as srLayout.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, layoutCrateOrder,
          layoutOne, llFollowUsOn, llWhyBuyFromUs, rvDashboardDuelist, rvDashboardList, srLayout,
          tvCreate, tvUsername, tvWelcome);
    }
    // The message names the first missing view, for example
    // "com.evravan.jewelflowpro:id/tv_username" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
