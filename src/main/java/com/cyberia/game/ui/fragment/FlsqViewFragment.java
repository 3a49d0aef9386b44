/*
 * Shows a paged list of rebate entries from CanRebateInfo responses, with an empty-state view when
 * the first page has none. Each request goes through the presenter's getFlsqList with the shared
 * pagination cursor. Results come back through getFlsqListSuccess or getFlsqListFail. Lifecycle
 * callbacks and pull-to-refresh restart at page 1, while load-more advances the page only when the
 * last stored response reports more as 1. initView must run before onStart or any refresh, since
 * it creates the adapter, the cursor and the listeners that all later calls use.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.CanRebateAdapter;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqViewPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

/**
 * 功能描述：返利申请
 */

public class FlsqViewFragment extends com.cyberia.common.base.BaseFragment<FlsqViewPresenter> implements AdapterView.OnItemClickListener, FlsqViewContract.View {

    @BindView(R.id.viewPage)
    ExpandListView viewPage;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.flsq_hint_text)
    TextView flsqHintText;

    /**
     * Paging cursor shared by every request: its page field is reset to 1, incremented by
     * load-more and passed to stepBack on failure.
     */
    Pagination pagination;

    CanRebateAdapter rebateAdapter;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Latest response, kept so load-more can read its paginated more flag; it is null until the
     * first success arrives.
     */
    CanRebateInfo canRebateInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_flsq_view;
    }

    @Override
    protected void initView() {
        initViewPage();
    }

    /**
     * Both onStart and onResume request page 1. getFlsqListSuccess clears the adapter whenever
     * page is 1, so a repeated first-page response replaces the rows rather than appending them.
     * Needs pagination and rebateAdapter from initViewPage.
     */
    @Override
    public void onStart() {
        super.onStart();
        rebateAdapter.clearData();
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
        rebateAdapter.notifyDataSetChanged();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void initViewPage() {

        loading.setEmptyText("暂无可申请返利记录~");
        loading.setEmptyImage(R.mipmap.empty_fanli);

        flsqHintText.setVisibility(View.VISIBLE);

        rebateAdapter = new CanRebateAdapter(mContext);
        viewPage.setAdapter(rebateAdapter);

        pagination = new Pagination(1, 10);

        // Listeners are attached only after pagination exists, because both of them read it when
        // they fire.
        ToRefresh();

    }



    @Override
    public void getFlsqListSuccess(CanRebateInfo canRebateInfo) {

        // On page 1 the old rows are dropped and the empty or content view is chosen from this
        // page alone; later pages only append, so an empty later page leaves the current view as
        // it is.
        if (pagination.page == 1) {
            rebateAdapter.clearData();
            if (canRebateInfo.getCan_rebate_list()!=null && canRebateInfo.getCan_rebate_list().size()>0){
                loading.showContent();
            }else {
                loading.showEmpty();
            }
        }
        // Stored for every page, so the more flag read by load-more always reflects the most
        // recent response.
        this.canRebateInfos=canRebateInfo;
        rebateAdapter.addData(canRebateInfo.getCan_rebate_list());

    }

    @Override
    public void getFlsqListFail() {
        // A failed first page switches to the empty view; a failed later page steps the cursor back
        // so the same page is requested again, and the rows on screen stay.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    /**
     * This screen requests only the rebate list through getFlsqList, so the guide callbacks of the
     * shared contract do nothing here.
     */
    @Override
    public void getFlznListSuccess(GuideInfo guideInfo) {

    }

    @Override
    public void getFlznListFail() {

    }


    public void ToRefresh() {
        // With auto load-more on, the layout fires onLoadMore when the list is scrolled to its
        // end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                pagination.page = 1;
                mPresenter.getFlsqList(pagination);
                // The refresh indicator is closed right after the request is sent, not when the
                // response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {

                // Before the first success canRebateInfos is null, so this call throws and the
                // catch ends the load-more as failed without changing the page. With more equal to
                // 1, page 1 becomes 2 and that page is requested; any other value marks the list
                // as complete.
                try {
                    if (canRebateInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        mPresenter.getFlsqList(pagination);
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
