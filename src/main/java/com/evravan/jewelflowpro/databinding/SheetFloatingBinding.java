/*
 * Gives typed access to the sheet_floating layout: a close ImageButton, a submit button, a
 * MaterialEditText search field and its label. The inflate overloads create the layout and always
 * finish in bind. bind checks that each of the four required children exists under the root and
 * then builds an instance. The first absent child instead produces a NullPointerException naming
 * its ID, so a returned instance never carries a null field.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public final class SheetFloatingBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialEditText etsearch;

  @NonNull
  public final TextView searchlabel;

  /**
   * Reachable only from bind, after all four views have been found.
   */
  private SheetFloatingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btClose,
      @NonNull Button btnSubmit, @NonNull MaterialEditText etsearch, @NonNull TextView searchlabel) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btnSubmit = btnSubmit;
    this.etsearch = etsearch;
    this.searchlabel = searchlabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false yields correct LayoutParams without attaching. The
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.sheet_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFloatingBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for, so the throw after the block names the view that
    // was missing. For example, a layout lacking etsearch fails with etsearch's ID even though
    // bt_close and btnSubmit were found.
    int id;
    missingId: {
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etsearch;
      MaterialEditText etsearch = ViewBindings.findChildViewById(rootView, id);
      if (etsearch == null) {
        break missingId;
      }

      id = R.id.searchlabel;
      TextView searchlabel = ViewBindings.findChildViewById(rootView, id);
      if (searchlabel == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views. The cast to LinearLayout is the last
      // point where bind can fail.
      return new SheetFloatingBinding((LinearLayout) rootView, btClose, btnSubmit, etsearch,
          searchlabel);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
