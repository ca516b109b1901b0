/*
 * Acts on the outcome of the automatic login started after the welcome alert. On SUCCESS or
 * ACTION_EXPIRED it wipes stored personal data and the main category list, then opens the main
 * screen. On API_ERROR, API_CRASH or VOLLEY_ERROR it shows the message and opens the login screen.
 */
package com.evravan.jewelflowpro.feature_account;

import com.evravan.jewelflowpro.common.interfaces.OnLoginCompleteListener;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

class WelcomeLoginListener implements OnLoginCompleteListener {

    final WelcomeDismissListener dismissListener;

    WelcomeLoginListener(WelcomeDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onComplete(String loginStatus, String errorMessage) {
        // Status comparison ignores case, and any status outside both groups leaves the screen
        // unchanged.
        if (loginStatus.equalsIgnoreCase("SUCCESS") || loginStatus.equalsIgnoreCase("ACTION_EXPIRED")) {
            PrefManager.deletePersonalCData(dismissListener.responseListener.registrationActivity);
            // The static list may not exist yet, so it is cleared only when present.
            if (MainActivity.catMainList != null) {
                MainActivity.catMainList.clear();
            }
            JfLoader.getInstance().showLoader(dismissListener.responseListener.registrationActivity);
            dismissListener.responseListener.registrationActivity.startMainActivity();
        }
        if (loginStatus.equalsIgnoreCase("API_ERROR") || loginStatus.equalsIgnoreCase("API_CRASH") || loginStatus.equalsIgnoreCase("VOLLEY_ERROR")) {
            // The server's error text is shown before navigating, so the user sees why the
            // automatic login failed.
            JfToast.makeText(dismissListener.responseListener.registrationActivity, errorMessage, 1);
            JfLoader.getInstance().showLoader(dismissListener.responseListener.registrationActivity);
            dismissListener.responseListener.registrationActivity.startLoginActivity();
        }
    }
}
