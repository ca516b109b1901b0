/*
 * Holds direct references to the views of the choose_from_bottomsheet_category layout, so callers
 * reach them without repeated lookups. An instance comes from inflate, which builds the layout and
 * passes it to bind, or from calling bind on a view tree the caller already has. bind finds each
 * view by id. It either returns a fully filled holder or throws with the name of the first
 * required view it could not find. The root must be a LinearLayout, since bind casts it to one.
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

public final class ChooseFromBottomsheetCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Left unchecked by bind, so callers must test this and catlogLayout for null before use, unlike
   * the fields marked non-null.
   */
  @Nullable
  public final CardView cardview;

  @Nullable
  public final LinearLayout catlogLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewOrderFields;

  @NonNull
  public final TextView tvTitle;

  private ChooseFromBottomsheetCategoryBinding(@NonNull LinearLayout rootView,
      @Nullable CardView cardview, @Nullable LinearLayout catlogLayout, @NonNull ImageView ivClose,
      @NonNull TextView textViewDelete, @NonNull TextView textViewEdit,
      @NonNull TextView textViewOrderFields, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.catlogLayout = catlogLayout;
    this.ivClose = ivClose;
    this.textViewDelete = textViewDelete;
    this.textViewEdit = textViewEdit;
    this.textViewOrderFields = textViewOrderFields;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFromBottomsheetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFromBottomsheetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the parent's layout
    // params still apply while the layout's own root is returned rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_from_bottomsheet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFromBottomsheetCategoryBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // These two views are optional in the layout and may be null.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.catlog_layout;
      LinearLayout catlogLayout = ViewBindings.findChildViewById(rootView, id);

      // Checks run in this order and stop at the first failure, so if ivClose and tvTitle were
      // both absent, the error would name only ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_view_delete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.text_view_edit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.text_view_order_fields;
      TextView textViewOrderFields = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderFields == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ChooseFromBottomsheetCategoryBinding((LinearLayout) rootView, cardview,
          catlogLayout, ivClose, textViewDelete, textViewEdit, textViewOrderFields, tvTitle);
    }
    // id still holds the value set just before the failing lookup, so the message carries that
    // view's full resource name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
