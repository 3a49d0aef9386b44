/*
 * Shows one tab of tradable game accounts as a paged list, loaded through TradeListOfNewPresenter
 * with the current search text, sort order, device type, species type and price range. Loading
 * waits until the tab is both visible and resumed. After that it repeats from page 1 only when the
 * signed-in member changes. Pull-to-refresh, load-more, the filter dialog callback, the clear
 * button and EventBus search results all lead into loadData. The presenter answers through
 * getTradeListSuccess or getTradeListFail, which share the pagination and the last tradeInfo with
 * the load-more listener.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.GametopsCallBack;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.fragment.OffSetctionNewDialogFragment;
import com.cyberia.game.ui.game.adapter.NewJiaoYiAdapter;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.contract.TradeListOfNewContract;
import com.cyberia.game.ui.manager.presenter.TradeListOfNewPresenter;
import com.cyberia.game.ui.search.SearchGameActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

public class TradeListFragment extends BaseFragment<TradeListOfNewPresenter> implements OnItemClickListener, View.OnClickListener
        , TradeListOfNewContract.View, GametopsCallBack, PageVisibleCallback {

    private static final String TAG = "TradeListFragment";

    private OffSetctionNewDialogFragment offSetctionDialogFragment;

    /**
     * Defaults to 1 until the constructor or onCreateView sets it. The value selects which list
     * the presenter fetches, and it tags search requests so only this tab reacts to their results.
     */
    private int TRADE_TYPE = 1;


    private TextView mIvFilter,mEtSearch;

    private ImageView mClearText;


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvTrade;

    private LoadingLayout loadingLayout;
    private NewJiaoYiAdapter jiaoYiAdapter;
    private String title;

    private String searchContent = "";

    private String searchType = "";

    /**
     * Sort key sent to the presenter; getCallBack replaces it with the order type picked in the
     * filter dialog.
     */
    private String sortType = "xh_login_time";

    /**
     * -1 is the starting device filter, passed on unchanged until the filter dialog reports
     * another value.
     */
    private int gameDeviceType = -1;

    private String gameSpeciesType = "";

    private String trade_price_range = "";

    /**
     * Last bounds reported by the filter dialog, kept so the dialog can be preset with them;
     * trade_price_range holds the combined form sent with each request.
     */
    private String zuiGao = "";
    private String zuiDi = "";

    /**
     * Gate flags for tryLoad. hasLoaded marks that the first fetch ran, pageVisible is set by
     * onPageVisible and not cleared here, and isResumed follows onResume and onPause. lastMemberId
     * is the member id the shown list was loaded for.
     */
    private boolean hasLoaded = false;
    private boolean pageVisible = false;
    private boolean isResumed = false;
    private String lastMemberId;

    /**
     * For the system, when it makes the tab again; onCreateView takes the type back from the
     * arguments.
     */
    public TradeListFragment() {
    }

    /**
     * Maps the tab title to TRADE_TYPE, which goes to the presenter and also serves as the search
     * source key. A title that matches no case keeps the default 1. The type goes in the arguments.
     */
    public TradeListFragment(String title) {
        this.title = title;
        switch (title) {
            case "开局号":
                TRADE_TYPE = 3;
                break;
            case "官方严选":
                TRADE_TYPE = 1;
                break;
            case "自由交易":
                TRADE_TYPE = 4;
                break;
            case "超级捡漏":
                TRADE_TYPE = 2;
                break;
        }
        Bundle args = new Bundle();
        args.putInt("TRADE_TYPE", TRADE_TYPE);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read back from the arguments so a fragment recreated through the empty constructor gets
        // the same type as one built from a title.
        TRADE_TYPE = getArguments().getInt("TRADE_TYPE");
        View mView = inflater.inflate(R.layout.fragment_trade_list, container, false);
        return super.createView(mView);
    }

    @Override
    public void onClick(View view) {
        // isFastClick filters repeated taps. The dialog is built once and reused, so setDjjType
        // presets it only with the filter values current at the first tap.
        if (view.getId() == R.id.iv_filter && DeviceUtil.isFastClick()) {
            if (offSetctionDialogFragment == null) {
                offSetctionDialogFragment = new OffSetctionNewDialogFragment();
                offSetctionDialogFragment.setDjjType(zuiGao, zuiDi, gameSpeciesType, gameDeviceType);
            }
            offSetctionDialogFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
        // Page 1 means a fresh list: the no-more flag is cleared, old items are dropped, and the
        // loading layout switches to content or empty before this page's items are appended below.
        if (pagination.page == 1) {
            mRefreshLayout.setNoMoreData(false);
            jiaoYiAdapter.setList(new ArrayList<TradeInfo.AccountListBean>());
            if (tradeInfo != null && tradeInfo.getAccount_list() != null && tradeInfo.getAccount_list().size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        }

        // 更新加载更多状态
        if (tradeInfo.getPaginated() != null) {
            // A more value of 1 means another page exists. Any other value closes load-more until
            // the next first-page result resets it.
            if (tradeInfo.getPaginated().getMore() == 1) {
                mRefreshLayout.finishLoadMore(true);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Later pages are appended to what is already shown. A null or empty list adds nothing,
        // but the load-more state above still updates.
        if (tradeInfo.getAccount_list() != null && !tradeInfo.getAccount_list().isEmpty()) {
            jiaoYiAdapter.addData(tradeInfo.getAccount_list());
        }
    }

    @Override
    public void getTradeListFail() {
        // A failure on a later page leaves the items already shown in place and gives its page
        // back for the next load-more.
        if (!pagination.stepBack()) {
            jiaoYiAdapter.setList(new ArrayList<TradeInfo.AccountListBean>());
            loadingLayout.showEmpty();
        }
    }

    @Override
    protected void findWidgets() {
        try {
            // Registers for the search results delivered to onEventMainThread. Any exception, such
            // as one for an instance that is already registered, is ignored so view setup still
            // runs.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        loadingLayout = findView(R.id.loading_layout);
        loadingLayout.setEmptyText("暂无对应数据");
        loadingLayout.setEmptyImage(R.mipmap.empty_shoucang);
        mEtSearch = findView(R.id.et_search);
        mClearText = findView(R.id.clear_text);

        // The search field acts as a button: it opens SearchGameActivity with the current text and
        // this tab's type as the source, and the result comes back through onEventMainThread.
        mEtSearch.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), SearchGameActivity.class)
                        .putExtra("searchContent", searchContent)
                        .putExtra("source", TRADE_TYPE + "")));
        // Clearing restores the placeholder string, which loadData treats as no search, and starts
        // again from page 1.
        mClearText.setOnClickListener(view -> {
            mEtSearch.setText("请输入游戏名称");
            mClearText.setVisibility(View.GONE);
            pagination = new Pagination(1, 10);
            loadData();
        });
        mIvFilter = findView(R.id.iv_filter);
        mIvFilter.setOnClickListener(this);
        mRefreshLayout = findView(R.id.refreshLayout);
        mRvTrade = findView(R.id.rv_trade);
        jiaoYiAdapter = new NewJiaoYiAdapter(new ArrayList());
        mRvTrade.setAdapter(jiaoYiAdapter);
        jiaoYiAdapter.setOnItemClickListener(this);
        // Pagination starts at page 1 with 10 items. The first request is not sent here but by
        // tryLoad once the tab is visible and resumed.
        pagination = new Pagination(1, 10);
        ToRefresh();
    }

    Pagination pagination;

    TradeInfo tradeInfo;

    /**
     * Auto load-more is off, so further pages load only when the user pulls up at the end of the
     * list.
     */
    public void ToRefresh() {
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Reads the more flag from the last response. Before any response tradeInfo is
                // null, so the call throws and the catch ends load-more as failed without changing
                // the page. With more == 1 on page 2, the page becomes 3 before the request goes
                // out.
                try {
                    if (tradeInfo.getPaginated().getMore() == 1) {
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

    private void loadData() {
        // The placeholder string counts as an empty search; any other trimmed text is sent as the
        // search keyword.
        if ("请输入游戏名称".equals(mEtSearch.getText().toString().trim())){
            searchContent = "";
        }else {
            searchContent = mEtSearch.getText().toString().trim();
        }
        mPresenter.getTradeList(TRADE_TYPE, sortType, gameDeviceType, trade_price_range, searchContent, "",
                "", gameSpeciesType, "0", searchType, pagination);

    }

    @Override
    public void getCallBack(String zuidi, String zuigao, String orderType, int devicesType) {
        // Only the filter button's label depends on this switch. An unknown order type leaves the
        // label as it was but is still used as the sort key below.
        switch (orderType) {
            case "effective":
                mIvFilter.setText("性价比最高");
                break;
            case "xh_login_time":
                mIvFilter.setText("最近在玩");
                break;
            case "hot_trade":
                mIvFilter.setText("热门交易");
                break;
            case "publish":
                mIvFilter.setText("最新发布");
                break;
            case "asc":
                mIvFilter.setText("价格升序");
                break;
            case "desc":
                mIvFilter.setText("价格降序");
                break;
        }
        Log.e(TAG, "getCallBack: " + devicesType);

        sortType = orderType;
        gameDeviceType = devicesType;
        // The range is sent only when both bounds are given. zuidi 100 and zuigao 500 give
        // "100-500", while zuidi 100 with an empty zuigao gives an empty range.
        if (!TextUtils.isEmpty(zuidi) && !TextUtils.isEmpty(zuigao)) {
            trade_price_range = zuidi + "-" + zuigao;
        } else {
            trade_price_range = "";
        }
        zuiGao = zuigao;
        zuiDi = zuidi;
        // Any filter change restarts from page 1, so getTradeListSuccess replaces the list instead
        // of appending to it.
        pagination.page = 1;
        loadData();

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the adapter's data list, so the tapped row's trade id and game name
        // open the detail screen.
        TradeInfo.AccountListBean accountListBean = jiaoYiAdapter.getData().get(position);
        TradeDetailActivity.startAction(getContext(), accountListBean.getTrade_id(), accountListBean.getGame_name());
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

    /**
     * The first pass loads once. Later passes reload page 1 only when the member id differs from
     * the one last loaded, so switching tabs or returning to the screen does not refetch. A null
     * member id is turned into "", so null and empty count as the same signed-out state.
     */
    private void tryLoad() {
        if (pageVisible && isResumed && isAdded()) {
            String memberId = DataUtil.getMemberInfo(getContext()).getMember_id();
            if (TextUtils.isEmpty(memberId)) memberId = "";
            if (!hasLoaded) {
                hasLoaded = true;
                lastMemberId = memberId;
                loadData();
            } else if (!TextUtils.equals(memberId, lastMemberId)) {
                lastMemberId = memberId;
                pagination.page = 1;
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SearchGameActivity.searModel source) {
        // Every registered tab receives each search event; only the tab whose type string matches
        // the source reacts.
        if (source.getSource().equals(TRADE_TYPE + "")) {
            // Non-empty search content replaces the text, shows the clear button and reloads from
            // page 1. Otherwise the field is reset to the placeholder and the list is reloaded.
            if (source != null && !TextUtils.isEmpty(source.getSearchContent())) {
                pagination = new Pagination(1, 10);
                mEtSearch.setText(source.getSearchContent());
                mClearText.setVisibility(View.VISIBLE);
                loadData();
            } else {
                if (!"请输入游戏名称".equals(mEtSearch.getText())) {
                    mEtSearch.setText("请输入游戏名称");
                    mClearText.setVisibility(View.GONE);
                    pagination = new Pagination(1, 10);
                    loadData();
                }
            }
        }
    }
}
