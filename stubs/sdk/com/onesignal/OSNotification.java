// Stand-in for OneSignal's notification: the fields the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final String notificationId, title, body, bigPicture;
    private final JSONObject additionalData;
    private final int androidNotificationId;

    public OSNotification(String notificationId, String title, String body, String bigPicture, JSONObject additionalData) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.bigPicture = bigPicture;
        this.additionalData = additionalData;
        // The Android id is the notification id's hashCode here, 0 for a null id.
        this.androidNotificationId = notificationId == null ? 0 : notificationId.hashCode();
    }

    public String getNotificationId() { return notificationId; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getBigPicture() { return bigPicture; }
    public JSONObject getAdditionalData() { return additionalData; }
    public int getAndroidNotificationId() { return androidNotificationId; }

    @Override
    public String toString() {
        return "OSNotification{id=" + notificationId + ", title=" + title + ", body=" + body + ", data=" + additionalData + "}";
    }
}
