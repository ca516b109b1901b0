/*
 * Opens FinalizeOrderActivity once a JfAlerts alert is dismissed, reaching the fragment through
 * the parent object stored at construction; that fragment must still be attached so getActivity
 * can supply the Intent's context.
 */
package com.evravan.jewelflowpro.feature_cart_v3.fragment;

import android.content.Intent;

import com.evravan.jewelflowpro.feature_order.FinalizeOrderActivity;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

class FinalizeOrderDismissListener implements JfAlerts.OnDismissListener {
    final CartShortlistV3Fragment$21 parent;

    FinalizeOrderDismissListener(CartShortlistV3Fragment$21 parent) {
        this.parent = parent;
    }

    @Override // com.evravan.jewelflowpro.utils.jflib.JfAlerts.OnDismissListener
    public void onDismiss() {
        Intent intent = new Intent(this.parent.fragment.getActivity(), FinalizeOrderActivity.class);
        this.parent.fragment.startActivity(intent);
    }
}
