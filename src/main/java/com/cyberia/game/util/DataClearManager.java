/*
 * Measures and empties the app's cache directories. getTotalCacheSize walks the internal cache
 * folder, and the external one when external storage is mounted, and adds up file lengths
 * recursively. It then formats the total with two decimals in the largest unit that still comes to
 * at least 1. clearAllCache walks the same folders and deletes what is in them.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部 cache 目录）的大小统计与清除
 */
public class DataClearManager {

    /**
     * 缓存总大小，例如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0 instead of
            // failing.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录中的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null or non-directory argument is ignored, which covers a missing external cache.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete cannot remove a directory that
                // still has entries.
                deleteDir(child);
            }
            // The boolean result of delete is not checked, so files that cannot be removed stay
            // behind and the method carries on.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            // listFiles returns null for a plain file, so a file passed in directly is counted by
            // its own length.
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Worked example: 1,310,720 bytes is 1280 KB, which is 1.25 MB and under 1 GB, so the result
     * is "1.25MB". Anything under 1024 bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString lets BigDecimal round the printed decimal value
            // instead of the double's exact binary expansion. HALF_UP then turns 1.005 into 1.01.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
