/*
 * Holds the views of the item_my_catalog layout: a RelativeLayout root, also exposed as layMain,
 * plus a category name text view and a count text view. Either inflate overload inflates the
 * layout and hands it to bind. bind finds the two text views by id and throws, naming the first
 * one that is absent.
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

public final class ItemMyCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final TextView tvCatName;

  @NonNull
  public final TextView tvCount;

  private ItemMyCatalogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layMain,
      @NonNull TextView tvCatName, @NonNull TextView tvCount) {
    this.rootView = rootView;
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
  public static ItemMyCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always gets the layout root; it is then added to parent only on
    // request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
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

      // rootView is passed twice, as the value getRoot returns and as layMain.
      return new ItemMyCatalogBinding((RelativeLayout) rootView, layMain, tvCatName, tvCount);
    }
    // id is R.id.tvCatName or R.id.tvCount here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
