/*
 * Holds typed references to the views of the
 * hsct_minibgimg_nllefttitle_nlleftcount_horizontalscroll layout. The layout is a CardView root
 * containing a background image, a PlayerView, three LinearLayouts, a RelativeLayout and two text
 * views. Both inflate overloads build the view tree and end in bind. bind looks up each required
 * child by id and either builds the holder or throws, naming the first id it could not find. Every
 * reference is final, so the holder keeps the same views for its whole life.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.evravan.jewelflowpro.R;

public final class HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; bind passes the same object in as cardback.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CardView cardback;

  /**
   * Video player view inside the card; this holder only exposes it and does nothing with playback
   * itself.
   */
  @NonNull
  public final PlayerView catVideo;

  @NonNull
  public final LinearLayout continer;

  @NonNull
  public final LinearLayout llBottomDetails;

  @NonNull
  public final LinearLayout llMasterSubCat;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final TextView tvChildCatCount;

  @NonNull
  public final TextView tvChildCatTitle;

  private HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull CardView cardback,
      @NonNull PlayerView catVideo, @NonNull LinearLayout continer,
      @NonNull LinearLayout llBottomDetails, @NonNull LinearLayout llMasterSubCat,
      @NonNull RelativeLayout rlMedia, @NonNull TextView tvChildCatCount,
      @NonNull TextView tvChildCatTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cardback = cardback;
    this.catVideo = catVideo;
    this.continer = continer;
    this.llBottomDetails = llBottomDetails;
    this.llMasterSubCat = llMasterSubCat;
    this.rlMedia = rlMedia;
    this.tvChildCatCount = tvChildCatCount;
    this.tvChildCatTitle = tvChildCatTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to; use
   * the three-argument form when the view goes into a known ViewGroup.
   */
  @NonNull
  public static HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent's layout params apply without adding the view, and makes
    // inflate return the layout's own root rather than parent, which is what bind must cast.
    View root = inflater.inflate(R.layout.hsct_minibgimg_nllefttitle_nlleftcount_horizontalscroll, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding bind(
      @NonNull View rootView) {
    // id is assigned before each lookup, so after any break it holds the id that was missing; the
    // code after the block turns it into a resource name for the message.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // cardback is the root view itself, so it is taken by a cast rather than a lookup; a root
      // that is not a CardView throws ClassCastException here.
      CardView cardback = (CardView) rootView;

      id = R.id.cat_video;
      PlayerView catVideo = ViewBindings.findChildViewById(rootView, id);
      if (catVideo == null) {
        break missingId;
      }

      id = R.id.continer;
      LinearLayout continer = ViewBindings.findChildViewById(rootView, id);
      if (continer == null) {
        break missingId;
      }

      id = R.id.llBottomDetails;
      LinearLayout llBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDetails == null) {
        break missingId;
      }

      id = R.id.llMasterSubCat;
      LinearLayout llMasterSubCat = ViewBindings.findChildViewById(rootView, id);
      if (llMasterSubCat == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.tvChildCatCount;
      TextView tvChildCatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCatCount == null) {
        break missingId;
      }

      id = R.id.tvChildCatTitle;
      TextView tvChildCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCatTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their view; rootView is passed twice, as the
      // private root and as cardback.
      return new HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding((CardView) rootView,
          backgroundImage, cardback, catVideo, continer, llBottomDetails, llMasterSubCat, rlMedia,
          tvChildCatCount, tvChildCatTitle);
    }
    // For example, if cat_video is absent, id still holds R.id.cat_video when the block is left,
    // and getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
