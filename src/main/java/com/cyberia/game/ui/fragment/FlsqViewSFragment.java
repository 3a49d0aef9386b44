/*
 * Screen listing guide entries from GuideInfo responses, with a title bar whose back action closes
 * it. initView sets up the list, the cursor and the refresh listeners, then requests page 1
 * through getFlznList. Results arrive in getFlznListSuccess or getFlznListFail. Pull-to-refresh
 * restarts at page 1, and load-more advances the page only while the last stored response reports
 * more as 1. Nothing is reloaded on resume.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GuideAdapter;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqViewPresenter;
import com.cyberia.game.widget.MyListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

/**
 * 功能描述：返利说明
 */

public class FlsqViewSFragment extends BaseActivity<FlsqViewPresenter> implements AdapterView.OnItemClickListener, FlsqViewContract.View {

    @BindView(R.id.viewPage)
    MyListView viewPage;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.flsq_hint_text)
    TextView flsqHintText;

    Pagination pagination;
    GuideAdapter guideAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Latest guide response; load-more reads its paginated more flag, and it stays null until the
     * first success.
     */
    GuideInfo guideInfos;

    @Override
    public int getLayoutId() {
        return R.layout.act_flsqs_view;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.simon_flzn), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Must run before the first request because it creates pagination, which getFlznList reads.
        initViewPage();

        mPresenter.getFlznList(pagination);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the current rows; no new request is sent when the screen comes back.
        guideAdapter.notifyDataSetChanged();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void initViewPage() {

        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("暂无数据请稍后重试");
        guideAdapter = new GuideAdapter(mContext);
        viewPage.setAdapter(guideAdapter);

        // The cursor starts at page 1, which getFlznListSuccess treats as a fresh list.
        pagination = new Pagination(1, 10);

        ToRefresh();
    }

    /**
     * Only guide data is requested here, so the rebate callbacks of the shared contract are left
     * empty.
     */
    @Override
    public void getFlsqListSuccess(CanRebateInfo canRebateInfo) {

    }

    @Override
    public void getFlsqListFail() {

    }

    @Override
    public void getFlznListSuccess(GuideInfo guideInfo) {

        // Page 1 replaces the rows and picks the empty or content view from this page alone; later
        // pages are appended through addAllData without touching the view state.
        if (pagination.page == 1) {
            guideAdapter.clearData();
            if (guideInfo.getGuide_list()!=null && guideInfo.getGuide_list().size()>0){
                loading.showContent();
            }else {
                loading.showEmpty();
            }
        }
        guideAdapter.addAllData(guideInfo.getGuide_list());
        guideInfos=guideInfo;
    }


    @Override
    public void getFlznListFail() {
        // The content view is shown for any page, so a failed first request does not switch to the
        // empty view; the result of stepBack is ignored.
        loading.showContent();
        pagination.stepBack();
    }



    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                pagination.page = 1;
                mPresenter.getFlznList(pagination);
                // Closes the indicator as soon as the request is sent, before the response.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {

                // If no response has arrived yet, guideInfos is null, the call throws, and the
                // catch reports a failed load-more with the page unchanged; a more value other
                // than 1 stops further loading.
                try {
                    if (guideInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        mPresenter.getFlznList(pagination);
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
