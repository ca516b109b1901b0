/*
 * Gives typed access to the four required views of fragment_mixed_home. inflate creates the tree
 * and passes its root to bind. bind finds each child by id and returns the holder, or throws a
 * NullPointerException naming the first missing id.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Binds fragment_mixed_home (MixedHomeFragment): the shared-catalogue block. The fragment finds its
 * other views itself.
 */
public final class FragmentMixedHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under lay_shared_catalog is accepted without a cast
   * failure.
   */
  @NonNull
  public final View laySharedCatalog;

  @NonNull
  public final RecyclerView rcyMyCatalog;

  @NonNull
  public final TextView tvSharedCatalog;

  @NonNull
  public final TextView tvViewAll;

  private FragmentMixedHomeBinding(@NonNull RelativeLayout rootView, @NonNull View laySharedCatalog,
      @NonNull RecyclerView rcyMyCatalog, @NonNull TextView tvSharedCatalog,
      @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.laySharedCatalog = laySharedCatalog;
    this.rcyMyCatalog = rcyMyCatalog;
    this.tvSharedCatalog = tvSharedCatalog;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mixed_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixedHomeBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order shown. Example: if rcy_my_catalog and tv_view_all are both
    // missing, the error names rcy_my_catalog.
    missingId: {
      id = R.id.lay_shared_catalog;
      View laySharedCatalog = ViewBindings.findChildViewById(rootView, id);
      if (laySharedCatalog == null) {
        break missingId;
      }

      id = R.id.rcy_my_catalog;
      RecyclerView rcyMyCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rcyMyCatalog == null) {
        break missingId;
      }

      id = R.id.tv_shared_catalog;
      TextView tvSharedCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedCatalog == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentMixedHomeBinding((RelativeLayout) rootView, laySharedCatalog, rcyMyCatalog,
          tvSharedCatalog, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
