/*
 * Inflates activity_add_order_field, whose RelativeLayout root holds an included app bar, a button
 * row, a container LinearLayout, a ScrollView and a TextView. bind finds each child in a fixed
 * order. The app bar is wrapped in its own AppBarMainBinding as soon as it is found, so appbar
 * exposes that nested binding rather than a bare view. Both inflate overloads funnel into bind.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ActivityAddOrderFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the included app bar view, not the view itself; the app bar's children
   * are reached through this object.
   */
  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ScrollView nestedscroll;

  @NonNull
  public final TextView tvFontHolder;

  private ActivityAddOrderFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarMainBinding appbar, @NonNull Button btnSubmit, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llContainer, @NonNull ScrollView nestedscroll,
      @NonNull TextView tvFontHolder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.llBtn = llBtn;
    this.llContainer = llContainer;
    this.nestedscroll = nestedscroll;
    this.tvFontHolder = tvFontHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrderFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrderFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_order_field, parent, false);
    // Passing true with a null parent makes addView run on null, so attachment requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrderFieldBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      // Typed as a plain View because it is only handed to AppBarMainBinding.bind below and is
      // never stored itself.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind still runs when a later view such
      // as btn_submit turns out to be missing and the method then throws.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      ScrollView nestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.tv_font_holder;
      TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFontHolder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new ActivityAddOrderFieldBinding((RelativeLayout) rootView, binding_appbar, btnSubmit,
          llBtn, llContainer, nestedscroll, tvFontHolder);
    }
    // id holds whichever lookup failed first. For example, it holds R.id.nestedscroll when the
    // four earlier views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
