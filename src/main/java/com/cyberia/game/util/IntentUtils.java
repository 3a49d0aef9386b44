/*
 * Builds explicit Intents for a target activity, attaches typed extras, and starts them. Every
 * start goes through buildIntent, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, and then putExtra, which picks the Intent overload from the runtime type of each
 * value. The for-result variants fall back to a plain start when no Activity can receive the
 * result. openUri is separate and builds an ACTION_VIEW intent instead.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 页面跳转。参数按 (键, 值) 成对传入，值可为 String、基本类型、Serializable、Parcelable 或 Bundle。
 */
public class IntentUtils {

    public static void startAty(Context context, Class<?> cls) {
        // The (Object[]) cast passes a null array rather than an array holding one null, so
        // buildIntent adds no extras.
        context.startActivity(buildIntent(context, cls, (Object[]) null));
    }

    public static void startAty(Context context, Class<?> cls, List<ParamUtils.NameValue> params) {
        // Extras from the list are added after the base intent is built, in list order; a repeated
        // name keeps the last value.
        Intent intent = buildIntent(context, cls, (Object[]) null);
        if (params != null) {
            for (ParamUtils.NameValue param : params) {
                putExtra(intent, param.name, param.value);
            }
        }
        context.startActivity(intent);
    }

    public static void startAty(Context context, Class<?> cls, String key, Object value) {
        context.startActivity(buildIntent(context, cls, key, value));
    }

    public static void startAty(Context context, Class<?> cls, String key1, Object value1, String key2, Object value2) {
        context.startActivity(buildIntent(context, cls, key1, value1, key2, value2));
    }

    public static void startAtyForResult(Context context, Class<?> cls, int requestCode) {
        startForResult(context, buildIntent(context, cls, (Object[]) null), requestCode);
    }

    public static void startAtyForResult(Context context, Class<?> cls, String key, Object value, int requestCode) {
        startForResult(context, buildIntent(context, cls, key, value), requestCode);
    }

    public static void startAtyForResult(Context context, Class<?> cls, String key1, Object value1,
                                         String key2, Object value2, int requestCode) {
        startForResult(context, buildIntent(context, cls, key1, value1, key2, value2), requestCode);
    }

    /**
     * 用 ACTION_VIEW 打开 uri。不加 FLAG_ACTIVITY_NEW_TASK，context 须为 Activity；没有应用能处理时
     * 只打印异常
     */
    public static void openUri(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * context 不是 Activity 时无法接收结果，按普通跳转处理
     */
    private static void startForResult(Context context, Intent intent, int requestCode) {
        // On the fallback path the intent already has FLAG_ACTIVITY_NEW_TASK from buildIntent, so
        // starting from an application context still works, but requestCode is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private static Intent buildIntent(Context context, Class<?> cls, Object... keyValues) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (keyValues != null) {
            // Pairs are read two at a time; with an odd count the last key has no value and is
            // skipped, e.g. three entries give one extra.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // Each even slot must hold a String key, or the cast throws ClassCastException.
                putExtra(intent, (String) keyValues[i], keyValues[i + 1]);
            }
        }
        return intent;
    }

    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            // A null value still creates the key, holding a null String, so the receiver sees the
            // key as present.
            intent.putExtra(key, (String) null);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Bundle) {
            // Bundle is tested before Parcelable because a Bundle is itself Parcelable; this
            // branch keeps it on the Bundle overload.
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            // Parcelable is checked before Serializable, so an object that implements both is sent
            // as Parcelable.
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // A value that is neither Parcelable nor Serializable is sent as its toString() text,
            // so the receiver must read it as a String.
            intent.putExtra(key, value.toString());
        }
    }
}
