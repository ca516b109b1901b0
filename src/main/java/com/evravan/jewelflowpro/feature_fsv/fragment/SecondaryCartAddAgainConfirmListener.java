/*
 * Handler for a two-button dialog: choosing the primary button passes the stored JSONArray,
 * serialised with toString, to the fragment's addToCart; choosing the secondary button does
 * nothing.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

import org.json.JSONArray;

class SecondaryCartAddAgainConfirmListener implements JfAlerts.OnButtonClickListener {
    final FullScreenFragment fragment;
    final JSONArray outerArray;

    SecondaryCartAddAgainConfirmListener(FullScreenFragment fullScreenFragment, JSONArray outerArray) {
        this.fragment = fullScreenFragment;
        this.outerArray = outerArray;
    }

    public void onPrimaryButtonClick() {
        this.fragment.addToCart(this.outerArray.toString());
    }

    public void onSecondaryButtonClick() {
    }
}
