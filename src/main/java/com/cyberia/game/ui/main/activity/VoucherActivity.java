/*
 * Shows a three-page voucher screen: a ViewPager holds three VoucherFragment instances, each set
 * to a different voucher type, and three tab labels above it switch pages and reflect the current
 * page. Tab clicks and page swipes both end in showSelectView, which restyles all three labels and
 * their indicator views so the chosen one looks selected. The activity subscribes to the default
 * EventBus in initViewPage and unsubscribes in onDestroy. A matching String event closes the
 * screen and posts an Integer event.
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
import com.cyberia.game.ui.fragment.VoucherFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 代金卷
 */
public class VoucherActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * The three tab labels and the three indicator views below pair up by position: type is page
     * 0, rank is page 1 and new is page 2.
     */
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.back_img)
    TextView back_img;
    /**
     * The pages are filled in initViewPage, and its page index is what the tab clicks and
     * onPageSelected key on.
     */
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * NEW_TASK lets callers start this from a non-Activity Context. CLEAR_TOP brings an existing
     * instance in the task forward and removes the activities above it, instead of stacking
     * another copy.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, VoucherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_voucher;
    }

    /**
     * Runs after the layout is bound, so viewPage is ready for the pager setup, which also
     * registers this activity on the event bus.
     */
    @Override
    public void initView() {
        initViewPage();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //--------------viewpager-------------------
    public void initViewPage() {
        // This registration is paired with the single unregister in onDestroy, so this method
        // should run once per instance.
        EventBus.getDefault().register(this);
        List<Fragment> mFragmentList = new ArrayList<>();
        // The fragment order fixes the page mapping: index 0 gets type 1, index 1 gets type 2 and
        // index 2 gets type 3. The tab handling in onViewClicked and onPageSelected relies on this
        // order.
        VoucherFragment voucherFragment1 = new VoucherFragment();
        voucherFragment1.setDjjType(1);
        VoucherFragment voucherFragment2 = new VoucherFragment();
        voucherFragment2.setDjjType(2);
        VoucherFragment voucherFragment0 = new VoucherFragment();
        voucherFragment0.setDjjType(3);
        mFragmentList.add(voucherFragment1);
        mFragmentList.add(voucherFragment2);
        mFragmentList.add(voucherFragment0);
        FragmentAdapter mFrgAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFrgAdapter);
        // The activity itself listens, so swipes restyle the tabs the same way tab clicks do.
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * EventBus calls this on the main thread for each posted String. Only the exact text in the
     * case label closes the screen; any other string is ignored.
     */
    public void onEventMainThread(String msg) {
        switch (msg) {
            case "代金券":
                finish();
                // After finishing, the Integer 13 is posted for other subscribers. This class has
                // no Integer handler, so it does not react to it.
                EventBus.getDefault().post(13);
        }
    }

    /**
     * One handler serves all four bound views. The binding class wraps each view in a debouncing
     * listener before this is called.
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text,R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // restyles the tabs again. The explicit restyle here covers a click on the page
                // that is already current.
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }


    /**
     * Each tab is styled independently from its own flag. True gives 16sp bold text in color_28
     * with a color_5 indicator; false gives 14sp normal text in gray2 with a transparent
     * indicator. Every caller passes exactly one true, and all false would leave no tab selected.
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

        if (isH5Game) {
            gameNewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gameNewText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gameNewText.setTextColor(getResources().getColor(R.color.color_28));

            gameNewView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameNewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameNewText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameNewText.setTextColor(getResources().getColor(R.color.gray2));

            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Maps the page index to a tab. Any index other than 0 or 1 falls to the third tab; for
     * example, position 2 highlights the new tab.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false);
        } else {
            showSelectView(false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Removes the subscription made in initViewPage, so the bus stops delivering String events to
     * this finished activity and no longer holds it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
