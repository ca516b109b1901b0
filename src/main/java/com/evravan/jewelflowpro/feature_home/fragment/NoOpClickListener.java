package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

/**
 * Click handler that holds a MixedHomeFragment reference but ignores every tap.
 */
class NoOpClickListener implements View.OnClickListener {
    final MixedHomeFragment fragment;

    NoOpClickListener(MixedHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
    }
}
