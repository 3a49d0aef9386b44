/*
 * Form fragment for putting a game account up for trade. The user picks a game, then one of that
 * game's accounts, which the presenter loads per game. The user then fills in server, price,
 * title, content and second password, and attaches three to five pictures from the gallery or
 * camera. On submit the fields are checked in a fixed order, and each local picture is compressed
 * one at a time from a work queue. The compressed paths and form values then go to a
 * verification-code dialog. attachPaths is the shared picture selection used by the grid, the
 * picker and submit. submitSeq keeps compression results from an older submit out of a newer one.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.SelectedInfoCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.ui.manager.presenter.TradeSubmitPresenter;
import com.cyberia.game.util.CirclePercentView;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.EnterTheVerificationCode;
import com.orhanobut.dialogplus.DialogPlus;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the view of the trade-submit presenter: list and submit results arrive through
 * getGameListSuccess, getXHListSuccess, submitTradeSuccess and submitTradeFail, and the host
 * signals visibility through onPageVisible.
 */
public class FreeTradeFragment extends BaseFragment<TradeSubmitPresenter> implements View.OnClickListener, TradeSubmitContract.View, PageVisibleCallback {
    /**
     * Same value as Activity.RESULT_OK; onActivityResult compares resultCode against it and
     * ignores every other result.
     */
    public static final int RESULT_OK = -1;
    RelativeLayout select_trade_account_type;
    TextView trade_account_type;
    EditText secondPwdEdit;
    EditText titleEdit;
    TextView poundageText;
    EditText priceEdit;
    EditText gameQfEdit;
    RelativeLayout selectXhParent;
    TextView xhUsernameText;
    RelativeLayout selectGameParent;
    TextView gameText;
    EditText contentEdit;
    GridView noScrollgridview;
    ImageView photoAddIcon;
    TextView tv_beizhu;
    TextView tv_tishis;
    TextView tv_tishi;
    TextView submitBtn;
    LinearLayout lin_trade_account_type;
    LinearLayout lin_trade_type;
    TextView trade_type;
    TextView tv_title_text;
    DialogPlus dialogPlus1;
    DialogPlus dialogPlus2;

    private float poundage = 0.05F;
    /**
     * Current picture selection, holding local file paths or http URLs. The grid shows it and the
     * picker gets it as pre-selected. Picker and preview results replace the list object instead
     * of adding to it.
     */
    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * Compressed local files of the current submit, in the order they were compressed; this is the
     * picture list handed to the verification dialog.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * Work queue for lubanPic, copied from attachPaths at submit and consumed from the front, so
     * the visible selection is not touched.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /** Counts submit attempts, so a compression result of an earlier attempt is dropped. */
    int submitSeq;
    /**
     * Collects queue entries starting with "http", which skip compression; a new array is made for
     * every submit.
     */
    JSONArray uploadedArray = new JSONArray();

