/*
 * Binds the video_call_tray_item layout, whose root is a CardView, to typed fields for three
 * icons, a no-video panel and its message, a main layout, a name label and a JfVcView. Both
 * inflate overloads end in bind, and callers may also pass an already-inflated root to bind
 * directly. bind looks up every child by id before it runs the private constructor, so a binding
 * object is only ever created with all eight children present.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.JfVcView;

public final class VideoCallTrayItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so a layout root of another type fails with a
   * ClassCastException there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivNetworkQuality;

  @NonNull
  public final LinearLayout llNoVideo;

  @NonNull
  public final RelativeLayout rvMainLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoVideoMsg;

  @NonNull
  public final JfVcView videoView;

  private VideoCallTrayItemBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivMute, @NonNull ImageView ivNetworkQuality,
      @NonNull LinearLayout llNoVideo, @NonNull RelativeLayout rvMainLayout,
      @NonNull TextView tvName, @NonNull TextView tvNoVideoMsg, @NonNull JfVcView videoView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivMute = ivMute;
    this.ivNetworkQuality = ivNetworkQuality;
    this.llNoVideo = llNoVideo;
    this.rvMainLayout = rvMainLayout;
    this.tvName = tvName;
    this.tvNoVideoMsg = tvNoVideoMsg;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallTrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallTrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflate with attach set to true would return the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.video_call_tray_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallTrayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child that
    // was not found.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_network_quality;
      ImageView ivNetworkQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkQuality == null) {
        break missingId;
      }

      id = R.id.ll_no_video;
      LinearLayout llNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (llNoVideo == null) {
        break missingId;
      }

      id = R.id.rv_mainLayout;
      RelativeLayout rvMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_video_msg;
      TextView tvNoVideoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVideoMsg == null) {
        break missingId;
      }

      id = R.id.videoView;
      JfVcView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new VideoCallTrayItemBinding((CardView) rootView, ivImage, ivMute, ivNetworkQuality,
          llNoVideo, rvMainLayout, tvName, tvNoVideoMsg, videoView);
    }
    // Example: if iv_mute is absent, id still equals R.id.iv_mute and the message ends with that
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
