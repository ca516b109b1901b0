/*
 * Holds typed references to the views of the searchable_list_dialog_custom layout: a
 * MaterialEditText search field, its holder row, a RecyclerView item list, a title and a message
 * text. Both inflate overloads inflate that layout and hand the root to bind. bind can also be
 * called on a view inflated elsewhere. It looks up each required child and either returns a fully
 * filled instance or throws. All fields are final and set once in the private constructor, so an
 * instance never holds a null view.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public final class SearchableListDialogCustomBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText SearchView;

  @NonNull
  public final LinearLayout llSearchHolder;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private SearchableListDialogCustomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText SearchView, @NonNull LinearLayout llSearchHolder,
      @NonNull RecyclerView rvItemList, @NonNull TextView title, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.SearchView = SearchView;
    this.llSearchHolder = llSearchHolder;
    this.rvItemList = rvItemList;
    this.title = title;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableListDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams until some container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableListDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout_* attributes produce matching LayoutParams.
    // attachToRoot is false because attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.searchable_list_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableListDialogCustomBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first
    // required view that is absent. Lookups run in a fixed order: if both title and tv_msg are
    // missing, the message reports title.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. A successful pass
    // never reaches the throw because the block ends in a return.
    missingId: {
      id = R.id.SearchView;
      MaterialEditText SearchView = ViewBindings.findChildViewById(rootView, id);
      if (SearchView == null) {
        break missingId;
      }

      id = R.id.ll_search_holder;
      LinearLayout llSearchHolder = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHolder == null) {
        break missingId;
      }

      id = R.id.rvItemList;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new SearchableListDialogCustomBinding((LinearLayout) rootView, SearchView,
          llSearchHolder, rvItemList, title, tvMsg);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
