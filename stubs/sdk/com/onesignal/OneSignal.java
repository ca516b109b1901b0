// Stand-in for the OneSignal push SDK (not served by any registry): only the members the app calls. It keeps the
// handlers the app registers and hands a notification to them, as the push service would (see deliver).
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    private static String appId;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;
    private static final OSDeviceState deviceState = new OSDeviceState();

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    public static OSDeviceState getDeviceState() {
        return deviceState;
    }

    public static void removeNotification(int androidNotificationId) {
    }

    public static void clearOneSignalNotifications() {
    }

    /**
     * What the push service does when a notification arrives: with the app in the foreground it goes to the
     * will-show handler, else the user taps it in the tray and it goes to the opened handler.
     */
    public static void deliver(OSNotification notification, boolean appInForeground) {
        if (appInForeground && foregroundHandler != null) {
            foregroundHandler.notificationWillShowInForeground(new OSNotificationReceivedEvent(notification));
        } else if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
        }
    }
}
