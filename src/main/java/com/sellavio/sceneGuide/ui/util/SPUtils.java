/*
 * Stores search keywords in SharedPreferences as one string joined by a control-character
 * separator. Saving a keyword moves it to the front and removes any earlier copy, so the list is
 * newest first with no duplicates. Every change reads the whole list, edits it and writes it back.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史（SharedPreferences），新的在前，不重复
 */
public class SPUtils {

    private static final String SP_NAME = "search_history";
    private static final String KEY_HISTORY = "history";
    /**
     * A control character, so keywords that contain commas or spaces survive the round trip.
     */
    private static final String SEPARATOR = "\u001F";

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Holding the application context keeps the singleton from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    public List<String> getHistoryList() {
        List<String> list = new ArrayList<>();
        String saved = sp.getString(KEY_HISTORY, "");
        if (!saved.isEmpty()) {
            // Empty pieces are skipped, so an empty keyword never comes back from storage.
            for (String item : saved.split(SEPARATOR)) {
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void saveList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(item);
        }
        // apply writes in the background; later reads through the same SharedPreferences already
        // see the new value.
        sp.edit().putString(KEY_HISTORY, builder.toString()).apply();
    }

    public void save(String keyword) {
        List<String> list = getHistoryList();
        // Removing first turns a repeat into a move, e.g. [b, a] after save("a") becomes [a, b].
        list.remove(keyword);
        list.add(0, keyword);
        saveList(list);
    }

    public void delete(String keyword) {
        List<String> list = getHistoryList();
        list.remove(keyword);
        saveList(list);
    }

    /**
     * Removing the key makes later reads return an empty list.
     */
    public void cleanHistory() {
        sp.edit().remove(KEY_HISTORY).apply();
    }
}
