package com.evravan.jewelflowpro.feature_fsv.fragment;

import android.app.Dialog;
import android.view.View;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_fsv.adapter.AdpSizeQtyDialog;

import org.json.JSONArray;

/**
 * The size-quantity dialog's cart button: one row per size with a quantity. Offline it shows the
 * no-connection alert; otherwise it asks to confirm, first saying when the product is already
 * in the cart, and then sends the rows.
 */
class SizeQtyCartClickListener implements View.OnClickListener {
    final FullScreenFragment fragment;
    final Dialog dialog;
    final AdpSizeQtyDialog adapter;

    SizeQtyCartClickListener(FullScreenFragment fullScreenFragment, Dialog dialog, AdpSizeQtyDialog adapter) {
        this.fragment = fullScreenFragment;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        JSONArray outerArray = this.fragment.rows("temp_cart", this.adapter.getItem());
        if (outerArray.length() == 0) {
            this.fragment.addToCart(outerArray.toString());
            return;
        }
        this.dialog.dismiss();
        if ("1".equals(this.fragment.product.inCart)) {
            if (!this.fragment.isOnline()) {
                this.fragment.activity.runOnUiThread(new SizeQtyCartAgainOfflineAlert(this));
            } else {
                this.fragment.confirm(this.fragment.getString(R.string.already_in_cart_add_again), new SizeQtyCartAgainConfirmListener(this, outerArray));
            }
        } else {
            if (!this.fragment.isOnline()) {
                this.fragment.activity.runOnUiThread(new SizeQtyCartOfflineAlert(this));
            } else {
                this.fragment.confirm(this.fragment.getString(R.string.add_sizes_confirm, outerArray.length()), new SizeQtyCartConfirmListener(this, outerArray));
            }
        }
    }
}
