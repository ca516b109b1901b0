/*
 * Binds the activity_invite layout: a LinearLayout root holding an included app bar, the btnshare
 * button, the ll_btn container and three text views (tvCode, tvMsgLabel, tvMsgSubtext). inflate
 * produces the tree, and bind resolves the six children in order, wrapping the app bar in its own
 * binding. Callers get either a fully populated instance or an exception naming the first missing
 * id.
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

/**
 * Every view field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final Button btnshare;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMsgLabel;

  @NonNull
  public final TextView tvMsgSubtext;

  private ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull AppBarMainBinding appbar,
      @NonNull Button btnshare, @NonNull LinearLayout llBtn, @NonNull TextView tvCode,
      @NonNull TextView tvMsgLabel, @NonNull TextView tvMsgSubtext) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnshare = btnshare;
    this.llBtn = llBtn;
    this.tvCode = tvCode;
    this.tvMsgLabel = tvMsgLabel;
    this.tvMsgSubtext = tvMsgSubtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always receives the layout
    // root. With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, the break skips the return and falls through to the throw, with id
    // naming the view that failed.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Built only after the appbar view is confirmed present.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      id = R.id.btnshare;
      Button btnshare = ViewBindings.findChildViewById(rootView, id);
      if (btnshare == null) {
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

      // The cast succeeds only if the layout's root is a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new ActivityInviteBinding((LinearLayout) rootView, binding_appbar, btnshare, llBtn,
          tvCode, tvMsgLabel, tvMsgSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
