package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

import org.json.JSONArray;

/**
 * Confirmation listener. The primary button sends the captured array to addToCart as JSON text.
 */
class SecondaryCartAddAgainConfirmListener implements JfAlerts.OnButtonClickListener {
    final FullScreenFragment this$0;
    final JSONArray val$outerArray;

    SecondaryCartAddAgainConfirmListener(FullScreenFragment fullScreenFragment, JSONArray outerArray) {
        this.this$0 = fullScreenFragment;
        this.val$outerArray = outerArray;
    }

    public void onPrimaryButtonClick() {
        // Serialised at click time, so changes made to the array after construction are included.
        this.this$0.addToCart(this.val$outerArray.toString());
    }

    public void onSecondaryButtonClick() {
    }
}
