/*
 * Gives typed access to seven child views of activity_product_cart_shortlist_v3. The inflate
 * overloads create the layout and pass its root to bind. bind finds each view by its underscored
 * resource id and stores it in a camelCase field, for example cart_pager into cartPager. It throws
 * if any view is absent, so a returned binding always holds all seven.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.evravan.jewelflowpro.R;

/**
 * Holds the views of activity_product_cart_shortlist_v3: the toolbar with its tabs and the two
 * menu holders, the cart pager and the frame the product view is shown in.
 */
public final class ActivityProductCartShortlistV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 cartPager;

  @NonNull
  public final LinearLayout customToolbar;

  @NonNull
  public final FrameLayout frameProduct;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout menuShortlist;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private so instances come only from bind, which passes the root already cast to LinearLayout.
   */
  private ActivityProductCartShortlistV3Binding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 cartPager,
      @NonNull LinearLayout customToolbar,
      @NonNull FrameLayout frameProduct,
      @NonNull ImageView ivBackBtn,
      @NonNull LinearLayout menu,
      @NonNull LinearLayout menuShortlist,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.cartPager = cartPager;
    this.customToolbar = customToolbar;
    this.frameProduct = frameProduct;
    this.ivBackBtn = ivBackBtn;
    this.menu = menu;
    this.menuShortlist = menuShortlist;
    this.tabs = tabs;
  }

  /**
   * The root is the LinearLayout itself, the parent of the toolbar, pager and frame views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCartShortlistV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityProductCartShortlistV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, which bind requires. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_product_cart_shortlist_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCartShortlistV3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.cart_pager;
      ViewPager2 cartPager = ViewBindings.findChildViewById(rootView, id);
      if (cartPager == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      LinearLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.frame_product;
      FrameLayout frameProduct = ViewBindings.findChildViewById(rootView, id);
      if (frameProduct == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_shortlist;
      LinearLayout menuShortlist = ViewBindings.findChildViewById(rootView, id);
      if (menuShortlist == null) {
        break missingId;
      }

      // The view with this id must be a material TabLayout. The lookup result is cast to the
      // local's type, so any other widget class fails with ClassCastException.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all seven lookups and then fails with
      // ClassCastException on this cast.
      return new ActivityProductCartShortlistV3Binding((LinearLayout) rootView, cartPager, customToolbar, frameProduct, ivBackBtn, menu, menuShortlist, tabs);
    }
    // Converts the saved id to its resource name, such as
    // com.evravan.jewelflowpro:id/menu_shortlist, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
