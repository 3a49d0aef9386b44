/*
 * Shows the vertical video feed as an activity. initView wires the back button to finish; initData
 * builds the shared VideoPager on the bound pager, danmaku view and button, stores its player in
 * the inherited mVideoView and starts the first load; onDestroy frees the danmaku layer.
 */
package com.cyberia.game.ui.main.videogame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.app.BaseVideoActivity;
import com.dueeeke.videoplayer.player.VideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Full-screen vertical video feed as its own screen (opened after registering in the store build):
 * the same pager as VerticalVideoFragment, with a back button.
 */
public class VerticalVideoActivity extends BaseVideoActivity<VideoView> {

    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;
    @BindView(R.id.dv)
    DanmakuView mDanmakuView;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.back_img)
    LinearLayout back_img;

    private VerticalVideoFragment.VideoPager mVideoPager;

    @Override
    protected int initLayout() {
        return R.layout.activity_vertical_video;
    }

    @Override
    protected void initView() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mVideoPager = new VerticalVideoFragment.VideoPager(this, mVerticalViewpager, mDanmakuView, btn);
        // The player is stored before load, so the base class holds the same VideoView that the
        // pager moves between pages.
        mVideoView = mVideoPager.getVideoView();
        mVideoPager.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mVideoPager is null if initData never ran, and then there is nothing to release.
        if (mVideoPager != null) {
            mVideoPager.release();
        }
    }
}
