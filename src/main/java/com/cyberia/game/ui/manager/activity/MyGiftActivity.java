/*
 * Lists the user's gift packs page by page, with a search box added as a list header. Every
 * request goes through mPresenter.getGiftList with the current searchContent and the shared
 * pagination object. Search, typing and pull-to-refresh reset it to page 1, while load-more
 * advances it. Results arrive in getGiftListSuccess, which replaces the list on page 1 and appends
 * otherwise. It also keeps the latest response so load-more can check whether another page exists.
 */
package com.cyberia.game.ui.manager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.adapter.MyGiftAdapter;
import com.cyberia.game.ui.manager.contract.MyGiftContract;
import com.cyberia.game.ui.manager.presenter.MyGiftPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

/**
 * Description：我的礼包列表
 */
public class MyGiftActivity extends BaseActivity<MyGiftPresenter> implements TextWatcher, MyGiftContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //HeaderView
    EditText homeSearchEdit;

    /**
     * Shared by every request path; its page value decides whether getGiftListSuccess replaces or
     * appends.
     */
    Pagination pagination;
    /**
     * Last search text, kept so refresh and load-more repeat the same query.
     */
    String searchContent = "";
    MyGiftAdapter giftAdapter;
    /**
     * Latest response; it stays null until the first success, and load-more reads it.
     */
    MyGiftInfo giftInfos;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_gift;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yywdlb), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        loading.setEmptyText("暂无礼包，快去游戏详情页领取吧~");
        loading.setEmptyImage(R.mipmap.empty_libao);
        pagination = new Pagination(1, 10);
        giftAdapter = new MyGiftAdapter(mContext);
        fullListView.setAdapter(giftAdapter);
        fullListView.setOnItemClickListener(this);
        mPresenter.getGiftList(searchContent, pagination);
        initHeaderView();
        ToRefresh();
    }

    /**
     * 设置header
     */
    private void initHeaderView() {
        // The header takes list position 0, so item positions are offset by one in onItemClick.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.menu_three_header_view, null);
        homeSearchEdit = headerView.findViewById(R.id.home_search_edit);
        fullListView.addHeaderView(headerView);
        homeSearchEdit.addTextChangedListener(this);
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //取消软键盘
                    KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
                    // The keyboard's search key reruns the query from page 1 with the trimmed
                    // text; returning true marks the action as handled.
                    searchContent = homeSearchEdit.getText().toString().trim();
                    pagination.page = 1;
                    mPresenter.getGiftList(searchContent, pagination);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void getGiftListSuccess(MyGiftInfo giftInfo) {
        // Only a first page clears the adapter and chooses between the content and empty views;
        // later pages just append.
        if (pagination.page == 1) {
            giftAdapter.clearData();
            if (giftInfo.getGift_list() != null && giftInfo.getGift_list().size() > 0) {
                loading.showContent();
                // Focus returns to the search box after a non-empty first page loads.
                homeSearchEdit.setFocusable(true);
                homeSearchEdit.setFocusableInTouchMode(true);
                homeSearchEdit.requestFocus();
            } else {
                loading.showEmpty();
            }
        }
        giftInfos = giftInfo;
        giftAdapter.addData(giftInfo.getGift_list());
    }

    @Override
    public void getGiftListFail() {
        // stepBack gets the chance to undo the page change; when it returns false, the empty view
        // is shown.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each text change, including every typed character, sends a fresh page-1 query.
        searchContent = s.toString().trim();
        pagination.page = 1;
        mPresenter.getGiftList(searchContent, pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header row: tapping position 1 opens adapter item 0.
        MyGiftInfo.GiftListBean item = (MyGiftInfo.GiftListBean) giftAdapter.getItem(position - 1);
        GiftDetailActivity.startAction(mContext, item.getGift_id(), item.getGift_name(), true);
    }


    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Refresh restarts from page 1 and ends the refresh animation at once, without waiting for
        // the response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                mPresenter.getGiftList(searchContent, pagination);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                try {
                    // A more flag of 1 in the last response means another page exists; any other
                    // value ends load-more with no more data. If no response has arrived yet, the
                    // exception path ends load-more as failed.
                    if (giftInfos.getPaginated().getMore() == 1) {
                        // The page is advanced before the request, so getGiftListSuccess sees page
                        // 2 or later and appends.
                        pagination.page += 1;
                        mPresenter.getGiftList(searchContent, pagination);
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
