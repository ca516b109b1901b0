/*
 * Inflates activity_add_lead and binds a button, a ScrollView, two inner LinearLayouts and a
 * TextView. The root itself is exposed twice, once through getRoot and once as layoutMain. Both
 * inflate overloads end in bind, which returns an instance only after every required child has
 * been found.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ActivityAddLeadBinding implements ViewBinding {
  /**
   * The same object as layoutMain, because both come from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llLead;

  @NonNull
  public final TextView tvFontHolder;

  private ActivityAddLeadBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout layoutMain, @NonNull ScrollView layoutScroll,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llLead, @NonNull TextView tvFontHolder) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutMain = layoutMain;
    this.layoutScroll = layoutScroll;
    this.llBtn = llBtn;
    this.llLead = llLead;
    this.tvFontHolder = tvFontHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_lead, parent, false);
    // If the flag is true and the parent is null, addView is called on null, so a parent is
    // required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLeadBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // layoutMain is the root itself, cast instead of looked up, so it has no null check and no
      // id recorded for it. A non-LinearLayout root throws ClassCastException here, after
      // btnSubmit has already been found.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.layout_scroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llLead;
      LinearLayout llLead = ViewBindings.findChildViewById(rootView, id);
      if (llLead == null) {
        break missingId;
      }

      id = R.id.tv_font_holder;
      TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFontHolder == null) {
        break missingId;
      }

      return new ActivityAddLeadBinding((LinearLayout) rootView, btnSubmit, layoutMain,
          layoutScroll, llBtn, llLead, tvFontHolder);
    }
    // Reached only through a break. For example, if btnSubmit, layoutScroll and llBtn are found
    // but llLead is not, id holds R.id.llLead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
