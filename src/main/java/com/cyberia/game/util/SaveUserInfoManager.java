/*
 * Keeps string values in a private SharedPreferences file named "data", with keys and values
 * passed through Encrypt.encode on write and through Encrypt.decode on read. The class is a
 * singleton, but the preferences and editor are static and are rebound on every getInstance call,
 * so every caller works on the same stored file. getAll is the exception: it returns stored
 * entries without decoding them.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的Sharedpreference存储工具类，可加密存储
 */
public class SaveUserInfoManager {
    private static SaveUserInfoManager saveUserInfoUtil;
    private static SharedPreferences.Editor editor;
    private static SharedPreferences mySharedPreferences;
    private static Context context;

    private SaveUserInfoManager() {

    }

    /**
     * Creates the single instance on the first call only, but re-reads the preferences and
     * replaces the editor on every call, so the instance methods need getInstance to have run at
     * least once.
     */
    public static SaveUserInfoManager getInstance(Context mContext) {
        context = mContext.getApplicationContext();
        if (saveUserInfoUtil == null) {
            saveUserInfoUtil = new SaveUserInfoManager();
        }
        initSharedPreferences(mContext);
        return saveUserInfoUtil;
    }

    private static void initSharedPreferences(Context context) {
        mySharedPreferences = context.getSharedPreferences("data",
                Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();

    }

    /**
     * 保存
     *
     * @param key
     * @param json
     */
    public void save(String key, String json) {

        // The old entry is removed and committed before the new value is written and committed
        // again, so each save makes two synchronous disk writes.
        editor.remove(Encrypt.encode(key)).commit();
        editor.putString(Encrypt.encode(key),
                Encrypt.encode(json)).commit();
    }

    /**
     * 指定key清除
     *
     * @param key
     */
    public void clear(String key) {

        editor.remove(Encrypt.encode(key)).commit();
    }

    /**
     * 清空
     */
    public void clear() {
        // Clears every key in the "data" file, including keys that were not written through save.
        editor.clear();
        editor.commit();
    }

    /**
     * 返回json字符串
     *
     * @param key
     * @return
     */
    public String get(String key) {

        String json = (mySharedPreferences.getString(Encrypt.encode(key),
                ""));
        // A missing key and a key stored as an empty string both give "" without calling decode.
        if (!json.equals("")) {

            return Encrypt.decode(json);
        } else {
            return "";
        }
    }

    public Map<Object, Object> getAll() {
        Map<String, ?> allMap = mySharedPreferences.getAll();
        Map<Object, Object> objectMap = new HashMap<>();
        if (allMap != null && allMap.size() > 0) {
            for (String key : allMap.keySet()) {
                // Keys and values are copied as stored, so entries written by save stay in encoded
                // form.
                objectMap.put(key, allMap.get(key));
            }
        }
        return objectMap;
    }
}
