/*
 * Hosts two feedback pages in a ViewPager under a two-tab header and shows a new-reply marker
 * beside the history button. initView puts GameFeedbackFragment at index 0 and
 * GameFeedbacksFragment at index 1, and makes this activity the page-change listener. Both tab
 * taps and swipes go through showSelectView to restyle the header. Every onResume asks the server
 * through hasNewReply whether a reply is waiting, and onPause clears replyRxManager so a pending
 * check is dropped while the screen is paused.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.ui.fragment.GameFeedbackFragment;
import com.cyberia.game.ui.fragment.GameFeedbacksFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintFeedbackActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    ImageFilterView gameTypeView;
    @BindView(R.id.game_rank_view)
    ImageFilterView gameRankView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    GameFeedbackFragment gameFeedbackFragment;
    GameFeedbacksFragment gameFeedbacksFragment;
    @BindView(R.id.title_right_history)
    RelativeLayout title_right_history;
    @BindView(R.id.tip_new_reply)
    TextView tip_new_reply;
    /**
     * Kept separate from any base-class subscriptions, so clearing it drops only the reply check.
     */
    private final RxManager replyRxManager = new RxManager();

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, ComplaintFeedbackActivity.class);
        // NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP brings an existing
        // instance forward by closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_comfeedback;
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList<>();
        gameFeedbackFragment = new GameFeedbackFragment();
        gameFeedbacksFragment = new GameFeedbacksFragment();
        list.add(gameFeedbackFragment);
        list.add(gameFeedbacksFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Swiping calls onPageSelected here, which keeps the header styling in step with the
        // visible page.
        viewPage.setOnPageChangeListener(this);

        // Returning from the history screen resumes this activity, which runs the new-reply check
        // again.
        title_right_history.setOnClickListener(view -> startActivity(new Intent(this, FeedbackHistoryActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display after initView and again on every return to this screen.
        checkNewReply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        replyRxManager.clear();
    }

    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // setCurrentItem only triggers onPageSelected when the page actually changes, so
                // the header is also styled directly here.
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The first flag styles the left tab and the second styles the right one. The selected tab
     * gets color_18 text at 15sp bold with a color_f34902 indicator; the other gets gray2 at 13sp
     * normal with a transparent indicator. Both tabs are set on every call, so no earlier styling
     * carries over.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_18));
            gameTypeText.setTextSize(15);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_f34902));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeText.setTextSize(13);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isDisGame) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_18));
            gameRankText.setTextSize(15);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_f34902));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankText.setTextSize(13);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Index 0 selects the left tab; any other index selects the right one, since the adapter
        // holds two pages.
        if (i == 0) {
            showSelectView(true, false, false);
        } else {
            showSelectView(false, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否有新回复
     */
    private void checkNewReply() {
        // The server looks up replies by the logged-in member's id taken from DataUtil.
        Map<String, Object> datas1 = new HashMap<>();
        datas1.put("member_id", DataUtil.getMemberInfo(this).getMember_id());
        // Clearing before adding means repeated resumes never stack up several checks.
        replyRxManager.clear();
        replyRxManager.addSubscription(Api.getDefault().hasNewReply(datas1), new RxSubscriber<BaseResponse<Object>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<Object> objectBaseResponse) {
                try {
                        // The payload is turned back into JSON text and must be an object with a
                        // boolean "has_new_reply"; getBoolean also accepts the strings "true" and
                        // "false".
                        JSONObject jsonObject = new JSONObject(objectBaseResponse.data.toString());
                        boolean has_new_reply = jsonObject.getBoolean("has_new_reply");
                    tip_new_reply.setVisibility(has_new_reply ? View.VISIBLE:View.GONE);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            protected void _onError(String message) {
                // On any request error the marker is hidden.
                tip_new_reply.setVisibility(View.GONE);
            }
        });
    }

}
