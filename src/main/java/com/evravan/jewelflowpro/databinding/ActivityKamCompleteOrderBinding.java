/*
 * Gives typed access to the views of the activity_kam_complete_order layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind finds each required child by id,
 * takes the root itself as the LinearLayout llParent, and builds the holder through the private
 * constructor. If any child is missing, binding stops with a NullPointerException that names its
 * resource, so a returned holder always has every field set.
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

public final class ActivityKamCompleteOrderBinding implements ViewBinding {
    /**
     * The inflated top-level LinearLayout; llParent is the same object, so both names refer to one
     * view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CardView cvBtn;

    @NonNull
    public final LinearLayout llFormHolder;

    @NonNull
    public final LinearLayout llKarigarActionBtn;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final NestedScrollView nsvMain;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView tvFontHolder;

    @NonNull
    public final TextView tvimagetitle;

    /**
     * Private, so holders are made only by bind, after every view has been found non-null.
     */
    private ActivityKamCompleteOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull CardView cvBtn, @NonNull LinearLayout llFormHolder,
            @NonNull LinearLayout llKarigarActionBtn, @NonNull LinearLayout llParent,
            @NonNull NestedScrollView nsvMain, @NonNull RecyclerView rvImages,
            @NonNull TextView tvFontHolder, @NonNull TextView tvimagetitle) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cvBtn = cvBtn;
        this.llFormHolder = llFormHolder;
        this.llKarigarActionBtn = llKarigarActionBtn;
        this.llParent = llParent;
        this.nsvMain = nsvMain;
        this.rvImages = rvImages;
        this.tvFontHolder = tvFontHolder;
        this.tvimagetitle = tvimagetitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKamCompleteOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKamCompleteOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attach is false, so the inflater can build layout params
        // matching the parent while this method decides on attaching; attachToParent true needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_kam_complete_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKamCompleteOrderBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cv_btn;
            CardView cvBtn = ViewBindings.findChildViewById(rootView, id);
            if (cvBtn == null) {
                break missingId;
            }

            id = R.id.llFormHolder;
            LinearLayout llFormHolder = ViewBindings.findChildViewById(rootView, id);
            if (llFormHolder == null) {
                break missingId;
            }

            id = R.id.ll_karigar_action_btn;
            LinearLayout llKarigarActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (llKarigarActionBtn == null) {
                break missingId;
            }

            // llParent needs no lookup because it is the root itself; the cast throws
            // ClassCastException if the root is not a LinearLayout, and id is left unchanged.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.nsv_main;
            NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
            if (nsvMain == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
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

            return new ActivityKamCompleteOrderBinding((LinearLayout) rootView, btnSubmit, cvBtn,
                    llFormHolder, llKarigarActionBtn, llParent, nsvMain, rvImages, tvFontHolder,
                    tvimagetitle);
        }
        // Runs only after a break, with id still holding the last id tried: for example, a missing
        // cv_btn leaves id at R.id.cv_btn, and getResourceName renders it in package:type/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
