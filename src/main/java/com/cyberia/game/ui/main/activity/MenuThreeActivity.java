/*
 * Shows a searchable, pull-to-refresh list of gifts and opens a gift's detail screen when a row is
 * tapped. Every load goes through mPresenter.getGiftList with the current search text and one
 * shared Pagination object. The presenter answers through getGiftListSuccess or getGiftListFail.
 * Typing, the keyboard search action or a pull-down resets to page 1 and clears the adapter, while
 * a pull-up advances the page and appends.
 */
package com.cyberia.game.ui.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GiftAdapter;
import com.cyberia.game.ui.main.contract.MenuThreeContract;
import com.cyberia.game.ui.main.presenter.MenuThreePresenter;
import com.cyberia.game.ui.manager.activity.GiftDetailActivity;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MenuThreeActivity extends BaseActivity<MenuThreePresenter> implements TextWatcher, MenuThreeContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    @BindView(R.id.fullListView)
    FullListView fullListView;
    ListView giftListView;
    EditText homeSearchEdit;

    GiftAdapter giftAdapter;

    Pagination pagination;


    String searchContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_menu_three;
    }

    @Override
    public void initView() {
        // Paging starts on page 1. The same object goes with every request, and the refresh and
        // search handlers move its page field.
        pagination = new Pagination(1, 10);

        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        giftListView = fullListView.getPullListView().getRefreshableView();
        giftAdapter = new GiftAdapter(mContext);
        giftListView.setAdapter(giftAdapter);

        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // The first load uses the initial empty query and runs before the header and its listeners
        // are attached.
        mPresenter.getGiftList(searchContent, pagination);
        initHeaderView();
    }

    private void initHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.menu_three_header_view, null);
        homeSearchEdit = view.findViewById(R.id.home_search_edit);
        // The header takes a list position ahead of the gifts, which is why onItemClick offsets
        // the position.
        giftListView.addHeaderView(view);

        //输入框监听
        homeSearchEdit.addTextChangedListener(this);
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
                    searchContent = homeSearchEdit.getText().toString().trim();
                    giftAdapter.clearData();
                    pagination.page = 1;
                    mPresenter.getGiftList(searchContent, pagination);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void getGiftListSuccess(GiftInfo giftInfo) {
        fullListView.getPullListView().onRefreshComplete();
        // Page-1 results replace the list and later pages append. For example, page 2's gifts are
        // added below page 1's.
        if (pagination.page == 1) {
            giftAdapter.clearData();
        }
        giftAdapter.addData(giftInfo.getGift_list());
    }

    @Override
    public void getGiftListFail() {
        // Ends the refresh indicator even on failure, so the pull gesture doesn't stay stuck. Any
        // change to the page is left to Pagination.stepBack.
        fullListView.getPullListView().onRefreshComplete();
        pagination.stepBack();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions include the rows above the data. Subtracting 2 maps position 2 to adapter
        // item 0.
        GiftInfo.GiftListBean giftListBean = (GiftInfo.GiftListBean) giftAdapter.getItem(position - 2);
        GiftDetailActivity.startAction(mContext, giftListBean.getGift_id(), giftListBean.getGift_name(), false);
    }



    /**
     * TextWatcher requires this method and beforeTextChanged. Only afterTextChanged acts.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        giftAdapter.clearData();
        pagination.page = 1;
        mPresenter.getGiftList(searchContent, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, for example from 1 to 2, so the presenter reads
        // the new page from the shared object.
        pagination.page++;
        mPresenter.getGiftList(searchContent, pagination);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so each keystroke reloads from page 1 with the trimmed text.
        searchContent = s.toString().trim();
        giftAdapter.clearData();
        pagination.page = 1;
        mPresenter.getGiftList(searchContent, pagination);
    }
}
