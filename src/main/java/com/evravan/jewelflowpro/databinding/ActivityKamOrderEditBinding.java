/*
 * Gives typed access to the views of the activity_kam_order_edit layout. inflate inflates that
 * layout and forwards its root to bind. bind resolves seven required children by id in a fixed
 * order and then builds the holder through the private constructor. A missing child aborts with a
 * NullPointerException naming its resource, so every public field of a returned holder is
 * non-null.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ActivityKamOrderEditBinding implements ViewBinding {
    /**
     * The inflated top-level LinearLayout, reachable only through getRoot because no public field
     * holds it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView btnCardview;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout llFormHolder;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final NestedScrollView scrollviewMain;

    @NonNull
    public final TextView tvFontHolder;

    @NonNull
    public final TextView tvimagetitle;

    /**
     * Private; callers go through bind, which guarantees every argument was found.
     */
    private ActivityKamOrderEditBinding(@NonNull LinearLayout rootView,
            @NonNull CardView btnCardview, @NonNull Button btnSubmit,
            @NonNull LinearLayout llFormHolder, @NonNull RecyclerView rvImages,
            @NonNull NestedScrollView scrollviewMain, @NonNull TextView tvFontHolder,
            @NonNull TextView tvimagetitle) {
        this.rootView = rootView;
        this.btnCardview = btnCardview;
        this.btnSubmit = btnSubmit;
        this.llFormHolder = llFormHolder;
        this.rvImages = rvImages;
        this.scrollviewMain = scrollviewMain;
        this.tvFontHolder = tvFontHolder;
        this.tvimagetitle = tvimagetitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKamOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKamOrderEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and addView then attaches the root when
        // asked; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_kam_order_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKamOrderEditBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        // A successful pass returns from inside this block, so the code after it runs only when a
        // break left it.
        missingId: {
            id = R.id.btn_cardview;
            CardView btnCardview = ViewBindings.findChildViewById(rootView, id);
            if (btnCardview == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.llFormHolder;
            LinearLayout llFormHolder = ViewBindings.findChildViewById(rootView, id);
            if (llFormHolder == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.scrollview_main;
            NestedScrollView scrollviewMain = ViewBindings.findChildViewById(rootView, id);
            if (scrollviewMain == null) {
                break missingId;
            }

            id = R.id.tv_font_holder;
            TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvFontHolder == null) {
                break missingId;
            }

            id = R.id.tvimagetitle;
            TextView tvimagetitle = ViewBindings.findChildViewById(rootView, id);
            if (tvimagetitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a root of another type fails with
            // ClassCastException after all lookups have succeeded.
            return new ActivityKamOrderEditBinding((LinearLayout) rootView, btnCardview, btnSubmit,
                    llFormHolder, rvImages, scrollviewMain, tvFontHolder, tvimagetitle);
        }
        // id still holds the lookup that failed: for example, a missing scrollview_main reports
        // R.id.scrollview_main by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
