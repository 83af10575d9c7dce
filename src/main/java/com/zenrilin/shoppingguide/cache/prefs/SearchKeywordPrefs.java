/*
 * Keeps two values in one private preferences file: the last keyword as a plain string, and the
 * history as a JSON array of strings read and written through Gson.
 */
package com.zenrilin.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 搜索关键词：上次从剪贴板取到的关键词，和搜索历史（最近的在前，不重复）
 */
public class SearchKeywordPrefs {
    private static final String NAME = "search_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getLastKeyword(Context context) {
        // Returns an empty string when nothing has been saved.
        return prefs(context).getString("last_keyword", "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        prefs(context).edit().putString("last_keyword", keyword).apply();
    }

    public static List<String> getHistory(Context context) {
        List<String> history = new Gson().fromJson(prefs(context).getString("history", "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        return history;
    }

    public static void addHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removing any earlier copy before inserting at index 0 keeps each keyword only once and
        // moves a repeated search to the front; e.g. [b, a] plus a gives [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        // With the key removed, getHistory falls back to "[]" and returns an empty list.
        prefs(context).edit().remove("history").apply();
    }
}
