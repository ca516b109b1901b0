/*
 * Click handler that opens CategoryActivity from the stored MainActivity through an explicit
 * intent, passing no extras and expecting no result back.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_kam.category.CategoryActivity;

class KamCategoriesClickListener implements View.OnClickListener {
    final MainActivity activity;

    KamCategoriesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, CategoryActivity.class));
    }
}
