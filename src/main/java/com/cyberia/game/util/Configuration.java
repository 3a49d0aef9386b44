/*
 * Resolves the app's storage directories under one root. The root is on external storage when that
 * is mounted and in the app's internal files directory otherwise. Each subdirectory getter builds
 * on getExternalROOTPath, so it follows the same root choice. Each getter passes its File through
 * ensureDir, which creates missing directories and returns an absolute path that ends in a slash.
 */
package com.cyberia.game.util;

import android.os.Environment;

import com.cyberia.game.app.AppConstant;
import com.cyberia.game.app.GameApplication;

import java.io.File;

/**
 * 存储目录。外部存储可用时放在 SD 卡根目录的 AppConstant.MAIN_PATH 下，否则放在应用私有目录；
 * 返回的目录都以 "/" 结尾并已创建。
 */
public class Configuration {

    /**
     * 根目录，例如 /sdcard/985GAME/
     */
    public static String getExternalROOTPath() {
        File root;
        // The mount state is checked on every call, so the root can move between external and
        // internal storage if the state changes while the app runs.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = new File(Environment.getExternalStorageDirectory(), AppConstant.MAIN_PATH);
        } else {
            root = new File(GameApplication.getAppContext().getFilesDir(), AppConstant.MAIN_PATH);
        }
        return ensureDir(root);
    }

    /**
     * 安装包下载目录
     */
    public static String getInstallDirectoryPath() {
        // Plain string concatenation works here because the root path always ends in "/".
        // ensureDir then adds the trailing slash for the subdirectory too.
        return ensureDir(new File(getExternalROOTPath() + AppConstant.INSTALL_PATH));
    }

    /**
     * 游戏下载目录
     */
    public static String getInstallGamePath() {
        return ensureDir(new File(getExternalROOTPath() + AppConstant.INSTALL_GAME_PATH));
    }

    /**
     * 用户图片（头像、压缩后的上传图片）目录
     */
    public static String getUserImageDirectoryPath() {
        return ensureDir(new File(getExternalROOTPath() + AppConstant.IMAGE_PATH));
    }

    /**
     * 首页素材压缩包及其解压目录
     */
    public static String getHomeImageDirectoryPath1() {
        return ensureDir(new File(getExternalROOTPath() + AppConstant.HOME_PATH));
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            // mkdirs also creates any missing parents, so asking for a subdirectory first creates
            // the root along with it.
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        // getAbsolutePath does not keep a trailing separator, so the slash is added here; for
        // example, /sdcard/X becomes /sdcard/X/.
        return path.endsWith("/") ? path : path + "/";
    }
}
