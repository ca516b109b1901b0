/*
 * A menu-item click handler that passes the click straight to the fragment's
 * getRateAndOpenRateDialog; it keeps no state besides the fragment given to its constructor.
 */
package com.evravan.jewelflowpro.feature_cart_v3.fragment;

import com.evravan.jewelflowpro.common.interfaces.CustomMenuItemClickListener;

class RateCalculatorMenuClickListener implements CustomMenuItemClickListener {
    final CartShortlistV3Fragment fragment;

    RateCalculatorMenuClickListener(CartShortlistV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.evravan.jewelflowpro.common.interfaces.CustomMenuItemClickListener
    public void CustomMenuItemClicked() {
        this.fragment.getRateAndOpenRateDialog();
    }
}
