/*
 * Binds the views of the size and quantity add-to-cart dialog layout to typed final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout and
 * pass the new root to bind. Callers can also call bind directly on a view they have already
 * inflated. bind looks up each required child by ID in a fixed order and stops at the first one
 * that is absent, throwing an exception that names it. Otherwise it casts the root to
 * RelativeLayout and passes every view to the private constructor, which only stores them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class DialogSizeQtyAddToCartBinding implements ViewBinding {
    /**
     * Holds the inflated layout's root and is returned by getRoot. bind casts the root to
     * RelativeLayout, so the layout's top-level element has to be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnCart;

    @NonNull
    public final LinearLayout btnWishList;

    @NonNull
    public final ImageView ivBtnCart;

    @NonNull
    public final ImageView ivBtnWishlist;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layCenter;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final RelativeLayout llHeader;

    @NonNull
    public final RecyclerView rcySize;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvBtnCart;

    @NonNull
    public final TextView tvBtnWishlist;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found.
     */
    private DialogSizeQtyAddToCartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnCart,
            @NonNull LinearLayout btnWishList, @NonNull ImageView ivBtnCart, @NonNull ImageView ivBtnWishlist,
            @NonNull ImageView ivClose, @NonNull LinearLayout layCenter, @NonNull LinearLayout llBtn,
            @NonNull RelativeLayout llHeader, @NonNull RecyclerView rcySize, @NonNull TextView title,
            @NonNull TextView tvBtnCart, @NonNull TextView tvBtnWishlist) {
        this.rootView = rootView;
        this.btnCart = btnCart;
        this.btnWishList = btnWishList;
        this.ivBtnCart = ivBtnCart;
        this.ivBtnWishlist = ivBtnWishlist;
        this.ivClose = ivClose;
        this.layCenter = layCenter;
        this.llBtn = llBtn;
        this.llHeader = llHeader;
        this.rcySize = rcySize;
        this.title = title;
        this.tvBtnCart = tvBtnCart;
        this.tvBtnWishlist = tvBtnWishlist;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that bind was given, not a copy. Adding it to a hierarchy or
        // removing it affects the instance's fields.
        return rootView;
    }

    @NonNull
    public static DialogSizeQtyAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root is neither attached nor measured against any
        // container's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSizeQtyAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards. This way inflate
        // returns the layout root, not the parent. When attachToParent is true, parent has to be
        // non-null, or addView fails.
        View root = inflater.inflate(R.layout.dialog_size_qty_add_to_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSizeQtyAddToCartBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block. Only a run where all twelve
        // lookups succeed reaches the return inside it. Leaving the block means id still holds the
        // first missing view's ID.
        missingId: {
            id = R.id.btnCart;
            LinearLayout btnCart = ViewBindings.findChildViewById(rootView, id);
            if (btnCart == null) {
                break missingId;
            }

            id = R.id.btnWishList;
            LinearLayout btnWishList = ViewBindings.findChildViewById(rootView, id);
            if (btnWishList == null) {
                break missingId;
            }

            id = R.id.ivBtnCart;
            ImageView ivBtnCart = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnCart == null) {
                break missingId;
            }

            id = R.id.ivBtnWishlist;
            ImageView ivBtnWishlist = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnWishlist == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layCenter;
            LinearLayout layCenter = ViewBindings.findChildViewById(rootView, id);
            if (layCenter == null) {
                break missingId;
            }

            // The XML IDs ll_btn and ll_header map to the camel-case fields llBtn and llHeader.
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_header;
            RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.rcySize;
            RecyclerView rcySize = ViewBindings.findChildViewById(rootView, id);
            if (rcySize == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvBtnCart;
            TextView tvBtnCart = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCart == null) {
                break missingId;
            }

            id = R.id.tvBtnWishlist;
            TextView tvBtnWishlist = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnWishlist == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // all children were found.
            return new DialogSizeQtyAddToCartBinding((RelativeLayout) rootView, btnCart, btnWishList, ivBtnCart,
                    ivBtnWishlist, ivClose, layCenter, llBtn, llHeader, rcySize, title, tvBtnCart, tvBtnWishlist);
        }
        // getResourceName turns the numeric ID into the package:type/name form. For example, a
        // missing rcySize produces "Missing required view with ID:
        // com.evravan.jewelflowpro:id/rcySize".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
