/*
 * Click handler that starts the SubmitYourOwnDesignListing activity from the owning activity, with
 * no extras placed on the intent.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.content.Intent;
import android.view.View;

class ListingClickListener implements View.OnClickListener {
    final SubmitYourOwnDesign owner;

    ListingClickListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        Intent i = new Intent(owner, SubmitYourOwnDesignListing.class);
        owner.startActivity(i);
    }
}
