/*
 * Binds the dialog_page_no layout: a framework NumberPicker with title, total and done texts
 * inside two LinearLayout containers, all under a RelativeLayout root. inflate creates the layout
 * and delegates to bind; bind also accepts an existing tree. bind requires all six child views and
 * returns them in one holder, or throws with the resource name of the first one missing. The root
 * cast in bind means the layout's top element must be a RelativeLayout.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class DialogPageNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llComponent;

  @NonNull
  public final NumberPicker numberPicker;

  /**
   * Typed as LinearLayout, so the view at rl_main_page must be a LinearLayout whatever its id
   * suggests.
   */
  @NonNull
  public final LinearLayout rlMainPage;

  @NonNull
  public final TextView textViewDone;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTotal;

  private DialogPageNoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llComponent,
      @NonNull NumberPicker numberPicker, @NonNull LinearLayout rlMainPage,
      @NonNull TextView textViewDone, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.llComponent = llComponent;
    this.numberPicker = numberPicker;
    this.rlMainPage = rlMainPage;
    this.textViewDone = textViewDone;
    this.textViewTitle = textViewTitle;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand when requested, so the binding's
    // root is the RelativeLayout, never parent. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_page_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageNoBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The six lookups run in this fixed order; the first null ends the search, so only that
      // view's id is reported.
      id = R.id.ll_component;
      LinearLayout llComponent = ViewBindings.findChildViewById(rootView, id);
      if (llComponent == null) {
        break missingId;
      }

      id = R.id.number_picker;
      // The standard android.widget.NumberPicker; a different picker class at this id fails the
      // typed assignment with ClassCastException.
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.rl_main_page;
      LinearLayout rlMainPage = ViewBindings.findChildViewById(rootView, id);
      if (rlMainPage == null) {
        break missingId;
      }

      id = R.id.text_view_done;
      TextView textViewDone = ViewBindings.findChildViewById(rootView, id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast then needs the top element to be a
      // RelativeLayout.
      return new DialogPageNoBinding((RelativeLayout) rootView, llComponent, numberPicker,
          rlMainPage, textViewDone, textViewTitle, textViewTotal);
    }
    // id is the value set just before the lookup that returned null, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
