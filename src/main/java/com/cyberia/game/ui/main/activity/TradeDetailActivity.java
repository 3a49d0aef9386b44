/*
 * Shows one game-account trade listing, fetched by its id, and lets the user collect it, copy a
 * share link, or buy it. initView hides the listing and asks the presenter for details. The
 * presenter answers through getTradeDetailSuccess, which stores the result in tradeInfo and fills
 * the views; check_status picks the icon and the bottom button. Click handlers read tradeInfo, and
 * collecting or uncollecting fetches the details again. A zero sell price posts a form straight to
 * the pay server instead of opening PayWebActivity, and the result is handled back on the UI
 * thread.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.bean.PayStatusBean;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.interfaces.AppTionCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.XhRechargeMoneyInstructionsPop;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.adapter.GridViewAdapter;
import com.cyberia.game.ui.main.popup.ButZeroPriceTrade;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.ui.manager.contract.TradeDetailContract;
import com.cyberia.game.ui.manager.presenter.TradeDetailPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TradeDetailActivity extends BaseActivity<TradeDetailPresenter> implements TradeDetailContract.View {
    private boolean isFistLoad = true;
    @BindView(R.id.title_view_parent)
    LinearLayout titleViewParent;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.down_desc)
    TextView down_desc;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.trade_xh_text)
    TextView tradeXhText;
    @BindView(R.id.trade_qf_text)
    TextView tradeQfText;
    @BindView(R.id.trade_device_type_text)
    TextView tradeDeviceTypeText;
    @BindView(R.id.trade_checked_icon)
    ImageView tradeCheckedIcon;
    @BindView(R.id.trade_time_text)
    TextView tradeTimeText;
    @BindView(R.id.trade_price_text)
    TextView tradePriceText;
    @BindView(R.id.trade_charge_text)
    TextView tradeChargeText;
    @BindView(R.id.trade_title_text)
    TextView tradeTitleText;
    @BindView(R.id.trade_content_text)
    TextView tradeContentText;
    @BindView(R.id.pic_parent)
    RecyclerView picParent;
    @BindView(R.id.ensure_btn)
    TextView ensureBtn;
    @BindView(R.id.trade_view_parent)
    LinearLayout tradeViewParent;

    /**
     * Latest detail from getTradeDetailSuccess; it stays null until the first success, so the
     * click handlers check it before use.
     */
    TradeDetailInfo tradeInfo;

    GridViewAdapter adapter;
    @BindView(R.id.trade_fail_parent)
    LinearLayout tradeFailParent;
    @BindView(R.id.trade_fail_text)
    TextView tradeFailText;
    @BindView(R.id.second_title)
    TextView second_title;
    @BindView(R.id.game_info_parent)
    LinearLayout gameInfoParent;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.bangzhu)
    ImageView bangzhu;

    /**
     * Created with the activity, so it posts to the main thread; used only to delay the second
     * dialog on the device type "2" purchase path.
     */
    Handler handler = new Handler();

    /**
     * tradeId is read back from the intent each time details, collect or uncollect are requested.
     * NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP removes activities above
     * an existing instance of this screen in the task.
     */
    public static void startAction(Context mContext, String tradeId,String gameName) {
        Intent intent = new Intent(mContext, TradeDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("gameName", gameName);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        // Hides downText from the stored download flag at once, so it is already right before the
        // asynchronous market check answers.
        if (BTwPreferenceManager.getInstance(this).getisDownload() == 1) {
            downText.setVisibility(View.GONE);
        }

        // When the market check reports type 1, downText is hidden whatever the flag says;
        // otherwise the stored flag decides again, so this callback can also make it visible.
        DataRequestUtil.getInstance(mContext).getMarket(new AppTionCallBack() {
            @Override
            public void getCallBack(int type) {
                if (1 == type) {
                    downText.setVisibility(View.GONE);
                } else {
                    if (BTwPreferenceManager.getInstance(TradeDetailActivity.this).getisDownload() == 1) {
                        downText.setVisibility(View.GONE);
                    } else {
                        downText.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // The listing stays hidden until getTradeDetailSuccess shows it, so empty views are not
        // seen while the request runs.
        tradeViewParent.setVisibility(View.GONE);
        mPresenter.getTradeDetail(true, getIntent().getStringExtra("tradeId"));
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * One handler serves four views; while tradeInfo is null, collect and share do nothing instead
     * of failing.
     */
    @OnClick({R.id.back_img, R.id.down_img_lin, R.id.share_img, R.id.imgz_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: {
                finish();
            }
            break;
            case R.id.down_img_lin: {
                if (DataUtil.isLogin(mContext)) {
                    if (tradeInfo == null) {
                        break;
                    }
                    // "0" means not collected (the detail screen labels it "收藏"), so collect is
                    // requested; any other value, null included, requests cancel.
                    if ("0".equals(tradeInfo.getIs_collected())) {
                        mPresenter.getCollectTrade(getIntent().getStringExtra("tradeId"));
                    } else {
                        mPresenter.getCancelCollectTrade(getIntent().getStringExtra("tradeId"));
                    }
                } else {
                    // Without login no request is made; the login screen opens instead.
                    startActivity(LoginDialogActivity.class);
                }
            }
            break;
            case R.id.imgz_custom: {
                startActivity(new Intent(this, ServiceActivity.class));

            }
            break;
            case R.id.share_img: {
                if (tradeInfo == null) {
                    break;
                }
                // Copies a link to the clipboard built as TRADE_DETAILS + "id=" + trade id +
                // "&agent=" + channel + "&brand=" + brand; a trade id of 42 gives
                // "...id=42&agent=...&brand=...".
                StringUtil.copyContents(mContext, H5UrlConstants.TRADE_DETAILS + "id=" + tradeInfo.getTrade_id() + "&agent=" + DeviceUtil.getChannel(this) + "&brand=" + Utils.getBrand(), "已复制链接");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void getCollectTradeSuccess() {
        // Details are fetched again so tradeInfo.is_collected matches the server, while the icon
        // and label change at once. The posted string lets EventBus subscribers that listen for it
        // refresh their lists.
        mPresenter.getTradeDetail(true, getIntent().getStringExtra("tradeId"));
        showShortToast(getString(R.string.yycollectioned));
        downImg.setSelected(true);
        down_desc.setText("已收藏");
        EventBus.getDefault().post("游戏交易收藏");
    }

    @Override
    public void getCancelCollectTradeSuccess() {
        // Mirrors getCollectTradeSuccess: refetch, reset the icon and label to the uncollected
        // state, and post the same event string.
        mPresenter.getTradeDetail(true, getIntent().getStringExtra("tradeId"));
        showShortToast(getString(R.string.yyqxsc));
        downImg.setSelected(false);
        down_desc.setText("收藏");
        EventBus.getDefault().post("游戏交易收藏");
    }

    /**
     * Acts on check_status; parseInt throws on a null or non-numeric status. Statuses -1, 0 and 1
     * do nothing, which matches the grey, unclickable button that getTradeDetailSuccess sets for
     * them.
     */
    @OnClick(R.id.ensure_btn)
    public void onViewClicked() {
        if (tradeInfo != null) {
            switch (Integer.parseInt(tradeInfo.getCheck_status())) {
                case -1:
                    break;
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    // Status 2 reopens submission with the current tradeInfo and closes this
                    // screen.
                    TradeSubmitActivity.startAction(mContext, tradeInfo);
                    finish();
                    break;
                case 3:
                    Log.e(TAG, "onViewClicked: " + DataUtil.getMemberInfo(mContext).toString());
                    Log.e(TAG, "onViewClicked: " + DataUtil.getMemberInfo(mContext).getMobile());
                    // Purchase checks run in order: login, buyer is not the seller by member name,
                    // not the same real-name auth, mobile bound. Each failure shows a toast and
                    // returns before any dialog opens.
                    if (DataUtil.isLogin(mContext)) {
                        if (!StringUtil.isEmpty(tradeInfo.getSeller_username())) {
                            if (tradeInfo.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())) {
                                showShortToast(getString(R.string.yywfgmzjsp));
                                return;
                            }

                        }
                        //判断是否是同一个实名认证的账号
                        if (tradeInfo.isIs_same_auth()) {
                            showShortToast(getString(R.string.yywfgmzjsp));
                            return;
                        }

                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                            showShortToast(getString(R.string.yyxbdsjhcnm));
                            startActivity(BindPhoneActivity.class);
                            return;
                        }

                        // Device type "2" needs one more confirmation; after it is confirmed, the
                        // next dialog is posted 800 ms later through handler.
                        if ("2".equals(tradeInfo.getGame_device_type())) {
                            DialogUtil.showDialogWithCancelView(mContext, getString(R.string.yypgzh), getString(R.string.yycancle), getString(R.string.yyjxgm), new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtil.showMJBDView(mContext, new CommonCallBack() {
                                                @Override
                                                public void getCallBack() {
                                                    // BigDecimal.compareTo ignores scale, so "0", "0.0"
                                                    // and "0.00" all count as zero and go to
                                                    // getZeroYuanTrade; any other price, such as "12.5",
                                                    // opens PayWebActivity with type 3. new BigDecimal
                                                    // throws on a null or non-numeric price.
                                                    if (new BigDecimal(tradeInfo.getSell_price()).compareTo(new BigDecimal("0")) == 0) {
                                                        //购买0元商品
                                                        getZeroYuanTrade();
                                                    } else {
                                                        PayWebActivity.startAction(mContext, 3, tradeInfo.getTrade_id());
                                                        finish();
                                                    }
                                                }
                                            });
                                        }
                                    }, 800);
                                }
                            });
                        } else {
                            // Same zero-price split as the type "2" path, without the extra
                            // confirmation and delay.
                            DialogUtil.showMJBDView(mContext, new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    if (new BigDecimal(tradeInfo.getSell_price()).compareTo(new BigDecimal("0")) == 0) {
                                        //购买0元商品
                                        getZeroYuanTrade();
                                    } else {
                                        //购买正常商品
                                        PayWebActivity.startAction(mContext, 3, tradeInfo.getTrade_id());
                                        finish();
                                    }
                                }
                            });

                        }
                    } else {
                        // When not logged in, the login screen opens and this screen closes, so
                        // the user starts over from the entry point.
                        startActivity(LoginDialogActivity.class);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Thumbnail URLs handed to the photo viewer. The final list is reused and cleared on each
     * detail load, so repeated loads do not stack duplicates.
     */
    final ArrayList<String> sourceImgs = new ArrayList<String>();

    /**
     * Runs after initView and again after each collect or uncollect. It rebuilds every view from
     * info, including a new adapter and new click listeners, replacing the previous ones.
     */
    @Override
    public void getTradeDetailSuccess(TradeDetailInfo info) {
        //上传用户行为数据
        Map<String, Object> map = new HashMap<>();
        // Analytics event for viewing the listing, built from Constants values plus this listing's
        // price and game name; it is sent before tradeInfo is replaced.
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        map.put("price", info.getSell_price());
        map.put("gamename", info.getGame_info().getGame_name());
        MobclickAgent.onEventObject(this, "BrowseTheTradingProductDetailsPage", map);

        this.tradeInfo = info;

        tradeViewParent.setVisibility(View.VISIBLE);

        // Icon selection and label both come from is_collected, matching the rule used by the
        // collect click.
        downImg.setSelected(!"0".equals(tradeInfo.getIs_collected()));
        down_desc.setText("0".equals(tradeInfo.getIs_collected()) ? "收藏" : "已收藏");

        final TradeDetailInfo.GameInfoBean gameInfo = tradeInfo.getGame_info();
        ImageLoaderUtils.displayCorners(mContext, gameIcon, gameInfo.getGame_image().getThumb(), R.mipmap.game_icon);
        gameName.setText(tradeInfo.getGame_info().getGame_name_main());

        // The branch name is shown after " · " only when present, for example "Main · Server S1".
        if (TextUtils.isEmpty(tradeInfo.getGame_info().getGame_name_branch())) {
            second_title.setVisibility(View.GONE);
        } else {
            second_title.setVisibility(View.VISIBLE);
            second_title.setText(" · " + tradeInfo.getGame_info().getGame_name_branch());
        }

        StringBuffer buffer = new StringBuffer();
        // Null, empty or whitespace-only version text hides gameIntro. Otherwise the trimmed text
        // is split on single spaces: more than two parts keep the first two, so "v1.2 test build"
        // shows "v1.2 test"; with one or two parts the untrimmed original is shown.
        if (TextUtils.isEmpty(gameInfo.getVersioncode())) {
            gameIntro.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(gameInfo.getVersioncode().trim())) {
                gameIntro.setVisibility(View.GONE);
            } else {
                String versioncode = gameInfo.getVersioncode().trim();
                String[] versionCode = versioncode.split(" ");
                if (versionCode.length > 0) {
                    if (versionCode.length > 2) {
                        buffer.append(versionCode[0] + " " + versionCode[1]);
                    } else {
                        buffer.append(gameInfo.getVersioncode());
                    }
                    gameIntro.setText(buffer.toString());
                    gameIntro.setVisibility(View.VISIBLE);
                } else {
                    gameIntro.setVisibility(View.GONE);
                }
            }
        }

        // Species type 3 chooses R.string.yybegin for downText, any other number
        // R.string.yydownload; parseInt throws on a null or non-numeric type.
        if (Integer.parseInt(gameInfo.getGame_species_type()) == 3) {
            downText.setText(getString(R.string.yybegin));
        } else {
            downText.setText(getString(R.string.yydownload));
        }

        // Tapping the game block opens GameDetailActivityNew with this listing's game id and name.
        gameInfoParent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GameDetailActivityNew.startAction(mContext, gameInfo.getGame_id(), gameInfo.getGame_name());
            }
        });

        //充值钱
        bangzhu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Because the popup is destroyed on dismiss, each tap builds a fresh
                // XhRechargeMoneyInstructionsPop.
                new XPopup.Builder(TradeDetailActivity.this)
                        .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new XhRechargeMoneyInstructionsPop(TradeDetailActivity.this))
                        .show();
            }
        });

        // Alias is preferred; the xh username is used when the alias is empty.
        tradeXhText.setText(StringUtil.isEmpty(tradeInfo.getXh_alias()) ? tradeInfo.getXh_username() : tradeInfo.getXh_alias());
        tradeQfText.setText(tradeInfo.getServer_name());

        // Device types 0, 1 and 2 map to three strings; another number leaves the previous text,
        // and an empty type clears it.
        if (!StringUtil.isEmpty(tradeInfo.getGame_device_type())) {
            switch (Integer.parseInt(tradeInfo.getGame_device_type())) {
                case 0:
                    tradeDeviceTypeText.setText(getString(R.string.yysyysd));
                    break;
                case 1:
                    tradeDeviceTypeText.setText(getString(R.string.yyjsyyaz));
                    break;
                case 2:
                    tradeDeviceTypeText.setText(getString(R.string.yyjsyypg));
                    break;
                default:
                    break;

            }
        } else {
            tradeDeviceTypeText.setText("");
        }

        // Button rules: -1, 0 and 1 give a grey, unclickable button; 2 shows a clickable resubmit
        // button only to the seller; 3 gives a clickable buy button. Each known status shows
        // sell_time, in seconds, times 1000 as milliseconds plus "上架". Long.decode reads a leading
        // "0" as octal and "0x" as hex, so "1700000000" becomes 1700000000000 ms.
        switch (Integer.parseInt(tradeInfo.getCheck_status())) {
            case -1:
                layout_bottom.setVisibility(View.GONE);
                tradeCheckedIcon.setImageResource(R.mipmap.trade_limit_icon);
                ensureBtn.setClickable(false);
                ensureBtn.setText(getString(R.string.yyysx));
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                // The reject reason block is shown only for a non-empty reject_content, both here
                // and for status 2.
                if (!StringUtil.isEmpty(tradeInfo.getReject_content())) {
                    tradeFailParent.setVisibility(View.VISIBLE);
                    tradeFailText.setText(tradeInfo.getReject_content());
                } else {
                    tradeFailParent.setVisibility(View.GONE);
                }

                tradeTimeText.setText(TimeUtil.formatData("yyyy/MM/dd HH:mm:ss", Long.decode(tradeInfo.getSell_time()) * 1000) + "上架");
                break;
            case 0:
                layout_bottom.setVisibility(View.GONE);
                tradeCheckedIcon.setImageResource(R.mipmap.trade_checking_icon);
                ensureBtn.setVisibility(View.VISIBLE);
                ensureBtn.setClickable(false);
                ensureBtn.setText(getString(R.string.yydsh));
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                tradeTimeText.setText(TimeUtil.formatData("yyyy/MM/dd HH:mm:ss", Long.decode(tradeInfo.getSell_time()) * 1000) + "上架");
                break;
            case 1:
                layout_bottom.setVisibility(View.GONE);
                tradeCheckedIcon.setImageResource(R.mipmap.trade_finish_icon);

                ensureBtn.setClickable(false);
                ensureBtn.setText(getString(R.string.yyycs));
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                tradeTimeText.setText(TimeUtil.formatData("yyyy/MM/dd HH:mm:ss", Long.decode(tradeInfo.getSell_time()) * 1000) + "上架");
                break;
            case 2:
                layout_bottom.setVisibility(View.VISIBLE);
                tradeCheckedIcon.setImageResource(R.mipmap.trade_rejected_icon);

                // The seller is recognised by comparing member names; only that user gets the
                // button that leads to case 2 of the ensure_btn click.
                if (tradeInfo.getSeller_username().toString().equals(DataUtil.getMemberInfo(mContext).getMember_name())) {
                    ensureBtn.setVisibility(View.VISIBLE);
                    ensureBtn.setClickable(true);
                    ensureBtn.setText(getString(R.string.yycxcs));
                    ensureBtn.setBackgroundResource(R.drawable.back_f34902_23dp);
                } else {
                    ensureBtn.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(tradeInfo.getReject_content())) {
                    tradeFailParent.setVisibility(View.VISIBLE);
                    tradeFailText.setText(tradeInfo.getReject_content());
                } else {
                    tradeFailParent.setVisibility(View.GONE);
                }

                tradeTimeText.setText(TimeUtil.formatData("yyyy/MM/dd HH:mm:ss", Long.decode(tradeInfo.getSell_time()) * 1000) + "上架");
                break;
            case 3:
                layout_bottom.setVisibility(View.VISIBLE);
                tradeCheckedIcon.setImageResource(R.mipmap.trade_checked_icon);

                ensureBtn.setVisibility(View.VISIBLE);
                ensureBtn.setClickable(true);
                ensureBtn.setText(getString(R.string.yyljgm));
                ensureBtn.setBackgroundResource(R.drawable.back_f34902_23dp);
                tradeTimeText.setText(TimeUtil.formatData("yyyy/MM/dd HH:mm:ss", Long.decode(tradeInfo.getSell_time()) * 1000) + "上架");
                break;
            default:
                break;
        }

        // The price is shown as the raw string after "¥", with no number formatting.
        tradePriceText.setText("¥" + tradeInfo.getSell_price());

        long res = TimeUtil.getOffectDay(System.currentTimeMillis(), Long.decode(tradeInfo.getXh_create_time()) * 1000);

        // The recharge amount is the raw string followed by the R.string.yyyuan text.
        tradeChargeText.setText(tradeInfo.getXh_recharge_money() + getString(R.string.yyyuan));

        tradeTitleText.setText(tradeInfo.getTitle());
        // An empty description falls back to R.string.yymjhlwtms.
        tradeContentText.setText(StringUtil.isEmpty(tradeInfo.getContent()) ? getString(R.string.yymjhlwtms) : tradeInfo.getContent());

        List<TradeDetailInfo.GameScreenshotsBean> imgs = tradeInfo.getGame_screenshots();

        // Thumbnails are copied in the same order as imgs, so the adapter position passed to
        // PhotosShowActivity indexes the matching URL; a null or empty imgs leaves sourceImgs
        // empty.
        sourceImgs.clear();
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                String iconImg = imgs.get(i).getThumb();
                sourceImgs.add(imgs.get(i).getThumb());
            }
        }
        // A new adapter is built on each load with the raw screenshot list, which may be null.
        adapter = new GridViewAdapter(imgs);
        picParent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PhotosShowActivity.startAction(mContext, sourceImgs, position, gameInfo.getGame_name());
            }
        });
    }


    /**
     * A failed load closes the screen, since the views have nothing to show.
     */
    @Override
    public void getTradeDetailFail() {
        finish();
    }

    /**
     * Shows ButZeroPriceTrade; on confirm it posts a multipart form to pay_server +
     * "home/trade/pay". Username and token go in both the query and the form, with the trade id,
     * xh_id "0", the payment type and pay_source_type "2". A new OkHttpClient is built for each
     * confirm.
     */
    public void getZeroYuanTrade() {
        new XPopup.Builder(this).asCustom(new ButZeroPriceTrade(this, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                MediaType mediaType = MediaType.parse("text/plain");
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("username", DataUtil.getMember_name(TradeDetailActivity.this))
                        .addFormDataPart("token", DataUtil.getToken(TradeDetailActivity.this))
                        .addFormDataPart("id", tradeInfo.getTrade_id())
                        .addFormDataPart("xh_id", "0")
                        .addFormDataPart("type", "alipay")
                        .addFormDataPart("pay_source_type", "2")
                        .build();
                Request request = new Request.Builder()
                        .url(getString(R.string.pay_server) + "home/trade/pay?username=" + DataUtil.getMember_name(TradeDetailActivity.this) + "&token=" + DataUtil.getToken(TradeDetailActivity.this))
                        .method("POST", body)
                        .addHeader("accept", "application/json, text/plain, */*")
                        .addHeader("accept-language", "zh-CN,zh;q=0.9,en;q=0.8")
                        .build();
                try {
                    // enqueue returns at once, and the callbacks run on an OkHttp worker thread,
                    // so view and activity work is moved to the UI thread below.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.showToast("未知错误，请退出后重试");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // string() reads and closes the body, so it can be read only once.
                                // Status 1 posts ScreenTradeEvent and finishes; 11 asks for
                                // real-name auth and can open IdentityCardActivity; any other
                                // status shows info, or the generic message when info is empty.
                                PayStatusBean pay = new Gson().fromJson(response.body().string(), PayStatusBean.class);
                                //切换主线程
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pay.getStatus() == 1) {
                                            EventBus.getDefault().post(new PayWebActivity.ScreenTradeEvent());
                                            finish();
                                        } else if (pay.getStatus() == 11) {
                                            new XPopup.Builder(TradeDetailActivity.this).asConfirm("温馨提示", "实名认证通过的账号才能购买0元小号", "取消购买", "立即实名", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    startActivity(IdentityCardActivity.class);
                                                }
                                            }, null, false, R.layout._xpopup_center_impl_confirm).show();

                                        } else {
                                            ToastUtil.showToast(TextUtils.isEmpty(pay.getInfo()) ? "未知错误，请退出后重试" : pay.getInfo());
                                        }
                                    }
                                });


                            } else {
                                // A non-2xx response is closed without reading its body, and the
                                // generic error toast is shown.
                                response.close();
                                ToastUtil.showToast("未知错误，请退出后重试");
                            }
                        }
                    });
                } catch (Exception e) {
                    // This catch covers only building and enqueuing the call; exceptions inside
                    // the callbacks are not caught here.
                    Log.e(TAG, "onConfirm: " + e);
                }

            }
        })).show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_trade_detail;
    }

}
