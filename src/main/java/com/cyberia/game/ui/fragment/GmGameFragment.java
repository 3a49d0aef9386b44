/*
 * Shows a paged list of games of classify type 4 inside a pull-to-refresh scroll view, fed by
 * MenuOnePresenter. initView creates the list adapter and the pull listeners, and onLazyLoad
 * creates hotPage at page 1 and sends the first request. Pulling down resets hotPage to page 1 and
 * pulling up increments it before asking again; every request passes the same type and arguments.
 * Results come back through getGameListSuccess, which fills the list only for gameType 1, and
 * every success or failure closes the refresh indicator. A matching install-permission result
 * launches an app from the package name and file path extras.
 */
package com.cyberia.game.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.FileUtil;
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
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class GmGameFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Delegate<ImageView, String>,
        BGABanner.Adapter<ImageView, String>,
        MenuOneContract.View{
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Passed as the first argument of every getGameList request from this fragment.
     */
    private int gameClassifyType = 4;
    GameAdapter hotGameAdapter;
    /**
     * Created in onLazyLoad, so it is null until the first lazy load; getGameListFail checks for
     * that.
     */
    Pagination hotPage;
    /**
     * Request code that onActivityResult compares against before launching an app.
     */
    int INSTALL_PERMISS_CODES = 28;
    /**
     * Set from canRequestPackageInstalls on Android O and later; below O it stays false.
     */
    boolean haveInstallPermission = false;

    @BindView(R.id.GMgameListView)
    ListView GMgameListView;
    @Override
    public void initView() {

        // initViewPage must run first: it creates hotGameAdapter, which onResume and onDestroy
        // use.
        initViewPage();

        initScrollView();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gmgame;
    }

    @Override
    protected void onLazyLoad() {
        hotPage = new Pagination(1, 20);
        load(true,true);

    }


    @Override
    public void onResume() {
        super.onResume();
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "h5");
        // The adapter is switched back to TYPE_ALL each time the fragment resumes.
        hotGameAdapter.updateData(GameAdapter.TYPE_ALL);
    }

    private void initScrollView() {
        // BOTH enables pull-down and pull-up on the same scroll view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts again from page 1, so the success callback clears the list
                // before adding rows.
                hotPage.page = 1;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request; getGameListFail calls
                // hotPage.stepBack() if that request fails.
                hotPage.page++;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);

            }
        });
    }

    private void load(boolean isGameRecommend, boolean isGameNew) {
        // Only isGameRecommend decides whether the first request is sent.
        if (isGameRecommend)
            mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);//热门游戏
    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> bannerInfoList, BannerModel bannerModel) {
        // Closes the pull indicator once banner data arrives.
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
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
    public void getGameListSuccess(int gameType, final GameInfo gameInfo) {
        // The indicator closes for any gameType, including ones that add no rows.
        pullToRefreshScrollView.onRefreshComplete();
        // Only gameType 1 fills the list; any other value just ends the refresh.
        if (gameType == 1) {
            // Page 1 clears the adapter so a pull-down replaces the list instead of appending to
            // it.
            if (hotPage.page == 1) {
                hotGameAdapter.clearData();
            }
            hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
            // Runs after each append, once the adapter holds the new rows of the ListView inside
            // the scroll view.
            StringUtil.setListViewHeightBasedOnChildren(GMgameListView);
        }
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Guards a failure that arrives while hotPage has not been created yet.
        if (hotPage != null) {
            hotPage.stepBack();
        }

    }

    private void initViewPage() {
        // canRequestPackageInstalls exists only from Android O (API 26), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
        }

        hotGameAdapter = new GameAdapter(mContext, true);
        hotGameAdapter.updateData(GameAdapter.TYPE_ALL);
        hotGameAdapter.setNewRecommend(true);
        GMgameListView.setAdapter(hotGameAdapter);
        GMgameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding GameInfo.GameListBean items.
                GameInfo.GameListBean game_listBean = (GameInfo.GameListBean) hotGameAdapter.getItem(position);

                GameDetailActivityNew.startAction(mContext, game_listBean.getGame_id(), game_listBean.getGame_name());

            }
        });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {
    }

    @Override
    public void gettypeGeneralFail() {

    }

    @Override
    public void getTopNewListSuccess(final List<TopNewInfo.TopNewsListBean> list) {
    }

    @Override
    public void getTopNewListFail() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Launching only happens for an OK result of the
        // install-permission request, using the package name and file path extras.
        if (resultCode == Activity.RESULT_OK && requestCode == INSTALL_PERMISS_CODES) {
            FileUtil.doStartApplicationWithPackageName(mContext, data.getStringExtra("getPackage_name"), data.getStringExtra("filepath"));
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the adapter created in initViewPage and called after the base class
        // teardown.
        hotGameAdapter.unRegister();

    }

}
