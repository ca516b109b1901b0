/*
 * Inflates activity_add_product and binds a submit button, a JfEditText, a LinearLayout, a
 * RecyclerView, a NestedScrollView and two TextViews under a LinearLayout root. Both inflate
 * overloads end in bind. bind checks the children in declaration order and throws on the first one
 * it cannot find, so a returned instance never holds a null field.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;

public final class ActivityAddProductBinding implements ViewBinding {
  /**
   * Exposed through getRoot; this is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final JfEditText etMfg;

  @NonNull
  public final LinearLayout llFormHolder;

  /**
   * Only the view reference is stored; nothing in this class sets an adapter or a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final NestedScrollView svParent;

  @NonNull
  public final TextView tvFontHolder;

  @NonNull
  public final TextView tvimagetitle;

  private ActivityAddProductBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull JfEditText etMfg, @NonNull LinearLayout llFormHolder,
      @NonNull RecyclerView rvImages, @NonNull NestedScrollView svParent,
      @NonNull TextView tvFontHolder, @NonNull TextView tvimagetitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMfg = etMfg;
    this.llFormHolder = llFormHolder;
    this.rvImages = rvImages;
    this.svParent = svParent;
    this.tvFontHolder = tvFontHolder;
    this.tvimagetitle = tvimagetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater is told not to attach, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_add_product, parent, false);
    // Requires a non-null parent when true, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // A break from any failed lookup below jumps past the return to the throw that follows this
    // block.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etMfg;
      JfEditText etMfg = ViewBindings.findChildViewById(rootView, id);
      if (etMfg == null) {
        break missingId;
      }

      id = R.id.llFormHolder;
      LinearLayout llFormHolder = ViewBindings.findChildViewById(rootView, id);
      if (llFormHolder == null) {
        break missingId;
      }

      id = R.id.rvImages;
      // findChildViewById is generic, so the result is cast to RecyclerView at this assignment; a
      // view with this id of another class throws ClassCastException rather than returning null.
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.sv_parent;
      NestedScrollView svParent = ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.tv_font_holder;
      TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFontHolder == null) {
        break missingId;
      }

      id = R.id.tvimagetitle;
      TextView tvimagetitle = ViewBindings.findChildViewById(rootView, id);
      if (tvimagetitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all seven children were found.
      return new ActivityAddProductBinding((LinearLayout) rootView, btnSubmit, etMfg, llFormHolder,
          rvImages, svParent, tvFontHolder, tvimagetitle);
    }
    // For example, if only tvimagetitle is absent, id still holds R.id.tvimagetitle, and that name
    // appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
