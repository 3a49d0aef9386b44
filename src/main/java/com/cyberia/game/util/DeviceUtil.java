/*
 * Collects facts about the device, the install and its channel, and performs small platform
 * actions such as copying to the clipboard, opening a QQ chat and checking for Alipay. Many
 * lookups go through PackageManager or Build and catch their own failures, returning "", 0 or null
 * instead of throwing. Two static values persist between calls: the channel cached by the first
 * getChannel call, and the time of the last click accepted by isFastClick. buildUserAgent and
 * getTimeMd5 produce the user-agent and encryption request-header values.
 */
package com.cyberia.game.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.cyberia.game.app.AppConstant;
import com.cyberia.game.xutils.common.util.MD5;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 设备、渠道与应用信息
 */
public class DeviceUtil {
    /**
     * 两次有效点击的最小间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Wall-clock milliseconds of the last click accepted by isFastClick. It starts at 0, so the
     * first call returns true.
     */
    private static long lastClickTime;
    /**
     * Cached channel, where null means it has not been read yet. Once set it is never cleared, so
     * later calls skip reading the package.
     */
    private static String sChannel;

    /**
     * 渠道：安装包 META-INF 中 "channel_" 开头的条目名去掉前缀后的部分，没有时为默认渠道 AppConstant.channelNum
     */
    public static String getChannel(Context context) {
        if (sChannel != null) {
            return sChannel;
        }
        String channel = "";
        try {
            // Any failure while reading the package is logged and treated like a missing entry,
            // which then falls back to the default channel.
            channel = ApkUtils.getChannelFromApk(context, "channel_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channel)) {
            channel = AppConstant.channelNum;
        }
        // 安装包内容在运行期间不变，读一次即可
        sChannel = channel;
        return channel;
    }

    /**
     * 友盟统计使用的渠道，与 getChannel 相同
     */
    public static String getUMChannel(Context context) {
        return getChannel(context);
    }

    /**
     * 友盟 AppKey，取自清单 meta-data "UMENG_APPKEY"
     */
    public static String getUMCKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    /**
     * 分发包绑定的游戏 id：安装包 META-INF 中 "gameid_" 开头的条目名去掉前缀后的部分，没有时为 ""
     */
    public static String getGameId(Context context) {
        // Unlike getChannel, this is neither cached nor given a fallback, so each call reads the
        // package again. An exception leads to "".
        try {
            return ApkUtils.getChannelFromApk(context, "gameid_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads manifest meta-data through String.valueOf, so a numeric value comes back as its
     * decimal digits. A missing key, an absent meta-data bundle or any lookup failure gives "".
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getDeviceCpuAbi() {
        // The first entry is the ABI the system prefers most. An empty array gives "".
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return "";
    }

    /**
     * 距上次返回 true 不少于一秒时返回 true，否则为重复点击返回 false
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime. For example, with a click accepted at 0 ms,
        // taps at 400 and 800 ms are rejected and a tap at 1000 ms is accepted.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        return DataUtil.isWeixinAvilible(context);
    }

    /**
     * 是否装有支付宝
     */
    public static boolean checkAliPayInstalled(Context context) {
        // First asks whether any activity handles the Alipay URL scheme, then falls back to
        // looking the package up by name. Either check is enough.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null
                || checkApkExist(context, "com.eg.android.AlipayGphone");
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were removed with their data kept.
            // Only NameNotFoundException counts as absent; any other exception propagates.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用的 versionName
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 fetches only basic package info. A versionName missing from the manifest is
            // returned as null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A failed lookup gives 0.
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * UTF-8 字节的 Base64（不换行）
     */
    public static String getBase64(String str) {
        // null becomes "" rather than an encoding of the text "null".
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * IMEI，仅在已授予 READ_PHONE_STATE 且系统允许读取时返回，否则为 ""
     */
    public static String getDeviceId(Context context) {
        try {
            // The IMEI is read only below Android 10 and only with the permission granted. On
            // Android 10 and later this returns "" without asking TelephonyManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && DataUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm == null ? null : tm.getDeviceId();
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 复制到剪贴板并提示
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is missing, the method returns without copying and without
        // showing the toast.
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast("复制成功");
    }

    /**
     * 请求头 user-agent：系统、机型、包名、版本与渠道
     */
    public static String buildUserAgent(Context context, String channel) {
        StringBuilder builder = new StringBuilder();
        // The result looks like Mozilla/5.0 (Linux; Android <release>; <model>)
        // <package>/<versionName> channel/<channel>. A null versionName or channel is appended as
        // the text "null".
        builder.append("Mozilla/5.0 (Linux; Android ").append(Build.VERSION.RELEASE)
                .append("; ").append(Build.MODEL).append(")")
                .append(" ").append(context.getPackageName()).append("/").append(getVersion(context))
                .append(" channel/").append(channel);
        // 请求头只能是可见 ASCII 字符
        StringBuilder ascii = new StringBuilder();
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            // Keeps only 0x20 through 0x7E, dropping control characters and all non-ASCII
            // characters. For example, a model named "X 手机" becomes "X " while the rest of the
            // string is kept.
            if (c > '\u001f' && c < '\u007f') {
                ascii.append(c);
            }
        }
        return ascii.toString();
    }

    /**
     * 当前秒级时间戳与盐值的 MD5，用作请求头 encryption
     */
    public static String getTimeMd5() {
        // Adding a long to a String concatenates them, so the digest input is the seconds digits
        // followed directly by the salt. The result therefore changes once per second.
        return MD5.md5(System.currentTimeMillis() / 1000 + AppConstant.SALT_KEY);
    }

    /**
     * 系统语言是否为中文
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Matches every zh variant, for example both zh_CN and zh_TW, using the configuration's
        // primary locale.
        return locale != null && locale.getLanguage().toLowerCase(Locale.ROOT).startsWith("zh");
    }

    /**
     * 是否为模拟器
     */
    public static boolean isSimulator(Context context) {
        // Any one marker is enough: a fingerprint that is generic, contains vbox or is signed with
        // test-keys; a known emulator model or manufacturer name; generic brand and device
        // together; or the google_sdk product.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("vbox")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // A package that is not installed, or any other failure, gives null, so callers must
            // check the result.
            return pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开 QQ 与指定号码会话
     */
    public static void skipQQ(Context context, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles the mqqwpa scheme, startActivity throws, and the toast reports QQ as
        // not installed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("请先安装QQ");
        }
    }

    /**
     * 手机内部总存储空间
     */
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both factors are longs, so totals above 2 GB do not overflow.
        return formatSize(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    /**
     * SD 卡剩余空间
     */
    public static String getAvailableExternalMemorySize() {
        // When external storage is not mounted, the method reports "0B" without querying StatFs.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "0B";
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return formatSize(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    /**
     * SD 卡总空间
     */
    public static String getTotalExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "0B";
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return formatSize(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    private static String formatSize(long size) {
        // Picks the largest unit the size reaches and divides as a float to two decimals. For
        // example, 1536 gives 1.50KB and 3 × 1024³ gives 3.00GB. The decimal separator follows the
        // default locale.
        if (size >= 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fGB", size / (1024f * 1024 * 1024));
        } else if (size >= 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / (1024f * 1024));
        } else if (size >= 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024f);
        }
        // Below 1024 the plain byte count is shown, for example 500B, and 0 gives 0B.
        return size + "B";
    }
}
