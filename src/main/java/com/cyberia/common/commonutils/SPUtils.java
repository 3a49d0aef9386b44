/*
 * Reads and writes app values in a single private SharedPreferences file, which sp() looks up on
 * each call. The typed getters return fixed defaults for absent keys: "", 0, 0L and false. Objects
 * are written through Java serialization and Base64, and read back the same way, so a stored class
 * must still deserialize when it is read. Writes use apply: a later read sees the new value at
 * once, while the disk write happens in the background.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存储 (one file, {@link #FILE_NAME}). Objects are kept as Base64 text of their
 * Java serialization, so they must be Serializable.
 */
public class SPUtils {
    /**
     * Changing this name points every method at a new, empty file, so values stored earlier are no
     * longer read.
     */
    public static final String FILE_NAME = "sp_data";
    private static final String KEY_USER_NAME = "sp_user_name";

    private static SharedPreferences sp(Context context) {
        // presenters made without setVM (e.g. EarnWebPresenter in MainActivity) pass a null context
        if (context == null) context = com.cyberia.common.baseapp.BaseApplication.getAppContext();
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // The "" default means a caller can't tell a missing key from a stored empty string.
        return sp(context).getString(key, "");
    }

    public static void setSharedIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key) {
        // A stored 0 and a missing key both read as 0.
        return sp(context).getInt(key, 0);
    }

    public static void setSharedlongData(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getSharedlongData(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static boolean getSharedBooleanData(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * 存储对象: the object's serialized form as Base64 text; null removes the key.
     */
    public static void setSharedObjectData(Context context, String key, Object object) {
        // Removing the key makes a later getSharedObjectData return null, the same as for a key
        // that was never set.
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes the stream's buffered block data; reading the bytes before this
            // could lose the end of the object.
            oos.close();
            String text = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            sp(context).edit().putString(key, text).apply();
        } catch (Exception e) {
            LogUtils.loge("SPUtils", "setSharedObjectData " + key + ": " + e);
        }
    }

    /**
     * 读取对象 stored with setSharedObjectData; null when absent or unreadable.
     */
    public static Object getSharedObjectData(Context context, String key) {
        // A null default keeps a missing key apart from stored text; an empty string is also
        // treated as absent.
        String text = sp(context).getString(key, null);
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // Decoding uses the same NO_WRAP flag as the write. Bad Base64 or a class that no
            // longer matches its stored form lands in the catch and gives null. Callers must cast
            // the result themselves.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            LogUtils.loge("SPUtils", "getSharedObjectData " + key + ": " + e);
            return null;
        }
    }

    /**
     * 上次登录的用户名
     */
    public static String getUserName(Context context) {
        return getSharedStringData(context, KEY_USER_NAME);
    }

    /**
     * Whether the permission step named key was already taken (e.g. the user was sent to settings).
     */
    public static boolean getPermissionTag(Context context, String key) {
        // Permission tags share one key namespace with every other value in the file, so their
        // keys must not clash.
        return sp(context).getBoolean(key, false);
    }

    public static void setPermissionTag(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // Removes every key, including the last user name and the permission tags.
        sp(context).edit().clear().apply();
    }
}
