/*
 * Tells the host ProductViewActivity, through onActivityLoaded, when the first child view of the
 * fragment's grid attaches to the window. The host must be a ProductViewActivity or the cast
 * fails.
 */
package com.evravan.jewelflowpro.feature_matrix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;

class ActivityLoadListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final MatrixGridViewFragment fragment;
    ActivityLoadListener(MatrixGridViewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChildViewAttachedToWindow(View view) {
        ((ProductViewActivity)fragment.getActivity()).onActivityLoaded();
        // Removing itself here keeps the call to one per registration.
        fragment.mRecyclerView.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
