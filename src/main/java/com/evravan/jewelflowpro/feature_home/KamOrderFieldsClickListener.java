/*
 * Click listener that uses the home activity it holds as the context to start
 * GeneralOrderFieldsActivity; MainActivity puts it on the order-fields row, visible only to
 * logged-in users when only_kam is "1".
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_kam.generalorder.GeneralOrderFieldsActivity;

class KamOrderFieldsClickListener implements View.OnClickListener {
    final MainActivity activity;

    KamOrderFieldsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens GeneralOrderFieldsActivity with no extras, and no result is awaited here.
        this.activity.startActivity(new Intent(this.activity, GeneralOrderFieldsActivity.class));
    }
}
