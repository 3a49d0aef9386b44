/*
 * Lets a member put a game account up for sale, or edit a listing when a TradeDetailInfo arrives
 * in the intent. The user picks a game, then one of their accounts for that game, both loaded
 * through the presenter, fills in server, price, title and notes, and attaches three to five
 * pictures from the gallery or the camera. On submit the fields are checked, local pictures are
 * compressed one at a time by lubanPic, and a dialog asks for a code sent to the member's phone.
 * Once the code is checked, the compressed files are uploaded in order and their URLs go out with
 * mPresenter.submitTrade. The result comes back through submitTradeSuccess or submitTradeFail.
 */
package com.cyberia.game.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.ImageUrlCallBack;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.SelectedInfoCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.ui.manager.presenter.TradeSubmitPresenter;
import com.cyberia.game.util.CirclePercentView;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.VerCodeInputView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 出售
 */
public class TradeSubmitActivity extends BaseActivity<TradeSubmitPresenter> implements TradeSubmitContract.View {

    // 请求码
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Request codes: 1311 and 1312 come back to onActivityResult from the picker and preview
     * screens, and 5 goes with the storage permission request made before the picker opens.
     * REQUEST_TAKE_PHOTO shares the value 1 with the camera permission request, but the two arrive
     * through different callbacks.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 5;
    /**
     * When this code arrives, onActivityResult reads the cropped picture's Uri from the imageUri
     * extra and turns it into an absolute file path.
     */
    private static final int REQUEST_CLIP_IMAGE = 1234;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1311;
    private static final int REQUEST_PREVIEW_CODE = 1312;

    /**
     * Visible until the first picture is attached; each branch that adds pictures hides it and
     * shows the grid in its place.
     */
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    /**
     * Shows attachPaths through pictureAdapter; after each change its height is set again from the
     * adapter's item count.
     */
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    /**
     * Filled from the chosen account's recycle_type and cleared whenever the account or game
     * selection is reset; its text is sent unchanged as an argument of submitTrade.
     */
    @BindView(R.id.trade_type)
    TextView trade_type;
    /**
     * Holds the label picked in showTradeTypeData; the text 选择 means nothing is picked, and for
     * the member name checked on submit that text blocks submission.
     */
    @BindView(R.id.trade_account_type)
    TextView trade_account_type;
    /**
     * The upload progress during submit is drawn on a separate view with the same id, found inside
     * the dialog in qingqiu, not on this bound view.
     */
    @BindView(R.id.cpv)
    CirclePercentView cpv;
    @BindView(R.id.select_game_parent)
    RelativeLayout selectGameParent;
    @BindView(R.id.game_text)
    TextView gameText;
    @BindView(R.id.select_xh_parent)
    RelativeLayout selectXhParent;
    @BindView(R.id.xh_username_text)
    TextView xhUsernameText;
    @BindView(R.id.game_qf_edit)
    EditText gameQfEdit;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    /**
     * Shows the estimate computed by the price watcher in initView, or, in edit mode, the figure
     * computed by showData.
     */
    @BindView(R.id.poundage_text)
    TextView poundageText;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    /**
     * Optional; when left blank an empty string is sent in its place.
     */
    @BindView(R.id.second_pwd_edit)
    EditText secondPwdEdit;
    @BindView(R.id.ll_zi)
    LinearLayout ll_zi;
    /**
     * Shown only for the member name checked at the end of initView and hidden for everyone else,
     * together with lin_trade_account_type.
     */
    @BindView(R.id.lin_trade_type)
    LinearLayout lin_trade_type;
    @BindView(R.id.select_trade_account_type)
    RelativeLayout select_trade_account_type;
    @BindView(R.id.lin_trade_account_type)
    LinearLayout lin_trade_account_type;
    /**
     * 平台收手续费手 平台收取交易总价格的百分之多少，默认5%
     */
    private float poundage = 0.05f;
    /**
     * Like cpv, this bound view is shadowed in qingqiu by a local that holds the dialog's own
     * progress text.
     */
    @BindView(R.id.tv_tishis)
    TextView tv_tishis;

    /**
     * Created lazily on first camera use or on state restore; it remembers the path of the photo
     * being taken, which onActivityResult reads back.
     */
    ImageCaptureManager captureManager;
    PictureAdapter pictureAdapter;
    /**
     * Pictures for the listing: local file paths or, in edit mode, the thumb addresses of existing
     * pictures. The picker and adapter cap it at five, and submit needs at least three. Picker and
     * preview results replace the list object, while a cropped photo is appended to it.
     */
    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * Compressed files that lubanPic produced for the current submit, uploaded in this order after
     * the code check.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * Work queue copied from attachPaths on each submit; lubanPic removes its head as each picture
     * is handled, so attachPaths itself is never consumed.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /** Counts submit attempts, so a compression result of an earlier attempt is dropped. */
    int submitSeq;
    /**
     * Image URLs sent with submitTrade. Existing http entries are added during compression and
     * uploaded URLs only after the code check, so in a mixed list the pictures already online come
     * first. Each submit replaces it with a new array.
     */
    JSONArray uploadedArray = new JSONArray();

