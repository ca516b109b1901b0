// Stand-in for OneSignal's foreground event: complete(null) means the tray shows nothing.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() { return notification; }

    public void complete(OSNotification notificationToShow) {
    }
}
