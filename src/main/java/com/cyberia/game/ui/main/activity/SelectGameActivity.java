/*
 * Lets the user search for a game, pick one and return it to the caller as a result. A shared
 * Pagination, starting at page 1 with size 20, plus the current keywords drive every request
 * through the presenter. Pull-down resets to page 1 and pull-up advances the page. The search
 * button or the keyboard's search action stores new keywords, clears the list and restarts at page
 * 1. getSelectGameSuccess replaces the list on page 1 and appends otherwise, while
 * getSelectGameFail calls stepBack. Tapping a row returns its ListBean in the "SelectGameInfo"
 * extra with RESULT_OK and closes the page.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SelectGameInfov2;
import com.cyberia.game.ui.manager.adapter.SelectGameAdapter;
import com.cyberia.game.ui.manager.contract.SelectGameContract;
import com.cyberia.game.ui.manager.presenter.SelectGamePresenter;
import com.cyberia.game.widget.ClearableEditText;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 选择游戏搜索页面
 */

public class SelectGameActivity extends BaseActivity<SelectGamePresenter> implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2, SelectGameContract.View{
    @BindView(R.id.search_edit)
    ClearableEditText search_edit;
    @BindView(R.id.search_parent)
    TextView search_parent;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    SelectGameAdapter gameNewAdapter;
    Pagination pagination;
    /**
     * Null until a search is submitted, so the first load and any refreshes before a search pass
     * null to the presenter. After a search it holds the trimmed text, which may be empty.
     */
    String keywords;


    /**
     * The caller must match requestCode in its onActivityResult and read the "SelectGameInfo"
     * extra when the result is RESULT_OK.
     */
    public static void startAction(Activity mContext,int requestCode) {
        Intent intent = new Intent(mContext, SelectGameActivity.class);
        mContext.startActivityForResult(intent,requestCode);
    }


    @Override
    public void initView() {
        // Page 1 with 20 items per page. This one object is changed in place by the refresh,
        // search and failure paths.
        pagination = new Pagination(1, 20);
        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which route to onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
        gameNewAdapter = new SelectGameAdapter(mContext);
        tradeListView.setAdapter(gameNewAdapter);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadData() {
        mPresenter.getSelectGame(pagination,keywords);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down keeps the current keywords, so it reloads the active search from its first
        // page. Clearing the old rows is left to getSelectGameSuccess.
        pagination.page = 1;
        loadData();
    }

    private void initListeners() {
        search_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The search button and the keyboard search action run the same steps: store the
                // trimmed text, hide the keyboard, empty the list right away so stale rows
                // disappear while loading, and restart at page 1.
                keywords = search_edit.getText().toString().trim();
                KeyBordUtil.hideSoftKeyboard(search_edit);
                gameNewAdapter.clearData();
                pagination.page = 1;
                loadData();
            }
        });


        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = search_edit.getText().toString().trim();
                    KeyBordUtil.hideSoftKeyboard(search_edit);
                    gameNewAdapter.clearData();
                    pagination.page = 1;
                    loadData();
                    return true;
                }
                // Returning false leaves all other editor actions to the default handling.
                return false;
            }
        });

        back_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.select_game_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the adapter index; the cast holds as long as the adapter
        // holds ListBean items.
        SelectGameInfov2.ListBean content_children = (SelectGameInfov2.ListBean) gameNewAdapter.getItem(position);
        Intent  intent = new Intent();
        intent.putExtra("SelectGameInfo",content_children);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request is sent, for example from 2 to 3.
        // getSelectGameFail is the path that adjusts the counter when that request fails.
        pagination.page = pagination.page + 1;
        loadData();
    }

    @Override
    public void getSelectGameSuccess(SelectGameInfov2 selectGameInfo) {
        // The refresh indicator is stopped on both success and failure, so pull gestures work
        // again either way.
        pullToRefreshScrollView.onRefreshComplete();
        // Only a first-page response chooses between the empty view and the list. Later pages just
        // append, so an empty later page leaves the existing rows showing.
        if (pagination.page == 1) {
            gameNewAdapter.clearData();

            if (selectGameInfo.getGame_list() == null || selectGameInfo.getGame_list().size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                tradeListView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                tradeListView.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every page, page 1 included, after the clear above.
        gameNewAdapter.addData(selectGameInfo.getGame_list());
    }

    @Override
    public void getSelectGameFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // The fail path changes no views other than stopping the refresh, so rows already loaded
        // stay on screen.
        pagination.stepBack();
    }
}
