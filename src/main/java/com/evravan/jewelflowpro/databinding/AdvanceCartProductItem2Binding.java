/*
 * Binds the advance_cart_product_item2 layout to twenty typed view fields. inflate loads the
 * layout and hands its root to bind, which fills the fields that callers use directly. Nineteen of
 * them are found by id lookups that run in a fixed order. The twentieth, llItem, is the root
 * itself. bind works the same on a root that was inflated elsewhere, and it throws on the first
 * missing id rather than returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JFGridView;

public final class AdvanceCartProductItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDuplicate;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final ImageView ivInc;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivTransfer;

  /**
   * Typed as the app's JFGridView; the generic lookup casts to whatever type is declared here, so
   * a different widget under jfGrid fails with ClassCastException.
   */
  @NonNull
  public final JFGridView jfGrid;

  @NonNull
  public final LinearLayout llCol;

  /**
   * Same object as the root returned by getRoot; bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llQtyRemove;

  @NonNull
  public final LinearLayout llRowRemark;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQtyField;

  @NonNull
  public final TextView tvQtyLabel;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvRmkValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameters follow the field order.
   */
  private AdvanceCartProductItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivDec,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDuplicate, @NonNull ImageView ivEditIcon,
      @NonNull ImageView ivInc, @NonNull ImageView ivProductImage, @NonNull ImageView ivTransfer,
      @NonNull JFGridView jfGrid, @NonNull LinearLayout llCol, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llQtyRemove, @NonNull LinearLayout llRowRemark,
      @NonNull TextView tvCode, @NonNull TextView tvCopy, @NonNull TextView tvProductName,
      @NonNull TextView tvQtyField, @NonNull TextView tvQtyLabel, @NonNull TextView tvRemark,
      @NonNull TextView tvRemove, @NonNull TextView tvRmkValue) {
    this.rootView = rootView;
    this.ivDec = ivDec;
    this.ivDelete = ivDelete;
    this.ivDuplicate = ivDuplicate;
    this.ivEditIcon = ivEditIcon;
    this.ivInc = ivInc;
    this.ivProductImage = ivProductImage;
    this.ivTransfer = ivTransfer;
    this.jfGrid = jfGrid;
    this.llCol = llCol;
    this.llItem = llItem;
    this.llQtyRemove = llQtyRemove;
    this.llRowRemark = llRowRemark;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvProductName = tvProductName;
    this.tvQtyField = tvQtyField;
    this.tvQtyLabel = tvQtyLabel;
    this.tvRemark = tvRemark;
    this.tvRemove = tvRemove;
    this.tvRmkValue = tvRmkValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceCartProductItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout parameters from a container, and
    // the row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceCartProductItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters; addView
    // below attaches by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.advance_cart_product_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceCartProductItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dec;
      // Lookups run top to bottom in this order, so when several views are missing only the first
      // one listed here is reported.
      ImageView ivDec = ViewBindings.findChildViewById(rootView, id);
      if (ivDec == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_duplicate;
      ImageView ivDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (ivDuplicate == null) {
        break missingId;
      }

      id = R.id.iv_edit_icon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.iv_inc;
      ImageView ivInc = ViewBindings.findChildViewById(rootView, id);
      if (ivInc == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.jfGrid;
      JFGridView jfGrid = ViewBindings.findChildViewById(rootView, id);
      if (jfGrid == null) {
        break missingId;
      }

      id = R.id.ll_col;
      LinearLayout llCol = ViewBindings.findChildViewById(rootView, id);
      if (llCol == null) {
        break missingId;
      }

      // The root itself serves as llItem, so this step has no lookup and cannot trigger the
      // missing-id exit.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.ll_qty_remove;
      LinearLayout llQtyRemove = ViewBindings.findChildViewById(rootView, id);
      if (llQtyRemove == null) {
        break missingId;
      }

      id = R.id.ll_row_remark;
      LinearLayout llRowRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRowRemark == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_qty_field;
      TextView tvQtyField = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyField == null) {
        break missingId;
      }

      id = R.id.tv_qty_label;
      TextView tvQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_rmk_value;
      TextView tvRmkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRmkValue == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups succeed; a root whose top element is not a
      // LinearLayout fails this cast with ClassCastException.
      return new AdvanceCartProductItem2Binding((LinearLayout) rootView, ivDec, ivDelete,
          ivDuplicate, ivEditIcon, ivInc, ivProductImage, ivTransfer, jfGrid, llCol, llItem,
          llQtyRemove, llRowRemark, tvCode, tvCopy, tvProductName, tvQtyField, tvQtyLabel, tvRemark,
          tvRemove, tvRmkValue);
    }
    // Example: if tv_qty_field is missing, every lookup from iv_dec through tv_product_name
    // succeeds and id holds R.id.tv_qty_field. tv_qty_label and later ids are never searched, and
    // the exception text names tv_qty_field's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
