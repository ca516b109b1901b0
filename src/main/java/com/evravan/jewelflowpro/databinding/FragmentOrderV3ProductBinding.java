/*
 * Binds fragment_order_v3_product: a toolbar row with a back button and title, a header of totals
 * with separator texts, the product list and an error text. inflate creates the view tree and
 * always passes its root to bind. bind looks up all twelve children by id in a fixed order. If all
 * are found, it builds the holder through the private constructor; otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found. getRoot returns the
 * LinearLayout the layout was inflated into.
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
 * Holds the root LinearLayout and every required child of the order product list layout (one group of an order).
 */
public final class FragmentOrderV3ProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other children, and distinct from the root.
   */
  @NonNull
  public final LinearLayout customToolbar;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvOrderProductList;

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
   * Called only from bind, after all twelve lookups have returned a view, so every field is
   * non-null.
   */
  private FragmentOrderV3ProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customToolbar, @NonNull ImageView ivBackBtn, @NonNull LinearLayout llHeader, @NonNull RecyclerView rvOrderProductList, @NonNull TextView tvError, @NonNull TextView tvName, @NonNull TextView tvPcsWastageSep, @NonNull TextView tvTitle, @NonNull TextView tvTotalPcs, @NonNull TextView tvTotalWt, @NonNull TextView tvWastage, @NonNull TextView tvWtPcsSep) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.ivBackBtn = ivBackBtn;
    this.llHeader = llHeader;
    this.rvOrderProductList = rvOrderProductList;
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
  public static FragmentOrderV3ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderV3ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The manual addView below then does the attaching, and bind sees the same root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_order_v3_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderV3ProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null, leaving that id in id for the message. Example:
    // if tv_error and tv_title are both missing, tv_error is reported, because it is searched
    // earlier.
    missingId: {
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

      // The id is spelled ll_Header, with a capital H, and must match the layout exactly.
      id = R.id.ll_Header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_order_product_list;
      RecyclerView rvOrderProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderProductList == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentOrderV3ProductBinding((LinearLayout) rootView, customToolbar, ivBackBtn, llHeader, rvOrderProductList, tvError, tvName, tvPcsWastageSep, tvTitle, tvTotalPcs, tvTotalWt, tvWastage, tvWtPcsSep);
    }
    // Resolves the numeric id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
