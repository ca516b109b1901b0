/*
 * Click handler that opens VendorSelectionActivity for a result under request code 3662, so the
 * outcome returns to MainActivity's onActivityResult with that code.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_vendor.VendorSelectionActivity;

class SelectVendorsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SelectVendorsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VendorSelectionActivity.class);
        this.activity.startActivityForResult(intent, 3662);
    }
}
