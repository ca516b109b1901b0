/*
 * Runs when a section collapse animation ends and, if the fragment's expend_status is 1, hides
 * that section and sets its toggle icon to add.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;

class SectionCollapseEndListener extends AnimatorListenerAdapter {
    final SectionCollapseListenerHolder outer;
    final View tappedView;
    
    SectionCollapseEndListener(SectionCollapseListenerHolder parent, View view) {
        this.outer = parent;
        this.tappedView = view;
    }
    
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (outer.fragment.expend_status == 1) {
            // The tapped view's tag holds the section index as text, so tag "2" hides categoryList
            // entry 2 and updates exp_col_list entry 2.
            outer.fragment.categoryList.get( Integer.parseInt( this.tappedView.getTag().toString() ) ).setVisibility( View.GONE );
            Picasso.get().load( R.drawable.add ).into( outer.fragment.exp_col_list.get( Integer.parseInt( this.tappedView.getTag().toString() ) ) );
        }
    }
}
