/*
 * Binds the subcat_frag2 layout to typed fields: a back-navigation image, a ListView drawer, a
 * toolbar with a title text, and the root row itself. An optional second navigation image is the
 * one field that may be null. Both inflate overloads inflate the layout and end in bind, which can
 * also be applied to an existing view. bind throws NullPointerException naming the first required
 * child it cannot find. Otherwise it returns an instance in which every field except
 * icLeftNavBack3 is non-null.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class SubcatFrag2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLeftNavBack;

  /**
   * bind stores whatever its lookup returns without checking it, so code using this field must
   * test for null first.
   */
  @Nullable
  public final ImageView icLeftNavBack3;

  @NonNull
  public final ListView leftDrawer1;

  @NonNull
  public final LinearLayout subCatMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private SubcatFrag2Binding(@NonNull LinearLayout rootView, @NonNull ImageView icLeftNavBack,
      @Nullable ImageView icLeftNavBack3, @NonNull ListView leftDrawer1,
      @NonNull LinearLayout subCatMain, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    // rootView and subCatMain receive the same object from bind, so either reference reaches the
    // same LinearLayout.
    this.rootView = rootView;
    this.icLeftNavBack = icLeftNavBack;
    this.icLeftNavBack3 = icLeftNavBack3;
    this.leftDrawer1 = leftDrawer1;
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
  public static SubcatFrag2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so its layout_* attributes stay unapplied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcatFrag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the right LayoutParams type. The
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.subcat_frag2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcatFrag2Binding bind(@NonNull View rootView) {
    // Set only before required lookups, so on a failure it names a required view and never the
    // optional one.
    int id;
    missingId: {
      id = R.id.ic_LeftNavBack;
      ImageView icLeftNavBack = ViewBindings.findChildViewById(rootView, id);
      if (icLeftNavBack == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView icLeftNavBack3 = ViewBindings.findChildViewById(rootView, R.id.ic_LeftNavBack3);

      // id is reassigned here for the first time since ic_LeftNavBack. The optional lookup above
      // does not touch it and cannot trigger the break.
      id = R.id.left_drawer1;
      ListView leftDrawer1 = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer1 == null) {
        break missingId;
      }

      // subCatMain needs no lookup because it is the root view itself. The cast throws
      // ClassCastException if that root is not a LinearLayout.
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

      // Reached only after the four required lookups succeed. icLeftNavBack3 is passed as found
      // and may be null.
      return new SubcatFrag2Binding((LinearLayout) rootView, icLeftNavBack, icLeftNavBack3,
          leftDrawer1, subCatMain, toolbar, toolbarTitle);
    }
    // Resolves the stored ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
