package com.cyberia.common.commonutils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Json 转换工具 (Gson).
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * The list as a JSON array text, e.g. ["a","b"].
     */
    public static String toJson(List<String> list) {
        return gson.toJson(list);
    }
}
