/*
 * Binds the alert_forgot_password layout to eleven typed view fields. inflate loads the layout and
 * passes the root to bind. bind finds ten required children by id in a fixed order and uses the
 * root itself for llChangePass. The result holds final references, so callers read the button,
 * three input fields and text views without further lookups. A missing id ends binding with an
 * exception naming it, so no partly filled binding is ever returned.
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

public final class AlertForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * The three input fields share the app's MaterialEditText type; the generic lookup casts to it,
   * so another widget under these ids fails with ClassCastException.
   */
  @NonNull
  public final MaterialEditText etCode;

  @NonNull
  public final MaterialEditText etConfpassword;

  @NonNull
  public final MaterialEditText etPassword;

  /**
   * Refers to the same LinearLayout as the root; bind takes it from the root instead of searching.
   */
  @NonNull
  public final LinearLayout llChangePass;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShowCnfPass;

  @NonNull
  public final TextView tvShowNewPass;

  @NonNull
  public final TextView tvTitle;

  private AlertForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageButton closeBtn, @NonNull MaterialEditText etCode,
      @NonNull MaterialEditText etConfpassword, @NonNull MaterialEditText etPassword,
      @NonNull LinearLayout llChangePass, @NonNull LinearLayout llTitle, @NonNull TextView tvMessage,
      @NonNull TextView tvShowCnfPass, @NonNull TextView tvShowNewPass, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.closeBtn = closeBtn;
    this.etCode = etCode;
    this.etConfpassword = etConfpassword;
    this.etPassword = etPassword;
    this.llChangePass = llChangePass;
    this.llTitle = llTitle;
    this.tvMessage = tvMessage;
    this.tvShowCnfPass = tvShowCnfPass;
    this.tvShowNewPass = tvShowNewPass;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; the manual addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.et_code;
      MaterialEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confpassword;
      MaterialEditText etConfpassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfpassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      MaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // No lookup or null check here: the root always exists, so this step cannot take the
      // missing-id exit.
      LinearLayout llChangePass = (LinearLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_show_cnf_pass;
      TextView tvShowCnfPass = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCnfPass == null) {
        break missingId;
      }

      id = R.id.tv_show_new_pass;
      TextView tvShowNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNewPass == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new AlertForgotPasswordBinding((LinearLayout) rootView, btnSubmit, closeBtn, etCode,
          etConfpassword, etPassword, llChangePass, llTitle, tvMessage, tvShowCnfPass, tvShowNewPass,
          tvTitle);
    }
    // Example: if et_confpassword is absent, btn_submit, close_btn and et_code are found, and id
    // stays at R.id.et_confpassword. et_password and every later id are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
