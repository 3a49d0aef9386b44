/*
 * Answers file questions for the app: whether a path exists, deleting a path, finding the disk
 * path behind a picked image Uri, and starting or installing a game. getImageAbsolutePath sorts
 * the Uri by documents-provider authority or by scheme. Cases that need a lookup pass a content
 * Uri, with an optional selection, to getDataColumn, which reads the DATA column of the first row.
 * The public deleteFile only guards against null before handing off to the private recursive form.
 * doStartApplicationWithPackageName launches the app if it can, and otherwise installs the apk
 * through installApk.
 */
package com.cyberia.common.commonutils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.cyberia.game.util.ApkUtils;

import java.io.File;

/**
 * 文件工具: existence, deletion, the file path of a picked image, and starting or installing a
 * downloaded game.
 */
public class FileUtil {

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String path) {
        // An empty path counts as missing without asking the file system.
        if (path == null || path.length() == 0) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 删除文件 (a folder with everything in it).
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    /**
     * Depth first: a folder's children go before the folder itself, because File.delete does not
     * remove a folder that still has files in it.
     */
    private static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles gives null when the folder can't be listed; the folder's own delete is
            // still tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 安装apk (through the app's installer, ApkUtils).
     */
    public static void installApk(Context context, File file) {
        ApkUtils.installApk(context, file);
    }

    /**
     * 打开应用: starts the installed app with that package name; when it can't be started (not
     * installed) the downloaded apk at filePath is installed instead.
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName, String filePath) {
        // intent stays null both for an empty package name and for a package with no launch intent
        // (not installed), so both cases reach the install branch.
        Intent intent = null;
        if (packageName != null && packageName.length() > 0) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent != null) {
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (fileIsExists(filePath)) {
            installApk(context, new File(filePath));
        }
    }

    /**
     * 根据Uri获取图片绝对路径: handles file Uris, media/content Uris and the documents provider's
     * external-storage, downloads and media Uris. Null when there is no file path.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        // Document Uris also use the content scheme, so they are checked first; otherwise they
        // would reach the plain content query further down.
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            String authority = imageUri.getAuthority();
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // For example, "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", giving
                // the external storage folder + "/DCIM/a.jpg". Other volumes fall through to the
                // null at the end.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // For example, "raw:/storage/emulated/0/Download/x.png" already holds the path,
                // and substring(4) removes the "raw:" prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // For example, "image:57" selects the Images table with _id = "57". An unknown
                // type, or an id with no part after the colon, returns null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // A query that throws, for example on a missing permission, is logged and the method
            // returns null. The finally block closes the cursor on every path, including the
            // return inside the try.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the provider has no DATA column.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            LogUtils.loge("FileUtil", "getDataColumn: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
