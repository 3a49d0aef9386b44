/*
 * Stamps channel data into an APK and hands it to the installer. One path serializes a small map
 * to JSON with Gson and either passes it to V1SchemeUtil.writeChannel or writes it by hand as the
 * ZIP archive comment, followed by a two-byte little-endian length built by short2Stream. Another
 * path rebuilds the archive with one extra entry and swaps it in for the original file. The
 * context-taking writeApk overload sends a report and installs only after the user confirms in a
 * popup.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.cyberia.game.ui.dialog.InstallApkInfomationPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.vasdolly.common.V1SchemeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class SubpackageUtil {

    private static final String TAG = "SubpackageUtil";
    private static BasePopupView basePopupView;

    public static void writeApk2(File file, String entryValue, Context context) {
        Log.d(TAG, "writeApk() called with: file = [" + file + "], comment = [" + entryValue + "], context = [" + context + "]");
        try {
            Map mapChannel = new HashMap();
            mapChannel.put("comment", entryValue);
            mapChannel.put("media_type", "baidu");
            mapChannel.put("getgh_ivid", "uANBIyIxUhNLgvw-I-tzn103PW0Lg1csg1DLnH61PW0kPHDYnWc");
            String channelJson = new Gson().toJson(mapChannel);
            // If writeChannel throws, control jumps to the catch, so installApk is never reached
            // for this file.
            V1SchemeUtil.writeChannel(file,channelJson);
            Log.d(TAG, "writeApk() called with: file = [" + new Gson().toJson(mapChannel) + "]");
            ApkUtils.installApk(context, file);
            Log.d(TAG, "writeApk() called with: file = [" + new Gson().toJson(mapChannel) + "]");
        } catch (Exception e) {
            Log.d(TAG, "Exception() called with: file = [" + e.getMessage() + "]");
            e.printStackTrace();
        }
    }


    public static void writeApk(File file, String entryValue) {
        ZipFile zipFile = null;
        RandomAccessFile dist = null;
        ByteArrayOutputStream outputStream = null;
        // The channel JSON always has these four keys; only comment carries a caller value, and
        // the rest are empty strings.
        Map mapChannel = new HashMap();
        mapChannel.put("comment", entryValue);
        mapChannel.put("media_type", "");
        mapChannel.put("gh_ivid", "");
        mapChannel.put("uid", "");
        String channelJson = new Gson().toJson(mapChannel);
        try {
            System.out.println(System.currentTimeMillis() + "=");
            zipFile = new ZipFile(file);
            dist = new RandomAccessFile(file, "rw");
            //获取zip中是否存在注释，如果存在，指针需要向上移动注释的长度
            String comment = zipFile.getComment();
            int commentLength = 0;
            if (comment != null) {
                commentLength = comment.length();
                //指针移到插入字符串的位置
                dist.seek(file.length() - commentLength - 2);
                //向后填补注释长度的空字符串，确保原zip注释都被被覆盖掉
                byte[] b = new byte[commentLength];
                String s = new String(b);
                dist.writeBytes(s);
            }
            //插入真正的文件字符串，和其长度（并确保长度与buffer.put中长度一致，否则会获取乱码）
            byte[] b = channelJson.getBytes();
            outputStream = new ByteArrayOutputStream();
            outputStream.write(b);
            outputStream.write(short2Stream((short) b.length));
            byte[] bs = outputStream.toByteArray();

            //移动插入字符串串的指针
            if (commentLength > 0) {
                dist.seek(file.length() - commentLength - 2);
                dist.write(short2Stream((short) bs.length));
            } else {
                dist.seek((file.length() - 2));
                dist.write(short2Stream((short) bs.length));
            }
            dist.write(bs);
            // Truncating at the pointer drops any bytes of an older, longer comment that lie past
            // the new payload.
            dist.setLength(dist.getFilePointer());
        } catch (Exception e) {
            e.printStackTrace();
        } finally { //关闭和写入文件流
            // Each resource is closed only if it was opened, so a failure in the ZipFile
            // constructor still reaches this block without a NullPointerException.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (dist != null) {
                    dist.close();
                }
                System.out.println("" + System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    public static void writeApk(File file, String entryValue, Context context) {
        DataUtil.getMemberInfo(context);
        DataRequestUtil.getInstance(context);
        DataRequestUtil.tgmReport(4);
        // Installation runs only inside the popup's confirm callback, never directly from this
        // method.
        new XPopup.Builder(context).asCustom(new InstallApkInfomationPop(context, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                ApkUtils.installApk(context, file);
            }
        })).show();
    }

    public static void main(String[] args) {
        File file = new File("/Users/devuser/StudioProjects/GameBox_Android/985Game/app/seven_gameNew_xty005/release/9917游戏_152_V4.6.0_169_sign.apk");
        File file1 = new File(file.getParentFile() + "/" + file.getName() + "_1.apk");
        String path = file.getParentFile() + "/gamechannel_f411bcbbda539ea26ec266bf251a1ce5a51cdb4de8ecaccd2f6a2783a7f32eb7126927220ac6ec842cceef00c8d49b56b77f1c6f06bed6d774d456a51696cbd79a63ce5a706b3b137608654330ab3b98a0fa0cf0203d8157d90b17f1b65d2710_.json";
        String destinationInApk = "META-INF/gamechannel_" + "f411bcbbda539ea26ec266bf251a1ce5a51cdb4de8ecaccd2f6a2783a7f32eb7126927220ac6ec842cceef00c8d49b56b77f1c6f06bed6d774d456a51696cbd79a63ce5a706b3b137608654330ab3b98a0fa0cf0203d8157d90b17f1b65d2710" + "_.json";

        try {
            // No Context is passed; the rebuilt archive goes to a sibling file named after the APK
            // plus _1.apk, which then replaces the original.
            addFileToApk(file, file1, path, destinationInApk, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public static void addFileToApk(File apkFile, File newApkFile, String entryPath, String entryName, Context mContext) throws IOException {
        // One 1024-byte buffer is reused to copy every entry and the new file.
        byte[] buffer = new byte[1024];

        try (ZipFile zipFile = new ZipFile(apkFile);
             ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(newApkFile))) {

            // Copy original entries
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only the name is carried over, so each copied entry gets the output stream's
                // defaults rather than the original entry's metadata.
                zos.putNextEntry(new ZipEntry(entry.getName()));

                try (InputStream is = zipFile.getInputStream(entry)) {
                    int len;
                    while ((len = is.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            }

            // Add new file
            File file = new File(entryPath);
            // A missing source file is created empty, so the new entry is written with zero bytes
            // instead of failing.
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileInputStream fis = new FileInputStream(entryPath)) {
                zos.putNextEntry(new ZipEntry(entryName));
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            }

            //删除原文件
            if (!file.delete()) {
                throw new IOException("Failed to delete channel file");
            }
            if (!apkFile.delete()) {
                throw new IOException("Failed to delete original file");
            }
            if (!newApkFile.renameTo(apkFile)) {
                throw new IOException("Failed to rename temporary file to original APK file");
            }
        }
    }


    // 将 short 转换为字节数组
    public static byte[] short2Stream(short s) {
        // For example, 300 becomes {0x2C, 0x01}. Callers cast int lengths to short, so only the
        // low 16 bits reach this method.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(s);
        ((Buffer) buffer).flip();
        return buffer.array();
    }


    public static String getTag() {

        // A fixed string that does not depend on any APK or channel data.
        return "9917";
    }
}
