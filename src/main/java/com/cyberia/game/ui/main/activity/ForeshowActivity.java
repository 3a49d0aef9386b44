/*
 * Shows a paged game list, ten items per page, requested through
 * ForeshowPresenter.getreserveGames, in which tapping an item either cancels its reservation or
 * reserves it. Pagination and gameInfos, the last response, are shared by the load, refresh and
 * load-more paths: page 1 replaces the adapter's contents and later pages are appended. The item
 * click handler is installed again after every successful load. It records clickedPosition so the
 * cancel-success callback can remove that row. cancelPending blocks further taps until a cancel
 * request reports back or the list is refreshed.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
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
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.adapter.ForeshowAdapter;
import com.cyberia.game.ui.manager.contract.ForeshowContract;
import com.cyberia.game.ui.manager.presenter.ForeshowPresenter;
import com.cyberia.game.util.DataUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

/**
 * Implements the full ForeshowContract.View, but only the list-load and cancel callbacks do any
 * work here.
 */
public class ForeshowActivity extends BaseActivity<ForeshowPresenter> implements
        AdapterView.OnItemClickListener, ForeshowContract.View{

    @BindView(R.id.recyclerview)
    RecyclerView tradeListView;

    ForeshowAdapter foreshowAdapter;

    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Its page field decides whether a response replaces the list (page 1) or is appended to it.
     */
    Pagination pagination;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.rl_tou)
    RelativeLayout rl_tou;
    /**
     * Last successful response, read by load-more to check whether another page exists; null until
     * the first success.
     */
    GameInfo gameInfos;

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, ForeshowActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen, and NEW_TASK
        // allows starting it from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect, before the layout id is returned.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.fragment_foreshows;
    }

    /**
     * Adapter index of the last tapped item, read by getcancelReserveGameSuccess to remove that
     * row.
     */
    int clickedPosition;
    int gameTypes;
    /**
     * True while a cancel request is outstanding; it is cleared on cancel success, on cancel
     * failure and on pull-to-refresh.
     */
    boolean cancelPending;
    @Override
    public void initView() {
        rl_tou.setVisibility(View.VISIBLE);
        pagination = new Pagination(1, 10);
        loading.setEmptyImage(R.mipmap.empty_yy);
        loading.setEmptyText("暂时还未预约游戏哦～");
        // The first request is sent before the adapter exists, and the success callback
        // dereferences foreshowAdapter, so the adapter must be set by the time that callback runs.
        loadData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tradeListView.setLayoutManager(manager);
        foreshowAdapter=new ForeshowAdapter(mContext,true);
        foreshowAdapter.setNewRecommend(true);
        tradeListView.setAdapter(foreshowAdapter);

        back_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ToRefresh();
    }

    private void loadData() {
        mPresenter.getreserveGames(1, "", "", pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getreserveGamesSuccess(int gameType, GameInfo gameInfo) {
        gameInfos=gameInfo;
        // On page 1 the adapter is cleared and the content or empty view is chosen; on later pages
        // the loading view is left as it is.
        if (pagination.page == 1) {
            foreshowAdapter.clearData();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Runs for every page, so after the clear above page 1 refills the list, and later pages
        // append to it.
        foreshowAdapter.addData(gameInfo.getGame_list(), gameType);

        // When logged out, each successful load opens the login screen and leaves any earlier
        // click listener in place.
        if (DataUtil.isLogin(mContext)) {
            foreshowAdapter.setOnItemClickLitener(new ForeshowAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick(GameInfo.GameListBean gameListBean, int i) {
                    // A tap is ignored while a cancel is pending, so only one cancel request at a
                    // time can be outstanding.
                    if (cancelPending) {
                        return;
                    }
                    if ("1".equals(gameListBean.getIs_reserved())) {
                        cancelPending = true;
                        mPresenter.getcancelReserveGame(gameListBean.getMaiyou_gameid(),"0");
                    } else {
                        // When allow_download is "1", the detail screen opens and the reserve
                        // request is still sent, with that same flag passed through.
                        if ("1".equals(gameListBean.getAllow_download())) {
                            GameDetailActivityNew.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
                        }
                        mPresenter.getreserveGame(gameListBean.getMaiyou_gameid(),gameListBean.getAllow_download());
                    }
                    // Set after the request is sent, on both the cancel and the reserve branch.
                    clickedPosition=i;
                    gameTypes=gameType;
                }
            });
        } else {
            startActivity(new Intent(mContext, LoginDialogActivity.class));
        }
    }

    @Override
    public void getreserveGamesFail() {
        // A failed later page is rolled back. The empty view shows only when no content is loaded.
        pagination.stepBack();
        if (foreshowAdapter.getItemCount() == 0) {
            loading.showEmpty();
        }
    }

    @Override
    public void getreservedGamesSuccess(int gameType, GameInfo gameInfo) {

    }

    @Override
    public void getreservedGamesFail() {

    }

    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        // Removes the row at the last tapped position rather than reloading, so other rows keep
        // their places.
        foreshowAdapter.removeItem(clickedPosition);
        cancelPending = false;
    }

    @Override
    public void getcancelReserveGameFail() {
        // Cleared on failure too, so the user can tap the item again to retry.
        cancelPending = false;
    }

    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // A refresh restarts at page 1 and drops any pending cancel, so taps are accepted
               // again.
               pagination.page=1;
                cancelPending = false;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // A more value of 1 means another page exists. Before the first success,
                    // gameInfos is null and the resulting exception is caught below.
                    if (gameInfos.getPaginated().getMore() == 1){
                        pagination.page++;
                        loadData();
                        // Load-more is reported as finished right after the request is sent, and
                        // the rows arrive later through getreserveGamesSuccess.
                        refreshlayout.finishLoadMore(true);
                    }else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // A failed load-more is reported for any exception, including the null
                    // gameInfos case above.
                    refreshlayout.finishLoadMore(false);
                }

            }
        });
    }
}
