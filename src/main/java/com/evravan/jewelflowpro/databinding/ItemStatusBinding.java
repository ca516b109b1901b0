/*
 * Holds the views of the item_status layout: a LinearLayout root, also exposed as rlItemStatus,
 * and count and title text views. Both inflate overloads lead to bind. bind casts the root, finds
 * the two text views by id and throws with the resource name of the first missing id.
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

public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root despite being a separate field, so changes made through either
   * affect the one view.
   */
  @NonNull
  public final LinearLayout rlItemStatus;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewTitle;

  private ItemStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlItemStatus,
      @NonNull TextView textViewCount, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.rlItemStatus = rlItemStatus;
    this.textViewCount = textViewCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, reaches bind; adding the view to parent
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a wrong root type fails with
      // ClassCastException, never with the missing-view message.
      LinearLayout rlItemStatus = (LinearLayout) rootView;

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rlItemStatus fills both the root slot and the rlItemStatus slot; it is the cast rootView,
      // so both fields hold one view.
      return new ItemStatusBinding(rlItemStatus, rlItemStatus, textViewCount, textViewTitle);
    }
    // id is R.id.text_view_count or R.id.text_view_title here, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
