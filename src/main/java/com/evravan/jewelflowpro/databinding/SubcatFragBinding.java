/*
 * Provides typed access to the subcat_frag layout: two navigation images, a RecyclerView category
 * list, a toolbar with its title text, and the root row itself. Callers create an instance with
 * inflate, which inflates the layout and calls bind, or with bind alone on an existing view. bind
 * requires all five looked-up children to exist, including ic_LeftNavBack3. The first missing one
 * ends the binding with a NullPointerException that names it, so every field of a returned
 * instance is non-null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class SubcatFragBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is also stored in subCatMain, so both refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLeftNavBack;

  /**
   * Required here: bind breaks out if it is absent, so the field is always set.
   */
  @NonNull
  public final ImageView icLeftNavBack3;

  @NonNull
  public final RecyclerView rvCatList;

  @NonNull
  public final LinearLayout subCatMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind supplies every argument only after checking each looked-up view for null.
   */
  private SubcatFragBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLeftNavBack,
      @NonNull ImageView icLeftNavBack3, @NonNull RecyclerView rvCatList,
      @NonNull LinearLayout subCatMain, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.icLeftNavBack = icLeftNavBack;
    this.icLeftNavBack3 = icLeftNavBack3;
    this.rvCatList = rvCatList;
    this.subCatMain = subCatMain;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcatFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcatFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below does the attaching. The parent must therefore
    // be non-null when attachToParent is true, and it is used here only to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.subcat_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcatFragBinding bind(@NonNull View rootView) {
    // Updated before each required lookup, so after a break it holds the missing view's ID. If
    // rv_cat_list is absent, the two image lookups succeed first and id ends as rv_cat_list's ID.
    int id;
    missingId: {
      id = R.id.ic_LeftNavBack;
      ImageView icLeftNavBack = ViewBindings.findChildViewById(rootView, id);
      if (icLeftNavBack == null) {
        break missingId;
      }

      id = R.id.ic_LeftNavBack3;
      ImageView icLeftNavBack3 = ViewBindings.findChildViewById(rootView, id);
      if (icLeftNavBack3 == null) {
        break missingId;
      }

      id = R.id.rv_cat_list;
      RecyclerView rvCatList = ViewBindings.findChildViewById(rootView, id);
      if (rvCatList == null) {
        break missingId;
      }

      // The root serves as subCatMain, so no lookup or null check is needed and id keeps
      // rv_cat_list's value. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout subCatMain = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All five lookups passed, so every constructor argument is non-null.
      return new SubcatFragBinding((LinearLayout) rootView, icLeftNavBack, icLeftNavBack3,
          rvCatList, subCatMain, toolbar, toolbarTitle);
    }
    // Looks up the resource name of the failing ID for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