    PictureAdapter pictureAdapter;
    ImageCaptureManager captureManager;
    private ProgressDialog mProgressDialog;
    /**
     * An empty string means nothing is chosen; submit refuses to continue while selectGameId or
     * selectXHUserName is empty.
     */
    String selectGameId = "", selectXHUserName = "", selectXHAlias = "";
    String phone = "";
    /**
     * Both lists stay null until the first presenter result, and each later result replaces them
     * whole.
     */
    List<GameInfo.GameListBean> gameList = null;
    List<XHUserNameInfo.XhListBean> xhList = null;
    /**
     * Set the first time a picker is opened with an empty list. The next successful load then opens
     * the picker, or shows a toast when the list is still empty, and clears the flag.
     */
    boolean isSecondLoadGameList = false, isSecondLoadXHList = false;
    /**
     * Makes the trade notice dialog show only on the first visible page event of this fragment
     * instance.
     */
    private boolean isFirstLoad = true;
    LinearLayout ll_zi;
    CirclePercentView cpv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false and passed to BaseFragment.createView,
        // whose return value becomes the fragment's view.
        View view = inflater.inflate(R.layout.fragment_free_trade, container, false);
        return super.createView(view);
    }

    //首次可见时弹出交易须知
    private void showData() {
        if (isFirstLoad) {
            isFirstLoad = false;
            DialogUtil.showJYXZView(getActivity(), getChildFragmentManager());
        }
    }
    /**
     * submitSeq is bumped before the lists are reset, so a compression callback still pending from
     * an earlier tap returns early instead of adding to this attempt. Example: two quick taps give
     * seq 1 then 2, and the first attempt's callback sees submitSeq 2 and is dropped.
     */
    private void submitEvent(final String qf, final String price, final String title, final String content, final String secondPwd) {
        submitSeq++;
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        // Copies the selection so the queue can be emptied while the grid still shows every
        // picture.
        temAttachPaths.addAll(attachPaths);
        //压缩图片
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                // Reached only once, after every queued picture has been handled, so the dialog
                // always gets the full compressed list.
                qingqiu(qf, price, title, content, secondPwd);
            }
        });
    }

    private void qingqiu(final String qf, final String price, final String title, final String content, final String secondPwd) {

        // The dialog receives lbPicPahts, which holds only compressed local files. The trade type
        // and account type are read from their labels, so for members whose rows are hidden they
        // carry the reset values: an empty type and "选择".
        EnterTheVerificationCode enterTheVerificationCode = EnterTheVerificationCode.newInstance(lbPicPahts, qf, price, title, content, secondPwd, selectGameId, selectXHUserName,  trade_type.getText().toString(), trade_account_type.getText().toString());
        enterTheVerificationCode.setOnVerifySuccessListener(new EnterTheVerificationCode.OnVerifySuccessListener() {
            @Override
            public void onVerifySuccess(TradeSubmitSuccessInfo data) {
                // Resets the form to the same blank state as submitTradeSuccess: text fields,
                // selections, pictures and row visibility. The game list is then reloaded.
                hideLoadingDialog();
                showShortToast(getString(R.string.yysjtjcgshz));
                gameQfEdit.setText("");
                priceEdit.setText("");
                titleEdit.setText("");
                contentEdit.setText("");
                secondPwdEdit.setText("");
                poundageText.setText("");
                gameText.setText(getString(R.string.yyselect));
                xhUsernameText.setText(getString(R.string.yyselect));
                selectGameId = "";
                selectXHUserName = "";
                selectXHAlias = "";
                attachPaths.clear();
                pictureAdapter.setSelectPaths(attachPaths);
                photoAddIcon.setVisibility(View.VISIBLE);
                noScrollgridview.setVisibility(View.GONE);
                trade_type.setText("");
                trade_account_type.setText("选择");
                // Row visibility follows the same member-name rule as findWidgets, because only a
                // member named "guanfangjiaoyi" sees the trade type and account type rows.
                if (DataUtil.getMember_name(getActivity()).equals("guanfangjiaoyi")) {
                    lin_trade_account_type.setVisibility(View.VISIBLE);
                    lin_trade_type.setVisibility(View.VISIBLE);
                } else {
                    lin_trade_account_type.setVisibility(View.GONE);
                    lin_trade_type.setVisibility(View.GONE);
                }
                //重新获取云库账号列表
                mPresenter.getSelfGameList(false, new Pagination(1, 1000));
            }

            @Override
            public void onVerifyError(String errorMsg) {
            }
        });
        // Shown with an empty tag on the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        enterTheVerificationCode.show(getChildFragmentManager(), "");
    }


    /**
     * 鲁班压缩图片
     *
     * @param commonCallBack
     */
    private void lubanPic(final PictureCallBack commonCallBack) {
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
            return;
        }

        // Remote entries are already uploaded, so they are recorded as they are and not
        // compressed.
        if (temAttachPaths.get(0).startsWith("http")) {
            uploadedArray.put(temAttachPaths.get(0).toString());
            temAttachPaths.remove(0);

            if (temAttachPaths.size() > 0) {
                lubanPic(commonCallBack);
            } else {
                commonCallBack.getCallBack(0);
            }
            return;
        }

        DataUtil.lubanPic(getContext(), temAttachPaths.get(0), new FileCallBack() {
            // The field initializer runs when the request is made, so seq records the submit
            // attempt that started this compression.
            final int seq = submitSeq;

            @Override
            public void getCallBack(String filePath) {
                // A newer submit has reset the lists, so this result belongs to an old attempt and
                // must not touch them.
                if (seq != submitSeq) {
                    return;
                }
                lbPicPahts.add(filePath);
                // Removed only after the result is stored, so index 0 still names the file that
                // was compressed.
                temAttachPaths.remove(0);

                if (temAttachPaths.size() > 0) {
                    lubanPic(commonCallBack);
                } else {
                    commonCallBack.getCallBack(0);
                }
            }
        });
    }

    /**
     * 展示选择游戏列表
     */
    private void showGameListData() {
        //游戏列表不空
        if (gameList != null && gameList.size() > 0) {
            // The anchor view and current selectGameId are passed so the dialog can place itself
            // and mark the chosen game.
            DialogUtil.showSelectGamelistDialogView(requireActivity(), gameList, findView(R.id.select_game_parent), selectGameId, new GameInfoCallBack() {
                @Override
                public void getCallBack(GameInfo.GameListBean info) {
                    // The "请选择" entry clears the game and the labels that depend on it.
                    if ("请选择".equals(info.getGame_name())) {//重置
                        selectGameId = "";
                        gameText.setText(getString(R.string.yyselect));
                        //游戏清空后 游戏类型一并清空
                        trade_type.setText("");
                        //游戏清空后 游戏下的子账号一并清空
                        selectXHAlias = "";
                        xhUsernameText.setText(getString(R.string.yyselect));
                    } else {
                        //如果是切换了一个游戏 下一级的账号类型清空
                        if (!info.getGame_id().equals(selectGameId)) {
                            selectXHAlias = "";
                            selectXHUserName = "";
                            xhUsernameText.setText(getString(R.string.yyselect));

                            trade_type.setText("");
                        }
                        selectGameId = info.getGame_id();
                        gameText.setText(info.getGame_name());
                        gameText.setTextColor(getResources().getColor(R.color.black));

                        //获取游戏id 改变游戏  需要重新请求云库账号列表数据
                        mPresenter.getSelfXhUserNameList(false, selectGameId, new Pagination(1, 100));

                    }
                }
            });
        } else {//游戏列表为空
            // First tap on an empty list: the flag is set and the list requested again, and
            // getGameListSuccess calls this method back. If the list is still empty then, the flag
            // is still true during that call, so the toast shows; the flag is cleared afterwards.
            if (!isSecondLoadGameList) {
                isSecondLoadGameList = true;
                mPresenter.getSelfGameList(true, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yynhmwgyx));
            }
        }
    }

    /**
     * 展示选择账号类型
     */
    private void showTradeTypeData() {

        // Fixed options; "请选择" maps back to the "选择" placeholder, which submit rejects for the
        // "guanfangjiaoyi" member.
        List<String> data = new ArrayList<>();
        data.add("请选择");
        data.add("官方交易号");
        data.add("超级捡漏号");
        data.add("开局号");
        // The current label text is passed as the selected value, so the placeholder matches no
        // real option.
        DialogUtil.showSelectlistDialogView(requireActivity(), data, findView(R.id.select_trade_account_type), trade_account_type.getText().toString(), new SelectedInfoCallBack() {
            @Override
            public void getCallBack(String info) {
                if (info.equals("请选择")) {
                    trade_account_type.setText("选择");
                } else {
                    trade_account_type.setText(info);
                }
            }
        });
    }

    /**
     * 展示选择游戏下账号列表
     */
    private void showXHUserNameListData() {

        // Accounts are listed per game, so nothing can be chosen until a game is set.
        if (TextUtils.isEmpty(selectGameId)) {
            showShortToast("请先选择游戏");
            return;
        }

        //游戏下账号列表不空
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXhListDialogView(getActivity(), xhList, findView(R.id.select_xh_parent), selectXHUserName, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean info) {
                    if ("请选择".equals(info.getXh_alias())) {//重置
                        selectXHAlias = "";
                        selectXHUserName = "";
                        trade_type.setText("");
                        xhUsernameText.setText(getString(R.string.yyselect));
                    } else {
                        selectXHUserName = info.getXh_username();
                        //此时选择也需要更新交易类型
                        String type = "";
                        // Only 1 and 2 get their own labels; any other value, such as 3 or 0,
                        // shows "自由交易". The trade type always comes from the chosen account and is
                        // never typed in.
                        if (info.getRecycle_type() == 1) {//类型，1=官方回收 2=试玩回收 3自由交易
                            type = "官方回收";
                        } else if (info.getRecycle_type() == 2) {
                            type = "试玩回收";
                        } else {
                            type = "自由交易";
                        }
                        trade_type.setText(type);
                        selectXHAlias = info.getXh_alias();
                        xhUsernameText.setText(selectXHAlias);
                        xhUsernameText.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            });
        } else {//游戏下账号列表为空
            // Same one-retry pattern as the game list: the first empty tap reloads with the picker
            // pending, and a second empty result shows a toast.
            if (!isSecondLoadXHList) {
                isSecondLoadXHList = true;
                mPresenter.getSelfXhUserNameList(true, selectGameId, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yyzwxhlb));
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        Log.d("FreeTradeFragment", "Permission callback - requestCode: " + requestCode);
        if (grantResults != null && grantResults.length > 0) {
            Log.d("FreeTradeFragment", "Permission result: " + grantResults[0]);
        }
        
        doNext(requestCode, grantResults);
    }


    private void doNext(int requestCode, int[] grantResults) {
        // An empty result array, which Android gives for an interrupted request, is ignored, so
        // indexing grantResults[0] below is guarded.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        // Request code 5 leads to the multi-picture picker and code 1 to the camera; a denial of
        // either only shows a toast.
        if (requestCode == 5) {

            //选择图片权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(false); // 是否显示拍照
                // The limit of 5 matches the adapter's setMaxPics(5).
                intent.setMaxTotal(5); // 最多选择照片数量
                // Passing the current selection means the picker returns the whole new selection,
                // which the 1311 branch uses to replace attachPaths.
                intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, 1311);
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }

        } else if (requestCode == 1) {

            //拍照权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(getContext());
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // The captured photo is read back in onActivityResult under request code 1
                    // from captureManager's current photo path.
                    startActivityForResult(intent, 1);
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
     * 弹出选择照片弹框
     */
    private void showPictureView() {
        // Type 1 is the gallery and type 2 the camera. When a permission is missing, only the
        // "requestPermission" event is posted on EventBus, and this method opens nothing in that
        // case.
        DialogUtil.showPictureDialogView(getContext(), true, new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                //相册获取
                if (type == 1) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        EventBus.getDefault().post("requestPermission");
                    } else {
                        // 设置图片参数
                        ImageConfig imageConfig = new ImageConfig();
                        imageConfig.minHeight = 400;
                        imageConfig.minWidth = 400;
                        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"}; // 仅显示jpg和png格式
                        imageConfig.minSize = 512 * 1024L; // 最小图片大小，小于512KB的图片不显示

                        // Same picker setup as doNext's code 5 branch, with at most 5 pictures and
                        // the current selection pre-checked.
                        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(false); // 是否显示拍照
                        intent.setMaxTotal(5); // 最多选择照片数量
                        intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, 1311);
                    }

                }
                //相机获取
                else if (type == 2) {
                    // 检查相机权限
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        EventBus.getDefault().post("requestPermission");
                    } else {
                        try {
                            // The manager is created lazily and kept in a field, because it holds
                            // the photo path that onActivityResult and onSaveInstanceState need
                            // later.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(getContext());
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showShortToast("无法打开相机");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void findWidgets() {

        // Binds the form views and registers this fragment as click listener on the game and
        // account rows, the add-photo icon and the submit button. The account type row is
        // registered further down.
        lin_trade_account_type = findView(R.id.lin_trade_account_type);
        lin_trade_type = findView(R.id.lin_trade_type);
        trade_type = findView(R.id.trade_type);
        select_trade_account_type = findView(R.id.select_trade_account_type);
        trade_account_type = findView(R.id.trade_account_type);
        secondPwdEdit = findView(R.id.second_pwd_edit);
        titleEdit = findView(R.id.title_edit);
        poundageText = findView(R.id.poundage_text);
        priceEdit = findView(R.id.price_edit);
        gameQfEdit = findView(R.id.game_qf_edit);
        selectXhParent = findView(R.id.select_xh_parent);
        selectXhParent.setOnClickListener(this);
        xhUsernameText = findView(R.id.xh_username_text);
        selectGameParent = findView(R.id.select_game_parent);
        selectGameParent.setOnClickListener(this);
        gameText = findView(R.id.game_text);
        contentEdit = findView(R.id.content_edit);
        noScrollgridview = findView(R.id.noScrollgridview);
        photoAddIcon = findView(R.id.photo_add_icon);
        photoAddIcon.setOnClickListener(this);
        tv_beizhu = findView(R.id.tv_beizhu);
        tv_tishis = findView(R.id.tv_tishis);
        tv_tishi = findView(R.id.tv_tishi);
        submitBtn = findView(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        ll_zi = findView(R.id.ll_zi);
        cpv = findView(R.id.cpv);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        SpannableString spannableString = new SpannableString(getString(R.string.yywxtsshxx));
        // Colors the first 5 characters of the notice text and, below, the first 3 of the remark
        // text, so those strings must be at least that long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBE05")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(spannableString);
        SpannableString spannableString2 = new SpannableString(getString(R.string.yywxtsshms));
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBE05")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_beizhu.setText(spannableString2);
        ll_zi.setVisibility(View.GONE);

        //当开关总控时  更改背景样式
        if (DataUtil.getIsCloseTrade(getContext())) {
            submitBtn.setClickable(false);
            submitBtn.setText(getString(R.string.yycjqjfj));
            submitBtn.setTextSize(12);
            submitBtn.setTextColor(getContext().getResources().getColor(R.color.color_3));//设置字体颜色
            submitBtn.setBackgroundResource(R.drawable.gray_shape_bg);//设置背景
        }

        //交易 账号下钻 请求接口1 获取游戏账号列表数据
        mPresenter.getSelfGameList(false, new Pagination(1, 1000));//先获取第一阶段的数据，在进行下一阶段数据获取

        pictureAdapter = new PictureAdapter(getContext(), true);
        // Caps the grid at 5 pictures, the same limit given to the picker.
        pictureAdapter.setMaxPics(5);

        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tap on the cell just past the last picture opens the picture chooser. Any
                // other cell opens a preview of attachPaths at that position, which returns under
                // 1312.
                if (position == attachPaths.size()) {
                    showPictureView();

                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    startActivityForResult(intent, 1312);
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
                String price = s.toString().trim();
                if (StringUtil.isEmpty(price)) {
                    poundageText.setText("");
                } else {
                    try {
                        // The fee text is the price times 9.5, rounded half up to 2 places, with a
                        // resource suffix; for example "10" shows 95.00. Input that fails to parse
                        // is ignored, and the previous text stays.
                        BigDecimal pt = new BigDecimal(StringUtil.getSingleDouble(price)).multiply(new BigDecimal("9.5"));
                        poundageText.setText(pt.setScale(2, BigDecimal.ROUND_HALF_UP) + getString(R.string.yyptb));
                    } catch (Exception e) {

                    }

                }
            }
        });
        select_trade_account_type.setOnClickListener(this);
        //查看是否是官方交易号 是的话才增加 意见交易类型和账号类型
        if (DataUtil.getMember_name(getActivity()).equals("guanfangjiaoyi")) {
            lin_trade_account_type.setVisibility(View.VISIBLE);
            lin_trade_type.setVisibility(View.VISIBLE);
        } else {
            lin_trade_account_type.setVisibility(View.GONE);
            lin_trade_type.setVisibility(View.GONE);
            trade_account_type.setText("选择");
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Recreates the manager whenever there is saved state, so a pending camera result can
        // still be found after recreation.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(getContext());
            }
            captureManager.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful results are handled; a cancelled picker or camera leaves the selection
        // as it was.
        if (resultCode == RESULT_OK) {


            if (requestCode == 1234) {
                Log.e("TAG", "onActivityResult: 1234");
                // The picture comes as a Uri in the "imageUri" extra, is turned into a file path
                // and appended to the selection.
                Uri photoUri = (Uri) data.getParcelableExtra("imageUri");

                String picturePath = FileUtil.getImageAbsolutePath(getActivity(), photoUri);
                //显示
                photoAddIcon.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                attachPaths.add(picturePath);
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());

            } else if (requestCode == 1) {
                Log.e("TAG", "onActivityResult: 1");
                // 关键：检查captureManager和currentPhotoPath
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    String fullPhotoPath = captureManager.getCurrentPhotoPath();
                    
                    // 验证文件是否存在
                    File photoFile = new File(fullPhotoPath);
                    // Only an existing, non-empty file is appended; otherwise the path is only
                    // logged.
                    if (photoFile.exists() && photoFile.length() > 0) {
                        //显示
                        photoAddIcon.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths.add(fullPhotoPath);
                        pictureAdapter.setSelectPaths(attachPaths);
                        StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                    } else {
                        Log.e("TAG", "photo file not exists: " + fullPhotoPath);
                    }
                }

            } else if (requestCode == 1311) {
                // The picker returns the full selection, so it replaces attachPaths rather than
                // being appended. An empty or missing result keeps the old selection.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    photoAddIcon.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths = paths;
                    pictureAdapter.setSelectPaths(paths);
                    StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
                }
            } else if (requestCode == 1312) {
                Log.e("TAG", "onActivityResult: 1312");
                // The preview returns the list after any removals, and it replaces the selection.
                attachPaths = data.getStringArrayListExtra("preview_result");
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren2(noScrollgridview, pictureAdapter.getCount());
            }
        }

    }


    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        // Stores the list and opens the game picker only when a tap was waiting for this load.
        gameList = gameInfo.getGame_list();
        if (isSecondLoadGameList) {
            showGameListData();
            isSecondLoadGameList = false;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        // Stores the accounts of the current game and opens the account picker only when a tap was
        // waiting for this load.
        xhList = xhUserNameInfo.getXh_list();
        if (isSecondLoadXHList) {
            showXHUserNameListData();
            isSecondLoadXHList = false;
        }
    }

    //交易提交成功回调
    @Override
    public void submitTradeSuccess(TradeSubmitSuccessInfo s) {
        // Resets the form, the selections and the pictures, and shows the add-photo icon again in
        // place of the grid.
        hideLoadingDialog();
        showShortToast(getString(R.string.yysjtjcgshz));
        gameQfEdit.setText("");
        priceEdit.setText("");
        titleEdit.setText("");
        contentEdit.setText("");
        secondPwdEdit.setText("");
        poundageText.setText("");
        gameText.setText(getString(R.string.yyselect));
        xhUsernameText.setText(getString(R.string.yyselect));
        selectGameId = "";
        selectXHUserName = "";
        selectXHAlias = "";
        trade_type.setText("");
        trade_account_type.setText("选择");
        attachPaths.clear();
        pictureAdapter.setSelectPaths(attachPaths);
        photoAddIcon.setVisibility(View.VISIBLE);
        noScrollgridview.setVisibility(View.GONE);
        //查看是否是官方交易号 是的话才增加 意见交易类型和账号类型
        if (DataUtil.getMember_name(getActivity()).equals("guanfangjiaoyi")) {
            lin_trade_account_type.setVisibility(View.VISIBLE);
            lin_trade_type.setVisibility(View.VISIBLE);
        } else {
            lin_trade_account_type.setVisibility(View.GONE);
            lin_trade_type.setVisibility(View.GONE);

        }
        //重新获取云库账号列表
        mPresenter.getSelfGameList(false, new Pagination(1, 1000));
    }

    //交易提交失败回调
    @Override
    public void submitTradeFail(String s) {

        // Shows the message passed in and closes the progress dialog if one exists.
        showShortToast(s);
        hideLoadingDialog();
    }

    private void showLoadingDialog(String hint) {
        // The dialog is created once and reused, and the user can cancel it with the back key.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(hint);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hideLoadingDialog() {
        // Does nothing when the dialog was never created, so it can be called after any result.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    public void showLongToast(String text) {
        ToastUitl.showLong(text);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view id has its own branch; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.select_game_parent:
                //选择游戏
                showGameListData();

                break;

            case R.id.select_xh_parent:
                //选择游戏账号
                showXHUserNameListData();

                break;
            case R.id.select_trade_account_type:
                //交易账号类型选择
                showTradeTypeData();

                break;
            case R.id.photo_add_icon:
                showPictureView();

                break;
            case R.id.submit_btn:
                String gameQf = gameQfEdit.getText().toString().trim();
                String price = priceEdit.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                String secondPwd = secondPwdEdit.getText().toString().trim();

                // Checks run in a fixed order: game, account, server, price, account type, title,
                // pictures and then a bound mobile. The first failure shows its toast and stops
                // the submit.
                if (StringUtil.isEmpty(selectGameId)) {
                    showShortToast(getString(R.string.yyqxzxydyx));
                    return;
                }

                if (StringUtil.isEmpty(selectXHUserName)) {
                    showShortToast(getString(R.string.yyqxzxydxh));
                    return;
                }

                if (StringUtil.isEmpty(gameQf)) {
                    showShortToast(getString(R.string.yyqsrxydxx));
                    return;
                }

                if (StringUtil.isEmpty(price)) {
                    showShortToast(getString(R.string.yyqsrcsjg));
                    return;
                } else {
                    // The "guanfangjiaoyi" member may set any price from 0 up, while any other
                    // member needs at least 1; for example "0.5" passes only for that member.
                    if (DataUtil.getMemberInfo(requireContext()).getMember_name().equals("guanfangjiaoyi")) {
                        if (StringUtil.getSingleDouble(price) < 0) {
                            showShortToast("出售价格不能低于0元");
                            return;
                        }
                    } else if (StringUtil.getSingleDouble(price) < 1) {
                        showShortToast(getString(R.string.yycsjgbdly));
                        return;
                    }

                }
                //官方交易号需要选择交易号类型
                if (DataUtil.getMemberInfo(requireContext()).getMember_name().equals("guanfangjiaoyi") && "选择".equals(trade_account_type.getText().toString())) {
                    showShortToast("请选择交易号类型");
                    return;
                }
                if (StringUtil.isEmpty(title)) {
                    showShortToast(getString(R.string.yyqsbtwz));
                    return;
                }
                // No pictures and one or two pictures give different messages; only 3 or more go
                // on, up to the picker limit of 5.
                if (attachPaths.size() == 0) {
                    showShortToast(getString(R.string.yyqscyxjt));
                    return;
                } else if (attachPaths.size() < 3) {
                    showShortToast(getString(R.string.yyqxzjt));
                    return;
                }


                // Without a bound mobile number the user is sent to BindPhoneActivity and nothing
                // is submitted.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(requireContext()).getMobile())) {
                    ToastUitl.showShort(getString(R.string.yyqxbdcnfb));
                    startActivity(new Intent(requireContext(), BindPhoneActivity.class));
                    return;
                }

                //压缩图片后申请接口
                submitEvent(gameQf, price, title, content, secondPwd);

                break;
            default:
                break;
        }
    }

    @Override
    public void onPageVisible() {
        showData();
    }
}
