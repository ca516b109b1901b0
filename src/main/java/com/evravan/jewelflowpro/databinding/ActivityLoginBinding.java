/*
 * Keeps direct, typed references to the views of the login layout so callers can use them without
 * searching by id again. An instance comes from bind, either directly on an already inflated view
 * or through the two inflate methods, which build the layout and then call bind. bind looks up
 * each required id below the root and throws a NullPointerException naming the first id it cannot
 * find. Because of this, a returned instance never holds a null view.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;
import com.evravan.jewelflowpro.utils.jfview.JfSegmentControl;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

/**
 * Every public field is final and set once by the constructor, so a binding always points at the
 * same views. The root doubles as mainLayout, so those two references are the same object.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginOtp;

  @NonNull
  public final TextView btnSignup;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialEditText etCompanyCode;

  @NonNull
  public final MaterialEditText etMobile;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final ImageView ivLoginBranding;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llOtpView;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPinView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ScrollView mainScrollview;

  @NonNull
  public final JfPinView pvMpin;

  @NonNull
  public final JfPinView pvOtp;

  @NonNull
  public final JfSegmentControl sgUserType;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvShow;

  /**
   * Private so that instances only come from bind, which has already made sure every argument was
   * found. The constructor stores the references and does no checks of its own.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginOtp, @NonNull TextView btnSignup, @NonNull CountryCodePicker ccp,
      @NonNull MaterialEditText etCompanyCode, @NonNull MaterialEditText etMobile,
      @NonNull MaterialEditText etPassword, @NonNull ImageView ivLoginBranding,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout llOtpView,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llPinView,
      @NonNull CoordinatorLayout mainLayout, @NonNull ScrollView mainScrollview,
      @NonNull JfPinView pvMpin, @NonNull JfPinView pvOtp, @NonNull JfSegmentControl sgUserType,
      @NonNull TextView tvForgot, @NonNull TextView tvHide, @NonNull TextView tvLabel,
      @NonNull TextView tvResendOtp, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginOtp = btnLoginOtp;
    this.btnSignup = btnSignup;
    this.ccp = ccp;
    this.etCompanyCode = etCompanyCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivLoginBranding = ivLoginBranding;
    this.ivLoginLogo = ivLoginLogo;
    this.llOtpView = llOtpView;
    this.llPassword = llPassword;
    this.llPinView = llPinView;
    this.mainLayout = mainLayout;
    this.mainScrollview = mainScrollview;
    this.pvMpin = pvMpin;
    this.pvOtp = pvOtp;
    this.sgUserType = sgUserType;
    this.tvForgot = tvForgot;
    this.tvHide = tvHide;
    this.tvLabel = tvLabel;
    this.tvResendOtp = tvResendOtp;
    this.tvShow = tvShow;
  }

  /**
   * Returns the top view of the inflated layout, the same object that mainLayout refers to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent is still passed so the root's layout params are
    // built for that container, and attaching is then done by hand. When attachToParent is true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so inflate either returns a complete binding or
    // fails.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return below and falls through to the error code,
    // with id still holding the id that was not found. For example, if et_mobile is absent, id
    // equals R.id.et_mobile, so the message names that entry.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when no view has the id. The expected type comes from the variable, so a view
      // of a different class would fail with a ClassCastException.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_otp;
      Button btnLoginOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOtp == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      TextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_company_code;
      MaterialEditText etCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      MaterialEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      MaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_branding;
      ImageView ivLoginBranding = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBranding == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_otpView;
      LinearLayout llOtpView = ViewBindings.findChildViewById(rootView, id);
      if (llOtpView == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_pinView;
      LinearLayout llPinView = ViewBindings.findChildViewById(rootView, id);
      if (llPinView == null) {
        break missingId;
      }

      // The root view itself plays this role, so it is cast rather than looked up, and id is not
      // changed here. A root that is not a CoordinatorLayout throws ClassCastException at this
      // cast.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.main_scrollview;
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.pv_mpin;
      JfPinView pvMpin = ViewBindings.findChildViewById(rootView, id);
      if (pvMpin == null) {
        break missingId;
      }

      id = R.id.pv_otp;
      JfPinView pvOtp = ViewBindings.findChildViewById(rootView, id);
      if (pvOtp == null) {
        break missingId;
      }

      id = R.id.sg_user_type;
      JfSegmentControl sgUserType = ViewBindings.findChildViewById(rootView, id);
      if (sgUserType == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_resendOtp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every argument is non-null. The same rootView
      // object is passed both as the root and as mainLayout.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, btnLogin, btnLoginOtp,
          btnSignup, ccp, etCompanyCode, etMobile, etPassword, ivLoginBranding, ivLoginLogo,
          llOtpView, llPassword, llPinView, mainLayout, mainScrollview, pvMpin, pvOtp, sgUserType,
          tvForgot, tvHide, tvLabel, tvResendOtp, tvShow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
