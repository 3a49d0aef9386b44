/*
 * Lets the user save a QR code bitmap held in memory to the device's shared image collection.
 * Tapping the save text first checks that a bitmap exists. On Android 6.0 and later it then checks
 * the storage write permission: if granted it saves at once, and otherwise it requests the
 * permission so that onRequestPermissionsResult can save once the user grants it. Earlier versions
 * save without asking. Saving goes through the MediaStore content resolver.
 */
package com.cyberia.game.ui.main.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cyberia.game.R
import com.cyberia.game.util.ToastUtil
import android.content.ContentValues

class EnterpriseWeChatActivity : FragmentActivity() {
    private lateinit var ivQrCode: ImageView
    private lateinit var tvSaveQrCode: TextView

    private val mQrCodeUrl = ""
    private var mQrCodeBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_we_chat)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        ivQrCode = findViewById(R.id.iv_qr_code)
        tvSaveQrCode = findViewById(R.id.tv_save_qr_code)
        tvSaveQrCode.setOnClickListener {
            when {
                // This check comes first so that neither branch below reaches the bitmap's !!
                // while it is null.
                mQrCodeBitmap == null -> {
                    ToastUtil.showToast("二维码地址有误,请稍后重试!")
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    if (isAllGranted()) {
                        saveBitmapPhoto(mQrCodeBitmap!!)
                    } else {
                        // The code 10010 is matched in onRequestPermissionsResult to tell this
                        // request apart from others.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            10010
                        )
                    }
                }
                else -> {
                    mQrCodeBitmap?.let { saveBitmapPhoto(it) }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10010) {
            // An empty results array counts as not granted, since the request was cancelled or
            // interrupted.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            when(allGranted) {
                // The bitmap was non-null when the request was made, so saving resumes here
                // without a second tap.
                true -> saveBitmapPhoto(mQrCodeBitmap!!)
                false -> ToastUtil.showToast("请同意相关权限后进行操作!")
            }
        }
    }

    private fun isAllGranted(): Boolean {
        return checkPermissionAllGranted(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * Returns false at the first permission not granted, and returns true for an empty array
     * because the loop never runs.
     */
    private fun checkPermissionAllGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false
            }
        }
        return true
    }

    /**
     * Inserts a new MediaStore image row whose name is qr_code__ followed by the current time in
     * milliseconds. It then writes the bitmap into that row's stream as JPEG at quality 100. If
     * insert returns null, nothing is written and no toast appears. use closes the stream after
     * compress.
     */
    private fun saveBitmapPhoto(bm: Bitmap) {
        val contentResolver = contentResolver
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "qr_code__" + System.currentTimeMillis())
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            contentResolver.openOutputStream(it).use {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, it)
                ToastUtil.showToast("保存成功")
            }
        }
    }
}
