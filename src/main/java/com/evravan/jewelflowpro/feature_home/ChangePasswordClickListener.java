/*
 * Click handler that opens the ChangePassword screen on top of the MainActivity it was built with.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_account.ChangePassword;

class ChangePasswordClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChangePasswordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The explicit intent carries no extras, so the screen starts without any input from home.
        this.activity.startActivity(new Intent(this.activity, ChangePassword.class));
    }
}
