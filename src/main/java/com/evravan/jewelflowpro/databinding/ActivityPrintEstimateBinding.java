/*
 * Gives typed access to the views of the activity_print_estimate layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up sixteen child views by id in a
 * fixed order and, only when all of them are found, hands them to the private constructor. Every
 * field is final and set once there, so an instance holds no other state and never changes
 * afterwards. If any id is absent, bind throws instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Binds the activity_print_estimate layout (PrintEstimateActivity).
 */
public final class ActivityPrintEstimateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llDec;

  @NonNull
  public final LinearLayout llInc;

  @NonNull
  public final LinearLayout llSelectiveDec;

  @NonNull
  public final LinearLayout llSelectiveInc;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final RecyclerView rvMaterialList;

  @NonNull
  public final TextView tvDecValue;

  @NonNull
  public final TextView tvIncValue;

  @NonNull
  public final TextView tvSelectiveDecValue;

  @NonNull
  public final TextView tvSelectiveIncValue;

  @NonNull
  public final TextView tvSubtotalValue;

  @NonNull
  public final TextView tvTaxLabel;

  @NonNull
  public final TextView tvTaxValue;

  @NonNull
  public final TextView tvtotalValue;

  private ActivityPrintEstimateBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint, @NonNull LinearLayout llBtn, @NonNull LinearLayout llDec, @NonNull LinearLayout llInc, @NonNull LinearLayout llSelectiveDec, @NonNull LinearLayout llSelectiveInc, @NonNull LinearLayout llTax, @NonNull RecyclerView rvMaterialList, @NonNull TextView tvDecValue, @NonNull TextView tvIncValue, @NonNull TextView tvSelectiveDecValue, @NonNull TextView tvSelectiveIncValue, @NonNull TextView tvSubtotalValue, @NonNull TextView tvTaxLabel, @NonNull TextView tvTaxValue, @NonNull TextView tvtotalValue) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.llBtn = llBtn;
    this.llDec = llDec;
    this.llInc = llInc;
    this.llSelectiveDec = llSelectiveDec;
    this.llSelectiveInc = llSelectiveInc;
    this.llTax = llTax;
    this.rvMaterialList = rvMaterialList;
    this.tvDecValue = tvDecValue;
    this.tvIncValue = tvIncValue;
    this.tvSelectiveDecValue = tvSelectiveDecValue;
    this.tvSelectiveIncValue = tvSelectiveIncValue;
    this.tvSubtotalValue = tvSubtotalValue;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvtotalValue = tvtotalValue;
  }

  /**
   * Hands back the same view object bind received, so changes made through it act on the live
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root are not turned into layout
   * params and the view is left detached for the caller to place.
   */
  @NonNull
  public static ActivityPrintEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false is used only to build the root's layout params.
   * Passing true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityPrintEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds by hand below, because inflate with attach true would
    // return the parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_print_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintEstimateBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id of the failing lookup survives the break and
    // can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported:
      // with both llDec and tvTaxValue absent, the message names llDec.
      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llDec;
      LinearLayout llDec = ViewBindings.findChildViewById(rootView, id);
      if (llDec == null) {
        break missingId;
      }

      id = R.id.llInc;
      LinearLayout llInc = ViewBindings.findChildViewById(rootView, id);
      if (llInc == null) {
        break missingId;
      }

      id = R.id.llSelectiveDec;
      LinearLayout llSelectiveDec = ViewBindings.findChildViewById(rootView, id);
      if (llSelectiveDec == null) {
        break missingId;
      }

      id = R.id.llSelectiveInc;
      LinearLayout llSelectiveInc = ViewBindings.findChildViewById(rootView, id);
      if (llSelectiveInc == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.rvMaterialList;
      RecyclerView rvMaterialList = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterialList == null) {
        break missingId;
      }

      id = R.id.tvDecValue;
      TextView tvDecValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDecValue == null) {
        break missingId;
      }

      id = R.id.tvIncValue;
      TextView tvIncValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncValue == null) {
        break missingId;
      }

      id = R.id.tvSelectiveDecValue;
      TextView tvSelectiveDecValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectiveDecValue == null) {
        break missingId;
      }

      id = R.id.tvSelectiveIncValue;
      TextView tvSelectiveIncValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectiveIncValue == null) {
        break missingId;
      }

      id = R.id.tvSubtotalValue;
      TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalValue == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tvTaxValue;
      TextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tvtotalValue;
      TextView tvtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalValue == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, so a layout whose root is another type
      // passes every lookup and then fails with ClassCastException.
      return new ActivityPrintEstimateBinding((LinearLayout) rootView, btnPrint, llBtn, llDec, llInc, llSelectiveDec, llSelectiveInc, llTax, rvMaterialList, tvDecValue, tvIncValue, tvSelectiveDecValue, tvSelectiveIncValue, tvSubtotalValue, tvTaxLabel, tvTaxValue, tvtotalValue);
    }
    // getResourceName gives the package:type/entry form, so the message reads like
    // com.evravan.jewelflowpro:id/llTax rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
