/*
 * Sends messages to the platform log only when BuildConfig.DEBUG is set; logD writes at debug
 * level and a writes at assert level.
 */
package com.evravan.jewelflowpro.utils;

import android.util.Log;

import com.evravan.jewelflowpro.BuildConfig;

/**
 * Debug log, silent in release builds.
 */
public class JfLogger {

    public static void logD(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }
}
