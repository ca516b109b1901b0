/*
 * Binds va_item, one label and value pair inside a LinearLayout root. inflate creates the view and
 * passes it to bind. bind casts the root and finds the two texts by id, throwing a
 * NullPointerException naming the first one that is missing.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Binds the va_item layout, one VA row of the print slip. The root LinearLayout is also llVaItem.
 */
public final class VaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, set in bind without a lookup.
   */
  @NonNull
  public final LinearLayout llVaItem;

  @NonNull
  public final TextView tvVaLabel;

  @NonNull
  public final TextView tvVaValue;

  private VaItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVaItem, @NonNull TextView tvVaLabel, @NonNull TextView tvVaValue) {
    this.rootView = rootView;
    this.llVaItem = llVaItem;
    this.tvVaLabel = tvVaLabel;
    this.tvVaValue = tvVaValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before either text is searched.
      LinearLayout llVaItem = (LinearLayout) rootView;

      id = R.id.tvVaLabel;
      TextView tvVaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVaLabel == null) {
        break missingId;
      }

      id = R.id.tvVaValue;
      TextView tvVaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVaValue == null) {
        break missingId;
      }

      // Reached only when both texts were found; the root fills two constructor slots.
      return new VaItemBinding((LinearLayout) rootView, llVaItem, tvVaLabel, tvVaValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
