/*
 * Shows three game pages in a swipeable pager under three tabs, each tab with an indicator view.
 * Opening the screen logs an analytics event built from the static Constants profile values and
 * saves the current day to shared preferences. After that, the pager is filled with three
 * fragments. Tab taps and swipes both route to showSelectView, which colors only the current tab's
 * indicator and leaves the tab text unchanged.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.ForeshowsFragment;
import com.cyberia.game.ui.fragment.NewGameFragment;
import com.cyberia.game.ui.fragment.WeekNewGame10Fragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.game_type_parent)
    LinearLayout game_type_parent;
    @BindView(R.id.game_rank_parent)
    LinearLayout game_rank_parent;
    @BindView(R.id.game_new_parent)
    LinearLayout game_new_parent;

    /**
     * The three fragments and the adapter are kept in fields after the pager is filled.
     */
    NewGameFragment newGameFragment;
    WeekNewGame10Fragment weekNewGameFragment;
    ForeshowsFragment foreshowsFragment;
    FragmentAdapter fragmentAdapter;
    /**
     * Sets no intent flags, so every call pushes a new instance onto the caller's task.
     */
    public static void startAction(Context mContext){
        mContext.startActivity(new Intent(mContext,NewGameStartActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_game_star;
    }

    @Override
    public void initView() {
        initViewPage();
    }

    public void initViewPage(){
        // Builds the event payload: age is sent as a string and the other values are passed as
        // they are. The event fires on every initView, so it fires once per created instance.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("age1", String.valueOf(Constants.age));
        map2.put("sex", Constants.sex);
        map2.put("level", Constants.level);
        map2.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "NewGamesViewAppear", map2);

        // Overwrites this key with today's value each time the screen is built, so it holds the
        // most recent opening day, not the first.
        SPUtils.setSharedStringData(this, "sp_key_newgame_first_open", TimeUtil.getCurrentDay3());

        // Page indices follow this order: 0 is NewGameFragment (game_type_parent), 1 is
        // WeekNewGame10Fragment (game_rank_parent) and 2 is ForeshowsFragment (game_new_parent).
        List<Fragment> list = new ArrayList<>();
        newGameFragment = new NewGameFragment();
        weekNewGameFragment=new WeekNewGame10Fragment();
        foreshowsFragment=new ForeshowsFragment();
        list.add(newGameFragment);
        list.add(weekNewGameFragment);
        list.add(foreshowsFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * Clicks are bound to the parent layouts instead of the text views, so tapping anywhere in a
     * tab's area switches pages.
     */
    @OnClick({R.id.back_img, R.id.game_type_parent, R.id.game_rank_parent, R.id.game_new_parent})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.game_type_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;

            case R.id.game_rank_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;

            case R.id.game_new_parent:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;

        }
    }

    /**
     * Each flag independently sets its indicator to orange4 or transparent. Passing exactly one
     * true leaves one tab marked; for example, (false, true, false) marks only the rank tab.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game) {
        if(isBtGame){
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange4));
        }else{
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if(isDisGame){
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange4));
        }else{
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if(isH5Game){
            gameNewView.setBackgroundColor(getResources().getColor(R.color.orange4));
        }else{
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Each index 0 to 2 marks its matching tab. Any other position leaves the indicators as
        // they were.
        if (position == 0) {
            showSelectView(true, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false);
        }else  if (position == 2) {
            showSelectView(false, false, true);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }



}
