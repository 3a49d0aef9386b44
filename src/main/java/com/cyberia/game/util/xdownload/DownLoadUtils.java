/*
 * Builds APK save paths under an apk folder in external storage, creating the folder first.
 */
package com.cyberia.game.util.xdownload;

import android.os.Environment;

import java.io.File;

public class DownLoadUtils {

    public static String getFilePath(String fileName){
        String dirPath = Environment.getExternalStorageDirectory() + "/apk/";
        if (createDir(dirPath)){
            // For fileName "game" this returns <external storage>/apk/game.apk; null means the
            // folder could not be made.
            return dirPath  + fileName + ".apk";
        }
        return null;
    }

    public static boolean createDir(String dir){
        File file = new File(dir);
        if (!file.exists() || file.isFile()){
            return file.mkdirs();
        }
        return true;
    }
}
