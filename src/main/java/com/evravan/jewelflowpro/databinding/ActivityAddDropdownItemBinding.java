/*
 * Binds the add-dropdown-item layout, rooted at a RelativeLayout, to typed fields, with the app
 * bar exposed as its own nested binding. The inflate overloads create the view tree and route its
 * root into bind. bind resolves each required child in a fixed order and wraps the appbar view
 * with AppBarMainBinding.bind as soon as it is located. A NullPointerException naming the first
 * unresolved id stops construction whenever any view is absent.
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

public final class ActivityAddDropdownItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points to a binding object wrapping the app-bar view, through which the app bar's own widgets
   * are reached.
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

  /**
   * Only bind invokes this, after all lookups have succeeded, so every field is non-null.
   */
  private ActivityAddDropdownItemBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAddDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. That is the view bind
    // must search, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_add_dropdown_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but no parent was supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDropdownItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // Fetched as a generic View and handed to AppBarMainBinding.bind, which does the typing.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Executed before any remaining lookup, so anything it throws is raised ahead of a
      // missing-id error for a later view.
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

      // The RelativeLayout cast fails with ClassCastException if the layout uses a different root
      // type.
      return new ActivityAddDropdownItemBinding((RelativeLayout) rootView, binding_appbar,
          btnSubmit, llBtn, llContainer, nestedscroll, tvFontHolder);
    }
    // Example: when nestedscroll is the first absent view, the break leaves id at
    // R.id.nestedscroll, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
