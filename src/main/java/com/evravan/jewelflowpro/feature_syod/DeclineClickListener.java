/*
 * Click handler that opens the owner's decline dialog for the enquiry id the owner holds when the
 * click happens.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.view.View;

class DeclineClickListener implements View.OnClickListener {
    final SubmitYourOwnDesign owner;

    DeclineClickListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.openDeclineDialog(owner.enqId);
    }
}
