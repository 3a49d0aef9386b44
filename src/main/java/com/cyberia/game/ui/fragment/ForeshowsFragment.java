/*
 * Lists games with a reservation flag and lets a logged-in user reserve a game or cancel a
 * reservation from its row. Every load goes through loadData with the shared pagination, and
 * getreservedGamesSuccess rebuilds or extends the adapter and installs the row click handler. A
 * click stores the chosen game in gameListBean. The reserve or cancel success callback then adds
 * or removes a local reminder for that game and reloads page 1 so the flags refresh. An EventBus
 * string event and pull-to-refresh also reload from page 1, and the bottom bar is shown only once
 * load-more finds no more data.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.ForeshowActivity;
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

public class ForeshowsFragment extends com.cyberia.common.base.BaseFragment<ForeshowPresenter> implements AdapterView.OnItemClickListener, ForeshowContract.View {

    /**
     * Row most recently clicked by a logged-in user; the reserve and cancel success callbacks read
     * it, so it must be set before either request is sent.
     */
    GameInfo.GameListBean gameListBean;
    @BindView(R.id.recyclerview)
    RecyclerView tradeListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    Pagination pagination;
    ForeshowAdapter foreshowAdapter;
    @BindView(R.id.tv_myy)
    TextView tv_myy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Last list response, used by load-more for its more flag; null until the first success.
     */
    GameInfo gameInfos;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newgame;
    }

    @Override
    public void initView() {


        // Sends an analytics event for viewing this page with age, sex, level and username taken
        // from Constants.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "BrowseTheNewGameReservationPage",  map);


        // Registered here and unregistered in onDestroy, so onEventMainThread receives posted
        // strings only between initView and onDestroy.
        EventBus.getDefault().register(this);
        loading.setEmptyText("暂时还未预约游戏哦～");
        loading.setEmptyImage(R.mipmap.empty_yy);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tradeListView.setLayoutManager(manager);

        foreshowAdapter = new ForeshowAdapter(mContext, true);
        foreshowAdapter.setNewRecommend(true);
        tradeListView.setAdapter(foreshowAdapter);
        pagination = new Pagination(1, 10);

        // The first request is sent before the refresh listeners are attached; both need only
        // pagination, which exists by now.
        loadData();

        ToRefresh();

        tv_myy.setVisibility(View.VISIBLE);
        tv_myy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Logged-in users open the reservation screen; everyone else gets the login dialog
                // instead.
                if (DataUtil.isLogin(mContext)) {
                    ForeshowActivity.startAction(mContext);
                } else {
                    startActivity(LoginDialogActivity.class);
                }
            }
        });


    }

    private void loadData() {
        // Every reload uses the same fixed arguments and differs only in pagination.page, which
        // callers set before calling.
        mPresenter.getreservedGames(1, "", "", pagination);
    }

    /**
     * EventBus delivers posted String events to this method on the main thread; only the exact
     * text GameDetailActivity triggers a reload from page 1.
     */
    public void onEventMainThread(String status) {
        if ("GameDetailActivity".equals(status)  ) {
            pagination.page = 1;
            loadData();
        }
    }


    @Override
    public void getreservedGamesSuccess(int gameType, final GameInfo gameInfo) {
        // Stored before the page check so load-more always sees the newest paginated flag.
        this.gameInfos = gameInfo;
        if (pagination.page == 1) {
            foreshowAdapter.clearData();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // A null list on page 1 still shows the empty view above, but nothing is added.
        if (gameInfo.getGame_list() != null) {
            foreshowAdapter.addData(gameInfo.getGame_list(), gameType);
        }
        // The click handler is installed again on every response, replacing the previous one.
        foreshowAdapter.setOnItemClickLitener(new ForeshowAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(GameInfo.GameListBean gameListBeans, int i) {
                if (DataUtil.isLogin(mContext)) {
                    gameListBean = gameListBeans;
                    // A row whose is_reserved is "1" sends a cancel request; any other value, null
                    // included, sends a reserve request.
                    if ("1".equals(gameListBeans.getIs_reserved())) {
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
        // Shows content even when the first page fails, and steps the cursor back without checking
        // the result.
        loading.showContent();
        pagination.stepBack();
    }

    @Override
    public void getreserveGamesSuccess(int gameType, GameInfo gameInfo) {

    }

    @Override
    public void getreserveGamesFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void getreserveGameSuccess() {
        // The reminder time below reads starting_time as seconds, for example "3600" gives
        // 3,600,000 − 1,800,000 = 1,800,000 ms. A non-numeric value makes Long.decode throw
        // NumberFormatException, so the reminder and the reload are skipped. The reminder is keyed
        // by game_id, the same key removeLocalJush uses on cancel.
        showShortToast(getString(R.string.yyyycg));
        // local reminder 30 minutes before the game starts
        Long remindTime = Long.decode(gameListBean.getStarting_time()) * 1000 - 30 * 60 * 1000;
        JpushUtil.addLocalJush(mContext, gameListBean.getGame_id(), gameListBean.getGame_id(), gameListBean.getGame_name(), getString(R.string.yyzjdyhyyyx) + gameListBean.getGame_name() + getString(R.string.yyjjkfjsxz), remindTime, gameListBean.getGame_image().getThumb());
        // Reloads page 1 so the row's reserved flag comes from the server.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        // Removes the reminder under the same game_id key that the reserve path used to add it.
        JpushUtil.removeLocalJush(mContext, gameListBean.getGame_id());
        pagination.page = 1;
        loadData();
    }

    @Override
    public void getcancelReserveGameFail() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The bottom bar is hidden whenever more rows may follow and shown only when the
                // server reports no more.
                ll_bottom.setVisibility(View.GONE);
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {

                try {
                    // Before the first success gameInfos is null, so the call throws, and the
                    // catch fails the load-more without changing the page or the bar.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        ll_bottom.setVisibility(View.GONE);
                        pagination.page++;
                        loadData();
                        refreshlayout.finishLoadMore(true);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }

}
