/*
 * Binds the item_month_diaog layout, whose LinearLayout root holds a divider, a check image, an
 * inner layout_item LinearLayout and a month text view. Both inflate overloads end in bind. bind
 * resolves the four children by id in a fixed order and casts the root to get mainLayout. The
 * first absent id aborts the block and becomes the exception message. Once built, the holder's
 * references never change.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ItemMonthDiaogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type carrying the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCheck;

  /**
   * A child found by id, distinct from mainLayout, which is the root.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvMonth;

  private ItemMonthDiaogBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgCheck, @NonNull LinearLayout layoutItem,
      @NonNull LinearLayout mainLayout, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgCheck = imgCheck;
    this.layoutItem = layoutItem;
    this.mainLayout = mainLayout;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthDiaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthDiaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_month_diaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthDiaogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after divider, img_check and layout_item have already been found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new ItemMonthDiaogBinding((LinearLayout) rootView, divider, imgCheck, layoutItem,
          mainLayout, tvMonth);
    }
    // Example: if img_check is absent, id is R.id.img_check at the break, and the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
