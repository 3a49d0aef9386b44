/*
 * Shows a paged, pull-to-refresh list of trade records that the presenter fetches, with an
 * optional search title bar. initView wires the list, adapter and search field, then reads the
 * launch intent: search mode sets tradeType to "3" and shows the search bar without loading, while
 * normal mode sets "1", shows a plain title and loads at once. loadData sends tradeType,
 * searchContent, gameDeviceType and the shared pagination to the presenter, and results return
 * through getTradeListSuccess or getTradeListFail. The pagination object is the shared state:
 * refresh, search submit and text edits set page to 1, pull-up increments it, and failure steps it
 * back. Page 1 results replace the adapter contents, while later pages are appended.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TradedListActivity extends BaseActivity<TradeListPresenter> implements TradeListContract.View, PullToRefreshBase.OnRefreshListener2, TextWatcher, AdapterView.OnItemClickListener {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.trade_full_list_view)
    FullListView tradeFullListView;
    @BindView(R.id.self_title_parent)
    RelativeLayout selfTitleParent;
    Pagination pagination;
    TradeAdapter tradeAdapter;
    /**
     * Starts as "1" and is overwritten in initView to either "3" (search mode) or "1" before any
     * request is made.
     */
    String tradeType = "1";

    //是否显示搜索
    public static void startAction(Context mContext, boolean isShowSearch) {
        // Passes no game name, so in search mode the box starts empty and nothing loads until the
        // user types or submits.
        Intent intent = new Intent(mContext, TradedListActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        mContext.startActivity(intent);
    }

    //是否显示搜索
    public static void startAction(Context mContext, boolean isShowSearch, String game_name) {
        // In search mode a non-empty game_name pre-fills the search box; in normal mode it is
        // ignored.
        Intent intent = new Intent(mContext, TradedListActivity.class);
        intent.putExtra("game_name", game_name);
        intent.putExtra("isShowSearch", isShowSearch);

        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_traded_list;
    }
    /**
     * Sent with every request and updated both by typing and by the keyboard search action.
     */
    private String searchContent = "";
    /**
     * Nothing in this class assigns it after this, so every request carries its initial value.
     */
    private String gameDeviceType = "";
    @Override
    public void initView() {


        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The flag value 0 asks for the keyboard to be hidden unconditionally.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //强制隐藏键盘
        tradeFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        tradeFullListView.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3.0F));
        tradeFullListView.getPullListView().setOnRefreshListener(this);
        tradeFullListView.getPullListView().setOnItemClickListener(this);
        pagination = new Pagination(1, 10);
        tradeAdapter = new TradeAdapter(mContext);
        tradeFullListView.getPullListView().getRefreshableView().setAdapter(tradeAdapter);
        // The listener is registered before the intent is read, so the setText of game_name below
        // goes through afterTextChanged and triggers the first search load.
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It is consumed even when the query is empty,
                // in which case nothing reloads.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = searchEdit.getText().toString().trim();
                    if (!StringUtil.isEmpty(searchContent)) {
                        KeyBordUtil.hideSoftKeyboard(searchEdit);
                        // Page is reset so the new query's results replace the list instead of
                        // appending to it.
                        pagination.page = 1;
                        loadData();
                    }
                    return true;
                }
                return false;
            }
        });
        // Search mode makes no direct loadData call; its first load comes from the pre-filled text
        // or from user input.
        if (getIntent().getBooleanExtra("isShowSearch", false)) {
            //搜索调用
            tradeType = "3";
            if(!StringUtil.isEmpty(getIntent().getStringExtra("game_name"))) {
                searchEdit.setText(getIntent().getStringExtra("game_name"));
            }
            //设置状态栏颜色为白色
            SetStatusBarColor(getResources().getColor(R.color.white));
            selfTitleParent.setVisibility(View.VISIBLE);

        } else {
            tradeType = "1";
            selfTitleParent.setVisibility(View.GONE);
            showTitle(getString(R.string.yycjdt), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    finish();
                }
            });
            loadData();
        }

    }

    private void loadData() {


        // Only tradeType, searchContent, gameDeviceType and pagination vary between calls; every
        // other argument is fixed.
        mPresenter.getTradeList(false, "", "", "", "", "", "", tradeType, searchContent, "", "", gameDeviceType, "", pagination);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        // The pull indicator is stopped first, before the results are applied, so it also stops
        // when the list is empty.
        tradeFullListView.getPullListView().onRefreshComplete();
        // Page 1 means a fresh query. For example, after a pull-down the old rows are cleared, but
        // after a pull-up to page 2 the new rows are appended below the existing ones.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            // The empty view is decided only on page 1 and shows when the list is null or empty;
            // an empty later page leaves the existing rows shown.
            tradeFullListView.showNoDataView((tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0));

        }
        tradeAdapter.addData(tradeInfo.getAccount_list());
    }

    @Override
    public void getOffcialSelctSuccess(TradeInfo tradeInfo) {

    }

    @Override
    public void getTradeListFail() {
        tradeFullListView.getPullListView().onRefreshComplete();
        // The shared pagination is stepped back on failure, pairing with the increment done in
        // onPullUpToRefresh.
        pagination.stepBack();
    }

    @Override
    public void getOffcialSelctFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The click position is shifted down by one before indexing the adapter, so list position
        // 1 maps to adapter item 0.
        TradeInfo.AccountListBean accountListBean = (TradeInfo.AccountListBean) tradeAdapter.getItem(position - 1);
        TradeDetailActivity.startAction(mContext, accountListBean.getTrade_id(), accountListBean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reloads from page 1, which clears the adapter when the response arrives.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // A pull-up requests the next page; for example, from page 2 it asks for page 3 with the
        // same type and search text.
        pagination.page++;
        loadData();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // This back button belongs to the custom search title bar that is shown only in search
        // mode.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Each edit that leaves non-empty text reloads page 1, so typing three characters issues
        // three requests. Clearing the box only resets searchContent without reloading, so the old
        // rows stay until the next pull.
        searchContent = editable.toString().trim();
        if (!StringUtil.isEmpty(searchContent)) {


            pagination.page = 1;
            loadData();
        }
    }
}
