/*
 * Gives typed access to the views of the fragment_cart_shortlist_v3_product layout, whose root is
 * a LinearLayout. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each required child by ID in a fixed order and hands them
 * all to the private constructor. The binding holds only final references, so it is built once per
 * inflated view and cannot be rebound. A view missing from the layout makes bind throw before any
 * object exists.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Each public field refers to a child found in bind, except llCartProductList, which is the root
 * view itself.
 */
public final class FragmentCartShortlistV3ProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customToolbar;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayout llCartProductList;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvCartProductList;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPcsWastageSep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPcs;

  @NonNull
  public final TextView tvTotalWt;

  @NonNull
  public final TextView tvWastage;

  @NonNull
  public final TextView tvWtPcsSep;

  /**
   * Private so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentCartShortlistV3ProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToolbar, @NonNull ImageView ivBackBtn,
      @NonNull LinearLayout llCartProductList, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rvCartProductList, @NonNull TextView tvError, @NonNull TextView tvName,
      @NonNull TextView tvPcsWastageSep, @NonNull TextView tvTitle, @NonNull TextView tvTotalPcs,
      @NonNull TextView tvTotalWt, @NonNull TextView tvWastage, @NonNull TextView tvWtPcsSep) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.ivBackBtn = ivBackBtn;
    this.llCartProductList = llCartProductList;
    this.llHeader = llHeader;
    this.rvCartProductList = rvCartProductList;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvPcsWastageSep = tvPcsWastageSep;
    this.tvTitle = tvTitle;
    this.tvTotalPcs = tvTotalPcs;
    this.tvTotalWt = tvTotalWt;
    this.tvWastage = tvWastage;
    this.tvWtPcsSep = tvWtPcsSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartShortlistV3ProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartShortlistV3ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root rather than
    // parent, which is what bind needs; parent, if given, only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_cart_shortlist_v3_product, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartShortlistV3ProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups search the root's descendants, not the root, and run top to bottom, so the first
      // absent ID in this order is the one reported.
      id = R.id.customToolbar;
      LinearLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      // No lookup here because this field is the root itself; bind therefore needs a LinearLayout
      // root, and any other root type throws ClassCastException, not the missing-view error, since
      // id is not set for this step.
      LinearLayout llCartProductList = (LinearLayout) rootView;

      id = R.id.ll_Header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_cart_product_list;
      RecyclerView rvCartProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvCartProductList == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pcs_wastage_sep;
      TextView tvPcsWastageSep = ViewBindings.findChildViewById(rootView, id);
      if (tvPcsWastageSep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_pcs;
      TextView tvTotalPcs = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPcs == null) {
        break missingId;
      }

      id = R.id.tv_total_wt;
      TextView tvTotalWt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWt == null) {
        break missingId;
      }

      id = R.id.tv_wastage;
      TextView tvWastage = ViewBindings.findChildViewById(rootView, id);
      if (tvWastage == null) {
        break missingId;
      }

      id = R.id.tv_wt_pcs_sep;
      TextView tvWtPcsSep = ViewBindings.findChildViewById(rootView, id);
      if (tvWtPcsSep == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and llCartProductList point to
      // one object.
      return new FragmentCartShortlistV3ProductBinding((LinearLayout) rootView, customToolbar,
          ivBackBtn, llCartProductList, llHeader, rvCartProductList, tvError, tvName,
          tvPcsWastageSep, tvTitle, tvTotalPcs, tvTotalWt, tvWastage, tvWtPcsSep);
    }
    // The name has the form "package:id/entry", for example
    // "com.evravan.jewelflowpro:id/tv_error" when tv_error is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
