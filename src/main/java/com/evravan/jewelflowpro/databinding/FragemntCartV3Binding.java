/*
 * Wraps the inflated fragemnt_cart_v3 layout in a holder whose public final fields point at its
 * required child views. Callers normally go through inflate, which creates the view tree and hands
 * it to bind; bind can also be used on a tree that already exists. bind looks up each child by id
 * in a fixed order and then either builds the holder through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The fields are set once, and getRoot
 * returns the same root view the layout was inflated into.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Holds the views of fragemnt_cart_v3: the group-by bar, the grouped list, the totals panel with
 * its confirm button, the empty state and the holder a product page is shown in.
 */
public final class FragemntCartV3Binding implements ViewBinding {
  /**
   * The view the whole layout was inflated into. bind stores it cast to RelativeLayout, and
   * rlCartMain refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as R.id.brawse_product. Like every public field here, it is non-null once bind
   * returns, because a missing view stops construction.
   */
  @NonNull
  public final Button brawseProduct;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final FrameLayout flTabProductHolder;

  @NonNull
  public final LinearLayout llBottomDetails;

  @NonNull
  public final LinearLayout llGroupBy;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llTotalDetails;

  @NonNull
  public final LinearLayout llTotalPanel;

  /**
   * This view is never searched for: bind assigns the root itself here, so this field and
   * getRoot() always give the same view.
   */
  @NonNull
  public final RelativeLayout rlCartMain;

  @NonNull
  public final RecyclerView rvCartGroupList;

  @NonNull
  public final SwipeRefreshLayout srReload;

  @NonNull
  public final TextView tvCtDiamondWt;

  @NonNull
  public final TextView tvCtGrossWt;

  @NonNull
  public final TextView tvCtNetWt;

  @NonNull
  public final TextView tvCtPcs;

  @NonNull
  public final TextView tvDiamondWtLabel;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvGrossWtLabel;

  @NonNull
  public final TextView tvGroupby;

  @NonNull
  public final TextView tvGstAmtLabel;

  @NonNull
  public final TextView tvNetWtLabel;

  @NonNull
  public final TextView tvPcsLabel;

  @NonNull
  public final TextView tvTotalAmtLabel;

  @NonNull
  public final TextView tvTotalFineWt;

  @NonNull
  public final TextView tvTotalFineWtLabel;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalPriceLabel;

  @NonNull
  public final TextView tvTotalPriceValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a found
   * view; the constructor just copies them into fields.
   */
  private FragemntCartV3Binding(@NonNull RelativeLayout rootView,
      @NonNull Button brawseProduct,
      @NonNull Button confirmBtn,
      @NonNull FrameLayout flTabProductHolder,
      @NonNull LinearLayout llBottomDetails,
      @NonNull LinearLayout llGroupBy,
      @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llTotalDetails,
      @NonNull LinearLayout llTotalPanel,
      @NonNull RelativeLayout rlCartMain,
      @NonNull RecyclerView rvCartGroupList,
      @NonNull SwipeRefreshLayout srReload,
      @NonNull TextView tvCtDiamondWt,
      @NonNull TextView tvCtGrossWt,
      @NonNull TextView tvCtNetWt,
      @NonNull TextView tvCtPcs,
      @NonNull TextView tvDiamondWtLabel,
      @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvDiscountValue,
      @NonNull TextView tvErrorTitle,
      @NonNull TextView tvGrossWtLabel,
      @NonNull TextView tvGroupby,
      @NonNull TextView tvGstAmtLabel,
      @NonNull TextView tvNetWtLabel,
      @NonNull TextView tvPcsLabel,
      @NonNull TextView tvTotalAmtLabel,
      @NonNull TextView tvTotalFineWt,
      @NonNull TextView tvTotalFineWtLabel,
      @NonNull TextView tvTotalLabel,
      @NonNull TextView tvTotalPriceLabel,
      @NonNull TextView tvTotalPriceValue) {
    this.rootView = rootView;
    this.brawseProduct = brawseProduct;
    this.confirmBtn = confirmBtn;
    this.flTabProductHolder = flTabProductHolder;
    this.llBottomDetails = llBottomDetails;
    this.llGroupBy = llGroupBy;
    this.llNoData = llNoData;
    this.llTotalDetails = llTotalDetails;
    this.llTotalPanel = llTotalPanel;
    this.rlCartMain = rlCartMain;
    this.rvCartGroupList = rvCartGroupList;
    this.srReload = srReload;
    this.tvCtDiamondWt = tvCtDiamondWt;
    this.tvCtGrossWt = tvCtGrossWt;
    this.tvCtNetWt = tvCtNetWt;
    this.tvCtPcs = tvCtPcs;
    this.tvDiamondWtLabel = tvDiamondWtLabel;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountValue = tvDiscountValue;
    this.tvErrorTitle = tvErrorTitle;
    this.tvGrossWtLabel = tvGrossWtLabel;
    this.tvGroupby = tvGroupby;
    this.tvGstAmtLabel = tvGstAmtLabel;
    this.tvNetWtLabel = tvNetWtLabel;
    this.tvPcsLabel = tvPcsLabel;
    this.tvTotalAmtLabel = tvTotalAmtLabel;
    this.tvTotalFineWt = tvTotalFineWt;
    this.tvTotalFineWtLabel = tvTotalFineWtLabel;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
    this.tvTotalPriceValue = tvTotalPriceValue;
  }

