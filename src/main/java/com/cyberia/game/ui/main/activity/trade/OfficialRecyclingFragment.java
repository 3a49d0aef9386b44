/*
 * Lists the games returned by getRecyclableAltGames from TrumpetRecyXhPresenter, twenty per page,
 * inside a pull-to-refresh layout, and lets the member pick one for SelectRecycleActivity or open
 * RecyclingRecordsActivity. Every request goes through loadData with the shared pagination. The
 * success callback replaces the rows on page 1 and appends otherwise, keeping the last response
 * for the load-more check. The first time the page is visible, resumed and attached, tryLoad shows
 * NewTradeRecoverRuleViewLayout and loads; after that it reloads page 1 when the member id
 * changes, and the matching EventBus String also reloads page 1.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.main.activity.RecyclingRecordsActivity;
import com.cyberia.game.ui.main.activity.SelectRecycleActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.adapter.TrumpetXhNewAdapter;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.NewTradeRecoverRuleViewLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

public class OfficialRecyclingFragment extends BaseFragment<TrumpetRecyXhPresenter> implements OnItemClickListener, View.OnClickListener, TrumpetRecyXhContract.View, PageVisibleCallback {
    TrumpetXhNewAdapter trumpetXhAdapter;
    /**
     * Last successful response; onLoadMore reads its paginated more flag, and it stays null until
     * the first success.
     */
    RecyclableAltGamesInfo recyclableAltGamesInfos;
    LoadingLayout loading;
    SmartRefreshLayout refreshLayout;
    RecyclerView tradeListView;
    TextView backImg;
    TextView title_text;
    TextView tv_flsqjl;
    Pagination pagination;


    /**
     * Separate from pageVisible and isResumed, it marks whether tryLoad has already done its
     * one-time first load.
     */
    private boolean isFirstLoad = true;
    private boolean pageVisible = false;
    private boolean isResumed = false;
    private String lastMemberId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_recycling, container, false);
        // The inflated layout is handed to the base class's createView, and its result is returned
        // as this fragment's view.
        return super.createView(view);
    }

    @Override
    protected void findWidgets() {
        loading = findView(R.id.loading);
        backImg = findView(R.id.back_img);
        title_text = findView(R.id.title_text);
        tv_flsqjl = findView(R.id.tv_flsqjl);
        tv_flsqjl.setOnClickListener(this);
        tradeListView = findView(R.id.tradeListView);
        refreshLayout = findView(R.id.refreshLayout);
        loading.setEmptyText("暂无可回收小号");
        loading.setEmptyImage(R.mipmap.empty_xhhs);
        EventBus.getDefault().register(this);
        // Page 1 with twenty rows per page; the same object is changed by refresh, load-more and
        // events.
        pagination = new Pagination(1, 20);
        loadData();
        trumpetXhAdapter = new TrumpetXhNewAdapter(new ArrayList<>());
        tradeListView.setAdapter(trumpetXhAdapter);
        trumpetXhAdapter.setOnItemClickListener(this);
        ToRefresh();
    }

    private void loadData() {
        // The two extra arguments are always empty strings from this fragment.
        mPresenter.getRecyclableAltGames(pagination, "", "");
    }

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo) {
        if (pagination.page == 1) {
            trumpetXhAdapter.setList(new ArrayList<>());
            // The empty view is decided only for page 1; a later empty page leaves the existing
            // rows and view state as they are.
            if (recyclableAltGamesInfo.getList() == null || recyclableAltGamesInfo.getList().size() <= 0) {

                loading.showEmpty();
            } else {
                loading.showContent();
            }
        }
        recyclableAltGamesInfos = recyclableAltGamesInfo;
        trumpetXhAdapter.addData((recyclableAltGamesInfo.getList()));

    }

    @Override
    public void getRecyclableAltGamesFail() {
        // When stepBack() returns false the error view is shown, and the rows are not cleared.
        if (!pagination.stepBack()) {
            loading.showError();
        }
    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo) {

    }

    @Override
    public void getRecycledAltsFail() {

    }

    /**
     * Any String posted on EventBus arrives here, and only "SelectRecycleActivity" reloads.
     * pagination.page is reset to 1.
     */
    public void onEventMainThread(String str) {
        if ("SelectRecycleActivity".equals(str)) {
            pagination.page = 1;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下拉刷新、上拉加载更多
     */
    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // Ends the refresh animation at once, before the response arrives.
                refreshlayout.finishRefresh();
            }
        });
//上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Throws while no response has succeeded yet, since recyclableAltGamesInfos is
                    // still null; the catch then reports load-more as failed.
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
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo) {

    }

    @Override
    public void getRecyclableAltsFail() {

    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        // Recycling needs a bound phone: with no mobile on the stored member info, the user gets a
        // toast and the bind-phone screen instead of the selection screen.
        String mobile = DataUtil.getMemberInfo(requireContext()).getMobile();

        if (StringUtil.isEmpty(mobile)) {
            ToastUitl.showShort(getString(R.string.yyqxbdcnfb));
            startActivity(new Intent(requireContext(), BindPhoneActivity.class));
        } else {
            RecyclableAltGamesInfo.ListBean item = trumpetXhAdapter.getItem(pos);
            SelectRecycleActivity.startAction(getActivity(), item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        tryLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onPageVisible() {
        pageVisible = true;
        tryLoad();
    }

    private void tryLoad() {
        // isAdded() is checked too, because getContext() returns null while the fragment is not
        // attached.
        if (pageVisible && isResumed && isAdded()) {
            String currentMemberId = DataUtil.getMemberInfo(getContext()).getMember_id();

            // The first qualifying pass shows the rule view, loads and records the member id;
            // later passes reload from page 1 only when the id differs, with TextUtils.equals
            // treating two nulls as equal.
            if (isFirstLoad) {
                isFirstLoad = false;
                showData();
                loadData();
                lastMemberId = currentMemberId;
                return;
            }

            if (!TextUtils.equals(currentMemberId, lastMemberId)) {
                lastMemberId = currentMemberId;
                pagination.page = 1;
                loadData();
            }
        }
    }

    private void showData() {
        // Checked again before getParentFragmentManager(), which throws IllegalStateException when
        // the fragment has no fragment manager.
        if (!isAdded()) {
            return;
        }
        NewTradeRecoverRuleViewLayout.getInstance().show(getParentFragmentManager(), "");
    }

    @Override
    public void onClick(View view) {
        // Only tv_flsqjl is given this listener in findWidgets, and it opens
        // RecyclingRecordsActivity.
        if (view.getId() == R.id.tv_flsqjl) {
            RecyclingRecordsActivity.startAction(getActivity());
        }
    }
}
