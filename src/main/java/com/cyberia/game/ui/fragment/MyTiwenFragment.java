/*
 * Shows the current user's asked questions as a paged list, ten per page, fetched through the
 * presenter with the stored user id. The success callback fills the adapter and switches between
 * the empty view and the content view. Pull-to-refresh resets to page 1. Load-more moves one page
 * forward only when the last response reported more data.
 */
package com.cyberia.game.ui.fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.MyQuestionAdapter;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.ui.manager.presenter.SelfPagePresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyTiwenFragment extends BaseFragment<SelfPagePresenter> implements SelfPageContract.View {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyQuestionInfo gameInfos;
    MyQuestionAdapter myquestionAdapter;
    Pagination pagination;
    /**
     * Sent with every request, so setuserId must run before initView for the first load to carry a
     * real id.
     */
    String userId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    public void initView() {
        loading.setEmptyText("还没有提问过问题");
        loading.setEmptyImage(R.mipmap.empty_my);
        // The page counter is shared by the first load, refresh, load-more and the failure
        // callback.
        pagination = new Pagination(1, 10);
        loadData();
        myquestionAdapter = new MyQuestionAdapter(mContext);
        fullListView.setAdapter(myquestionAdapter);
        ToRefresh();
    }

    public void setuserId(String userId) {
        this.userId = userId;
    }

    private void loadData() {
        mPresenter.getMyQuestionsList(pagination, false, userId);
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // The spinner is closed at once, without waiting for the request's callback.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try {
                    // Before any page has arrived, gameInfos is null; the exception this throws is
                    // caught below and ends the load-more as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData();
                        // The page counter is already advanced here, before the result is known; a
                        // failed request relies on getListFail to step it back.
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

    @Override
    public void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void getListFail() {
        // Shows the empty view only when the first page fails. Later pages keep the loaded list
        // and give their page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public void getMyQuestionsListSuccess(MyQuestionInfo GameAnswerInfoList) {
        // Only the first page replaces the list and decides between the empty view and the content
        // view. Later pages just append, so an empty later page leaves the view as it is.
        if (pagination.page == 1) {
            myquestionAdapter.clearData();
            if (GameAnswerInfoList.getList() == null || GameAnswerInfoList.getList().size() <= 0) {
                loading.showEmpty();
            } else {
                loading.showContent();
            }
        }
        // Keeps the newest response so that load-more can read its paginated flag.
        gameInfos = GameAnswerInfoList;
        myquestionAdapter.addData(GameAnswerInfoList.getList());

    }

    /**
     * This view serves only the question list, so the other SelfPageContract callbacks do nothing.
     */
    @Override
    public void getMyAnswersListSuccess(MyQuestionInfo GameAnswerInfoList) {

    }

    @Override
    public void getMyGameListSuccess(GameInfo gameInfo) {

    }

    @Override
    public void getMyCommentListSuccess(CommentInfo commentInfo) {

    }


}
