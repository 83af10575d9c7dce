/*
 * Stand-in for a page and event statistics service (not served by any registry): it only logs what
 * it is told.
 */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    public static void onPageStart(String pageName) {
        Log.d("StatAgent", "page start " + pageName);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }
}
