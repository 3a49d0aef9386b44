/*
 * Plays one video from a URL passed in the launching intent. startAction stores the URL as an
 * extra, and initView reads it back. initView then builds a StandardVideoController from prepare,
 * completion, error, title, bottom-bar and gesture components, attaches it, and starts looping
 * playback through an ExoPlayer-based factory. The activity's resume, pause and destroy callbacks
 * resume, pause and release the same VideoView, and the back image closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.CompleteView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.ErrorView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.GestureView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.PrepareView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.TitleView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.VodControlView;
import com.cyberia.game.ui.main.videogame.newvideo.ProxyVideoCacheManager;

public class PTVideoActivity extends BasefActivity {
    @BindView(R.id.player)
    VideoView mVideoView;
    StandardVideoController controller;
    VodControlView  vodControlView ;
    String Videourl;
    /**
     * initView reads the URL only from the "Videourl" extra set here; if a launch omits it, the
     * URL is null.
     */
    public static void startAction(Context mContext, String Videourl) {
        Intent intent = new Intent(mContext, PTVideoActivity.class);
        intent.putExtra("Videourl", Videourl);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_video;
    }

    @Override
    public void initView() {
        Videourl = getIntent().getStringExtra("Videourl");
        // Asks the cache proxy manager for a proxied form of the URL and hands that to the player.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(Videourl);
        mVideoView.setUrl(proxyUrl);
        //创建控制器
        controller = new StandardVideoController(this);
//创建准备播放界面，此中封闭了视频的缩略图，和一个开始播放的按钮
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);//获取封面图
        controller.addControlComponent(prepareView);
//播放完成后，展现的界面。
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
//播放发生异常时，展现的界面
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
//标题栏。用于显示标题、back键、电量条、时间等。设置视频的标题，顶部标题栏是给全屏播放准备的。
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);
//底部功能容器类
          vodControlView = new VodControlView(this);
        controller.addControlComponent(vodControlView);
        // Tapping the bottom bar's volume icon flips the mute state and swaps the icon to the new
        // state: volume-off when muted, volume-up when sound is on.
        vodControlView.setOnItemClickLitener(new VodControlView.setOnItemClickListener() {
            @Override
            public void onItemClick(ImageView iv_yinliang ) {
                if (mVideoView.isMute()) {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_up);
                    mVideoView.setMute(false);// 取消静音
                } else {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_off);
                    mVideoView.setMute(true);// 静音
                }
            }
        });

//滑动调节
        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);
        controller.setCanChangePosition(true);
//设置标题
        titleView.setTitle("");
//正常播放时允许手势操作
        controller.setEnableInNormal(true);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(Videourl);
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        // The factory, looping flag and state listener are all set before start(), so the first
        // playback already uses this factory and repeats when it ends.
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setLooping(true);
        mVideoView.start();
    }
    /**
     * Whenever the reported play state equals 1, sound is switched back on; player-state changes
     * are ignored.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView播放状态
            if (playState == 1) {
                mVideoView.setMute(false);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the call if the VideoView field was never bound.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Frees the player when the activity is destroyed; this runs after super.onDestroy().
            mVideoView.release();
        }
    }
    /**
     * ButterKnife attaches this to back_img. The switch has a single case, so only that view
     * finishes the activity.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
        }
    }
}
