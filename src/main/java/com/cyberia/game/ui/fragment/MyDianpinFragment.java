/*
 * Shows one user's comments as an expandable list, ten per page, loaded through SelfPagePresenter,
 * with every group kept expanded. setuserId has to run before initView, because initView sends the
 * first request with userId and also uses it to decide whether reply controls are shown. Each
 * response comes back through getMyCommentListSuccess. On page 1 it replaces the rows, on later
 * pages it appends them, and it keeps the response so onLoadMore can read its more flag.
 * Pull-to-refresh resets pagination.page to 1 and load-more advances it, and both then go through
 * loadData.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.ui.manager.presenter.SelfPagePresenter;
import com.cyberia.game.util.DataUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyDianpinFragment extends BaseFragment<SelfPagePresenter> implements SelfPageContract.View {
    @BindView(R.id.fullListView)
    ExpandableListView commentListView;

    CommentExpandAdapter commentAdapter;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Empty until setuserId runs; loadData sends it as the user whose comments are listed, and
     * initView compares it with the logged-in user id.
     */
    String userId = "";

    Pagination pagination;
    /**
     * Most recent page response; it stays null until the first success, and onLoadMore depends on
     * that to end an early load-more through its catch.
     */
    CommentInfo gameInfos;

    public void setuserId(String id) {
        userId = id;
    }

    @Override
    public void initView() {
        loading.setEmptyText("您还没发表过点评哦");
        loading.setEmptyImage(R.mipmap.empty_my);
        // Starts on page 1 with ten items per page; the success and fail callbacks both branch on
        // pagination.page.
        pagination = new Pagination(1, 10);
        // The request is sent before commentAdapter is assigned below, and getMyCommentListSuccess
        // uses that adapter, so the response has to be delivered after initView returns.
        loadData();
        commentListView.setGroupIndicator(null);
        //当前登录用户查看自己的点评
        boolean showReply = DataUtil.isLogin(mContext) && userId.equals(DataUtil.getUserId(mContext));
        // The adapter's callback opens the comment detail page with the same id rule as the two
        // click listeners below.
        commentAdapter = new CommentExpandAdapter(mContext, showReply, true, new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean detailBean) {
                // Uses comment_id when it is non-empty and not "0", otherwise the bean's own id;
                // for example comment_id "0" with id "57" opens detail "57".
                GameCommentDetailActivity.startAction(mContext, !StringUtil.isEmpty(detailBean.getComment_id()) && !"0".equals(detailBean.getComment_id()) ? detailBean.getComment_id() : detailBean.getId(), detailBean.getGame_info().getGame_name());
            }
        });
        commentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                CommentDetailBean detailBean = (CommentDetailBean) commentAdapter.getGroup(i);
                GameCommentDetailActivity.startAction(mContext, !StringUtil.isEmpty(detailBean.getComment_id()) && !"0".equals(detailBean.getComment_id()) ? detailBean.getComment_id() : detailBean.getId(), detailBean.getGame_info().getGame_name());
                // Returning true marks the click as handled, so ExpandableListView does not
                // collapse or expand the group.
                return true;
            }
        });
        commentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // A child tap opens the detail of its parent group i, not of the tapped child i1.
                CommentDetailBean detailBean = (CommentDetailBean) commentAdapter.getGroup(i);
                GameCommentDetailActivity.startAction(mContext, !StringUtil.isEmpty(detailBean.getComment_id()) && !"0".equals(detailBean.getComment_id()) ? detailBean.getComment_id() : detailBean.getId(), detailBean.getGame_info().getGame_name());
                return true;
            }
        });
        commentListView.setAdapter(commentAdapter);
        ToRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_dianpin;
    }


    private void loadData() {
        mPresenter.getMyCommentList(userId, pagination);
    }

    @Override
    public void getMyGameListSuccess(GameInfo gameInfo) {

    }
    @Override
    public void getMyCommentListSuccess(CommentInfo commentInfo) {
        // Page 1 means a first load or a refresh: old rows are dropped, and the loading layout
        // picks content or empty from this response alone.
        if (pagination.page == 1) {
            commentAdapter.clearData();
            if (commentInfo.getComment_list() != null && commentInfo.getComment_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        commentAdapter.addData(commentInfo.getComment_list());
        // Every group, including those already shown, is expanded after each append, so new
        // comments show their children at once.
        for (int i = 0; i < commentAdapter.getGroupCount(); i++) {
            commentListView.expandGroup(i);
        }
        // Kept for onLoadMore, which reads getPaginated().getMore() from the latest page.
        gameInfos = commentInfo;
    }

    @Override
    public void getMyQuestionsListSuccess(MyQuestionInfo GameAnswerInfoList) {

    }

    @Override
    public void getMyAnswersListSuccess(MyQuestionInfo GameAnswerInfoList) {

    }

    @Override
    public void getListFail() {
        // A failure on page 1 switches to the empty view; a failed later page keeps the loaded rows
        // and gives its page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // Refresh is reported finished as soon as the request is sent; the rows change
                // later in getMyCommentListSuccess.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // gameInfos is null before the first response, and the exception lands in the
                    // catch and ends load-more as failed. Only more == 1 requests another page.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // The page moves before the request, so loadData asks for the next one;
                        // for example after page 1 it asks for page 2.
                        pagination.page = pagination.page + 1;
                        loadData();
                        // Marked successful right after sending, without waiting for the response.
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
