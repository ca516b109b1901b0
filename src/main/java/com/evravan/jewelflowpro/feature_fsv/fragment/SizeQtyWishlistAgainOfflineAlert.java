/*
 * Runnable that reaches the fragment via the outer SizeQtyWishlistClickListener and shows the
 * internet-connection alert on its activity; the fragment must be attached when run() is called.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.AlertUtil;

class SizeQtyWishlistAgainOfflineAlert implements Runnable {
    final SizeQtyWishlistClickListener outer;

    SizeQtyWishlistAgainOfflineAlert(SizeQtyWishlistClickListener outer) {
        this.outer = outer;
    }

    public void run() {
        AlertUtil.init().showAlertDialog(this.outer.fragment.activity, this.outer.fragment.getString(R.string.internet_connection), this.outer.fragment.getString(R.string.internetConn_message));
    }
}
