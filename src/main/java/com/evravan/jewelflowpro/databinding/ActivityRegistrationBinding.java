/*
 * Binds the activity_registration layout, whose root must be a LinearLayout, to typed fields for
 * its create button, logo, containers, scroll view, two JfSegmentControl selectors and two labels.
 * inflate always hands off to bind, which resolves each id in turn and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfSegmentControl;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final ScrollView mainScrollview;

  /**
   * This field and sgRegTypeZorba are separate JfSegmentControl views backed by the distinct ids
   * sg_reg_type and sg_reg_type_zorba; both must be present in the layout for bind to succeed.
   */
  @NonNull
  public final JfSegmentControl sgRegType;

  @NonNull
  public final JfSegmentControl sgRegTypeZorba;

  @NonNull
  public final TextView tvFontHolder;

  @NonNull
  public final TextView tvUserTypeLabel;

  private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout llBtn, @NonNull LinearLayout llRegister,
      @NonNull ScrollView mainScrollview, @NonNull JfSegmentControl sgRegType,
      @NonNull JfSegmentControl sgRegTypeZorba, @NonNull TextView tvFontHolder,
      @NonNull TextView tvUserTypeLabel) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.ivLoginLogo = ivLoginLogo;
    this.llBtn = llBtn;
    this.llRegister = llRegister;
    this.mainScrollview = mainScrollview;
    this.sgRegType = sgRegType;
    this.sgRegTypeZorba = sgRegTypeZorba;
    this.tvFontHolder = tvFontHolder;
    this.tvUserTypeLabel = tvUserTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is the layout root rather than
    // parent; that root is what bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    // parent is dereferenced only on this path, so it may be null when attachToParent is false but
    // must be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block with id still set to the value just
    // tried, which is how the error message knows which view was missing.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llRegister;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.main_scrollview;
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.sg_reg_type;
      JfSegmentControl sgRegType = ViewBindings.findChildViewById(rootView, id);
      if (sgRegType == null) {
        break missingId;
      }

      id = R.id.sg_reg_type_zorba;
      JfSegmentControl sgRegTypeZorba = ViewBindings.findChildViewById(rootView, id);
      if (sgRegTypeZorba == null) {
        break missingId;
      }

      id = R.id.tv_font_holder;
      TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFontHolder == null) {
        break missingId;
      }

      id = R.id.tv_userType_label;
      TextView tvUserTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTypeLabel == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException rather than the missing-view error.
      return new ActivityRegistrationBinding((LinearLayout) rootView, btnCreate, ivLoginLogo,
          llBtn, llRegister, mainScrollview, sgRegType, sgRegTypeZorba, tvFontHolder,
          tvUserTypeLabel);
    }
    // getResourceName yields a full name such as com.evravan.jewelflowpro:id/btn_create, turning
    // the raw integer id into something readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
