/*
 * Gives typed access to the views of the activity_kam_vendor layout, including a nested
 * AppBarMainBinding for the app bar. inflate inflates the layout and passes its root to bind. bind
 * looks up the app bar, search, list and no-data views in a fixed order and takes the root as
 * mainLayout. It then builds the holder through the private constructor. If any child is missing,
 * binding ends with a NullPointerException naming that child's resource, so callers never receive
 * a holder with an unset field.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityKamVendorBinding implements ViewBinding {
    /**
     * The inflated top-level LinearLayout; mainLayout is the same object exposed as a public
     * field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding built by bind from the child with id appbar, not the raw View.
     */
    @NonNull
    public final AppBarMainBinding appbar;

    @NonNull
    public final Button btnAddvendor;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearchClose;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final RelativeLayout llSearch;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ImageView oopsImg;

    @NonNull
    public final RecyclerView recycleVendorkamlist;

    @NonNull
    public final TextView tvError;

    /**
     * Private and given all twelve views; only bind calls it, after every lookup has succeeded.
     */
    private ActivityKamVendorBinding(@NonNull LinearLayout rootView, @NonNull AppBarMainBinding appbar,
            @NonNull Button btnAddvendor, @NonNull EditText etSearch,
            @NonNull ImageView ivSearchClose, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llNoData, @NonNull RelativeLayout llSearch,
            @NonNull LinearLayout mainLayout, @NonNull ImageView oopsImg,
            @NonNull RecyclerView recycleVendorkamlist, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnAddvendor = btnAddvendor;
        this.etSearch = etSearch;
        this.ivSearchClose = ivSearchClose;
        this.llBtn = llBtn;
        this.llNoData = llNoData;
        this.llSearch = llSearch;
        this.mainLayout = mainLayout;
        this.oopsImg = oopsImg;
        this.recycleVendorkamlist = recycleVendorkamlist;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKamVendorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKamVendorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that attaching happens below, while the parent still shapes the
        // layout params; if attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_kam_vendor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKamVendorBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The appbar View is wrapped right after it is found, so a missing appbar is reported
            // before any other view is checked.
            AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

            id = R.id.btn_addvendor;
            Button btnAddvendor = ViewBindings.findChildViewById(rootView, id);
            if (btnAddvendor == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivSearchClose;
            ImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchClose == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.llNoData;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.llSearch;
            RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            // mainLayout is not looked up by id; it is the root, and the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.oops_img;
            ImageView oopsImg = ViewBindings.findChildViewById(rootView, id);
            if (oopsImg == null) {
                break missingId;
            }

            id = R.id.recycle_vendorkamlist;
            RecyclerView recycleVendorkamlist = ViewBindings.findChildViewById(rootView, id);
            if (recycleVendorkamlist == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, so it and mainLayout end
            // up as the same object.
            return new ActivityKamVendorBinding((LinearLayout) rootView, binding_appbar,
                    btnAddvendor, etSearch, ivSearchClose, llBtn, llNoData, llSearch, mainLayout,
                    oopsImg, recycleVendorkamlist, tvError);
        }
        // Only a break reaches here, and the message names whichever lookup failed first: if both
        // oops_img and tvError are absent, id is R.id.oops_img, because the lookups stop at the
        // first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
