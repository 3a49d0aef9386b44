/*
 * Searches gifts by keyword, keeps a comma-joined search history in shared preferences, and shows
 * that history as tappable chips in a flow layout. The keyboard search action, the search button,
 * a history chip, refresh and load-more all end in loadGiftListData. That method fixes the keyword
 * on page 1, records it in the history and asks the presenter for a page. Result handling, paging
 * and the tap-to-popup flow work as in GiftCenterActivity. The chip view is built when the screen
 * starts and rebuilt when the history is cleared.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftCenterInfoBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.GiftCenterReceivePopup;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.jifen.utils.KeyboardUtils;
import com.cyberia.game.ui.manager.activity.adapter.GiftCenterAdapter;
import com.cyberia.game.ui.manager.contract.GiftCenterContract;
import com.cyberia.game.ui.manager.presenter.GiftCenterPresenter;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.widget.XCFlowLayout;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftCenterSearchActivity extends BaseActivity<GiftCenterPresenter> implements GiftCenterContract.View {
    private GiftCenterAdapter mAdapter = new GiftCenterAdapter();
    private Pagination pagination = new Pagination(1, 10);
    /**
     * Keyword of the current result set; it is set on every load and reused by load-more.
     */
    private String mKeyword = "";
    @BindView(R.id.loading_gift_center)
    LoadingLayout loadingLayout;
    @BindView(R.id.srl_gift_center)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_gift_center)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cl_search_history)
    ConstraintLayout clSearchHistory;
    @BindView(R.id.flow_layout)
    XCFlowLayout flowLayout;
    /**
     * Margins shared by every history chip. They are created on the first getLocalSearchData call
     * and kept for later calls.
     */
    private ViewGroup.MarginLayoutParams lp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_center_search;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F6F7F9"));
        StatusBarUtil.setCommonUI(this,true);
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        // The empty text here differs from the gift center's, since an empty result means the
        // search found nothing.
        loadingLayout.setEmptyText("换个词试试吧~");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new page-1 search; other editor
                // actions do nothing here.
                if(i== EditorInfo.IME_ACTION_SEARCH) {
                    pagination.page = 1;
                    loadGiftListData();
                    KeyboardUtils.closeKeyboard(etSearch);
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs.
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GiftCenterInfoBean.ListDTO item = mAdapter.getData().get(position);
                mPresenter.getGameDetail(item,item.getGame_id());
            }
        });
        rv.setAdapter(mAdapter);
        initRefresh();
        // History chips are drawn from preferences before the first load. Keywords saved by later
        // searches are not drawn until getLocalSearchData runs again.
        getLocalSearchData();
        loadGiftListData();
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The button starts a fresh search from page 1, using whatever text is now in the
                // box.
                KeyboardUtils.closeKeyboard(etSearch);
                pagination.page = 1;
                loadGiftListData();
                break;
            case R.id.tv_clear_history:
                // Clearing overwrites the stored history with an empty string, then rebuilds the
                // history view from that value.
                SPUtils.setSharedStringData(mContext, "sp_key_search_gift_contents", "");
                getLocalSearchData();
                break;
        }
    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // As on the gift center screen, a refresh restarts at page 1, which also re-reads
                // the search box.
                pagination.page = 1;
                loadGiftListData();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the advanced page and the saved keyword.
                loadGiftListData();
            }
        });
    }

    /**
     * Page 1 reads the search box and later pages reuse that keyword. A non-empty keyword is
     * recorded in the history each time. Page 1 resets the list the same way GiftCenterActivity
     * does.
     */
    private void loadGiftListData() {
        // The keyboard is closed on every load, including refresh and load-more.
        KeyboardUtils.closeKeyboard(etSearch);
        if (pagination.page == 1) {
            srl.setEnableLoadMore(true);
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.setNewInstance(new ArrayList<>());
            }
            loadingLayout.showLoading();
        }
        String keyword = pagination.page == 1 ? etSearch.getText().toString().trim() : mKeyword;
        mKeyword = keyword;
        if (!keyword.isEmpty())
            saveSearchEvent(keyword);
        // Load-more reuses the keyword of page 1, so editing the box without searching does not
        // change the keyword used for later pages.
        mPresenter.getGiftListData(keyword, pagination);
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchEvent(String keyword) {
        // History is a single string of terms joined by commas, oldest first. A new term is
        // appended, and a repeated term is moved to the end. For example, "a,b,c" with keyword "b"
        // is rebuilt as "a,c," + "b", giving "a,c,b".
        String searchContents = SPUtils.getSharedStringData(mContext, "sp_key_search_gift_contents");
        if (!StringUtil.isEmpty(searchContents)) {
            // contains matches substrings: "ab" contains "a", so keyword "a" takes the rebuild
            // branch. No term equals "a", so every term is kept and "a" is appended, giving
            // "ab,a".
            if (!searchContents.contains(keyword)) {
                searchContents += "," + keyword;
                SPUtils.setSharedStringData(mContext, "sp_key_search_gift_contents", searchContents);
            } else {
                String[] contents = searchContents.split(",");
                List<String> list = new ArrayList<>();
                for (String content : contents) {
                    list.add(content);
                }
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    // Stepping i back after a removal revisits the index that the next element has
                    // shifted into, so that element is not skipped.
                    if (list.get(i).equals(keyword)) {
                        list.remove(i);
                        i--;
                    } else {
                        stringBuffer.append(list.get(i) + ",");
                    }
                }
                // Each kept term carries a trailing comma, so keyword is appended with no separator:
                // "a,b," + "c".
                String newContents = stringBuffer.toString();
                SPUtils.setSharedStringData(mContext, "sp_key_search_gift_contents", newContents + keyword);
            }
        } else {
            // With no stored history, the keyword becomes the whole string.
            SPUtils.setSharedStringData(mContext, "sp_key_search_gift_contents", keyword);
        }
    }

    /**
     * 获取本地搜索记录
     */
    private void getLocalSearchData() {
        // The layout params are built once and reused for every chip added in this and later
        // calls.
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = DisplayUtil.dip2px(12);
            lp.topMargin = DisplayUtil.dip2px(10);
            lp.bottomMargin = 0;
        }
        String searchContents = SPUtils.getSharedStringData(mContext, "sp_key_search_gift_contents");
        if (!StringUtil.isEmpty(searchContents)) {
            String[] contents = searchContents.split(",");
            List<String> list = new ArrayList<>();
            for (String content : contents) {
                list.add(content);
            }
            // Reversing puts the newest term first, so the stored "a,c,b" is shown as b, c, a.
            Collections.reverse(list);
            //显示搜索记录
            clSearchHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_gift_center_search_history,
                        null);
                TextView tv = v.findViewById(R.id.tv_content);
                // The term is copied into a local so the click listener below captures this chip's
                // own text.
                String str = list.get(i);
                tv.setText(str);
                flowLayout.addView(v, lp);
                //点击事件
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A chip fills the box, moves the cursor to the end and runs a page-1
                        // search, which also moves the term to the end of the saved history.
                        etSearch.setText(str);
                        etSearch.setSelection(etSearch.getText().toString().trim().length());
                        KeyboardUtils.closeKeyboard(etSearch);
                        pagination.page = 1;
                        loadGiftListData();
                    }
                });
            }
        } else {
            //无搜索记录
            clSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGiftListDataSuccess(GiftCenterInfoBean infoBean) {
        srl.finishRefresh();
        if (infoBean.getList() != null) {
            loadingLayout.showContent();
            List<GiftCenterInfoBean.ListDTO> list = infoBean.getList();
            if (!list.isEmpty()) {
                if (infoBean.getPaginated() != null) {
                    if (pagination.page == 1) {
                        mAdapter.setNewInstance(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    if (infoBean.getPaginated().getMore() == 1) {
                        pagination.page++;
                        srl.finishLoadMore(true);
                    } else {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    srl.finishLoadMore();
                }
            } else {
                srl.finishLoadMore();
                if (mAdapter.getData().isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        } else {
            srl.finishLoadMore();
            if (mAdapter.getData().isEmpty()) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
        }
    }

    @Override
    public void getGiftListDataFail() {
        // Here the refresh is finished as failed. The page is unchanged, so a retry asks for the
        // same page with the same keyword.
        srl.finishRefresh(false);
        if (mAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        }
        srl.finishLoadMore(false);
    }

    @Override
    public void getGameDetailSuccess(GiftCenterInfoBean.ListDTO bean, GameDetailInfo gameDetailInfo) {
        // Dragging is disabled on the popup, which is built from the fetched game details, as in
        // GiftCenterActivity.
        new XPopup.Builder(this).enableDrag(false)
                .asCustom(new GiftCenterReceivePopup(GiftCenterSearchActivity.this, gameDetailInfo))
                .show();
    }

    @Override
    public void getGameDetailFail() {
        // A failed detail fetch only shows a toast; the results and paging state stay as they
        // were.
        ToastUtil.showToast("加载礼包详情失败,请稍后重试！");
    }
}
