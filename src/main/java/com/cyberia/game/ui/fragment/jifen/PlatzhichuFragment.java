/*
 * Lists the same kind of PointsInfo entries in the same layout, but requests them with 2 as the
 * second argument to GoldsMePresenter.getList. Its results arrive through getListTypeSuccess
 * instead of getListSuccess. Refresh resets pagination.page to 1 and reloads. Load-more advances
 * the page only while the last response's getMore() is 1. Failures consult pagination.stepBack()
 * before deciding whether to show the empty view.
 */
package com.cyberia.game.ui.fragment.jifen;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.PointsInfo;
import com.cyberia.game.ui.main.adapter.GoldAdapter;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class PlatzhichuFragment extends BaseFragment<NewsPresenter> implements GoldsMeContract.View {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shouru;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    GoldAdapter goldAdapter;
    Pagination pagination;
    PointsInfo pointsInfos;
    private GoldsMePresenter mPresenter;
    @Override
    public void initView() {
        mPresenter = new GoldsMePresenter(this);
        initViewPage();
        // Overrides the Pagination(1,20) set in initViewPage, so requests from here on use this
        // object.
        pagination = new Pagination(1,10);
        // Passes 2 where the other list fragment passes 1, so both share the presenter method but
        // ask for different data.
        mPresenter.getList(true,2,pagination);
        ToRefresh();
    }

    private void initViewPage() {
        loading.setEmptyText(getString(R.string.yyzwlsrw));
        loading.setEmptyImage(R.drawable.no_data_icon);
        goldAdapter = new GoldAdapter(mContext);
        fullListView.setAdapter(goldAdapter);
        pagination =new Pagination(1,20);
    }


    @Override
    public void getListTypeSuccess(PointsInfo pointsInfo) {
        // Rows are replaced only on page 1. Later pages are appended, so refresh clears the list
        // and load-more extends it.
        if (pagination.page==1){
            goldAdapter.clearData();
            if (pointsInfo.getUserDetailedList()!=null&&pointsInfo.getUserDetailedList().size()>0){
                loading.showContent();
            }else {
                loading.showEmpty();
            }
        }
        goldAdapter.addData(pointsInfo.getUserDetailedList());
        StringUtil.setListViewHeightBasedOnChildren(fullListView);
        // Stored so onLoadMore can check whether the server reports more pages.
        this.pointsInfos =pointsInfo;
    }
    @Override
    public void getListFail() {
        // The empty view appears only when stepBack() returns false. When it returns true, the
        // rows already shown stay on screen.
        if (!pagination.stepBack()){
            loading.showEmpty();
        }
    }
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                mPresenter.getList(false,2, pagination);
                // The indicator is finished right after the request is sent, before the response
                // comes back.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pointsInfos is null before the first response. The exception is caught, and the
                // load ends as failed.
                try {
                    // When more is 1, the page is raised, for example 1 to 2, and the next request
                    // uses it. Otherwise loading ends with the no-more-data state.
                    if (pointsInfos.getPaginated().getMore()==1){
                        pagination.page  =pagination.page +1;
                        mPresenter.getList(false,2, pagination);
                        refreshlayout.finishLoadMore(true);
                    }else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                }catch (Exception e){
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }
    @Override
    public void getListSuccess(PointsInfo pointsInfo) {

    }

}
