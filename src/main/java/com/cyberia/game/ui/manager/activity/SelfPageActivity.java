/*
 * Shows a user's profile page: a header with avatar, nickname, VIP icons, like count and reward
 * total, above a four-page ViewPager of fragments for that user. initView reads the launch extras,
 * builds the pager and requests the profile summary asynchronously. When launched with isShowEdit,
 * onStart also refreshes the header from member info each time the page starts. Header tab taps
 * and pager swipes both go through showSelectView, so the highlighted tab follows the visible
 * page. A posted "finishSelfView" EventBus string closes the page, which is why registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.CommentSelfInfoCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.fragment.MyDianpinFragment;
import com.cyberia.game.ui.fragment.MyHuiDaFragment;
import com.cyberia.game.ui.fragment.MyPlayGameFragment;
import com.cyberia.game.ui.fragment.MyTiwenFragment;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
public class SelfPageActivity extends BasefActivity implements ViewPager.OnPageChangeListener {
    /**
     * Header tab 0's label; with actRecommendView as its indicator it pairs with pager page 0
     * (MyDianpinFragment), while tv_mytiwen/v_tiwen, tv_huida/v_huida and consumeText/actSignView
     * pair with pages 1, 2 and 3.
     */
    @BindView(R.id.recharge_text)
    TextView rechargeText;
    @BindView(R.id.tv_mytiwen)
    TextView tv_mytiwen;
    @BindView(R.id.tv_huida)
    TextView tv_huida;
    @BindView(R.id.act_recommend_view)
    ImageFilterView actRecommendView;
    @BindView(R.id.v_huida)
    ImageFilterView v_huida;
    @BindView(R.id.v_tiwen)
    ImageFilterView v_tiwen;
    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;
    @BindView(R.id.rl_huida)
    RelativeLayout rl_huida;
    @BindView(R.id.rl_mytiwen)
    RelativeLayout rl_mytiwen;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.act_sign_view)
    ImageFilterView actSignView;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Read from the launch intent in initView before initViewPage runs, so every fragment receives
     * it; it holds "" only until then.
     */
    String userId = "";
    /**
     * Static, so every instance of this activity shares it, and it holds the value from whichever
     * instance ran initView most recently.
     */
    public static String flag;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.edit_img)
    ImageView editImg;
    @BindView(R.id.title_view_parent)
    RelativeLayout titleViewParent;
    @BindView(R.id.avatar_image)
    CircleImageView avatarImage;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.comment_num)
    TextView commentRewardNum;
    @BindView(R.id.like_num)
    TextView likeNum;

    /**
     * Assigned only in showData, so it stays null unless the isShowEdit refresh in onStart has
     * called back.
     */
    MemberInfo memberInfo;

    /**
     * Image address opened full-screen on an avatar tap. Both the comment-info callback
     * (user_logo) and showData (icon_link) write it, so whichever response arrives last decides
     * it; while it is empty, tapping the avatar does nothing.
     */
    String userLogoLink = "";

    /**
     * Entry point for opening the page; initView and onStart read back the three extras under
     * these same keys. isShowEdit both shows the edit button and turns on the member-info refresh
     * in onStart.
     */
    public static void startAction(Context mContext, String userId, boolean isShowEdit, String flag) {
        Intent intent = new Intent(mContext, SelfPageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isShowEdit", isShowEdit);
        intent.putExtra("flag", flag);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Colors the status bar white while returning the layout id.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_self_page;
    }

    @Override
    public void initView() {
        // Lets onEventMainThread receive posted strings; onDestroy removes this registration.
        EventBus.getDefault().register(this);
        userId = getIntent().getStringExtra("userId");
        flag = getIntent().getStringExtra("flag");
        if (getIntent().getBooleanExtra("isShowEdit", false)) {
            editImg.setVisibility(View.VISIBLE);
        } else {
            editImg.setVisibility(View.GONE);
        }
        // Has to come after userId is read, because each fragment is given userId when it is
        // created.
        initViewPage();
        // Asynchronous request for the profile summary of userId; the callback fills the like
        // count, nickname, VIP icons, avatar and reward total, and sets userLogoLink.
        DataRequestUtil.getInstance(mContext).getMyCommentInfo(userId, new CommentSelfInfoCallBack() {
            @Override
            public void getCallBack(CommentSelfInfo commentSelfInfo) {
                userLogoLink = commentSelfInfo.getUser_logo();
                likeNum.setText(commentSelfInfo.getLike_count() + getString(R.string.yyciwk));
                nickName.setText(commentSelfInfo.getNick_name());
                // Made visible first, so that setVipImageView decides the final state of both
                // icons from the user level.
                vipIcon.setVisibility(View.VISIBLE);
                DataUtil.setVipImageView(commentSelfInfo.getUser_level(), vipIcon, hgIcon);
                ImageLoaderUtils.displayRound(mContext, avatarImage, commentSelfInfo.getUser_logo(), R.mipmap.avatar_default);
                // Whatever StringUtil.isEmpty treats as empty becomes "0". Any other value is
                // parsed as a double and truncated toward zero, so "12.9" displays 12 and "0.5"
                // displays 0, followed by the coin string.
                String rewardAmount = "0";
                if (StringUtil.isEmpty(commentSelfInfo.getReward_intergral_amount())) {
                    rewardAmount = "0";
                } else {
                    rewardAmount = commentSelfInfo.getReward_intergral_amount();
                }
                commentRewardNum.setText((int) (Double.parseDouble(rewardAmount)) + getString(R.string.yycoin));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from AccountSafeActivity, so the own-profile
        // header is reloaded each time; pages opened without isShowEdit skip this request.
        if (getIntent().getBooleanExtra("isShowEdit", false)) {
            DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo bean) {
                    // showData reads member info through DataUtil.getMemberInfo rather than from
                    // the bean passed in.
                    showData();
                }
            });
        }
    }

    /**
     * Overwrites the header values set by the comment-info callback. An empty nickname falls back
     * to the yyzwnc string, and an empty icon link falls back to the default avatar resource.
     */
    private void showData() {
        memberInfo = DataUtil.getMemberInfo(mContext);
        userLogoLink = memberInfo.getIcon_link();
        if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
            nickName.setText(DataUtil.getMemberInfo(mContext).getNick_name());
        } else {
            nickName.setText(getString(R.string.yyzwnc));
        }
        if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
        } else {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }
        DataUtil.setVipImageView(memberInfo.getVip_level(), vipIcon, hgIcon);
    }

    @OnClick({R.id.avatar_image, R.id.recharge_parent, R.id.rl_mytiwen, R.id.rl_huida, R.id.consume_parent, R.id.back_img, R.id.edit_img})
    public void onViewClicked(View view) {
        // Each tab sets the pager item and then styles the header directly. onPageSelected
        // restyles only when the page actually changes, and the direct call keeps the header in
        // step either way.
        switch (view.getId()) {
            case R.id.avatar_image:
                // Opens the viewer with a single-item list starting at index 0.
                if (!StringUtil.isEmpty(userLogoLink)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(userLogoLink);
                    PhotosShowActivity.startAction(mContext, list, 0, "");
                }
                break;
            case R.id.recharge_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.rl_mytiwen:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.rl_huida:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false);

                break;
            case R.id.consume_parent:
                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true);
                break;
            case R.id.back_img:
                finish();
                break;
            // edit_img is visible only when isShowEdit was true, so this branch is reached only on
            // the own-profile page.
            case R.id.edit_img:
                AccountSafeActivity.startAction(mContext);
                break;
        }
    }

    /**
     * Each true flag styles all four tabs: the chosen tab gets color_18, 16sp bold and an orange6
     * indicator, and the other three get gray2, 14sp normal and a transparent indicator. Every
     * caller passes exactly one true flag. If several were true the last matching block would win,
     * and with none true nothing changes.
     */
    private void showSelectView(boolean dianpin, boolean mytiwen, boolean huida, boolean playGame) {
        if (dianpin) {
            rechargeText.setTextColor(getResources().getColor(R.color.color_18));
            rechargeText.setTextSize(16);
            rechargeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.orange6));

            tv_mytiwen.setTextColor(getResources().getColor(R.color.gray2));
            tv_mytiwen.setTextSize(14);
            tv_mytiwen.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.transparent));

            tv_huida.setTextColor(getResources().getColor(R.color.gray2));
            tv_huida.setTextSize(14);
            tv_huida.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_huida.setBackgroundColor(getResources().getColor(R.color.transparent));

            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
            consumeText.setTextColor(getResources().getColor(R.color.gray2));
            consumeText.setTextSize(14);
            consumeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        if (mytiwen) {
            rechargeText.setTextColor(getResources().getColor(R.color.gray2));
            rechargeText.setTextSize(14);
            rechargeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));

            tv_mytiwen.setTextColor(getResources().getColor(R.color.color_18));
            tv_mytiwen.setTextSize(16);
            tv_mytiwen.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.orange6));

            tv_huida.setTextColor(getResources().getColor(R.color.gray2));
            tv_huida.setTextSize(14);
            tv_huida.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_huida.setBackgroundColor(getResources().getColor(R.color.transparent));

            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
            consumeText.setTextColor(getResources().getColor(R.color.gray2));
            consumeText.setTextSize(14);
            consumeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        if (huida) {
            rechargeText.setTextColor(getResources().getColor(R.color.gray2));
            rechargeText.setTextSize(14);
            rechargeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));

            tv_mytiwen.setTextColor(getResources().getColor(R.color.gray2));
            tv_mytiwen.setTextSize(14);
            tv_mytiwen.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.transparent));

            tv_huida.setTextColor(getResources().getColor(R.color.color_18));
            tv_huida.setTextSize(16);
            tv_huida.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            v_huida.setBackgroundColor(getResources().getColor(R.color.orange6));

            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
            consumeText.setTextColor(getResources().getColor(R.color.gray2));
            consumeText.setTextSize(14);
            consumeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        if (playGame) {
            rechargeText.setTextColor(getResources().getColor(R.color.gray2));
            rechargeText.setTextSize(14);
            rechargeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));

            tv_mytiwen.setTextColor(getResources().getColor(R.color.gray2));
            tv_mytiwen.setTextSize(14);
            tv_mytiwen.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.transparent));

            tv_huida.setTextColor(getResources().getColor(R.color.gray2));
            tv_huida.setTextSize(14);
            tv_huida.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_huida.setBackgroundColor(getResources().getColor(R.color.transparent));

            actSignView.setBackgroundColor(getResources().getColor(R.color.orange6));
            consumeText.setTextColor(getResources().getColor(R.color.color_18));
            consumeText.setTextSize(16);
            consumeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    /**
     * The order of the fragments in this list sets the page indexes 0–3 that onViewClicked and
     * onPageSelected rely on.
     */
    private void initViewPage() {
        List<Fragment> fragments = new ArrayList<>();
        MyDianpinFragment myDianpinFragment = new MyDianpinFragment();
        myDianpinFragment.setuserId(userId);
        MyTiwenFragment myTiwenFragment = new MyTiwenFragment();
        myTiwenFragment.setuserId(userId);
        MyHuiDaFragment myHuiDaFragment = new MyHuiDaFragment();
        myHuiDaFragment.setuserId(userId);
        MyPlayGameFragment myPlayGameFragment = new MyPlayGameFragment();
        myPlayGameFragment.setuserId(userId);
        fragments.add(myDianpinFragment);
        fragments.add(myTiwenFragment);
        fragments.add(myHuiDaFragment);
        fragments.add(myPlayGameFragment);
        // Pages are managed through the activity's support FragmentManager.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // Lets swipes reach onPageSelected, which keeps the header highlight on the visible page.
        viewPage.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false, false);
        } else if (position == 2) {
            showSelectView(false, false, true, false);
        } else if (position == 3) {
            showSelectView(false, false, false, true);
        }
    }

    /**
     * Left empty because the header changes style only once a page is selected, not while
     * dragging.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * EventBus delivers on the main thread because of this method name, so finish() is called on
     * the UI thread; any other string is ignored.
     */
    public void onEventMainThread(String msg) {
        if ("finishSelfView".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so a destroyed page no longer receives events.
        EventBus.getDefault().unregister(this);
    }

}
