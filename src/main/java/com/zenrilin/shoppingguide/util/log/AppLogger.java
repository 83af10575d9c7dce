/*
 * Writes messages to the Android log under one fixed tag: log at info level, debug at debug level.
 */
package com.zenrilin.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class AppLogger {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
