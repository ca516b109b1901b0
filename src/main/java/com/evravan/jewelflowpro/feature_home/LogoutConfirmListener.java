/*
 * Performs the logout once the user confirms: pressing Yes resets the company code, clears the
 * login through PrefManager and fetches settings again; pressing No does nothing.
 */
package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

class LogoutConfirmListener implements JfAlerts.OnButtonClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPrimaryButtonClick() {
        Constants.company_code = "JEWELKAM";
        PrefManager.logoutUser(this.parent.activity);
        this.parent.activity.fetchSetting();
    }

    @Override
    public void onSecondaryButtonClick() {
    }
}
