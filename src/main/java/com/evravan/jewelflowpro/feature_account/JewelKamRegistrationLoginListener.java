/*
 * Handles the login result that arrives after a registration, reaching the registration activity
 * through the dismiss listener's response listener. SUCCESS or ACTION_EXPIRED clears stored
 * personal data and the main category list, then opens the main screen. API_ERROR, API_CRASH or
 * VOLLEY_ERROR shows the error text and sends the user to the login screen.
 */
package com.evravan.jewelflowpro.feature_account;

import com.evravan.jewelflowpro.common.interfaces.OnLoginCompleteListener;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

class JewelKamRegistrationLoginListener implements OnLoginCompleteListener {

    final JewelKamRegistrationDismissListener dismissListener;

    JewelKamRegistrationLoginListener(JewelKamRegistrationDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onComplete(String loginStatus, String errorMessage) {
        // Status matching ignores case. Any status outside these two groups triggers neither
        // branch, so nothing happens.
        if (loginStatus.equalsIgnoreCase("SUCCESS") || loginStatus.equalsIgnoreCase("ACTION_EXPIRED")) {
            PrefManager.deletePersonalCData(dismissListener.responseListener.registrationActivity);
            // The static list is null-checked because it may not have been created yet.
            if (MainActivity.catMainList != null) {
                MainActivity.catMainList.clear();
            }
            JfLoader.getInstance().showLoader(dismissListener.responseListener.registrationActivity);
            dismissListener.responseListener.registrationActivity.startMainActivity();
        }
        if (loginStatus.equalsIgnoreCase("API_ERROR") || loginStatus.equalsIgnoreCase("API_CRASH") || loginStatus.equalsIgnoreCase("VOLLEY_ERROR")) {
            JfToast.makeText(dismissListener.responseListener.registrationActivity, errorMessage, 1);
            JfLoader.getInstance().showLoader(dismissListener.responseListener.registrationActivity);
            dismissListener.responseListener.registrationActivity.startLoginActivity();
        }
    }
}
