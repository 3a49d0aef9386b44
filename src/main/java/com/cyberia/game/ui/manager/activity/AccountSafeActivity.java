/*
 * Shows the signed-in member's account screen, lets the user replace the avatar, and opens the
 * phone, identity, password, nickname, real-name and QQ screens. Each redraw reads member info
 * from DataUtil. onResume and a finished upload first refetch it through DataRequestUtil and then
 * redraw. A gallery pick (request 1311) or an image URI returned under request 1234 fills
 * attachPaths. That path is passed through DataUtil.lubanPic, uploaded, and tracked in
 * uploadedPaths for onDestroy. A camera photo (request 1, after the CAMERA permission) is handed
 * to ClipImageActivity instead.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.avatar_status)
    TextView avatarStatus;
    @BindView(R.id.logo_parent)
    LinearLayout logoParent;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.bind_phone_parent)
    LinearLayout bindPhoneParent;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.real_name_parent)
    LinearLayout realNameParent;
    @BindView(R.id.identity_card_text)
    TextView identityCardText;
    @BindView(R.id.identity_card_parent)
    LinearLayout identityCardParent;
    @BindView(R.id.modify_pwd_parent)
    LinearLayout modifyPwdParent;
    @BindView(R.id.nick_name_parent)
    LinearLayout nickNameParent;
    @BindView(R.id.qq_parent)
    LinearLayout qq_parent;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.qq_text)
    TextView qq_text;

    /**
     * Member status from the last showData; the value "1" makes the identity row show a toast
     * instead of opening IdentityCardActivity.
     */
    String state;
    /**
     * Created lazily on first camera use or on state restore; it holds the path of the photo being
     * taken, which onActivityResult reads for request 1.
     */
    ImageCaptureManager captureManager;
    /**
     * Paths chosen for upload; uploadAvatar reads only index 0. A picker result replaces the whole
     * list, so the field is not final.
     */
    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * Local files whose upload succeeded; onDestroy deletes each one.
     */
    private final ArrayList<String> uploadedPaths = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager only exists once the camera has been used, so before that nothing extra is
        // saved.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recreated before restoring so a camera result that arrives after the activity was
        // rebuilt still finds a manager holding the photo path.
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mContext);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, AccountSafeActivity.class);
        // NEW_TASK lets callers pass a non-activity context; CLEAR_TOP closes any activities
        // sitting above an existing instance of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_account_safe;
    }

    @Override
    public void initView() {
        //清空 VmPolicy，拍照时可直接使用 file:// Uri
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Registered here and unregistered in onDestroy; String events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        showTitle("个人中心", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The first draw uses whatever member info DataUtil already holds; onResume then refreshes
        // it.
        showData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, so edits made in the child screens appear; the
        // callback ignores its argument because showData rereads DataUtil.
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                showData();
            }
        });
    }

    /**
     * Redraws the rows from DataUtil's member info. Nickname and QQ change only when their value
     * is non-empty, so an empty value leaves the previous text on screen.
     */
    private void showData() {
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // Avatar source order: verify_avatar first, then icon_link, then the bundled default.
        if (!StringUtil.isEmpty(memberInfo.getVerify_avatar())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getVerify_avatar(), R.mipmap.avatar_default);
        } else if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
        } else {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }
        // Statuses "0" and "-1" each show their own label; any other value, or none, hides it with
        // INVISIBLE, so the layout keeps its space.
        if (!StringUtil.isEmpty(memberInfo.getAvatar_status()) && "0".equals(memberInfo.getAvatar_status())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText(getString(R.string.yyshz));
        } else if (!StringUtil.isEmpty(memberInfo.getAvatar_status()) && "-1".equals(memberInfo.getAvatar_status())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText(getString(R.string.yyshsb));
        } else {
            avatarStatus.setVisibility(View.INVISIBLE);
        }
        // Without a mobile number, both the phone row and the name row show prompts. With a
        // number, the name row gets the raw real name, which the masking below may overwrite.
        if (!StringUtil.isEmpty(memberInfo.getMobile())) {
            phoneText.setText(memberInfo.getMobile());
            nameText.setText(memberInfo.getReal_name());
        } else {
            phoneText.setText("去绑定");
            nameText.setText("去设置");
        }
        String real_name = memberInfo.getReal_name();
        String identity_card = memberInfo.getIdentity_card();
        state = memberInfo.getStatus();
        StringBuffer buffer = new StringBuffer();
        // Masking runs only when both the name and the ID number are present, so the inner empty
        // checks always pass.
        if (StringUtil.isEmpty(real_name) || StringUtil.isEmpty(identity_card)) {
            identityCardText.setText(getString(R.string.yywrz));
        } else {
            if (!StringUtil.isEmpty(real_name)) {
                try {
                    // The second character, used as a regex, is replaced wherever it occurs:
                    // "abcb" becomes "a*c*". A name shorter than 2 characters makes substring
                    // throw, and the name is shown unmasked.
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
                    // Characters 3 to 13 are replaced by five asterisks. For an 18-character
                    // number, the match at index 3 leaves the first 3 and last 4 characters, 12 in
                    // all. A number with fewer than 14 characters throws and is shown unmasked.
                    identity_card = identity_card.replaceAll(identity_card.substring(3, 14), "*****");
                    buffer.append("," + identity_card);
                } catch (Exception e) {
                    buffer.append("," + identity_card);
                }
            }

            // The text is the masked name, a comma, then the masked number.
            identityCardText.setText(buffer.toString());
        }

        if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
            nickNameText.setText(memberInfo.getNick_name());
        }
        if (!StringUtil.isEmpty(memberInfo.getQq())) {
            qq_text.setText(memberInfo.getQq());
        }
    }

    /**
     * One handler serves all clickable rows and the logout button; AccountSafeActivity_ViewBinding
     * wires each to it.
     */
    @OnClick({R.id.bind_phone_parent, R.id.identity_card_parent, R.id.modify_pwd_parent, R.id.nick_name_parent, R.id.logo_parent, R.id.login_out_btn,R.id.qq_parent,R.id.real_name_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_parent:
                // With no number yet, the bind screen opens directly in mode 0. Otherwise a dialog
                // offers 1 for BindPhoneActivity with the current number, or 2 for
                // ReBindPhoneActivity; other positions do nothing.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    BindPhoneActivity.startAction(mContext,false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                } else {
                    DialogUtil.showPictureDialogViews(mContext, new PictureCallBack() {
                        @Override
                        public void getCallBack(int position) {
                            if (position == 1) {
                                BindPhoneActivity.startAction(mContext,false, DataUtil.getMemberInfo(mContext).getMobile(), position);
                            } else if (position == 2) {
                                ReBindPhoneActivity.startAction(mContext, DataUtil.getMemberInfo(mContext).getMobile());
                            }
                        }
                    });
                }
                break;
            case R.id.identity_card_parent:
                // Any status other than "1", including null, opens identity verification.
                if (!("1".equals(state))) {
                    startActivity(IdentityCardActivity.class);
                } else {
                    showShortToast("已实名");
                }
                break;
            case R.id.modify_pwd_parent:
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.nick_name_parent:
                startActivity(NickNameActivity.class);
                break;
            case R.id.logo_parent:
                // While the avatar status is "0" no new avatar can be picked; the toast takes the
                // place of the picker dialog.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getAvatar_status()) && "0".equals(DataUtil.getMemberInfo(mContext).getAvatar_status())) {
                    showShortToast(getString(R.string.yytxzzshz));
                    return;
                } else {
                    showPictureView();
                }
                break;
            case R.id.login_out_btn:
                // The logout string is posted to other subscribers first; then local data is
                // cleared, isNeedShow is stored as true and the screen closes.
                EventBus.getDefault().post("退出登录");
                DataUtil.clearData(mContext);
                SPUtils.setSharedBooleanData(AccountSafeActivity.this, "isNeedShow", true);
                finish();
                break;
            case R.id.qq_parent:
                startActivity(QQActivity.class);
                break;

            case R.id.real_name_parent:
                startActivity(RealNameActivity.class);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to doNext, which acts only on request code 1, the camera.
        doNext(requestCode, grantResults);
    }

    /**
     * Starts the camera capture once CAMERA is granted. A denial, or an empty result array, shows
     * a toast instead.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // The result comes back under request code 1 in onActivityResult; an
                    // IOException while preparing the photo file is printed and nothing starts.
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
        // Dialog position 1 is the gallery and 2 is the camera; each checks its own permission
        // first.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int position) {
                if (position == 1) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The storage request uses code 5, which doNext does not act on, so the
                        // picker does not open on this tap; the user picks again after granting.
                        ActivityCompat.requestPermissions(AccountSafeActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                5);
                    } else {
                        attachPaths.clear();
                        ImageConfig imageConfig = new ImageConfig();
                        // Picker limits: at least 400×400, JPEG or PNG, minSize 500 * 1024 =
                        // 512000, one image and no camera tile; the result returns under code
                        // 1311.
                        imageConfig.minHeight = 400;
                        imageConfig.minWidth = 400;
                        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                        imageConfig.minSize = 500 * 1024L;
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(false);//是否显示拍照
                        intent.setMaxTotal(1); // 最多选择照片数量
                        // attachPaths was cleared just above, so nothing shows as preselected.
                        intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, 1311);
                    }
                } else if (position == 2) {
                    attachPaths.clear();
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AccountSafeActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                1);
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
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The camera result carries no path of its own; the photo path comes from
                // captureManager, which stays null if no capture was started.
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    // The photo is added to the gallery and then opened in ClipImageActivity; it
                    // is not uploaded from here.
                    captureManager.galleryAddPic();
                    String path = captureManager.getCurrentPhotoPath();
                    ClipImageActivity.startAction(mContext, Uri.parse(path));
                }
            } else if (requestCode == 1311) {
                // A non-empty list from the picker replaces attachPaths; an empty or missing list
                // leaves the avatar unchanged.
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (null != result && result.size() > 0) {
                    attachPaths = result;
                    uploadAvatar();
                }
            }else if (requestCode == 1234) {
                // The imageUri extra is resolved to a file path, which becomes the only entry
                // before upload.
                String imagePath = FileUtil.getImageAbsolutePath(this, (Uri) data.getParcelableExtra("imageUri"));
                attachPaths.clear();
                attachPaths.add(imagePath);
                uploadAvatar();
            }
        }
    }

    /**
     * Only the first path is used. The callback's file is uploaded and shown, then member info is
     * refetched so the status label redraws. The file is deleted when the screen is destroyed.
     */
    private void uploadAvatar() {
        // attachPaths.get(0) needs a non-empty list; both callers fill it first.
        DataUtil.lubanPic(mContext, attachPaths.get(0), new FileCallBack() {
            @Override
            public void getCallBack(final String filePath) {
                DataRequestUtil.getInstance(mContext).uploadImage(filePath, new UpdateImageCallBack() {
                    @Override
                    public void getCallBack(String imageUrl) {
                        showShortToast(getString(R.string.yysccgshz));
                        // The compressed local file is shown at once; the refetch below then
                        // redraws every row, avatar included, from member info.
                        ImageLoaderUtils.displayRound(mContext, avatarImage, filePath, R.mipmap.avatar_default);
                        uploadedPaths.add(filePath);
                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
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

    /**
     * Only "finishSelfView" closes the screen, so the logout string this activity posts itself
     * does not.
     */
    public void onEventMainThread(String event) {
        if ("finishSelfView".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus stops calling a destroyed activity.
        EventBus.getDefault().unregister(this);
        for (String path : uploadedPaths) {
            FileUtil.deleteFile(path);
        }
    }
}
