/*
 * Gives typed access to the eighteen child views of the activity_print_slip layout: a print
 * button, several row containers, two lists and a set of text views. The inflate overloads create
 * the layout and forward its root to bind. bind fetches each child by id in a fixed order and
 * builds the binding only once all have been found. Each field is final and assigned once in the
 * constructor, so it never changes or becomes null later. A layout lacking any of these ids causes
 * bind to throw rather than return.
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
 * Binds the activity_print_slip layout (PrintSlipActivity).
 */
public final class ActivityPrintSlipBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llMaking;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final LinearLayout llVa;

  @NonNull
  public final RecyclerView rvMaterialList;

  @NonNull
  public final RecyclerView rvMetalRateList;

  @NonNull
  public final TextView tvGrandTotalValue;

  @NonNull
  public final TextView tvGrossWt;

  @NonNull
  public final TextView tvLabourHeader;

  @NonNull
  public final TextView tvMakingLabel;

  @NonNull
  public final TextView tvMakingValue;

  @NonNull
  public final TextView tvMaterialHeading;

  @NonNull
  public final TextView tvMetalHeading;

  @NonNull
  public final TextView tvNetWt;

  @NonNull
  public final TextView tvSubtotalValue;

  @NonNull
  public final TextView tvTaxLabel;

  @NonNull
  public final TextView tvTaxValue;

  /**
   * Only bind calls this, and only with non-null arguments, so callers may use every field without
   * null checks.
   */
  private ActivityPrintSlipBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint, @NonNull LinearLayout llBtn, @NonNull LinearLayout llMaking, @NonNull LinearLayout llTax, @NonNull LinearLayout llVa, @NonNull RecyclerView rvMaterialList, @NonNull RecyclerView rvMetalRateList, @NonNull TextView tvGrandTotalValue, @NonNull TextView tvGrossWt, @NonNull TextView tvLabourHeader, @NonNull TextView tvMakingLabel, @NonNull TextView tvMakingValue, @NonNull TextView tvMaterialHeading, @NonNull TextView tvMetalHeading, @NonNull TextView tvNetWt, @NonNull TextView tvSubtotalValue, @NonNull TextView tvTaxLabel, @NonNull TextView tvTaxValue) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.llBtn = llBtn;
    this.llMaking = llMaking;
    this.llTax = llTax;
    this.llVa = llVa;
    this.rvMaterialList = rvMaterialList;
    this.rvMetalRateList = rvMetalRateList;
    this.tvGrandTotalValue = tvGrandTotalValue;
    this.tvGrossWt = tvGrossWt;
    this.tvLabourHeader = tvLabourHeader;
    this.tvMakingLabel = tvMakingLabel;
    this.tvMakingValue = tvMakingValue;
    this.tvMaterialHeading = tvMaterialHeading;
    this.tvMetalHeading = tvMetalHeading;
    this.tvNetWt = tvNetWt;
    this.tvSubtotalValue = tvSubtotalValue;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxValue = tvTaxValue;
  }

  /**
   * Returns the LinearLayout that bind was given, cast once and stored, so repeated calls yield
   * the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching; the caller must place
   * the returned root in a container or call setContentView with it.
   */
  @NonNull
  public static ActivityPrintSlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the code calls parent.addView directly.
   */
  @NonNull
  public static ActivityPrintSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value as the inflated root itself; attaching is done
    // separately just below, so bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_print_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSlipBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that could not be found.
    int id;
    missingId: {
      // The first missing view in this sequence ends the search, so tvTaxValue, checked last, is
      // reported only when all seventeen earlier lookups succeeded.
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

      id = R.id.llMaking;
      LinearLayout llMaking = ViewBindings.findChildViewById(rootView, id);
      if (llMaking == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.llVa;
      LinearLayout llVa = ViewBindings.findChildViewById(rootView, id);
      if (llVa == null) {
        break missingId;
      }

      id = R.id.rvMaterialList;
      RecyclerView rvMaterialList = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterialList == null) {
        break missingId;
      }

      // Both lists are fetched by their own ids and stored separately, so the layout must contain
      // both even if a screen uses only one.
      id = R.id.rvMetalRateList;
      RecyclerView rvMetalRateList = ViewBindings.findChildViewById(rootView, id);
      if (rvMetalRateList == null) {
        break missingId;
      }

      id = R.id.tvGrandTotalValue;
      TextView tvGrandTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotalValue == null) {
        break missingId;
      }

      id = R.id.tvGrossWt;
      TextView tvGrossWt = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossWt == null) {
        break missingId;
      }

      id = R.id.tvLabourHeader;
      TextView tvLabourHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLabourHeader == null) {
        break missingId;
      }

      id = R.id.tvMakingLabel;
      TextView tvMakingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingLabel == null) {
        break missingId;
      }

      id = R.id.tvMakingValue;
      TextView tvMakingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingValue == null) {
        break missingId;
      }

      id = R.id.tvMaterialHeading;
      TextView tvMaterialHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialHeading == null) {
        break missingId;
      }

      id = R.id.tvMetalHeading;
      TextView tvMetalHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalHeading == null) {
        break missingId;
      }

      id = R.id.tvNetWt;
      TextView tvNetWt = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWt == null) {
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

      // Reached only after all eighteen lookups succeeded. The root cast happens here, so a root
      // of another type fails with ClassCastException at this point.
      return new ActivityPrintSlipBinding((LinearLayout) rootView, btnPrint, llBtn, llMaking, llTax, llVa, rvMaterialList, rvMetalRateList, tvGrandTotalValue, tvGrossWt, tvLabourHeader, tvMakingLabel, tvMakingValue, tvMaterialHeading, tvMetalHeading, tvNetWt, tvSubtotalValue, tvTaxLabel, tvTaxValue);
    }
    // Turns the numeric id back into its resource name so the error names the view, for example
    // com.evravan.jewelflowpro:id/llVa.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that drifts from this class fails at bind time
    // rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
