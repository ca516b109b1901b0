/*
 * Wraps the activity_general_order_fields layout: inflate builds the view tree and hands it to
 * bind, which looks up seven required child views by id and stores them in final fields, along
 * with a nested app-bar binding. A caller either inflates through this class or passes an already
 * inflated root to bind. Both paths end in the same checks, so every public field is non-null once
 * an instance exists. The root must be a LinearLayout, because bind casts it.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ActivityGeneralOrderFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final Button btnAddclient;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ImageView oopsImg;

  @NonNull
  public final RecyclerView recyclerviewGeneral;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityGeneralOrderFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarMainBinding appbar, @NonNull Button btnAddclient,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llNoData, @NonNull ImageView oopsImg,
      @NonNull RecyclerView recyclerviewGeneral, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddclient = btnAddclient;
    this.llBtn = llBtn;
    this.llNoData = llNoData;
    this.oopsImg = oopsImg;
    this.recyclerviewGeneral = recyclerviewGeneral;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralOrderFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralOrderFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind needs. Attaching is then done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general_order_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralOrderFieldsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this labeled block leaves the first
    // missing view's id for the error message. For example, if appbar is found but btn_addclient
    // is not, the message names btn_addclient.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app-bar include is wrapped in its own binding and exposed as appbar instead of as a
      // raw View.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      id = R.id.btn_addclient;
      Button btnAddclient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddclient == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.oops_img;
      ImageView oopsImg = ViewBindings.findChildViewById(rootView, id);
      if (oopsImg == null) {
        break missingId;
      }

      id = R.id.recyclerview_general;
      RecyclerView recyclerviewGeneral = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGeneral == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ActivityGeneralOrderFieldsBinding((LinearLayout) rootView, binding_appbar,
          btnAddclient, llBtn, llNoData, oopsImg, recyclerviewGeneral, tvError);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
