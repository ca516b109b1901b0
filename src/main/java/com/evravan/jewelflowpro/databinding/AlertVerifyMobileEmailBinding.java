/*
 * Binds the alert_verify_mobile_email layout to ten typed view fields. inflate loads the layout
 * and hands the root to bind. bind finds nine required children by id in a fixed order and uses
 * the root itself for llRegOtp. Callers then read the button, pin view, input field and text views
 * from final fields. A missing id stops binding with an exception naming it, so no partly filled
 * binding is returned.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;

public final class AlertVerifyMobileEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * A plain EditText here, not the MaterialEditText type used for password fields in
   * AlertForgotPasswordBinding.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llRegOtp;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView message;

  /**
   * Typed as the app's JfPinView; the generic lookup casts to it, so another widget under pin_view
   * fails with ClassCastException.
   */
  @NonNull
  public final JfPinView pinView;

  @NonNull
  public final TextView tvNoCode;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTitle;

  private AlertVerifyMobileEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnVerify,
      @NonNull ImageButton closeBtn, @NonNull EditText etPassword, @NonNull LinearLayout llRegOtp,
      @NonNull LinearLayout llTitle, @NonNull TextView message, @NonNull JfPinView pinView,
      @NonNull TextView tvNoCode, @NonNull TextView tvResend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.closeBtn = closeBtn;
    this.etPassword = etPassword;
    this.llRegOtp = llRegOtp;
    this.llTitle = llTitle;
    this.message = message;
    this.pinView = pinView;
    this.tvNoCode = tvNoCode;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertVerifyMobileEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the inflater has no container to build the root's layout parameters
    // from, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertVerifyMobileEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_verify_mobile_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertVerifyMobileEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot take the missing-id exit.
      LinearLayout llRegOtp = (LinearLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pin_view;
      JfPinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.tvNoCode;
      TextView tvNoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCode == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new AlertVerifyMobileEmailBinding((LinearLayout) rootView, btnVerify, closeBtn,
          etPassword, llRegOtp, llTitle, message, pinView, tvNoCode, tvResend, tvTitle);
    }
    // Example: if pin_view is absent, the lookups from btn_verify through message succeed and id
    // holds R.id.pin_view. tvNoCode, tvResend and tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
