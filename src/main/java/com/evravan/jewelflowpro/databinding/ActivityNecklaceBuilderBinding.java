/*
 * Keeps typed references to the views of the necklace builder layout: top and bottom view pagers
 * with their indicators and handles, label and value containers, a loader area and a submit
 * button. An instance comes from bind, called either directly on an existing view or through the
 * inflate methods, which create the layout first. bind checks all fifteen child views in turn. It
 * stops at the first missing one and throws a NullPointerException naming it, so a returned
 * binding has no null fields.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfVerticalTextView;

/**
 * All public fields are final and assigned once, so the binding keeps pointing at the views it was
 * built with.
 */
public final class ActivityNecklaceBuilderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final LinearLayout llViews;

  @NonNull
  public final TextView loadingLable;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlBottomPart;

  @NonNull
  public final RelativeLayout rlTopPart;

  @NonNull
  public final TextView tvBottomIndicator;

  @NonNull
  public final JfVerticalTextView tvHandle;

  @NonNull
  public final JfVerticalTextView tvHandleBottom;

  @NonNull
  public final TextView tvTopIndicator;

  @NonNull
  public final ViewPager vpBottomImage;

  @NonNull
  public final ViewPager vpTopImage;

  /**
   * Private so that only bind, after finding every view, can create an instance. Nothing is
   * validated here.
   */
  private ActivityNecklaceBuilderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout llLabels, @NonNull LinearLayout llLoader,
      @NonNull LinearLayout llValues, @NonNull LinearLayout llViews, @NonNull TextView loadingLable,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlBottomPart,
      @NonNull RelativeLayout rlTopPart, @NonNull TextView tvBottomIndicator,
      @NonNull JfVerticalTextView tvHandle, @NonNull JfVerticalTextView tvHandleBottom,
      @NonNull TextView tvTopIndicator, @NonNull ViewPager vpBottomImage,
      @NonNull ViewPager vpTopImage) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llLabels = llLabels;
    this.llLoader = llLoader;
    this.llValues = llValues;
    this.llViews = llViews;
    this.loadingLable = loadingLable;
    this.progressbar = progressbar;
    this.rlBottomPart = rlBottomPart;
    this.rlTopPart = rlTopPart;
    this.tvBottomIndicator = tvBottomIndicator;
    this.tvHandle = tvHandle;
    this.tvHandleBottom = tvHandleBottom;
    this.tvTopIndicator = tvTopIndicator;
    this.vpBottomImage = vpBottomImage;
    this.vpTopImage = vpTopImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout params come only from
   * the layout itself.
   */
  @NonNull
  public static ActivityNecklaceBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNecklaceBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, and attaching happens
    // separately afterwards. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_necklace_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNecklaceBuilderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this block by break bypasses the return, and id still names the lookup that failed.
    // For example, if vp_top_image is absent, every earlier lookup succeeds and the error names
    // R.id.vp_top_image.
    missingId: {
      id = R.id.btn_submit;
      // Only descendants of rootView are searched. A null result means no such id exists below the
      // root, and a view of the wrong class would surface as a ClassCastException.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llLabels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.llValues;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.ll_views;
      LinearLayout llViews = ViewBindings.findChildViewById(rootView, id);
      if (llViews == null) {
        break missingId;
      }

      id = R.id.loading_lable;
      TextView loadingLable = ViewBindings.findChildViewById(rootView, id);
      if (loadingLable == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_bottom_part;
      RelativeLayout rlBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPart == null) {
        break missingId;
      }

      id = R.id.rl_top_part;
      RelativeLayout rlTopPart = ViewBindings.findChildViewById(rootView, id);
      if (rlTopPart == null) {
        break missingId;
      }

      id = R.id.tvBottomIndicator;
      TextView tvBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomIndicator == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      JfVerticalTextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tvHandleBottom;
      JfVerticalTextView tvHandleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleBottom == null) {
        break missingId;
      }

      id = R.id.tvTopIndicator;
      TextView tvTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvTopIndicator == null) {
        break missingId;
      }

      id = R.id.vp_bottom_image;
      ViewPager vpBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (vpBottomImage == null) {
        break missingId;
      }

      id = R.id.vp_top_image;
      ViewPager vpTopImage = ViewBindings.findChildViewById(rootView, id);
      if (vpTopImage == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. A root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new ActivityNecklaceBuilderBinding((RelativeLayout) rootView, btnSubmit, llLabels,
          llLoader, llValues, llViews, loadingLable, progressbar, rlBottomPart, rlTopPart,
          tvBottomIndicator, tvHandle, tvHandleBottom, tvTopIndicator, vpBottomImage, vpTopImage);
    }
    // Converts the failed numeric id into its full resource name so the exception message
    // identifies which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
