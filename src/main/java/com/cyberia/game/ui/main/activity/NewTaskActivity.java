/*
 * Keeps one map of novice tasks keyed by name, rebuilt from the presenter's reply on every resume,
 * and draws the seven fixed rows from it by name. A tap looks the task up by the same name: a
 * completed, unclaimed task is claimed through DataRequestUtil.takeBalance, and a result of "1"
 * reloads the list so the row changes; an open task leads to the screen where it is done. Row
 * visibility and button text follow only the map, so a task missing from the last reply is hidden
 * and its tap does nothing.
 */
package com.cyberia.game.ui.main.activity;

import android.os.Bundle;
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
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.NickNameActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新手任务 with a fixed row per task: 头像 (avatar), 昵称 (nickname), 手机 (mobile), 实名
 * (authentication), 游戏 (playGame), 微信 (weixinBind) and 订阅 (reserve). The rows come from the
 * "novice" task list; a task the server does not list stays hidden. Each row's button claims the
 * reward of a finished task, or opens the place where the task is done.
 */
public class NewTaskActivity extends BaseCActivity<NewTaskPresenter> implements NewTaskContract.View {

    /**
     * Task group name sent with every load through getTaskDataByName1.
     */
    private static final String TASK_TYPE = "novice";

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_tx_lingqu)
    TextView tvTxLingqu;
    @BindView(R.id.tv_nc_lingqu)
    TextView tvNcLingqu;
    @BindView(R.id.tv_sj_lingqu)
    TextView tvSjLingqu;
    @BindView(R.id.tv_sm_lingqu)
    TextView tvSmLingqu;
    @BindView(R.id.tv_yx_lingqu)
    TextView tvYxLingqu;
    @BindView(R.id.tv_wx_lingqu)
    TextView tvWxLingqu;
    @BindView(R.id.tv_dy_lingqu)
    TextView tvDyLingqu;
    /**
     * Rows shown or hidden per task; the rl_*dj layouts below are their click targets and the
     * *_lingqu texts their buttons.
     */
    @BindView(R.id.rl_tx)
    RelativeLayout rlTx;
    @BindView(R.id.rl_nc)
    RelativeLayout rlNc;
    @BindView(R.id.rl_sj)
    RelativeLayout rlSj;
    @BindView(R.id.rl_sm)
    RelativeLayout rlSm;
    @BindView(R.id.rl_yx)
    RelativeLayout rlYx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_dy)
    RelativeLayout rlDy;
    @BindView(R.id.rl_txdj)
    RelativeLayout rlTxdj;
    @BindView(R.id.rl_ncdj)
    RelativeLayout rlNcdj;
    @BindView(R.id.rl_sjdj)
    RelativeLayout rlSjdj;
    @BindView(R.id.rl_smdj)
    RelativeLayout rlSmdj;
    @BindView(R.id.rl_yxdj)
    RelativeLayout rlYxdj;
    @BindView(R.id.rl_wxdj)
    RelativeLayout rlWxdj;
    @BindView(R.id.rl_dydj)
    RelativeLayout rlDydj;

    /**
     * The last loaded task of each name.
     */
    private final Map<String, NewTask2Bean.TaskInfoDTO> tasks = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_task;
    }

    @Override
    public void initView() {
        // The map is still empty here, so every row stays hidden until the first reply.
        showRows();
    }

    /**
     * Reloads on every return, e.g. after binding the phone or setting the nickname elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The reply arrives in getTaskDataByNameSuccess1 or getTaskDataByNameFail1.
        mPresenter.getTaskDataByName1(TASK_TYPE);
    }

    @OnClick({R.id.rl_back, R.id.rl_txdj, R.id.rl_ncdj, R.id.rl_sjdj, R.id.rl_smdj, R.id.rl_yxdj,
            R.id.rl_wxdj, R.id.rl_dydj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_txdj:
                // These names must match both the server's task names and the names used in
                // showRows.
                onTask("avatar");
                break;
            case R.id.rl_ncdj:
                onTask("nickname");
                break;
            case R.id.rl_sjdj:
                onTask("mobile");
                break;
            case R.id.rl_smdj:
                onTask("authentication");
                break;
            case R.id.rl_yxdj:
                onTask("playGame");
                break;
            case R.id.rl_wxdj:
                onTask("weixinBind");
                break;
            case R.id.rl_dydj:
                onTask("reserve");
                break;
        }
    }

    /**
     * A finished task is claimed; an open one leads to where it is done. A taken one does nothing.
     */
    private void onTask(String name) {
        NewTask2Bean.TaskInfoDTO task = tasks.get(name);
        // The click target is the row layout, not the disabled button, so a claimed or unknown
        // task has to be stopped here.
        if (task == null || task.getTaked() == 1) {
            return;
        }
        if (task.getCompleted() == 1) {
            // Only a result of "1" counts as claimed; any other result shows nothing and leaves
            // the row as it was.
            DataRequestUtil.getInstance(mContext).takeBalance(name, new FileCallBack() {
                @Override
                public void getCallBack(String result) {
                    if ("1".equals(result)) {
                        ToastUtil.showToast("领取成功");
                        // Reloading turns the claimed row to 已领取.
                        mPresenter.getTaskDataByName1(TASK_TYPE);
                    }
                }
            });
            return;
        }
        switch (name) {
            case "avatar":
            // Avatar and mobile are both done on the account safety screen.
            case "mobile":
                startActivity(AccountSafeActivity.class);
                break;
            case "nickname":
                startActivity(NickNameActivity.class);
                break;
            case "authentication":
                startActivity(IdentityCardActivity.class);
                break;
            case "playGame":
                // This task has no screen of its own, so only a hint is shown.
                ToastUtil.showToast("下载任意一款之前没有下载过的游戏，并登录即可完成任务");
                break;
            case "weixinBind":
                WebViewActivity.startAction(mContext, WebViewActivity.TYPE_WEIXIN_BIND);
                break;
            case "reserve":
                // The key "position" 1 opens the reservation page of the new games screen.
                Bundle b = new Bundle();
                b.putInt("position", 1);
                startActivity(NewGameStartActivity1.class, b);
                break;
        }
    }

    private void showRows() {
        showRow("avatar", rlTx, tvTxLingqu);
        showRow("nickname", rlNc, tvNcLingqu);
        showRow("mobile", rlSj, tvSjLingqu);
        showRow("authentication", rlSm, tvSmLingqu);
        showRow("playGame", rlYx, tvYxLingqu);
        showRow("weixinBind", rlWx, tvWxLingqu);
        showRow("reserve", rlDy, tvDyLingqu);
    }

    /**
     * For example, a task with taked 0 and completed 1 shows 领取 and can be tapped; taked 1 shows
     * 已领取 disabled whatever completed says; neither shows 去完成.
     */
    private void showRow(String name, RelativeLayout row, TextView button) {
        NewTask2Bean.TaskInfoDTO task = tasks.get(name);
        if (task == null) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        if (task.getTaked() == 1) {
            button.setText("已领取");
            button.setEnabled(false);
        } else if (task.getCompleted() == 1) {
            button.setText("领取");
            button.setEnabled(true);
        } else {
            button.setText("去完成");
            button.setEnabled(true);
        }
    }

    /**
     * Not used here; this screen loads through the variants ending in 1.
     */
    @Override
    public void getTaskDataByNameSuccess(NewTakBean newTakBean) {
    }

    @Override
    public void getTaskDataByNameFail() {
    }

    @Override
    public void getTaskDataByNameSuccess1(NewTask2Bean newTask2Bean) {
        // Cleared first so a task the server no longer lists disappears; if a name repeats, the
        // later entry wins.
        tasks.clear();
        if (newTask2Bean != null && newTask2Bean.getTask_info() != null) {
            List<NewTask2Bean.TaskInfoDTO> list = newTask2Bean.getTask_info();
            for (NewTask2Bean.TaskInfoDTO task : list) {
                // Tasks with no name cannot match a row and are skipped.
                if (task.getName() != null) {
                    tasks.put(task.getName(), task);
                }
            }
        }
        showRows();
    }

    @Override
    public void getTaskDataByNameFail1() {
        // On failure the rows are redrawn from the map as the last success left it.
        showRows();
    }
}
