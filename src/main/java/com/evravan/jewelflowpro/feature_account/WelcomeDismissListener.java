/*
 * Runs when the welcome alert closes. If login_on_startup_online is "yes", it replaces the current
 * task with the login screen. Otherwise it logs in at once with the mobile number and password
 * held on the registration activity, plus the stored location, token, device model, IP address and
 * Android id. The login result is handed to WelcomeLoginListener.
 */
package com.evravan.jewelflowpro.feature_account;

import android.content.Intent;
import android.os.Build;

import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;

class WelcomeDismissListener implements JfAlerts.OnDismissListener {

    final RegistrationResponseListener responseListener;

    WelcomeDismissListener(RegistrationResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onDismiss() {
        if (SingletonClass.getinstance().settings.get("login_on_startup_online").equalsIgnoreCase("yes")) {
            Intent intent = new Intent(responseListener.registrationActivity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the existing back stack, so Back from the
            // login screen cannot return to registration.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            responseListener.registrationActivity.startActivity(intent);
            responseListener.registrationActivity.finish();
            // Returning here keeps the automatic login below from also running.
            return;
        }
        JfLoader.getInstance().showLoader(responseListener.registrationActivity);
        LoginUtil init = LoginUtil.init();
        RegistrationActivity registrationActivity = responseListener.registrationActivity;
        // Arguments are positional, and the two empty strings fill the parameters that come before
        // the completion listener.
        init.login(registrationActivity, registrationActivity.mobileVal, responseListener.registrationActivity.passVal, responseListener.lat, responseListener.lon, responseListener.token, Build.MODEL, LoginUtil.init().getIPAddress(), responseListener.registrationActivity.androidId, "", "", new WelcomeLoginListener(WelcomeDismissListener.this));
    }
}
