package com.cyberia.game.util.xdownload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageNameGetUtils {

    /**
     * 用于获取一个APK文件的包名。
     *
     * @param context 用于获取 PackageManager 的上下文
     * @param apkPath APK文件的完整路径
     * @return 包名字符串，如果解析失败返回空字符串
     */
    public static String getPackageName(Context context, String apkPath) {
        try {
            // 使用 PackageManager 解析 APK 的 packageInfo
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            // A null archive info or a missing applicationInfo is treated like a thrown parse
            // error: both fall through to the empty-string return.
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                return packageInfo.packageName; // 返回包名
            }
        } catch (Exception e) {
            // 捕获解析失败的异常
            Log.w("APK_INFO", "解析包名失败: " + e.getMessage());
        }
        return ""; // 失败时返回空字符串
    }
}
