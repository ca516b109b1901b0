/*
 * Binds the my_catalogue_loader_item layout, a CardView holding a LinearLayout with a progress bar
 * and a loading text view. inflate builds the tree and calls bind, which takes the root as
 * itemCard and then looks up the three children in order, throwing on the first that is absent.
 * Any binding callers receive has all fields non-null, and itemCard is the same card as getRoot().
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class MyCatalogueLoaderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvLoading;

  private MyCatalogueLoaderItemBinding(@NonNull CardView rootView, @NonNull CardView itemCard,
      @NonNull LinearLayout llLoader, @NonNull ProgressBar pbLoader, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.llLoader = llLoader;
    this.pbLoader = pbLoader;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCatalogueLoaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCatalogueLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added here when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_catalogue_loader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCatalogueLoaderItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      // findChildViewById only searches descendants, so the root is cast rather than looked up;
      // this runs before any lookup, so a non-CardView root throws ClassCastException before id is
      // ever assigned or needed.
      CardView itemCard = (CardView) rootView;

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new MyCatalogueLoaderItemBinding((CardView) rootView, itemCard, llLoader, pbLoader,
          tvLoading);
    }
    // Every break follows an assignment to id, so it always names the first missing child; with
    // ll_loader and tv_loading both absent, only ll_loader is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
