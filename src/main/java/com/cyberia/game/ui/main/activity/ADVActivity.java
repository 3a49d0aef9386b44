/*
 * Shows a splash advertisement, then hands over to MainActivity. initView reads the ad JSON from
 * SessionUtils, loads its image and starts a one-second countdown. MyRunnable counts the shared
 * time field down and opens MainActivity when it reaches zero. Tapping the skip label goes to
 * MainActivity at once. Tapping the image opens MainActivity first and then the ad's target screen
 * on top of it, chosen by its link route. Each exit finishes this activity, and the pending
 * countdown is removed on the image path and in onDestroy.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.OpenPageAdvInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.util.AppUtils;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ParamUtils;
import com.cyberia.game.util.SessionUtils;

import java.lang.ref.WeakReference;

public class ADVActivity extends BasefActivity implements View.OnClickListener {
    /**
     * Parsed ad, set only after the non-empty check passes and read later by the image click
     * handler.
     */
    private OpenPageAdvInfo openPageAdvInfo;
    /**
     * Seconds left. MyRunnable decrements it before drawing, so the label shows 3s, 2s, 1s and the
     * handoff happens on the fourth tick, about four seconds after initView.
     */
    private int time=4;
    /**
     * A single instance is posted and re-posted, so removeCallbacks with this reference cancels
     * whichever tick is pending.
     */
    private Runnable mRunnable=new MyRunnable(ADVActivity.this);

    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;

    @BindView(R.id.advert_time)
    TextView advert_time;

    @BindView(R.id.adv_image)
    ImageView adv_image;


    @Override
    public int getLayoutId() {
        return R.layout.activity_advactivity;
    }

    @Override
    public void initView() {
        adv_image.setOnClickListener(this);
        advert_time.setOnClickListener(this);
        //初始化广告数据
        try {
            OpenPageAdvInfo openPageAdvInfos = new Gson().fromJson(SessionUtils.getAdvString(), OpenPageAdvInfo.class);
            // With no stored ad string there is nothing to show, so this goes straight to
            // MainActivity and skips the countdown.
            if (TextUtils.isEmpty(SessionUtils.getAdvString())) {
                //无广告操作
                startActivity(new Intent(ADVActivity.this, MainActivity.class));
                finish();
                return;
            }
            openPageAdvInfo = openPageAdvInfos;
            // The ad is hidden when both image URLs are empty, but the countdown still runs.
            if (TextUtils.isEmpty(openPageAdvInfo.getImage().getSource()) && TextUtils.isEmpty(openPageAdvInfo.getImage().getThumb())) {
                advLayout.setVisibility(View.GONE);
            } else {
                int abilityNavigation = SPUtils.getSharedIntData(ADVActivity.this, "abilityNavigation");
                // When the stored value is 2, the layout's visibility is left as it is and no
                // image is loaded.
                if (abilityNavigation != 2) {
                    advLayout.setVisibility(View.VISIBLE);
                    // The thumb URL is preferred, and source is used only when thumb is empty.
                    if (TextUtils.isEmpty(openPageAdvInfo.getImage().getThumb())) {
                        ImageLoaderUtils.displayCor(ADVActivity.this, adv_image, openPageAdvInfo.getImage().getSource(), 0);
                    } else {
                        ImageLoaderUtils.displayCor(ADVActivity.this, adv_image, openPageAdvInfo.getImage().getThumb(), 0);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or reading the ad, such as a missing image object, hides
            // the ad and lets the countdown continue.
            advLayout.setVisibility(View.GONE);
        }
        AppUtils.getHandler().postDelayed(mRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRunnable!=null){
            AppUtils.getHandler().removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.advert_time:
                startActivity(new Intent(ADVActivity.this, MainActivity.class));
                finish();
                break;
                //广告跳转
            case R.id.adv_image:
                // Ads flagged "1" require login. A logged-out user gets the login dialog, and this
                // screen and its countdown stay as they are.
                if ("1".equals(openPageAdvInfo.getIf_check())){
                    if (!DataUtil.isLogin(ADVActivity.this)){
                        IntentUtils.startAty(ADVActivity.this, LoginDialogActivity.class);
                        return;
                    }
                }
                // MainActivity is started first so the target screen opens above it and going back
                // lands on the main screen. An unrecognised route opens only MainActivity.
                startActivity(new Intent(ADVActivity.this, MainActivity.class));
                if (openPageAdvInfo.getLink_route().equals("inner_web") || openPageAdvInfo.getLink_route().equals("news_info")) {
                    IntentUtils.startAty(ADVActivity.this, AdWebViewActivity.class, ParamUtils.build().put("url", openPageAdvInfo.getLink_value()).put("title", openPageAdvInfo.getWeb_title()).create());
                } else if (openPageAdvInfo.getLink_route().equals("outer_web")) {
                    AdWebViewActivity.startAction(ADVActivity.this,openPageAdvInfo.getLink_value(),"outer_web",openPageAdvInfo.getWeb_title());
                }else if (openPageAdvInfo.getLink_route().equals("outer_h5")) {
                    // outer_h5 is handled exactly like outer_web, including the "outer_web" type
                    // passed along.
                    AdWebViewActivity.startAction(ADVActivity.this,openPageAdvInfo.getLink_value(),"outer_web",openPageAdvInfo.getWeb_title());
                } else if (openPageAdvInfo.getLink_route().equals("outer_contact")) {
                    IntentUtils.openUri(ADVActivity.this, openPageAdvInfo.getLink_value());
                }  else if (openPageAdvInfo.getLink_route().equals("game_info")) {
                    GameDetailActivityNew.startAction(ADVActivity.this,openPageAdvInfo.getLink_value(),openPageAdvInfo.getGame_name());
                }else if (openPageAdvInfo.getLink_route().equals("game_newinfo")) {
                    GameDetailActivityNew.startAction(ADVActivity.this,openPageAdvInfo.getLink_value(),openPageAdvInfo.getGame_name());
                }
                // The pending tick is dropped before this screen finishes.
                AppUtils.getHandler().removeCallbacks(mRunnable);
                finish();
                break;
        }
    }

    private static class MyRunnable implements Runnable {
        /**
         * A weak reference, so a tick waiting in the handler does not keep a closed activity
         * alive.
         */
        private final WeakReference<ADVActivity> activityRef;

        MyRunnable(ADVActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ADVActivity activity = activityRef.get();
            // A collected or finishing activity ends the chain without re-posting.
            if (activity != null && !activity.isFinishing()) {
                activity.time--;
                activity.advert_time.setText("跳过 " + activity.time + "s");
                if (activity.time <= 0) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    AppUtils.getHandler().postDelayed(activity.mRunnable, 1000);
                }
            }
        }
    }
}
