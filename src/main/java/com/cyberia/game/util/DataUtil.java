/*
 * Static helpers that mostly read cached objects from SharedPreferences through SPUtils and return
 * safe defaults when an entry is missing or a field is empty. The cached objects are the login
 * info, member info, server config, general activity info and the second activity entry. clearData
 * wipes preferences but first snapshots a fixed set of keys and writes them back, so anything that
 * should survive a logout must be added to both its read and write lists. Other helpers build
 * device identifiers with fallbacks, download splash media and a zip of assets, extract zips
 * inside a target folder, check installed packages and versions, copy an asset to disk and read a
 * key from the APK's own entries.
 */
package com.cyberia.game.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.OpenPageAdvInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.manager.contract.FileCopyListener;
import com.cyberia.game.ui.user.provider.GameFileUtils;
import com.cyberia.game.ui.user.provider.info.SaveAccountBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DataUtil {

    /**
     * 调鲁班压缩图片
     */
    public static void lubanPic(Context context, String filePaths, final FileCallBack fileCallBack) {
        // Luban writes the compressed copy into the user image directory, and ignoreBy(100) leaves
        // images under about 100 KB uncompressed. The callback receives the path of the file Luban
        // returns. onError is empty, so on failure fileCallBack is never called and the caller
        // gets no signal.
        Luban.with(context).load(filePaths)
                .ignoreBy(100)
                .setTargetDir(Configuration.getUserImageDirectoryPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The callback is called only here, with the absolute path of the
                        // compressed or copied output rather than the input path.
                        fileCallBack.getCallBack(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 清除数据
     */
    public static void clearData(Context mContext) {
        // Every key that must survive the reset is read into a local first, because SPUtils.clear
        // below erases the whole store. Reading after clear would only return defaults. A key
        // missing from these reads but present in the writes below is written back with its
        // default value.
        String notice_id = SPUtils.getSharedStringData(mContext, "sp_key_notice_id");
        int sp_key_current_version = SPUtils.getSharedIntData(mContext, "sp_key_current_version");
        boolean sp_key_is_new_homepage = SPUtils.getSharedBooleanData(mContext, "sp_key_is_new_homepage");
        boolean sp_key_is_new_mypage = SPUtils.getSharedBooleanData(mContext, "sp_key_is_new_mypage");
        boolean sp_key_is_new_gamedetail_page = SPUtils.getSharedBooleanData(mContext, "sp_key_is_new_gamedetail_page");
        boolean sp_key_channel = SPUtils.getSharedBooleanData(mContext, "sp_key_channel");
        boolean sp_key_first_new_game_yindao = SPUtils.getSharedBooleanData(mContext, "sp_key_first_new_game_yindao");
        boolean sp_key_first_new_games_page = SPUtils.getSharedBooleanData(mContext, "sp_key_first_new_games_page");
        boolean sp_key_sp_yinsi_tanchuang = SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang");
        boolean sp_key_sp_xingqu_xuanze = SPUtils.getSharedBooleanData(mContext, "sp_xingqu_xuanze");
        boolean sp_newbie_guide = SPUtils.getSharedBooleanData(mContext, "sp_newbie_guide");
        boolean is_callback = SPUtils.getSharedBooleanData(mContext, "is_callback");
        boolean isRequestIsCallback = SPUtils.getSharedBooleanData(mContext, "is_request_is_callback");
        String newOrold = SPUtils.getSharedStringData(mContext, "SP_KEY_IS_newOrold");
        String sp_key_is_code = SPUtils.getSharedStringData(mContext, "sp_key_is_code");
        String sp_key_first_open = SPUtils.getSharedStringData(mContext, "sp_key_first_open");
        String sp_key_first_open_day = SPUtils.getSharedStringData(mContext, "sp_key_first_open_day");
        String sp_key_first_newfl_open_day = SPUtils.getSharedStringData(mContext, "sp_key_first_newfl_open_day");
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // Everything not restored below is gone after this call, including the login, member and
        // activity objects that isLogin, getToken and the other getters read. A stored config is
        // kept because it is restored next.
        SPUtils.clear(mContext);
        SPUtils.setSharedStringData(mContext, "sp_key_notice_id", notice_id);
        SPUtils.setSharedBooleanData(mContext, "sp_key_channel", sp_key_channel);
        SPUtils.setSharedIntData(mContext, "sp_key_current_version", sp_key_current_version);
        SPUtils.setSharedBooleanData(mContext, "sp_key_is_new_homepage", sp_key_is_new_homepage);
        SPUtils.setSharedBooleanData(mContext, "sp_key_is_new_mypage", sp_key_is_new_mypage);
        SPUtils.setSharedBooleanData(mContext, "sp_key_is_new_gamedetail_page", sp_key_is_new_gamedetail_page);
        SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", newOrold);
        SPUtils.setSharedStringData(mContext, "sp_key_is_code", sp_key_is_code);
        SPUtils.setSharedObjectData(mContext, "sp_key_config_info", configInfo);
        SPUtils.setSharedBooleanData(mContext, "sp_key_first_new_game_yindao", sp_key_first_new_game_yindao);
        SPUtils.setSharedBooleanData(mContext, "sp_key_first_new_games_page", sp_key_first_new_games_page);
        SPUtils.setSharedBooleanData(mContext, "sp_yinsi_tanchuang", sp_key_sp_yinsi_tanchuang);
        SPUtils.setSharedBooleanData(mContext, "sp_xingqu_xuanze", sp_key_sp_xingqu_xuanze);
        SPUtils.setSharedStringData(mContext, "sp_key_first_open", sp_key_first_open);
        SPUtils.setSharedStringData(mContext, "sp_key_first_open_day", sp_key_first_open_day);
        SPUtils.setSharedStringData(mContext, "sp_key_first_newfl_open_day", sp_key_first_newfl_open_day);
        SPUtils.setSharedBooleanData(mContext, "sp_newbie_guide", sp_newbie_guide);
        SPUtils.setSharedBooleanData(mContext, "is_callback", is_callback);
        SPUtils.setSharedBooleanData(mContext, "is_request_is_callback", isRequestIsCallback);
        // A second preference store is also wiped, so a reset clears both stores and not just the
        // SPUtils one.
        BTwPreferenceManager.getInstance(mContext).clearAllKey();
        DataRequestUtil.getInstance(mContext).getisDownload();

        // The saved account file is deleted only when its package_name matches this one fixed
        // value. Accounts saved under any other package name are left on disk.
        SaveAccountBean jsonBean = GameFileUtils.newInstance(GameApplication.getAppContext())._getJsonString();
        if (jsonBean != null && jsonBean.getPackage_name() != null && jsonBean.getPackage_name().equals("com.aoyou.xty005")) {
            GameFileUtils.newInstance(GameApplication.getAppContext()).deleteFilePath();
        }
    }

    /**
     * 是否登录
     *
     */
    public static boolean isLogin(Context mContext) {
        // Logged in means only that a login object is stored and its user_id is non-empty. The
        // token is not checked, so a stored user id with an empty token still counts as logged in.
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (loginInfo == null) {
            return false;
        }
        return !StringUtil.isEmpty(loginInfo.getUser_id());
    }

    public static MemberInfo getMemberInfo(Context mContext) {
        // Returns a fresh MemberInfo instead of null, so callers can chain getters directly. Its
        // fields are whatever the bean defaults to.
        MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(mContext, "sp_key_member_info");
        if (memberInfo == null) {
            return new MemberInfo();
        }
        return memberInfo;
    }

    public static String getPhone(Context mContext) {
        MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(mContext, "sp_key_member_info");
        // The stored mobile is Base64 text. The method returns the first five characters of the
        // decoded value, so an eleven-digit number decodes and yields only its first five digits.
        if (memberInfo == null || StringUtil.isEmpty(memberInfo.getMobile())) {
            return "";
        }
        return getFromBase64(memberInfo.getMobile()).substring(0, 5);
    }

    public static String getFromBase64(String s) {
        if (s != null)
            try {
                // NO_WRAP only affects encoding, so decoding accepts the stored text whether or
                // not it contains line breaks. Base64.decode throws IllegalArgumentException on
                // malformed input, and that is not caught here; only the charset exception is
                // handled.
                return new String(Base64.decode(s, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        // Reached for null input and when the charset lookup fails, so callers cannot tell those
        // two cases apart from an empty value.
        return "";
    }

    /**
     * 获取设备ID
     *
     */
    public static String getDeviceInfo(Context context) {
        // The result is JSON with two fields, mac and device_id. device_id takes the first
        // non-empty of: the telephony device id (only if READ_PHONE_STATE is granted), the MAC
        // address, then ANDROID_ID. For example, with no phone permission and a MAC of
        // "aa:bb:cc:dd:ee:ff", both fields hold that MAC. Any exception while building the JSON
        // makes the method return null rather than a string.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    // getDeviceId can still throw SecurityException on newer Android versions even
                    // when the permission check passes. Catching it lets the MAC and ANDROID_ID
                    // fallbacks run.
                    device_id = tm.getDeviceId();
                } catch (SecurityException e) {
                    device_id = null;
                }
            }
            String mac = getMac(context);

            // The mac field is written before the fallback chain, so it holds the MAC value even
            // when device_id later comes from another source.
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static String getAndroidId(Context context) {
        try {
            // Both the package name and the id are written to the error log on every call before
            // the value is read a second time for the return.
            Log.e("ANDROID_ID_TEST", "package=" + context.getPackageName());
            Log.e("ANDROID_ID_TEST", "android_id=" + Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // Returns whatever the settings provider gives. Only an exception turns the result
            // into "".
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        String mac = "";
        // Below Android M the address comes from WifiManager. From M on it tries the network
        // interfaces first and uses WifiManager only when that yields null or "". The result can
        // still be null if WifiManager reports null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacBySystemInterface(context);
        } else {
            mac = getMacByJavaAPI();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacBySystemInterface(context);
            }
        }
        return mac;
    }

    private static String getMacBySystemInterface(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                // Requires ACCESS_WIFI_STATE. Without it, or on any Throwable such as a missing
                // wifi service, the method returns "".
                return wifi.getConnectionInfo().getMacAddress();
            }
        } catch (Throwable e) {

        }

        return "";
    }

    private static String getMacByJavaAPI() {
        String macSerial = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Only the first interface named wlan0 or eth0 is examined. If that interface has no
            // hardware address, the loop stops instead of trying the other name, and the method
            // returns null.
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                if ("wlan0".equals(nif.getName()) || "eth0".equals(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null || macBytes.length == 0) {
                        break;
                    }
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is printed as two upper-case hex digits followed by a colon.
                        // For bytes 0x0A and 0x1B this builds "0A:1B:", and the trailing colon is
                        // removed below.
                        mac.append(String.format("%02X:", b));
                    }

                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    // Lower-casing turns "0A:1B" into "0a:1b", matching the form WifiManager
                    // usually reports. Note that it uses the device's default locale.
                    macSerial = mac.toString().toLowerCase(Locale.getDefault());
                    break;
                }
            }
        } catch (Throwable e) {

        }
        return macSerial;
    }


    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // From M on, checkSelfPermission is called through reflection on Context. Any
                // Throwable from the lookup or the call counts as not granted.
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                result = rest == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable e) {
                result = false;
            }
        } else {
            // Before M, permissions are fixed at install time, so asking PackageManager about this
            // app's own package gives the answer.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }

    public static String getMember_name(Context mContext) {
        // A missing member object and an empty name both return the literal "空". Callers therefore
        // see that text, not "", when there is no name.
        MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(mContext, "sp_key_member_info");
        if (memberInfo == null) {
            return "空";
        }
        if (StringUtil.isEmpty(memberInfo.getMember_name())) {
            return "空";
        }

        return memberInfo.getMember_name();
    }

    public static String getVip_level(Context mContext) {
        // Same fallback as getMember_name: the literal "空" when the object or the level is
        // missing.
        MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(mContext, "sp_key_member_info");
        if (memberInfo == null) {
            return "空";
        }
        if (StringUtil.isEmpty(memberInfo.getVip_level())) {
            return "空";
        }

        return memberInfo.getVip_level();
    }

    public static ActivityInfo getValid_voucher(Context mContext) {
        // Reads the general activity info and returns an empty ActivityInfo instead of null.
        ActivityInfo activityInfo = (ActivityInfo) SPUtils.getSharedObjectData(mContext, "sp_key_general_info");
        if (activityInfo == null) {
            return new ActivityInfo();
        }


        return activityInfo;
    }

    public static String getUserId(Context mContext) {
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (loginInfo == null) {
            return "";
        }
        // Empty or missing user_id gives "", so callers never receive null from this method.
        return !StringUtil.isEmpty(loginInfo.getUser_id()) ? loginInfo.getUser_id() : "";
    }

    public static String getUsername(Context mContext) {
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (loginInfo == null) {
            return "";
        }

        // Returns the stored user_id, exactly like getUserId, and not a member or display name;
        // getUsername2 is the one that reads member_name.
        return !StringUtil.isEmpty(loginInfo.getUser_id()) ? loginInfo.getUser_id() : "";
    }

    public static String getUsername2(Context mContext) {
        // getMemberInfo runs twice here, so the stored member object is read and cast twice per
        // call.
        return StringUtil.isEmpty(getMemberInfo(mContext).getMember_name()) ? "" : getMemberInfo(mContext).getMember_name();
    }

    /**
     * 获取邀请码
     */
    public static String getCode(Context mContext) {
        // Both null and empty give "0", so callers cannot tell a missing code from a stored "0".
        String sp_key_is_code = SPUtils.getSharedStringData(mContext, "sp_key_is_code");
        if (sp_key_is_code == null) {
            return "0";

        } else if (StringUtil.isEmpty(sp_key_is_code)) {
            return "0";
        } else {
            return sp_key_is_code;

        }
    }


    public static String getToken(Context mContext) {
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (loginInfo == null) {
            return "";
        }

        return !StringUtil.isEmpty(loginInfo.getToken()) ? loginInfo.getToken() : "";
    }

    public static boolean getIsOpenDis(Context mContext) {
        // With no stored config this returns true, so the discount feature counts as enabled until
        // the config is cached. Once the config is cached, only the exact string "1" enables it.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            return "1".equals(configInfo.getIs_open_discount());
        }
    }

    public static String getApp_home_search_default_title(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null) {
            return "";
        }
        if (configInfo.getApp_home_search_default_title() == null) {
            return "";
        } else {
            return configInfo.getApp_home_search_default_title();
        }
    }

    public static String getApp_my_tips(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null || configInfo.getApp_my_tips() == null) {
            return "";
        } else {
            return configInfo.getApp_my_tips();
        }
    }

    public static boolean getMonthcard(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // The month card counts as on with no config, and afterwards only when the value is
        // exactly "2". Any other value, including "1", gives false.
        if (configInfo == null) {
            return true;
        } else {
            return "2".equals(configInfo.getMonthcard());
        }
    }

    public static String activity_thumb(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null || configInfo.getActivity_thumb() == null) {
            return "";
        } else {
            return configInfo.getActivity_thumb();
        }
    }

    public static boolean getis_open_intro(Context mContext) {
        // Like getIsOpenDis, a missing config defaults to true and a stored config needs exactly
        // "1".
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            return "1".equals(configInfo.getIs_open_intro());
        }
    }

    public static String getvideo_url(Context mContext) {
        // Missing config or a null video URL gives "". An empty string from the config is returned
        // as is.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null || configInfo.getIntro_video_url() == null) {
            return "";
        } else {
            return configInfo.getIntro_video_url();
        }
    }

    /**
     * 是否开启 GM（is_open_gm 为 "1"）
     *
     */
    public static boolean getIsOpenGm(Context mContext) {
        // With no stored config this defaults to true, the opposite of the false defaults of
        // android_store_code and getIsNewUI.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        }
        return "1".equals(configInfo.getIs_open_gm());
    }

    /**
     * android_store_code 为 0 时返回 true
     *
     */
    public static boolean android_store_code(Context mContext) {
        // A missing config gives false here, so true requires a stored config whose code is
        // exactly 0.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null) {
            return false;
        }

        return configInfo.getAndroid_store_code() == 0;
    }

    public static boolean android_store_code_9917(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        if (configInfo == null) {
            return false;
        }

        // True only when a config is stored and this field equals 2.
        return 2 == configInfo.getAndroid_store_code_9917();
    }


    public static boolean getIsOpenH5(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // Defaults to true without a config, and otherwise needs "1".
        if (configInfo == null) {
            return true;
        }
        return "1".equals(configInfo.getIs_open_h5());
    }


    /**
     * 默认为 1
     */
    public static int getPriorityGameType(Context mContext) {
        // A null config throws NullPointerException on the next line, which the catch turns into
        // the default 1, as it does an empty value. Integer.parseInt runs outside the try, so a
        // stored non-numeric value such as "a" throws NumberFormatException to the caller.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        String priority_game_type;
        try {
            priority_game_type = configInfo.getPriority_game_type();
            if (StringUtil.isEmpty(priority_game_type)) {
                return 1;
            }
        } catch (Exception e) {
            return 1;
        }

        return Integer.parseInt(priority_game_type);
    }

    /**
     * @param zipPath, ：压缩包路径
     * @param outDirPath, :解压路径
     * @param context
     */
    public static void UnZipFolder(Context context, String zipPath, String outDirPath) throws Exception {
        // Extracts into outDirPath, creating folders as needed and overwriting existing files.
        // Entries that resolve outside outDirPath are skipped silently.
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath))) {
            // Every entry name is joined onto outDirPath and checked with isInsideDir before
            // anything is created. An entry such as "../x", with outDirPath "/data/app/out",
            // resolves to "/data/app/x" and is skipped.
            java.util.zip.ZipEntry zipEntry;
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(outDirPath + File.separator + szName);
                    // 跳过指向解压目录之外的条目
                    if (!isInsideDir(outDirPath, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(outDirPath + File.separator + szName);
                    // 跳过指向解压目录之外的条目
                    if (!isInsideDir(outDirPath, file)) {
                        continue;
                    }
                    // Parent folders are created for each file because entries may arrive without
                    // their directory entries, or before them.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // 获取文件的输出流
                    // Opened before the try, so a file that cannot be opened is not deleted.
                    FileOutputStream out = new FileOutputStream(file);
                    try (out) {
                        int len;
                        byte[] buffer = new byte[1024];
                        // 读取（字节）字节到缓冲区
                        while ((len = inZip.read(buffer)) != -1) {
                            // 从缓冲区（0）位置写入（字节）字节
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } catch (IOException e) {
                        // On a write or read failure the partly written file is removed and the
                        // error is rethrown. That aborts the rest of the archive, and files
                        // already extracted stay in place.
                        file.delete();
                        throw e;
                    }
                }
            }
        }
    }

    private static boolean isInsideDir(String dirPath, File file) throws IOException {
        // Both paths are made canonical so that "..", "." and symbolic links are resolved before
        // they are compared.
        String dir = new File(dirPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        // The separator is appended before startsWith so that a sibling such as "/data/out2" does
        // not pass as inside "/data/out". The folder itself is accepted by the equals test.
        return target.equals(dir) || target.startsWith(dir + File.separator);
    }


    public static void downLoads(final Context context, String fileUrl, final String Link_route, final String fileToPath, final String gameName, final boolean isfirst) {
        // Without a network connection a toast is shown and nothing else happens. An empty URL
        // returns silently. Otherwise the existing file at fileToPath is deleted before the
        // download starts.
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(context.getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(fileUrl)) {
            return;
        }
        if (FileUtil.fileIsExists(fileToPath)) {
            FileUtil.deleteFile(fileToPath);
        }
        DownFileUtil.getInstance().downFile(fileUrl, fileToPath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(File responseInfo) {
                Log.e("asdasds", "fileToPath: " + "====下载成功");
                // On success the route, local path and game name are stored for the splash screen.
                // When isfirst is true, the path is also stored under the separate new_value key.
                SPUtils.setSharedStringData(context, "sp_key_splash_route", Link_route);
                SPUtils.setSharedStringData(context, "sp_key_splash_value", fileToPath);
                SPUtils.setSharedStringData(context, "sp_key_splash_gamename", gameName);
                if (isfirst) {
                    SPUtils.setSharedStringData(context, "sp_key_splash_new_value", fileToPath);
                }
            }

            @Override
            public void onFailure(String error) {
                // The failure branch writes the same keys as success, so the stored splash path
                // points at fileToPath even when no file was downloaded there. Whoever reads it
                // should check that the file exists.
                SPUtils.setSharedStringData(context, "sp_key_splash_route", Link_route);
                SPUtils.setSharedStringData(context, "sp_key_splash_value", fileToPath);
                SPUtils.setSharedStringData(context, "sp_key_splash_gamename", gameName);
                if (isfirst) {
                    SPUtils.setSharedStringData(context, "sp_key_splash_new_value", fileToPath);
                }
                Log.e("asdasds", "fileToPath: " + "==" + error + "==下载失败");
            }
        });
    }


    /**
     * 根据会员等级显示会员图标
     */
    public static void setVipImageView(String level, ImageView img, ImageView hgIcon) {
        // Only hgIcon changes. Levels "1" through "5" show it, while an empty level, "0" or any
        // other string hides it.
        if (StringUtil.isEmpty(level)) {
            hgIcon.setVisibility(View.GONE);
        } else {
            switch (level) {
                case "5":
                    hgIcon.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    hgIcon.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    hgIcon.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    hgIcon.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    hgIcon.setVisibility(View.VISIBLE);
                    break;

                case "0":
                default:
                    hgIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 根据会员等级显示会员图标
     */
    public static void setmyVipImageView(String level, ImageView vipIcon) {
        // Same level rule as setVipImageView but for a single icon: "1" to "5" visible, anything
        // else gone.
        if (StringUtil.isEmpty(level)) {
            vipIcon.setVisibility(View.GONE);
        } else {
            switch (level) {
                case "5":
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
                case "0":
                default:
                    vipIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }


    public static boolean getIsNewUI(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // Returns true only when the config is stored and is_new_ui is exactly "1". An empty value
        // is treated like a missing config.
        if (configInfo == null || StringUtil.isEmpty(configInfo.getIs_new_ui())) {
            return false;
        } else {
            return "1".equals(configInfo.getIs_new_ui());
        }
    }


    public static boolean getIsActivity(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // The gate is is_new_ui being non-empty. When it is, the result is the config's boolean
        // is_activity flag, whatever is_new_ui actually contains.
        if (configInfo == null || StringUtil.isEmpty(configInfo.getIs_new_ui())) {
            return false;
        } else {
            return configInfo.isIs_activity();
        }
    }

    public static boolean getIsActivitychongZhi(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // Uses the same check and the same is_activity flag as getIsActivity, so the two methods
        // always return the same value.
        if (configInfo == null || StringUtil.isEmpty(configInfo.getIs_new_ui())) {
            return false;
        } else {
            return configInfo.isIs_activity();
        }
    }


    /**
     * 获取开屏广告
     */
    public static OpenPageAdvInfo getAdvData(Context mContext) {
        // Can return null when no ad has been cached, unlike the getters above that substitute
        // defaults.
        return (OpenPageAdvInfo) SPUtils.getSharedObjectData(mContext, "openPageAdvInfo");
    }

    /**
     * 活动是否显示，跳转类型是否为空
     *
     */
    public static boolean isActivity(Context mContext) {
        WyActivityInfo wyActivityInfo = (WyActivityInfo) SPUtils.getSharedObjectData(mContext,
                "sp_key_is_get_activity2");
        // An activity counts as shown only when its jump type is non-empty. Other fields, such as
        // the image, are not checked.
        if (wyActivityInfo == null || StringUtil.isEmpty(wyActivityInfo.getJump_type())) {
            return false;
        }
        return true;
    }

    /**
     * 获取活动数据
     *
     */
    public static WyActivityInfo getActivityData2(Context mContext) {
        // Returns null when no second activity is stored.
        return (WyActivityInfo) SPUtils.getSharedObjectData(mContext, "sp_key_is_get_activity2");
    }

    public static String getActivity2Thumb(Context mContext) {
        WyActivityInfo activityInfo = (WyActivityInfo) SPUtils.getSharedObjectData(mContext,
                "sp_key_is_get_activity2");
        // Each getActivity2 getter reads the stored object again and returns "" when it is missing
        // or the field is empty.
        if (activityInfo == null || StringUtil.isEmpty(activityInfo.getThumb_images())) {
            return "";
        }
        return activityInfo.getThumb_images();
    }

    public static String getActivity2Url(Context mContext) {
        WyActivityInfo activityInfo = (WyActivityInfo) SPUtils.getSharedObjectData(mContext,
                "sp_key_is_get_activity2");
        if (activityInfo == null || StringUtil.isEmpty(activityInfo.getJump_value())) {
            return "";
        }
        return activityInfo.getJump_value();
    }

    public static String getActivity2Img(Context mContext) {
        WyActivityInfo activityInfo = (WyActivityInfo) SPUtils.getSharedObjectData(mContext,
                "sp_key_is_get_activity2");
        if (activityInfo == null || StringUtil.isEmpty(activityInfo.getImage())) {
            return "";
        }
        return activityInfo.getImage();
    }

    public static String getActivity2VerifyLogin(Context mContext) {
        WyActivityInfo activityInfo = (WyActivityInfo) SPUtils.getSharedObjectData(mContext,
                "sp_key_is_get_activity2");
        if (activityInfo == null || StringUtil.isEmpty(activityInfo.getVerify_login())) {
            return "";
        }
        return activityInfo.getVerify_login();
    }


    public static boolean getIsCloseTrade(Context mContext) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(mContext, "sp_key_config_info");
        // Trading is treated as closed only when a stored config has exactly "1". Missing or empty
        // values give false.
        if (configInfo == null || StringUtil.isEmpty(configInfo.getIs_close_trade())) {
            return false;
        } else {
            return "1".equals(configInfo.getIs_close_trade());
        }
    }


    /**
     * 递归删除文件夹里的所有文件
     * 递归方法删除文件，防止文件夹中套文件夹，所以使用递归
     *
     * @param file 要删除的文件夹
     */
    public static void deleteFilea(File file) {
        // 判断文件是否是文件夹
        if (file.isDirectory()) {
            // Children are deleted before their parent, because File.delete only removes a
            // directory once it is empty. Failed deletions are not reported.
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                // 递归调用
                deleteFilea(files[i]);
            }
            // 删除空文件夹
            file.delete();
        } else {
            // For a non-directory, the exists check skips paths that are already gone. Nothing is
            // returned either way.
            if (file.exists()) {
                // 删除文件
                file.delete();
            }
        }
    }


    /**
     * 下载素材
     */

    public static void downLoad(final Context context, String fileUrl) {
        // The archive is always saved under the fixed name android_material.zip in the home image
        // directory, replacing any earlier copy. Network and empty-URL checks work as in
        // downLoads.
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(context.getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(fileUrl)) {
            return;
        }
        String filePath = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
        if (FileUtil.fileIsExists(filePath)) {
            FileUtil.deleteFile(filePath);
        }

        DownFileUtil.getInstance().downFile(fileUrl, filePath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }


            @Override
            public void onSuccess(File responseInfo) {
                // The path is rebuilt from the same two parts as filePath, so it points at the zip
                // just downloaded. It is extracted into that same directory, overwriting files
                // with matching names. Extraction errors are only printed, and the zip is left on
                // disk.
                String strPath = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";

                File file = new File(strPath);
                StringBuilder builder = new StringBuilder();
                File fileDir = new File(builder.append(Environment.getDataDirectory()).append(Configuration.getHomeImageDirectoryPath1()).toString());
                try {
                    DataUtil.UnZipFolder(context, strPath, Configuration.getHomeImageDirectoryPath1());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Scans every installed package for one fixed package name and stops at the first match. A
     * null package list gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and that
     * exception is the only not-installed signal used here. Both outcomes are written to the error
     * log.
     */
    public static boolean isAppInstalled(Context ctx, String name) {
        boolean installed = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            pm.getApplicationInfo(name, PackageManager.GET_META_DATA);
            installed = true;
            Log.e("aaa", "微信支付已安装");
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            Log.e("aaa", "微信支付插件未安装");
        }
        return installed;
    }

    public static boolean needUpdate(Context ctx, String apkName) {
        boolean isUpdate = true;
        try {
            // The version is the text between the first "_" and the last ".", so "plugin_25.apk"
            // gives "25". A name with neither character makes substring throw, which the catch
            // turns into the default true.
            apkName = apkName.substring(apkName.indexOf("_") + 1, apkName.lastIndexOf("."));
            if (apkName != null) {
                // getVersionCode returns -1 when the plugin is not installed, so any parsed
                // version of 0 or more asks for an update. An update is skipped only when the
                // installed code is at least the file's number.
                int oldVerson = getVersionCode(ctx, Constants.WECHAT_PLUG_PACKAGE_NAME);
                //已安装版本低于文件名中的版本时才更新
                int newVersion = Integer.parseInt(apkName);
                if (oldVerson >= newVersion) {
                    isUpdate = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUpdate;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A missing package is caught, printed and turned into -1 rather than an exception.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        return packageInfo.versionCode;
    }


    /**
     * Copies an asset to path, replacing any existing file and creating missing parent folders.
     * "rwd" mode makes each write reach the storage device before write returns.
     */
    public static boolean copyApkFromAssets(Context context, String fileName,
                                            String path, FileCopyListener listener) {
        boolean copyIsFinish = false;
        InputStream is = null;
        RandomAccessFile out = null;
        File file = null;
        try {
            is = context.getAssets().open(fileName);
            file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            out = new RandomAccessFile(file, "rwd");
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                out.write(buffer, 0, byteCount);

            }
            // The streams are closed here on success and passed again to IOCloseUtils in finally,
            // so they also close when an exception skips these lines.
            out.close();
            is.close();

            // Set only after every byte has been written and both streams closed. The finally
            // block uses this flag to delete a partial file.
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {

            try {
                IOCloseUtils.close(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                IOCloseUtils.close(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 复制未完成时删除残留文件
            if (!copyIsFinish && file != null && file.exists()) {
                file.delete();
            }
        }
        // The listener is called after finally for both success and failure, so the return value
        // is the only way to tell them apart.
        listener.completed();
        return copyIsFinish;
    }

    /**
     * 从安装包 META-INF 中读取 RYAppkey
     */
    public static String getTrackingKey(Context context) {
        // Opens the installed APK itself as a zip and looks for an entry whose name contains the
        // prefix. The key is the text between the prefix and the "_.json" suffix, so
        // "META-INF/RYAppkey_ab12_.json" gives "ab12". Only the first matching entry is used.
        ZipFile zipfile = null;
        String trackingKey = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains("META-INF/RYAppkey_")) {
                    trackingKey = entryName.replace("META-INF/RYAppkey_", "").replace("_.json", "");
                    break;
                }
            }
        } catch (IOException e) {
            // A read failure falls through with an empty key, so the fixed fallback below is
            // returned instead of an exception.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // When no entry matched, or the stripped name is empty, the method returns this fixed
        // string rather than "".
        if (trackingKey == null || trackingKey.length() <= 0) {
            trackingKey = "YOUR_TRACKING_APP_KEY";
        }
        return trackingKey;
    }
}
