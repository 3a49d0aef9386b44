/*
 * Task-center screen that shows the user's points, monthly check-in streak and the completion
 * state of several task groups, all from one EarnGoldBean loaded through the presenter. Loading
 * starts in initView and runs again in onResume, on the EventBus refresh string and after a
 * successful code exchange; each success goes through getEarnGoldSuccess into showData. showData
 * branches on login state: logged-in users see real values, and guests see placeholders with the
 * task badges hidden. onViewClicked sends each task row to its screen or dialog. Check-in also
 * keeps the latest bean in earnGoldBeans, which it requires and which it passes on to
 * SignInActivity.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.SignCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.jifen.PointsDetailsActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.contract.EarnGoldContract;
import com.cyberia.game.ui.main.presenter.EarnGoldPresenter;
import com.cyberia.game.ui.manager.activity.AdWebzjViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.user.bean.PointsGameListBean;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EarnGoldActivity extends BaseCActivity<EarnGoldPresenter> implements EarnGoldContract.View {

    /**
     * Streak bar whose maximum is the number of days in the current month; its progress is the
     * month_keep_day value from the server.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_phone_text)
    TextView tvPhoneText;
    @BindView(R.id.rl_qiandao)
    RelativeLayout rl_qiandao;

    @BindView(R.id.tv_hy_tetle)
    TextView tvHyTetle;

    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.ll_tv_phone)
    LinearLayout llTvPhone;
    @BindView(R.id.share_img)
    RelativeLayout shareImg;
    @BindView(R.id.tv_zqgz)
    TextView tvZqgz;
    @BindView(R.id.tv_day3)
    TextView tv_day3;
    @BindView(R.id.tv_day7)
    TextView tv_day7;
    @BindView(R.id.tv_day15)
    TextView tv_day15;
    @BindView(R.id.tv_day28)
    TextView tv_day28;
    @BindView(R.id.tv_sfwc)
    TextView tv_sfwc;

    /**
     * The three milestone markers (days 3, 7, 15) are placed over the progress bar by
     * initProgressBar through their left margins.
     */
    @BindView(R.id.ll_signInDay01)
    LinearLayout ll_signInDay01;

    @BindView(R.id.ll_signInDay02)
    LinearLayout ll_signInDay02;

    @BindView(R.id.ll_signInDay03)
    LinearLayout ll_signInDay03;

    @BindView(R.id.tv_cj_type)
    TextView tv_cj_type;

    @BindView(R.id.tv_hd_type)
    TextView tv_hd_type;

    @BindView(R.id.ll_hdlb)
    RelativeLayout llHdlb;

    @BindView(R.id.tv_day_type)
    TextView tv_day_type;

    @BindView(R.id.tv_sw_type)
    TextView tv_sw_type;


    @BindView(R.id.ll_swrw)
    RelativeLayout llSwrw;

    @BindView(R.id.account_parent)
    RelativeLayout accountParent;

    @BindView(R.id.ll_mrrw)
    RelativeLayout llMrrw;

    @BindView(R.id.ll_xsrw)
    RelativeLayout llXsrw;

    @BindView(R.id.ll_cjrw)
    RelativeLayout llCjrw;

    /**
     * Exchange-code popup from the most recent tap on the activity-package row; a new one is built
     * on each tap.
     */
    InputConfirmPopupView popupViews;

    /**
     * Latest bean received; it stays null until the first successful load, and the check-in click
     * does nothing while it is null.
     */
    EarnGoldBean earnGoldBeans;


    @Override
    public int getLayoutId() {
        return R.layout.act_earn_gold;
    }

    /**
     * Registers for EventBus here, and onDestroy unregisters; the analytics event attaches the
     * global user profile, with age sent as a string.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "TaskCenterViewAppear", map);

        initProgressBar();
        mPresenter.getEarnGold();
    }

    @Override
    public void getEarnGoldSuccess(EarnGoldBean earnGoldBean) {
        earnGoldBeans = earnGoldBean;
        showData(earnGoldBean);
    }

    /**
     * Failures leave the previous screen state and cached bean in place.
     */
    @Override
    public void getEarnGoldFail() {

    }

    @Override
    public void getGamesSuccess(PointsGameListBean homeListBean) {

    }

    @Override
    public void getGamesFail() {

    }

    //接收单个事件
    public void onEventMainThread(String position) {
        // Only this one literal string triggers a reload; any other posted string is ignored.
        switch (position) {
            case "积分刷新":
                mPresenter.getEarnGold();
                break;
        }
    }

    /**
     * Splits the screen width into one slot per day of the month and puts each milestone marker at
     * its day's slot, shifted left by 14dp. Example: width 1080px in a 30-day month gives a = 36,
     * so the day-7 marker's margin is 252 - dip2px(14); in a 31-day month the integer division
     * gives a = 34. The day-28 badge is not positioned here.
     */
    private void initProgressBar() {
        int monthDayNumber = TimeUtil.getCurrentMonthLastDay();
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int a = screenWidth / monthDayNumber;
        RelativeLayout.LayoutParams layoutParams01 = (RelativeLayout.LayoutParams) ll_signInDay01.getLayoutParams();
        layoutParams01.setMargins(a * 3 - DisplayUtil.dip2px(14), 0, 0, 0);
        ll_signInDay01.setLayoutParams(layoutParams01);

        RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams) ll_signInDay02.getLayoutParams();
        layoutParams02.setMargins(a * 7 - DisplayUtil.dip2px(14), 0, 0, 0);
        ll_signInDay02.setLayoutParams(layoutParams02);

        RelativeLayout.LayoutParams layoutParams03 = (RelativeLayout.LayoutParams) ll_signInDay03.getLayoutParams();
        layoutParams03.setMargins(a * 15 - DisplayUtil.dip2px(14), 0, 0, 0);
        ll_signInDay03.setLayoutParams(layoutParams03);
        // Matching the max to the month length makes the bar's fill follow the same per-day scale
        // as the marker positions.
        progressBar.setMax(TimeUtil.getCurrentMonthLastDay());
    }

    private void showData(EarnGoldBean earnGoldBean) {
        // Every branch below reads getUser_info() and getTask_info() without null checks, so it
        // assumes the server sends both for a logged-in user.
        if (DataUtil.isLogin(mContext)) {
            llTvPhone.setVisibility(View.VISIBLE);
            // A missing or empty points value is shown and stored as "0", so the cached points in
            // BTwPreferenceManager always hold a string.
            if (!StringUtil.isEmpty(earnGoldBean.getUser_info().getIntegral())) {
                tvPhoneText.setText(earnGoldBean.getUser_info().getIntegral());
                BTwPreferenceManager.getInstance(this).setBtwJifen(earnGoldBean.getUser_info().getIntegral());
            } else {
                tvPhoneText.setText("0");
                BTwPreferenceManager.getInstance(this).setBtwJifen("0");
            }
            if (earnGoldBean.getSign_info() != null && earnGoldBean.getSign_info().getSign_date_list() != null) {
                int dataList = earnGoldBean.getSign_info().getSign_date_list().size();

            }

            tvHyTetle.setText(earnGoldBean.getUser_info().getMonth_keep_day() + "天");
            // A missing sign_info leaves the check-in button as it was; otherwise 1 means already
            // checked in today, and any other value shows the points today's check-in would earn.
            if (earnGoldBean.getSign_info() != null) {
                if (earnGoldBean.getSign_info().getToday_issign() == 1) {
                    //今日已签到
                    rl_qiandao.setBackground(getResources().getDrawable(R.drawable.botton_yuan_dd14));
                    tvQiandao.setText(getString(R.string.gyqdlc));
                } else {
                    rl_qiandao.setBackground(getResources().getDrawable(R.drawable.botton_yuan_huang));
                    tvQiandao.setText(getString(R.string.gyqdj) + earnGoldBean.getUser_info().getToday_sign_get_integral());
                }
            }
            progressBar.setProgress(earnGoldBean.getUser_info().getMonth_keep_day());


            // Each milestone badge is highlighted only when the streak equals its day exactly;
            // with a streak of 8, day 7 goes back to the plain style and none is highlighted.
            if (earnGoldBean.getUser_info().getMonth_keep_day() == 3) {
                tv_day3.setBackground(getResources().getDrawable(R.drawable.butten_yuan_huang));
                tv_day3.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_day3.setBackground(getResources().getDrawable(R.drawable.butten_yuan_f5));
                tv_day3.setTextColor(getResources().getColor(R.color.orange));
            }

            if (earnGoldBean.getUser_info().getMonth_keep_day() == 7) {
                tv_day7.setBackground(getResources().getDrawable(R.drawable.butten_yuan_huang));
                tv_day7.setTextColor(getResources().getColor(R.color.white));

            } else {
                tv_day7.setBackground(getResources().getDrawable(R.drawable.butten_yuan_f5));
                tv_day7.setTextColor(getResources().getColor(R.color.orange));

            }


            if (earnGoldBean.getUser_info().getMonth_keep_day() == 15) {
                tv_day15.setBackground(getResources().getDrawable(R.drawable.butten_yuan_huang));
                tv_day15.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_day15.setTextColor(getResources().getColor(R.color.orange));
                tv_day15.setBackground(getResources().getDrawable(R.drawable.butten_yuan_f5));
            }


            if (earnGoldBean.getUser_info().getMonth_keep_day() == 28) {
                tv_day28.setTextColor(getResources().getColor(R.color.white));
                tv_day28.setBackground(getResources().getDrawable(R.drawable.butten_yuan_huang));

            } else {
                tv_day28.setTextColor(getResources().getColor(R.color.orange));
                tv_day28.setBackground(getResources().getDrawable(R.drawable.butten_yuan_f5));

            }

            // A completed novice group shows only the done icon as background; otherwise the
            // background is cleared and text is shown, so the two states never overlap.
            if (earnGoldBean.getTask_info().getNovice().getCompleted() == 1) {
                tv_sfwc.setBackground(getResources().getDrawable(R.mipmap.ywc_icon));
                tv_sfwc.setText("");

            } else {
                tv_sfwc.setBackground(null);
                tv_sfwc.setText(getString(R.string.gydwc));
            }


            // The task badges are made visible again here because the logged-out branch hides
            // them; without this they would stay hidden after logging in.
            tv_sfwc.setVisibility(View.VISIBLE);
            tv_day_type.setVisibility(View.VISIBLE);
            tv_cj_type.setVisibility(View.VISIBLE);
            tv_hd_type.setVisibility(View.VISIBLE);

            if (earnGoldBean.getTask_info().getDay().getCompleted() == 1) {
                tv_day_type.setText(getString(R.string.yyywc));

            } else {
                tv_day_type.setText(getString(R.string.gydwc));
            }

            if (earnGoldBean.getTask_info().getAchievement().getCompleted() == 1) {
                tv_cj_type.setText("5/5");

            } else {
                // An unfinished achievement group shows progress as success count over total, for
                // example 2/5.
                tv_cj_type.setText(earnGoldBean.getTask_info().getAchievement().getSuccess_num() + "/" + earnGoldBean.getTask_info().getAchievement().getTotal());
            }

            if (earnGoldBean.getTask_info().getActive().getCompleted() == 1) {
                tv_hd_type.setText(getString(R.string.gyylq));

            } else {
                tv_hd_type.setText(getString(R.string.gydlq));
            }

        } else {
            // Guests get placeholders: the points row and all task badges are hidden, and the
            // check-in button shows a prompt instead of a reward.
            llTvPhone.setVisibility(View.GONE);
            tvHyTetle.setText("-");
            tvQiandao.setText(getString(R.string.gydq));
            tv_sfwc.setVisibility(View.GONE);

            tv_day_type.setVisibility(View.GONE);
            tv_cj_type.setVisibility(View.GONE);
            tv_hd_type.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getEarnGold();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView so the bus no longer delivers to a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_swrw, R.id.share_img, R.id.tv_qiandao, R.id.ll_hdlb, R.id.ll_mrrw, R.id.ll_xsrw, R.id.ll_cjrw, 2131230800})
    public void onViewClicked(View view) {
        // Most branches log an analytics event with the same four user fields before navigating;
        // only the event name differs.
        switch (view.getId()) {
            case R.id.ll_cjrw:
                Map<String, Object> mapCj = new HashMap<>();
                mapCj.put("age1", String.valueOf(Constants.age));
                mapCj.put("sex", Constants.sex);
                mapCj.put("level", Constants.level);
                mapCj.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickAchievementTask", mapCj);
                startActivity(AchievementTaskActivity.class);
                break;

            case R.id.ll_hdlb:
                Map<String, Object> mapHd = new HashMap<>();
                mapHd.put("age1", String.valueOf(Constants.age));
                mapHd.put("sex", Constants.sex);
                mapHd.put("level", Constants.level);
                mapHd.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickActivityPackage", mapHd);

                // The popup can't be closed by back or by an outside tap (onBackPressed returning
                // true consumes back), so the user must confirm or cancel. It is also kept after
                // dismissal rather than destroyed.
                popupViews = (InputConfirmPopupView) new XPopup.Builder(this)
                        .isDestroyOnDismiss(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return true;
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                            }

                            @Override
                            public void onCreated(BasePopupView pv) {
                                popupViews.getConfirmTextView().setTextColor(getResources().getColor(R.color.white));
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {

                            }
                        })
                        .asInputConfirm(getString(R.string.gyhdlb), getString(R.string.gydhmly), "",
                                getString(R.string.gyqsrdhm), new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // An empty code is rejected locally with a toast and no
                                        // request is sent.
                                        if (!TextUtils.isEmpty(text)) {
                                            DataRequestUtil.getInstance(mContext).getExchange("active", text, new FileCallBack() {
                                                @Override
                                                public void getCallBack(String filePath) {
                                                    // Only a result of exactly "1" counts as success,
                                                    // which shows a toast and reloads the points; any
                                                    // other result gets no feedback here.
                                                    if ("1".equals(filePath)) {
                                                        Toast.makeText(mContext, getString(R.string.gydhcg), Toast.LENGTH_SHORT).show();
                                                        mPresenter.getEarnGold();
                                                    }
                                                }
                                            });
                                        } else {
                                            ToastUtil.showToast(getString(R.string.gydhmbk));
                                        }
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, R.layout.pop_hdrw)
                        .show();

                break;
            case R.id.ll_mrrw:

                Map<String, Object> mapMr = new HashMap<>();
                mapMr.put("age1", String.valueOf(Constants.age));
                mapMr.put("sex", Constants.sex);
                mapMr.put("level", Constants.level);
                mapMr.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickDailyTask", mapMr);

                // The "day" and "novice" keys passed to Task1Activity match the task_info groups
                // that showData reads for these rows.
                Task1Activity.startAc(this, "day");
                break;
            case R.id.ll_xsrw:

                Map<String, Object> mapXs = new HashMap<>();
                mapXs.put("age1", String.valueOf(Constants.age));
                mapXs.put("sex", Constants.sex);
                mapXs.put("level", Constants.level);
                mapXs.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickNewTask", mapXs);


                Task1Activity.startAc(mContext, "novice");

                break;
            case R.id.ll_swrw:

                // Opens a web page whose address is the pay_server resource string with the
                // trial-play path appended.
                AdWebzjViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/task/tryplay");
                break;
            case R.id.share_img:
                // The points-detail screen needs a login; guests are sent to the login dialog
                // instead.
                if (DataUtil.isLogin(mContext)) {
                    startActivity(PointsDetailsActivity.class);
                } else {
                    startActivity(LoginDialogActivity.class);
                }
                break;

            case R.id.tv_qiandao:
                if (DataUtil.isLogin(mContext)) {
                    // Until the first load succeeds there is no sign state to read, so the tap is
                    // silently ignored.
                    if (earnGoldBeans == null) {
                        break;
                    }
                    if (earnGoldBeans.getSign_info() != null) {
                        // Already checked in: opens the result screen in mode "2" with no new
                        // check-in result, and no request is sent.
                        if (earnGoldBeans.getSign_info().getToday_issign() == 1) {
                            SignInActivity.startAction(mContext, "2", earnGoldBeans, null);
                        } else {
                            // Checking in needs a bound phone number; without one the user is sent
                            // to bind it and told why, and no check-in request is made.
                            if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                                DataRequestUtil.getInstance(EarnGoldActivity.this).getSign(new SignCallBack() {
                                    @Override
                                    public void getCallBack(QianDaoBean qianDaoBean) {
                                        // Mode "1" passes the fresh check-in result together with
                                        // the cached bean from before the check-in.
                                        SignInActivity.startAction(mContext, "1", earnGoldBeans, qianDaoBean);
                                    }
                                });
                            } else {
                                BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                                Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A missing sign_info is handled the same way as not checked in today:
                        // phone check first, then the check-in request.
                        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                            DataRequestUtil.getInstance(EarnGoldActivity.this).getSign(new SignCallBack() {
                                @Override
                                public void getCallBack(QianDaoBean qianDaoBean) {
                                    SignInActivity.startAction(mContext, "1", earnGoldBeans, qianDaoBean);
                                }
                            });
                        } else {
                            BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                            Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }
}
