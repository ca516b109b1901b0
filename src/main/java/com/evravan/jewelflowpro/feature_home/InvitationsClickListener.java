/*
 * Click handler that starts InvitationActivity from the MainActivity it holds, using an explicit
 * intent with no extras and no result request.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_invite.InvitationActivity;

class InvitationsClickListener implements View.OnClickListener {
    final MainActivity activity;

    InvitationsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, InvitationActivity.class));
    }
}
