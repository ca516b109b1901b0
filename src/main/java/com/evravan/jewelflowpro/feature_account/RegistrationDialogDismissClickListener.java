/*
 * Click handler that dismisses the one AlertDialog instance given at construction, so that dialog
 * must exist before this listener is built.
 */
package com.evravan.jewelflowpro.feature_account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class RegistrationDialogDismissClickListener implements View.OnClickListener {

    final RegistrationActivity registrationActivity;
    final AlertDialog alertDialog;

    RegistrationDialogDismissClickListener(RegistrationActivity registrationActivity, AlertDialog alertDialog) {
        this.registrationActivity = registrationActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