    /**
     * An empty string means no game is chosen; both submit and showXHUserNameListData check for it
     * before going on.
     */
    String selectGameId = "";
    /**
     * selectXHUserName is the value sent with submitTrade; selectXHAlias is only used for display
     * in xhUsernameText.
     */
    String selectXHUserName = "";
    String selectXHAlias = "";
    /**
     * Set from the verify-code response in qingqiu and passed to checkPhoneCode together with the
     * typed code.
     */
    String phone = "";
    /**
     * The resend button of the most recent code dialog; timeRunnable writes the countdown into it,
     * so it has to live in a field.
     */
    TextView tv_title_text;

    /**
     * Non-null only in edit mode; showData sets it from the intent extra.
     */
    TradeDetailInfo tradeInfo;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;

    /**
     * 将tradeInfo 传过来 如果是非空则 视为修改
     * @param mContext
     * @param tradeInfo
     */
    public static void startAction(Context mContext, TradeDetailInfo tradeInfo) {
        Intent intent = new Intent(mContext, TradeSubmitActivity.class);
        intent.putExtra("tradeInfo", tradeInfo);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_trade_submit;
    }

    /**
     * ButterKnife routes the five bound views here; only the submit branch does more than open a
     * selector or dialog.
     */
    @OnClick({R.id.photo_add_icon, R.id.select_game_parent, R.id.select_xh_parent, R.id.submit_btn, R.id.select_trade_account_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_xh_parent:
                showXHUserNameListData();
                break;
            case R.id.select_trade_account_type:
                showTradeTypeData();
                break;
            case R.id.select_game_parent:
                showGameListData();
                break;
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.submit_btn:
                // Values are trimmed before the checks, so a field holding only spaces counts as
                // empty, and the trimmed text is what gets sent.
                final String qf = gameQfEdit.getText().toString().trim();
                final String price = priceEdit.getText().toString().trim();
                final String title = titleEdit.getText().toString().trim();
                final String content = contentEdit.getText().toString().trim();
                final String secondPwd = secondPwdEdit.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure with a single
                // toast: game, account, server, price, price floor, account type, title, then
                // picture count.
                if (StringUtil.isEmpty(selectGameId)) {
                    showShortToast(getString(R.string.yyqxzxydyx));
                    return;
                }
                if (StringUtil.isEmpty(selectXHUserName)) {
                    showShortToast(getString(R.string.yyqxzxydxh));
                    return;
                }
                if (StringUtil.isEmpty(qf)) {
                    showShortToast(getString(R.string.yyqsrxydxx));
                    return;
                }
                if (StringUtil.isEmpty(price)) {
                    showShortToast(getString(R.string.yyqsrcsjg));
                    return;
                }
                // The member name checked here may list at 0 or more, and every other member needs
                // at least 1; for example a price of 0.5 passes for that member and is refused for
                // everyone else.
                if(DataUtil.getMemberInfo(this).getMember_name().equals("guanfangjiaoyi")){
                    if(StringUtil.getSingleDouble(price)<0){
                        showShortToast("出售价格不能低于0元");
                        return;
                    }
                }else {
                    if(StringUtil.getSingleDouble(price)<1){
                        showShortToast(getString(R.string.yycsjgbdly));
                        return;
                    }
                }


                // Only that member must pick an account type; 选择 is the unselected label that
                // showTradeTypeData sets back when its placeholder is chosen.
                if(DataUtil.getMemberInfo(this).getMember_name().equals("guanfangjiaoyi")){
                    if("选择".equals(trade_account_type.getText().toString())){
                        showShortToast("请选择交易号类型");
                        return;
                    }
                }

                if (StringUtil.isEmpty(title)) {
                    showShortToast(getString(R.string.yyqsbtwz));
                    return;
                }
                // No pictures and one or two pictures get different messages; three to five
                // pictures pass.
                if (attachPaths.size() == 0) {
                    showShortToast(getString(R.string.yyqscyxjt));
                    return;
                }

                if (attachPaths.size() < 3) {
                    showShortToast(getString(R.string.yyqxzjt));
                    return;
                }
                // The validated values are passed on as finals and captured through compression,
                // the code dialog and every upload callback, so later edits to the form do not
                // change this submit.
                submitEvent(qf, price, title, content, secondPwd);
                break;
        }
    }

