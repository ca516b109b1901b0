/*
 * Binds the activity_scan_code layout, a LinearLayout root holding an included app bar and a
 * DecoratedBarcodeView scanner, to typed fields. bind looks up the app bar first and wraps it in
 * its own AppBarMainBinding, then finds the scanner, throwing a NullPointerException with the
 * resource name of whichever id is absent.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evravan.jewelflowpro.R;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final DecoratedBarcodeView qrScanner;

  private ActivityScanCodeBinding(@NonNull LinearLayout rootView, @NonNull AppBarMainBinding appbar,
      @NonNull DecoratedBarcodeView qrScanner) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.qrScanner = qrScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is exposed as a nested binding, so its inner views are reached through appbar
      // rather than through separate fields here; it is built before the scanner lookup runs.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      id = R.id.qr_scanner;
      DecoratedBarcodeView qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }

      return new ActivityScanCodeBinding((LinearLayout) rootView, binding_appbar, qrScanner);
    }
    // Reached only through a break, with id holding either appbar or qr_scanner depending on which
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
