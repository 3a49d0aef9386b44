/*
 * Collects a feedback report about a game and submits it through FeedbackPresenter. The report
 * holds toggled complaint categories, required text, phone, and qq fields, plus up to five
 * pictures taken from a multi-select picker or the camera. The attachPaths list is the single
 * record of chosen pictures. The grid adapter, the picker, and the preview screen all read it, and
 * results from those screens replace or extend it in onActivityResult. On submit, a confirm dialog
 * leads to submitEvent. That method copies attachPaths into a work queue, sends entries starting
 * with "http" straight into a JSON array, and compresses the others one at a time. Only after the
 * queue is empty does it pass both lists to the presenter, whose success callback shows a toast
 * and closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.main.presenter.FeedbackPresenter;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackSubmitContract.View {
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    PictureAdapter pictureAdapter;
    String gameName;
    String gameid;
    ImageCaptureManager captureManager;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.ll_sq)
    LinearLayout llSq;
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.ll_fd)
    LinearLayout llFd;
    @BindView(R.id.tv_fd)
    TextView tvFd;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.v_xian)
    View v_xian;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.ll_qt)
    LinearLayout llQt;
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.ll_bl)
    LinearLayout llBl;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.ll_qfbq)
    LinearLayout llQfbq;
    @BindView(R.id.tv_qfbq)
    TextView tvQfbq;
    @BindView(R.id.ll_eykf)
    LinearLayout llEykf;
    @BindView(R.id.tv_eykf)
    TextView tvEykf;
    @BindView(R.id.ll_wfaz)
    LinearLayout llWfaz;
    @BindView(R.id.tv_wfaz)
    TextView tvWfaz;
    @BindView(R.id.ll_selgame)
    LinearLayout ll_selgame;
    @BindView(R.id.tv_phone_type)
    TextView tv_phone_type;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    String content;
    String contact = "";
    String qq = "";
    /**
     * Picture entries that start with "http" go here unchanged; it is replaced with a fresh array
     * at each submit.
     */
    JSONArray uploadedArray=new JSONArray();
    /**
     * Work queue consumed from the front by lubanPic; it is emptied as pictures are processed.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /**
     * Output paths of compressed local pictures, in the order their sources appeared in the queue.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();

    public static void startAction(Context mContext, String gameid, String gameName) {
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        // NEW_TASK allows the start from a non-activity context, and CLEAR_TOP reuses an existing
        // instance in the task by clearing what sits above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameid", gameid);
        intent.putExtra("gameName", gameName);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_feedback;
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
    public void initView() {
        StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(localBuilder.build());
        localBuilder.detectFileUriExposure();
        title_text.setText(getString(R.string.gyyxfk));
        gameName = getIntent().getStringExtra("gameName");
        gameid = getIntent().getStringExtra("gameid");
        tv_game.setText(gameName);
        try {
            String phone_type = DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel();
            tv_phone_type.setText(phone_type);
        } catch (Exception e) {
        }

        SpannableString s;
        // With a game id, the hint embeds the game name between two string resources; without one,
        // a generic hint is used.
        if (!TextUtils.isEmpty(gameid)) {
            s = new SpannableString(getString(R.string.yyqmsnzw) + gameName + getString(R.string.yyyxzyddwt));
        } else {
            s = new SpannableString(getString(R.string.yyqmszrjzydewt));
        }
        // Shrinks the whole hint to 13 dp, since the span covers index 0 through the string's
        // length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        comment_edit.setHint(new SpannedString(s));
        pictureAdapter = new PictureAdapter(mContext, true);
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index attachPaths.size() is the cell just past the last picture and opens the
                // source dialog. For example, with 2 pictures a click at position 2 opens the
                // dialog, while positions 0 and 1 open a preview at that picture.
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    // The preview returns under code 1312 with the possibly edited list, which
                    // replaces attachPaths.
                    startActivityForResult(intent, 1312);
                }
            }
        });
    }

    /**
     * Current selection of picture paths or URLs shown in the grid; it is replaced wholesale by
     * picker and preview results and appended to by results under code 1234.
     */
    ArrayList<String> attachPaths = new ArrayList<>();

    /**
     * Processes temAttachPaths one head entry at a time and recurses until the queue is empty,
     * then fires the callback once with 0. For example, with a queue of an "http" entry followed
     * by a local file, the first entry goes to uploadedArray and is removed. The local file is
     * then compressed, its output is added to lbPicPahts, and the now-empty queue triggers the
     * callback. An empty queue calls back at once.
     */
    private void lubanPic(final PictureCallBack commonCallBack) {
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
            return;
        }
        if (temAttachPaths.get(0).startsWith("http")) {
            uploadedArray.put(temAttachPaths.get(0).toString());
            temAttachPaths.remove(0);
            if (temAttachPaths.size() > 0) {
                lubanPic(commonCallBack); // 压缩图片
            } else {
                commonCallBack.getCallBack(0);
            }
        } else {

            // Compression is asynchronous, so the head entry is removed only inside the callback,
            // which keeps the next recursion from reading the same entry twice.
            DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String filePath) {
                    lbPicPahts.add(filePath);
                    temAttachPaths.remove(0);
                    if (temAttachPaths.size() > 0) {
                        lubanPic(commonCallBack); // 压缩图片
                    } else {
                        commonCallBack.getCallBack(0);
                    }
                }
            });
        }
    }

    @OnClick({R.id.back_img, R.id.bt_tijiao, R.id.photo_add_icon, R.id.ll_sq, R.id.ll_fd,
            R.id.ll_bd, R.id.ll_bt, R.id.ll_bl, R.id.ll_qfbq, R.id.ll_eykf, R.id.ll_wfaz, R.id.ll_qt
            , R.id.ll_selgame})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.bt_tijiao:
                // Categories are read from each text view's selected state and added in a fixed
                // order, whatever order they were tapped in.
                List<String> selected_type = new ArrayList<>();
                if (tvSq.isSelected()) {
                    selected_type.add("色情内容");
                }
                if (tvFd.isSelected()) {
                    selected_type.add("反动内容");
                }
                if (tvBd.isSelected()) {
                    selected_type.add("携带病毒");
                }
                if (tvBt.isSelected()) {
                    selected_type.add("含有不良插件");
                }
                if (tvQt.isSelected()) {
                    selected_type.add("其他");
                }
                if (tvBl.isSelected()) {
                    selected_type.add("暴力内容");
                }
                if (tvQfbq.isSelected()) {
                    selected_type.add("侵犯版权");
                }
                if (tvEykf.isSelected()) {
                    selected_type.add("恶意扣费");
                }
                if (tvWfaz.isSelected()) {
                    selected_type.add("无法安装或启动");
                }
                content = comment_edit.getText().toString().trim();
                contact = ed_phone.getText().toString().trim();
                qq = ed_qq.getText().toString().trim();
                // The qq field is checked before the text, so with both empty only the qq toast
                // appears.
                if (TextUtils.isEmpty(qq)) {
                    showShortToast(getString(R.string.yylxqqbnwk));
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    // Submission starts only after the user confirms; the category list and field
                    // values read here are the ones sent.
                    DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqrtjwtfk), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            submitEvent(gameid, content, contact, qq, selected_type, "game");
                        }
                    });
                } else {
                    Toast.makeText(mContext, getString(R.string.yyfknrbnwk), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.photo_add_icon:
                showPictureView();
                break;
            // Each category row flips its text view's selected state, which is the only record of
            // the choice that submit later reads.
            case R.id.ll_sq:
                tvSq.setSelected(!tvSq.isSelected());
                break;
            case R.id.ll_fd:
                tvFd.setSelected(!tvFd.isSelected());

                break;
            case R.id.ll_bd:
                tvBd.setSelected(!tvBd.isSelected());
                break;
            case R.id.ll_bt:
                tvBt.setSelected(!tvBt.isSelected());
                break;
            case R.id.ll_bl:
                tvBl.setSelected(!tvBl.isSelected());

                break;
            case R.id.ll_qfbq:
                tvQfbq.setSelected(!tvQfbq.isSelected());

                break;
            case R.id.ll_eykf:
                tvEykf.setSelected(!tvEykf.isSelected());

                break;
            case R.id.ll_wfaz:
                tvWfaz.setSelected(!tvWfaz.isSelected());

                break;
            case R.id.ll_qt:
                tvQt.setSelected(!tvQt.isSelected());

                break;
            case R.id.ll_selgame:
                Intent intent = new Intent();
                intent.setClass(FeedbackActivity.this, SelectGameActivity.class);
                // The chosen game comes back under code 1003 and replaces gameid and the hint.
                startActivityForResult(intent, 1003);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture manager's pending photo path across activity recreation, so the camera
        // result under code 1 can still find the file.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated activity may not have a capture manager yet, so one is made before restoring
        // state into it.
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mContext);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1234:
                    // Resolves the returned Uri to a file path and appends it to the current
                    // pictures rather than replacing them.
                    Uri uri = data.getParcelableExtra("imageUri");
                    String imagePath = FileUtil.getImageAbsolutePath(this, uri);
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths.add(imagePath);
                    pictureAdapter.setSelectPaths(attachPaths);
                    // Grid height is recomputed from the adapter count after every change to the
                    // list.
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1311:
                    ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                    if (resultList != null && resultList.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        // The picker returns the full selection, so it replaces attachPaths; an
                        // empty or missing list leaves the existing pictures in place.
                        attachPaths = resultList;
                        pictureAdapter.setSelectPaths(attachPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case 1312:
                    ArrayList<String> previewResult = data.getStringArrayListExtra("preview_result");
                    attachPaths = previewResult;
                    pictureAdapter.setSelectPaths(previewResult);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1:
                    // Adds the captured photo to the gallery and sends it to ClipImageActivity as
                    // a Uri; nothing is attached here.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String currentPhotoPath = captureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction(mContext, Uri.parse(currentPhotoPath));
                    }
                    break;
                case 1003:
                    // Updates gameid and rebuilds the hint with the same 13 dp span used in
                    // initView.
                    SelectGameInfo.ListBean selGameinfo = (SelectGameInfo.ListBean) data.getSerializableExtra("SelectGameInfo");
                    gameid = selGameinfo.getGameid();
                    tv_game.setText(selGameinfo.getGamename());
                    SpannableString s;
                    s = new SpannableString(getString(R.string.yyqmsnzw) + selGameinfo.getGamename() + getString(R.string.yyyxzyddwt));
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
                    s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    comment_edit.setHint(new SpannedString(s));
                    break;
            }
        }

    }

    private void showPictureView() {
        // Dialog status 1 chooses the picker, which needs storage permission and asks with request
        // code 2. Status 2 chooses the camera, which needs camera permission; with permission
        // already granted, it opens directly.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int status) {
                switch (status) {
                    case 1:
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        } else {
                            openPhotoPicker();
                        }
                        break;
                    case 2:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // The camera permission request uses code 1.
                            ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            try {
                                if (captureManager == null) {
                                    captureManager = new ImageCaptureManager(mContext);
                                }
                                Intent intent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles every permission result, so only codes 1 and 2 have an effect.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        switch (requestCode) {
            // A grant under code 1 opens the camera; a grant under code 2 opens the picker.
            case 1:
                // an interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (captureManager == null) {
                            captureManager = new ImageCaptureManager(mContext);
                        }
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(intent, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any denial, or a result with no entries, only shows a toast.
                    showShortToast(getString(R.string.yyqzqxzdk));
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();
                } else {
                    showShortToast(getString(R.string.yyqzqxzdk));
                }
        }
    }

    private void openPhotoPicker() {
        ImageConfig imageConfig = new ImageConfig();
        // The picker is limited to JPEG and PNG images of at least 400 by 400 pixels, with minSize
        // 512 * 1024 = 524288.
        imageConfig.minHeight = 400;
        imageConfig.minWidth = 400;
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        imageConfig.minSize = 512 * 1024;
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        intent.setMaxTotal(5); // 最多选择照片数量
        // Passing attachPaths marks already chosen pictures as selected, so the total stays within
        // 5 when the picker's result replaces the list.
        intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, 1311);
    }

    private void submitEvent(final String gameid, final String content, final String contact, final String QQ, final List<String> strings, final String types) {
        // Resets all three accumulators so a repeated submit does not carry over pictures from an
        // earlier attempt.
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        // The queue is a copy, so consuming it in lubanPic leaves attachPaths, and the grid it
        // backs, unchanged.
        temAttachPaths.addAll(attachPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int statu) {
                // Runs only after every picture has been handled. The success toast appears once
                // the server reports success.
                mPresenter.submitFeedback(gameid, content, lbPicPahts, uploadedArray, contact, QQ, strings, types,"","");
            }
        });


    }

    @Override
    public void submitTradeSuccess(GameAnswerInfo result) {
        // Closes the screen after success.
        Toast.makeText(mContext, getString(R.string.yyyjfkcg), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitCloudSuccess(UserStatusInfo result) {

    }

}
