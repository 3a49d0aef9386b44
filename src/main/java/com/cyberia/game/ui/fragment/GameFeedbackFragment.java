/*
 * Collects a game feedback report: the chosen game, a feedback type, a QQ contact, an optional
 * phone number, a description of at least five characters and up to five pictures. Pictures come
 * from the gallery picker, or from the camera and then a crop screen. They are kept in attachPaths
 * and can be changed on a preview screen. Each screen reports back through onActivityResult by
 * request code. On submit, after a confirm dialog, the paths are copied into a queue that lubanPic
 * drains one entry at a time: remote entries go to uploadedArray and local ones are compressed
 * into lbPicPahts. When the queue is empty the presenter receives both lists, and a successful
 * submit finishes the host activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cyberia.game.bean.SelectGameInfov2;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.activity.SelectGameActivity;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.main.presenter.FeedbackPresenter;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 游戏反馈fragment
 */

public class GameFeedbackFragment extends BaseFragment<FeedbackPresenter> implements FeedbackSubmitContract.View {
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.ll_selgame)
    LinearLayout ll_selgame;

    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.tv_fd)
    TextView tvFd;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.tv_qfbq)
    TextView tvQfbq;
    @BindView(R.id.tv_eykf)
    TextView tvEykf;
    @BindView(R.id.tv_wfaz)
    TextView tvWfaz;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.tv_phone_type)
    TextView tv_phone_type;
    @BindView(R.id.ll_sq)
    LinearLayout llSq;
    @BindView(R.id.ll_fd)
    LinearLayout llFd;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_qt)
    LinearLayout llQt;
    @BindView(R.id.ll_bl)
    LinearLayout llBl;
    @BindView(R.id.ll_qfbq)
    LinearLayout llQfbq;
    @BindView(R.id.ll_eykf)
    LinearLayout llEykf;
    @BindView(R.id.ll_wfaz)
    LinearLayout llWfaz;
    @BindView(R.id.v_xian)
    View v_xian;
    /**
     * Shows attachPaths in the grid; its cap of five matches the picker's maximum.
     */
    PictureAdapter pictureAdapter;
    /**
     * Created lazily before the first camera launch or on state restore; it holds the path of the
     * photo being taken until the camera result arrives.
     */
    ImageCaptureManager captureManager;
    /**
     * Set only from the game picker result; submit is refused while it is empty.
     */
    String gameid;
    String content;
    String contact = "";
    String qq = "";
    /**
     * Entries starting with http, passed to the presenter as they are, without compression;
     * replaced with a new array on every submit.
     */
    JSONArray uploadedArray = new JSONArray();
    /**
     * Work queue for one submit, drained from the head by lubanPic; a submit swaps in a new list
     * rather than clearing this one.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /**
     * Output paths of compression, in the order the queue held them; cleared at the start of each
     * submit.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * Current picture selection; replaced wholesale by picker and preview results, appended to by
     * crop results.
     */
    ArrayList<String> attachPaths = new ArrayList<>();

    /**
     * Sets up the emoji filter on the description, the five-picture grid and its tap handling, and
     * the device label.
     */
    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        comment_edit.setFilters(new InputFilter[]{new Utils.EmojiFilter()});
        pictureAdapter = new PictureAdapter(mContext, true);
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position one past the last attached picture is handled as the add cell
                    // and opens the source dialog; any other position opens the preview screen,
                    // whose result comes back as 1312.
                    if (position == attachPaths.size()) {
                        showPictureView();//拍照或选择图片
                    } else {
                        PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                        intent.setCurrentItem(position);
                        intent.setPhotoPaths(attachPaths);
                        startActivityForResult(intent, 1312);
                    }

            }
        });

        // Any exception while reading brand or model is swallowed, leaving the label unset.
        try {
            tv_phone_type.setText(DeviceUtil.getPhoneBrand()+" "+DeviceUtil.getPhoneModel());
        }catch (Exception e){}
    }

    /**
     * Drains temAttachPaths head first and calls back with 0 once it is empty, including when it
     * is empty from the start. Example: a queue with one http entry and then one local file puts
     * the first in uploadedArray and recurses at once, then compresses the second asynchronously,
     * appends the result to lbPicPahts, empties the queue and calls back.
     */
    private void lubanPic(final PictureCallBack commonCallBack) {//压缩图片

        if (temAttachPaths.size() == 0) {//处理完了
            commonCallBack.getCallBack(0);
        } else {
            if (temAttachPaths.get(0).startsWith("http")) {
                uploadedArray.put(temAttachPaths.get(0));
                temAttachPaths.remove(0);
                if (temAttachPaths.size() > 0) {//递归处理图片
                    lubanPic(commonCallBack);
                } else {//处理完了
                    commonCallBack.getCallBack(0);
                }
            } else {
                // Compared by reference, not content, so a newer queue holding the same paths
                // still counts as a different submit.
                final ArrayList<String> queue = temAttachPaths;
                DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String filePath) {
                        // A later submit has replaced the queue; this result belongs to the old one.
                        if (queue != temAttachPaths) return;
                        lbPicPahts.add(filePath);
                        // The head is removed only after compression returns.
                        temAttachPaths.remove(0);
                        if (temAttachPaths.size() > 0) {//递归处理图片
                            lubanPic(commonCallBack);
                        } else {//处理完了
                            commonCallBack.getCallBack(0);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.feedbak_fragment;
    }

    /**
     * Type rows pick one feedback type, the add icon opens the picture dialog, the game row starts
     * the game picker, and the submit button validates and asks for confirmation.
     */
    @OnClick({R.id.ll_selgame, R.id.ll_wfaz, R.id.ll_eykf, R.id.ll_qfbq, R.id.ll_bl, R.id.ll_qt, R.id.ll_bt, R.id.ll_bd,
            R.id.ll_fd, R.id.ll_sq, R.id.bt_tijiao, R.id.photo_add_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sq:
                setTVSelected(tvSq);
                break;
            case R.id.ll_fd:
                setTVSelected(tvFd);
                break;
            case R.id.ll_bd:
                setTVSelected(tvBd);
                break;
            case R.id.ll_bt:
                setTVSelected(tvBt);
                break;
            case R.id.ll_qt:
                setTVSelected(tvQt);
                break;
            case R.id.ll_bl:
                setTVSelected(tvBl);
                break;
            case R.id.ll_qfbq:
                setTVSelected(tvQfbq);
                break;
            case R.id.ll_eykf:
                setTVSelected(tvEykf);
                break;
            case R.id.ll_wfaz:
                setTVSelected(tvWfaz);
                break;

            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.bt_tijiao:
                // Built in a fixed order from the row states; setTVSelected leaves one row
                // selected at most, so this list holds one label or none.
                ArrayList<String> selected_type = new ArrayList<>();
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
                // Checks run in this order and stop at the first failure: game, QQ, type,
                // description present, description length. The phone field may be empty.
                if (TextUtils.isEmpty(gameid)) {
                    ToastUtil.showToast(this.getString(R.string.gyqxefkyx));
                    return;
                }
                content = comment_edit.getText().toString().trim();
                contact = ed_phone.getText().toString().trim();
                qq = ed_qq.getText().toString().trim();
                if(TextUtils.isEmpty(qq)){
                    ToastUtil.showToast(this.getString(R.string.yylxqqbnwk));
                    return;
                }

                if (selected_type.size() == 0) {
                    ToastUtil.showToast("请选择反馈类型");
                    return;
                }

                if (!TextUtils.isEmpty(content)) {
                    // Counts UTF-16 characters of the trimmed text; emoji are already blocked by
                    // the input filter.
                    if (content.length() < 5) {
                        ToastUtil.showToast("问题描述至少五个字");
                        return;
                    }

                    DialogUtil.showEnsureDialogView(mContext, this.getString(R.string.yyqrtjwtfk), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            // Checked again inside the callback because the dialog runs after this
                            // click handler has returned.
                            if (TextUtils.isEmpty(gameid)) {
                                ToastUtil.showToast(GameFeedbackFragment.this.getString(R.string.gyqxefkyx));
                                return;
                            }

                            submitEvent(gameid, content, contact, qq, selected_type, "game");
                        }
                    });
                } else {
                    ToastUtil.showToast("请输入问题描述");
                }
                break;
            // The chosen game comes back under request code 1003.
            case R.id.ll_selgame:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectGameActivity.class);
                startActivityForResult(intent, 1003);
                break;
            default:
                break;
        }

    }

    /**
     * Clears all nine type rows and then flips the tapped one. Since it was just cleared, the flip
     * always selects it, so a second tap on the same row does not deselect it.
     */
    private void setTVSelected(TextView tv) {
        tvSq.setSelected(false);
        tvFd.setSelected(false);
        tvBd.setSelected(false);
        tvBt.setSelected(false);
        tvQt.setSelected(false);
        tvBl.setSelected(false);
        tvQfbq.setSelected(false);
        tvEykf.setSelected(false);
        tvWfaz.setSelected(false);
        tv.setSelected(!tv.isSelected());
    }


    /**
     * Lets the capture manager store the pending photo path, so it survives if the fragment is
     * recreated while the camera is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    /**
     * Rebuilds the capture manager when there is saved state, so a camera result that arrives
     * after recreation still finds its photo path.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(mContext);
            }
            captureManager.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored. Request codes: 1 camera, 1234 crop, 1312
     * preview, 1311 gallery, 1003 game picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://拍照
                    // The camera photo is added to the gallery and then sent to the crop screen;
                    // only the cropped file reaches attachPaths.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String path = captureManager.getCurrentPhotoPath();//返回照片路径
                        Intent intent = new Intent();
                        intent.putExtra("imageUri", Uri.parse(path));
                        intent.setClass(getActivity(), ClipImageActivity.class);
                        startActivityForResult(intent, 1234);
                    }

                    break;
                case 1312://预览
                    // The preview returns the full remaining list, which replaces the selection.
                    attachPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1311://相册选择
                    // The picker was given the current selection, so its result replaces the list
                    // instead of adding to it; an empty or missing result leaves the selection
                    // unchanged.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        photoAddIcon.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths = paths;
                        pictureAdapter.setSelectPaths(paths);
                        StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case 1234://裁剪
                    Uri imageUri = (Uri) data.getParcelableExtra("imageUri");

                    // The crop screen returns a Uri, which is resolved to a file path because
                    // lubanPic and the adapter work with paths.
                    String real_path = FileUtil.getImageAbsolutePath(getActivity(), imageUri);
                    photoAddIcon.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths.add(real_path);
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1003:
                    SelectGameInfov2.ListBean selectGameInfo = (SelectGameInfov2.ListBean) data.getSerializableExtra("SelectGameInfo");
                    gameid = selectGameInfo.getGame_id();

                    tv_game.setText(selectGameInfo.getGame_name());
                    break;
            }

        }
    }

    /**
     * Shows the source dialog: type 1 is the gallery (storage permission, code 1311), type 2 is
     * the camera (camera permission, code 1). A missing permission is requested instead of opening
     * the source.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                switch (type) {
                    case 1://相册
                        // This request uses its own code, not the camera's code 1, so doNext does
                        // not open the camera after this grant.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // After this grant nothing opens on its own; the user picks the
                            // gallery again.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        } else {
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(false); // 是否显示拍照
                            intent.setMaxTotal(5); // 最多选择照片数量
                            intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
                            startActivityForResult(intent, 1311);
                        }
                        break;
                    case 2://相机
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                                    1);
                        } else {

                            Intent intent = null;
                            try {
                                if (captureManager == null) {
                                    captureManager = new ImageCaptureManager(mContext);
                                }
                                // If the capture file cannot be made, the IOException is only
                                // printed and no camera starts.
                                intent = captureManager.dispatchTakePictureIntent();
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

    /**
     * Forwards every permission result to doNext, which acts only on the camera request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Only the first grant result is looked at. Code 1, the camera request, leads to the camera.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, is treated as a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = null;
                try {
                    if (captureManager == null)
                        captureManager = new ImageCaptureManager(mContext);

                    intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(this.getString(R.string.yyqzqxzdk));

            }
        }
    }

    /**
     * Resets the output lists, snapshots the current selection as the queue and submits once
     * lubanPic has drained it. The presenter gets compressed local paths and remote entries
     * separately; the type is always "game" and the last two arguments are empty.
     */
    private void submitEvent(final String gameid, final String content, final String contact, final String QQ, final List<String> strings, final String types) {
        lbPicPahts.clear();
        // A fresh queue per submit, so a compression still running for an earlier submit is dropped.
        temAttachPaths = new ArrayList<>(attachPaths);
        uploadedArray = new JSONArray();
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                mPresenter.submitFeedback(gameid, content, lbPicPahts, uploadedArray, contact, QQ, strings, types, "", "");

            }
        });

    }

    /**
     * A successful submit closes the host activity, which also ends this fragment.
     */
    @Override
    public void submitTradeSuccess(GameAnswerInfo info) {

        getActivity().finish();
    }

    /**
     * Nothing happens on this callback in this fragment.
     */
    @Override
    public void submitCloudSuccess(UserStatusInfo info) {

    }
}
