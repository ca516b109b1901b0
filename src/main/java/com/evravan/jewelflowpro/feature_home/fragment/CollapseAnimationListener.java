/*
 * Reverts a category header to its collapsed look once an animation finishes. The header view's
 * tag is read as an integer index into the fragment's parallel lists of category grids and
 * expand/collapse icons.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;

class CollapseAnimationListener extends AnimatorListenerAdapter {
final HomeFragment fragment;
final View view;
    CollapseAnimationListener(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view =view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only acts when expend_status is 1. Tag "2", for example, hides Catogeryslist entry 2 and
        // shows the add icon in exp_col_list entry 2.
        if (fragment.expend_status == 1) {
            fragment.Catogeryslist.get(Integer.parseInt(view.getTag().toString()))
                    .setVisibility(View.GONE);
            Picasso.get().load(R.drawable.add)
                    .into(fragment.exp_col_list.get(Integer.parseInt(view.getTag().toString())));
        }
    }
}
