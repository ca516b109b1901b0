/*
 * Typed view holder for the item_order_status layout: a LinearLayout root with a divider, a check
 * image, an inner layout_item row and a status text view. The inflate overloads inflate the layout
 * and pass it to bind. bind resolves the four children by id in a fixed order and casts the root
 * to get mainLayout. The first missing id ends the labeled block and is reported by resource name
 * in a NullPointerException.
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

public final class ItemOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so whatever widget has the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Same object as the private root; both come from the one cast in bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvStatus;

  private ItemOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgCheck, @NonNull LinearLayout layoutItem,
      @NonNull LinearLayout mainLayout, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgCheck = imgCheck;
    this.layoutItem = layoutItem;
    this.mainLayout = mainLayout;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, so bind's cast sees it; the
    // addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusBinding bind(@NonNull View rootView) {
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
      // ClassCastException after three lookups have succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemOrderStatusBinding((LinearLayout) rootView, divider, imgCheck, layoutItem,
          mainLayout, tvStatus);
    }
    // Example: with tv_status absent, the three earlier lookups succeed, id is left as
    // R.id.tv_status, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
