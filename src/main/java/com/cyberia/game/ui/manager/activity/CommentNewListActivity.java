/*
 * Shows the comments for one topic as an expandable list that keeps every group expanded, loading
 * 20 comments per page. startAction passes the topic id and game name; initView stores the id,
 * titles the screen with the name and requests page 1 from the presenter. Pull-up increments the
 * page and appends rows. The pull-down handler clears the rows and reloads page 1. Tapping a
 * group, any child row or the adapter's callback opens the detail screen for that group's comment.
 * Most GameDetailContract callbacks here have empty bodies; only the comment-list ones act.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * 游戏评论列表
 */
public class CommentNewListActivity extends BaseActivity<GameDetailPresenter> implements GameDetailContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Paging state for getCommentList. initView creates it at page 1 with 20 per page, pull-up
     * advances it and the pull-down handler resets it.
     */
    Pagination pagination;
    @BindView(R.id.detail_page_lv_comment)
    PullToRefreshExpandableListView refreshExpandableListView;
    /**
     * Inner list of the pull-to-refresh widget. It carries the adapter, the click listeners and
     * the group expansion.
     */
    private ExpandableListView expandableListView;
    private CommentExpandAdapter adapter;
    /**
     * Topic id taken from the Intent and sent with every comment-list request.
     */
    private String commentId = "";

    /**
     * mContext must be an Activity, because it is cast before starting; any other Context throws
     * ClassCastException.
     */
    public static void startAction(Context mContext, String topicId, String gameName) {
        Intent intent = new Intent(mContext, CommentNewListActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("gameName", gameName);
        ((Activity) mContext).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_new_list;
    }

    /**
     * True until the first successful response, so the initial group selection in
     * getCommentListSuccess happens only once.
     */
    private boolean isFirstLoad = true;

    @Override
    public void initView() {
        commentId = getIntent().getStringExtra("topicId");
        pagination = new Pagination(1, 20);
        // 标题栏
        showTitle(getIntent().getStringExtra("gameName"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only pulling from the end is enabled, and that gesture triggers onPullUpToRefresh for
        // the next page.
        refreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshExpandableListView.setOnRefreshListener(this);

        // The inner view must be taken before initExpandableListView runs, because that method
        // uses it.
        expandableListView = refreshExpandableListView.getRefreshableView();
        initExpandableListView();
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Removes the default group arrow and sends every tap to the same detail screen for the
     * group's comment: the adapter callback, a group header and any child row. Group and child
     * handlers return true, which consumes the click, so the list does not toggle expansion.
     */
    private void initExpandableListView() {

        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean detailBean) {
                // The game name is read again from the launching Intent on every click.
                GameCommentDetailActivity.startAction(mContext, "" + detailBean.getId(), getIntent().getStringExtra("gameName"), detailBean.getUser_comment_count());
            }
        });
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                CommentDetailBean commentDetailBean = (CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(mContext, "" + commentDetailBean.getId(), getIntent().getStringExtra("gameName"), commentDetailBean.getUser_comment_count());


                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // A child tap opens its parent group's comment; childPosition is not used.
                CommentDetailBean commentDetailBean = (CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(mContext, "" + commentDetailBean.getId(), getIntent().getStringExtra("gameName"), commentDetailBean.getUser_comment_count());

                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }


    @Override
    public void getCollectGameSuccess() {

    }

    @Override
    public void getCancelCollectGameSuccess() {

    }

    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {

    }


    @Override
    public void getGameDetailFail() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the screen, and other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {
        // The refresh indicator is ended first, so it stops even when the response carries no
        // list.
        refreshExpandableListView.onRefreshComplete();
        // A null response or null list adds nothing, but the first-load selection below still
        // runs.
        if (commentInfo != null && commentInfo.getComment_list() != null) {
            adapter.addData(commentInfo.getComment_list());
            // Expands every group in the adapter, including those appended by later pages.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }
        // Runs after the first response only; later pages leave the selection as it is.
        if (isFirstLoad) {
            isFirstLoad = false;
            expandableListView.setSelectedGroup(9);
        }


    }

    @Override
    public void getCommentListFail() {
        // Ending the refresh lets the user pull up again after a failed load, which asks for the
        // failed page again.
        refreshExpandableListView.onRefreshComplete();
        pagination.stepBack();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 在此进行刷新操作操作
        adapter.clearData();
        // Rows are cleared before the reset to page 1, because the success handler only appends.
        pagination.page = 1;
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 在此进行加载更多操作
        pagination.page++;
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameSuccess() {
    }

    @Override
    public void getcancelReserveGameFail() {

    }
}
