/*
 * Writes a Bitmap as a JPEG into the shared external images collection through MediaStore. Each
 * helper first inserts a new row to get a content Uri, then opens an output stream on that Uri and
 * compresses the bitmap into it.
 */
package com.cyberia.game.xutils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.cyberia.game.util.ToastUtil
import java.io.OutputStream

object BpUtils {

    /**
     * 保存文件至相册
     * @param bm 图片Bitmap
     */
    @JvmStatic
    fun saveBitmapPhoto(c: Context, bm: Bitmap) {
        val resolver = c.contentResolver
        //设置文件参数到ContentValues中
        val values = ContentValues()
        // The current time in milliseconds makes each saved name distinct.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "qr_code__${System.currentTimeMillis()}")
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        //创建一个uri地址用于保存文件
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // If insert returns null, nothing is written and no toast appears.
        uri?.let {
            resolver.openOutputStream(it).use { out ->
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                ToastUtil.showToast("保存成功")
            }
        }
    }

    @JvmStatic
    fun saveImage29(c: Context, toBitmap: Bitmap) {
        // The row carries no columns, so MediaStore picks its metadata. The !! throws on a null
        // Uri before the try block.
        val uri: Uri = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        try {
            c.getContentResolver().openOutputStream(uri, "rw").use { outputStream: OutputStream? ->
                if (toBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    Log.e("保存成功", "success")
                } else {
                    Log.e("保存失败", "fail")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the inserted row after any exception, so no empty image entry is left
            // behind.
            c.getContentResolver().delete(uri, null, null)
        }
    }


}
