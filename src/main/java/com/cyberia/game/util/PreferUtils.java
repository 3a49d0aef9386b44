/*
 * Stores strings and booleans in one private preferences file, "sp_data", opened lazily from the
 * application context. Writes use apply, so later reads through the same SharedPreferences see the
 * value at once, while the disk write finishes in the background.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyberia.game.app.GameApplication;

/**
 * 应用配置存储（SharedPreferences）
 */
public class PreferUtils {
    private static final String PREFERENCE_NAME = "sp_data";
    private static SharedPreferences sp;

    private static SharedPreferences getSp() {
        // The first call opens the file, so it must come after GameApplication's context exists.
        if (sp == null) {
            sp = GameApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
