/*
 * Shows a list of newly launched games under an auto-playing banner. initView creates the list
 * adapter and a fixed Pagination, requests the list, and then builds the banner and requests its
 * data. Presenter results come back through the StarterView callbacks, which fill the adapter,
 * toggle the banner or show the empty view. A banner tap chooses between an in-app web page, a web
 * page opened with URL and title parameters, or game details depending on url_type. A row tap
 * opens game details.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewsFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameBannerInfo;
import com.cyberia.game.bean.NewGameStarterBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.adapter.NewGameBannerAdapter;
import com.cyberia.game.ui.fragment.adapter.NewGameBannerHolder;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.contract.NewGameStarterContract;
import com.cyberia.game.ui.main.presenter.NewGameStarterPresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.adapter.NewGamesAdapter;
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener;
import com.cyberia.game.util.AppUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ParamUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameStarterFragment extends BaseNewsFragment<NewGameStarterPresenter> implements NewGameStarterContract.StarterView, OnBinderItemChildListener {
    @BindView(R.id.bottom_layout)
    View bottom_layout;

    @BindView(R.id.loading_starter)
    LoadingLayout loadingLayout;

    @BindView(R.id.rv_new_game_starter)
    RecyclerView mRv;

    /**
     * Not annotated, so view binding leaves it alone; initBanner looks it up from rootView before
     * anything uses it.
     */
    BannerViewPager<NewGameBannerInfo.BannerListDTO, NewGameBannerHolder> bannerVp;

    private NewGamesAdapter mAdapter;
    /**
     * Created once in initView and passed unchanged to the only list request in this file.
     */
    private Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_game_starter;
    }

    @Override
    protected void initView(View rootView) {
        // Deferred by post, so MainActivity.isCardViewShow() is read after this call returns
        // rather than during setup.
        bottom_layout.post(() -> {
            bottom_layout.setVisibility(MainActivity.isCardViewShow() ? View.VISIBLE : View.GONE);
        });
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        loadingLayout.setEmptyText("咦～什么都没有…");
        mAdapter = new NewGamesAdapter(R.layout.layout_new_game_item_list,new ArrayList<>());
        mRv.setAdapter(mAdapter);
        pagination = new Pagination(1,3);
        loadListData();
        // The banner is built after the list request is sent; getBannerSuccess relies on bannerVp,
        // which exists only once initBanner has run.
        initBanner();
    }

    private void initBanner() {
        bannerVp = rootView.findViewById(R.id.banner_new_game_1);
        bannerVp.setAutoPlay(true)
                .setRoundCorner(DisplayUtil.dip2px(8))
                .setScrollDuration(700)
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setLifecycleRegistry(getLifecycle())
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(6000)
                .setIndicatorGravity(0)
                .setIndicatorMargin(0,0,8, AppUtils.dp2px(getActivity(),20))
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setIndicatorSliderColor(AppUtils.getColor(getActivity(),R.color.color_99),AppUtils.getColor(getActivity(),R.color.white))
                .setAdapter(new NewGameBannerAdapter())
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        List<NewGameBannerInfo.BannerListDTO> data = bannerVp.getData();

                        // getUrl_type is dereferenced directly, so a banner without a url_type
                        // throws here.
                        if(data.get(position).getUrl_type().equals("insideUrl")){
                            // Both web-link branches require a login and open the login dialog
                            // instead; the game-detail branch does not check login.
                            if (!DataUtil.isLogin(mContext)) {
                                startActivity(new Intent(mContext, LoginDialogActivity.class));
                                return;
                            }
                            AdWebViewActivity.startAction(mContext, data.get(position).getUrl_val(),
                                    "outer_web", data.get(position).getText());
                        }else if (data.get(position).getUrl_type().equals("externalUrl")){
                            if (!DataUtil.isLogin(mContext)) {
                                startActivity(new Intent(mContext, LoginDialogActivity.class));
                                return;
                            }
                            // This branch passes the URL and title as intent parameters, whereas
                            // the insideUrl branch calls AdWebViewActivity.startAction with the
                            // fixed mode string "outer_web".
                            List<ParamUtils.NameValue> list = ParamUtils.build()
                                    .put("url", data.get(position).getUrl_val())
                                    .put("title", data.get(position).getText()).create();
                            IntentUtils.startAty(mContext, AdWebViewActivity.class, list);
                        }
                        else{
                            // An analytics event carrying the user profile from Constants and the
                            // banner's game fields is recorded before game details open.
                            Map<String, Object> map = new HashMap<>();
                            map.put("age1", String.valueOf(Constants.age));
                            map.put("sex", Constants.sex);
                            map.put("level", Constants.level);
                            map.put("username", Constants.username);
                            map.put("game_species_type1", String.valueOf(data.get(position).getGameinfo().getGame_species_type()));
                            map.put("game_classify_names", data.get(position).getGameinfo().getGame_classify_type());
                            map.put("gameName", data.get(position).getGameinfo().getGame_name());
                            MobclickAgent.onEventObject(getActivity(), "ClickHomeFeaturedBanner", map);
                            GameDetailActivityNew.startAction(getActivity(), data.get(position).getGameinfo().getGame_id(), data.get(position).getGameinfo().getGame_name());
                        }
                    }
                }).create();

        // Requested only after create(), so the refreshData call in getBannerSuccess targets a
        // fully configured banner.
        mPresenter.getBannerData();

    }

    private void loadListData() {
        mPresenter.getStarterListData(pagination);
    }

    @Override
    public void getStarterListDataSuccess(NewGameStarterBean info) {
        loadingLayout.showContent();
        // When the server sends no grouped list, up to two sections are built from today's and
        // this week's games, tagged 0 and 1; either is skipped when its source is null or empty.
        if (info.getList() == null || info.getList().size() == 0) {
            info.setList(new ArrayList<>());
            if (info.getToday_new_games() != null && info.getToday_new_games().size() > 0){
                info.getList().add(new NewGameStarterBean.ListFirstDTO("今日首发",info.getToday_new_games(),0));
            }
            if (info.getWeek_new_games() != null && info.getWeek_new_games().size() > 0){
                info.getList().add(new NewGameStarterBean.ListFirstDTO("近期上线",info.getWeek_new_games(),1));
            }
        }
        // addData appends, so any further success adds sections after the existing ones instead of
        // replacing them.
        mAdapter.addData(info.getList());
    }

    @Override
    public void getStarterListDataFail() {
        // A failure keeps rows already loaded and shows the empty view only when the adapter holds
        // nothing.
        if (mAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void getBannerSuccess(NewGameBannerInfo info) {
        // A null response or an empty banner list hides the banner; otherwise it is shown and its
        // pages are replaced.
        if (info == null|| info.getBanner_list() == null || info.getBanner_list().size() ==0){
            bannerVp.setVisibility(View.GONE);
        }else {
            bannerVp.setVisibility(View.VISIBLE);
            bannerVp.refreshData(info.getBanner_list());

        }

    }

    @Override
    public void getBannerFail() {

    }

    @Override
    public void onChildClick(View v, Object t) {
        // Assumes every child-click payload is a ListDTO, and any other type throws
        // ClassCastException. Only clicks whose view id is cl_root open details; other ids are
        // ignored.
        NewGameStarterBean.ListFirstDTO.ListDTO dto = (NewGameStarterBean.ListFirstDTO.ListDTO) t;
        if (v.getId() == R.id.cl_root) {
            GameDetailActivityNew.startAction(mContext, dto.getGame_id(), dto.getGame_name());
        }
    }
}
