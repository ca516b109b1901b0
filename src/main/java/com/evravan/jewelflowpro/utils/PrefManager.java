/*
 * Wraps two private SharedPreferences files: getSp opens the per-login file and getGlobalSp opens
 * the one that survives logout. Every string getter falls back to "" except the server and folder
 * getters, which fall back to Constants. Push saves write a few shared keys, title, msg and id
 * among them, so each save replaces those fields of the previous push. Keys that a push type does
 * not write keep their older values until deletePersonalCData or logoutUser runs. Every write uses
 * apply, so it reaches disk asynchronously.
 */
package com.evravan.jewelflowpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evravan.jewelflowpro.Constants;

/**
 * The app's stored preferences. "jewelflow" holds the login (name, pass, loginFlag under "0",
 * session), the login data, push and feedback state; logout clears it. "jewelflow_global" holds
 * what survives a logout: the server address, the debug app's server, folder and company code,
 * and which guides were shown.
 */
public class PrefManager {

    /**
     * The file name is private, but getSp is public, so callers such as LoginUtil write to this
     * file directly.
     */
    private static final String PREF_NAME = "jewelflow";
    public static final String GLOBAL_PREF_NAME = "jewelflow_global";

    public static final String KEY_COMPANY_CODE = "key_company_code";
    public static final String KEY_FIREBASE_SERVER_URL = "firebase_server_url";
    public static final String KEY_FIREBASE_FOLDER_URL = "firebase_folder_url";

    /**
     * This is the same key LoginUtil writes from the login reply.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PUSH_MODE = "push_mode";
    private static final String KEY_PUSH_TITLE = "push_title";
    private static final String KEY_PUSH_MSG = "push_msg";
    private static final String KEY_PUSH_IMG_URL = "push_img_url";
    private static final String KEY_PUSH_ROOM_CODE = "push_room_code";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String KEY_PUSH_NAME = "push_name";
    private static final String KEY_PUSH_PRODUCT_COUNT = "push_product_count";
    private static final String KEY_PUSH_DEFAULT_SORT = "push_default_sort";
    private static final String KEY_PUSH_WHICH_MASTER = "push_which_master";
    private static final String KEY_PUSH_BASED_ON = "push_based_on";
    private static final String KEY_LAST_PUSH_UDID = "last_push_udid";
    /**
     * The guide key is prefixed, so key "home" is stored as "guide_home" in the global file.
     */
    private static final String KEY_GUIDE = "guide_";

