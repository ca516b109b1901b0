/*
 * Dialog handler built around SizeQtyWishlistClickListener: the primary button calls that
 * listener's fragment's addToCart with the stored JSONArray as a JSON string, and the secondary
 * button does nothing.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

import org.json.JSONArray;

class SizeQtyWishlistAgainConfirmListener implements JfAlerts.OnButtonClickListener {
    final SizeQtyWishlistClickListener outer;
    final JSONArray outerArray;

    SizeQtyWishlistAgainConfirmListener(SizeQtyWishlistClickListener outer, JSONArray outerArray) {
        this.outer = outer;
        this.outerArray = outerArray;
    }

    public void onPrimaryButtonClick() {
        this.outer.fragment.addToCart(this.outerArray.toString());
    }

    public void onSecondaryButtonClick() {
    }
}
