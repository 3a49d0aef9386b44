/*
 * Drives the game library from three pieces of selection state, the kind (gameSpecies), the sort
 * (tab) and the type adapter's selected index, plus one shared Pagination. initView wires both
 * lists and their listeners, then asks the presenter for the types; only when
 * getGameTypeListDataSuccess arrives does it select index 0 and call reload, so no game request
 * needs a type before one exists. Every change of kind, sort or type goes through reload, which
 * restarts at page 1 before loadGameList calls the presenter. getGameListDataSuccess then fills
 * the list and either advances the page or adds the end-of-list footer.
 */
package com.cyberia.game.ui.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BasexActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.adapter.GamePageGameListBinder;
import com.cyberia.game.ui.fragment.adapter.GamePageGameListBinderKt;
import com.cyberia.game.ui.fragment.adapter.NoMoreDataBinder;
import com.cyberia.game.ui.game.DownManagerActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.GamePage1Adapter;
import com.cyberia.game.ui.main.contract.GamePageContract1;
import com.cyberia.game.ui.main.presenter.GamePagePresenter1;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏大厅 (game library): a game kind at the top (BT, 折扣, H5), the game types on the left
 * (mRv, with 全部 first) and the paged game list of the chosen kind and type on the right, sorted by
 * 综合 (def), 最新 (new) or 最热 (hot).
 */
public class GamePage1Activity extends BasexActivity<GamePagePresenter1> implements GamePageContract1.View {

    /**
     * Kind codes passed unchanged as the first argument of getGameListData; SPECIES_BT is the
     * starting kind.
     */
    private static final int SPECIES_BT = 1;
    private static final int SPECIES_DISCOUNT = 2;
    private static final int SPECIES_H5 = 3;
    /**
     * Sort keys sent as the tab argument of getGameListData; TAB_DEF is the starting sort.
     */
    private static final String TAB_DEF = "def";
    private static final String TAB_NEW = "new";
    private static final String TAB_HOT = "hot";

