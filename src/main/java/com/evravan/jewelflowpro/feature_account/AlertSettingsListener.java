/*
 * Handles the buttons of a JfAlerts dialog for ChangePassword. The primary button sets the global
 * company code to a fixed value, then calls the owner's fetchSetting. The secondary button does
 * nothing.
 */
package com.evravan.jewelflowpro.feature_account;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

class AlertSettingsListener implements JfAlerts.OnButtonClickListener {
    final ChangePassword owner;

    AlertSettingsListener(ChangePassword owner) {
        this.owner = owner;
    }

    @Override
    public void onPrimaryButtonClick() {
        Constants.company_code = "JEWELKAM";
        // Runs after the company code is set, so the settings request sees the new code.
        this.owner.fetchSetting();
    }

    @Override
    public void onSecondaryButtonClick() {
    }
}
