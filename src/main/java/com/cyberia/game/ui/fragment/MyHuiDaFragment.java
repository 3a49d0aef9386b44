/*
 * Lists the answers a given user has posted, ten per page, through
 * SelfPagePresenter.getMyAnswersList, and a tapped row opens AnswerDetailsActivity. setuserId has
 * to run before initView, since initView sends the first request with userId. The success callback
 * resets the rows on page 1, appends them otherwise and keeps the response, so onLoadMore can
 * check its more flag. getListFail steps the page back, and pull-to-refresh and load-more both go
 * through loadData with the shared pagination.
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
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.adapter.MyAnswerAdapter;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.ui.manager.presenter.SelfPagePresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyHuiDaFragment extends BaseFragment<SelfPagePresenter> implements AdapterView.OnItemClickListener, SelfPageContract.View {
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyAnswerAdapter myanswerAdapter;
    /**
     * Empty until setuserId runs; loadData sends it as the user whose answers are listed.
     */
    String userId = "";

    /**
     * Latest page response, read by onLoadMore; null before the first success.
     */
    MyQuestionInfo gameInfos;

    Pagination pagination;


    public void setuserId(String id) {
        userId = id;
    }

    @Override
    public void initView() {
        loading.setEmptyText("还没有回答过问题");
        loading.setEmptyImage(R.mipmap.empty_my);
        pagination = new Pagination(1, 10);

        // Sent before myanswerAdapter is created below, and the success callback uses that
        // adapter, so the response must be delivered after initView returns.
        loadData();

        // The fragment itself handles row taps through onItemClick.
        fullListView.setOnItemClickListener(this);

        myanswerAdapter = new MyAnswerAdapter(mContext);
        fullListView.setAdapter(myanswerAdapter);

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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list, which accounts for any header rows.
        MyQuestionInfo.listinfo info = (MyQuestionInfo.listinfo) parent.getItemAtPosition(position);
        // Passes "" first, then the row's id, question, user icon, nickname, answer count, time,
        // played flag and level.
        AnswerDetailsActivity.startAction(mContext, "", info.getId(), info.getQuestion(), info.getUser_icon(), info.getUser_nickname(), info.getAnswers().getCount(), info.getTime(), info.isPlayed(), info.getUser_level());
    }


    private void loadData() {
        // Page and size come from the shared pagination, so callers set pagination.page before
        // calling this.
        mPresenter.getMyAnswersList(pagination, false, userId);
    }

    @Override
    public void getMyQuestionsListSuccess(MyQuestionInfo GameAnswerInfoList) {

    }

    @Override
    public void getMyAnswersListSuccess(MyQuestionInfo myQuestionInfo) {
        // Page 1 means a first load or a refresh: the old rows go, and content or empty is chosen
        // from this response alone.
        if (pagination.page == 1) {
            myanswerAdapter.clearData();
            if (myQuestionInfo.getList() != null && myQuestionInfo.getList().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Stored before appending, so onLoadMore always sees the latest page's more flag.
        gameInfos = myQuestionInfo;
        myanswerAdapter.addData(myQuestionInfo.getList());
    }

    @Override
    public void getMyGameListSuccess(GameInfo gameInfo) {

    }
    @Override
    public void getListFail() {
        // A failure on page 1 switches to the empty view. A later page keeps the loaded list and
        // is given back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
    @Override
    public void getMyCommentListSuccess(CommentInfo commentInfo) {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 so the success callback clears instead of appending.
                pagination.page = 1;
                loadData();
                // Reported finished right after sending; the rows change when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // gameInfos is null before the first response, and the exception ends
                    // load-more as failed through the catch. Only more == 1 asks for the next
                    // page.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page = pagination.page + 1;
                        loadData();
                        // Marked successful immediately, not when the next page arrives.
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
