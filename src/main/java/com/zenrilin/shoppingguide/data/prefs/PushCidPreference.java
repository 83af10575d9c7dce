/*
 * Reads and writes a single push channel cid in a private preferences file, and returns "-1" when
 * none has been stored.
 */
package com.zenrilin.shoppingguide.data.prefs;

import android.content.Context;

/**
 * 推送的频道 cid，"-1" 表示没有
 */
public class PushCidPreference {
    private static final String NAME = "push_prefs";

    public static String getPushCid(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("push_cid", "-1");
    }

    public static void setPushCid(Context context, String cid) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("push_cid", cid).apply();
    }
}
