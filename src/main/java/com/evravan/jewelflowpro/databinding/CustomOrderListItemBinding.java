/*
 * Binds one order row, the custom_order_list_item layout, whose root is a CardView. The row holds
 * an image area with a count, reference and order numbers, and text views for names, dates, status
 * and details. inflate builds the row and passes it to bind, or bind wraps a row that already
 * exists. bind resolves each required child by id; the card itself is taken from the root and not
 * looked up. Any missing child stops binding with an exception naming it. Once built, the fields
 * point at one row's views and never change.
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

public final class CustomOrderListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout imgLayout;

  /**
   * The same object as the root: bind sets both this field and rootView from the view it was
   * given.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView ivOrderImages;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llRefNo;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView tvCompmayname;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvcompletedDate;

  @NonNull
  public final TextView tvkarigar;

  @NonNull
  public final TextView tvkarigarDate;

  @NonNull
  public final TextView tvplaceby;

  private CustomOrderListItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout imgLayout, @NonNull CardView itemCard,
      @NonNull ImageView ivOrderImages, @NonNull LinearLayout layout,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llRefNo, @NonNull TextView orderNo,
      @NonNull TextView tvCompmayname, @NonNull TextView tvDate, @NonNull TextView tvDeliveryDate,
      @NonNull TextView tvDetails, @NonNull TextView tvImageCount, @NonNull TextView tvPersonName,
      @NonNull TextView tvRefNo, @NonNull TextView tvStatus, @NonNull TextView tvcompletedDate,
      @NonNull TextView tvkarigar, @NonNull TextView tvkarigarDate, @NonNull TextView tvplaceby) {
    this.rootView = rootView;
    this.imgLayout = imgLayout;
    this.itemCard = itemCard;
    this.ivOrderImages = ivOrderImages;
    this.layout = layout;
    this.llDetails = llDetails;
    this.llRefNo = llRefNo;
    this.orderNo = orderNo;
    this.tvCompmayname = tvCompmayname;
    this.tvDate = tvDate;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDetails = tvDetails;
    this.tvImageCount = tvImageCount;
    this.tvPersonName = tvPersonName;
    this.tvRefNo = tvRefNo;
    this.tvStatus = tvStatus;
    this.tvcompletedDate = tvcompletedDate;
    this.tvkarigar = tvkarigar;
    this.tvkarigarDate = tvkarigarDate;
    this.tvplaceby = tvplaceby;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added only on request, so the binding is always rooted at
    // the card. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOrderListItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // img_layout is checked before the root is cast, so a missing image area is reported even if
      // the root is the wrong type.
      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // Not looked up by id, because findChildViewById searches only the root's children and would
      // not return the root itself. This cast throws ClassCastException when the root is not a
      // CardView, before any later child is checked.
      CardView itemCard = (CardView) rootView;

      id = R.id.iv_order_images;
      // Each lookup below follows the same pattern: set id, search, and break out on null so the
      // error can name that id.
      ImageView ivOrderImages = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderImages == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_ref_no;
      LinearLayout llRefNo = ViewBindings.findChildViewById(rootView, id);
      if (llRefNo == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.tv_compmayname;
      TextView tvCompmayname = ViewBindings.findChildViewById(rootView, id);
      if (tvCompmayname == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // The date fields (tvDate, tvDeliveryDate, tvcompletedDate, tvkarigarDate) are separate ids
      // and each one is required; a layout lacking any of them cannot be bound.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_ref_no;
      TextView tvRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvcompletedDate;
      TextView tvcompletedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvcompletedDate == null) {
        break missingId;
      }

      id = R.id.tvkarigar;
      TextView tvkarigar = ViewBindings.findChildViewById(rootView, id);
      if (tvkarigar == null) {
        break missingId;
      }

      id = R.id.tvkarigarDate;
      TextView tvkarigarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvkarigarDate == null) {
        break missingId;
      }

      id = R.id.tvplaceby;
      TextView tvplaceby = ViewBindings.findChildViewById(rootView, id);
      if (tvplaceby == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as the root and once as itemCard, so both
      // refer to one CardView.
      return new CustomOrderListItemBinding((CardView) rootView, imgLayout, itemCard, ivOrderImages,
          layout, llDetails, llRefNo, orderNo, tvCompmayname, tvDate, tvDeliveryDate, tvDetails,
          tvImageCount, tvPersonName, tvRefNo, tvStatus, tvcompletedDate, tvkarigar, tvkarigarDate,
          tvplaceby);
    }
    // After a break, id still holds the last id assigned. If tvStatus and tvplaceby were both
    // missing, the message would name tvStatus, since it is checked first and the search stops
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
