/*
 * Parses JSON into the type that a TypeToken names, using the shared Gson from GsonUtil.
 */
package com.cyberia.game.ui.user.provider;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 转对象；内容为空或格式不对时返回 null
 */
public class JSONUtils {

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GsonUtil.get().fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
