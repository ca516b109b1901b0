package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

import org.json.JSONArray;

/**
 * The primary button passes the captured array, as JSON text, to the outer listener's fragment.
 */
class SizeQtyCartConfirmListener implements JfAlerts.OnButtonClickListener {
    final SizeQtyCartClickListener this$1;
    final JSONArray val$outerArray;

    SizeQtyCartConfirmListener(SizeQtyCartClickListener outer, JSONArray outerArray) {
        this.this$1 = outer;
        this.val$outerArray = outerArray;
    }

    public void onPrimaryButtonClick() {
        // Serialised at click time, so changes made to the array after construction are included.
        this.this$1.this$0.addToCart(this.val$outerArray.toString());
    }

    public void onSecondaryButtonClick() {
    }
}