    /**
     * The file is opened by name on each call in private mode; every helper here goes through this
     * method or getGlobalSp.
     */
    public static SharedPreferences getSp(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getGlobalSp(Context ctx) {
        return ctx.getSharedPreferences(GLOBAL_PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A value the login stored (client_type, client_id, usertype, app_block, ...); "" when absent. */
    public static String getLoginData(Context ctx, String key) {
        // Because the default is "", a missing key and a stored empty value cannot be told apart.
        return getSp(ctx).getString(key, "");
    }

    public static String getUserId(Context ctx) {
        return getLoginData(ctx, KEY_USER_ID);
    }

    /** Clears the login, session and login data; the global preferences stay. */
    public static void logoutUser(Context ctx) {
        // clear empties the whole "jewelflow" file, including push data and the last push udid.
        // Only five singleton fields are reset, so values such as userFullName stay in memory.
        getSp(ctx).edit().clear().apply();
        SingletonClass.getinstance().loginFlag = "0";
        SingletonClass.getinstance().userId = "";
        SingletonClass.getinstance().userPassword = "";
        SingletonClass.getinstance().session_id = "";
        SingletonClass.getinstance().session_name = "";
        if (Constants.HOTLINE_ENABLE) {
            FreshChatUtil.clearHotlineUserData(ctx);
        }
    }

    /** Drops the push and feedback data a previous user left behind. */
    public static void deletePersonalCData(Context ctx) {
        // Only the push and feedback keys are removed; last_push_udid and the login keys stay.
        getSp(ctx).edit()
                .remove(KEY_PUSH_MODE).remove(KEY_PUSH_TITLE).remove(KEY_PUSH_MSG).remove(KEY_PUSH_IMG_URL)
                .remove(KEY_PUSH_ROOM_CODE).remove(KEY_PUSH_ID).remove(KEY_PUSH_NAME).remove(KEY_PUSH_PRODUCT_COUNT)
                .remove(KEY_PUSH_DEFAULT_SORT).remove(KEY_PUSH_WHICH_MASTER).remove(KEY_PUSH_BASED_ON)
                .remove("feedback_open").remove("feedback_type").remove("kam_feedback_order").remove("kam_feedback_Voucher")
                .apply();
    }

    public static String getGlobalData(Context ctx, String key) {
        return getGlobalSp(ctx).getString(key, "");
    }

    /** The server address; Constants.SERVER until another one is stored. */
    public static String getFirebaseServerUrl(Context ctx) {
        // The default applies only when the key is absent; a stored "" is returned as it is.
        return getGlobalSp(ctx).getString(KEY_FIREBASE_SERVER_URL, Constants.SERVER);
    }

    /** The API folder on the server; Constants.FOLDER until another one is stored. */
    public static String getFirebaseFolderUrl(Context ctx) {
        return getGlobalSp(ctx).getString(KEY_FIREBASE_FOLDER_URL, Constants.FOLDER);
    }

    public static boolean isGuideDisplayed(Context ctx, String key) {
        // This returns false until setGuideDisplayed has run for the same key, and the value
        // survives logout.
        return getGlobalSp(ctx).getBoolean(KEY_GUIDE + key, false);
    }

    public static void setGuideDisplayed(Context ctx, String key) {
        getGlobalSp(ctx).edit().putBoolean(KEY_GUIDE + key, true).apply();
    }

    public static void savePushMode(Context ctx, String mode) {
        getSp(ctx).edit().putString(KEY_PUSH_MODE, mode).apply();
    }

    /**
     * Room code, id and the catalogue fields from an earlier push are not touched here.
     */
    public static void saveInfoPushData(Context ctx, String title, String msg, String imgUrl) {
        getSp(ctx).edit().putString(KEY_PUSH_TITLE, title).putString(KEY_PUSH_MSG, msg)
                .putString(KEY_PUSH_IMG_URL, imgUrl).apply();
    }

    public static void saveVcPushData(Context ctx, String title, String msg, String roomCode) {
        getSp(ctx).edit().putString(KEY_PUSH_TITLE, title).putString(KEY_PUSH_MSG, msg)
                .putString(KEY_PUSH_ROOM_CODE, roomCode).apply();
    }

    public static void saveMycPushData(Context ctx, String title, String msg, String id, String name,
                                       String productCount, String defaultSort, String whichMaster) {
        getSp(ctx).edit().putString(KEY_PUSH_TITLE, title).putString(KEY_PUSH_MSG, msg)
                .putString(KEY_PUSH_ID, id).putString(KEY_PUSH_NAME, name)
                .putString(KEY_PUSH_PRODUCT_COUNT, productCount).putString(KEY_PUSH_DEFAULT_SORT, defaultSort)
                .putString(KEY_PUSH_WHICH_MASTER, whichMaster).apply();
    }

    /**
     * Two separate edits are made, the catalogue fields first and then based_on, each applied on
     * its own.
     */
    public static void saveFeaturedPushData(Context ctx, String title, String msg, String id, String name,
                                            String productCount, String defaultSort, String whichMaster, String basedOn) {
        saveMycPushData(ctx, title, msg, id, name, productCount, defaultSort, whichMaster);
        getSp(ctx).edit().putString(KEY_PUSH_BASED_ON, basedOn).apply();
    }

    public static void saveNewsUpdatePushData(Context ctx, String title, String msg, String id) {
        getSp(ctx).edit().putString(KEY_PUSH_TITLE, title).putString(KEY_PUSH_MSG, msg)
                .putString(KEY_PUSH_ID, id).apply();
    }

    public static void saveKamOrderPushData(Context ctx, String title, String msg, String kamOrderId) {
        // The KAM order id shares the push id key, so getPushId returns it.
        getSp(ctx).edit().putString(KEY_PUSH_TITLE, title).putString(KEY_PUSH_MSG, msg)
                .putString(KEY_PUSH_ID, kamOrderId).apply();
    }

    /** The mode of the last push or deep link that was saved ("INFO", "vc", "myc", ...); "" when none waits. */
    public static String getPushMode(Context ctx) {
        // The mode is saved separately from the push data, so a caller must write both for a push
        // to be complete.
        return getSp(ctx).getString(KEY_PUSH_MODE, "");
    }

    public static String getPushTitle(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_TITLE, "");
    }

    public static String getPushMsg(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_MSG, "");
    }

    /** The catalogue (myc), featured list or category, news item or KAM order the push points to. */
    public static String getPushId(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_ID, "");
    }

    public static String getPushName(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_NAME, "");
    }

    public static String getPushProductCount(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_PRODUCT_COUNT, "");
    }

    public static String getPushWhichMaster(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_WHICH_MASTER, "");
    }

    public static String getPushDefaultSort(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_DEFAULT_SORT, "");
    }

    /** What a featured push's id is: "featured" for a featured list, else a category. */
    public static String getPushBasedOn(Context ctx) {
        return getSp(ctx).getString(KEY_PUSH_BASED_ON, "");
    }

    public static void savePushUdid(Context ctx, String id) {
        // deletePersonalCData does not remove this key; only logoutUser clears it.
        getSp(ctx).edit().putString(KEY_LAST_PUSH_UDID, id).apply();
    }

    public static String getLastPushUdid(Context ctx) {
        return getSp(ctx).getString(KEY_LAST_PUSH_UDID, "");
    }

    public static void saveFeedBackFromState(Context ctx, String key, boolean open) {
        // The boolean is stored under the key the caller gives, and deletePersonalCData removes it
        // only when that key is "feedback_open".
        getSp(ctx).edit().putBoolean(key, open).apply();
    }

    public static void saveFeedBackType(Context ctx, String key, String value) {
        getSp(ctx).edit().putString(key, value).apply();
    }

    public static void saveFeedBackorderid(Context ctx, String key, String orderId) {
        getSp(ctx).edit().putString(key, orderId).apply();
    }

    /**
     * Any key can be read here; getFeedbackvoucheId below works the same way.
     */
    public static String getFeedbackorderId(Context ctx, String key) {
        return getSp(ctx).getString(key, "");
    }

    public static void saveFeedBackvoucherid(Context ctx, String key, String voucherId) {
        getSp(ctx).edit().putString(key, voucherId).apply();
    }

    public static String getFeedbackvoucheId(Context ctx, String key) {
        return getSp(ctx).getString(key, "");
    }
}
