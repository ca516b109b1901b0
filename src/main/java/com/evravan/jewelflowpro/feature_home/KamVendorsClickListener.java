/*
 * Click listener that starts KamVendorActivity from the home activity it holds; MainActivity sets
 * it on the vendors drawer row, shown only when logged in with only_kam "1".
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_kam.KamVendorActivity;

class KamVendorsClickListener implements View.OnClickListener {
    final MainActivity activity;

    KamVendorsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens KamVendorActivity with no extras, and no result is awaited.
        this.activity.startActivity(new Intent(this.activity, KamVendorActivity.class));
    }
}
