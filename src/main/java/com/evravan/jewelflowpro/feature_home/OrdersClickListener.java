/*
 * Click handler that opens the AllOrders screen.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_order.AllOrders;

class OrdersClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrdersClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent is stored in the activity's shared intent field before starting, replacing
        // whatever that field held.
        this.activity.intent = new Intent(this.activity, AllOrders.class);
        this.activity.startActivity(this.activity.intent);
    }
}
