// Stand-in for the Freshchat SDK's notification settings (the SDK is not served by any registry): how Freshchat's
// notifications look and which screen a tap opens.
package com.freshchat.consumer.sdk;

import androidx.core.app.NotificationCompat;

public class FreshchatNotificationConfig {
    boolean notificationSoundEnabled;
    int smallIcon, largeIcon;
    String activityOnFinish;
    int priority = NotificationCompat.PRIORITY_DEFAULT;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        notificationSoundEnabled = enabled;
        return this;
    }

    public FreshchatNotificationConfig setSmallIcon(int resId) {
        smallIcon = resId;
        return this;
    }

    public FreshchatNotificationConfig setLargeIcon(int resId) {
        largeIcon = resId;
        return this;
    }

    public FreshchatNotificationConfig launchActivityOnFinish(String activityClassName) {
        activityOnFinish = activityClassName;
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
