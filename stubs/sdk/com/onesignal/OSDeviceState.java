// Stand-in for OneSignal's device state: no push service here, so the device has no player id.
package com.onesignal;

public class OSDeviceState {
    public String getUserId() {
        return null;
    }
}
