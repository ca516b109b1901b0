package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.AlertUtil;

/**
 * Shows the no-connection alert through the outer listener's fragment, which must still be
 * attached.
 */
class SizeQtyWishlistOfflineAlert implements Runnable {
    final SizeQtyWishlistClickListener this$1;

    SizeQtyWishlistOfflineAlert(SizeQtyWishlistClickListener outer) {
        this.this$1 = outer;
    }

    public void run() {
        AlertUtil.init().showAlertDialog(this.this$1.this$0.activity, this.this$1.this$0.getString(R.string.internet_connection), this.this$1.this$0.getString(R.string.internetConn_message));
    }
}
