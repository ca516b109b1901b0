/*
 * Reloads the registration form through RegistrationActivity.getRegisterParams on any tab change.
 * The position is ignored, and the reload reads the user type from sgRegType, not from this
 * control.
 */
package com.evravan.jewelflowpro.feature_account;

import com.evravan.jewelflowpro.utils.jfview.JfSegmentControl;

/**
 * This segment control also reloads registration parameters whichever tab is selected.
 */
class ZorbaRegTypeTabChangeListener implements JfSegmentControl.OnTabChangeListener {

    final RegistrationActivity registrationActivity;

    ZorbaRegTypeTabChangeListener(RegistrationActivity registrationActivity) {
        this.registrationActivity = registrationActivity;
    }

    @Override
    public void onTabChanged(int position) {
        registrationActivity.getRegisterParams();
    }
}
