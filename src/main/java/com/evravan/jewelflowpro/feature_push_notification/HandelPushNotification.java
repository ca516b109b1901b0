/*
 * Turns a OneSignal notification into saved app state and navigation. It drops repeats by
 * notification id, then stores the payload and a push mode through PrefManager according to the
 * payload's "mode" field, and opens PushAlertActivity when the app is in the foreground. A
 * notification with no additional data is treated as a plain information push built from its own
 * title, body and big picture. Both OneSignal handlers in this package call it: the tap handler
 * with isInFg false and the foreground handler with true. Finally it launches SplashActivity over
 * a cleared task when no activity is active or the app is neither running nor in the foreground.
 */
package com.evravan.jewelflowpro.feature_push_notification;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.evravan.jewelflowpro.GlobalApplication;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_account.RegistrationActivity;
import com.evravan.jewelflowpro.feature_checkoutfav.CheckoutFavourite;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.json.JSONObject;

public class HandelPushNotification {

    public static void handlePush(Context context, OSNotification notification, boolean isInFg) {

        // getAdditionalData may be null or empty; both cases skip the mode branches and fall to
        // the INFO branch at the end.
        JSONObject pnObj = notification.getAdditionalData();

        JfLogger.logD("ONESIGNAL_LOG_PUSH_DATA", notification.toString());
        if (pnObj != null) {
            JfLogger.logD("ONESIGNAL_LOG_PUSH_PAYLOAD", pnObj.toString());
        }
        JfLogger.logD("ONESIGNAL_LOG_IS_APP_IN_FG", isInFg + "");

        // A notification counts as already handled when its id matches the id stored through
        // PrefManager or any id in this process's SingletonClass list. For a repeat, the only
        // action is to bring the app up from SplashActivity when no activity is active; nothing is
        // saved again and no alert is shown.
        if (PrefManager.getLastPushUdid(context).equalsIgnoreCase(notification.getNotificationId()) || SingletonClass.getinstance().pnUuidList.contains(notification.getNotificationId())) {
            // in case we received push multiple times
            if (GlobalApplication.totalActiveActivity == 0) {
                Intent i = new Intent(context, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(i);
            }
            return;
        }

        // save the push udid for further reference
        SingletonClass.getinstance().pnUuidList.add(notification.getNotificationId());
        PrefManager.savePushUdid(context, notification.getNotificationId());

        if (pnObj != null && pnObj.length() > 0) {

            // optString returns an empty string when "mode" is absent, which matches no branch, so
            // such a push saves nothing. Modes compare case-insensitively, and every branch except
            // simple stores the mode exactly as received: "Vc" stays "Vc".
            String pushMode = pnObj.optString("mode");

            if (pushMode.equalsIgnoreCase("simple")) {
                String title = pnObj.optString("title");
                String msg = pnObj.optString("body");
                String img_url = notification.getBigPicture();

                // save push info and mode
                PrefManager.savePushMode(context, "INFO");
                PrefManager.saveInfoPushData(context, title, msg, img_url);

                if (isInFg) {
                    Intent i = new Intent(context, PushAlertActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(i);
                }
            } else if (pushMode.equalsIgnoreCase("vc")) {
                // Without roomCode the vc push is dropped entirely: no data or mode is saved and
                // no alert opens.
                if (pnObj.has("roomCode")) {
                    String title = pnObj.optString("title");
                    String msg = pnObj.optString("body");
                    String roomCode = pnObj.optString("roomCode");

                    // save push info and mode
                    PrefManager.savePushMode(context, pushMode);
                    PrefManager.saveVcPushData(context, title, msg, roomCode);

                    if (isInFg) {
                        Intent i = new Intent(context, PushAlertActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(i);
                    }
                }
            } else if (pushMode.equalsIgnoreCase("myc")) {
                String title = pnObj.optString("title");
                String msg = pnObj.optString("body");

                String myc_id = pnObj.optString("id");
                String myc_name = pnObj.optString("name");
                String myc_pc = pnObj.optString("product_count");
                String myc_ds = pnObj.optString("default_sort");
                String myc_wm = pnObj.optString("which_master");

                // save push info and mode
                PrefManager.savePushMode(context, pushMode);
                PrefManager.saveMycPushData(context, title, msg, myc_id, myc_name, myc_pc, myc_ds, myc_wm);
                if (isInFg) {
                    // The alert is suppressed while the current activity is the login,
                    // registration or CheckoutFavourite screen, though the data above is still
                    // saved. The cast requires the context given to handlePush to be the
                    // GlobalApplication instance; anything else throws ClassCastException here.
                    boolean isActInFg = false;
                    GlobalApplication app = (GlobalApplication)context;
                    if (app.currentActivity instanceof LoginActivity ||
                            app.currentActivity instanceof RegistrationActivity ||
                            app.currentActivity instanceof CheckoutFavourite) {
                        isActInFg = true;
                    }
                    if (!isActInFg) {
                        Intent i = new Intent(context, PushAlertActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(i);
                    }
                }
            } else if (pushMode.equalsIgnoreCase("NEWS_UPDATE")) {
                String title = pnObj.optString("title");
                String msg = pnObj.optString("body");
                String id = pnObj.optString("id");

                // save push info and mode
                PrefManager.savePushMode(context, pushMode);
                PrefManager.saveNewsUpdatePushData(context, title, msg, id);
                if (isInFg) {
                    Intent i = new Intent(context, PushAlertActivity.class);
                    // NEWS_UPDATE and KAM_STATUS are the only branches that pass isAppInFg to the
                    // alert; the other alerts start without this extra.
                    i.putExtra("isAppInFg", isInFg);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(i);
                }
            } else if (pushMode.equalsIgnoreCase("KAM_STATUS")) {
                String title = pnObj.optString("title");
                String msg = pnObj.optString("body");

                String kamOrderId = pnObj.optString("id");

                // save push info and mode
                PrefManager.savePushMode(context, pushMode);
                PrefManager.saveKamOrderPushData(context, title, msg, kamOrderId);
                if (isInFg) {
                    boolean isActInFg = false;
                    GlobalApplication app = (GlobalApplication)context;
                    if (app.currentActivity instanceof LoginActivity ||
                            app.currentActivity instanceof RegistrationActivity ||
                            app.currentActivity instanceof CheckoutFavourite) {
                        isActInFg = true;
                    }
                    if (!isActInFg) {
                        Intent i = new Intent(context, PushAlertActivity.class);
                        i.putExtra("isAppInFg", isInFg);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(i);
                    }
                }
            } else if (pushMode.equalsIgnoreCase("FEATURED") || pushMode.equalsIgnoreCase("FEATURED_LOGIN")) {
                String title = pnObj.optString("title");
                String msg = pnObj.optString("body");

                String myc_id = pnObj.optString("id");
                String myc_name = pnObj.optString("name");
                String myc_pc = pnObj.optString("product_count");
                String myc_ds = pnObj.optString("default_sort");
                String myc_wm = pnObj.optString("which_master");
                String myc_bo = pnObj.optString("based_on");

                // save push info and mode
                PrefManager.savePushMode(context, pushMode);
                PrefManager.saveFeaturedPushData(context, title, msg, myc_id, myc_name, myc_pc, myc_ds, myc_wm, myc_bo);
                if (isInFg) {
                    boolean isActInFg = false;
                    GlobalApplication app = (GlobalApplication)context;
                    if (app.currentActivity instanceof LoginActivity ||
                            app.currentActivity instanceof RegistrationActivity ||
                            app.currentActivity instanceof CheckoutFavourite) {
                        isActInFg = true;
                    }
                    if (!isActInFg) {
                        Intent i = new Intent(context, PushAlertActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(i);
                    }
                }
            }
        } else {
            // Title, body and big picture come from the notification itself, so a push sent
            // without custom data still produces an INFO alert.
            String title = notification.getTitle();
            String msg = notification.getBody();
            String img_url = notification.getBigPicture();

            // save push info and mode
            PrefManager.savePushMode(context, "INFO");
            PrefManager.saveInfoPushData(context, title, msg, img_url);

            if (isInFg) {
                Intent i = new Intent(context, PushAlertActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(i);
            }
        }

        // && binds tighter than ||, so this reads (not running and not in foreground) or no active
        // activity. For example, a tap with isInFg false while the app is not running launches the
        // splash. A foreground push with zero active activities also launches it, after any alert
        // started above.
        if (!GlobalApplication.isAppRunning && !isInFg || GlobalApplication.totalActiveActivity == 0) {
            // app was closed or not running
            Intent i = new Intent(context, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(i);
        }
    }
}
