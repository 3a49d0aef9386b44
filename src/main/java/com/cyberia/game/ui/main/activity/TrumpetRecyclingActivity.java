/*
 * Lists the entries returned by the presenter's getRecyclableAltGames request, page by page, in a
 * quick adapter. A shared Pagination sets which page is requested: resume, pull-to-refresh and a
 * matching EventBus string reset it to 1, while load-more advances it only when the last response
 * reported more data. The success callback clears the list on page 1 and appends on later pages.
 * Tapping an item needs a bound phone number.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.adapter.TrumpetXhNewAdapter;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.util.DataUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

/**
 * 小号回收首页
 */
public class TrumpetRecyclingActivity extends BaseActivity<TrumpetRecyXhPresenter>
        implements OnItemClickListener, TrumpetRecyXhContract.View {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_flsqjl)
    TextView tv_flsqjl;
    @BindView(R.id.tradeListView)
    RecyclerView tradeListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared page state read by loadData; the refresh, resume and event paths set page to 1, and
     * load-more increments it.
     */
    Pagination pagination ;
    TrumpetXhNewAdapter trumpetXhAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.act_trumpet_recycling;
    }

    @Override
    public void initView() {
        loading.setEmptyText("暂无可回收小号");
        loading.setEmptyImage(R.mipmap.empty_xhhs);
        // Needed for onEventMainThread to receive posts; this is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        pagination = new Pagination(1, 20);
        loadData();
        trumpetXhAdapter = new TrumpetXhNewAdapter(new ArrayList<>());
        tradeListView.setAdapter(trumpetXhAdapter);
        trumpetXhAdapter.setOnItemClickListener(this);
        ToRefresh();
    }

    private void loadData() {
        mPresenter.getRecyclableAltGames(pagination, "", "");
    }

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, TrumpetRecyclingActivity.class);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP finishes any
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.back_img, R.id.tv_flsqjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_flsqjl:
                RecyclingRecordsActivity.startAction(mContext);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen returns to the foreground.
        pagination.page = 1;
        loadData();
    }

    /**
     * EventBus delivers posts to this method on the main thread because of its name; only the
     * string "SelectRecycleActivity" triggers a reload, and other strings are ignored.
     */
    public void onEventMainThread(String flag) {
        if ("SelectRecycleActivity".equals(flag)) {
            pagination.page = 1;
            loadData();
        }
    }

    /**
     * 下拉刷新
     */
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // Closes the refresh indicator as soon as the request is issued; the list changes
                // later, in getRecyclableAltGamesSuccess.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Uses the last response: if more is 1, page goes from 1 to 2 and is
                    // requested, and any other value shows no more data. Before the first success
                    // the field is null, the lookup throws, and the catch marks the load as
                    // failed.
                    if (recyclableAltGamesInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData();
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
    public void getRecyclableAltGamesFail() {
        // Shows the error view only when stepBack() returns false; otherwise the current content
        // stays.
        if (!pagination.stepBack()) {
            loading.showError();
        }
    }

    /**
     * Last successful response, read only by load-more; it stays null until the first success.
     */
    RecyclableAltGamesInfo recyclableAltGamesInfos;

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo results) {
        // Page 1 replaces the list and picks the empty or content state; later pages only append.
        if (pagination.page == 1) {
            trumpetXhAdapter.setList(new ArrayList<>());
            if (results.getList() == null || results.getList().size() <= 0) {
                loading.showEmpty();
            } else {
                loading.showContent();
            }
        }
        recyclableAltGamesInfos = results;
        trumpetXhAdapter.addData(results.getList());
    }

    /**
     * Required by the contract; these callbacks do nothing on this screen.
     */
    @Override
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo results) {

    }

    @Override
    public void getRecyclableAltsFail() {

    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo results) {

    }

    @Override
    public void getRecycledAltsFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Without a stored mobile number, shows a toast and opens phone binding instead of the
        // selection screen.
        if (StringUtil.isEmpty(DataUtil.getMemberInfo(TrumpetRecyclingActivity.this).getMobile())) {
            ToastUitl.showShort(getString(R.string.yyqxbdcnfb));
            Intent ins = new Intent(TrumpetRecyclingActivity.this, BindPhoneActivity.class);
            startActivity(ins);
        } else {
            SelectRecycleActivity.startAction(TrumpetRecyclingActivity.this,trumpetXhAdapter.getItem(position));
        }
    }
}
