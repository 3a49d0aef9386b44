/*
 * Lets the user crop an image handed in by Uri and returns the crop as a new media store Uri.
 * startAction launches it for a result, and initView decodes the file at the Uri's path,
 * downsampled by getImageScale, into the clip layout's zoom view. The confirm button runs
 * saveEvent, which crops, inserts the bitmap into the media store and returns its Uri under
 * "imageUri" with RESULT_OK. The title back button finishes without setting a result.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ClipImageLayout;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

public class ClipImageActivity extends BaseActivity {
    /**
     * Request code passed by startAction; a caller's onActivityResult can match requestCode
     * against it to spot a returning crop.
     */
    public static int CLIP_RESULT_OK = 1234;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;
    Uri imageUri;

    private static int IMAGE_MAX_WIDTH = 720;  //图片最大宽度
    private static int IMAGE_MAX_HEIGHT = 1280; //图片最大高度


    /**
     * Needs an Activity because it uses startActivityForResult; initView reads the Uri back under
     * the same "imageUri" key.
     */
    public static void startAction(Activity mContext, Uri imageUri) {
        Intent intent = new Intent(mContext, ClipImageActivity.class);
        intent.putExtra("imageUri", imageUri);
        mContext.startActivityForResult(intent, CLIP_RESULT_OK);
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yycjtp), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        showRightBtn(getString(R.string.yysure), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                saveEvent();
            }
        });

        imageUri = getIntent().getParcelableExtra("imageUri");
        // decodeFile takes a filesystem path, so the passed Uri must be one whose path component
        // is the image file's path, as with a file Uri.
        String sourcePath = imageUri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder divides each dimension by this power of two, so a 3000x4000 file with scale
        // 8 decodes to 375x500.
        options.inSampleSize = getImageScale(sourcePath); //缩放系数
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        clipImageLayout.getZoomImageView().setImageBitmap(bitmap);

    }

    /**
     * 获取压缩系数
     */
    private static int getImageScale(String imagePath) {
        int widthTmp, heightTmp;
        // Scale doubles while either dimension divided by it is at least its maximum; for
        // 3000x4000 it goes 1, 2, 4, then 8, where 375 < 720 and 500 < 1280 stop the loop. Because
        // the test is >=, a 720-wide image is still halved. If the bounds can't be read, both
        // sizes are -1, the loop never runs, and 1 is returned.
        int scale = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只读取图片尺寸，不解码像素
        BitmapFactory.decodeFile(imagePath, options);
        widthTmp = options.outWidth; // 这里是整数就是图片的原始宽度
        heightTmp = options.outHeight; // 这里是整数就是图片的原始高度
        // 宽或高超出最大值时，缩放系数翻倍
        while (widthTmp / scale >= IMAGE_MAX_WIDTH || heightTmp / scale >= IMAGE_MAX_HEIGHT) {
            scale *= 2;
        }
        return scale;
    }

    private void saveEvent() {
        // The layout returns only the region inside its clip frame as a new bitmap.
        Bitmap bitmap = clipImageLayout.clip();
        // insertImage stores the bitmap with no title or description and returns the new row's URL
        // as a string, which is parsed back into a Uri.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null));
        Intent intent = new Intent();
        intent.putExtra("imageUri", uri);
        // Reaches the caller's onActivityResult with requestCode CLIP_RESULT_OK and the new Uri
        // under "imageUri".
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_clip_image;
    }
}
