/*
 * Shows two pages in a ViewPager with two tab headers above it and keeps the header styling in
 * step with the visible page. A header tap sets the page directly, while a swipe is reported
 * through onPageSelected. Both paths end in showSelectView, which restyles both headers. Page
 * index 0 is MyActivityFragment under the act_recommend header, and index 1 is
 * MyActivityGgFragment under the act_sign header.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.MyActivityFragment;
import com.cyberia.game.ui.fragment.MyActivityGgFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * gameTypeText and gameTypeView are the act_recommend header's label and marker view.
     * gameRankText and gameRankView belong to the act_sign header.
     */
    @BindView(R.id.act_recommend_text)
    TextView gameTypeText;
    @BindView(R.id.act_recommend_view)
    View gameTypeView;
    @BindView(R.id.act_recommend_parent)
    RelativeLayout actRecommendParent;
    @BindView(R.id.act_sign_parent)
    RelativeLayout actSignParent;
    @BindView(R.id.act_sign_text)
    TextView gameRankText;
    @BindView(R.id.act_sign_view)
    View gameRankView;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_center;
    }

    @Override
    public void initView() {
        // The title bar's click action calls finish() to close this screen.
        showTitle(getString(R.string.yyhdzx), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initViewPage();
    }

    /**
     * setCurrentItem also fires onPageSelected when the page actually changes. Styling here
     * directly covers a tap on the header already shown, where no page change is reported.
     */
    @OnClick({R.id.act_recommend_parent, R.id.act_sign_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_recommend_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.act_sign_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
        }
    }

    /**
     * 选择item
     */

    private void showSelectView(boolean recommend, boolean sign) {
        // Each header is styled independently from its flag. Selected gives color_18, 17sp bold
        // text and an orange4 marker background; unselected gives gray2, 14sp normal text and a
        // transparent marker. Every caller passes exactly one true.
        if (recommend) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_18));
            gameTypeText.setTextSize(17);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeText.setTextSize(14);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (sign) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_18));
            gameRankText.setTextSize(17);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankText.setTextSize(14);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    private void initViewPage() {
        List<Fragment> list = new ArrayList<>();
        MyActivityFragment myActivityFragment = new MyActivityFragment();
        MyActivityGgFragment myActivityGgFragment = new MyActivityGgFragment();

        // The adding order fixes the page indices 0 and 1 that onViewClicked and onPageSelected
        // rely on.
        list.add(myActivityFragment);
        list.add(myActivityGgFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Registers this activity for page callbacks so that swipes update the headers.
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * Left empty because only page selection affects the headers.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two fragments only indices 0 and 1 occur. Any other value would leave the headers
        // unchanged.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
