/*
 * Collects a complaint form with a description, several required text fields, a contact entry and
 * a QQ entry, lets the user attach up to five pictures, and submits everything through the
 * presenter. Picture choices come back in onActivityResult under request codes 1 (camera, then
 * clipping under 1234), 1311 (picker) and 1312 (preview), and each updates attachPaths and the
 * grid adapter. A submit click validates the fields and asks for confirmation. submitEvent then
 * copies attachPaths into a queue that lubanPic drains one entry at a time before calling
 * mPresenter.submitFeedback. Camera and storage permission results return through doNext, keyed by
 * request code.
 */
package com.cyberia.game.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.interfaces.CommonCallBack;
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
import com.cyberia.game.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Description: 投诉举报反馈
 */

public class GameFeedbacksFragment extends BaseFragment<FeedbackPresenter> implements FeedbackSubmitContract.View {
    @BindView(R.id.ed_rr)
    EditText ed_rr;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.tv_game)
    EditText tv_game;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.tv_phone_type)
    EditText tv_phone_type;
    PictureAdapter pictureAdapter;
    ImageCaptureManager captureManager;
    /**
     * contact, qq, tsdx and tsdxphone hold the trimmed input captured at the last submit click;
     * the confirmation callback reads them when the user confirms.
     */
    String contact="";
    String qq="";
    String tsdx="";
    String tsdxphone="";
    String content;
    /**
     * Receives queue entries that start with "http" unchanged; submitEvent replaces it with a new
     * array on each submit.
     */
    JSONArray uploadedArray=new JSONArray();
    /**
     * The pending queue, consumed from index 0. submitEvent swaps in a new list object, and
     * lubanPic's callback detects that swap by identity.
     */
    ArrayList<String> temAttachPaths=new ArrayList<>();
    /**
     * Holds the file paths returned by DataUtil.lubanPic, in queue order; cleared at the start of
     * each submit.
     */
    ArrayList<String> lbPicPahts=new ArrayList<>();
    /**
     * The current picture selection shown in the grid. Picker and preview results replace it, and
     * a clipped camera photo is appended to it.
     */
    ArrayList<String> attachPaths=new ArrayList<>();
    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        ed_rr.setFilters(new InputFilter[]{new Utils.EmojiFilter()});
        pictureAdapter=new PictureAdapter(mContext,true);
        // Five pictures, the same limit openPhotoPicker passes through setMaxTotal(5).
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // A position equal to the number of attached paths is treated as the add action;
                // with three paths, positions 0 to 2 open the preview at that picture and position
                // 3 opens the picture dialog.
                if (arg2 == attachPaths.size()) {
                    showPictureView();
                }else {
                    PhotoPreviewIntent intent=new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(arg2);
                    intent.setPhotoPaths(attachPaths);
                    // The preview returns the list it kept under request code 1312, which replaces
                    // attachPaths.
                    startActivityForResult(intent,1312);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.feedbaks_fragment;
    }

    /**
     * Drains temAttachPaths recursively from its head and calls commonCallBack.getCallBack(0) once
     * the queue is empty, immediately if it was already empty. For example, with queue ["http…",
     * "/x.jpg"] the first entry goes straight to uploadedArray, the second goes through
     * DataUtil.lubanPic into lbPicPahts, and only then does the final callback fire.
     */
    private void lubanPic(final PictureCallBack commonCallBack){
        if (temAttachPaths.size()==0){
            commonCallBack.getCallBack(0);
            return;
        }
        // Entries starting with "http" are handled synchronously: they move into uploadedArray and
        // the method recurses with no asynchronous step.
        if (temAttachPaths.get(0).startsWith("http")){
            uploadedArray.put(temAttachPaths.get(0));
            temAttachPaths.remove(0);
            if (temAttachPaths.size()>0){
                lubanPic(commonCallBack);
            }else {
                commonCallBack.getCallBack(0);
            }
        }else {
            // Captures the list object that is current for this call, for the identity check
            // inside the asynchronous callback.
            final ArrayList<String> queue=temAttachPaths;
            DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String file) {
                    // A later submit has replaced the queue; this result belongs to the old one.
                    if (queue!=temAttachPaths) return;
                    // The result is added before the head is removed, so the recursive call works
                    // on the next entry at index 0 and lbPicPahts keeps the queue's order.
                    lbPicPahts.add(file);
                    temAttachPaths.remove(0);
                    if (temAttachPaths.size()>0){
                        lubanPic(commonCallBack);
                    }else {
                        commonCallBack.getCallBack(0);
                    }
                }
            });
        }
    }

    @OnClick({R.id.bt_tijiao,R.id.photo_add_icon})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.photo_add_icon) {
            showPictureView();
        } else if (vId == R.id.bt_tijiao) {
            // The trimmed values go into fields rather than locals because the confirmation
            // callback submits them later.
            content=ed_rr.getText().toString().trim();
            tsdx=tv_phone_type.getText().toString().trim();
            tsdxphone=tv_game.getText().toString().trim();
            contact=ed_phone.getText().toString().trim();
            qq=ed_qq.getText().toString().trim();
            // Checks run in this order and stop at the first failure. tsdx comes from
            // tv_phone_type, tsdxphone from tv_game, then contact and QQ must be non-empty, and
            // the content is checked last.
            if (TextUtils.isEmpty(tsdx)){
                ToastUtil.showToast(getString(R.string.gytsdxbwk));
                return;
            }
            if (TextUtils.isEmpty(tsdxphone)){
                ToastUtil.showToast(getString(R.string.gytsdxbwks));
                return;
            }
            if (TextUtils.isEmpty(contact)){
                ToastUtil.showToast("联系人不能为空");
                return;
            }
            if (TextUtils.isEmpty(qq)){
                ToastUtil.showToast(getString(R.string.yylxqqbnwk));
                return;
            }
            if (!TextUtils.isEmpty(content)){
                // Length counts characters after trimming: four characters such as "abcd" are
                // rejected, five are accepted.
                if (content.length()<5){
                    ToastUtil.showToast("投诉内容至少五个字");
                    return;
                }
                DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqrtjwtfk), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        // Submits with an empty gameid and type "suggest", passing tsdx as
                        // user_name and tsdxphone as user_connect.
                        submitEvent("",content,contact,qq,"suggest",tsdx,tsdxphone);
                    }
                });
            }else {
                ToastUtil.showToast("请输入投诉内容");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture manager exists only after the camera path has been used. Saving its state
        // keeps the current photo path across recreation so that case 1 of onActivityResult can
        // still read it.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // captureManager is not restored with the fragment, so it is created here before its saved
        // state is applied.
        if (savedInstanceState != null) {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(mContext);
            }
            captureManager.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and attachPaths and the grid stay as they
        // were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // The photo path is turned into a Uri and handed to ClipImageActivity; the
                    // clipped result comes back under request code 1234.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String path = captureManager.getCurrentPhotoPath();
                        Intent intent=new Intent();
                        intent.putExtra("imageUri", Uri.parse(path));
                        intent.setClass(getActivity(), ClipImageActivity.class);
                        startActivityForResult(intent,1234);
                    }
                    break;
                case 1311:
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    // A missing or empty result keeps the existing selection. The picker was given
                    // attachPaths as its preselection, so a non-empty result is the whole new
                    // selection and replaces the list.
                    if (paths!=null && paths.size()>0) {
                        photoAddIcon.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths = paths;
                        pictureAdapter.setSelectPaths(paths);
                        //根据GridView的元素个数设置GridView占用的高度
                        StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case 1234:
                    Uri clip_uri = data.getParcelableExtra("imageUri");
                    // The clipped image's absolute path is appended, so two attached pictures
                    // become three and the grid height is recomputed from the new count.
                    String filePath  = FileUtil.getImageAbsolutePath(getActivity(), clip_uri);
                    photoAddIcon.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths.add(filePath);
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview,pictureAdapter.getCount());
                    break;
                case 1312:
                    // The list the preview returns becomes the selection, replacing the earlier
                    // one.
                    attachPaths=data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(attachPaths);
                    //根据GridView的元素个数设置GridView占用的高度
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext,true, new PictureCallBack() {
            @Override
            public void getCallBack(int mode) {
                // Mode 1 opens the gallery picker and mode 2 the camera, each after checking its
                // own permission; any other mode does nothing.
                if (mode == 1) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The storage request uses code 2, and doNext opens the picker on a grant
                        // for code 2.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        openPhotoPicker();
                    }
                } else if (mode == 2) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The camera permission uses request code 1, and doNext retries the
                        // capture when code 1 is granted.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        // The manager is created lazily. If dispatchTakePictureIntent throws an
                        // IOException, the error is only printed and no activity starts.
                        try {
                            if (captureManager==null){
                                captureManager=new ImageCaptureManager(mContext);
                            }
                            Intent capIntent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(capIntent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result to doNext, which acts only on request codes 1 and 2.
        doNext(requestCode, grantResults);
    }
    /**
     * Code 1 repeats the camera steps of showPictureView and code 2 opens the picker. An empty
     * grantResults, as from an interrupted request, is treated as a denial and shows the same
     * toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager==null){
                        captureManager=new ImageCaptureManager(mContext);
                    }
                    Intent capIntent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(capIntent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(getString(R.string.yyqzqxzdk));
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                ToastUtil.showToast(getString(R.string.yyqzqxzdk));
            }
        }
    }

    private void openPhotoPicker() {
        PhotoPickerIntent intent=new PhotoPickerIntent(mContext);
        // Multi-select with the picker's own camera turned off, since the camera is offered
        // separately in the picture dialog.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false);
        intent.setMaxTotal(5);
        // Passing the current selection makes the 1311 result the full selection, not just the new
        // additions.
        intent.setSelectedPaths(attachPaths);
        startActivityForResult(intent,1311);
    }

    private void submitEvent(String gameid,String content,String contact,String QQ,String types,String user_name,String user_connect) {
        // Resets all upload state for this submit. The new list object for temAttachPaths makes
        // any callback still pending from an earlier submit fail lubanPic's identity check.
        lbPicPahts.clear();
        temAttachPaths=new ArrayList<>(attachPaths);
        uploadedArray=new JSONArray();
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int arg) {
                // Runs once the queue is drained, sending the processed local files (lbPicPahts)
                // and the "http" entries (uploadedArray) separately, with null as the seventh
                // argument.
                mPresenter.submitFeedback(gameid,content,lbPicPahts,uploadedArray,contact,QQ,null,types,user_name,user_connect);
            }
        });
    }

    @Override
    public void submitTradeSuccess(GameAnswerInfo vm) {
        // A successful submit closes the host activity.
        getActivity().finish();
    }

    @Override
    public void submitCloudSuccess(UserStatusInfo vm) {

    }
}
