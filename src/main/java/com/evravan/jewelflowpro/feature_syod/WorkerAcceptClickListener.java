/*
 * Click handler that hides the owner's worker button row, then calls ChangeWorkerStatus for the
 * current enquiry with status "1" and an empty third argument.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.view.View;

class WorkerAcceptClickListener implements View.OnClickListener {
    final SubmitYourOwnDesign owner;

    WorkerAcceptClickListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.ll_worker_buttons.setVisibility(View.GONE);
        owner.ChangeWorkerStatus(owner.enqId, "1", "");
    }
}
