/*
 * Shows the achievement screen: progress and reward state for four tasks, which are cumulative
 * sign-in, good comment and two recharge tasks. The presenter is asked for the "achievement" task
 * data in initView and again on every onResume. getTaskDataByNameSuccess caches the result in
 * newTakBeans and sets each task's progress text and claim button. onViewClicked reads that cache.
 * An unfinished task shows a one-button hint popup, while a finished, unclaimed task is claimed
 * through DataRequestUtil.takeBalance, whose result "1" triggers a fresh request that redraws the
 * buttons. Before the first successful load only the back button responds.
 */
package com.cyberia.game.ui.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewTakBean;
import com.cyberia.game.bean.NewTask2Bean;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.ui.main.contract.NewTaskContract;
import com.cyberia.game.ui.main.presenter.NewTaskPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Implements the task contract view. Only the plain success and failure callbacks are used here,
 * and the NewTask2Bean variants are left empty.
 */
public class AchievementTaskActivity extends BaseCActivity<NewTaskPresenter> implements NewTaskContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    public int getLayoutId() {
        return R.layout.act_achievement_task;
    }


    @Override
    public void initView() {
        // Loads task data keyed by the name "achievement", and the result arrives in
        // getTaskDataByNameSuccess.
        mPresenter.getTaskDataByName("achievement");
    }
    @BindView(R.id.rl_qddj)
    RelativeLayout rlQddj;
    @BindView(R.id.rl_pjdj)
    RelativeLayout rlPjdj;
    @BindView(R.id.rl_yibaidj)
    RelativeLayout rlYibaidj;
    @BindView(R.id.rl_yiqiandj)
    RelativeLayout rlYiqiandj;
    @BindView(R.id.tv_tx_lingqu)
    TextView tvTxLingqu;
    @BindView(R.id.rl_tx_lingqu)
    RelativeLayout rlTxLingqu;
    @BindView(R.id.tv_qd_jindu)
    TextView tvQdJindu;
    @BindView(R.id.tv_nc_lingqu)
    TextView tvNcLingqu;
    @BindView(R.id.rl_nc_lingqu)
    RelativeLayout rlNcLingqu;
    @BindView(R.id.tv_pj_jindu)
    TextView tvPjJindu;
    @BindView(R.id.tv_sj_lingqu)
    TextView tvSjLingqu;
    @BindView(R.id.rl_sj_lingqu)
    RelativeLayout rlSjLingqu;
    @BindView(R.id.tv_yibai_jindu)
    TextView tvYibaiJindu;
    @BindView(R.id.tv_sm_lingqu)
    TextView tvSmLingqu;
    @BindView(R.id.rl_sm_lingqu)
    RelativeLayout rlSmLingqu;
    @BindView(R.id.tv_yiqian_jindu)
    TextView tvYiqianJindu;
    /**
     * Latest successful response. It stays null until the first success and is never cleared by a
     * failure, so clicks act on the last data received.
     */
    NewTakBean newTakBeans;

    /**
     * Called with the parsed "achievement" response. It sets the four progress labels first, then
     * each task's claim button.
     */
    @Override
    public void getTaskDataByNameSuccess(NewTakBean newTakBean) {
        // Cached before rendering so the click handler decides from the same data the buttons
        // show.
        newTakBeans = newTakBean;
        // Progress is success_num/total in full-width parentheses, for example success_num 12 and
        // total 58 give （12/58）. The three labels below use the same format.
        tvQdJindu.setText("（" + newTakBean.getTask_info().getCumulativeSignIn().getSuccess_num() + "/" + newTakBean.getTask_info().getCumulativeSignIn().getTotal() + "）");
        tvPjJindu.setText("（" + newTakBean.getTask_info().getGoodCommentNew().getSuccess_num() + "/" + newTakBean.getTask_info().getGoodCommentNew().getTotal() + "）");
        tvYibaiJindu.setText("（" + newTakBean.getTask_info().getRecharge100().getSuccess_num() + "/" + newTakBean.getTask_info().getRecharge100().getTotal() + "）");
        tvYiqianJindu.setText("（" + newTakBean.getTask_info().getRecharge1000().getSuccess_num() + "/" + newTakBean.getTask_info().getRecharge1000().getTotal() + "）");
        // Each task maps to one of three button states. When completed and taked are both 1 it
        // shows 已完成 on the botton_yuan_dd14 background, and when completed is 1 but taked is not
        // it shows 领取 on botton_yuan_huang. Any other completed value shows an orange 去完成> with no
        // background. The same mapping repeats for the other three tasks.
        if (newTakBean.getTask_info().getCumulativeSignIn().getCompleted() == 1) {
            if (newTakBean.getTask_info().getCumulativeSignIn().getTaked() == 1) {
                tvTxLingqu.setText("已完成");
                tvTxLingqu.setTextColor(getResources().getColor(R.color.white));
                rlTxLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_dd14));
            } else {
                tvTxLingqu.setText("领取");
                tvTxLingqu.setTextColor(getResources().getColor(R.color.white));
                rlTxLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_huang));
            }
        } else {
            // The background is cleared explicitly because these views are redrawn after each
            // refresh and would otherwise keep a background set by an earlier state.
            rlTxLingqu.setBackground(null);
            tvTxLingqu.setTextColor(getResources().getColor(R.color.orange));
            tvTxLingqu.setText("去完成>");
        }


        // Good comment task, with the same three states as above.
        if (newTakBean.getTask_info().getGoodCommentNew().getCompleted() == 1) {
            if (newTakBean.getTask_info().getGoodCommentNew().getTaked() == 1) {
                tvNcLingqu.setText("已完成");
                tvNcLingqu.setTextColor(getResources().getColor(R.color.white));
                rlNcLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_dd14));
            } else {
                tvNcLingqu.setText("领取");
                tvNcLingqu.setTextColor(getResources().getColor(R.color.white));
                rlNcLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_huang));
            }
        } else {
            rlNcLingqu.setBackground(null);
            tvNcLingqu.setTextColor(getResources().getColor(R.color.orange));
            tvNcLingqu.setText("去完成>");
        }


        // Recharge100 task, with the same three states.
        if (newTakBean.getTask_info().getRecharge100().getCompleted() == 1) {
            if (newTakBean.getTask_info().getRecharge100().getTaked() == 1) {
                tvSjLingqu.setText("已完成");
                tvSjLingqu.setTextColor(getResources().getColor(R.color.white));
                rlSjLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_dd14));
            } else {
                tvSjLingqu.setText("领取");
                tvSjLingqu.setTextColor(getResources().getColor(R.color.white));
                rlSjLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_huang));
            }
        } else {
            rlSjLingqu.setBackground(null);
            tvSjLingqu.setTextColor(getResources().getColor(R.color.orange));
            tvSjLingqu.setText("去完成>");
        }


        // Recharge1000 task, with the same three states.
        if (newTakBean.getTask_info().getRecharge1000().getCompleted() == 1) {
            if (newTakBean.getTask_info().getRecharge1000().getTaked() == 1) {
                tvSmLingqu.setText("已完成");
                tvSmLingqu.setTextColor(getResources().getColor(R.color.white));
                rlSmLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_dd14));
            } else {
                tvSmLingqu.setText("领取");
                tvSmLingqu.setTextColor(getResources().getColor(R.color.white));
                rlSmLingqu.setBackground(getResources().getDrawable(R.drawable.botton_yuan_huang));
            }
        } else {
            rlSmLingqu.setBackground(null);
            tvSmLingqu.setTextColor(getResources().getColor(R.color.orange));
            tvSmLingqu.setText("去完成>");
        }

    }

    /**
     * A failed load leaves the previous text, buttons and cached bean in place.
     */
    @Override
    public void getTaskDataByNameFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again on each resume, so the buttons show the current claim state when the user
        // comes back to this screen.
        mPresenter.getTaskDataByName("achievement");
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void getTaskDataByNameSuccess1(NewTask2Bean newTakBean) {

    }

    @Override
    public void getTaskDataByNameFail1() {

    }

    /**
     * Handles the back button and the four task rows, told apart by view ID.
     */
    @OnClick({R.id.rl_back, R.id.rl_pjdj, R.id.rl_qddj, R.id.rl_yibaidj, R.id.rl_yiqiandj})
    public void onViewClicked(View view) {
        // Until data has loaded, task taps are ignored because the branches below dereference
        // newTakBeans. Back always works.
        if (newTakBeans == null && view.getId() != R.id.rl_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_pjdj:
                // For an unfinished task the tap shows a hint, and for a finished, unclaimed task
                // it claims the reward. For a finished task that is already claimed, the tap does
                // nothing.
                if (newTakBeans.getTask_info().getGoodCommentNew().getCompleted() != 1) {
                    // The popup is kept after dismissal (isDestroyOnDismiss false) and stored in
                    // GoodPop so its onCreated callback can restyle it. Each tap builds a new
                    // popup and replaces the reference.
                    GoodPop = (ConfirmPopupView) new XPopup.Builder(this)
                            .isDestroyOnDismiss(false)
                            .setPopupCallback(new SimpleCallback() {

                                @Override
                                public void onCreated(BasePopupView popupView) {
                                    Log.e("tag", "弹窗创建了");
                                    // The content is drawn in color_28, the confirm text in
                                    // orange, and the cancel button is hidden so only 确定 remains.
                                    GoodPop.getContentTextView().setTextColor(getResources().getColor(R.color.color_28));
                                    GoodPop.getConfirmTextView().setTextColor(getResources().getColor(R.color.orange));
                                    GoodPop.getCancelTextView().setVisibility(View.GONE);
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                    Log.e("tag", "onShow");
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    Log.e("tag", "onDismiss");
                                }


                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    Log.e("tag", "准备消失的时候执行");

                                }
                            })
                            .asConfirm("温馨提示", "优质评价让你积分拿到手软", "", "确定", new OnConfirmListener() {
                                // Confirm only closes the hint, and nothing else happens.
                                @Override
                                public void onConfirm() {
                                }
                            }, null, false)
                            .show();
                } else {
                    // taked 0 means the reward has not been collected yet. Any other value skips
                    // the request, so a collected reward cannot be requested again from here.
                    if (newTakBeans.getTask_info().getGoodCommentNew().getTaked() == 0) {
                        // The task key "goodCommentNew" is passed to takeBalance, and the callback
                        // receives the result as a string.
                        DataRequestUtil.getInstance(mContext).takeBalance("goodCommentNew", new FileCallBack() {
                            @Override
                            public void getCallBack(String filePath) {
                                // Only "1" counts as success and reloads the task data, which
                                // redraws the button from the fresh response. Other results leave
                                // the screen unchanged.
                                if (filePath.equals("1")) {
                                    mPresenter.getTaskDataByName("achievement");
                                }
                            }
                        });
                    }
                }

                break;
            // Cumulative sign-in task, using the same hint-or-claim logic as the good comment
            // branch.
            case R.id.rl_qddj:
                if (newTakBeans.getTask_info().getCumulativeSignIn().getCompleted() != 1) {
                    // The hint popup is built and styled the same way as GoodPop, but with the
                    // sign-in message.
                    SingPop = (ConfirmPopupView) new XPopup.Builder(this)
                            .isDestroyOnDismiss(false)
                            .setPopupCallback(new SimpleCallback() {

                                @Override
                                public void onCreated(BasePopupView popupView) {
                                    Log.e("tag", "弹窗创建了");
                                    SingPop.getContentTextView().setTextColor(getResources().getColor(R.color.color_28));
                                    SingPop.getConfirmTextView().setTextColor(getResources().getColor(R.color.orange));
                                    SingPop.getCancelTextView().setVisibility(View.GONE);
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                    Log.e("tag", "onShow");
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    Log.e("tag", "onDismiss");
                                }


                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    Log.e("tag", "准备消失的时候执行");

                                }
                            })
                            .asConfirm("温馨提示", "累计签到58次即可获得100积分奖励", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }, null, false)
                            .show();
                } else {
                    // Skipped when the sign-in reward is already collected.
                    if (newTakBeans.getTask_info().getCumulativeSignIn().getTaked() == 0) {
                        // Claims under the key "CumulativeSignIn" and reloads when the result is
                        // "1".
                        DataRequestUtil.getInstance(mContext).takeBalance("CumulativeSignIn", new FileCallBack() {
                            @Override
                            public void getCallBack(String filePath) {
                                if (filePath.equals("1")) {
                                    mPresenter.getTaskDataByName("achievement");
                                }
                            }
                        });
                    }
                }
                break;


            // Recharge100 task, using the same hint-or-claim flow.
            case R.id.rl_yibaidj:
                if (newTakBeans.getTask_info().getRecharge100().getCompleted() != 1) {
                    // Hint popup stored in yibaiPop for its onCreated styling.
                    yibaiPop = (ConfirmPopupView) new XPopup.Builder(this)
                            .isDestroyOnDismiss(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onCreated(BasePopupView popupView) {
                                    Log.e("tag", "弹窗创建了");
                                    yibaiPop.getContentTextView().setTextColor(getResources().getColor(R.color.color_28));
                                    yibaiPop.getConfirmTextView().setTextColor(getResources().getColor(R.color.orange));
                                    yibaiPop.getCancelTextView().setVisibility(View.GONE);
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                    Log.e("tag", "onShow");
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    Log.e("tag", "onDismiss");
                                }


                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    Log.e("tag", "准备消失的时候执行");

                                }
                            })
                            .asConfirm("温馨提示", "仅计算现金/平台币充值游戏", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }, null, false)
                            .show();
                } else {
                    // Skipped when the Recharge100 reward is already collected.
                    if (newTakBeans.getTask_info().getRecharge100().getTaked() == 0) {
                        // Claims under the key "Recharge100" and reloads when the result is "1".
                        DataRequestUtil.getInstance(mContext).takeBalance("Recharge100", new FileCallBack() {
                            @Override
                            public void getCallBack(String filePath) {
                                if (filePath.equals("1")) {
                                    mPresenter.getTaskDataByName("achievement");
                                }
                            }
                        });
                    }
                }
                break;

            // Recharge1000 task. Its hint text is the same as Recharge100's.
            case R.id.rl_yiqiandj:
                if (newTakBeans.getTask_info().getRecharge1000().getCompleted() != 1) {
                    yiqianPop = (ConfirmPopupView) new XPopup.Builder(this)
                            .isDestroyOnDismiss(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onCreated(BasePopupView popupView) {
                                    // Styled like the other hints, but without the log calls.
                                    yiqianPop.getContentTextView().setTextColor(getResources().getColor(R.color.color_28));
                                    yiqianPop.getConfirmTextView().setTextColor(getResources().getColor(R.color.orange));
                                    yiqianPop.getCancelTextView().setVisibility(View.GONE);
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                }


                                @Override
                                public void beforeDismiss(BasePopupView popupView) {

                                }
                            })
                            .asConfirm("温馨提示", "仅计算现金/平台币充值游戏", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }, null, false)
                            .show();
                } else {
                    // Skipped when the Recharge1000 reward is already collected.
                    if (newTakBeans.getTask_info().getRecharge1000().getTaked() == 0) {
                        // Claims under the key "Recharge1000" and reloads when the result is "1".
                        DataRequestUtil.getInstance(mContext).takeBalance("Recharge1000", new FileCallBack() {
                            @Override
                            public void getCallBack(String filePath) {
                                if (filePath.equals("1")) {
                                    mPresenter.getTaskDataByName("achievement");
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
    /**
     * Popup references, one per task, read by each popup's onCreated callback. They are replaced
     * on every hint tap and not otherwise cleared.
     */
    ConfirmPopupView GoodPop;
    ConfirmPopupView SingPop;
    ConfirmPopupView yibaiPop;
    ConfirmPopupView yiqianPop;


}
