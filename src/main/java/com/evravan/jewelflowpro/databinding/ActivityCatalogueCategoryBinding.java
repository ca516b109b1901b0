/*
 * Binds the catalogue category layout. inflate creates the view tree and bind looks up its six
 * required children by id. If one is absent, bind throws with that id's resource name; otherwise
 * the binding exposes the six views as final fields next to the root LinearLayout.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Holds the views of activity_catalogue_category: the "All" row with its count badge, the divider
 * under it and the category list.
 */
public final class ActivityCatalogueCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RecyclerView rcyCategory;

  @NonNull
  public final LinearLayout tvAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView txtAll;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private ActivityCatalogueCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull View divider,
      @NonNull LinearLayout layMain,
      @NonNull RecyclerView rcyCategory,
      @NonNull LinearLayout tvAll,
      @NonNull TextView tvCount,
      @NonNull TextView txtAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.layMain = layMain;
    this.rcyCategory = rcyCategory;
    this.tvAll = tvAll;
    this.tvCount = tvCount;
    this.txtAll = txtAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogueCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogueCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout's own root; the view is added
    // afterwards, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_catalogue_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogueCategoryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.rcy_category;
      RecyclerView rcyCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcyCategory == null) {
        break missingId;
      }

      id = R.id.tv_all;
      LinearLayout tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      // All six views were found. The root is cast to LinearLayout, so a layout with any other
      // root type throws ClassCastException here.
      return new ActivityCatalogueCategoryBinding((LinearLayout) rootView, divider, layMain, rcyCategory, tvAll, tvCount, txtAll);
    }
    // Only reached through a break. id still holds the last id tried, so the message names the
    // first missing view, for example a name ending in id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
