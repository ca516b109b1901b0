/*
 * Holds typed references to the views of the subcat_frag_home layout: two navigation images, a
 * RecyclerView category list, a toolbar with its title text, and the root row. The inflate
 * overloads inflate that layout and pass its root to bind, which also accepts an already inflated
 * view. bind looks up the five required children one by one, in a fixed order. It throws
 * NullPointerException naming the first one absent, or else returns an instance whose fields are
 * all non-null.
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

public final class SubcatFragHomeBinding implements ViewBinding {
  /**
   * The root after bind's cast to LinearLayout. subCatMain holds the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLeftNavBack;

  /**
   * Treated as required: a missing ic_LeftNavBack3 makes bind throw rather than store null.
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
   * Only bind constructs instances, and it does so after confirming each view exists.
   */
  private SubcatFragHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLeftNavBack,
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
  public static SubcatFragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without any container, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcatFragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's LayoutParams without adding it.
    // The optional addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.subcat_frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcatFragHomeBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup into the failure path. For example, if toolbar_title is
    // the only absent view, id ends as that ID and the message names it.
    int id;
    // A null result from any lookup jumps past the return to the throw. A full pass returns from
    // inside the block.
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

      // Taken straight from the root rather than searched for, so it can never cause a break. The
      // cast throws ClassCastException if the root is not a LinearLayout.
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

      // Every required view was found, so the new instance has no null fields.
      return new SubcatFragHomeBinding((LinearLayout) rootView, icLeftNavBack, icLeftNavBack3,
          rvCatList, subCatMain, toolbar, toolbarTitle);
    }
    // Turns the numeric ID into its resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
