/*
 * Wraps the share_app_code layout in typed fields: a share button, a code row with its code text,
 * a close image, a button row, and title, label and subtext texts. Callers get an instance from
 * inflate, which creates the layout from scratch, or from bind, which works on an existing view.
 * The two inflate overloads always route through bind. bind searches for each required child, in
 * the order the fields are declared, and stops at the first absent one with a NullPointerException
 * carrying that view's resource name. A returned instance therefore has every field set and
 * non-null.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ShareAppCodeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts it to LinearLayout, so getRoot can return that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMsgLabel;

  @NonNull
  public final TextView tvMsgSubtext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Constructor stays private; bind is the single place that checks each view before construction.
   */
  private ShareAppCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull LinearLayout codeLayout, @NonNull ImageView ivClose, @NonNull LinearLayout llBtn,
      @NonNull TextView tvCode, @NonNull TextView tvMsgLabel, @NonNull TextView tvMsgSubtext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.codeLayout = codeLayout;
    this.ivClose = ivClose;
    this.llBtn = llBtn;
    this.tvCode = tvCode;
    this.tvMsgLabel = tvMsgLabel;
    this.tvMsgSubtext = tvMsgSubtext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout_* attributes
    // stay unresolved until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAppCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because the addView below performs the
    // attach. That call dereferences parent, so a null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.share_app_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppCodeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a miss, it identifies exactly the view that failed.
    // If only tvTitle is absent, the seven lookups before it succeed and id ends as tvTitle's ID.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path.
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_msg_label;
      TextView tvMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLabel == null) {
        break missingId;
      }

      id = R.id.tv_msg_subtext;
      TextView tvMsgSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSubtext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views were found, so construction cannot meet a null. The cast still fails if
      // the layout's root is not a LinearLayout.
      return new ShareAppCodeBinding((LinearLayout) rootView, btnShare, codeLayout, ivClose, llBtn,
          tvCode, tvMsgLabel, tvMsgSubtext, tvTitle);
    }
    // getResourceName gives the full resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
