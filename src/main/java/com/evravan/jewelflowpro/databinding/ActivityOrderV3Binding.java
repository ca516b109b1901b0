/*
 * Binds the order screen layout. inflate builds the view tree and hands it to bind, which looks up
 * twenty-five required children by id in a fixed order. bind stops at the first one that is
 * missing and throws with its resource name; otherwise it returns a binding whose final fields
 * point at those views. After that, callers use the fields directly and never look the views up
 * again.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Holds the root LinearLayout and every required child of the order screen layout: group-by bar, group list, totals panel, cancel button and the product holders.
 */
public final class ActivityOrderV3Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and non-null once bind returns, because a binding is built only after
   * every lookup has succeeded.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * The layout has two product holders, one named for mobile and one for tablet. Both are
   * required, so a layout variant that lacks either of them fails in bind.
   */
  @NonNull
  public final FrameLayout flMobileProductHolder;

  @NonNull
  public final FrameLayout flTabProductHolder;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llGroupBy;

  @NonNull
  public final LinearLayout llSubTotallayout;

  @NonNull
  public final LinearLayout llTotalDetailsCol2;

  @NonNull
  public final LinearLayout llTotalPanel;

  /**
   * The only RecyclerView here; it shows no rows until a layout manager and an adapter are set on
   * it.
   */
  @NonNull
  public final RecyclerView rvOrderGroupList;

  /**
   * The TextView fields follow the alphabetical order of their ids, which is also the order in
   * which bind looks them up.
   */
  @NonNull
  public final TextView tvCtDiamondWt;

  @NonNull
  public final TextView tvCtGrossWt;

  @NonNull
  public final TextView tvCtNetWt;

  @NonNull
  public final TextView tvCtPcs;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGrossWtLabel;

  @NonNull
  public final TextView tvNetWtLabel;

  @NonNull
  public final TextView tvPcsLabel;

  @NonNull
  public final TextView tvStAmt;

  @NonNull
  public final TextView tvStAmtLabel;

  @NonNull
  public final TextView tvStPercentage;

  @NonNull
  public final TextView tvStPercentageLabel;

  @NonNull
  public final TextView tvStoneLabel;

  @NonNull
  public final TextView tvStoneWt;

  @NonNull
  public final TextView tvTotalFineWt;

  @NonNull
  public final TextView tvTotalFineWtLabel;

  /**
   * Private, and called only from bind once every argument has been found; the arguments follow
   * the field order.
   */
  private ActivityOrderV3Binding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull FrameLayout flMobileProductHolder, @NonNull FrameLayout flTabProductHolder, @NonNull LinearLayout llBtn, @NonNull LinearLayout llGroupBy, @NonNull LinearLayout llSubTotallayout, @NonNull LinearLayout llTotalDetailsCol2, @NonNull LinearLayout llTotalPanel, @NonNull RecyclerView rvOrderGroupList, @NonNull TextView tvCtDiamondWt, @NonNull TextView tvCtGrossWt, @NonNull TextView tvCtNetWt, @NonNull TextView tvCtPcs, @NonNull TextView tvError, @NonNull TextView tvGrossWtLabel, @NonNull TextView tvNetWtLabel, @NonNull TextView tvPcsLabel, @NonNull TextView tvStAmt, @NonNull TextView tvStAmtLabel, @NonNull TextView tvStPercentage, @NonNull TextView tvStPercentageLabel, @NonNull TextView tvStoneLabel, @NonNull TextView tvStoneWt, @NonNull TextView tvTotalFineWt, @NonNull TextView tvTotalFineWtLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.flMobileProductHolder = flMobileProductHolder;
    this.flTabProductHolder = flTabProductHolder;
    this.llBtn = llBtn;
    this.llGroupBy = llGroupBy;
    this.llSubTotallayout = llSubTotallayout;
    this.llTotalDetailsCol2 = llTotalDetailsCol2;
    this.llTotalPanel = llTotalPanel;
    this.rvOrderGroupList = rvOrderGroupList;
    this.tvCtDiamondWt = tvCtDiamondWt;
    this.tvCtGrossWt = tvCtGrossWt;
    this.tvCtNetWt = tvCtNetWt;
    this.tvCtPcs = tvCtPcs;
    this.tvError = tvError;
    this.tvGrossWtLabel = tvGrossWtLabel;
    this.tvNetWtLabel = tvNetWtLabel;
    this.tvPcsLabel = tvPcsLabel;
    this.tvStAmt = tvStAmt;
    this.tvStAmtLabel = tvStAmtLabel;
    this.tvStPercentage = tvStPercentage;
    this.tvStPercentageLabel = tvStPercentageLabel;
    this.tvStoneLabel = tvStoneLabel;
    this.tvStoneWt = tvStoneWt;
    this.tvTotalFineWt = tvTotalFineWt;
    this.tvTotalFineWtLabel = tvTotalFineWtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderV3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied while inflating, so the root keeps
    // its default params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked, because inflating
    // attached would return the parent instead of the layout's root. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_order_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderV3Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // The labelled block has a single exit for failures: any failed lookup breaks out to the error
    // path below, and only when all lookups succeed is the return inside reached.
    missingId: {
      // Lookups run in the order of the constructor's arguments. The first absent id stops the
      // rest, so each failure reports only one missing view.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.fl_mobile_product_holder;
      FrameLayout flMobileProductHolder = ViewBindings.findChildViewById(rootView, id);
      if (flMobileProductHolder == null) {
        break missingId;
      }

      id = R.id.fl_tab_product_holder;
      FrameLayout flTabProductHolder = ViewBindings.findChildViewById(rootView, id);
      if (flTabProductHolder == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_group_by;
      LinearLayout llGroupBy = ViewBindings.findChildViewById(rootView, id);
      if (llGroupBy == null) {
        break missingId;
      }

      id = R.id.ll_sub_totallayout;
      LinearLayout llSubTotallayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubTotallayout == null) {
        break missingId;
      }

      id = R.id.ll_total_details_col2;
      LinearLayout llTotalDetailsCol2 = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDetailsCol2 == null) {
        break missingId;
      }

      id = R.id.ll_total_panel;
      LinearLayout llTotalPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPanel == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so these views may sit at any depth in the
      // layout, not only directly under the root.
      id = R.id.rv_order_group_list;
      RecyclerView rvOrderGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderGroupList == null) {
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

      // A view used for messages is just as mandatory as the others: if the layout drops tv_error,
      // bind fails before any field can be used.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_gross_wt_label;
      TextView tvGrossWtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossWtLabel == null) {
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

      id = R.id.tv_st_amt;
      TextView tvStAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvStAmt == null) {
        break missingId;
      }

      id = R.id.tv_st_amt_label;
      TextView tvStAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStAmtLabel == null) {
        break missingId;
      }

      id = R.id.tv_st_percentage;
      TextView tvStPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvStPercentage == null) {
        break missingId;
      }

      id = R.id.tv_st_percentage_label;
      TextView tvStPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStPercentageLabel == null) {
        break missingId;
      }

      id = R.id.tv_stone_label;
      TextView tvStoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_stone_wt;
      TextView tvStoneWt = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneWt == null) {
        break missingId;
      }

      id = R.id.tv_total_fine_wt;
      TextView tvTotalFineWt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFineWt == null) {
        break missingId;
      }

      // The last lookup; once it passes, all twenty-five children exist.
      id = R.id.tv_total_fine_wt_label;
      TextView tvTotalFineWtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFineWtLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here rather
      // than the missing-view error.
      return new ActivityOrderV3Binding((LinearLayout) rootView, btnCancel, flMobileProductHolder, flTabProductHolder, llBtn, llGroupBy, llSubTotallayout, llTotalDetailsCol2, llTotalPanel, rvOrderGroupList, tvCtDiamondWt, tvCtGrossWt, tvCtNetWt, tvCtPcs, tvError, tvGrossWtLabel, tvNetWtLabel, tvPcsLabel, tvStAmt, tvStAmtLabel, tvStPercentage, tvStPercentageLabel, tvStoneLabel, tvStoneWt, tvTotalFineWt, tvTotalFineWtLabel);
    }
    // getResourceName turns the int id into its full resource name for the message, and throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, thrown as soon
    // as the layout and this class disagree about a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
