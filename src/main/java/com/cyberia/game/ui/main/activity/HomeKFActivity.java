/*
 * Shows three list pages (today, upcoming and history) under a row of tabs in a ViewPager, with a
 * filter dialog opened from the search area. Tab clicks move the pager. Every page change, from a
 * tab or a swipe, updates the type code, restyles the tabs and pushes the stored classification id
 * into the fragment now shown. A category chosen in the dialog comes back through getCallBack,
 * which stores it and hands it to the fragment for the current type. initViewPage must run before
 * any click or page event, since those paths call into the fragment fields it creates.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.ui.fragment.HistoryKfFragment;
import com.cyberia.game.ui.fragment.KfSetctionDialogFragment;
import com.cyberia.game.ui.fragment.TodayKfFragment;
import com.cyberia.game.ui.fragment.WillKfFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 开服的页面
 */


public class HomeKFActivity extends BaseActivity implements ViewPager.OnPageChangeListener, FileCallBack {

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Created in initViewPage and null until then. onPageSelected and getCallBack call into them
     * without null checks.
     */
    TodayKfFragment todayKfFragment;
    WillKfFragment willKfFragment;
    HistoryKfFragment historyKfFragment;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.game_new_text)
    TextView gameNewText;

    @BindView(R.id.back_img)
    TextView back_img;
    // 10 = today, 20 = upcoming, 30 = history
    private int type = 10;

    /**
     * Last classification id received through getCallBack. It is shared by all three pages, so
     * switching page reapplies the same filter, and it is passed into the dialog each time the
     * dialog opens.
     */
    private String game_classify_id = "";

    /**
     * Starts this screen with no extras; the pages and analytics are set up later in initView.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, HomeKFActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_home_kf;
    }

    @Override
    public void initView() {
        initViewPage();


    }

    /**
     * Tabs map to pages 0, 1 and 2 as game_type_text, game_rank_text and game_new_text.
     * setCurrentItem fires onPageSelected only when the page actually changes, and that restyles
     * the tabs too. The explicit showSelectView call here covers a click on the tab already shown.
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.rl_search, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text://今日开服
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text://未来开服
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_text://历史开服
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            case R.id.rl_search:
                if (DeviceUtil.isFastClick()) {//快速点击过滤

                    // A new dialog is built on each accepted click and given the current
                    // classification id.
                    KfSetctionDialogFragment kfSetctionDialogFragment = new KfSetctionDialogFragment();
                    kfSetctionDialogFragment.setDjjType(game_classify_id);

                    kfSetctionDialogFragment.show(getSupportFragmentManager(), "");
                }

                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Applies the chosen id only to the fragment for the current type; the other two pages pick it
     * up later in onPageSelected. Example: on the history page type is 30, so only
     * historyKfFragment is told. Swiping to page 0 then passes the same id to todayKfFragment.
     */
    @Override
    public void getCallBack(String gametype_id) {

        game_classify_id = gametype_id;
        if (type == 10) {
            todayKfFragment.setgameClassifyType(gametype_id);
        } else if (type == 20) {
            willKfFragment.setgameClassifyType(gametype_id);
        } else if (type == 30) {
            historyKfFragment.setgameClassifyType(gametype_id);
        }
    }

    /**
     * 初始化VIewpage
     */
    private void initViewPage() {
        // Logs an analytics event with age (converted to a string), sex, level and username read
        // from Constants, then records a task. Both happen each time the pages are set up.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", Constants.age + "");
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "ClickOpenServiceToday", map);
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "openService");
        List<Fragment> listFragment = new ArrayList<>();
        todayKfFragment = new TodayKfFragment();
        historyKfFragment = new HistoryKfFragment();
        willKfFragment = new WillKfFragment();
        // The order added here fixes the page indices: 0 today, 1 upcoming (willKfFragment), 2
        // history. onViewClicked and onPageSelected depend on it.
        listFragment.add(todayKfFragment);
        listFragment.add(willKfFragment);
        listFragment.add(historyKfFragment);

        // The adapter receives the fragments in list order. The listener is added after the
        // adapter, and ViewPager does not report the initial page 0 through onPageSelected, so
        // type starts at 10 to match it.
        viewPage.setAdapter(new FragmentAdapter(this.getSupportFragmentManager(), listFragment));
        viewPage.addOnPageChangeListener(this);
    }


    /**
     * Tabs whose flag is true get 17sp text in color_28 and their underline view filled with
     * color_5. The others get 14sp text in color_66 and a transparent underline. The three flags
     * map in order to the type, rank and new tab pairs, and every caller passes exactly one true.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game) {

        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_28));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameTypeText.setTextColor(getResources().getColor(R.color.color_66));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isDisGame) {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            gameRankText.setTextColor(getResources().getColor(R.color.color_28));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameRankText.setTextColor(getResources().getColor(R.color.color_66));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }


        if (isH5Game) {
            gameNewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            gameNewText.setTextColor(getResources().getColor(R.color.color_28));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameNewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameNewText.setTextColor(getResources().getColor(R.color.color_66));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }


    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Index 0 sets type 10 and index 1 sets 20; any other index falls to history with 30. The
     * page's fragment then receives the stored classification id, so a filter chosen on another
     * page also applies here.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            type = 10;
            todayKfFragment.setgameClassifyType(game_classify_id);
            showSelectView(true, false, false);
        } else if (arg0 == 1) {
            willKfFragment.setgameClassifyType(game_classify_id);
            type = 20;
            showSelectView(false, true, false);
        } else {
            type = 30;
            historyKfFragment.setgameClassifyType(game_classify_id);
            showSelectView(false, false, true);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
