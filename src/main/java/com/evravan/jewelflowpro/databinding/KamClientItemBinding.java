/*
 * Binds the kam_client_item layout, a CardView holding text views for name, vendor code, company,
 * email and mobile, three text views named like call, email and whatsapp actions, a delete icon,
 * three plain divider views and two LinearLayout sections. The inflate methods build the tree and
 * hand it to bind, which looks up fourteen children in a fixed order and throws on the first one
 * absent. The constructor is private, so any instance in use has all fifteen view fields non-null,
 * and itemCard is the same object as the root.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class KamClientItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btncall;

  @NonNull
  public final TextView btnemail;

  @NonNull
  public final TextView btwhatsapp;

  @NonNull
  public final TextView companyName;

  /**
   * Typed as a plain View, like lineOne and lineTwo, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View horizontalline;

  /**
   * Not found by lookup: bind assigns the root itself here, so itemCard and getRoot() return one
   * CardView.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView kamEmail;

  @NonNull
  public final TextView kamMobile;

  @NonNull
  public final TextView kamName;

  @NonNull
  public final TextView kamVendorCode;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llAdminOption;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Private so that only bind, after checking all fourteen lookups, can create an instance.
   */
  private KamClientItemBinding(@NonNull CardView rootView, @NonNull TextView btncall,
      @NonNull TextView btnemail, @NonNull TextView btwhatsapp, @NonNull TextView companyName,
      @NonNull View horizontalline, @NonNull CardView itemCard, @NonNull ImageView ivDelete,
      @NonNull TextView kamEmail, @NonNull TextView kamMobile, @NonNull TextView kamName,
      @NonNull TextView kamVendorCode, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull LinearLayout llAdminOption, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btncall = btncall;
    this.btnemail = btnemail;
    this.btwhatsapp = btwhatsapp;
    this.companyName = companyName;
    this.horizontalline = horizontalline;
    this.itemCard = itemCard;
    this.ivDelete = ivDelete;
    this.kamEmail = kamEmail;
    this.kamMobile = kamMobile;
    this.kamName = kamName;
    this.kamVendorCode = kamVendorCode;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.llAdminOption = llAdminOption;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KamClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout params from a list or container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KamClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.kam_client_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KamClientItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btncall;
      TextView btncall = ViewBindings.findChildViewById(rootView, id);
      if (btncall == null) {
        break missingId;
      }

      id = R.id.btnemail;
      TextView btnemail = ViewBindings.findChildViewById(rootView, id);
      if (btnemail == null) {
        break missingId;
      }

      id = R.id.btwhatsapp;
      TextView btwhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btwhatsapp == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.horizontalline;
      View horizontalline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalline == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root cannot be
      // found by id and is taken by cast. This cast sits between lookups, so a non-CardView root
      // throws ClassCastException here whenever the first five views exist.
      CardView itemCard = (CardView) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.kam_email;
      TextView kamEmail = ViewBindings.findChildViewById(rootView, id);
      if (kamEmail == null) {
        break missingId;
      }

      id = R.id.kam_mobile;
      TextView kamMobile = ViewBindings.findChildViewById(rootView, id);
      if (kamMobile == null) {
        break missingId;
      }

      id = R.id.kam_name;
      TextView kamName = ViewBindings.findChildViewById(rootView, id);
      if (kamName == null) {
        break missingId;
      }

      id = R.id.kam_vendor_code;
      TextView kamVendorCode = ViewBindings.findChildViewById(rootView, id);
      if (kamVendorCode == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.ll_admin_option;
      LinearLayout llAdminOption = ViewBindings.findChildViewById(rootView, id);
      if (llAdminOption == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemCard, because both fields refer
      // to the same card.
      return new KamClientItemBinding((CardView) rootView, btncall, btnemail, btwhatsapp,
          companyName, horizontalline, itemCard, ivDelete, kamEmail, kamMobile, kamName,
          kamVendorCode, lineOne, lineTwo, llAdminOption, llContent);
    }
    // Only the first missing id in check order is reported; if iv_delete and kam_email are both
    // absent, the message names iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
