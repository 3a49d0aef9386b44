package com.cyberia.common.commonutils;

import android.content.Context;
import android.content.res.Resources;

import java.util.Random;

/**
 * 尺寸与屏幕工具
 */
public class DisplayUtil {
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /** Length of {@link #getRandomString()}. */
    public static final int RANDOM_LENGTH = 6;

    /**
     * dp 转 px with the display density.
     */
    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A random string of {@link #RANDOM_LENGTH} letters and digits. The login / register /
     * password requests put it in front of their Base64 payload.
     */
    public static String getRandomString() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < RANDOM_LENGTH; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