    /**
     * Resets per-submit state before compressing. Bumping submitSeq makes any compression still
     * running for an earlier tap drop its result, the output list and the URL array start empty,
     * and the queue is refilled from attachPaths. The code dialog opens only after every picture
     * has been handled.
     */
    private void submitEvent(final String qf, final String price, final String title, final String content, final String secondPwd) {
        submitSeq++;
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        temAttachPaths.addAll(attachPaths);
        //Luban 压缩图片
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int pos) {
                qingqiu(qf, price, title, content, secondPwd);
            }
        });
    }

    /**
     * Dialog of the latest submit; each qingqiu call replaces it, and the upload callbacks dismiss
     * whichever dialog this field holds when they run.
     */
    DialogPlus dialogPlus2;
    /**
     * Builds a dialog that cannot be cancelled. It first shows the confirm panel, with the code
     * request, the code input and the ensure button, and switches to the progress panel once the
     * code is checked. Before that, the close icon is the only way out.
     */
    private void qingqiu(final String qf, final String price, final String title, final String content, final String secondPwd) {
        dialogPlus2 = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.item_progress))
                .setBackgroundColorResId(getResources().getColor(R.color.transparent))//设置背景 透明
                .setGravity(Gravity.CENTER)//设置选择器悬浮显示位置
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialogPlus2.getHolderView();
        // These locals come from the dialog layout and shadow the activity fields with the same
        // names, so progress and messages are shown inside the dialog.
        CirclePercentView cpv = holderView.findViewById(R.id.cpv);
        TextView tv_tishis = holderView.findViewById(R.id.tv_tishi);
        LinearLayout ll_jindu = holderView.findViewById(R.id.ll_jindu);
        ConstraintLayout rl_queren = holderView.findViewById(R.id.rl_queren);
        TextView title_text = holderView.findViewById(R.id.title_text);
        TextView ensure_text = holderView.findViewById(R.id.ensure_text);
        ImageView img_close = holderView.findViewById(R.id.img_close);
        img_close.setOnClickListener(view -> dialogPlus2.dismiss());
        // Kept in a field rather than a local because timeRunnable updates it on each tick after
        // this method has returned.
        tv_title_text = holderView.findViewById(R.id.tv_title_text);
        VerCodeInputView viv_yzm = holderView.findViewById(R.id.viv_yzm);
        rl_queren.setVisibility(View.VISIBLE);
        ll_jindu.setVisibility(View.GONE);
        String mobile=DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile();
        // An 11-character mobile is masked to its first three and last four characters, so
        // 12345678901 becomes 123****8901; any other length gets the generic prompt instead.
        if(mobile.length()==11){
            String start = mobile.substring(0, 3); // 截取前三个数字
            String end = mobile.substring(7, 11); // 截取后四个数字
            mobile = start + "****" + end;
            title_text.setText("向"+mobile+"发送验证码?");
        }else{
            title_text.setText("向您的手机发送验证码?");

        }
        // Requesting a code restarts the countdown. Pending ticks are removed first so two chains
        // never run at once, secondsLeft goes back to 60, and run() is called directly so 59s
        // appears at once.
        tv_title_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(final VerifyCodeInfo verifyCodeInfo) {
                        handler.removeCallbacks(timeRunnable);
                        secondsLeft=60;
                        timeRunnable.run();
                        // Takes characters 5 through 19 of the returned mobile, passes them to
                        // DataUtil.getFromBase64 and keeps the result in phone for checkPhoneCode.
                        phone = DataUtil.getFromBase64(verifyCodeInfo.getMobile().substring(5, 20));
                    }
                });
            }
        });
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input and input shorter than six characters are refused here without a
                // request; otherwise the typed code goes to checkPhoneCode along with phone.
                final String editContent = viv_yzm.getEditContent();
                if (TextUtils.isEmpty(editContent)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                } else if (editContent.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                } else {
                    DataRequestUtil.getInstance(mContext).checkPhoneCode(phone, editContent, new StringCallBack() {
                        @Override
                        public void getCallBack(String s) {
                            // 逐张上传压缩后的图片，全部上传完成后提交
                            if (lbPicPahts.size() > 0) {
                                tv_tishis.setText("正在上传第1张图");
                                rl_queren.setVisibility(View.GONE);
                                ll_jindu.setVisibility(View.VISIBLE);
                                // Up to five nested callbacks handle up to five files. Upload i
                                // puts its URL, then submits if i equals the list size or starts
                                // upload i+1, so URLs join uploadedArray in lbPicPahts order.
                                DataRequestUtil.getInstance(mContext).uploadImagePublicOss(lbPicPahts.get(0), new ImageUrlCallBack() {
                                    @Override
                                    public void getCallBack(ObjectInfo objectInfo) {
                                        uploadedArray.put(objectInfo.getImageUrl());
                                        if (lbPicPahts.size() == 1) {
                                            tv_tishis.setText("上传完毕");
                                            cpv.setPercentage(100);
                                            showLoadingDialog("请稍后，正在提交数据.....");
                                            // Before the dialog is dismissed, the blocking
                                            // progress dialog appears; its outcome arrives in
                                            // submitTradeSuccess or submitTradeFail. The price is
                                            // converted here with getSingleDouble2, while
                                            // validation used getSingleDouble.
                                            mPresenter.submitTrade(selectGameId, selectXHUserName, qf, StringUtil.getSingleDouble2(price), title,
                                                    StringUtil.isEmpty(content) ? "" : content, !StringUtil.isEmpty(secondPwd) ? secondPwd : "",trade_type.getText().toString(),trade_account_type.getText().toString(), uploadedArray);
                                            dialogPlus2.dismiss();
                                        } else {
                                            // Progress after the first upload depends on the
                                            // total: 50 for two files, 40 for three, 25 for four
                                            // and 20 for five.
                                            if (lbPicPahts.size() == 2) {
                                                cpv.setPercentage(50);
                                            }
                                            if (lbPicPahts.size() == 3) {
                                                cpv.setPercentage(40);
                                            }
                                            if (lbPicPahts.size() == 4) {
                                                cpv.setPercentage(25);
                                            }
                                            if (lbPicPahts.size() == 5) {
                                                cpv.setPercentage(20);
                                            }
                                            tv_tishis.setText("正在上传第2张图");
                                            DataRequestUtil.getInstance(mContext).uploadImagePublicOss(lbPicPahts.get(1), new ImageUrlCallBack() {
                                                @Override
                                                public void getCallBack(ObjectInfo objectInfo) {
                                                    uploadedArray.put(objectInfo.getImageUrl());
                                                    if (lbPicPahts.size() == 2) {
                                                        tv_tishis.setText("上传完毕");
                                                        cpv.setPercentage(100);
                                                        showLoadingDialog("请稍后，正在提交数据.....");
                                                        mPresenter.submitTrade(selectGameId, selectXHUserName, qf, StringUtil.getSingleDouble2(price), title,
                                                                StringUtil.isEmpty(content) ? "" : content, !StringUtil.isEmpty(secondPwd) ? secondPwd : "",trade_type.getText().toString(),trade_account_type.getText().toString(), uploadedArray);
                                                        dialogPlus2.dismiss();
                                                    } else {
                                                        // Progress after the second upload: 70 for three
                                                        // files, 50 for four and 40 for five.
                                                        if (lbPicPahts.size() == 3) {
                                                            cpv.setPercentage(70);
                                                        }
                                                        if (lbPicPahts.size() == 4) {
                                                            cpv.setPercentage(50);
                                                        }
                                                        if (lbPicPahts.size() == 5) {
                                                            cpv.setPercentage(40);
                                                        }
                                                        tv_tishis.setText("正在上传第3张图");
                                                        DataRequestUtil.getInstance(mContext).uploadImagePublicOss(lbPicPahts.get(2), new ImageUrlCallBack() {
                                                            @Override
                                                            public void getCallBack(ObjectInfo objectInfo) {
                                                                uploadedArray.put(objectInfo.getImageUrl());
                                                                if (lbPicPahts.size() == 3) {
                                                                    tv_tishis.setText("上传完毕");
                                                                    cpv.setPercentage(100);
                                                                    showLoadingDialog("请稍后，正在提交数据.....");
                                                                    mPresenter.submitTrade(selectGameId, selectXHUserName, qf, StringUtil.getSingleDouble2(price), title,
                                                                            StringUtil.isEmpty(content) ? "" : content, !StringUtil.isEmpty(secondPwd) ? secondPwd : "",trade_type.getText().toString(),trade_account_type.getText().toString(), uploadedArray);
                                                                    dialogPlus2.dismiss();
                                                                } else {
                                                                    // Progress after the third upload: 75 for four files
                                                                    // and 60 for five.
                                                                    if (lbPicPahts.size() == 4) {
                                                                        cpv.setPercentage(75);
                                                                    }
                                                                    if (lbPicPahts.size() == 5) {
                                                                        cpv.setPercentage(60);
                                                                    }
                                                                    tv_tishis.setText("正在上传第4张图");
                                                                    DataRequestUtil.getInstance(mContext).uploadImagePublicOss(lbPicPahts.get(3), new ImageUrlCallBack() {
                                                                        @Override
                                                                        public void getCallBack(final ObjectInfo objectInfo) {
                                                                            uploadedArray.put(objectInfo.getImageUrl());
                                                                            if (lbPicPahts.size() == 4) {
                                                                                cpv.setPercentage(100);
                                                                                dialogPlus2.dismiss();
                                                                                tv_tishis.setText("上传完毕");
                                                                                showLoadingDialog("请稍后，正在提交数据.....");
                                                                                mPresenter.submitTrade(selectGameId, selectXHUserName, qf, StringUtil.getSingleDouble2(price), title,
                                                                                        StringUtil.isEmpty(content) ? "" : content, !StringUtil.isEmpty(secondPwd) ? secondPwd : "",trade_type.getText().toString(),trade_account_type.getText().toString(), uploadedArray);
                                                                            } else {
                                                                                // Only a five-file list gets here; it shows 80
                                                                                // percent and the fifth-picture label before the
                                                                                // last upload starts.
                                                                                if (lbPicPahts.size() == 5) {
                                                                                    tv_tishis.setText("正在上传第5张图");
                                                                                    cpv.setPercentage(80);
                                                                                }
                                                                                DataRequestUtil.getInstance(mContext).uploadImagePublicOss(lbPicPahts.get(4), new ImageUrlCallBack() {
                                                                                    @Override
                                                                                    public void getCallBack(ObjectInfo objectInfo) {
                                                                                        uploadedArray.put(objectInfo.getImageUrl());
                                                                                        tv_tishis.setText("上传完毕");
                                                                                        if (lbPicPahts.size() == 5) {
                                                                                            cpv.setPercentage(100);
                                                                                            dialogPlus2.dismiss();
                                                                                            showLoadingDialog("请稍后，正在提交数据.....");
                                                                                            mPresenter.submitTrade(selectGameId, selectXHUserName, qf, StringUtil.getSingleDouble2(price), title,
                                                                                                    StringUtil.isEmpty(content) ? "" : content, !StringUtil.isEmpty(secondPwd) ? secondPwd : "",trade_type.getText().toString(),trade_account_type.getText().toString(), uploadedArray);
                                                                                        }
                                                                                    }
                                                                                }, new StringCallBack() {
                                                                                    // Any upload failure shows the message and closes
                                                                                    // the dialog. URLs already put stay in uploadedArray
                                                                                    // until the next submit replaces the array.
                                                                                    @Override
                                                                                    public void getCallBack(String s) {
                                                                                        showLongToast(s);
                                                                                        dialogPlus2.dismiss();
                                                                                    }
                                                                                });
                                                                            }
                                                                        }
                                                                    }, new StringCallBack() {
                                                                        @Override
                                                                        public void getCallBack(String s) {
                                                                            showLongToast(s);
                                                                            dialogPlus2.dismiss();
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        }, new StringCallBack() {
                                                            @Override
                                                            public void getCallBack(String s) {
                                                                showLongToast(s);
                                                                dialogPlus2.dismiss();
                                                            }
                                                        });
                                                    }
                                                }
                                            }, new StringCallBack() {
                                                @Override
                                                public void getCallBack(String s) {
                                                    showLongToast(s);
                                                    dialogPlus2.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }, new StringCallBack() {
                                    @Override
                                    public void getCallBack(String s) {
                                        showLongToast(s);
                                        dialogPlus2.dismiss();
                                    }
                                });
                            }else {
                                // With nothing to upload, as when every picture is already an http
                                // entry in edit mode, the listing is sent right after the code
                                // check.
                                rl_queren.setVisibility(View.VISIBLE);
                                ll_jindu.setVisibility(View.GONE);
                                showLoadingDialog("请稍后，正在提交数据.....");
                                mPresenter.submitTrade(selectGameId, selectXHUserName, qf, StringUtil.getSingleDouble2(price), title,
                                        StringUtil.isEmpty(content) ? "" : content, !StringUtil.isEmpty(secondPwd) ? secondPwd : "",trade_type.getText().toString(),trade_account_type.getText().toString(), uploadedArray);
                                dialogPlus2.dismiss();
                            }
                        }
                    });

                }
            }
        });
        dialogPlus2.show();

    }

    /**
     * Built with no Looper argument while the activity is constructed, so it is bound to the main
     * thread and the countdown ticks run there.
     */
    android.os.Handler handler = new android.os.Handler() {
    };
    int secondsLeft = 60;
    /**
     * Each run lowers secondsLeft by one, shows it and posts itself again one second later while
     * the button stays disabled. Starting from 60, the button shows 59s down to 0s, then the next
     * run restores the resend label and enables it. Any exception is swallowed.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (secondsLeft > 0) {
                    secondsLeft--;
                    tv_title_text.setEnabled(false);
                    tv_title_text.setText(secondsLeft + "s");
                    //每一秒刷新一次
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    tv_title_text.setText(getString(R.string.gysbdyzm));
                    tv_title_text.setEnabled(true);
                }
            } catch (Exception ex) {

            }
        }
    };



    /**
     * Walks temAttachPaths from the head, one picture at a time. An entry starting with http,
     * https included, goes straight into uploadedArray; anything else is compressed by
     * DataUtil.lubanPic and the result is appended to lbPicPahts. The next entry starts only after
     * the current one is done, so order is kept, and the callback fires once when the queue runs
     * empty. http entries recurse at once, while file entries continue from the compression
     * callback.
     */
    private void lubanPic(final PictureCallBack commonCallBack) {
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
            return;
        }
        // 已上传的网络图片直接使用，本地图片先压缩
        if (temAttachPaths.get(0).startsWith("http")) {
            uploadedArray.put(temAttachPaths.get(0).toString());
            temAttachPaths.remove(0);
            if (temAttachPaths.size() > 0) {
                lubanPic(commonCallBack);
            } else {
                commonCallBack.getCallBack(0);
            }
        } else {
            DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
                // Captured when this compression starts; a later submit increments submitSeq, and
                // this callback then returns without touching the lists the newer submit has
                // rebuilt.
                final int seq = submitSeq;

                @Override
                public void getCallBack(String s) {
                    if (seq != submitSeq) {
                        return;
                    }
                    lbPicPahts.add(s);
                    // The head is removed only after its result is stored, so index 0 always
                    // points at the file being compressed.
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

    /**
     * Null until the first getGameListSuccess; initView asks for it up front.
     */
    List<GameInfo.GameListBean> gameList = null;

    private void showGameListData() {
        // A tap on an empty list asks for the games once more with a loading indicator and sets
        // isSecondLoadGameList, so getGameListSuccess reopens this dialog, or shows a toast when
        // the list is still empty, and clears the flag.
        if (gameList != null && gameList.size() > 0) {
            DialogUtil.showSelectGamelistDialogView(this, gameList, findViewById(R.id.select_game_parent), selectGameId, new GameInfoCallBack() {
                @Override
                public void getCallBack(GameInfo.GameListBean gameListBean) {
                    // The placeholder entry clears the game id, the account alias, the trade type
                    // and both labels, leaving no game selected.
                    if ("请选择".equals(gameListBean.getGame_name())) {
                        selectGameId = "";
                        gameText.setText(TradeSubmitActivity.this.getString(R.string.yyselect));

                        selectXHAlias = "";
                        xhUsernameText.setText(TradeSubmitActivity.this.getString(R.string.yyselect));
                        trade_type.setText("");
                    } else {
                        // Switching to a different game drops the account picked for the old one;
                        // picking the same game keeps it. Either way the account list is requested
                        // again for the chosen game, and the result only refills xhList unless
                        // isSecondLoadXHList is set.
                        if (!gameListBean.getGame_id().equals(selectGameId)) {
                            selectXHUserName = "";
                            selectXHAlias = "";
                            xhUsernameText.setText(TradeSubmitActivity.this.getString(R.string.yyselect));
                            trade_type.setText("");
                        }
                        selectGameId = gameListBean.getGame_id();
                        gameText.setText(gameListBean.getGame_name());
                        gameText.setTextColor(getResources().getColor(R.color.black));
                        mPresenter.getSelfXhUserNameList(false, selectGameId, new Pagination(1, 100));
                    }

                }
            });
        } else {
            if (!isSecondLoadGameList) {
                isSecondLoadGameList = true;
                mPresenter.getSelfGameList(true, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yynhmwgyx));
            }
        }
    }

    /**
     * Set when a tap found an empty list and a reload was requested; the matching success callback
     * reopens the dialog once and then clears it.
     */
    boolean isSecondLoadGameList = false;
    /**
     * Accounts of the selected game; it is replaced on each getXHListSuccess and keeps the
     * previous game's entries until then.
     */
    List<XHUserNameInfo.XhListBean> xhList = null;
    boolean isSecondLoadXHList = false;

    /**
     * Follows the same retry pattern as the game list: an empty list triggers one reload, and if
     * the list is still empty when the dialog reopens, the toast is shown instead.
     */
    private void showXHUserNameListData() {
        if (TextUtils.isEmpty(selectGameId)) {
            showShortToast("请先选择游戏");
            return;
        }
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXhListDialogView(this, xhList, findViewById(R.id.select_xh_parent), selectXHUserName, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean xhListBean) {
                    if ("请选择".equals(xhListBean.getXh_alias())) {
                        selectXHUserName = "";
                        selectXHAlias = "";
                        xhUsernameText.setText(TradeSubmitActivity.this.getString(R.string.yyselect));
                        trade_type.setText("");
                    } else {
                        // Maps recycle_type 1 and 2 to their own labels and any other value to a
                        // third label; the label is sent as the trade type.
                        trade_type.setText(xhListBean.getRecycle_type()==1?"官方回收":xhListBean.getRecycle_type()==2?"试玩回收":"自由交易");
                        // The username is what submit sends; the alias is only shown in the
                        // account row.
                        selectXHUserName = xhListBean.getXh_username();
                        selectXHAlias = xhListBean.getXh_alias();
                        xhUsernameText.setText(selectXHAlias);
                        xhUsernameText.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            });
        } else {
            if (!isSecondLoadXHList) {
                isSecondLoadXHList = true;
                mPresenter.getSelfXhUserNameList(true, selectGameId, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yyzwxhlb));
            }
        }
    }

    @Override
    public void initView() {
        // Installs a VM policy built from a fresh builder with no detections set, so the VM
        // reports no violations such as exposed file URIs.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        showTitle(getString(R.string.yywymh), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The first five characters of the hint text and the first three characters of the note
        // are coloured #FF802F.
        SpannableString spanString = new SpannableString(getString(R.string.yywxtsshxx));
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(spanString);
        SpannableString spanString2 = new SpannableString(getString(R.string.yywxtsshms));
        spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_beizhu.setText(spanString2);
        ll_zi.setVisibility(View.GONE);

        // When trading is closed, the submit button is made unclickable, greyed and relabelled
        // with the resource message.
        if (DataUtil.getIsCloseTrade(mContext)) {
            submitBtn.setClickable(false);
            submitBtn.setText(getString(R.string.yycjqjfj));
            submitBtn.setTextSize(12);
            submitBtn.setTextColor(mContext.getResources().getColor(R.color.color_3));
            submitBtn.setBackgroundResource(R.drawable.gray_shape_bg);
        }

        // Prefetches up to 1000 games. isSecondLoadGameList is still false, so getGameListSuccess
        // only stores the list for the first tap.
        mPresenter.getSelfGameList(false, new Pagination(1, 1000));

        pictureAdapter = new PictureAdapter(mContext, true);
        // Five matches the picker's setMaxTotal in showPictureView, so the grid and the picker
        // agree on the limit.
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equal to the number of pictures, one past the last picture, opens the
                // picture source dialog; any other position opens the preview.
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    // The preview receives the current list and returns the possibly shortened
                    // list under REQUEST_PREVIEW_CODE.
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the price times 9.5, rounded half-up to two places and followed by a
                // resource string; for example 10 gives 95.00. An empty field clears the text, and
                // any exception leaves the previous text in place.
                String priceStr = s.toString().trim();
                if (!StringUtil.isEmpty(priceStr)) {
                    try {
                        // The BigDecimal is built from a binary floating value, so a price such as
                        // 0.1 carries its binary error until setScale rounds it to two places.
                        BigDecimal priceValue = new BigDecimal(StringUtil.getSingleDouble(priceStr));
                        BigDecimal rate = new BigDecimal("9.5");
                        BigDecimal estimate = priceValue.multiply(rate);
                        poundageText.setText(estimate.setScale(2, BigDecimal.ROUND_HALF_UP) + getString(R.string.yyptb));
                    } catch (Exception ex) {

                    }
                } else {
                    poundageText.setText("");
                }
            }
        });

        // showData must run after pictureAdapter exists, because edit mode fills the adapter with
        // the existing pictures.
        showData();
        if(DataUtil.getMember_name(this).equals("guanfangjiaoyi")){
            lin_trade_account_type.setVisibility(View.VISIBLE);
            lin_trade_type.setVisibility(View.VISIBLE);
        }else {
            lin_trade_account_type.setVisibility(View.GONE);
            lin_trade_type.setVisibility(View.GONE);
        }
    }

    private void showData() {
        // The local shadows the field; both end up holding the same extra.
        TradeDetailInfo tradeInfo = (TradeDetailInfo) getIntent().getSerializableExtra("tradeInfo");
        this.tradeInfo = tradeInfo;
        if (tradeInfo != null) {
            // Edit mode fills every field from the listing and shows the alias, or the username
            // when the alias is empty.
            selectGameId = tradeInfo.getGame_info().getGame_id();
            selectXHUserName = tradeInfo.getXh_username();
            selectXHAlias = tradeInfo.getXh_alias();
            gameText.setText(tradeInfo.getGame_info().getGame_name());
            xhUsernameText.setText(StringUtil.isEmpty(selectXHAlias) ? selectXHUserName : selectXHAlias);
            gameQfEdit.setText(tradeInfo.getServer_name());
            // Places the cursor after the prefilled server name.
            gameQfEdit.setSelection(tradeInfo.getServer_name().length());
            priceEdit.setText(tradeInfo.getSell_price());
            try {
                // Prices above 5 show (price minus fee) times 10, where the fee is poundage times
                // price but is treated as 5 whenever it is 5 or less. For example, 200 gives fee
                // 10 and 1900, and 50 gives fee 2.5, so 5 is used and the result is 450.
                Float singleDouble = StringUtil.getSingleDouble(tradeInfo.getSell_price());
                if (singleDouble > 5) {
                    float feeMoney = poundage * singleDouble;
                    if (feeMoney > 5) {
                        float newPrice = (Float.valueOf(singleDouble) - feeMoney) * 10;
                        poundageText.setText(newPrice + getString(R.string.yyptb));
                    } else {
                        float newPrice = (Float.valueOf(singleDouble) - 5) * 10;
                        poundageText.setText(newPrice + getString(R.string.yyptb));
                    }
                } else {
                    // Prices of 5 or less skip the formula and show a fixed resource string.
                    poundageText.setText(getString(R.string.yylptb));
                }
            } catch (Exception e) {

            }


            titleEdit.setText(tradeInfo.getTitle());
            contentEdit.setText(tradeInfo.getContent());
            secondPwdEdit.setText(tradeInfo.getSecond_level_pwd());
            // Each existing picture enters attachPaths as its thumb value; lubanPic later passes
            // any that start with http straight through without uploading.
            List<TradeDetailInfo.GameScreenshotsBean> game_screenshots = tradeInfo.getGame_screenshots();
            for (int i = 0; i < game_screenshots.size(); i++) {
                attachPaths.add(game_screenshots.get(i).getThumb());
            }
            photoAddIcon.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            pictureAdapter.setSelectPaths(attachPaths);
            StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
        } else {
            // A new listing opens the dialog from DialogUtil.showJYXZView through the support
            // fragment manager.
            DialogUtil.showJYXZView(mContext, getSupportFragmentManager());
        }
    }


    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        doNext(reqCode, grantResults);
    }

    /**
     * Only code 1, the camera request from showPictureView, is handled. A grant starts the camera
     * in the same way as the granted branch there, and a denial shows a toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                } catch (IOException e) {
                    e.printStackTrace();
                    showShortToast("无法打开相机");
                }
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }
    }

    /**
     * Type 1 opens the multi-picture picker once storage permission is held, and type 2 opens the
     * camera once camera permission is held. When a permission is missing only the request is
     * made; a camera grant then continues through doNext.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                switch (type) {
                    case 1:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TradeSubmitActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                        } else {
                            ImageConfig imageConfig = new ImageConfig();
                            imageConfig.minHeight = 400;
                            imageConfig.minWidth = 400;
                            imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                            imageConfig.minSize = 500 * 1024;
                            //启动图片选择器
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            // setSelectedPaths hands over the current list, so the picker returns
                            // the full new selection, at most five pictures, and that selection
                            // replaces attachPaths instead of being added to it.
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(false);
                            intent.setMaxTotal(5);//最多选择照片数量
                            intent.setSelectedPaths(attachPaths);
                            startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
                        }
                        break;
                    case 2:
                        //拍照
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TradeSubmitActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            try {
                                if (captureManager == null) {
                                    captureManager = new ImageCaptureManager(mContext);
                                }
                                Intent intent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                            } catch (IOException e) {
                                e.printStackTrace();
                                showShortToast("无法打开相机");
                            }
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mContext);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored entirely, so a cancelled picker or camera
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // A camera photo is added to the gallery and handed to ClipImageActivity; it
                    // only joins attachPaths through the REQUEST_CLIP_IMAGE branch.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String path = captureManager.getCurrentPhotoPath();
                        // 裁剪图片
                        ClipImageActivity.startAction(mContext, Uri.parse(path));
                    }
                    break;
                case REQUEST_CLIP_IMAGE:
                    // Appends one cropped picture to the existing list, unlike the picker branch,
                    // which replaces the whole list.
                    String realFilePath = FileUtil.getImageAbsolutePath(this, (Uri) data.getParcelableExtra("imageUri"));
                    photoAddIcon.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths.add(realFilePath);
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    break;
                case REQUEST_SELECT_IMAGES_CODE://选择照片
                    List<String> photos = data.getStringArrayListExtra("select_result");
                    // An empty or missing picker result leaves the current pictures as they were.
                    if (photos != null && photos.size() > 0) {
                        photoAddIcon.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths = (ArrayList<String>) photos;
                        pictureAdapter.setSelectPaths(attachPaths);
                        StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case REQUEST_PREVIEW_CODE://预览照片
                    // The preview screen returns the list after any removals, and that list
                    // replaces attachPaths as it is.
                    attachPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }

    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        gameList = gameInfo.getGame_list();
        if (isSecondLoadGameList) {
            showGameListData();
            isSecondLoadGameList = false;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        xhList = xhUserNameInfo.getXh_list();
        if (isSecondLoadXHList) {
            showXHUserNameListData();
            isSecondLoadXHList = false;
        }
    }

    @Override
    public void submitTradeSuccess(TradeSubmitSuccessInfo tradeSubmitSuccessInfo) {
        hideLoadingDialog();
        showShortToast(getString(R.string.yysjtjcgshz));
        EventBus.getDefault().post("交易成功");
        finish();
    }

    @Override
    public void submitTradeFail(String msg) {
        showShortToast(msg);
        hideLoadingDialog();
    }

    /**
     * One ProgressDialog is created on first use and reused for every later submit.
     */
    private ProgressDialog mProgressDialog;

    private void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        // Cancelable, so the user can dismiss the spinner while the request is still pending.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeRunnable);
        if (timeRunnable != null) {
            timeRunnable = null;
        }
    }
    /**
     * Offers a placeholder and three account types; choosing the placeholder writes 选择 back, which
     * submit treats as nothing chosen.
     */
    private void showTradeTypeData() {
        List<String> strings = new ArrayList<>();
        strings.add("请选择");
        strings.add("官方交易号");
        strings.add("超级捡漏号");
        strings.add("开局号");
        DialogUtil.showSelectlistDialogView(this, strings, findViewById(R.id.select_trade_account_type), trade_account_type.getText().toString(), new SelectedInfoCallBack() {
            @Override
            public void getCallBack(String xhListBean) {
                if (xhListBean.equals("请选择")) {
                    trade_account_type.setText("选择");
                } else {
                    trade_account_type.setText(xhListBean);
                }
            }
        });

    }
    private void setData(int max, float current) {
    }
}
