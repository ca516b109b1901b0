/*
 * A menu-item click handler that opens the CartQrCodeScanner screen from the fragment it was built
 * with.
 */
package com.evravan.jewelflowpro.feature_cart_v3.fragment;

import android.content.Intent;

import com.evravan.jewelflowpro.common.interfaces.CustomMenuItemClickListener;
import com.evravan.jewelflowpro.feature_cart_qr.CartQrCodeScanner;

class QrScannerMenuClickListener implements CustomMenuItemClickListener {
    final CartShortlistV3Fragment fragment;

    QrScannerMenuClickListener(CartShortlistV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.evravan.jewelflowpro.common.interfaces.CustomMenuItemClickListener
    public void CustomMenuItemClicked() {
        // The fragment's host activity is the Intent context and the fragment launches it, so the
        // fragment must be attached when the item is clicked.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), CartQrCodeScanner.class));
    }
}
