/*
 * Runs a feedback screen where the user picks one of five category tabs, types a description of at
 * most 100 characters and attaches images from a gallery picker, the camera or a preview screen.
 * Results arriving in onActivityResult under request codes 1, 1311, 1312 and 1234 update
 * attachPaths and the image grid. On submit, attachPaths is copied into temAttachPaths and drained
 * one entry at a time by lubanPic. Entries starting with "http" go into uploadedArray, and the
 * others are passed through DataUtil.lubanPic into lbPicPahts. Only when that queue is empty is
 * the presenter's submitCloudFeedback called, and both presenter success callbacks close the
 * screen.
 */
package com.cyberia.game.ui.game;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.main.presenter.FeedbackPresenter;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class CloudFeedBackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackSubmitContract.View, View.OnClickListener {

    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    PictureAdapter pictureAdapter;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    ImageCaptureManager captureManager;
    @BindView(R.id.tab_three)
    TextView tab_three;
    @BindView(R.id.tab_one)
    TextView tab_one;
    @BindView(R.id.tab_two)
    TextView tab_two;
    @BindView(R.id.tab_four)
    TextView tab_four;
    @BindView(R.id.tab_five)
    TextView tab_five;
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    /**
     * Filled in initView in the order one to five, so index i corresponds to problemType i + 1 in
     * chooseType.
     */
    TextView[] tabAll = new TextView[5];
    /**
     * Attachment paths shown in the grid and handed to the picker as its preselection; picker and
     * preview results replace the whole list, while the 1234 result appends one path.
     */
    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * One-based category from 1 to 5; the initial 1 matches tab_one being preselected in initView.
     */
    private int problemType = 1;
    /**
     * Work queue for one submission, consumed from the front by lubanPic.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /**
     * Collects entries that already start with "http"; these are passed to the presenter
     * unchanged.
     */
    JSONArray uploadedArray = new JSONArray();
    /**
     * Collects the strings DataUtil.lubanPic returns for local paths, in queue order.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * Set while a submission's queue is being drained, so extra taps on the submit button return
     * early in submitEvent.
     */
    private boolean submitting;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_yunyouxi_feedback;
    }


    @Override
    public void initView() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        photoAddIcon.setOnClickListener(this);
        tab_five.setOnClickListener(this);
        tab_three.setOnClickListener(this);
        tab_one.setOnClickListener(this);
        tab_four.setOnClickListener(this);
        tab_two.setOnClickListener(this);
        bt_tijiao.setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
        // Marks the first tab as selected so the UI agrees with problemType's starting value of 1.
        tab_one.setSelected(true);
        tabAll[0] = tab_one;
        tabAll[1] = tab_two;
        tabAll[2] = tab_three;
        tabAll[3] = tab_four;
        tabAll[4] = tab_five;

        pictureAdapter = new PictureAdapter(mContext, true);
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to attachPaths.size() is the cell after the last image and
                // opens the picture dialog; for example, with two images, position 2 adds an image
                // and positions 0 and 1 open the preview at that image.
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    // The preview screen's list comes back under 1312 and replaces attachPaths.
                    startActivityForResult(intent, 1312);
                }

            }
        });


        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text to its first 100 characters, e.g. a pasted 120-character string
                // keeps 100. The setText call fires this watcher again, but the length is then
                // exactly 100, so it does not repeat; the cursor is moved to the end.
                int number = 100;
                if (s.length() > number) {
                    comment_edit.setText(s.subSequence(0, number));
                    comment_edit.setSelection(number);
                }
            }
        });

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // captureManager stays null until the camera path is used, so there may be nothing to
        // save.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After the activity is recreated, captureManager is null, so it is rebuilt before
        // restoring its state; the camera result branch can then still read getCurrentPhotoPath.
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mContext);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, leave attachPaths and the grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Camera result: the photo is added to the gallery and its path is handed to
            // ClipImageActivity; this branch does not add it to attachPaths.
            if (requestCode == 1) {
                if (captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    String strNewPath = captureManager.getCurrentPhotoPath();
                    ClipImageActivity.startAction(mContext, Uri.parse(strNewPath));
                }
            } else if (requestCode == 1312) {
                ArrayList<String> previewPaths = data.getStringArrayListExtra("preview_result");
                attachPaths = previewPaths;
                pictureAdapter.setSelectPaths(previewPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            } else if (requestCode == 1311) {
                ArrayList<String> selectPaths = data.getStringArrayListExtra("select_result");
                // An empty or missing selection keeps the current attachments and the placeholder
                // state.
                if (selectPaths != null && selectPaths.size() > 0) {
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths = selectPaths;
                    pictureAdapter.setSelectPaths(selectPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                }
            } else if (requestCode == 1234) {
                // Resolves the returned image Uri to an absolute path, appends it to the existing
                // attachments, then swaps the placeholder for the grid.
                Uri uri = data.getParcelableExtra("imageUri");
                String fileName = FileUtil.getImageAbsolutePath(this, uri);
                selectPicParent.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                attachPaths.add(fileName);
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            }
        }
    }

    /**
     * Dialog choice 1 opens the gallery, which needs storage permission and requests storage plus
     * camera under code 2. Choice 2 opens the camera, requesting camera under code 1. If
     * permission is already granted, the action starts at once; otherwise doNext resumes it.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int poisition) {
                if (poisition == 1) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CloudFeedBackActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);

                    } else {
                        openPhotoPicker();
                    }
                } else if (poisition == 2) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CloudFeedBackActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    } else {
                        try {
                            // Created lazily, here and in doNext, on the first camera use.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(mContext);
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            // When the capture intent cannot be prepared, the error is only
                            // printed and no activity is started.
                            e.printStackTrace();
                        }

                    }
                }
            }

        });
    }

    /**
     * Multi-select without an in-picker camera, limited to 3 images. Current attachments are
     * passed as preselected, so the 1311 result is the complete new selection that replaces
     * attachPaths.
     */
    private void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        //最多选择照片数量
        int MAX_IMAGE = 3;
        intent.setMaxTotal(MAX_IMAGE);
        //已选中的照片地址， 用于回显选中状态
        intent.setSelectedPaths(attachPaths);
        startActivityForResult(intent, 1311);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.tab_one:
                chooseType(0);
                break;
            case R.id.tab_two:
                chooseType(1);
                break;
            case R.id.tab_three:
                chooseType(2);
                break;
            case R.id.tab_four:
                chooseType(3);
                break;
            case R.id.tab_five:
                chooseType(4);
                break;
            case R.id.bt_tijiao:
                ArrayList<String> list = new ArrayList<>();
                if (tab_one.isSelected()) {
                    list.add("功能异常");
                }
                if (tab_two.isSelected()) {
                    list.add("产品建议");
                }
                if (tab_three.isSelected()) {
                    list.add("安全问题");
                }
                if (tab_four.isSelected()) {
                    list.add("支付异常");
                }
                if (tab_five.isSelected()) {
                    list.add("其他问题");
                }
                // Trimmed before the length check, so surrounding spaces do not count; "  abc  "
                // counts as 3.
                String content = comment_edit.getText().toString().trim();

                if (problemType == 0) {
                    ToastUtil.showToast("请选择反馈类型！");
                    return;
                }

                // Together with the 100-character cap, an accepted description has 10 to 100
                // characters after trimming; shorter input shows a toast and nothing is sent.
                if (TextUtils.isEmpty(content) || content.length() < 10) {
                    Toast.makeText(mContext, "请输入不少于10字描述", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The category goes out as text, e.g. "3" when tab_three is selected.
                submitEvent(String.valueOf(problemType), content);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Keeps a single selection: chooseType(2) selects tab_three, clears the other four tabs and
     * sets problemType to 3.
     */
    private void chooseType(int positon) {
        for (int i = 0; i < tabAll.length; i++) {
            if (i == positon) {
                problemType = positon + 1;
                tabAll[positon].setSelected(true);
            } else {
                tabAll[i].setSelected(false);
            }
        }
    }

    private void lubanPic(final PictureCallBack commonCallBack) {
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
        } else {
            // The "http" prefix also matches "https" entries.
            if (temAttachPaths.get(0).startsWith("http")) {
                uploadedArray.put(temAttachPaths.get(0));
                temAttachPaths.remove(0);
                if (temAttachPaths.size() > 0) {
                    lubanPic(commonCallBack);
                } else {
                    // 图片全部处理完毕
                    commonCallBack.getCallBack(0);
                }
            } else {
                DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String str) {
                        lbPicPahts.add(str);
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
     * Request code 1 opens the camera and 2 opens the gallery picker; only the first grant result decides.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // Same camera launch as in showPictureView, reached once the camera permission
                    // request under code 1 succeeds.
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Any denial, or an empty result array, shows a toast and nothing opens.
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }

    }

    /**
     * Clears the previous submission's buffers and copies attachPaths into the queue, so draining
     * the queue does not change the list the grid shows.
     */
    private void submitEvent(String problemType, String description) {
        if (submitting) {
            return;
        }
        submitting = true;
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        temAttachPaths.addAll(attachPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int posi) {
                // Runs only after every attachment has been processed. The flag is then cleared,
                // so another submit is possible, and the toast is shown right after the presenter
                // call.
                mPresenter.submitCloudFeedback(problemType, description, lbPicPahts, uploadedArray);
                submitting = false;
                ToastUtil.showToast("提交成功，我们会尽快进行处理~");
            }
        });


    }

    /**
     * Both presenter success callbacks close the screen.
     */
    @Override
    public void submitTradeSuccess(GameAnswerInfo result) {
        finish();
    }

    @Override
    public void submitCloudSuccess(UserStatusInfo result) {
        finish();
    }
}
