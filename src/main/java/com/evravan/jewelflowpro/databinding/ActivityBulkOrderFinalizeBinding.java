/*
 * Inflates activity_bulk_order_finalize and binds a submit button, a MaterialEditText, a
 * CustomSearchableSpinner and a TextView under a LinearLayout root. Both inflate overloads end in
 * bind. bind returns an instance only after all four children are found, and otherwise throws
 * NullPointerException naming the first one missing.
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
import com.evravan.jewelflowpro.utils.jfview.CustomSearchableSpinner;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public final class ActivityBulkOrderFinalizeBinding implements ViewBinding {
  /**
   * Exposed by getRoot; this is the same object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialEditText etRemark;

  @NonNull
  public final CustomSearchableSpinner spParty;

  @NonNull
  public final TextView tvDate;

  private ActivityBulkOrderFinalizeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull MaterialEditText etRemark,
      @NonNull CustomSearchableSpinner spParty, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.spParty = spParty;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkOrderFinalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkOrderFinalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent is given only for layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_bulk_order_finalize, parent, false);
    // Requires a non-null parent whenever true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkOrderFinalizeBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      // The generic lookup casts the result to MaterialEditText here, so a view with this id of
      // another class throws ClassCastException rather than being reported as missing.
      MaterialEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.spParty;
      CustomSearchableSpinner spParty = ViewBindings.findChildViewById(rootView, id);
      if (spParty == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after all four lookups have passed.
      return new ActivityBulkOrderFinalizeBinding((LinearLayout) rootView, btnSubmit, etRemark,
          spParty, tvDate);
    }
    // For example, if btnSubmit and etRemark are found but spParty is not, id holds R.id.spParty,
    // and that id's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
