/*
 * Click handler that passes the current enquiry's image list, together with the enquiry object
 * itself, to the owner's shareImages.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final SubmitYourOwnDesign owner;

    ShareClickListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.shareImages(owner.syodEnquiry.images, owner.syodEnquiry);
    }
}
