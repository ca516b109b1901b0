/*
 * Binds the server_change_dialog layout to typed fields: three MaterialEditText inputs for company
 * code, folder and server, a cancel and a continue button, a title row with its text, and a reset
 * label. Control always ends in bind. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout and passes the root on. bind fetches the eight required children
 * in a fixed order and throws NullPointerException naming the first one it cannot find. Otherwise
 * it builds an instance whose final fields are never null.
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
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public final class ServerChangeDialogBinding implements ViewBinding {
  /**
   * The LinearLayout that bind was given, exposed through getRoot so callers can set it as the
   * dialog's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogContinue;

  @NonNull
  public final MaterialEditText etCompanyCode;

  @NonNull
  public final MaterialEditText etFolder;

  @NonNull
  public final MaterialEditText etServer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvResetBtn;

  private ServerChangeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogContinue,
      @NonNull MaterialEditText etCompanyCode, @NonNull MaterialEditText etFolder,
      @NonNull MaterialEditText etServer, @NonNull LinearLayout llTitle, @NonNull TextView title,
      @NonNull TextView tvResetBtn) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogContinue = btnDialogContinue;
    this.etCompanyCode = etCompanyCode;
    this.etFolder = etFolder;
    this.etServer = etServer;
    this.llTitle = llTitle;
    this.title = title;
    this.tvResetBtn = tvResetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone root that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_* attributes resolve
    // against that container's LayoutParams type. The manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.server_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerChangeDialogBinding bind(@NonNull View rootView) {
    // Tracks which ID is being looked up so the failure path can report it. For example, with
    // btnDialogContinue present but et_company_code missing, id is et_company_code's ID when the
    // break happens.
    int id;
    // Every required lookup follows the same pattern: set id, search the root's descendants, and
    // break on null. The first miss skips all later lookups.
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

      id = R.id.et_company_code;
      MaterialEditText etCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.et_folder;
      MaterialEditText etFolder = ViewBindings.findChildViewById(rootView, id);
      if (etFolder == null) {
        break missingId;
      }

      id = R.id.et_server;
      MaterialEditText etServer = ViewBindings.findChildViewById(rootView, id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reset_btn;
      TextView tvResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvResetBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to LinearLayout here and
      // throws ClassCastException if the layout's root has another type.
      return new ServerChangeDialogBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogContinue, etCompanyCode, etFolder, etServer, llTitle, title, tvResetBtn);
    }
    // Resolves the failed ID to its resource name so the exception text reads as the view's name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
