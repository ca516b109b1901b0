/*
 * Binds the add-client/vendor layout, rooted at a LinearLayout, to typed fields, including a
 * nested binding for its app bar. inflate creates the tree and passes the root to bind. bind
 * checks each required id in turn, wraps the appbar view through AppBarMainBinding.bind, and
 * builds the object only when nothing is absent. The first id it cannot find is reported in a
 * NullPointerException.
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

public final class ActivityAddClientVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; widgets inside the app bar are reached through it.
   */
  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llFormHolder;

  @NonNull
  public final TextView tvFontHolder;

  /**
   * Private; only bind calls it, and only after every argument has been found.
   */
  private ActivityAddClientVendorBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarMainBinding appbar, @NonNull Button btnSubmit, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llFormHolder, @NonNull TextView tvFontHolder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.llBtn = llBtn;
    this.llFormHolder = llFormHolder;
    this.tvFontHolder = tvFontHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddClientVendorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddClientVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the value returned is the layout root
    // that bind expects. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_client_vendor, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddClientVendorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wrapped immediately after its lookup. If this throws, none of the checks below run.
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

      id = R.id.ll_form_holder;
      LinearLayout llFormHolder = ViewBindings.findChildViewById(rootView, id);
      if (llFormHolder == null) {
        break missingId;
      }

      id = R.id.tv_font_holder;
      TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFontHolder == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAddClientVendorBinding((LinearLayout) rootView, binding_appbar, btnSubmit,
          llBtn, llFormHolder, tvFontHolder);
    }
    // Example: if only tv_font_holder is absent, every earlier check passes, and id ends as
    // R.id.tv_font_holder, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
