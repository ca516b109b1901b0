/*
 * Binds the layout_register_load screen, a RelativeLayout containing a Lottie animation view, an
 * inner RelativeLayout and title and description text views. inflate builds the tree and hands it
 * to bind, which checks the four children in order and throws on the first missing one. Instances
 * exist only after all checks pass, so callers can drive the animation and set both texts without
 * null checks.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evravan.jewelflowpro.R;

public final class LayoutRegisterLoadBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout; a root of another type raises ClassCastException
   * after all four lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A second RelativeLayout found by id beneath the root, distinct from rootView, since lookups
   * cover descendants only.
   */
  @NonNull
  public final RelativeLayout rvToolbarBg;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  private LayoutRegisterLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout rvToolbarBg,
      @NonNull TextView textViewDesc, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.rvToolbarBg = rvToolbarBg;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true the root is added here,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_register_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLoadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.rvToolbarBg;
      RelativeLayout rvToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (rvToolbarBg == null) {
        break missingId;
      }

      id = R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutRegisterLoadBinding((RelativeLayout) rootView, animationView, rvToolbarBg,
          textViewDesc, textViewTitle);
    }
    // id holds the first missing view in check order; with animationView and text_view_desc both
    // absent, only animationView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
