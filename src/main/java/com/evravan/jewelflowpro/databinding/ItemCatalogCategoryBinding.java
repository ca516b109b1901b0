/*
 * Gives typed access to the item_catalog_category layout: a RelativeLayout root with a divider
 * view and two text views. Callers obtain it from either inflate overload or from bind on an
 * already inflated view. bind checks the children in the order divider, tvCatName, tvCount and
 * stops at the first one missing, reporting it by resource name. layMain and the root are one
 * object.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ItemCatalogCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final TextView tvCatName;

  @NonNull
  public final TextView tvCount;

  private ItemCatalogCategoryBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout layMain, @NonNull TextView tvCatName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.layMain = layMain;
    this.tvCatName = tvCatName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root keeps the parent's layout params, yet bind
    // receives the layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // layMain is the root itself; if the layout's root is not a RelativeLayout, this cast throws
      // ClassCastException before tvCatName is looked up.
      RelativeLayout layMain = (RelativeLayout) rootView;

      id = R.id.tvCatName;
      TextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemCatalogCategoryBinding((RelativeLayout) rootView, divider, layMain, tvCatName,
          tvCount);
    }
    // id holds whichever of divider, tvCatName or tvCount was looked up last, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
