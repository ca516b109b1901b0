/*
 * Closing the JewelKam registration alert logs the new user in. loginAfterRegisterJewelKam gets
 * the registration screen's mobile number, password, device id and company code, the location and
 * token kept by responseListener, and the device model. JewelKamRegistrationLoginListener gets the
 * outcome.
 */
package com.evravan.jewelflowpro.feature_account;

import android.os.Build;

import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

class JewelKamRegistrationDismissListener implements JfAlerts.OnDismissListener {

    final RegistrationResponseListener responseListener;

    JewelKamRegistrationDismissListener(RegistrationResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onDismiss() {
        LoginUtil.init().loginAfterRegisterJewelKam(responseListener.registrationActivity, responseListener.registrationActivity.mobileVal, responseListener.registrationActivity.passVal, responseListener.lat, responseListener.lon, responseListener.token, Build.MODEL, responseListener.registrationActivity.androidId, "", responseListener.registrationActivity.companyCode, new JewelKamRegistrationLoginListener(JewelKamRegistrationDismissListener.this));
    }
}
