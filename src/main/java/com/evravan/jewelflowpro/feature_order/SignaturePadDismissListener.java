/*
 * Sends the user back to MainActivity in a new, cleared task when an alert is dismissed, so the
 * signature and order screens leave the back stack.
 */
package com.evravan.jewelflowpro.feature_order;

import android.content.Intent;

import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

class SignaturePadDismissListener implements JfAlerts.OnDismissListener {
    final SignaturePadActivity activity;

    SignaturePadDismissListener(SignaturePadActivity padActivity) {
        this.activity = padActivity;
    }

    @Override
    public void onDismiss() {

        // The activity field serves only as the context that starts MainActivity.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
