/*
 * Shares one Gson instance whose output leaves HTML characters such as < and & unescaped.
 */
package com.cyberia.game.ui.user.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 共享的 Gson 实例
 */
public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson get() {
        return GSON;
    }
}
