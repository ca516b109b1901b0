/*
 * Click handler that starts RetailerListActivity from the stored MainActivity with a plain
 * explicit intent, sending no extras and awaiting no result.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_retailer.RetailerListActivity;

class RetailersClickListener implements View.OnClickListener {
    final MainActivity activity;

    RetailersClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RetailerListActivity.class));
    }
}
