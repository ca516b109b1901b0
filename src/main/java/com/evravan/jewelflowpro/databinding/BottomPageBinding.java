/*
 * Gives typed access to the bottom_page layout: three tab containers, their labels, two badge
 * texts and a cart weight text. inflate builds the layout and forwards its root to bind. bind
 * finds each of the nine children by id in a fixed order and constructs the binding only after all
 * are present. Fields are final and set once, so the object is just a fixed set of view
 * references. A layout missing any id makes bind throw with that id's resource name.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Binds the bottom_page include (the tab bar JfBottomBar drives).
 */
public final class BottomPageBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the nine child views are public fields instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabCart;

  @NonNull
  public final LinearLayout llTabHome;

  @NonNull
  public final LinearLayout llTabShortlist;

  @NonNull
  public final TextView tvCartBadge;

  @NonNull
  public final TextView tvCartTotalWt;

  @NonNull
  public final TextView tvShortlistBadge;

  @NonNull
  public final TextView tvTabCart;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabShortlist;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private BottomPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabCart,
      @NonNull LinearLayout llTabHome,
      @NonNull LinearLayout llTabShortlist,
      @NonNull TextView tvCartBadge,
      @NonNull TextView tvCartTotalWt,
      @NonNull TextView tvShortlistBadge,
      @NonNull TextView tvTabCart,
      @NonNull TextView tvTabHome,
      @NonNull TextView tvTabShortlist) {
    this.rootView = rootView;
    this.llTabCart = llTabCart;
    this.llTabHome = llTabHome;
    this.llTabShortlist = llTabShortlist;
    this.tvCartBadge = tvCartBadge;
    this.tvCartTotalWt = tvCartTotalWt;
    this.tvShortlistBadge = tvShortlistBadge;
    this.tvTabCart = tvTabCart;
    this.tvTabHome = tvTabHome;
    this.tvTabShortlist = tvTabShortlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_ attributes on the root are ignored and nothing is attached.
   */
  @NonNull
  public static BottomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the bottom_page root itself; a non-null parent still
    // supplies layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      // The order decides which id is reported. If both ll_tab_home and tv_tab_cart are missing,
      // the error names ll_tab_home, since it is checked first.
      id = R.id.ll_tab_cart;
      LinearLayout llTabCart = ViewBindings.findChildViewById(rootView, id);
      if (llTabCart == null) {
        break missingId;
      }

      id = R.id.ll_tab_home;
      LinearLayout llTabHome = ViewBindings.findChildViewById(rootView, id);
      if (llTabHome == null) {
        break missingId;
      }

      id = R.id.ll_tab_shortlist;
      LinearLayout llTabShortlist = ViewBindings.findChildViewById(rootView, id);
      if (llTabShortlist == null) {
        break missingId;
      }

      // Badge views are required like every other view here, so a layout that leaves out
      // tv_cart_badge cannot be bound at all.
      id = R.id.tv_cart_badge;
      TextView tvCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBadge == null) {
        break missingId;
      }

      id = R.id.tv_cart_total_wt;
      TextView tvCartTotalWt = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotalWt == null) {
        break missingId;
      }

      id = R.id.tv_shortlist_badge;
      TextView tvShortlistBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvShortlistBadge == null) {
        break missingId;
      }

      id = R.id.tv_tab_cart;
      TextView tvTabCart = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCart == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_shortlist;
      TextView tvTabShortlist = ViewBindings.findChildViewById(rootView, id);
      if (tvTabShortlist == null) {
        break missingId;
      }

      // All nine children have been found by this point. Only the root cast remains, and it fails
      // with ClassCastException if the root is not a LinearLayout.
      return new BottomPageBinding((LinearLayout) rootView, llTabCart, llTabHome, llTabShortlist, tvCartBadge, tvCartTotalWt, tvShortlistBadge, tvTabCart, tvTabHome, tvTabShortlist);
    }
    // Resolves the id to a name such as com.evravan.jewelflowpro:id/tv_tab_home for the exception
    // message, which is then thrown instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
