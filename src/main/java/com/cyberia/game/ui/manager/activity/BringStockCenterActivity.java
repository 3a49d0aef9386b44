/*
 * Runs the voucher-claiming screen, which has a paged, searchable vertical voucher list and a
 * horizontal strip filled by getLatePlayGames; the strip's title row opens
 * BringStockCenterMoreActivity. initView sets up both adapters and page counters, issues the two
 * presenter requests and logs an analytics event, then ToRefresh wires pull-to-refresh and
 * load-more. Search, refresh and load-more all go through searchEvent, which fetches through
 * DataRequestUtil with the current search text and passes the result to showVoucherPage. The
 * shared pagination counter decides whether a response replaces or extends the rows, so every path
 * sets or advances it before requesting.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.LingkzxBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.VoucherActivity;
import com.cyberia.game.ui.main.adapter.BsCenterAdapter;
import com.cyberia.game.ui.main.adapter.DjjPlayAdapter;
import com.cyberia.game.ui.manager.contract.BringStockCenterContract;
import com.cyberia.game.ui.manager.presenter.BringStockCenterPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class BringStockCenterActivity extends BaseActivity<BringStockCenterPresenter> implements BringStockCenterContract.View, AdapterView.OnItemClickListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.detail_page_lv_comment)
    ExpandListView refreshExpandableListView;
    private BsCenterAdapter adapter;

    @BindView(R.id.ce_sousuo)
    EditText ce_sousuo;
    @BindView(R.id.tv_sousuo)
    TextView tv_sousuo;
    /**
     * Page counter for the strip's request; it starts at page 1 and nothing in this class advances
     * it.
     */
    Pagination pagin;
    /**
     * Last main-list response; load-more reads its getPaginated().getMore() to decide whether
     * another page exists.
     */
    NewVoucherList voucherPage;
    /**
     * Last strip response, whose title is passed to the more screen.
     */
    NewVoucherList latePlayVouchers;
    DjjPlayAdapter djjPlayAdapter;
    @BindView(R.id.rv_off)
    RecyclerView rv_off;
    @BindView(R.id.tv_mytitle)
    TextView tv_mytitle;
    @BindView(R.id.hs_view)
    LinearLayout hs_view;
    /**
     * Casts the context to Activity, so callers must pass an Activity or the cast throws
     * ClassCastException.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, BringStockCenterActivity.class);
        ((Activity) mContext).startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_bsc;
    }

    @Override
    public void initView() {
        showTitle("领券中心", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showRightBtn("我的代金券", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked through DataUtil on each tap, so a user who logs in while on
                // this screen goes to VoucherActivity on the next tap.
                if (DataUtil.isLogin(mContext)){
                    VoucherActivity.startAction(mContext);
                }else {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                }

            }
        });
        loading.setEmptyText("暂无可领取代金券");
        loading.setEmptyImage(R.drawable.no_data_icon);
        // pagination must exist before the requests below and before ToRefresh, because every
        // listener and showVoucherPage read pagination.page. Both counters start at page 1.
        pagination=new Pagination(1,20);
        pagin=new Pagination(1, 5);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_off.setLayoutManager(manager);
        djjPlayAdapter=new DjjPlayAdapter(this);
        rv_off.setAdapter(djjPlayAdapter);
        adapter = new BsCenterAdapter(this);
        refreshExpandableListView.setAdapter(adapter);
        // Both requests are issued here with no ordering between them, and the tap handler below
        // copes with the strip data being absent.
        mPresenter.getVouchers(pagination);
        mPresenter.getLatePlayGames(pagin);
        ce_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH ){
                    // Reset to page 1 so showVoucherPage replaces the old rows instead of appending to
                    // them.
                    pagination.page=1;
                    searchEvent();
                    return true;
                }
                return false;
            }
        });
        tv_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagination.page=1;
                searchEvent();
            }
        });
        ll_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // latePlayVouchers is set only in getLatePlayGamesSuccess, so this tap does nothing
                // until that response has arrived.
                if (latePlayVouchers != null) {
                    BringStockCenterMoreActivity.startAction(BringStockCenterActivity.this,latePlayVouchers.getTitle());
                }
            }
        });
        // Records a page-view event with MobclickAgent, attaching age, sex, level and username
        // from Constants. Only age is converted to a string.
        Map<String, Object> map = new HashMap<>();
        map.put("BrowseTheCouponsCenterPage", "BrowseTheCouponsCenterPage");
        map.put("age1",String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "BrowseTheCouponsCenterPage", map);
        // Listeners are attached last, after pagination and the adapters exist, because their
        // callbacks use both.
        ToRefresh();
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_gengduo)
    LinearLayout ll_gengduo;
    /**
     * Reads the trimmed search text on every call, so refresh and load-more keep whatever filter
     * is typed at that moment; an empty box sends an empty keyword. It logs an analytics event,
     * hides the keyboard, then requests the page held in pagination.page.
     */
    private void searchEvent() {
        String keyword = ce_sousuo.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("searchContent", keyword);
        map.put("age1",String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(mContext, "ClickTheSearchOfCouponCenter", map);
        KeyBordUtil.hideSoftKeyboard(ce_sousuo);
        // The callback both renders the page and stores it in voucherPage, which the next
        // load-more consults.
        DataRequestUtil.getInstance(this).getVouchers(pagination, keyword, new LingkzxBack() {
            @Override
            public void getCallBack(NewVoucherList newVoucherList) {
                showVoucherPage(newVoucherList);
                voucherPage=newVoucherList;
            }
        });



    }
    Pagination pagination;
    /**
     * Example: after a search resets to page 1, a 12-item result clears the adapter, shows the
     * content and adds the 12 rows. A following load-more at page 2 skips the branch and appends.
     * On page 1 an empty or null list shows the empty state without clearing.
     */
    private void showVoucherPage(NewVoucherList voucherList) {
        if (pagination.page == 1) {
            if (voucherList.getList() != null && voucherList.getList().size() > 0) {
                adapter.clearData();
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }

        adapter.DateAll(voucherList.getList());
    }
    @Override
    public void getLatePlayGamesFail() {

    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void getGameDetailSuccess(NewVoucherList voucherList) {
        showVoucherPage(voucherList);
        // Stored for the load-more check. The search callback results set it as well.
        voucherPage=voucherList;
    }

    /**
     * Fills the strip and keeps the response for the more screen. The title text is set even when
     * the list is empty.
     */
    @Override
    public void getLatePlayGamesSuccess(NewVoucherList newVoucherList) {
        latePlayVouchers=newVoucherList;
        tv_mytitle.setText(newVoucherList.getTitle());
        // Tests pagination.page, the main list's counter, not pagin. On page 1 a non-empty list
        // makes the strip visible and clears it before appending, and an empty one hides it.
        if (pagination.page == 1) {
            if (newVoucherList.getList() != null && newVoucherList.getList().size() > 0) {
                hs_view.setVisibility(View.VISIBLE);
                djjPlayAdapter.clearData();
            } else {
                hs_view.setVisibility(View.GONE);
            }
        }

        djjPlayAdapter.addAllData(newVoucherList.getList());
    }
    /**
     * Refresh restarts the current search at page 1. Load-more advances only when the last stored
     * response reports more equal to 1.
     */
    public void ToRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                searchEvent();
                // finishRefresh is called right after the request starts, without waiting for its
                // result.
                refreshlayout.finishRefresh();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {


                // voucherPage is null until getGameDetailSuccess runs, and getPaginated may be
                // missing. Either case throws here and is reported as a failed load.
                try {
                    if (voucherPage.getPaginated().getMore()==1){
                        // Example: with page 3 shown and more equal to 1, the page becomes 4 and
                        // searchEvent appends that page, while the load-more spinner ends at once
                        // as a success.
                        pagination.page++;
                        searchEvent();
                        refreshlayout.finishLoadMore(true);
                    }else {
                        // Any other more value reveals the bottom row and tells the layout that no
                        // further pages exist.
                        ll_bottom.setVisibility(View.VISIBLE);
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }

                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });


    }
}
