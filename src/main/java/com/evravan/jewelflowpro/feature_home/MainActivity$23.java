package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_account.ChangePassword;

class MainActivity$23 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$23(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the change-password screen with no extras and no result awaited.
        this.activity.startActivity(new Intent(this.activity, ChangePassword.class));
    }
}
