/*
 * Gives typed access to the views of the coupon_code_dialog layout: a title, two buttons, a coupon
 * entry field and label and summary texts. inflate builds the layout and hands it to bind; bind
 * can also be called on an existing tree. bind looks up every view, and all seven are required, so
 * an instance exists only when the whole set was found. If one is missing, it throws with that
 * view's resource name. The root has to be a LinearLayout for the final cast to succeed.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public final class CouponCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCnfCode;

  @NonNull
  public final MaterialEditText etCoupon;

  @NonNull
  public final TextView tvCouponLabel;

  @NonNull
  public final TextView tvSummery;

  @NonNull
  public final TextView tvSummeryLabel;

  private CouponCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull Button btnApply, @NonNull Button btnCnfCode, @NonNull MaterialEditText etCoupon,
      @NonNull TextView tvCouponLabel, @NonNull TextView tvSummery, @NonNull TextView tvSummeryLabel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.btnApply = btnApply;
    this.btnCnfCode = btnCnfCode;
    this.etCoupon = etCoupon;
    this.tvCouponLabel = tvCouponLabel;
    this.tvSummery = tvSummery;
    this.tvSummeryLabel = tvSummeryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned binding is always rooted
    // at this layout's top view, not at parent. A null parent with attachToParent true is not
    // allowed.
    View root = inflater.inflate(R.layout.coupon_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCodeDialogBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null ends the search, so only the earliest missing
      // id is ever reported.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cnf_code;
      Button btnCnfCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCnfCode == null) {
        break missingId;
      }

      id = R.id.et_coupon;
      // The result is assigned to the custom MaterialEditText type, so a plain EditText under this
      // id would fail with ClassCastException rather than the missing-view error.
      MaterialEditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponLabel;
      TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvSummery;
      TextView tvSummery = ViewBindings.findChildViewById(rootView, id);
      if (tvSummery == null) {
        break missingId;
      }

      id = R.id.tvSummeryLabel;
      TextView tvSummeryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummeryLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast fails if the layout's
      // top element is not a LinearLayout.
      return new CouponCodeDialogBinding((LinearLayout) rootView, alertTitle, btnApply, btnCnfCode,
          etCoupon, tvCouponLabel, tvSummery, tvSummeryLabel);
    }
    // The resource name comes from the id set just before the failed lookup, for example the one
    // for tvSummery if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
