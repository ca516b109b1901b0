/*
 * Runnable that shows the fragment's internet-connection alert on its activity; the two getString
 * calls need the fragment still attached to a context when run() executes.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.AlertUtil;

class CartOfflineAlert implements Runnable {
    final FullScreenFragment fragment;

    CartOfflineAlert(FullScreenFragment fullScreenFragment) {
        this.fragment = fullScreenFragment;
    }

    public void run() {
        AlertUtil.init().showAlertDialog(this.fragment.activity, this.fragment.getString(R.string.internet_connection), this.fragment.getString(R.string.internetConn_message));
    }
}
