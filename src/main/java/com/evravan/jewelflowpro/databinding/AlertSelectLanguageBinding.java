/*
 * Binds the alert_select_language layout, whose root is a RelativeLayout, to six typed child
 * views. inflate loads the layout and passes the root to bind. bind looks up each child by id in a
 * fixed order and stops at the first missing one with an exception naming it. The radio group and
 * its two buttons are stored separately, so callers can reach each button without going through
 * the group.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class AlertSelectLanguageBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the other bindings here, because bind casts the root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final RadioGroup groupradio;

  @NonNull
  public final LinearLayout llSelection;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbHindi;

  @NonNull
  public final TextView textView2;

  private AlertSelectLanguageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOkay,
      @NonNull RadioGroup groupradio, @NonNull LinearLayout llSelection,
      @NonNull RadioButton rbEnglish, @NonNull RadioButton rbHindi, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.groupradio = groupradio;
    this.llSelection = llSelection;
    this.rbEnglish = rbEnglish;
    this.rbHindi = rbHindi;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent is used only for layout parameters here, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alert_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSelectLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.groupradio;
      RadioGroup groupradio = ViewBindings.findChildViewById(rootView, id);
      if (groupradio == null) {
        break missingId;
      }

      id = R.id.llSelection;
      LinearLayout llSelection = ViewBindings.findChildViewById(rootView, id);
      if (llSelection == null) {
        break missingId;
      }

      // The buttons are searched from the root, not from inside groupradio, so the lookup does not
      // check that they sit inside that group.
      id = R.id.rb_english;
      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rb_hindi;
      RadioButton rbHindi = ViewBindings.findChildViewById(rootView, id);
      if (rbHindi == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new AlertSelectLanguageBinding((RelativeLayout) rootView, btnOkay, groupradio,
          llSelection, rbEnglish, rbHindi, textView2);
    }
    // Example: if rb_hindi is missing, btnOkay, groupradio, llSelection and rb_english are found,
    // and id holds R.id.rb_hindi. textView2 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
