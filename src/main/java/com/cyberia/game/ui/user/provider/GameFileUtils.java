/*
 * Keeps one shared instance that resolves a fixed folder under external storage, creates it on
 * first use, and reads, writes and deletes JSON files inside it. The constructor builds
 * fileTypePath once from the external storage root and the two path constants, and every other
 * method builds its file names from that path. Account data is read from gamebox.json: its text
 * goes through KeyAes.decode and is then parsed into a SaveAccountBean. saveServerInfo writes the
 * same file with whatever text it is given.
 */
package com.cyberia.game.ui.user.provider;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.game.ui.user.provider.info.SaveAccountBean;
import com.cyberia.game.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameFileUtils {

    /**
     * The single instance handed out by newInstance; it is created on the first call and reused
     * for every later call.
     */
    private static GameFileUtils gameFileUtils;

    private String BOOMOJI_BASE_PATH = "/.gamesdk/";
    private static String GAME_SDK = "game_sdk/";

    private String sdPath = "";
    private String fileTypePath = "";//每个文件里面的门外文件子夹路径


    private GameFileUtils(Context context) {
        sdPath = getInnerSDCardPath();
        // The suffix is appended to an instance field, so it is applied once per instance; because
        // newInstance reuses one object, the segment appears in the path only once.
        BOOMOJI_BASE_PATH = BOOMOJI_BASE_PATH + "Google/";
        // The result is root + "/.gamesdk/" + the appended segment + "game_sdk/", ending in a
        // slash; callers then add "/gamebox.json", and java.io.File collapses the doubled
        // separator.
        fileTypePath = sdPath + BOOMOJI_BASE_PATH + GAME_SDK;

        File file = new File(fileTypePath);
        // mkdirs creates every missing parent folder; if the folders cannot be made, later writes
        // end in a caught FileNotFoundException.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static GameFileUtils newInstance(Context context) {
        if (gameFileUtils == null) {
            gameFileUtils = new GameFileUtils(context);
        }

        return gameFileUtils;
    }

    /*****************************************
     * 功能描述：获取数据文件所在目录路径
     *****************************************/
    public String getFriendsDbPath() {
        return fileTypePath;
    }

    /*****************************************
     * 功能描述：获取SD卡根目录路径
     *****************************************/
    private String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }


    /*****************************************
     * 功能描述：将内容写入 gamebox.json
     *****************************************/
    public void saveServerInfo(String jsonString) {
        String path = getFriendsDbPath();
        // Any existing file is overwritten. The text is encoded with the platform default charset,
        // and a write failure is only printed, so the caller gets no signal.
        File file = new File(path + "/gamebox.json");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(jsonString.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*********************************************
     * 功能描述：读取 gamebox.json，解密后解析为账号信息
     *********************************************/
    public SaveAccountBean _getJsonString() {
        SaveAccountBean saveAccountBean = new SaveAccountBean();
        String path = getFriendsDbPath();
        File file;
        try {
            // The file is read only when external storage is mounted; otherwise, or when the file
            // is absent or empty, an empty SaveAccountBean is returned rather than null.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                file = new File(path + "/gamebox.json");
                if (!file.exists()) {
                    return saveAccountBean;
                }
                try (FileInputStream fin = new FileInputStream(file)) {
                    // available() is taken as the file size, so the whole file is read into one
                    // buffer in a single call.
                    int length = fin.available();
                    byte[] buffer = new byte[length];
                    fin.read(buffer);
                    String res = new String(buffer);
                    if (!TextUtils.isEmpty(res)){
                        // The decoded text is parsed by JSONUtils.fromJson, and whatever that
                        // returns replaces the empty bean.
                        String decode = KeyAes.decode(Constants.AES256KEY, res);
                        saveAccountBean =  JSONUtils.fromJson(decode, new TypeToken<SaveAccountBean>(){});
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saveAccountBean;
    }

    public void deleteFilePath() {
        // Only gamebox.json is removed; the folder and any other files stay.
        String fileName = fileTypePath + "/gamebox.json";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public void deleteFileAllPath() {
        // This targets a different file name from the one saveServerInfo writes and _getJsonString
        // reads.
        String fileName = fileTypePath + "/gamesdk_File.json";
        LogUtils.loge("oldPhotoBoothPath  " + fileName);
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    //删除文件夹内的文件
    public void deleteFileBoxPath() {
        deleteFileBoothPath(fileTypePath);

    }

    /**
     * 功      能：删除文件夹内的文件
     */
    private void deleteFileBoothPath(String fileName) {
        // Only the direct children of the folder are deleted, and the folder itself is kept.
        // File.delete does nothing to a non-empty subdirectory, so nested content is left.
        // listFiles returns null on an I/O error, and the null check turns that case into a no-op.
        File file = new File(fileName);
        if (file.exists()) {
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        }
    }
}
