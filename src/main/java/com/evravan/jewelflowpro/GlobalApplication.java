/*
 * Tracks activities through lifecycle callbacks that the application registers on itself, and
 * starts OneSignal with its push handlers. The static flags and currentActivity change only inside
 * these callbacks, so they hold meaningful values only after onCreate has registered them.
 */
package com.evravan.jewelflowpro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evravan.jewelflowpro.feature_push_notification.PushNotificationOpenedHandler;
import com.evravan.jewelflowpro.feature_push_notification.PushNotificationWillShowInFg;
import com.onesignal.OneSignal;

/**
 * The application: sets up push notifications and keeps which activity is in front, how many are
 * started and whether the app is running, for the push and deep-link handlers.
 */
public class GlobalApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * True from the first onActivityCreated until the created count drops back to zero.
     */
    public static boolean isAppRunning = false;
    /**
     * Raised on start and lowered on stop, so it is above zero while any activity is started.
     */
    public static int totalActiveActivity = 0;
    public Activity currentActivity;
    private int createdActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so every activity created from here on is counted.
        registerActivityLifecycleCallbacks(this);
        // The SDK is initialised with the context before the app id and the handlers are set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(Constants.ONE_SIGNAL_APP_ID);
        OneSignal.setNotificationOpenedHandler(new PushNotificationOpenedHandler(this));
        OneSignal.setNotificationWillShowInForegroundHandler(new PushNotificationWillShowInFg(this));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivities++;
        isAppRunning = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        totalActiveActivity++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the reference only when the paused activity is the one recorded, so a pause of
        // any other activity leaves it in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        totalActiveActivity--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivities--;
        // Example: with two activities created and one destroyed, the count is 1 and the app stays
        // running; destroying the second gives 0 and false.
        isAppRunning = createdActivities > 0;
    }
}
