/*
 * Shows a paged game list, ten items per page, requested through
 * ForeshowPresenter.getreservedGames, in which tapping an item toggles its reservation. A
 * successful reserve schedules a local notification through JpushUtil for 30 minutes before the
 * game's start time, and a successful cancel removes that notification. Both outcomes reload page
 * 1. gameListBean carries the tapped item from the click handler to these callbacks. An analytics
 * event is logged when the screen opens. The activity listens on EventBus from initView until
 * onDestroy and reloads page 1 when the string "GameDetailActivity" is posted. tv_myy opens
 * ForeshowActivity for a logged-in user and the login screen otherwise.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.manager.adapter.ForeshowAdapter;
import com.cyberia.game.ui.manager.contract.ForeshowContract;
import com.cyberia.game.ui.manager.presenter.ForeshowPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.JpushUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class ForeshowsActivity extends BaseActivity<ForeshowPresenter> implements
        AdapterView.OnItemClickListener, ForeshowContract.View{

    @BindView(R.id.recyclerview)
    RecyclerView tradeListView;

    ForeshowAdapter foreshowAdapter;

    @BindView(R.id.loading)
    LoadingLayout loading;

    Pagination pagination;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_myy)
    TextView tv_myy;
    /**
     * Last tapped item, set before the reserve or cancel request is sent and read by both success
     * callbacks.
     */
    GameInfo.GameListBean gameListBean;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Last successful response, read by load-more; null until the first load succeeds, and the
     * exception that follows is caught there.
     */
    GameInfo gameInfos;
    @BindView(R.id.back_img)
    TextView back_img;

    public static void startAction(Context mContext) {
        // Unlike ForeshowActivity.startAction, no intent flags are set, so a new instance is
        // placed on the current task.
        mContext.startActivity(new Intent(mContext, ForeshowsActivity.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_foreshow;
    }

    @Override
    public void initView() {
        //打点
        Map<String, Object> map = new HashMap<>();
        // Event attributes come from static fields of Constants, with age converted to a String;
        // the second put of "level" writes the same key and value again.
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("level",  Constants.level);
        map.put("username",  Constants.username);
        MobclickAgent.onEventObject(this, "BrowseTheNewGameReservationPage", map);
        // Registration must stay paired with the unregister in onDestroy, or events would keep
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
        tv_myy.setVisibility(View.VISIBLE);
        loading.setEmptyText("暂时还未预约游戏哦～");
        loading.setEmptyImage(R.mipmap.empty_yy);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tradeListView.setLayoutManager(manager);
        foreshowAdapter=new ForeshowAdapter(mContext,true);
        foreshowAdapter.setNewRecommend(true);
        tradeListView.setAdapter(foreshowAdapter);
        tv_myy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DataUtil.isLogin(mContext)) {
                    ForeshowActivity.startAction(mContext);
                } else {
                    startActivity(LoginDialogActivity.class);
                }
            }
        });
        // Pagination is created here, before loadData and before any refresh or event path can
        // read it.
        pagination = new Pagination(1, 10);
        loadData();
        ToRefresh();

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        mPresenter.getreservedGames(1, "", "", pagination);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Called on the main thread for String posts. It reloads from page 1, which replaces the list.
     */
    public void onEventMainThread(String name) {
        if ("GameDetailActivity".equals(name)) {
            pagination.page = 1;
            loadData();
        }
    }

    @Override
    public void getreservedGamesSuccess(int gameType, GameInfo gameInfo) {
        gameInfos=gameInfo;
        if (pagination.page == 1) {
            foreshowAdapter.clearData();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        foreshowAdapter.addData(gameInfo.getGame_list(), gameType);

        // The listener is replaced after every successful load. Login is checked on each tap, so a
        // logged-out user is sent to login rather than sending a request.
        foreshowAdapter.setOnItemClickLitener(new ForeshowAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(GameInfo.GameListBean gameListBeans, int i) {
                if (DataUtil.isLogin(mContext)) {
                    // Stored before the request, so the success callbacks know which game to
                    // schedule or remove a notification for.
                    gameListBean=gameListBeans;
                    if ("1".equals(gameListBeans.getIs_reserved())) {
                        // An empty second argument is passed here, whereas ForeshowActivity passes
                        // "0" for cancel and the item's allow_download value for reserve.
                        mPresenter.getcancelReserveGame(gameListBeans.getMaiyou_gameid(), "");
                    } else {
                        mPresenter.getreserveGame(gameListBeans.getMaiyou_gameid(), "");
                    }
                } else {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
            }
        });
    }

    @Override
    public void getreservedGamesFail() {
        // The empty view is shown only when stepBack returns false; when it returns true, the
        // current list stays on screen.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public void getreserveGameSuccess() {
        showShortToast(getString(R.string.yyyycg));
        // The start time is taken as seconds, converted to milliseconds, and 30 minutes is
        // subtracted; for example "3600" gives 3,600,000 − 1,800,000 = 1,800,000. Long.decode
        // reads a leading 0x as hex and a leading 0 as octal, and it throws on text that is not a
        // number.
        Long countDownTime = Long.decode(gameListBean.getStarting_time()) * 1000 - 30 * 60 * 1000;
        // The game id is passed as both of the first two identifiers, and removeLocalJush later
        // uses the same id to cancel the notification.
        JpushUtil.addLocalJush(mContext, gameListBean.getGame_id(), gameListBean.getGame_id(), gameListBean.getGame_name(),
                getString(R.string.yyzjdyhyyyx) + gameListBean.getGame_name() + getString(R.string.yyjjkfjsxz), countDownTime,gameListBean.getGame_image().getThumb());
        // Reloads from page 1, so the list is replaced.
        pagination.page = 1;
        loadData();

    }

    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        // Removes the notification scheduled on reserve and reloads page 1 so the item's reserved
        // state is fetched again.
        JpushUtil.removeLocalJush(mContext, gameListBean.getGame_id());
        pagination.page = 1;
        loadData();
    }

    @Override
    public void getcancelReserveGameFail() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getreserveGamesFail() {

    }

    @Override
    public void getreserveGamesSuccess(int gameType, GameInfo gameInfo) {

    }
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The bottom view is hidden whenever more data is requested and shown only once
                // load-more finds no further page.
                ll_bottom.setVisibility(View.GONE);
                pagination.page=1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // A more value of 1 means another page exists. Load-more is then reported as
                    // finished right away, and the rows arrive later through
                    // getreservedGamesSuccess.
                    if (gameInfos.getPaginated().getMore() == 1){
                        ll_bottom.setVisibility(View.GONE);
                        pagination.page++;
                        loadData();
                        refreshlayout.finishLoadMore(true);
                    }else {
                        ll_bottom.setVisibility(View.VISIBLE);
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any exception, including a null gameInfos before the first success, ends
                    // load-more as failed.
                    refreshlayout.finishLoadMore(false);
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class has been destroyed, which ends the page-1 reloads
        // triggered by posted strings.
        EventBus.getDefault().unregister(this);
    }
}
