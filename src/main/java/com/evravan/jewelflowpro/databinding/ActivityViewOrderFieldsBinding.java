/*
 * Binds the activity_view_order_fields layout to typed fields. inflate loads the layout and passes
 * its root to bind. bind looks up each required child by id in a fixed order and fills final
 * fields that callers read directly. The app bar is an included layout, so its view is wrapped in
 * an AppBarMainBinding rather than kept as a plain view. bind can also be called on a view that is
 * already inflated, and it throws instead of returning a partly filled binding.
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

public final class ActivityViewOrderFieldsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as ViewBinding requires; the cast in bind fixes its
   * type as LinearLayout.
   */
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
  public final RecyclerView recyclerviewOrderFields;

  @NonNull
  public final TextView tvError;

  private ActivityViewOrderFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarMainBinding appbar, @NonNull Button btnAddclient, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llNoData, @NonNull ImageView oopsImg,
      @NonNull RecyclerView recyclerviewOrderFields, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddclient = btnAddclient;
    this.llBtn = llBtn;
    this.llNoData = llNoData;
    this.oopsImg = oopsImg;
    this.recyclerviewOrderFields = recyclerviewOrderFields;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewOrderFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewOrderFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters;
    // attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_order_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewOrderFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding; this block checks only that the
      // included view itself exists.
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

      id = R.id.recyclerview_order_fields;
      RecyclerView recyclerviewOrderFields = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOrderFields == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityViewOrderFieldsBinding((LinearLayout) rootView, binding_appbar,
          btnAddclient, llBtn, llNoData, oopsImg, recyclerviewOrderFields, tvError);
    }
    // Example: if oops_img is absent, the first four lookups succeed and id stays at
    // R.id.oops_img; recyclerview_order_fields and tvError are never searched, and the message
    // ends with oops_img's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
