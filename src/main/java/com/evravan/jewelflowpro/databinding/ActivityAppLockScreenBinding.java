/*
 * Inflates activity_app_lock_screen and binds two buttons, an ImageView, a LinearLayout, a
 * JfPinView and three TextViews under a LinearLayout root. Both inflate overloads finish in bind.
 * bind looks up the eight children in a fixed order and throws NullPointerException naming the
 * first one absent, so a returned binding has every field set.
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
import com.evravan.jewelflowpro.utils.jfview.JfPinView;

public final class ActivityAppLockScreenBinding implements ViewBinding {
  /**
   * Handed out by getRoot; it is the same object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFingureprint;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llPinView;

  @NonNull
  public final JfPinView pvMpin;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLabel;

  private ActivityAppLockScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFingureprint, @NonNull Button btnUnlock, @NonNull ImageView ivLoginLogo,
      @NonNull LinearLayout llPinView, @NonNull JfPinView pvMpin, @NonNull TextView tvError,
      @NonNull TextView tvForgot, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnFingureprint = btnFingureprint;
    this.btnUnlock = btnUnlock;
    this.ivLoginLogo = ivLoginLogo;
    this.llPinView = llPinView;
    this.pvMpin = pvMpin;
    this.tvError = tvError;
    this.tvForgot = tvForgot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_app_lock_screen, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockScreenBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup, so if btn_fingureprint is missing the method throws before any
      // other view is checked.
      id = R.id.btn_fingureprint;
      Button btnFingureprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingureprint == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_pinView;
      LinearLayout llPinView = ViewBindings.findChildViewById(rootView, id);
      if (llPinView == null) {
        break missingId;
      }

      id = R.id.pv_mpin;
      // findChildViewById is generic, so the result is cast to JfPinView at this assignment; a
      // view with this id of another class throws ClassCastException instead of returning null.
      JfPinView pvMpin = ViewBindings.findChildViewById(rootView, id);
      if (pvMpin == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityAppLockScreenBinding((LinearLayout) rootView, btnFingureprint, btnUnlock,
          ivLoginLogo, llPinView, pvMpin, tvError, tvForgot, tvLabel);
    }
    // For example, if the first seven views are found but tv_label is not, id holds R.id.tv_label
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
