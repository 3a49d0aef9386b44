/*
 * Shows a game's video, or a still image when there is no video URL, and plays the video through a
 * VideoView driven by a StandardVideoController. initView must run first because it looks up the
 * player and image view and sizes both. refreshView then registers the holder, rebuilds the
 * controller through initViews and picks which view shows. The volume button writes the mute state
 * to the "sp_key_first_new_gamemec" preference, and the state listener reads it back when playback
 * prepares, so the choice carries over to later holders.
 */
package com.cyberia.game.ui.game.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.CompleteView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.ErrorView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.GestureView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.PrepareView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.TitleView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.VodControlView;
import com.cyberia.game.util.ScreenUtils;

public class PlayerHolder extends ReyBaseHolder<GameDetailInfo.GameInfoBean> implements GameDetailActivityNew.VideoPlayLisener {

    private VideoView player;

    StandardVideoController controller;
    VodControlView vodControlView;

    private ImageView ivVideo;

    public PlayerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {

        // Registers this holder under the current game id as a VideoPlayLisener; stopPlayer below
        // is the callback it implements.
        GameDetailActivityNew.registerLisener(this, mData.getGame_id());

        // Runs on every refresh and before the URL check, so the player is configured and started
        // whatever the URL holds; only the visibility below depends on the URL.
        initViews(mData.getVideo_url());

        // A non-empty video URL shows the player and hides the image; otherwise the player is
        // hidden and the cover image is loaded into ivVideo and shown.
        if (mData.getVideo_url() != null && !TextUtils.isEmpty(mData.getVideo_url())) {

            ivVideo.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
        } else {
            player.setVisibility(View.GONE);

            ImageLoaderUtils.displayCorners(mActivity,ivVideo,mData.getVideo_img_url(), R.mipmap.game_icon);
            ivVideo.setVisibility(View.VISIBLE);
        }

        // Runs after the branch above and draws the banner into the same ivVideo, so a banner URL
        // replaces the cover image; when a video is shown, ivVideo stays hidden.
        if (mData.getBanner_url() != null && !TextUtils.isEmpty(mData.getBanner_url())) {
            ImageLoaderUtils.displayCornersnos(mActivity,ivVideo,mData.getBanner_url());
        }
    }

    @Override
    public void initView() {
        player = convertView.findViewById(R.id.player);
        ivVideo = convertView.findViewById(R.id.iv_video);

        // Width is the screen width minus 30dp, and height keeps an 848:478 width-to-height ratio,
        // multiplying before dividing so integer division truncates only once. Example: a width of
        // 1050px gives 478*1050/848 = 591px.
        int playerWidth = ScreenUtils.getPhoneWidth(mActivity) - ScreenUtils.dpToPxInt(mActivity, 30);

        int playerHeight = 478 * playerWidth / 848;

        // The casts require both views to sit in a RelativeLayout; giving the image the same size
        // keeps the layout steady when the two views swap.
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) player.getLayoutParams();
        playerParams.width = playerWidth;
        playerParams.height = playerHeight;
        player.setLayoutParams(playerParams);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        imageParams.width = playerWidth;
        imageParams.height = playerHeight;
        ivVideo.setLayoutParams(imageParams);
    }

    private void initViews(String url) {
        // Attaches the prepare, complete, error, title, VodControlView and gesture components to a
        // new controller in that order, then hands the controller to the player.
        controller = new StandardVideoController(mActivity);
        PrepareView prepareView = new PrepareView(mActivity);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        if (mData.getVideo_img_url() != null) {
            ImageLoaderUtils.displayCornersnos(mActivity,thumb,mData.getVideo_img_url());
        }

        controller.addControlComponent(prepareView);

        controller.addControlComponent(new CompleteView(mActivity));//自动完成播放界面

        controller.addControlComponent(new ErrorView(mActivity));//错误界面

        TitleView titleView = new TitleView(mActivity);//标题栏
        controller.addControlComponent(titleView);

        vodControlView = new VodControlView(mActivity);//点播控制条
        controller.addControlComponent(vodControlView);
        // The volume button toggles mute and stores true when muted and false when sound is on;
        // mOnStateChangeListener applies the stored value on the next preparation.
        vodControlView.setOnItemClickLitener(new VodControlView.setOnItemClickListener() {
            @Override
            public void onItemClick(ImageView iv_yinliang) {
                if (player.isMute()) {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_up);

                    player.setMute(false);
                    SPUtils.setSharedBooleanData(mActivity,"sp_key_first_new_gamemec", false);
                } else {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_off);

                    player.setMute(true);
                    SPUtils.setSharedBooleanData(mActivity, "sp_key_first_new_gamemec",true);
                }
            }
        });

        GestureView gestureControlView = new GestureView(mActivity);//滑动控制视图
        controller.addControlComponent(gestureControlView);

        //重要：此方法设置为true才能拖动Seekbar
        controller.setCanChangePosition(true);

        titleView.setTitle("");

        //设置竖屏全屏后也有异形屏适配
        controller.setEnableInNormal(true);

        player.setVideoController(controller);
        player.setUrl(url);
        player.addOnStateChangeListener(mOnStateChangeListener);

        player.setLooping(true);
        player.start();

    }


    // Applies the saved mute setting once playback starts preparing
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == VideoView.STATE_PREPARING) {
                // With no stored value the default is true, so video starts muted until the user
                // turns the sound on once.
                boolean mute = SPUtils.getSharedBooleanData(mActivity, "sp_key_first_new_gamemec", true);
                player.setMute(mute);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    @Override
    public void stopPlayer() {
        // Pauses without releasing the player or clearing its URL.
        player.pause();
    }

}
