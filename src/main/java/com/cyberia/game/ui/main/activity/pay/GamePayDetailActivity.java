/*
 * Shows a two-page pager, ChongzhiFragment01 first and XiaoFeiFragment second, under two tab
 * headers and a back button. initView fills the pager and registers this activity as its page
 * listener. Tapping a header moves the pager and restyles the headers. Swiping reaches
 * onPageSelected, which restyles them too, so the headers follow the page however it changes.
 */
package com.cyberia.game.ui.main.activity.pay;

import android.graphics.Typeface;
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
import com.cyberia.game.ui.fragment.XiaoFeiFragment;
import com.cyberia.game.ui.fragment.jifen.ChongzhiFragment01;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GamePayDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Assigned by the companion binding class from the ids given here; these fields are null
     * before that binding runs and again after it is unbound.
     */
    @BindView(R.id.recharge_text)
    TextView gameTypeText;
    @BindView(R.id.act_recommend_view)
    View gameTypeView;
    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;
    @BindView(R.id.consume_text)
    TextView gameRankText;
    @BindView(R.id.act_sign_view)
    View gameRankView;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.back_img)
    TextView backImg;

    @Override
    public int getLayoutId() {
        return R.layout.act_currency01_detail;
    }


    @Override
    public void initView() {
        initViewPage();
    }



    @OnClick({R.id.recharge_parent, R.id.consume_parent, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_parent:
                // setCurrentItem fires onPageSelected when the page actually changes, so the
                // restyle below repeats that work. It is the call that takes effect when the
                // tapped page is already showing.
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.consume_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * 显示选中的view
     *
     * @param isTodayKF
     * @param isOnceKF
     */
    private void showSelectView(boolean isTodayKF, boolean isOnceKF) {
        // The selected header gets 17sp bold text in color_18 and an orange4 indicator view. The
        // other gets 14sp normal text in gray2 and a transparent indicator. Every call in this
        // class passes opposite flags, so exactly one header looks selected.
        if (isTodayKF) {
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

        if (isOnceKF) {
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
        // The order of this list sets the page indexes: 0 for the recharge header and 1 for the
        // consume header. These match the numbers used in onViewClicked and onPageSelected.
        List<Fragment> list = new ArrayList<>();
        list.add(new ChongzhiFragment01());
        list.add(new XiaoFeiFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(adapter);
        // Registering the activity itself routes swipe-driven page changes into onPageSelected.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The adapter holds only indexes 0 and 1, so any other position leaves the header styles
        // unchanged.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }
}
