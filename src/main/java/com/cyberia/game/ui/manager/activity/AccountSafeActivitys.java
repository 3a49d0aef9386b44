/*
 * Shows and edits the signed-in member's account details: avatar, nickname, phone binding,
 * real-name and identity-card status, QQ, password, logout and the agreement pages. On every
 * resume and after logout, showData first renders the locally cached MemberInfo, and member info
 * is then fetched again so the screen renders a second time when it arrives. An avatar comes from
 * the gallery picker or the camera, and each path is gated by a runtime permission request. It
 * ends in uploadAvatar, whose success callback reloads member info so the review status shown
 * under the avatar updates. EventBus is registered in initView and unregistered in onDestroy, and
 * the String event "finishSelfView" closes the screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AccountSafeActivitys extends BaseCActivity {
    @BindView(R.id.logo_parent)
    LinearLayout logoParent;
    @BindView(R.id.nick_name_parent)
    LinearLayout nickNameParent;
    @BindView(R.id.real_name_parent)
    LinearLayout realNameParent;
    @BindView(R.id.modify_pwd_parent)
    LinearLayout modifyPwdParent;
    @BindView(R.id.bind_phone_parent)
    LinearLayout bindPhoneParent;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.avatar_status)
    TextView avatarStatus;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.identity_card_text)
    TextView identityCardText;
    @BindView(R.id.identity_card_parent)
    LinearLayout identityCardParent;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.login_out_btn)
    TextView loginOutBtn;
    @BindView(R.id.qq_parent)
    LinearLayout qq_parent;
    @BindView(R.id.qq_text)
    TextView qq_text;
    @BindView(R.id.tv_phone_text)
    TextView tv_phone_text;
    @BindView(R.id.user_name_text)
    TextView user_name_text;
    @BindView(R.id.ll_tv_phone)
    LinearLayout ll_tv_phone;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @BindView(R.id.tvMessagea)
    TextView tvMessagea;
    @BindView(R.id.tvMessageb)
    TextView tvMessageb;

    @BindView(R.id.account_parent)
    LinearLayout account_parent;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;

    /**
     * Member status copied from MemberInfo on each showData call; the value "1" stops the
     * identity-card row from opening its editor.
     */
    String state;
    /**
     * Created lazily before the first camera launch or on state restore, and kept so the photo
     * path it generated is still known when the camera result returns.
     */
    ImageCaptureManager captureManager;
    /**
     * Candidate image paths; uploadAvatar reads only index 0, and the gallery picker receives the
     * list to pre-mark selected entries.
     */
    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * Compressed files that were uploaded successfully, collected so onDestroy can delete them.
     */
    private final ArrayList<String> uploadedPaths = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager may never have been created if the camera was not used, so there is nothing
        // to save.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recreates the manager when the activity is rebuilt while the camera app is open, so the
        // state saved in onSaveInstanceState is back before onActivityResult asks for the current
        // photo path.
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mContext);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, AccountSafeActivitys.class);
        // NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP reuses an instance
        // already in the task and removes activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Registration is needed for onEventMainThread to receive String events and is matched by
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        showData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback renders a second time once fresh member info is returned; the showData call
        // below renders the cached copy at once so the screen is never blank meanwhile.
        DataRequestUtil.getInstance(mContext).
                getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        showData();
                    }
                });
        DataRequestUtil.getInstance(mContext).getConfigData();
        showData();

        // The logout button is shown only when logged in, and it is re-evaluated on each resume
        // because login can happen on another screen.
        if (DataUtil.isLogin(mContext)) {
            loginOutBtn.setVisibility(View.VISIBLE);
        } else {
            loginOutBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 数据填入
     */
    @SuppressLint("SetTextI18n")
    private void showData() {
        // Logged-in branch fills nickname, phone and account-name rows; the logged-out branch
        // hides them and shows a not-logged-in label instead of the nickname.
        if (DataUtil.isLogin(mContext)) {
            //登录同步用户数据
            MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
            ll_tv_phone.setVisibility(View.VISIBLE);
            ll_user_name.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
                ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
            } else {
                avatarImage.setImageResource(R.mipmap.avatar_default);
            }

            if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
                nickNameText.setText(DataUtil.getMemberInfo(mContext).getNick_name());
            } else {
                nickNameText.setText(getString(R.string.yyzwnc));
            }

            if (!StringUtil.isEmpty(memberInfo.getMobile())) {
                tv_phone_text.setText(getString(R.string.yysjhwh) + DataUtil.getMemberInfo(mContext).getMobile());
            } else {
                tv_phone_text.setText(getString(R.string.yyshjzwbd));
            }
            user_name_text.setVisibility(View.VISIBLE);
            user_name_text.setText(getString(R.string.yyzhwh) + DataUtil.getMemberInfo(mContext).getMember_name());
        } else {
            user_name_text.setVisibility(View.GONE);
            nickNameText.setText(getString(R.string.yynologin));
            ll_tv_phone.setVisibility(View.GONE);
            ll_user_name.setVisibility(View.GONE);
            hgIcon.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }

        // Runs whether or not the user is logged in, so the avatar always reflects whatever
        // MemberInfo DataUtil currently returns.
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
        } else {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }

        //审核框显示设置
        if (!StringUtil.isEmpty(memberInfo.getAvatar_status()) && "0".equals(memberInfo.getAvatar_status()))
            //待审核
        {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText(getString(R.string.yyshz));
        } else if (!StringUtil.isEmpty(memberInfo.getAvatar_status()) && "-1".equals(memberInfo.getAvatar_status()))
        {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText(getString(R.string.yyshsb));
        } else {
            avatarStatus.setVisibility(View.INVISIBLE);
        }

        // Real name is shown here only when a mobile number exists; it is overwritten below with
        // the masked form when both name and ID are present.
        if (!StringUtil.isEmpty(memberInfo.getMobile())) {
            phoneText.setText(memberInfo.getMobile());
            nameText.setText(memberInfo.getReal_name());
        } else {
            phoneText.setText("未绑定");
            nameText.setText("未设置");
        }

        //实名信息审核框显示设置
        String real_name = memberInfo.getReal_name();
        String identity_card = memberInfo.getIdentity_card();
        state =  memberInfo.getStatus();
        StringBuffer buffer = new StringBuffer();
        // The masked summary is built only when both name and ID card are non-empty; otherwise a
        // fixed not-verified label is shown.
        if ((!StringUtil.isEmpty(real_name)&&!StringUtil.isEmpty(identity_card))){
        if (!StringUtil.isEmpty(real_name)) {
            try {
                // replaceAll treats the second character as a regex and replaces every occurrence
                // of it, e.g. "ABCB" becomes "A*C*". A one-character name makes substring throw,
                // and the catch then shows the name unmasked.
                real_name = real_name.replaceAll(real_name.substring(1, 2), "*");
                nameText.setText(real_name);
                buffer.append(real_name);
            } catch (Exception e) {
                nameText.setText(real_name);
                buffer.append(real_name);
            }
        }

        if (!StringUtil.isEmpty(identity_card)) {
            try {
                // Characters 3 to 13 (11 chars) become five stars, e.g. "123456789012345678" gives
                // "123*****5678". IDs shorter than 14 characters throw in substring and are
                // appended unmasked by the catch.
                identity_card = identity_card.replaceAll(identity_card.substring(3, 14), "*****");
                buffer.append("," + identity_card);
            } catch (Exception e) {
                buffer.append("," + identity_card);
            }
        }
        identityCardText.setText(buffer.toString());
        }
        else {
            identityCardText.setText(getString(R.string.yywrz));
        }
        // Re-applies the nickname after the logged-in branch so a non-empty server nickname wins
        // over the placeholder set above.
        if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
            nickNameText.setText(memberInfo.getNick_name());
        }

        if (!StringUtil.isEmpty(memberInfo.getQq())) {
            qq_text.setText(memberInfo.getQq());
        } else {
            qq_text.setText("");
        }
    }

    @OnClick({R.id.logo_parent, R.id.nick_name_parent, R.id.real_name_parent, R.id.modify_pwd_parent, R.id.bind_phone_parent, R.id.login_out_btn, R.id.identity_card_parent, R.id.qq_parent,R.id.account_parent
            ,R.id.tvMessagea,R.id.tvMessageb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo_parent:
                // While the avatar is under review (status "0") a new one cannot be picked; only a
                // toast is shown.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getAvatar_status()) && "0".equals(DataUtil.getMemberInfo(mContext).getAvatar_status())) {
                    showShortToast(getString(R.string.yytxzzshz));
                } else {
                    showPictureView();
                }

                break;
            case R.id.nick_name_parent:
                startActivity(NickNameActivity.class);
                break;
            case R.id.qq_parent:
                startActivity(QQActivity.class);
                break;
            case R.id.real_name_parent:
                startActivity(RealNameActivity.class);
                break;
            case R.id.identity_card_parent:
                // Opens identity-card editing unless status is "1", which means already verified.
                if (!"1".equals(state)){
                startActivity(IdentityCardActivity.class);
                }
                else {
                    showShortToast("已实名");
                }
                break;
            case R.id.modify_pwd_parent:
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.bind_phone_parent:
                // No bound mobile opens the bind screen with type 0; otherwise a dialog picks type
                // 1 (bind screen with the current number) or type 2 (rebind screen).
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    //未绑定手机
                    BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                } else {
                    //已绑定手机号
                    DialogUtil.showPictureDialogViews(mContext, new PictureCallBack() {
                        @Override
                        public void getCallBack(int type) {
                            if (type == 1) {
                                BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), type);
                            } else if (type == 2) {
                                ReBindPhoneActivity.startAction(mContext, DataUtil.getMemberInfo(mContext).getMobile());
                            }
                        }
                    });
                }
                break;
            case R.id.login_out_btn:
                // The logout event is posted before local data is cleared; shuxin then re-renders,
                // now in the logged-out state.
                EventBus.getDefault().post("退出登录");
                DataUtil.clearData(mContext);
                shuxin();
                break;

            case R.id.account_parent:

                // Tapping the account row only does something when logged out, where it opens the
                // login dialog.
                if (!DataUtil.isLogin(mContext)){
                    startActivity(LoginDialogActivity.class);
                }


                break;
            case R.id.tvMessagea:
                // The agreement and privacy pages are chosen by the app_type string resource
                // appended as the type query parameter.
                AdWebViewActivity.startAction(this, "https://app-api.gameportal.example/v3/userAgreement?type="+ GameApplication.getAppContext().getString(R.string.app_type), "用户协议");

                break;
            case R.id.tvMessageb:
                AdWebViewActivity.startAction(this, "https://app-api.gameportal.example/v3/privacyPolicy?type="+ GameApplication.getAppContext().getString(R.string.app_type), "隐私政策");

                break;
        }
    }

    /**
     * Repeats the onResume refresh without the lifecycle call: config fetch, immediate render from
     * cache, render again when member info arrives, then logout button visibility.
     */
    private void shuxin() {

        DataRequestUtil.getInstance(mContext).getConfigData();

        showData();

        DataRequestUtil.getInstance(mContext).
                getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        showData();
                    }
                });

        if (DataUtil.isLogin(mContext)) {
            loginOutBtn.setVisibility(View.VISIBLE);
        } else {
            loginOutBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to doNext, which acts only on request code 1, the camera
        // request made in showPictureView.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is interrupted, counts as denied
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    // Same launch as the camera branch in showPictureView, so a grant continues
                    // straight into taking a photo with result code 1.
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

    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                if (type == 1) {
                    // Gallery choice needs storage permission, requested with code 5. Without it
                    // the picker does not open on this tap, so the user must choose again after
                    // granting.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 检查该权限是否已经获取
                        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                        //没有授权，编写申请权限代码
                        ActivityCompat.requestPermissions(AccountSafeActivitys.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    } else {
                        attachPaths.clear();
                        ImageConfig imageConfig = new ImageConfig();
                        // The picker is limited to JPEG or PNG images of at least 400x400 pixels
                        // and 512 * 1024 = 524288 bytes.
                        imageConfig.minHeight = 400;
                        imageConfig.minWidth = 400;
                        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                        imageConfig.minSize = 512 * 1024l;
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        // MULTI mode with a maximum of 1 still returns a list, handled under
                        // request code 1311 in onActivityResult.
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(false); // 是否显示拍照
                        intent.setMaxTotal(1); // 最多选择照片数量
                        intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, 1311);
                    }
                } else if (type == 2) {
                    //相机
                    attachPaths.clear();
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // 检查该权限是否已经获取
                        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                        //没有授权，编写申请权限代码
                        ActivityCompat.requestPermissions(AccountSafeActivitys.this, new String[]{Manifest.permission.CAMERA}, 1);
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

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, so the avatar stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1234:
                    // Result 1234 carries the image as an "imageUri" extra, turned into a file
                    // path and uploaded as the only entry.
                    Uri uri = data.getParcelableExtra("imageUri");
                    String path = FileUtil.getImageAbsolutePath(this, uri);
                    attachPaths.clear();
                    attachPaths.add(path);
                    uploadAvatar();
                    break;
                case 1:
                    String currentPhotoPath = "";
                    // Camera result: the photo is added to the gallery, then handed to
                    // ClipImageActivity for cropping instead of being uploaded directly.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        currentPhotoPath = captureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction(mContext, Uri.parse(currentPhotoPath));
                    }
                    break;
                case 1311:
                    List<String> imgPaths = data.getStringArrayListExtra("select_result");
                    if (imgPaths != null && imgPaths.size() > 0) {
                        // The returned list replaces attachPaths and is used as the upload source;
                        // an empty or missing list leaves the avatar unchanged.
                        attachPaths = (ArrayList<String>) imgPaths;
                        uploadAvatar();
                    }
                    break;
            }
        }
    }

    /**
     * Uploads attachPaths[0], which must be non-empty. The image is compressed first and the
     * compressed file is uploaded. The local copy is shown at once, the file is deleted when the
     * screen closes, and member info is reloaded so the review status refreshes.
     */
    private void uploadAvatar() {
        DataUtil.lubanPic(mContext, attachPaths.get(0), new FileCallBack() {
            @Override
            public void getCallBack(final String filePath) {
                // The upload uses the compressed file passed back by lubanPic, not the original
                // selection.
                DataRequestUtil.getInstance(mContext).uploadImage(filePath, new UpdateImageCallBack() {
                    @Override
                    public void getCallBack(String imageUrl) {
                        showShortToast(getString(R.string.yysccgshz));
                        // The local compressed file is displayed rather than the returned
                        // imageUrl, so the new avatar appears while the server copy is still under
                        // review.
                        ImageLoaderUtils.displayRound(mContext, avatarImage, filePath, R.mipmap.avatar_default);
                        uploadedPaths.add(filePath);
                        DataRequestUtil.getInstance(mContext).
                                getMemberInfo(new MemberInfoCallBack() {
                                    @Override
                                    public void getCallBack(MemberInfo memberInfo) {
                                        showData();
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_account_safes;
    }


    /**
     * EventBus calls this on the main thread for every posted String; only "finishSelfView" has an
     * effect.
     */
    public void onEventMainThread(String message) {
        if ("finishSelfView".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Deletes the compressed files recorded after each successful upload; files whose upload
        // never succeeded are not in this list.
        for (String path : uploadedPaths) {
            FileUtil.deleteFile(path);
        }
    }
}
