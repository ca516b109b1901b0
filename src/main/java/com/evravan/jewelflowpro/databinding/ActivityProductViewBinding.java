/*
 * Turns the activity_product_view layout into a typed holder of its views, so callers reach each
 * header button, label, separator and container through a field instead of repeated id lookups.
 * Both inflate overloads funnel into bind, which walks the layout's ids in a fixed order and stops
 * at the first one it cannot find, reporting that id's resource name in a NullPointerException.
 * Only when every lookup succeeds is the private constructor called, so a returned instance never
 * holds a null view. The root must be a CoordinatorLayout, and the bottom bar is held as its own
 * nested BottomPageBinding rather than a plain View.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Instances do not change once built: every field is final and assigned exactly once in the
 * constructor, and the only way to obtain one is through bind, either directly or via inflate.
 */
public final class ActivityProductViewBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the same rootView for both this field and mainContent, so the
   * two refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the included bottom bar subtree found under the bottom_bar_page id, so its inner views
   * are reached through this nested binding rather than through fields on this class.
   */
  @NonNull
  public final BottomPageBinding bottomBarPage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView filterdot;

  @NonNull
  public final FrameLayout frameAppGuide;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final ImageView ivLayout;

  @NonNull
  public final TextView ivMulti;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final LinearLayout llAvl;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMarkAsSold;

  @NonNull
  public final LinearLayout llMatrixLayout;

  @NonNull
  public final LinearLayout llMultiSelect;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so mainContent and getRoot()
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final View matrixToolbarBottomLine;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The layout holds two ids that reduce to the same field name, tv_AddToCart on a LinearLayout
   * and tvAddToCart on a TextView; the container keeps the plain name and the text view gets the 1
   * suffix. tvAddToWishList, tvDone, tvFilter and tvSort follow the same pattern with their 1
   * counterparts.
   */
  @NonNull
  public final LinearLayout tvAddToCart;

  @NonNull
  public final TextView tvAddToCart1;

  @NonNull
  public final LinearLayout tvAddToWishList;

  @NonNull
  public final TextView tvAddToWishList1;

  @NonNull
  public final TextView tvAvl;

  @NonNull
  public final TextView tvCartShortListSeparator;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteSoldSeparator;

  @NonNull
  public final LinearLayout tvDone;

  @NonNull
  public final TextView tvDone1;

  @NonNull
  public final LinearLayout tvFilter;

  @NonNull
  public final TextView tvFilter1;

  @NonNull
  public final TextView tvFilterSelectSeparator;

  @NonNull
  public final TextView tvMarkAsSold;

  @NonNull
  public final LinearLayout tvMulti;

  @NonNull
  public final TextView tvSelectLayoutSeparator;

  @NonNull
  public final LinearLayout tvShareImages;

  @NonNull
  public final TextView tvSoldAvlSeparator;

  @NonNull
  public final LinearLayout tvSort;

  @NonNull
  public final TextView tvSort1;

  @NonNull
  public final TextView tvSortFilterSeparator;

  @NonNull
  public final TextView tvViewStyleLabel;

  @NonNull
  public final TextView tvshareImage;

  /**
   * Takes views already resolved by bind, in the same order as the fields; callers outside the
   * class cannot construct an instance, so the non-null guarantee rests entirely on bind's checks.
   */
  private ActivityProductViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomPageBinding bottomBarPage, @NonNull FrameLayout contentFrame,
      @NonNull ImageView filterdot, @NonNull FrameLayout frameAppGuide, @NonNull ImageView imgFilter,
      @NonNull ImageView imgSort, @NonNull ImageView ivLayout, @NonNull TextView ivMulti,
      @NonNull LinearLayout layHeader, @NonNull LinearLayout llAvl, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llMarkAsSold, @NonNull LinearLayout llMatrixLayout,
      @NonNull LinearLayout llMultiSelect, @NonNull CoordinatorLayout mainContent,
      @NonNull View matrixToolbarBottomLine, @NonNull TextView textViewTitle,
      @NonNull LinearLayout tvAddToCart, @NonNull TextView tvAddToCart1,
      @NonNull LinearLayout tvAddToWishList, @NonNull TextView tvAddToWishList1,
      @NonNull TextView tvAvl, @NonNull TextView tvCartShortListSeparator, @NonNull TextView tvDelete,
      @NonNull TextView tvDeleteSoldSeparator, @NonNull LinearLayout tvDone,
      @NonNull TextView tvDone1, @NonNull LinearLayout tvFilter, @NonNull TextView tvFilter1,
      @NonNull TextView tvFilterSelectSeparator, @NonNull TextView tvMarkAsSold,
      @NonNull LinearLayout tvMulti, @NonNull TextView tvSelectLayoutSeparator,
      @NonNull LinearLayout tvShareImages, @NonNull TextView tvSoldAvlSeparator,
      @NonNull LinearLayout tvSort, @NonNull TextView tvSort1,
      @NonNull TextView tvSortFilterSeparator, @NonNull TextView tvViewStyleLabel,
      @NonNull TextView tvshareImage) {
    this.rootView = rootView;
    this.bottomBarPage = bottomBarPage;
    this.contentFrame = contentFrame;
    this.filterdot = filterdot;
    this.frameAppGuide = frameAppGuide;
    this.imgFilter = imgFilter;
    this.imgSort = imgSort;
    this.ivLayout = ivLayout;
    this.ivMulti = ivMulti;
    this.layHeader = layHeader;
    this.llAvl = llAvl;
    this.llDelete = llDelete;
    this.llMarkAsSold = llMarkAsSold;
    this.llMatrixLayout = llMatrixLayout;
    this.llMultiSelect = llMultiSelect;
    this.mainContent = mainContent;
    this.matrixToolbarBottomLine = matrixToolbarBottomLine;
    this.textViewTitle = textViewTitle;
    this.tvAddToCart = tvAddToCart;
    this.tvAddToCart1 = tvAddToCart1;
    this.tvAddToWishList = tvAddToWishList;
    this.tvAddToWishList1 = tvAddToWishList1;
    this.tvAvl = tvAvl;
    this.tvCartShortListSeparator = tvCartShortListSeparator;
    this.tvDelete = tvDelete;
    this.tvDeleteSoldSeparator = tvDeleteSoldSeparator;
    this.tvDone = tvDone;
    this.tvDone1 = tvDone1;
    this.tvFilter = tvFilter;
    this.tvFilter1 = tvFilter1;
    this.tvFilterSelectSeparator = tvFilterSelectSeparator;
    this.tvMarkAsSold = tvMarkAsSold;
    this.tvMulti = tvMulti;
    this.tvSelectLayoutSeparator = tvSelectLayoutSeparator;
    this.tvShareImages = tvShareImages;
    this.tvSoldAvlSeparator = tvSoldAvlSeparator;
    this.tvSort = tvSort;
    this.tvSort1 = tvSort1;
    this.tvSortFilterSeparator = tvSortFilterSeparator;
    this.tvViewStyleLabel = tvViewStyleLabel;
    this.tvshareImage = tvshareImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the detached case: with no parent, the inflated root gets no layout params from a
   * container and is attached nowhere.
   */
  @NonNull
  public static ActivityProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly; when false, parent may be null and only influences the root's layout params.
   */
  @NonNull
  public static ActivityProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually below means the returned root is always the
    // layout's own root view, which bind requires to be a CoordinatorLayout; letting the inflater
    // attach would make it return parent instead.
    View root = inflater.inflate(R.layout.activity_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; because it is updated before each lookup, the value
    // left in it after a break is exactly the id that was missing.
    int id;
    // Labeled block used as a single failure exit: any missing view breaks out to the throw after
    // the block, while full success returns from inside it.
    missingId: {
      id = R.id.bottom_bar_page;
      View bottomBarPage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarPage == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before any of the remaining
      // ids are checked.
      BottomPageBinding binding_bottomBarPage = BottomPageBinding.bind(bottomBarPage);

      id = R.id.content_frame;
      // The generic result is cast to the declared type at this assignment, so a view with the
      // right id but a different class fails with ClassCastException rather than with the
      // missing-id error.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.filterdot;
      ImageView filterdot = ViewBindings.findChildViewById(rootView, id);
      if (filterdot == null) {
        break missingId;
      }

      id = R.id.frameAppGuide;
      FrameLayout frameAppGuide = ViewBindings.findChildViewById(rootView, id);
      if (frameAppGuide == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.iv_layout;
      ImageView ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.ivMulti;
      TextView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.lay_header;
      LinearLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.ll_avl;
      LinearLayout llAvl = ViewBindings.findChildViewById(rootView, id);
      if (llAvl == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_mark_as_sold;
      LinearLayout llMarkAsSold = ViewBindings.findChildViewById(rootView, id);
      if (llMarkAsSold == null) {
        break missingId;
      }

      id = R.id.ll_matrix_layout;
      LinearLayout llMatrixLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMatrixLayout == null) {
        break missingId;
      }

      id = R.id.llMultiSelect;
      LinearLayout llMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (llMultiSelect == null) {
        break missingId;
      }

      // The root itself is reused as mainContent without a lookup, so no missing-id check applies;
      // if the root is not a CoordinatorLayout, this cast throws ClassCastException instead.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.matrix_toolbar_bottom_line;
      View matrixToolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (matrixToolbarBottomLine == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_AddToCart;
      LinearLayout tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      // Second half of a paired id: tv_AddToCart above resolved the LinearLayout, and this
      // tvAddToCart id resolves a separate TextView stored as tvAddToCart1.
      id = R.id.tvAddToCart;
      TextView tvAddToCart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart1 == null) {
        break missingId;
      }

      id = R.id.tv_AddToWishList;
      LinearLayout tvAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWishList == null) {
        break missingId;
      }

      id = R.id.tvAddToWishList;
      TextView tvAddToWishList1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWishList1 == null) {
        break missingId;
      }

      id = R.id.tvAvl;
      TextView tvAvl = ViewBindings.findChildViewById(rootView, id);
      if (tvAvl == null) {
        break missingId;
      }

      id = R.id.tv_cart_shortList_separator;
      TextView tvCartShortListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvCartShortListSeparator == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_sold_separator;
      TextView tvDeleteSoldSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSoldSeparator == null) {
        break missingId;
      }

      id = R.id.tv_done;
      LinearLayout tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDone1 == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      LinearLayout tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter1 == null) {
        break missingId;
      }

      id = R.id.tv_filter_select_separator;
      TextView tvFilterSelectSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSelectSeparator == null) {
        break missingId;
      }

      id = R.id.tvMarkAsSold;
      TextView tvMarkAsSold = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsSold == null) {
        break missingId;
      }

      id = R.id.tv_multi;
      LinearLayout tvMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      id = R.id.tv_select_layout_separator;
      TextView tvSelectLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.tv_share_images;
      LinearLayout tvShareImages = ViewBindings.findChildViewById(rootView, id);
      if (tvShareImages == null) {
        break missingId;
      }

      id = R.id.tv_sold_avl_separator;
      TextView tvSoldAvlSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldAvlSeparator == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      LinearLayout tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSort1 == null) {
        break missingId;
      }

      id = R.id.tv_sort_filter_separator;
      TextView tvSortFilterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSortFilterSeparator == null) {
        break missingId;
      }

      id = R.id.tv_viewStyle_label;
      TextView tvViewStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvshare_image;
      TextView tvshareImage = ViewBindings.findChildViewById(rootView, id);
      if (tvshareImage == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the root is cast again for the
      // rootView field, yielding the same object already held as mainContent.
      return new ActivityProductViewBinding((CoordinatorLayout) rootView, binding_bottomBarPage,
          contentFrame, filterdot, frameAppGuide, imgFilter, imgSort, ivLayout, ivMulti, layHeader,
          llAvl, llDelete, llMarkAsSold, llMatrixLayout, llMultiSelect, mainContent,
          matrixToolbarBottomLine, textViewTitle, tvAddToCart, tvAddToCart1, tvAddToWishList,
          tvAddToWishList1, tvAvl, tvCartShortListSeparator, tvDelete, tvDeleteSoldSeparator,
          tvDone, tvDone1, tvFilter, tvFilter1, tvFilterSelectSeparator, tvMarkAsSold, tvMulti,
          tvSelectLayoutSeparator, tvShareImages, tvSoldAvlSeparator, tvSort, tvSort1,
          tvSortFilterSeparator, tvViewStyleLabel, tvshareImage);
    }
    // Converts the failing integer id into its full resource name in package:type/entry form, for
    // example com.evravan.jewelflowpro:id/filterdot if the filterdot lookup failed, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always surfaces as this NullPointerException; since the checks run
    // in a fixed order, only the first absent id is reported even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
