/*
 * Checks the active network through ConnectivityManager; a missing service or no active network
 * counts as offline.
 */
package com.evravan.jewelflowpro.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

    private final Context ctx;

    public ConnectionDetector(Context ctx) {
        this.ctx = ctx;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a network that is connected counts; one still connecting returns false.
        return info != null && info.isConnected();
    }
}
