/*
 * Runs the points-mall screen: a three-page ViewPager of exchange fragments with two rows of tab
 * headers, a header that switches between a login prompt and the user's points, and a paged list
 * of point games. Clicks and swipes both lead to the same header restyling, so either header row
 * always matches the current page. Points and games are requested through the presenter and come
 * back through the contract callbacks. The activity owns the game list `data`, which is shared
 * with `PointGameAdapter` and shown inside a lazily built `NoPointsDialog`. Whether that dialog
 * exists decides how each games response is applied.
 */
package com.cyberia.game.ui.main.activity.jifen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.jifen.GameGiftsFragment;
import com.cyberia.game.ui.fragment.jifen.LimitedFragment;
import com.cyberia.game.ui.fragment.jifen.PlatformFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.dialog.BtwjifenDialog;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.contract.EarnGoldContract;
import com.cyberia.game.ui.main.presenter.EarnGoldPresenter;
import com.cyberia.game.ui.user.adapter.PointGameAdapter;
import com.cyberia.game.ui.user.bean.PointsGameListBean;
import com.cyberia.game.ui.user.dialog.NoPointsDialog;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class PointsMallActivity extends BaseCActivity<EarnGoldPresenter> implements ViewPager.OnPageChangeListener, EarnGoldContract.View {

    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.tv_integral_count)
    TextView tvIntegralCount;
    @BindView(R.id.tv_exchange_platform_currency)
    TextView tvExchangePlatform;
    @BindView(R.id.ifv_exchange_platform)
    ImageFilterView ifvExchangePlatform;
    @BindView(R.id.tv_exchange_game_gift)
    TextView tvExchangeGift;
    @BindView(R.id.ifv_exchange_gift)
    ImageFilterView ifvExchangeGift;
    @BindView(R.id.tv_exchange_limit)
    TextView tvExchangeLimit;
    @BindView(R.id.ifv_exchange_limit)
    ImageFilterView ifvExchangeLimit;
    /**
     * Built in initViewPage over the three fragments, whose list order fixes the page indices used
     * everywhere else.
     */
    FragmentAdapter fragmentAdapter;
    @BindView(R.id.jifen_piingtai)
    RelativeLayout jifen_piingtai;
    @BindView(R.id.game_lipin)
    RelativeLayout game_lipin;
    @BindView(R.id.game_xianshi)
    RelativeLayout game_xianshi;
    @BindView(R.id.game_type_text)
    TextView game_type_text;
    @BindView(R.id.game_rank_text)
    TextView game_rank_text;
    @BindView(R.id.game_xianshi_text)
    TextView game_xianshi_text;
    @BindView(R.id.tv_me_jifen)
    TextView tv_me_jifen;
    @BindView(R.id.tv_obtain_jifen)
    TextView tv_obtain_jifen;
    @BindView(R.id.v_1_1)
    LinearLayout v_1_1;
    @BindView(R.id.rel_me_jilu)
    RelativeLayout rel_me_jilu;
    @BindView(R.id.rel_me_libao)
    RelativeLayout rel_me_libao;
    @BindView(R.id.v_1)
    LinearLayout v_1;
    /**
     * Keeps the most recent points response from getEarnGoldSuccess.
     */
    EarnGoldBean earnGoldBeans;
    @BindView(R.id.fulib_game)
    TextView fulib_game;
    /**
     * Created once in initView over the shared `data` list; getGamesSuccess calls
     * notifyDataSetChanged on it, so it has to exist before any games response arrives.
     */
    private PointGameAdapter pointGameAdapter;
    /**
     * Backing list for the game adapter: getGamesSuccess only ever appends to it, so every path
     * that starts again from page one clears it first.
     */
    private List<PointsGameListBean.PointGameInfo> data = new ArrayList<>();
    /**
     * Built on the first fulib_game click and then reused; while it is null, getGamesSuccess just
     * appends and refreshes without touching load-more state.
     */
    NoPointsDialog noPointsDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an instance already in the task.
     */
    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, PointsMallActivity.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#333333"));
        return R.layout.activity_point_mall;
    }

    @Override
    public void initView() {
        // Pages are wired first, then the shared adapter is created over the still-empty list.
        initViewPage();
        pointGameAdapter = new PointGameAdapter(data, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so points and games refresh after logging in or
        // exchanging. The cached member points are shown at once, and then showData overwrites
        // them when the request succeeds.
        if (DataUtil.isLogin(this)) {
            mPresenter.getEarnGold();
            v_1_1.setVisibility(View.INVISIBLE);
            v_1.setVisibility(View.VISIBLE);
            tvIntegralCount.setText(DataUtil.getMemberInfo(mContext).getIntegral());
            // Cleared before re-requesting page 1, because the response is appended; without this
            // each resume would duplicate the list.
            data.clear();
            // Page size "40" must match the 40 that getGamesSuccess compares against to decide
            // whether more pages exist.
            mPresenter.getPointGames("40", "1", "");
        } else {
            // INVISIBLE rather than GONE keeps both header variants occupying their layout space.
            v_1_1.setVisibility(View.VISIBLE);
            v_1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pages through the dialog's list; the page arrives as a string. For example, "1" resets the
     * no-more-data flag, scrolls to the top and clears the list before requesting, while "2"
     * appends to what is shown. Page "1" requires noPointsDialog to be non-null.
     */
    public void getPageData(String name, String page) {
        if (page.equals(1 + "")) {
            noPointsDialog.srl_game_list.setNoMoreData(false);
            noPointsDialog.recycler_view.scrollToPosition(0);
            data.clear();
        }
        mPresenter.getPointGames("40", page, name);
    }

    /**
     * Starts over and drops the dialog, so the response takes the plain-refresh branch of
     * getGamesSuccess and the next fulib_game click builds a fresh dialog.
     */
    public void getPageData1(String name, String page) {
        data.clear();
        noPointsDialog = null;
        mPresenter.getPointGames("40", page, name);
    }

    /**
     * Index 0 is the platform exchange, 1 the game gifts and 2 the limited offers; onViewClicked,
     * showSelectView and resetOptionStatus all assume this order.
     */
    private void initViewPage() {
        List<Fragment> list = new ArrayList<>();
        PlatformFragment fragment = new PlatformFragment();
        GameGiftsFragment gameGiftsFragment = new GameGiftsFragment();
        LimitedFragment limitedFragment = new LimitedFragment();
        list.add(fragment);
        list.add(gameGiftsFragment);
        list.add(limitedFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Lets swipes restyle the headers through onPageSelected just as clicks do.
        viewPage.setOnPageChangeListener(this);
    }

    @OnClick({R.id.back_img, R.id.v_platform_currency, R.id.v_gift_bag, R.id.v_exchange_gift, R.id.v_exchange_limit, R.id.v_detail_integral, R.id.fulib_game,
            R.id.jifen_piingtai, R.id.game_lipin, R.id.game_xianshi, R.id.rel_me_jilu, R.id.rel_me_libao, R.id.tv_obtain_jifen, R.id.v_1_1, 2131232864})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.fulib_game:
                // Load-more is re-enabled on every open, since a previous short page may have
                // marked the list as finished.
                if (noPointsDialog == null)
                    noPointsDialog = new NoPointsDialog(this, pointGameAdapter);
                noPointsDialog.srl_game_list.setEnableLoadMore(true);
                noPointsDialog.showBottomView(true);
                break;
            case R.id.v_1_1:
                startActivity(new Intent(this, LoginDialogActivity.class));
                break;
            // Each page has one id in each of the two header rows, and both lead here.
            // setCurrentItem also triggers onPageSelected when the page actually changes, which
            // restyles the other header row.
            case R.id.v_exchange_limit:
            case R.id.game_xianshi:
                resetOptionStatus(2);
                viewPage.setCurrentItem(2);
                break;
            case R.id.v_exchange_gift:
            case R.id.game_lipin:
                resetOptionStatus(1);
                viewPage.setCurrentItem(1);
                break;
            case R.id.jifen_piingtai:
            case R.id.v_platform_currency:
                resetOptionStatus(0);
                viewPage.setCurrentItem(0);
                break;
            case R.id.v_detail_integral:
            case R.id.rel_me_jilu:
                //积分明细
                if (DataUtil.isLogin(this))
                    startActivity(PointsDetailsActivity.class);
                else
                    startActivity(new Intent(this, LoginDialogActivity.class));
                break;
            case R.id.v_gift_bag:
            case R.id.rel_me_libao:
                //我的礼包
                if (DataUtil.isLogin(this))
                    startActivity(PointGiftsActivity.class);
                else
                    startActivity(new Intent(this, LoginDialogActivity.class));
                break;
            case R.id.tv_obtain_jifen:
                // showNow commits the dialog fragment synchronously, under the tag "OK".
                BtwjifenDialog.newInstance(0).showNow(getSupportFragmentManager(),"OK");
                break;
        }
    }

    /**
     * The selected header gets color_28 at 16sp bold, and the other two get m6E6E6B at 14sp
     * normal. Any position other than 0 or 1 is styled as page 2.
     */
    private void showSelectView(int selectPosition) {
        if (selectPosition == 0) {
            game_type_text.setTextColor(getResources().getColor(R.color.color_28));
            game_type_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            game_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            game_rank_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            game_rank_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            game_rank_text.setTextColor(getResources().getColor(R.color.m6E6E6B));

            game_xianshi_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            game_xianshi_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            game_xianshi_text.setTextColor(getResources().getColor(R.color.m6E6E6B));
        } else if (selectPosition == 1) {
            game_rank_text.setTextColor(getResources().getColor(R.color.color_28));
            game_rank_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            game_rank_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            game_type_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            game_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            game_type_text.setTextColor(getResources().getColor(R.color.m6E6E6B));

            game_xianshi_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            game_xianshi_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            game_xianshi_text.setTextColor(getResources().getColor(R.color.m6E6E6B));
        } else {
            game_xianshi_text.setTextColor(getResources().getColor(R.color.color_28));
            game_xianshi_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            game_xianshi_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            game_rank_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            game_rank_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            game_rank_text.setTextColor(getResources().getColor(R.color.m6E6E6B));

            game_type_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            game_type_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            game_type_text.setTextColor(getResources().getColor(R.color.m6E6E6B));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both header rows are restyled so that a swipe leaves them in the same state a click
        // would.
        showSelectView(position);
        resetOptionStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getEarnGoldSuccess(EarnGoldBean homeListBean) {
        earnGoldBeans = homeListBean;
        showData(homeListBean);
    }

    private void showData(EarnGoldBean earnGoldBean) {
        // An empty points value is shown and stored as "0", so both labels and the preference
        // never hold an empty string.
        if (!StringUtil.isEmpty(earnGoldBean.getUser_info().getIntegral())) {
            tv_me_jifen.setText("我的积分:" + earnGoldBean.getUser_info().getIntegral());
            tvIntegralCount.setText(earnGoldBean.getUser_info().getIntegral());
            // Stores the value through BTwPreferenceManager as well as showing it.
            BTwPreferenceManager.getInstance(this).setBtwJifen(earnGoldBean.getUser_info().getIntegral());
        } else {
            tv_me_jifen.setText("我的积分:0");
            tvIntegralCount.setText("0");
            BTwPreferenceManager.getInstance(PointsMallActivity.this).setBtwJifen("0");
        }
    }

    @Override
    public void getGamesSuccess(PointsGameListBean homeListBean) {
        Log.d("PointsMallActivity22", "getGamesSuccess() called with: homeListBean = [" + homeListBean + "]");
        // The list is being filled for the adapter alone, with no dialog to update.
        if (noPointsDialog == null) {
            data.addAll(homeListBean.getData());
            pointGameAdapter.notifyDataSetChanged();
            return;
        }
        // A full page of 40 means more may follow, and anything shorter marks the end. For
        // example, 40 games keep load-more open, while 12 set no-more-data. With exactly 80 games,
        // page 3 returns 0 and only then closes paging.
        if (homeListBean.getData().size() == 40) {
            data.addAll(homeListBean.getData());
            noPointsDialog.srl_game_list.finishLoadMore();
            noPointsDialog.srl_game_list.setNoMoreData(false);
        } else {
            data.addAll(homeListBean.getData());
            noPointsDialog.srl_game_list.setNoMoreData(true);
        }
        pointGameAdapter.notifyDataSetChanged();
        // Checked after appending, so the placeholder appears only when the accumulated list is
        // empty, not merely the latest page.
        if (data.isEmpty()) {
            noPointsDialog.initNoData();
        } else
            noPointsDialog.initData();
    }

    @Override
    public void getEarnGoldFail() {

    }

    @Override
    public void getGamesFail() {

    }

    /**
     * Re-requests the points; the result is applied through getEarnGoldSuccess and showData.
     */
    public void getJifen() {
        mPresenter.getEarnGold();
    }

    /**
     * Clears all three exchange tabs before highlighting one, so exactly one stays marked for 0, 1
     * or 2; any other position leaves all three unmarked.
     */
    private void resetOptionStatus(int position) {
        tvExchangePlatform.setTextColor(Color.parseColor("#999999"));
        tvExchangeGift.setTextColor(Color.parseColor("#999999"));
        tvExchangeLimit.setTextColor(Color.parseColor("#999999"));
        ifvExchangePlatform.setVisibility(View.INVISIBLE);
        ifvExchangeGift.setVisibility(View.INVISIBLE);
        ifvExchangeLimit.setVisibility(View.INVISIBLE);
        if (position == 0) {
            tvExchangePlatform.setTextColor(Color.parseColor("#3D3D3D"));
            ifvExchangePlatform.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvExchangeGift.setTextColor(Color.parseColor("#3D3D3D"));
            ifvExchangeGift.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tvExchangeLimit.setTextColor(Color.parseColor("#3D3D3D"));
            ifvExchangeLimit.setVisibility(View.VISIBLE);
        }
    }
}
