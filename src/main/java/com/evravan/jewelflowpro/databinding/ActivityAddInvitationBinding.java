/*
 * Inflates the activity_add_invitation layout and collects eleven of its views into final fields,
 * alongside the LinearLayout root. Both inflate overloads end in bind, and callers that already
 * hold an inflated tree can call bind directly. bind looks the views up one at a time in a fixed
 * order and constructs the object only after every lookup has succeeded. The fields are final, so
 * each reference stays tied to the tree it was found in.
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

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;

public final class ActivityAddInvitationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final JfEditText etDiamondMake;

  @NonNull
  public final JfEditText etLabourMake;

  @NonNull
  public final JfEditText etMake;

  @NonNull
  public final JfEditText etName;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llDisplayType;

  @NonNull
  public final LinearLayout llInviteTo;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvDisplayTypeLabel;

  @NonNull
  public final TextView tvInviteToLabel;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityAddInvitationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull JfEditText etDiamondMake, @NonNull JfEditText etLabourMake,
      @NonNull JfEditText etMake, @NonNull JfEditText etName, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llDisplayType, @NonNull LinearLayout llInviteTo,
      @NonNull LinearLayout llMain, @NonNull TextView tvDisplayTypeLabel,
      @NonNull TextView tvInviteToLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDiamondMake = etDiamondMake;
    this.etLabourMake = etLabourMake;
    this.etMake = etMake;
    this.etName = etName;
    this.llBtn = llBtn;
    this.llDisplayType = llDisplayType;
    this.llInviteTo = llInviteTo;
    this.llMain = llMain;
    this.tvDisplayTypeLabel = tvDisplayTypeLabel;
    this.tvInviteToLabel = tvInviteToLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the new root detached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // false here and is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_invitation, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInvitationBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw below; the block ends in
    // a return, so it is never left by falling through.
    missingId: {
      // Lookups stop at the first miss, so if both etName and llMain are absent, only etName's id
      // is reported.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etDiamondMake;
      JfEditText etDiamondMake = ViewBindings.findChildViewById(rootView, id);
      if (etDiamondMake == null) {
        break missingId;
      }

      id = R.id.etLabourMake;
      JfEditText etLabourMake = ViewBindings.findChildViewById(rootView, id);
      if (etLabourMake == null) {
        break missingId;
      }

      id = R.id.etMake;
      JfEditText etMake = ViewBindings.findChildViewById(rootView, id);
      if (etMake == null) {
        break missingId;
      }

      id = R.id.etName;
      JfEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_display_type;
      LinearLayout llDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayType == null) {
        break missingId;
      }

      id = R.id.ll_invite_to;
      LinearLayout llInviteTo = ViewBindings.findChildViewById(rootView, id);
      if (llInviteTo == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_display_type_label;
      TextView tvDisplayTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_invite_to_label;
      TextView tvInviteToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteToLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when every
      // child was found.
      return new ActivityAddInvitationBinding((LinearLayout) rootView, btnSubmit, etDiamondMake,
          etLabourMake, etMake, etName, llBtn, llDisplayType, llInviteTo, llMain,
          tvDisplayTypeLabel, tvInviteToLabel);
    }
    // For example, a missing etMake leaves R.id.etMake in id, and getResourceName turns it into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
