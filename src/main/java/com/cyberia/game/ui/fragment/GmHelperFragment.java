/*
 * Shows a paged list of games in a pull-to-refresh scroll view and, for a logged-in user, opens a
 * pay web page for a chosen game and one of the accounts listed for it. Loading starts lazily at
 * page 1 with 20 per page; pull-down resets to page 1, pull-up asks for the next page, and each
 * success either replaces or extends the adapter's rows. A game click stores three of its ids in
 * fields and then requests the account list. When that list arrives, a dialog shows it, and the
 * picked entry is sent with the stored ids. Most other view callbacks are left empty.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.adapter.GameGmHelperAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class GmHelperFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>,
        MenuOneContract.View {
    GameGmHelperAdapter gameNewAdapter;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.GMgameListView)
    ListView GMgameListView;
    Pagination newPage;
    /**
     * Passed as the first argument of every game-list request made here, and nothing in this class
     * changes it from 4.
     */
    private int gameClassifyType = 4;//游戏分类的类型
    /**
     * Filled by getXHListSuccess with the list for the last clicked game; a null or empty list
     * leads to a toast instead of the dialog.
     */
    List<XHUserNameInfo.XhListBean> xhList=null;
    /**
     * These three ids are set on click and read later in the dialog callback, so if a second game
     * is clicked before the first list returns, the intent carries the ids of the latest click.
     */
    private String cp_game_id;
    private String cp_channel_id;
    private String maiyou_gameid;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gmgame;
    }

    @Override
    public void initView() {
        initViewPage();
        initScrollView();
    }

    @Override
    protected void onLazyLoad() {
        // newPage is only created here, and both pull handlers in initScrollView read it, so they
        // rely on the lazy load having run first.
        newPage = new Pagination(1, 20);
        load(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the browseDesignationUI task every time the fragment resumes, not only the first
        // time it is shown.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI","h5");
    }

    private void initScrollView() {
        // BOTH turns on pull-down and pull-up on the same view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to page 1 makes getGameListSuccess clear the adapter before adding
                // rows, so a refresh replaces the list instead of appending to it.
                newPage.page = 1;
                mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request is sent; after the first load, for
                // example, it goes from 1 to 2.
                newPage.page++;
                mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
            }

        });
    }

    private void load(boolean isRefresh) {
        // Only the true branch does anything, so a call with false sends no request.
        if (isRefresh) {
            mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
        }
    }

    private void initViewPage() {
        gameNewAdapter =new GameGmHelperAdapter(mContext, true);
        gameNewAdapter.setNewRecommend( true);
        GMgameListView.setAdapter(gameNewAdapter);
        GMgameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Logged-out users are sent to the login dialog activity, and no account
                        // list is requested.
                        if (DataUtil.isLogin(mContext)) {
                            GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) gameNewAdapter.getItem(position);
                            cp_game_id=gameListBean.getCp_game_id();
                            cp_channel_id=gameListBean.getCp_channel_id();
                            maiyou_gameid=gameListBean.getMaiyou_gameid();
                            // Asks for page 1 with size 100 for this game, and the answer comes
                            // back through getXHListSuccess.
                            mPresenter.getSelfXhUserNameList(false,gameListBean.getMaiyou_gameid(), new Pagination(1, 100));
                        } else {
                            startActivity(LoginDialogActivity.class);
                        }
                    }

                });
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerInfoList, BannerModel bannerModel) {

    }

    @Override
    public void getBannerListFail() {

    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGameInfoList) {

    }

    @Override
    public void getRecommendGameListFail() {

    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> bannerInfoList, BannerModel bannerModel) {
        // The game banner callbacks only stop the pull animation; no banner is shown in this
        // fragment.
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getTopNewListSuccess(final List<TopNewInfo.TopNewsListBean> list) {

    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void getGameListSuccess(int gameType, final GameInfo gameInfo) {
        // The animation is stopped first, so it ends even when the response type is not 3 and the
        // list is left as it was.
        pullToRefreshScrollView.onRefreshComplete();

        if (gameType == 3) {
            // Page 1 means a first load or a pull-down, so the old rows are dropped; any later
            // page is added after them.
            if (newPage.page == 1) {
                gameNewAdapter.clearData();
            }
            gameNewAdapter.addData(gameInfo.getGame_list(), 44);
            //调用应该在setAdapter之后才生效
            StringUtil.setListViewHeightBasedOnChildren(GMgameListView);
            // The listener is set again after each successful load. It repeats the list-click flow
            // for clicks the adapter reports from its own item views: it stores the ids first and
            // then requests the account list.
            gameNewAdapter.setOnItemClickLitener(new GameGmHelperAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick(String game_id, String Maiyou_gameid, String Cp_game_id,String Cp_channel_id) {
                    if (DataUtil.isLogin(mContext)) {
                        cp_game_id=Cp_game_id;
                        cp_channel_id=Cp_channel_id;
                        maiyou_gameid=Maiyou_gameid;
                        mPresenter.getSelfXhUserNameList(false,Maiyou_gameid, new Pagination(1, 100));
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
            });
        }
    }

    @Override
    public void getGameListFail() {
        // stepBack is called on the shared page because pull-up raises newPage.page before it is
        // known whether the request succeeds.
        pullToRefreshScrollView.onRefreshComplete();
        newPage.stepBack();
    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {

    }

    @Override
    public void gettypeGeneralFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        // Replaces the list from any earlier click, so the dialog always shows the latest
        // response.
        xhList=xhUserNameInfo.getXh_list();
        showXHUserNameListData();
    }
    /**
     * 显示当前游戏分配的小号列表
     */
    private void showXHUserNameListData() {
        if (xhList!=null&&xhList.size()>0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean xhListBean) {
                    // The account name chosen in the dialog is sent together with the ids stored
                    // when the game was clicked.
                    Intent intent=new Intent();
                    intent.putExtra("Xh_username",xhListBean.getXh_username());
                    intent.putExtra("cp_game_id",cp_game_id);
                    intent.putExtra("cp_channel_id",cp_channel_id);
                    intent.putExtra("maiyou_gameid",maiyou_gameid);
                    intent.setClass(getActivity(), GMPayWebActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            showShortToast(getString(R.string.gpzanwuxiaohlb));
        }
    }
}
