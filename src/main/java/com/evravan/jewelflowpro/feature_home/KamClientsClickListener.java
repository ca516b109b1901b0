/*
 * Click listener that starts KamClientActivity from the home activity it holds; MainActivity sets
 * it on the clients row, which shows only when logged in with only_kam "1".
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_kam.KamClientActivity;

class KamClientsClickListener implements View.OnClickListener {
    final MainActivity activity;

    KamClientsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens KamClientActivity with no extras, and no result is awaited.
        this.activity.startActivity(new Intent(this.activity, KamClientActivity.class));
    }
}
