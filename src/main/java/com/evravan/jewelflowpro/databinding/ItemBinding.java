/*
 * Wraps the item layout, a CardView root with one SquareImageView child, and exposes both through
 * final fields. The inflate overloads build the view tree and pass it to bind. bind casts the root
 * and finds the image by id, throwing with the id's resource name if the image is absent.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.SquareImageView;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemCardHome;

  @NonNull
  public final SquareImageView titleImg;

  private ItemBinding(@NonNull CardView rootView, @NonNull CardView itemCardHome,
      @NonNull SquareImageView titleImg) {
    this.rootView = rootView;
    this.itemCardHome = itemCardHome;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes this return the layout root, not parent; the view is added by hand
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemCardHome is the root itself, obtained by casting, so it and rootView end up as the
      // same object.
      CardView itemCardHome = (CardView) rootView;

      id = R.id.title_img;
      SquareImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      return new ItemBinding((CardView) rootView, itemCardHome, titleImg);
    }
    // Only reachable after the title_img lookup broke out of the block, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
