/*
 * Binds the layout_category_item row, a LinearLayout with a divider, a navigation icon and two
 * text views, one for a title and one for a control type. inflate builds the tree and calls bind,
 * which resolves the four children in a fixed order and builds the binding only if all exist.
 * Since the constructor is private, callers always receive a binding whose fields are non-null.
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

public final class LayoutCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final TextView textViewControlType;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only path to an instance and its null checks always run first.
   */
  private LayoutCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivNav, @NonNull TextView textViewControlType,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivNav = ivNav;
    this.textViewControlType = textViewControlType;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to this method, never to the inflater; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.text_view_control_type;
      TextView textViewControlType = ViewBindings.findChildViewById(rootView, id);
      if (textViewControlType == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutCategoryItemBinding((LinearLayout) rootView, divider, ivNav,
          textViewControlType, textViewTitle);
    }
    // id names the first child that failed in check order; with iv_nav and text_view_title both
    // absent, the message names iv_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
