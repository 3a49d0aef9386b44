/*
 * Collects a text comment and up to nine pictures for a game topic, posts them, and returns
 * RESULT_OK to the caller. Pictures enter attachPaths by three routes: the multi-select gallery
 * picker (request 1311), the preview screen, which can change the list (1312), and a camera
 * capture passed to ClipImageActivity, whose result comes back as 1234. Camera and storage
 * permissions are checked before either picker opens, and a camera permission granted at the
 * prompt continues in doNext. On submit, the paths are copied into a working list and compressed
 * one at a time through chained callbacks. Only after the last one finishes is addComment called.
 */
package com.cyberia.game.ui.manager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 游戏评论
 */
public class GameCommentActivity extends BaseActivity {
    /**
     * Created on first use before a camera launch, or on state restore. It holds the path of the
     * photo being taken, which onActivityResult reads back, so the save and restore hooks below
     * carry it across recreation of the activity.
     */
    ImageCaptureManager captureManager;

    //评论内容输入框
    @BindView(R.id.identity_card_edit)
    EditText identityCardEdit;
    //照片选择容器
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    //照片选择器
    PictureAdapter pictureAdapter;
    //上传文件图片路径
    ArrayList<String> attachPaths = new ArrayList<>();
    //鲁班处理后的图片路径
    ArrayList<String> lbPicPahts = new ArrayList<>();
    //临时图片路径
    ArrayList<String> temAttachPaths = new ArrayList<>();
    //已上传的图片数组
    JSONArray uploadedArray = new JSONArray();

    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;

    /**
     * Placeholder shown until the first picture arrives, then hidden in favour of the grid.
     */
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    /**
     * Filled from the intent in initView and sent with the comment to identify the topic.
     */
    String topicId = "";

