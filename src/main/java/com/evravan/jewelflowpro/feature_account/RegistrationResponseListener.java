/*
 * Receives the server's reply to a registration request. When the settings require it, it puts up
 * a non-cancelable full-screen fragment on the activity. A reply with ack "1" shows a welcome
 * alert whose dismissal continues in WelcomeDismissListener. Every other reply, parse failure or
 * network error closes that fragment. The stored latitude, longitude and token are carried forward
 * for the follow-up login.
 */
package com.evravan.jewelflowpro.feature_account;

import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationResponseListener implements JfServer.onJfSResponse {

    final RegistrationActivity registrationActivity;
    /**
     * Location and token captured when the request was built; WelcomeDismissListener passes them
     * to the login call.
     */
    final String lat;
    final String lon;
    final String token;

    RegistrationResponseListener(RegistrationActivity registrationActivity, String lat, String lon, String token) {
        this.registrationActivity = registrationActivity;
        this.lat = lat;
        this.lon = lon;
        this.token = token;
    }

    @Override
    public void onRequestStart() {
        // Because of short-circuiting, login_on_startup_online is read only after only_kam exists
        // and equals "1".
        if (SingletonClass.getinstance().settings.containsKey("only_kam") && SingletonClass.getinstance().settings.get("only_kam").equalsIgnoreCase("1") && SingletonClass.getinstance().settings.get("login_on_startup_online").equalsIgnoreCase("yes")) {
            // Stored on the activity so the success and error paths can dismiss the same fragment.
            // It is created only under the condition above, which is why those paths null-check
            // it.
            registrationActivity.register = new FullscreenRegister();
            registrationActivity.register.setCancelable(false);
            FragmentTransaction ft = registrationActivity.getSupportFragmentManager().beginTransaction();
            registrationActivity.register.show(ft, "loading");
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            JfLoader.getInstance().hideLoader(registrationActivity);
            JSONObject jsonObjectIn = new JSONObject(response);
            // A missing ack counts as "0". A reply like {"error":"x"} therefore goes to the
            // error-toast branch, and {} gets the generic server-error toast.
            String ack = jsonObjectIn.has("ack") ? jsonObjectIn.getString("ack") : "0";
            if (ack.equals("1")) {
                // msg is required when ack is "1". If it is missing, getString throws and the
                // catch below shows the generic error instead of the welcome alert.
                registrationActivity.message = jsonObjectIn.getString("msg");
                // The fragment stays up here. Because the alert cannot be cancelled, the flow
                // continues only when it is dismissed and WelcomeDismissListener runs.
                JfAlerts.with(registrationActivity).setTitle(true, registrationActivity.getString(R.string.welcome)).setMessage(true, registrationActivity.message).setPrimaryButton(true, registrationActivity.getString(R.string.OK)).setCancelable(false).setOnDismissListener(new WelcomeDismissListener(RegistrationResponseListener.this)).show();
            } else if (jsonObjectIn.has("error")) {
                dismissRegister();
                String error = jsonObjectIn.getString("error");
                JfToast.makeText(registrationActivity.getApplicationContext(), error, Toast.LENGTH_LONG);
            } else {
                dismissRegister();
                JfToast.makeText(registrationActivity.getApplicationContext(), registrationActivity.getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            dismissRegister();
            JfToast.makeText(registrationActivity.getApplicationContext(), registrationActivity.getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Unlike the failure paths in onSuccess, no toast is shown for a network error.
        if (registrationActivity.register != null) {
            registrationActivity.register.dismiss();
        }
        JfLoader.getInstance().hideLoader(registrationActivity);
    }

    /**
     * Null-checked because onRequestStart creates the fragment only when the settings condition
     * holds.
     */
    private void dismissRegister() {
        if (registrationActivity.register != null) {
            registrationActivity.register.dismiss();
        }
    }
}