    /**
     * Unread-message dot, shown only for a logged-in user whose unread check reports messages.
     */
    @BindView(R.id.iv_tip_msg)
    ImageView ivTipMsg;
    @BindView(R.id.tv_game_bt)
    TextView tvBt;
    @BindView(R.id.ifv_game_bt)
    ImageFilterView ifvBt;
    @BindView(R.id.tv_game_discount)
    TextView tvDiscount;
    @BindView(R.id.ifv_game_discount)
    ImageFilterView ifvDiscount;
    @BindView(R.id.tv_game_h5)
    TextView tvH5;
    @BindView(R.id.ifv_game_h5)
    ImageFilterView ifvH5;
    @BindView(R.id.rv_game_type)
    RecyclerView mRv;
    @BindView(R.id.loading_game_page)
    LoadingLayout loadingLayout;
    @BindView(R.id.srl_game_list)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_game_list)
    RecyclerView mRvGameList;
    @BindView(R.id.cl_option_game_list)
    ConstraintLayout clOption;
    @BindView(R.id.v_option_new)
    View vNew;
    @BindView(R.id.ifv_option_new)
    ImageFilterView ifvNew;
    @BindView(R.id.tv_option_new)
    TextView tvNew;
    @BindView(R.id.v_option_def)
    View vDef;
    @BindView(R.id.ifv_option_def)
    ImageFilterView ifvDef;
    @BindView(R.id.tv_option_def)
    TextView tvDef;
    @BindView(R.id.v_option_hot)
    View vHot;
    @BindView(R.id.ifv_option_hot)
    ImageFilterView ifvHot;
    @BindView(R.id.tv_option_hot)
    TextView tvHot;

    /**
     * Holds the types; its selectIndex names the type that every list request uses, so
     * loadGameList depends on it being valid.
     */
    private final GamePage1Adapter typeAdapter = new GamePage1Adapter();
    /**
     * Mixed list: GameListBean rows, plus a Boolean footer row added once the server reports no
     * further page.
     */
    private final BaseBinderAdapter gameAdapter = new BaseBinderAdapter();
    /**
     * Starts at page 1 with 20 per page; page moves forward only after a successful load that
     * reports more, and goes back to 1 on reload and pull-to-refresh.
     */
    private final Pagination pagination = new Pagination(1, 20);
    private int gameSpecies = SPECIES_BT;
    private String tab = TAB_DEF;

    @Override
    public int getLayoutId() {
        return R.layout.act_game_page1;
    }

    @Override
    public void initView() {
        // The same empty view serves for no types, no games and a failed type request.
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        loadingLayout.setEmptyText("咦～什么都没有…");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the type that is already selected does not reload.
                if (typeAdapter.getSelectIndex() == position) {
                    return;
                }
                typeAdapter.setSelectIndex(position);
                // The whole list is redrawn so the old selection loses its highlight as well.
                typeAdapter.notifyDataSetChanged();
                reload();
            }
        });

        // A child tap on a game row opens that game's detail page with its id and name.
        gameAdapter.addItemBinder(GameInfo.GameListBean.class, new GamePageGameListBinder(new OnBinderItemChildListener() {
            @Override
            public void onChildClick(View view, Object item) {
                GameInfo.GameListBean bean = (GameInfo.GameListBean) item;
                GameDetailActivityNew.startAction(mContext, bean.getGame_id(), bean.getGame_name());
            }
        }));
        // A Boolean item is the "no more data" footer row.
        gameAdapter.addItemBinder(Boolean.class, new NoMoreDataBinder());
        mRvGameList.setLayoutManager(new LinearLayoutManager(this));
        mRvGameList.setAdapter(gameAdapter);

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only resets the page; the rows stay on screen while the refresh
                // indicator runs.
                pagination.page = 1;
                loadGameList();
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page as left by the last success, which already points at the next
                // page.
                loadGameList();
            }
        });

        View.OnClickListener optionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than vNew or vHot counts as the default sort.
                String newTab = v == vNew ? TAB_NEW : (v == vHot ? TAB_HOT : TAB_DEF);
                // Re-tapping the current sort does nothing.
                if (!newTab.equals(tab)) {
                    tab = newTab;
                    showOptionStyle();
                    reload();
                }
            }
        };
        vDef.setOnClickListener(optionListener);
        vNew.setOnClickListener(optionListener);
        vHot.setOnClickListener(optionListener);

        // Styled before any data arrives so the starting kind and sort show highlighted at once.
        showSpeciesStyle();
        showOptionStyle();
        loadingLayout.showLoading();
        // The first request; the game list waits until the types have arrived.
        mPresenter.getGameTypeListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dot updates after returning from other screens; a
        // logged-out user never sees it.
        if (DataUtil.isLogin(mContext)) {
            DataRequestUtil.getInstance(mContext).getMsgUnReadNew(new MessageNumCallBack() {
                @Override
                public void getCallBack(boolean hasMessage) {
                    ivTipMsg.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            ivTipMsg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_download, R.id.iv_notification, R.id.ifv_search, R.id.v_game_bt, R.id.v_game_discount, R.id.v_game_h5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                DownManagerActivity.startAction(mContext);
                break;
            case R.id.iv_notification:
                // Acts only when DeviceUtil.isFastClick() returns true; a logged-out user is sent
                // to the login dialog instead of the message list.
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(MessageNewListActivity.class);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.ifv_search:
                NewSearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.v_game_bt:
                selectSpecies(SPECIES_BT);
                break;
            case R.id.v_game_discount:
                selectSpecies(SPECIES_DISCOUNT);
                break;
            case R.id.v_game_h5:
                selectSpecies(SPECIES_H5);
                break;
        }
    }

    private void selectSpecies(int species) {
        // Choosing the kind already shown neither restyles nor reloads.
        if (gameSpecies == species) {
            return;
        }
        gameSpecies = species;
        showSpeciesStyle();
        reload();
    }

    private void showSpeciesStyle() {
        styleTab(tvBt, ifvBt, gameSpecies == SPECIES_BT);
        styleTab(tvDiscount, ifvDiscount, gameSpecies == SPECIES_DISCOUNT);
        styleTab(tvH5, ifvH5, gameSpecies == SPECIES_H5);
    }

    private void showOptionStyle() {
        styleTab(tvDef, ifvDef, TAB_DEF.equals(tab));
        styleTab(tvNew, ifvNew, TAB_NEW.equals(tab));
        styleTab(tvHot, ifvHot, TAB_HOT.equals(tab));
    }

    /**
     * Selected tabs get orange text and a visible indicator; INVISIBLE rather than GONE keeps the
     * indicator's space so the row does not shift.
     */
    private void styleTab(TextView text, ImageFilterView indicator, boolean selected) {
        text.setSelected(selected);
        text.setTextColor(selected ? Color.parseColor("#FF802F") : Color.parseColor("#666666"));
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Starts the list over for the current kind, type and sort.
     */
    private void reload() {
        pagination.page = 1;
        // Clearing the no-more flag is what lets load-more work again after the previous list had
        // reached its end.
        mSrl.setNoMoreData(false);
        loadingLayout.showLoading();
        loadGameList();
    }

    private void loadGameList() {
        // With no types there is nothing to filter by, so the empty view is shown and no request
        // is made; this also covers a kind or sort tap that comes before the types have loaded.
        if (typeAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
            return;
        }
        // Index 0 is the 全部 entry with id "0"; the other indices are the server's types.
        ClassifyInfo.GameClassifyListBean.SubClassifyListBean type = typeAdapter.getItem(typeAdapter.getSelectIndex());
        mPresenter.getGameListData(gameSpecies, type.getGame_classify_id(), tab, pagination);
    }

    /**
     * The types are the first sub list of every classification, after 全部 (id "0").
     */
    @Override
    public void getGameTypeListDataSuccess(ClassifyInfo classifyInfo) {
        // For example, two classifications whose first sub lists hold 3 and 2 types give 6
        // entries, with 全部 at index 0.
        List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> types = new ArrayList<>();
        ClassifyInfo.GameClassifyListBean.SubClassifyListBean all = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
        all.setGame_classify_id("0");
        all.setGame_classify_name(getString(R.string.gpall));
        types.add(all);
        if (classifyInfo != null && classifyInfo.getGame_classify_list() != null) {
            for (ClassifyInfo.GameClassifyListBean bean : classifyInfo.getGame_classify_list()) {
                // A classification with a null or empty sub list, or a null first entry, adds no
                // types.
                if (bean.getSub_classify_list() != null && !bean.getSub_classify_list().isEmpty()
                        && bean.getSub_classify_list().get(0) != null) {
                    types.addAll(bean.getSub_classify_list().get(0));
                }
            }
        }
        // The selection goes back to 全部 before the new list is set, so the index is always in
        // range for reload.
        typeAdapter.setSelectIndex(0);
        typeAdapter.setList(types);
        reload();
    }

    @Override
    public void getGameTypeListDataFail() {
        // Without types no game list is ever requested, so the empty view stays.
        loadingLayout.showEmpty();
    }

    @Override
    public void getGameListDataSuccess(GameInfo gameInfo) {
        // Ends the pull-to-refresh indicator in case this load came from a refresh.
        mSrl.finishRefresh();
        // A null response or null game list is treated as an empty page.
        List<GameInfo.GameListBean> list = gameInfo == null || gameInfo.getGame_list() == null
                ? new ArrayList<GameInfo.GameListBean>() : gameInfo.getGame_list();
        boolean firstPage = pagination.page == 1;
        // An empty first page clears the rows and shows the empty view; returning here leaves the
        // page at 1 and skips the footer.
        if (firstPage && list.isEmpty()) {
            gameAdapter.setList(new ArrayList<Object>());
            loadingLayout.showEmpty();
            return;
        }
        loadingLayout.showContent();
        // firstPage tells refreshGameListData whether this is page 1 of a fresh list.
        GamePageGameListBinderKt.refreshGameListData(gameAdapter, list, firstPage);
        // For example, page 1 with more == 1 moves the page to 2, so the next load-more asks for
        // page 2; a missing paginated block or any other value stops load-more and adds the footer
        // row.
        if (gameInfo != null && gameInfo.getPaginated() != null && gameInfo.getPaginated().getMore() == 1) {
            pagination.page++;
            mSrl.finishLoadMore(true);
        } else {
            mSrl.finishLoadMoreWithNoMoreData();
            gameAdapter.addData(Boolean.TRUE);
        }
    }

    @Override
    public void getGameListDataFail() {
        mSrl.finishRefresh();
        // A failed load-more is closed as failed; the page was not advanced, so a retry asks for
        // the same page.
        mSrl.finishLoadMore(false);
        // Rows already loaded stay visible; the empty view appears only when there is nothing to
        // show.
        if (gameAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }
}
