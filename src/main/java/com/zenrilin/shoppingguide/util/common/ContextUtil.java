/*
 * Keeps the application context from whatever context init receives, so the static field never
 * holds an activity; getContext returns null until init has run.
 */
package com.zenrilin.shoppingguide.util.common;

import android.content.Context;

/**
 * 全局 Application Context
 */
public class ContextUtil {
    private static Context context;

    public static void init(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
