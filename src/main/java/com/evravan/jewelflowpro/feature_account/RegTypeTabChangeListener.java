/*
 * Re-runs the activity's getRegisterParams on every segment change; the new tab position is
 * ignored.
 */
package com.evravan.jewelflowpro.feature_account;

import com.evravan.jewelflowpro.utils.jfview.JfSegmentControl;

class RegTypeTabChangeListener implements JfSegmentControl.OnTabChangeListener {

    final RegistrationActivity registrationActivity;

    RegTypeTabChangeListener(RegistrationActivity registrationActivity) {
        this.registrationActivity = registrationActivity;
    }

    @Override
    public void onTabChanged(int position) {
        registrationActivity.getRegisterParams();
    }
}
