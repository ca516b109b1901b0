package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.AlertUtil;

/**
 * Shows the no-connection alert. getString needs the fragment attached to a context when this
 * runs.
 */
class WishlistOfflineAlert implements Runnable {
    final FullScreenFragment this$0;

    WishlistOfflineAlert(FullScreenFragment fullScreenFragment) {
        this.this$0 = fullScreenFragment;
    }

    public void run() {
        AlertUtil.init().showAlertDialog(this.this$0.activity, this.this$0.getString(R.string.internet_connection), this.this$0.getString(R.string.internetConn_message));
    }
}
