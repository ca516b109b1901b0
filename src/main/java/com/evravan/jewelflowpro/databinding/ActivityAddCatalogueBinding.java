/*
 * Wraps the views of the add-catalogue layout in one object, so callers reach each widget through
 * a typed field instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds every required child by id and calls the private constructor
 * only after all of them are found, so a returned object never holds a null field. A layout that
 * lacks any of these ids fails inside bind with a NullPointerException naming the first absent id,
 * not later when a field is first used.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;

public final class ActivityAddCatalogueBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final JfEditText etFullName;

  @NonNull
  public final JfEditText etMobile;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llDesignSendtotab;

  @NonNull
  public final LinearLayout llGroupBy;

  /**
   * Refers to the same LinearLayout object as rootView, because bind fills both from the root view
   * passed in.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SwitchCompat switchCompatinApp;

  @NonNull
  public final SwitchCompat switchCompatoffline;

  @NonNull
  public final TextView tvCatalogtype;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvSendto;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. It stores its
   * arguments without checking them.
   */
  private ActivityAddCatalogueBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull JfEditText etFullName, @NonNull JfEditText etMobile, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llDesignSendtotab, @NonNull LinearLayout llGroupBy,
      @NonNull LinearLayout mainLayout, @NonNull SwitchCompat switchCompatinApp,
      @NonNull SwitchCompat switchCompatoffline, @NonNull TextView tvCatalogtype,
      @NonNull TextView tvDate, @NonNull TextView tvDateTime, @NonNull TextView tvSendto) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFullName = etFullName;
    this.etMobile = etMobile;
    this.llBtn = llBtn;
    this.llDesignSendtotab = llDesignSendtotab;
    this.llGroupBy = llGroupBy;
    this.mainLayout = mainLayout;
    this.switchCompatinApp = switchCompatinApp;
    this.switchCompatoffline = switchCompatoffline;
    this.tvCatalogtype = tvCatalogtype;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.tvSendto = tvSendto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. Attaching
    // separately below keeps the returned view as the layout's own root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_add_catalogue, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, a NullPointerException is thrown here,
      // before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCatalogueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btn_submit and et_full_name are present but et_mobile is absent, the third check
    // breaks out with id still set to R.id.et_mobile, and no later lookup runs.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      JfEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      JfEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_design_sendtotab;
      LinearLayout llDesignSendtotab = ViewBindings.findChildViewById(rootView, id);
      if (llDesignSendtotab == null) {
        break missingId;
      }

      id = R.id.ll_group_by;
      LinearLayout llGroupBy = ViewBindings.findChildViewById(rootView, id);
      if (llGroupBy == null) {
        break missingId;
      }

      // No lookup is done for this view, because it is the root itself, which a search among the
      // root's children would not match. This step therefore cannot break out, but the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.switch_compatinApp;
      SwitchCompat switchCompatinApp = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatinApp == null) {
        break missingId;
      }

      id = R.id.switch_compatoffline;
      SwitchCompat switchCompatoffline = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatoffline == null) {
        break missingId;
      }

      id = R.id.tv_catalogtype;
      TextView tvCatalogtype = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogtype == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_sendto;
      TextView tvSendto = ViewBindings.findChildViewById(rootView, id);
      if (tvSendto == null) {
        break missingId;
      }

      // Reached only when all lookups above found their views. The same root object is passed
      // twice, once as rootView and once as mainLayout.
      return new ActivityAddCatalogueBinding((LinearLayout) rootView, btnSubmit, etFullName,
          etMobile, llBtn, llDesignSendtotab, llGroupBy, mainLayout, switchCompatinApp,
          switchCompatoffline, tvCatalogtype, tvDate, tvDateTime, tvSendto);
    }
    // Converts the numeric id into its package:type/entry name, so a missing tv_date is reported
    // as an id named tv_date rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
