/*
 * Binds the activity_kam_client layout: an included app bar, btn_addclient, the search views
 * etSearch, ivSearchClose and llSearch, ll_btn, llNoData, oops_img, tvError and the
 * recycle_clientkamlist RecyclerView. inflate delegates to bind, which resolves ten child ids in a
 * fixed order and fails on the first missing one. The LinearLayout root is also exposed as
 * mainLayout, so rootView and mainLayout are the same object.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Each public field is final and non-null, so code that reads etSearch or the list view needs no
 * null checks after construction.
 */
public final class ActivityKamClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final Button btnAddclient;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Typed RelativeLayout: bind assigns the lookup result to this type, so the layout's llSearch
   * view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSearch;

  /**
   * The same object as the private rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView oopsImg;

  @NonNull
  public final RecyclerView recycleClientkamlist;

  @NonNull
  public final TextView tvError;

  private ActivityKamClientBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarMainBinding appbar, @NonNull Button btnAddclient, @NonNull EditText etSearch,
      @NonNull ImageView ivSearchClose, @NonNull LinearLayout llBtn, @NonNull LinearLayout llNoData,
      @NonNull RelativeLayout llSearch, @NonNull LinearLayout mainLayout,
      @NonNull ImageView oopsImg, @NonNull RecyclerView recycleClientkamlist,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddclient = btnAddclient;
    this.etSearch = etSearch;
    this.ivSearchClose = ivSearchClose;
    this.llBtn = llBtn;
    this.llNoData = llNoData;
    this.llSearch = llSearch;
    this.mainLayout = mainLayout;
    this.oopsImg = oopsImg;
    this.recycleClientkamlist = recycleClientkamlist;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. With attachToParent true, parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_kam_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamClientBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the missing view's id. For example, a
    // layout that has appbar, btn_addclient and etSearch but lacks ivSearchClose is reported as
    // ivSearchClose.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app-bar view is handed to AppBarMainBinding.bind and kept as a nested binding rather
      // than a raw View.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      id = R.id.btn_addclient;
      Button btnAddclient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddclient == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchClose;
      ImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClose == null) {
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

      id = R.id.llSearch;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // No lookup here: the root is reused as mainLayout. The current id value does not matter,
      // because no break happens before id is reassigned.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.oops_img;
      ImageView oopsImg = ViewBindings.findChildViewById(rootView, id);
      if (oopsImg == null) {
        break missingId;
      }

      id = R.id.recycle_clientkamlist;
      RecyclerView recycleClientkamlist = ViewBindings.findChildViewById(rootView, id);
      if (recycleClientkamlist == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Runs only after all ten lookups have passed. rootView is cast twice, once here and once
      // for mainLayout.
      return new ActivityKamClientBinding((LinearLayout) rootView, binding_appbar, btnAddclient,
          etSearch, ivSearchClose, llBtn, llNoData, llSearch, mainLayout, oopsImg,
          recycleClientkamlist, tvError);
    }
    // Resolves the remembered id to its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
