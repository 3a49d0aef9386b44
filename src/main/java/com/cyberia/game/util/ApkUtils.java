/*
 * Checks, channel-stamps and installs downloaded APKs, and holds smaller helpers for permissions,
 * uninstalling, installed-package lookup and reading or adding META-INF entries. installApk checks
 * the file on the single APK_WORKER thread, then handleSubPackageIfNeeded asks the server about
 * the game named by the file; when the reported new_sdk_version is above v2 no channel is written,
 * otherwise handleNormalChannelPackage and getSubPackage build a channel string from stored
 * preferences and pass it to the native ApkChannelPatch. After success the file is parsed again
 * and the system installer is started on the main thread. Every background step queues on the same
 * single-thread executor, so steps run one at a time in submission order, and MAIN_HANDLER carries
 * UI work to the main looper.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameVersionBean;
import com.cyberia.game.xutils.common.util.MD5;
import com.cyberia.game.xutils.x;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkUtils {
    private static final String TAG = "ApkUtils";
    /**
     * One thread, so queued APK tasks never overlap; a task that blocks delays every task queued
     * after it.
     */
    private static final ExecutorService APK_WORKER = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so runOnMain can hand toasts and the installer launch over from
     * worker threads.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    ///获取存储权限
    public static void getPermission(Context context) {
        // Requests WRITE_EXTERNAL_STORAGE and only reports the result with toasts; callers are not
        // told whether it was granted.
        XXPermissions.with(context).permission(Permission.WRITE_EXTERNAL_STORAGE).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        ToastUtil.showToast("授权成功");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(context, "请手动开启存储权限", Toast.LENGTH_SHORT).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);

                        } else {
                            Toast.makeText(context, "拒绝存储权限,无法完成下载", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    ///获取指定权限
    public static void getPermission(Context context, String... permission) {
        // Only a null array is rejected; an empty varargs call still goes to the library, and the
        // denial toast mentions storage whatever was requested.
        if (permission == null) return;
        XXPermissions.with(context).permission(permission).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        ToastUtil.showToast("授权成功");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showToast("拒绝存储权限,无法完成下载");
                    }
                });
    }


    public static void getPermission30(Context context) {
        // All-files access exists only from Android 11 (R); below that nothing happens. On R and
        // up the settings screen opens only while access is not yet granted, and the user's choice
        // is not reported back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 安装应用
     */
    public static void install(Context context, File uriFile) {
        // Launches the installer directly on the caller's thread, skipping the integrity check and
        // channel writing that installApk does; an exception from startActivity reaches the
        // caller, unlike in startInstallApk.
        context.startActivity(installIntent(context, uriFile));
    }

    /**
     * The install Intent for file: a FileProvider Uri with read permission from Android 7, a file
     * Uri below.
     */
    private static Intent installIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from an application Context, which is what
        // installApk passes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 (N) a file Uri cannot be handed to another app, so a content Uri is taken
        // from FileProvider with read permission granted; the authority string has to match a
        // FileProvider configured for the app or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.aoyou.xty005.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Native entry point that receives the APK path and the channel message; callers here ignore
     * the returned String.
     */
    public static native String ApkChannelPatch(String apkPath, String message);


    public static void writeChannelByGo(String apkPath, String message) {
        Log.e(TAG, "writeChannelByGo: " + apkPath + "\t\t\t" + "文件内容：" + message);
        // Any exception thrown by the native call propagates; every caller in this class wraps it
        // in a try/catch.
        ApkChannelPatch(apkPath, message);
    }

    /**
     * Result of the channel step; its methods are reached from worker tasks or from the network
     * subscriber, so they may run off the main thread.
     */
    private interface ApkTaskCallback {
        void onSuccess();

        void onError(String message);
    }

    /**
     * Returns at once and does all file work on APK_WORKER: check the file, run the channel step,
     * check again, then launch the installer on the main thread.
     */
    public static void installApk(Context context, File file) {
        Log.e(TAG, "writeChannelByGo: installApk " + "begin");
        // A null context returns silently, without a toast.
        if (context == null) {
            return;
        }
        // Cheap check on the caller's thread so a missing file is reported before any background
        // work is queued.
        if (file == null || !file.exists()) {
            ToastUtil.showToast("要安装的apk文件不存在，请重新下载安装");
            return;
        }

        // The application context is used for later worker and main-thread steps; the original
        // context is still what handleSubPackageIfNeeded receives and passes on to the UlinkUtils
        // calls.
        final Context appContext = context.getApplicationContext();

        runOnWorker(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "writeChannelByGo: installApk " + "begin " + " isApkFileAvailable ");
                // 先校验APK基础完整性，避免用损坏包直接触发系统安装。
                if (!isApkFileAvailable(appContext, file)) {
                    showToastOnMain("APK文件不完整，请重新下载安装");
                    return;
                }

                // The channel step may rewrite the file, so success leads to a second parse before
                // installing; onError only toasts, with a default text when the message is empty.
                handleSubPackageIfNeeded(context, file, new ApkTaskCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "writeChannelByGo: installApk " + "begin "+ " handleSubPackageIfNeeded ");
                        // Queued back onto the worker because onSuccess may arrive on the
                        // subscriber's thread or from a UlinkUtils callback.
                        runOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "writeChannelByGo: installApk " + "begin " + " handleSubPackageIfNeeded "+" runOnWorker");
                                // The second parse catches an archive that the channel write left
                                // unreadable.
                                if (!isApkFileAvailable(appContext, file)) {
                                    showToastOnMain("APK文件处理失败，请重新下载安装");
                                    return;
                                }

                                runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 主线程只负责拉起安装UI
                                        Log.e(TAG, "writeChannelByGo: installApk " + "begin "+ " startInstallApk");
                                        startInstallApk(appContext, file);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        showToastOnMain(TextUtils.isEmpty(message) ? "APK处理失败，请重新下载安装" : message);
                    }
                });
            }
        });
    }


    /**
     * 统一决定当前包应该走哪条渠道写入流程：sdk版本高于v2时不写渠道，否则走常规渠道写入。
     */
    private static void handleSubPackageIfNeeded(Context context, File file, final ApkTaskCallback callback) {
        // Queued behind the installApk task that called it, so it starts only after that task has
        // returned.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "writeChannelByGo: installApk " + "begin " + " handleSubPackageIfNeeded + signMode");
                try {
                    Map<String, String> params = new HashMap<>();
                    // The file name is sent as the game id, so the downloaded file's name decides
                    // which game's version data comes back.
                    params.put("gameid", file.getName());

                    // The subscribe call returns at once; the path is chosen later in _onNext or
                    // _onError when the response arrives.
                    new RxManager().addSubscription(
                            Api.getDefault().getGameDownloadUrl(params),
                            new RxSubscriber<BaseResponse<GameVersionBean>>(x.app(), false) {
                                @Override
                                protected void _onNext(BaseResponse<GameVersionBean> objectBaseResponse) {
                                    // A null data field also throws inside this try and ends in
                                    // onError.
                                    try {
                                        // Numeric major ordering: "v3" and "v10" pass, but "v2"
                                        // does not. A null version throws, is caught below and
                                        // reports onError.
                                        if (isAboveV2(objectBaseResponse.data.getNew_sdk_version())){
                                            Log.e(TAG, "newSubPackAgeWay: " + "开始进行分包。开始进行v2处理");
                                            callback.onSuccess();
                                            return;
                                        }
                                        // Versions not above v2 go on to the channel-writing path,
                                        // which reports to callback on its own.
                                        handleNormalChannelPackage(context, file, callback);
                                    } catch (Exception e) {
                                        Log.e(TAG, "处理APK分包异常: " + e);
                                        callback.onError("APK处理失败，请重新下载安装");
                                    }
                                }

                                @Override
                                protected void _onError(String message) {
                                    // A failed request abandons the install instead of installing
                                    // without a channel.
                                    Log.e(TAG, "newSubPackAgeWay: " + "开始进行分包。获取下载地址失败:" + message);
                                    Log.e(TAG, "处理APK分包异常: " + message);
                                    callback.onError("APK处理失败，请重新下载安装");
                                }
                            }
                    );
                } catch (Exception e) {
                    // Catches failures while building or subscribing to the request itself.
                    Log.e(TAG, "处理APK分包异常: " + e);
                    callback.onError("APK处理失败，请重新下载安装");
                }

            }
        });
    }

    /**
     * Compares by the leading number when the text is v followed by digits, else by plain string
     * order. Traces: "v10" parses 10, above 2, true; "v2" has major 2 and equals "v2", false;
     * "v2.1" has major 2, string order puts it after "v2", true; "v02" also has major 2 but '0'
     * sorts before '2', false; "vbeta" has no digits and 'b' sorts after '2', true; "2.0" lacks
     * the v and '2' sorts before 'v', false.
     */
    public static boolean isAboveV2(String version) {
        if (!version.startsWith("v")) return version.compareTo("v2") > 0;
        int end = 1;
        while (end < version.length() && Character.isDigit(version.charAt(end))) end++;
        if (end == 1) return version.compareTo("v2") > 0;
        // A digit run too long for a long throws NumberFormatException, which
        // handleSubPackageIfNeeded turns into onError.
        long major = Long.parseLong(version.substring(1, end));
        return major != 2 ? major > 2 : version.compareTo("v2") > 0;
    }

    /**
     * With no stored bd_vid and the is_request_is_callback flag unset, runs
     * UlinkUtils.NoticeDepart and then getVid, writing through getSubPackage whichever way getVid
     * ends; if NoticeDepart fails, writeDefaultOrMappingChannel is used instead. In every other
     * case getSubPackage runs directly.
     */
    private static void handleNormalChannelPackage(Context context, File file, final ApkTaskCallback callback) {
        Log.e(TAG, "writeChannelByGo: installApk " + "begin " + " handleSubPackageIfNeeded + handleNormalChannelPackage ");
        String bd_vid = PreferUtils.getString("baidu_bd_vid", "");
        boolean isRequestIsCallBack = SPUtils.getSharedBooleanData(x.app(), "is_request_is_callback");
        if (TextUtils.isEmpty(bd_vid) && !isRequestIsCallBack) {
            // The UlinkUtils calls start on the main thread; each of their callbacks here queues
            // onto the worker before touching the file.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "writeChannelByGo: installApk " + "begin " + " handleSubPackageIfNeeded + handleNormalChannelPackage +NoticeDepart");
                    UlinkUtils.NoticeDepart(context, new UlinkUtils.CallBackInterface() {
                        @Override
                        public void onSuccess() {
                            UlinkUtils.getVid(context, new UlinkUtils.CallBackInterface() {
                                @Override
                                public void onSuccess() {
                                    getSubPackageOnWorker(context, file, callback);
                                }

                                @Override
                                public void onError() {
                                    getSubPackageOnWorker(context, file, callback);
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            runOnWorker(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        writeDefaultOrMappingChannel(file);
                                        callback.onSuccess();
                                    } catch (Exception e) {
                                        Log.e(TAG, "分包异常: " + e);
                                        callback.onError("APK处理失败，请重新下载安装");
                                    }
                                }
                            });
                        }
                    });
                }
            });
            // Returning keeps getSubPackage from also running here; the callback chain above
            // finishes the work.
            return;
        }

        getSubPackageOnWorker(context, file, callback);
    }

    /**
     * Reports success unless getSubPackage throws; getSubPackage logs and swallows its own write
     * errors, so a failed write still reaches onSuccess and is left to the second parse in
     * installApk.
     */
    private static void getSubPackageOnWorker(final Context context, final File file, final ApkTaskCallback callback) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    getSubPackage(context, file);
                    callback.onSuccess();
                } catch (Exception e) {
                    Log.e(TAG, "获取分包异常: " + e);
                    callback.onError("APK处理失败，请重新下载安装");
                }
            }
        });
    }

    ///写入抖音的渠道包
    private static void writeDouYinChannel(File file) throws Exception {
        // Falls back to the MD5 of the Android ID when no bd_vid is stored, so the message is
        // always channel~id, AES-encrypted to hex with the fixed key.
        String bd_vid = PreferUtils.getString("baidu_bd_vid", "");
        bd_vid = TextUtils.isEmpty(bd_vid) ? MD5.md5(DataUtil.getAndroidId(x.app())) : bd_vid;
        String target =
                AESCipherExample.encryptToHex(DeviceUtil.getChannel(x.app()) + "~" + bd_vid, "1234567890123456"); //AES加密
        writeChannelByGo(file.getAbsolutePath(), target);
    }

    /**
     * 常规渠道写入：无映射ID时直接写入渠道，否则写入加密后的渠道与映射ID。
     */
    private static void writeDefaultOrMappingChannel(File file) throws Exception {
        String channel = DeviceUtil.getChannel(x.app());
        String mapping = ActiveActionReport.getMappindID();
        // With channel c and mapping m the plaintext becomes c~m~kid before encryption; without a
        // mapping the channel is written unencrypted.
        if (TextUtils.isEmpty(mapping)) {
            writeChannelByGo(file.getAbsolutePath(), channel);
            return;
        }

        String target = AESCipherExample.encryptToHex(
                channel + "~" + mapping + "~kid", "1234567890123456"
        ); // AES加密
        writeChannelByGo(file.getAbsolutePath(), target);
    }

    /**
     * PackageManager 对缺失或截断的 APK 解析通常会返回 null，用来做一层轻量完整性保护即可。
     */
    private static boolean isApkFileAvailable(Context context, File file) {
        // Rejects missing, non-regular or empty files before the costlier archive parse.
        if (file == null || !file.exists() || !file.isFile() || file.length() <= 0) {
            return false;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            // Both a package name and application info are required, so an archive that parses
            // only partly still fails; a parser exception also counts as unavailable.
            return packageInfo != null
                    && !TextUtils.isEmpty(packageInfo.packageName)
                    && packageInfo.applicationInfo != null;
        } catch (Exception e) {
            Log.e(TAG, "APK完整性校验异常: " + e);
            return false;
        }
    }

    private static void startInstallApk(Context context, File file) {
        try {
            // A launch failure, such as no activity to handle the intent, is caught and the user
            // is asked to install manually.
            context.startActivity(installIntent(context, file));
        } catch (Exception e) {
            Log.e(TAG, "启动APK安装异常: " + e);
            ToastUtil.showToast("无法打开安装程序，请手动安装");
        }
    }

    private static void runOnWorker(Runnable runnable) {
        // 单线程池，任务串行执行
        APK_WORKER.execute(runnable);
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so the work is done before runOnMain returns; from any
        // other thread it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    private static void showToastOnMain(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 卸载应用
     */
    @SuppressWarnings("WeakerAccess")
    public static void uninstall(Context context, String packageName) {
        // Opens the system uninstall prompt; the outcome is not reported back.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);
    }

    /**
     * 应用是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isAvailable(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Collects every installed package name and checks membership; a null list is treated as
        // empty, giving false.
        List<PackageInfo> installPackages = pm.getInstalledPackages(0);

        List<String> packages = new ArrayList<>();
        if (installPackages != null) {
            for (int i = 0; i < installPackages.size(); i++) {
                packages.add(installPackages.get(i).packageName);
            }
        }
        return packages.contains(packageName);
    }

    /**
     * 判断应用是否已经安装
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isAvailable(Context context, File path) {
        // An archive that can't be parsed yields a null package name, which is then looked up like
        // any other.
        String packageName = getPackageName(context, path.getAbsolutePath());
        return isAvailable(context, packageName);
    }

    /**
     * 根据安装包路径获取包名
     *
     * @param context 上下文
     * @param path    安装包路径
     * @return 包名
     */
    public static String getPackageName(Context context, String path) {
        String packageName = null;
        PackageManager pm = context.getPackageManager();
        // Returns null when the archive can't be parsed.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            packageName = pkgInfo.applicationInfo.packageName;
        }

        return packageName;
    }

    //获取apk文件打包的时候写入的渠道信息
    public static String getChannelFromApk(Context context, String channelPrefix) {
        //从apk包中获取META-INF的文件列表
        String channel = "";

        // Reads the running app's own installed APK, not a downloaded one, and takes the first
        // META-INF entry whose name starts with the prefix.
        String apkPath = context.getApplicationInfo().sourceDir;
        String entryPrefix = "META-INF/" + channelPrefix;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(entryPrefix)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // An I/O error leaves channel empty, so the method returns "".
            e.printStackTrace();
        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: prefix channel_ and entry META-INF/channel_abc split into two pieces and return
        // abc; an entry named exactly META-INF/channel_ splits into one piece, as trailing empty
        // strings are dropped, and returns "".
        String[] split = channel.split(channelPrefix);
        return split.length >= 2 ? channel.substring(entryPrefix.length()) : "";
    }

    public static void writeTarget(File chanPath, String tag, Context context) {

        try {
            // Opens the file as a zip file system (created if the file does not exist) and writes
            // tag as UTF-8 to META-INF/tag.txt; closing the file system stores the change, and any
            // error is only printed.
            String apkPath = chanPath.getAbsolutePath();
            Map<String, String> env = new HashMap<>();
            env.put("create", "true");
            URI fsUri = URI.create("jar:" + Paths.get(apkPath).toUri());

            try (FileSystem fs = FileSystems.newFileSystem(fsUri, env);
                 Writer writer =
                         Files.newBufferedWriter(
                                 fs.getPath("META-INF/tag.txt"), StandardCharsets.UTF_8, StandardOpenOption.CREATE)
            ) {
                writer.write(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the message from three stored values. With is_callback set: no mapping id gives the
     * plain channel, or channel~bd_vid~vid encrypted when bd_vid is stored; with a mapping id it
     * encrypts channel~bd_vid~vid when bd_vid is stored, else channel~mapping~kid. Without
     * is_callback bd_vid is never used: plain channel, or channel~mapping~kid encrypted. Every
     * write error is logged and swallowed.
     */
    private static void getSubPackage(Context context, File file) {

        if (SPUtils.getSharedBooleanData(x.app(), "is_callback")) {
            if (TextUtils.isEmpty(ActiveActionReport.getMappindID())) {
                try {
                    String target =
                            TextUtils.isEmpty(PreferUtils.getString("baidu_bd_vid", "")) ?
                                    DeviceUtil.getChannel(x.app()) :
                                    AESCipherExample.encryptToHex(DeviceUtil.getChannel(x.app()) + "~" + PreferUtils.getString("baidu_bd_vid", "") + "~vid", "1234567890123456"); //AES加密
                    writeChannelByGo(file.getAbsolutePath(), target);

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);
                }
            } else {
                try {
                    // bd_vid takes priority over the mapping id, and the suffix follows whichever
                    // was used: ~vid for bd_vid, ~kid for the mapping id.
                    String target = AESCipherExample.encryptToHex(
                            DeviceUtil.getChannel(x.app())
                                    + "~"
                                    + (TextUtils.isEmpty(PreferUtils.getString("baidu_bd_vid", "")) ? ActiveActionReport.getMappindID() : PreferUtils.getString("baidu_bd_vid", ""))
                                    + (!TextUtils.isEmpty(PreferUtils.getString("baidu_bd_vid", "")) ? "~vid" : "~kid"),
                            "1234567890123456"
                    ); // AES加密
                    writeChannelByGo(file.getAbsolutePath(), target);

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);

                }
            }

        } else {


            if (TextUtils.isEmpty(ActiveActionReport.getMappindID())) {
                try {
                    writeChannelByGo(file.getAbsolutePath(), DeviceUtil.getChannel(x.app()));
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);
                }
            } else {
                try {
                    String target = AESCipherExample.encryptToHex(DeviceUtil.getChannel(x.app()) + "~" + ActiveActionReport.getMappindID() + "~kid", "1234567890123456"); //AES加密
                    writeChannelByGo(file.getAbsolutePath(), target);
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);
                }
            }

        }
    }

}
