/*
 * Gives typed access to the views of the activity_kam_filter layout, including a nested
 * AppBarMainBinding for the included app bar. inflate builds the layout and hands its root to
 * bind. bind looks up the children in a fixed order, takes the root as mainLayout, and passes
 * everything to the private constructor. The first child found missing ends binding with a
 * NullPointerException that names its resource, so no partly filled holder is ever returned.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class ActivityKamFilterBinding implements ViewBinding {
    /**
     * The inflated top-level LinearLayout; mainLayout refers to the same view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a plain View, built by bind from the child whose id is appbar.
     */
    @NonNull
    public final AppBarMainBinding appbar;

    @NonNull
    public final TextView btnApply;

    @NonNull
    public final TextView btnClearFilter;

    @NonNull
    public final LinearLayout linerlayout;

    @NonNull
    public final LinearLayout llBottomBtns;

    @NonNull
    public final LinearLayout llfilter;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView tvFontHolder;

    /**
     * Private, so the only way to get an instance is through bind or inflate.
     */
    private ActivityKamFilterBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarMainBinding appbar, @NonNull TextView btnApply,
            @NonNull TextView btnClearFilter, @NonNull LinearLayout linerlayout,
            @NonNull LinearLayout llBottomBtns, @NonNull LinearLayout llfilter,
            @NonNull LinearLayout mainLayout, @NonNull ScrollView scrollview,
            @NonNull TextView tvFontHolder) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnApply = btnApply;
        this.btnClearFilter = btnClearFilter;
        this.linerlayout = linerlayout;
        this.llBottomBtns = llBottomBtns;
        this.llfilter = llfilter;
        this.mainLayout = mainLayout;
        this.scrollview = scrollview;
        this.tvFontHolder = tvFontHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKamFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKamFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true, which keeps the parent's layout
        // params while the attaching is done below; a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_kam_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKamFilterBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The appbar child is found as a plain View and wrapped by AppBarMainBinding.bind
            // before the next lookup, so the field stores the nested binding.
            AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

            id = R.id.btn_apply;
            TextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnClearFilter;
            TextView btnClearFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnClearFilter == null) {
                break missingId;
            }

            id = R.id.linerlayout;
            LinearLayout linerlayout = ViewBindings.findChildViewById(rootView, id);
            if (linerlayout == null) {
                break missingId;
            }

            id = R.id.ll_bottom_btns;
            LinearLayout llBottomBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBtns == null) {
                break missingId;
            }

            id = R.id.llfilter;
            LinearLayout llfilter = ViewBindings.findChildViewById(rootView, id);
            if (llfilter == null) {
                break missingId;
            }

            // mainLayout is the root itself rather than a looked-up child, so a root of any other
            // type throws ClassCastException here.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tv_font_holder;
            TextView tvFontHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvFontHolder == null) {
                break missingId;
            }

            return new ActivityKamFilterBinding((LinearLayout) rootView, binding_appbar, btnApply,
                    btnClearFilter, linerlayout, llBottomBtns, llfilter, mainLayout, scrollview,
                    tvFontHolder);
        }
        // Reached only through a break, with id still set to the view that failed: if
        // btnClearFilter is absent, id equals R.id.btnClearFilter and the message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
