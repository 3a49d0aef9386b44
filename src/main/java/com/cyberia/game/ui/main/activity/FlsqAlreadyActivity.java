/*
 * A two-tab screen where the tab headers and a ViewPager stay in step: tapping a header changes
 * the page, and swiping a page restyles the headers. initView puts a FlsqViewFragment and a
 * FlsqAlreadyViewActivity instance into the pager in that order. It also makes tv_flsqjl open
 * FlsqViewSFragment through the base class, and sends a Umeng event with the profile values held
 * in Constants. showSelectView makes the chosen tab bold, 16sp and highlighted, and makes the
 * other tab normal, 14sp, gray with a transparent indicator.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.FlsqViewFragment;
import com.cyberia.game.ui.fragment.FlsqViewSFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.FlsqAlreadyViewActivity;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlsqAlreadyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    // first tab
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    // second tab
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_flsqjl)
    TextView tv_flsqjl;

    public static void startAction(Context mContext){
        Intent mIntent = new Intent(mContext, FlsqAlreadyActivity.class);
        // NEW_TASK allows starting from a non-activity context. CLEAR_TOP finishes any activities
        // above an existing instance of this screen in the task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(mIntent);
    }



    @Override
    public int getLayoutId() {
        return R.layout.act_flsqview;
    }

    @Override
    public void initView() {
        // Page order is relied on elsewhere: index 0 belongs to the first tab header and index 1
        // to the second, in both onViewClicked and onPageSelected.
        List<Fragment> fragments = new ArrayList<>();
        FlsqViewFragment flsqViewFragment = new FlsqViewFragment();
        FlsqAlreadyViewActivity flsqAlreadyViewActivity = new FlsqAlreadyViewActivity();
        fragments.add(flsqViewFragment);
        fragments.add(flsqAlreadyViewActivity);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        viewPage.setOnPageChangeListener(this);

        tv_flsqjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(FlsqViewSFragment.class);
            }
        });

        // Event attributes are read from Constants at the moment the view opens; age is converted
        // to a string and the other values are passed as they are held.
        Map<String,Object> maps = new HashMap<>();
        maps.put("age1", String.valueOf(Constants.age));
        maps.put("sex",Constants.sex);
        maps.put("level",Constants.level);
        maps.put("username",Constants.username);
        MobclickAgent.onEventObject(this, "RebatesViewAppear", maps);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The tab taps restyle the headers directly, because when the tapped tab is already the
     * current page, setCurrentItem changes nothing and onPageSelected is not called.
     */
    @OnClick({R.id.back_img, R.id.game_rank_text, R.id.game_type_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
        }
    }

    /**
     * Each tab's style depends only on its own flag, so passing true for both highlights both tabs
     * and passing false for both highlights neither.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_28));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gameTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isDisGame) {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gameRankText.setTextColor(getResources().getColor(R.color.color_28));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the second tab, which matches the two pages
        // added in initView.
        if (position == 0) {
            showSelectView(true, false, false);
        } else {
            showSelectView(false, true, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
