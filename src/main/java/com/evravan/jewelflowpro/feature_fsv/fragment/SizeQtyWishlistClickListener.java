package com.evravan.jewelflowpro.feature_fsv.fragment;

import android.app.Dialog;
import android.view.View;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_fsv.adapter.AdpSizeQtyDialog;

import org.json.JSONArray;

/**
 * The size-quantity dialog's wishlist button: one row per size with a quantity. Offline it shows the
 * no-connection alert; otherwise it asks to confirm, first saying when the product is already
 * in the wishlist, and then sends the rows.
 */
class SizeQtyWishlistClickListener implements View.OnClickListener {
    final FullScreenFragment this$0;
    final Dialog val$dialog;
    final AdpSizeQtyDialog val$adapter;

    SizeQtyWishlistClickListener(FullScreenFragment fullScreenFragment, Dialog dialog, AdpSizeQtyDialog adapter) {
        this.this$0 = fullScreenFragment;
        this.val$dialog = dialog;
        this.val$adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        JSONArray outerArray = this.this$0.rows("temp_wishlist", this.val$adapter.getItem());
        if (outerArray.length() == 0) {
            this.this$0.addToCart(outerArray.toString());
            return;
        }
        this.val$dialog.dismiss();
        if ("1".equals(this.this$0.product.inWishList)) {
            if (!this.this$0.isOnline()) {
                this.this$0.activity.runOnUiThread(new SizeQtyWishlistAgainOfflineAlert(this));
            } else {
                this.this$0.confirm(this.this$0.getString(R.string.already_in_wishlist_add_again), new SizeQtyWishlistAgainConfirmListener(this, outerArray));
            }
        } else {
            if (!this.this$0.isOnline()) {
                this.this$0.activity.runOnUiThread(new SizeQtyWishlistOfflineAlert(this));
            } else {
                this.this$0.confirm(this.this$0.getString(R.string.add_sizes_confirm, outerArray.length()), new SizeQtyWishlistConfirmListener(this, outerArray));
            }
        }
    }
}
