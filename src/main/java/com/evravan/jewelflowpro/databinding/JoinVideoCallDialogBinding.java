/*
 * Holds direct references to the views of the join_video_call_dialog layout, so callers reach its
 * two buttons, country code picker, three MaterialEditText fields, number row and title without
 * repeated lookups. The inflate methods build the view tree and pass it to bind, which checks
 * eight required children in a fixed order. Only bind constructs an instance, and it does so only
 * when every child is found. getRoot returns the LinearLayout that a caller places into its dialog
 * or container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public final class JoinVideoCallDialogBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts whatever view it receives to LinearLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogContinue;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialEditText etCode;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final MaterialEditText etNumber;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind and every view field is known to be non-null.
   */
  private JoinVideoCallDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogCancel,
      @NonNull Button btnDialogContinue, @NonNull CountryCodePicker ccp,
      @NonNull MaterialEditText etCode, @NonNull MaterialEditText etName,
      @NonNull MaterialEditText etNumber, @NonNull LinearLayout llNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogContinue = btnDialogContinue;
    this.ccp = ccp;
    this.etCode = etCode;
    this.etName = etName;
    this.etNumber = etNumber;
    this.llNumber = llNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinVideoCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinVideoCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands the parent to the inflater but never lets it attach, so layout params can come from
    // the parent while attaching stays under this method's control; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.join_video_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinVideoCallDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogContinue;
      Button btnDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogContinue == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_code;
      MaterialEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      MaterialEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new JoinVideoCallDialogBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogContinue, ccp, etCode, etName, etNumber, llNumber, title);
    }
    // Reached only by a break, with id holding the first missing view in check order; if et_code
    // and et_name are both absent, the message names et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
