/*
 * Shows a pull-to-refresh list of tasks of one category, taken from the "type" extra, and turns
 * each tap into either a reward claim or the screen or hint that explains how to finish the task.
 * Task lists come from NewTaskPresenter through getTaskDataByName1. It is called on every resume,
 * on pull-to-refresh and after each successful claim, code exchange or guide report, and it
 * answers in getTaskDataByNameSuccess1 or getTaskDataByNameFail1. A second presenter,
 * EarnWebPresenter, fills earnGoldBeans when the screen starts and again when the sign-in screen
 * returns. handlerSignIn reads that field to decide how sign-in opens.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.bean.GuideBean;
import com.cyberia.game.bean.NewTakBean;
import com.cyberia.game.bean.NewTask2Bean;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.SignCallBack;
import com.cyberia.game.ui.main.adapter.Task1Adapter;
import com.cyberia.game.ui.main.contract.NewTaskContract;
import com.cyberia.game.ui.main.presenter.NewTaskPresenter;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.NickNameActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.manager.activity.adapter.EarnGoldWebContract;
import com.cyberia.game.ui.manager.activity.adapter.EarnWebPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

public class Task1Activity extends BaseCActivity<NewTaskPresenter> implements NewTaskContract.View, EarnGoldWebContract.View {
    /**
     * Created with the activity and reused. Each successful load swaps its whole list through
     * setNewInstance, and its current data decides between the empty and content states when a
     * load brings nothing.
     */
    private Task1Adapter mAdapter = new Task1Adapter();
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Category sent with every load request. It is set from the launch extra in initView; "day"
     * changes the header and "novice" turns on the guide check.
     */
    private String mCurType = "";
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.task_name)
    TextView task_name;
    /**
     * Held in a field because the popup's own onCreated callback reaches back through it to
     * restyle the popup's views.
     */
    private ConfirmPopupView gamePop;

    /**
     * Request code for SignInActivity launches; onActivityResult matches on it alone and ignores
     * the result code.
     */
    private int RESULT_CODE = 1001;
    /**
     * The type given here becomes mCurType; for example "day" gives the daily-task header and
     * title.
     */
    public static void startAc(Context c, String type) {
        Intent intent = new Intent(c, Task1Activity.class);
        intent.putExtra("type", type);
        c.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_1;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent and uses the back-button view as the title bar, so it
        // is padded below the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(R.id.iv_back)
                .init();
        // Requested here so handlerSignIn can read earnGoldBeans later. Until getEarnGoldSuccess
        // stores a reply, the field is null and handlerSignIn takes its null branch.
        earnWebPresenter = new EarnWebPresenter(Task1Activity.this);
        earnWebPresenter.getEarnGold();
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        loadingLayout.setEmptyText("哦～什么都没有…");
        // Must be read before initAdapter runs, because initAdapter compares it with "day".
        mCurType = getIntent().getStringExtra("type");
        // Reloads the same category. The spinner is stopped in either result callback, not here.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getTaskDataByName1(mCurType);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // Only "day" swaps the header image and title; every other category keeps the layout's
        // defaults.
        if (mCurType.equals("day")) {
            iv_top_bg.setImageResource(R.mipmap.ic_daily_task_top_bg);
            task_name.setText("每日任务");
        }
        // Lets a header and the empty view show together when the list is empty.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewTask2Bean.TaskInfoDTO model = (NewTask2Bean.TaskInfoDTO) adapter.getData().get(position);
                // A task that is completed (completed == 1) but not yet claimed (taked != 1) is
                // claimed directly. Every other state, including tasks already claimed, falls
                // through to the how-to action for the task's name, and a name not listed here
                // does nothing.
                if (model.getTaked() != 1 && model.getCompleted() == 1) {
                    receiveGrowthValue(model);

                } else {
                    switch (model.getName()) {
                        case "gift648":
                            AdWebViewActivity.startAction(mContext,"https://sys.starriver.example/home/welfare648","双648");
                            break;
                        case "meetRecharge":
                            showDialogTip("今日内现金充值满50元即可完成任务\n（包括游戏内使用微信/支付宝支付、现金充值平台币、购买省钱卡、会员卡）");
                            break;
                        case "recharge":
                            showDialogTip("今日内现金充值任意金额即可完成任务\n（包括游戏内使用微信/支付宝支付、现金充值平台币、购买省钱卡、会员卡）");
                            break;
                        case "nickname":
                            startActivity(NickNameActivity.class);
                            break;
                        case "avatar":
                        // Both tasks are done from the same account screen.
                        case "mobile":
                            startActivity(AccountSafeActivity.class);
                            break;
                        case "voucher":
                            showDialogTip("今日内在游戏内领取任意一张代金券即可完成任务\n（盒子游戏详情、游戏内都可领取）");
                            break;
                        case "trade":
                            startActivity(HomeTradeNewActivity.class);
                            break;
                        case "loginGame":
                            showDialogTip("每日登陆游戏就可领");
                            break;
                        case "weixinBind":
                            WebViewActivity.startAction(mContext, 6);
                            break;
                        case "weixinAdd":
                            WebViewActivity.startAction(mContext, 7);
                            break;
                        case "weixin":
                            showAttentionWechatDialog();
                            break;
                        case "authentication":
                            startActivity(IdentityCardActivity.class);
                            break;
                        case "guide":
                            // Any subscriber to GuideBean on the default EventBus gets the event,
                            // and this screen then closes.
                            EventBus.getDefault().post(new GuideBean());
                            finish();
                            break;
                        case "comment":
                            showDialogTip("今日内完成任意一款游戏评论，并且平台审核通过之后即可完成任务");
                            break;
                        case "playGame":
                            showDialogTip("下载任意一款之前没有下载过的游戏，并登录即可完成任务");
                            break;
                        case "sign":
                            handlerSignIn(model);
                            break;
                        case "reserve":
                            Bundle b = new Bundle();
                            b.putInt("position",1);
                            startActivity(NewGameStartActivity1.class,b);
                            break;
                    }
                }
            }
        });
        rv.setAdapter(mAdapter);
    }

    /**
     * Shows a popup with one button and the text s. The cancel button is hidden in onCreated, and
     * the confirm listener is empty, so the popup only shows information.
     */
    private void showDialogTip(String s) {
        gamePop = new XPopup.Builder(this).isDestroyOnDismiss(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView pv) {
                        // gamePop is already assigned when onCreated runs, because show() is only
                        // called after the builder chain has returned the popup.
                        gamePop.getContentTextView().setTextColor(getResources().getColor(R.color.color_28));
                        gamePop.getConfirmTextView().setTextColor(getResources().getColor(R.color.orange));
                        gamePop.getCancelTextView().setVisibility(View.GONE);
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }
                }).asConfirm("温馨提示", s, "",
                        "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, null, false);
        gamePop.show();
    }

    /**
     * Claims the task's reward by its name. The callback string "1" means success, and only then
     * is the list reloaded so the item shows as taken; any other reply leaves the list as it is.
     */
    private void receiveGrowthValue(NewTask2Bean.TaskInfoDTO model) {
        DataRequestUtil.getInstance(mContext).takeBalance(model.getName(), new FileCallBack() {
            @Override
            public void getCallBack(String filePath) {
                if (filePath.equals("1")) {
                    mPresenter.getTaskDataByName1(mCurType);
                }
            }
        });


    }

    /**
     * Kept in a field for the same reason as gamePop: the popup's callbacks reach back through it.
     */
    private InputConfirmPopupView weixinpopup;

    private void showAttentionWechatDialog() {
        weixinpopup = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView pv) {
                        weixinpopup.getConfirmTextView().setTextColor(getResources().getColor(R.color.white));
                        // Tapping the content text is the only close path besides the two buttons.
                        weixinpopup.getContentTextView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                weixinpopup.dismiss();
                            }
                        });
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        TextView gongzhong_hao = popupView.getPopupContentView().findViewById(R.id.gongzhong_hao);
                    }
                }).asInputConfirm("1.打开微信点击右上角+，选择添加好友", " ", "", "请输入兑换码",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Blank input shows a toast and sends no request.
                                if (!TextUtils.isEmpty(text)) {
                                    DataRequestUtil.getInstance(mContext).getExchange("weixin", text, new FileCallBack() {
                                        @Override
                                        public void getCallBack(String filePath) {
                                            // "1" marks success: a toast is shown and the list is
                                            // reloaded so the task state updates.
                                            if ("1".equals(filePath)) {
                                                Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                                                mPresenter.getTaskDataByName1(mCurType);
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtil.showToast("兑换码不得为空");
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                StringUtil.copyContents(mContext, "", "微信公众号已复制到剪切板");
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("weixin://"));
                                startActivity(intent);
                            }
                        }, R.layout.pop_weixin);
        // The second instruction line depends on the device brand; see getGongZhong.
        TextView gongzhong_hao = weixinpopup.findViewById(R.id.gongzhong_hao);
        gongzhong_hao.setText(getGongZhong());
        weixinpopup.show();
    }

    private String getGongZhong() {
        // A brand string starting with "97" gets the first account name; every other brand,
        // including an empty one, gets the second.
        return Utils.getBrand().startsWith("97") ? "2.选择公众号搜索“星河盒子”" : "2.选择公众号搜索“星河官方号”";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so progress made on a task's
        // target screen shows up here.
        mPresenter.getTaskDataByName1(mCurType);
    }

    /**
     * A tap on the title closes the screen.
     */
    @OnClick({R.id.task_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_name:
                finish();
                break;
        }
    }

    /**
     * Left empty; this screen's loads report through the variants ending in 1 below.
     */
    @Override
    public void getTaskDataByNameSuccess(NewTakBean newTakBean) {

    }

    @Override
    public void getTaskDataByNameFail() {

    }

    @Override
    public void getTaskDataByNameSuccess1(NewTask2Bean newTakBean) {
        // Stops the refresh spinner first, whatever the reply holds.
        srl.finishRefresh();
        // A null bean, a null list and an empty list are all treated as no data.
        if (null != newTakBean && null != newTakBean.getTask_info() && !newTakBean.getTask_info().isEmpty()) {
            loadingLayout.showContent();
            // For the novice list only: a guide task that is not yet taken is reported through
            // userTask when the stored flag sp_newbie_guide is false. The flag defaults to true
            // when unset, so nothing is reported until it has been set to false. After the report
            // the list reloads.
            if (mCurType.equals("novice")) {
                for (int i = 0; i < newTakBean.getTask_info().size(); i++) {
                    NewTask2Bean.TaskInfoDTO bean = newTakBean.getTask_info().get(i);
                    if (bean.getName().equals("guide")) {
                        if (bean.getTaked() != 1) {
                            if (!SPUtils.getSharedBooleanData(this, "sp_newbie_guide", true)) {
                                DataRequestUtil.getInstance(this).userTask(new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        mPresenter.getTaskDataByName1(mCurType);
                                    }
                                });
                            }
                        }
                    }
                }
            }
            // Replaces all items with the new list.
            mAdapter.setNewInstance(newTakBean.getTask_info());
        } else {
            // When no data arrives, items from an earlier load stay on screen; the empty view
            // shows only if nothing was loaded before.
            if (mAdapter.getData().isEmpty()) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
        }
    }

    @Override
    public void getTaskDataByNameFail1() {
        // A failed load follows the same rule: earlier items stay, and the empty view shows only
        // when the list has nothing.
        srl.finishRefresh();
        if (mAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * Opens SignInActivity in one of two modes. If today_issign is 1, it opens at once with type
     * "2". Otherwise, including when earnGoldBeans or its sign_info is null, a bound mobile number
     * is needed: with one, getSign is requested and its QianDaoBean is sent along with type "1";
     * without one, the phone-binding screen opens with a toast. Every launch uses RESULT_CODE, so
     * returning refreshes earnGoldBeans.
     */
    private void handlerSignIn(NewTask2Bean.TaskInfoDTO model) {
        if (null != earnGoldBeans) {
            if (null != earnGoldBeans.getSign_info()) {
                if (earnGoldBeans.getSign_info().getToday_issign() == 1) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("earnGoldBeans", earnGoldBeans);
                    startActivityForResult(intent, RESULT_CODE);
                } else {
                    // Sign data is only requested for members with a mobile number.
                    if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                        DataRequestUtil.getInstance(this).getSign(new SignCallBack() {
                            @Override
                            public void getCallBack(QianDaoBean qianDaoBean) {
                                Intent intent = new Intent(mContext, SignInActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("earnGoldBeans", earnGoldBeans);
                                intent.putExtra("signDaylist", qianDaoBean);
                                startActivityForResult(intent, RESULT_CODE);
                            }
                        });
                    } else {
                        BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                        Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // Same mobile check and launch as above, for data that arrived without sign_info.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                    DataRequestUtil.getInstance(this).getSign(new SignCallBack() {
                        @Override
                        public void getCallBack(QianDaoBean qianDaoBean) {
                            Intent intent = new Intent(mContext, SignInActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("earnGoldBeans", earnGoldBeans);
                            intent.putExtra("signDaylist", qianDaoBean);
                            startActivityForResult(intent, RESULT_CODE);
                        }
                    });
                } else {
                    BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                    Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Same path again, for a tap made before any earn-gold reply has been stored.
            if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                DataRequestUtil.getInstance(this).getSign(new SignCallBack() {
                    @Override
                    public void getCallBack(QianDaoBean qianDaoBean) {
                        Intent intent = new Intent(mContext, SignInActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("earnGoldBeans", earnGoldBeans);
                        intent.putExtra("signDaylist", qianDaoBean);
                        startActivityForResult(intent, RESULT_CODE);
                    }
                });
            } else {
                BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Null until getEarnGoldSuccess runs, then replaced by each reply and passed as it is into
     * every SignInActivity intent.
     */
    private EarnGoldBean earnGoldBeans;


    @Override
    public void getEarnGoldSuccess(EarnGoldBean homeListBean) {
        earnGoldBeans = homeListBean;
    }


    /**
     * A failed request keeps whatever value was stored before.
     */
    @Override
    public void getEarnGoldFail() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.loge("requestCode  " + requestCode + " resultCode  " + resultCode);
        // Only returns from sign-in refresh the earn-gold data, so today's sign state is current
        // for the next tap on the sign task.
        if (RESULT_CODE == requestCode) {
            Log.e("lazy", "onActivityResult load");
            earnWebPresenter.getEarnGold();
        }
    }

    /**
     * Created in initView and used again in onActivityResult.
     */
    private EarnWebPresenter earnWebPresenter;
}