  /**
   * Returns the root stored at construction. This is the view a caller puts on screen, while the
   * fields reach into its children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root is created detached and its
   * layout params are not resolved against any container.
   */
  @NonNull
  public static FragemntCartV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets LayoutInflater build the root's layout params
   * from it. The view is then added to parent by hand only when attachToParent is true, and bind
   * runs on the root either way.
   */
  @NonNull
  public static FragemntCartV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragemnt_cart_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout root, or the casts below throw
   * ClassCastException. Each child is found with ViewBindings.findChildViewById, which searches
   * only below the root.
   */
  @NonNull
  public static FragemntCartV3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Falling out of this labeled block is the only way to reach the throw, and id then holds the
    // last id tried. Example: if confirm_btn and tv_groupby are both absent, the search stops at
    // confirm_btn because it is tried second, so that is the name reported.
    missingId: {
      id = R.id.brawse_product;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      Button brawseProduct = ViewBindings.findChildViewById(rootView, id);
      if (brawseProduct == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.fl_tab_product_holder;
      FrameLayout flTabProductHolder = ViewBindings.findChildViewById(rootView, id);
      if (flTabProductHolder == null) {
        break missingId;
      }

      id = R.id.ll_bottom_details;
      LinearLayout llBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDetails == null) {
        break missingId;
      }

      id = R.id.ll_group_by;
      LinearLayout llGroupBy = ViewBindings.findChildViewById(rootView, id);
      if (llGroupBy == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_total_details;
      LinearLayout llTotalDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDetails == null) {
        break missingId;
      }

      id = R.id.ll_total_panel;
      LinearLayout llTotalPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPanel == null) {
        break missingId;
      }

      // The root itself stands for rl_cart_main, so there is no lookup and no null check. This
      // cast throws ClassCastException when the root is some other type.
      RelativeLayout rlCartMain = (RelativeLayout) rootView;

      id = R.id.rv_cart_group_list;
      RecyclerView rvCartGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvCartGroupList == null) {
        break missingId;
      }

      // The swipe-to-refresh container is required like the plain views; its absence fails binding
      // the same way.
      id = R.id.sr_reload;
      SwipeRefreshLayout srReload = ViewBindings.findChildViewById(rootView, id);
      if (srReload == null) {
        break missingId;
      }

      id = R.id.tv_ct_diamond_wt;
      TextView tvCtDiamondWt = ViewBindings.findChildViewById(rootView, id);
      if (tvCtDiamondWt == null) {
        break missingId;
      }

      id = R.id.tv_ct_gross_wt;
      TextView tvCtGrossWt = ViewBindings.findChildViewById(rootView, id);
      if (tvCtGrossWt == null) {
        break missingId;
      }

      id = R.id.tv_ct_net_wt;
      TextView tvCtNetWt = ViewBindings.findChildViewById(rootView, id);
      if (tvCtNetWt == null) {
        break missingId;
      }

      id = R.id.tv_ct_pcs;
      TextView tvCtPcs = ViewBindings.findChildViewById(rootView, id);
      if (tvCtPcs == null) {
        break missingId;
      }

      id = R.id.tv_diamond_wt_label;
      TextView tvDiamondWtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondWtLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_gross_wt_label;
      TextView tvGrossWtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossWtLabel == null) {
        break missingId;
      }

      id = R.id.tv_groupby;
      TextView tvGroupby = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupby == null) {
        break missingId;
      }

      id = R.id.tv_gst_amt_label;
      TextView tvGstAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGstAmtLabel == null) {
        break missingId;
      }

      id = R.id.tv_net_wt_label;
      TextView tvNetWtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWtLabel == null) {
        break missingId;
      }

      id = R.id.tv_pcs_label;
      TextView tvPcsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPcsLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_amt_label;
      TextView tvTotalAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmtLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_fine_wt;
      TextView tvTotalFineWt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFineWt == null) {
        break missingId;
      }

      id = R.id.tv_total_fine_wt_label;
      TextView tvTotalFineWtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFineWtLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_price_label;
      TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_price_value;
      TextView tvTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceValue == null) {
        break missingId;
      }

      // Reached only when every one of the 29 lookups found its view. The root is passed twice, as
      // rootView and as rlCartMain.
      return new FragemntCartV3Binding((RelativeLayout) rootView, brawseProduct, confirmBtn, flTabProductHolder, llBottomDetails, llGroupBy, llNoData, llTotalDetails, llTotalPanel, rlCartMain, rvCartGroupList, srReload, tvCtDiamondWt, tvCtGrossWt, tvCtNetWt, tvCtPcs, tvDiamondWtLabel, tvDiscountLabel, tvDiscountValue, tvErrorTitle, tvGrossWtLabel, tvGroupby, tvGstAmtLabel, tvNetWtLabel, tvPcsLabel, tvTotalAmtLabel, tvTotalFineWt, tvTotalFineWtLabel, tvTotalLabel, tvTotalPriceLabel, tvTotalPriceValue);
    }
    // Turns the numeric id back into its full resource name (package:type/entry) so the message
    // names the view. This line runs only after a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here catches a layout and a holder that disagree at bind time, instead of leaving a
    // null field to be used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
