/*
 * Binds the item_size_qty_dialog layout: a CardView root holding a size label, a pieces label, a
 * quantity text with decrement and increment images, and their container. The inflate overloads
 * inflate the layout and call bind. bind looks up all six children by id and then casts the root.
 * The first missing id stops construction with a NullPointerException naming it. The holder sets
 * no listeners, so reacting to the two images is left to the code that uses it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ItemSizeQtyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field, whatever
   * TextView subclass carries the etQuantity id.
   */
  @NonNull
  public final TextView etQuantity;

  /**
   * Container found by the fslv_quantity id; nothing here links it to the two images in code.
   */
  @NonNull
  public final LinearLayout fslvQuantity;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final ImageView ivInc;

  @NonNull
  public final TextView tvPcs;

  @NonNull
  public final TextView tvSize;

  private ItemSizeQtyDialogBinding(@NonNull CardView rootView, @NonNull TextView etQuantity,
      @NonNull LinearLayout fslvQuantity, @NonNull ImageView ivDec, @NonNull ImageView ivInc,
      @NonNull TextView tvPcs, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.fslvQuantity = fslvQuantity;
    this.ivDec = ivDec;
    this.ivInc = ivInc;
    this.tvPcs = tvPcs;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeQtyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeQtyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CardView root that bind casts; the manual
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_size_qty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeQtyDialogBinding bind(@NonNull View rootView) {
    // id is set before each of the six lookups, so after a break it identifies the one that
    // returned null.
    int id;
    missingId: {
      id = R.id.etQuantity;
      TextView etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.fslv_quantity;
      LinearLayout fslvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fslvQuantity == null) {
        break missingId;
      }

      id = R.id.ivDec;
      ImageView ivDec = ViewBindings.findChildViewById(rootView, id);
      if (ivDec == null) {
        break missingId;
      }

      id = R.id.ivInc;
      ImageView ivInc = ViewBindings.findChildViewById(rootView, id);
      if (ivInc == null) {
        break missingId;
      }

      id = R.id.tvPcs;
      TextView tvPcs = ViewBindings.findChildViewById(rootView, id);
      if (tvPcs == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all lookups, so a root of another type throws
      // ClassCastException even when every child was found.
      return new ItemSizeQtyDialogBinding((CardView) rootView, etQuantity, fslvQuantity, ivDec,
          ivInc, tvPcs, tvSize);
    }
    // Example: if ivInc is absent, etQuantity, fslv_quantity and ivDec were found, id is
    // R.id.ivInc, and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
