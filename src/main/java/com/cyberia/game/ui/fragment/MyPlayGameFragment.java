/*
 * Lists the games a given user has played, ten per page, through SelfPagePresenter.getMyGameList,
 * shown in a GameAdapter set to TYPE_ALL, and a tapped row opens GameDetailActivityNew. setuserId
 * must run before initView, which sends the first request with userId. getMyGameListSuccess resets
 * the rows on page 1, appends them otherwise and keeps the response for the load-more check.
 * getListFail steps the page back, and pull-to-refresh and load-more both reuse loadData with the
 * shared pagination.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.ui.manager.presenter.SelfPagePresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyPlayGameFragment extends BaseFragment<SelfPagePresenter> implements AdapterView.OnItemClickListener, SelfPageContract.View {
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    TradeAdapter tradeAdapter;
    GameAdapter gameAdapter;
    /**
     * Latest page response; onLoadMore reads its more flag, and it is null until the first
     * success.
     */
    GameInfo gameInfos;
    Pagination pagination;
    /**
     * Empty until setuserId runs; loadData sends it as the user whose games are listed.
     */
    String userId = "";

    public void setuserId(String id) {
        userId = id;
    }

    @Override
    public void initView() {
        loading.setEmptyText("您还没玩过游戏哦，赶紧去下载吧");
        loading.setEmptyImage(R.mipmap.empty_my);
        pagination = new Pagination(1, 10);
        // Sent before gameAdapter is assigned below, and the success callback uses that adapter,
        // so the response has to arrive after initView returns.
        loadData();
        fullListView.setOnItemClickListener(this);

        gameAdapter = new GameAdapter(mContext);
        // The mode is set before the adapter is attached to the list.
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        fullListView.setAdapter(gameAdapter);

        ToRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }


    private void loadData() {
        mPresenter.getMyGameList(userId, pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from gameAdapter by position; the detail page gets its game_id,
        // maiyou_gameid and name, plus the fixed "11".
        GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) gameAdapter.getItem(position);
        GameDetailActivityNew.startAction(mContext, gameListBean.getGame_id(), gameListBean.getMaiyou_gameid(), gameListBean.getGame_name(), "11");
    }


    @Override
    public void getMyGameListSuccess(GameInfo GameAnswerInfoList) {
        // Page 1 is a first load or a refresh: old rows are dropped and content or empty is picked
        // from this response.
        if (pagination.page == 1) {
            gameAdapter.clearData();
            if (GameAnswerInfoList.getGame_list() != null && GameAnswerInfoList.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Stored before appending so onLoadMore checks the newest page's more flag.
        gameInfos = GameAnswerInfoList;
        gameAdapter.addData(GameAnswerInfoList.getGame_list());
    }
    @Override
    public void getListFail() {
        // A failure on page 1 shows the empty view; a failed later page keeps the loaded rows and
        // gives its page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
    @Override
    public void getMyQuestionsListSuccess(MyQuestionInfo GameAnswerInfoList) {

    }
    @Override
    public void getMyAnswersListSuccess(MyQuestionInfo GameAnswerInfoList) {

    }
    @Override
    public void getMyCommentListSuccess(CommentInfo commentInfo) {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 so the next success clears rather than appends.
                pagination.page = 1;
                loadData();
                // Reported finished right after sending; the list updates when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // gameInfos is null before the first response, and the exception ends
                    // load-more as failed via the catch. Only more == 1 requests another page.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // The page moves before the request; for example after page 3 it asks for
                        // page 4.
                        pagination.page = pagination.page + 1;
                        loadData();
                        // Marked successful as soon as the request is sent.
                        refreshlayout.finishLoadMore(true);
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }
}