    /**
     * The context is cast to Activity to call startActivityForResult, so it must be an Activity.
     * The game name travels under the key gameGame and becomes the screen title. The caller gets
     * RESULT_OK on its request code after a successful post.
     */
    public static void startAction(Context mContext, String topicId, String gameName, int code) {
        Intent intent = new Intent(mContext, GameCommentActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("gameGame", gameName);
        ((Activity) mContext).startActivityForResult(intent, code);
    }

    @Override
    public void initView() {
        // Replaces the process-wide StrictMode VM policy with one built from a fresh builder that
        // has no detections set at build time.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        topicId = getIntent().getStringExtra("topicId");
        pictureAdapter = new PictureAdapter(mContext,true);
        // Capped at nine to match the picker's setMaxTotal(9).
        pictureAdapter.setMaxPics(9);
        noScrollgridview.setAdapter(pictureAdapter);
        // Positions below attachPaths.size() are selected pictures and open the preview at that
        // index; the position equal to the count is the cell after them. Example: with 3 pictures,
        // tapping position 3 opens the source dialog, and tapping position 1 previews the second
        // picture.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果是最后一项，则打开本地相册或者拍照
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    //点击查看照片
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    // The 1312 result replaces attachPaths with the list the preview returns.
                    startActivityForResult(intent, 1312);
                }
            }
        });
        // Back only finishes and leaves the result unset, so the caller sees a cancel.
        showTitle(getIntent().getStringExtra("gameGame"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        showRightBtn(getString(R.string.yyfabiao), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before the checks, so whitespace-only input counts as empty. Example: 9
                // visible characters are rejected and 10 pass, and even then posting waits for the
                // confirm dialog.
                final String commentContent = identityCardEdit.getText().toString().trim();
                if (StringUtil.isEmpty(commentContent)) {
                    showShortToast(getString(R.string.yyplnrbnwk));
                } else if (commentContent.length() < 10) {
                    showShortToast(getString(R.string.yyplnr));
                } else {
                    DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqdfbpl), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            submitEvent(commentContent);
                        }
                    });
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_game_comment;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves capture state only once a camera launch has created the manager, so a pending
        // photo path survives if the activity is destroyed while the camera app is in front.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recreated here because onActivityResult for request 1 uses captureManager directly after
        // a restore.
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mContext);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 提交评论
     */
    private void submitEvent(final String commentContent) {
        // The working lists are reset so a repeated submit does not resend paths from an earlier
        // attempt. temAttachPaths is a copy, so consuming it leaves attachPaths and the grid
        // untouched.
        lbPicPahts.clear();//每次提交前先清空一下数据
        temAttachPaths.clear();//每次提交前先清空一下数据
        uploadedArray = new JSONArray();
        temAttachPaths.addAll(attachPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                // Runs once, after every path is processed. lbPicPahts then holds the compressed
                // files in the order of the local pictures, and only those are sent with the
                // comment.
                DataRequestUtil.getInstance(mContext).addComment(commentContent, topicId, lbPicPahts, new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        showShortToast(getString(R.string.yyplfbcg));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }


    /**
     * 点击图片
     */
    @OnClick(R.id.select_pic_parent)
    public void onViewClicked() {
        showPictureView();
    }

    /**
     * 压缩图片
     *
     * @param commonCallBack
     */
    private void lubanPic(final PictureCallBack commonCallBack) {
        // Consumes temAttachPaths from the front, one path per step, and recurses from inside each
        // compression callback, so compressions run strictly one after another. Example: a local
        // a.jpg, then an http path, then a local b.jpg gives lbPicPahts with the two compressed
        // files and uploadedArray with the http path, and the callback fires once with 0. An empty
        // list calls back at once.
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
        } else {
            if (temAttachPaths.get(0).startsWith("http")) {
                //如果路径是http开头则表示已经是上传后的图片路径，不执行鲁班压缩
                uploadedArray.put(temAttachPaths.get(0));
                temAttachPaths.remove(0);
                if (temAttachPaths.size() > 0) {
                    lubanPic(commonCallBack);
                } else {
                    commonCallBack.getCallBack(0);
                }
            } else {
                // The head element is removed only after the compressed path arrives, so it stays
                // in the list while compression is running.
                DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String path) {
                        lbPicPahts.add(path);
                        temAttachPaths.remove(0);
                        if (temAttachPaths.size() > 0) {
                            lubanPic(commonCallBack);
                        } else {
                            commonCallBack.getCallBack(0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Acts only on request code 1, the camera permission. When it is granted, capture launches the
     * same way showPictureView launches it, and a refusal only shows a toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if(captureManager == null){
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    // dispatchTakePictureIntent can throw IOException; the trace is printed and no
                    // capture starts.
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }
    }

    /**
     * 图片选择选项框
     */
    private void showPictureView() {
        // Dialog type 1 is the gallery and type 2 the camera; any other value does nothing.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                if (type == 1) {//从相册选择
                    //检查权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //先检查如果没有就申请必要权限
                        ActivityCompat.requestPermissions(GameCommentActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    } else {
                        // The picker asks for images of at least 400 by 400 pixels, JPEG or PNG
                        // only, with a minimum size of 512 * 1024 = 524288 bytes.
                        ImageConfig config = new ImageConfig();
                        config.minHeight = 400;
                        config.minWidth = 400;
                        config.mimeType = new String[]{"image/jpeg", "image/png"};
                        config.minSize = 512 * 1024;
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(false);
                        intent.setMaxTotal(9);
                        // The current paths are preselected, so the picker returns the whole new
                        // selection. That is why the 1311 result replaces attachPaths instead of
                        // appending to it.
                        intent.setSelectedPaths(attachPaths);
                        startActivityForResult(intent, 1311);
                    }
                } else if (type == 2) {
                    //检查权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(GameCommentActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        try {
                            if(captureManager == null){
                                captureManager = new ImageCaptureManager(mContext);
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK is ignored for every request, leaving the selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1311) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                // An empty or missing selection keeps the current pictures and the placeholder.
                if ((paths != null) && paths.size() > 0) {
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths = paths;
                    pictureAdapter.setSelectPaths(attachPaths);
                    // The grid is resized to fit its cell count after each change to the list.
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                }
            } else if (requestCode == 1312) {
                attachPaths = data.getStringArrayListExtra("preview_result");
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            } else if (requestCode == 1) {
                // Proceeds only when a photo path was recorded. The photo is added to the gallery
                // and opened for cropping, and the cropped image is handled later under 1234.
                if(captureManager.getCurrentPhotoPath() != null){
                    captureManager.galleryAddPic();
                    String pathNow = captureManager.getCurrentPhotoPath();
                    ClipImageActivity.startAction(mContext, Uri.parse(pathNow));
                }
            } else if (requestCode == 1234) {//裁剪完毕后
                Uri imageUri = data.getParcelableExtra("imageUri");
                String imagePath = FileUtil.getImageAbsolutePath(this,imageUri);
                //加入已选图片并刷新显示
                selectPicParent.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                // Appends, unlike 1311, so a cropped photo joins the pictures already chosen.
                attachPaths.add(imagePath);
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            }
        }
    }
}
