/*
 * Shows one banner page of the game-details header as either a looping video or a rounded image,
 * and reports the height it wants through dispatchHeight. onViewCreated reads the two URLs saved
 * by newInstance and sets a 16:9 default height. It then shows the video when the video URL is
 * non-empty, and the image otherwise. onPageVisible releases the player and sets it up again, and
 * playing or start-abort state changes call notifyHeightByVideoSize, which sizes the container
 * from the video's aspect ratio only while isCurrentPage is true. onPageInvisible and the
 * lifecycle callbacks pause, resume and release that same player.
 */
package com.cyberia.game.ui.game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.render.TextureRenderViewFactory;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.CompleteView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.ErrorView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.GestureView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.PrepareView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.TitleView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.VodControlView;
import com.cyberia.game.util.ScreenUtils;

/**
 * 游戏详情页 游戏介绍 头部轮播图片
 */
public class GameDetailsBannerOfVideoFragment extends BaseBannerFragment {

    /**
     * Taken from the arguments in onViewCreated. Null means it shows neither video nor image.
     */
    private String videoUrl;//视频url
    /**
     * Used only when videoUrl is an empty string, and handed to the image loader as it is.
     */
    private String imgUrl;//视频图片url

    /**
     * Same view instance for the fragment's life; each showVideo gives it a new controller and URL
     * instead of replacing the view.
     */
    private VideoView player;

    private FrameLayout videoContainer;

    /**
     * Shown in place of the player when there is no video; showImage and showVideo each hide the
     * other view.
     */
    private ImageView ivVideo;

    //播放状态监听，用于按视频尺寸刷新高度
    private final VideoView.OnStateChangeListener stateListener = new VideoView.SimpleOnStateChangeListener() {
        // Height is recomputed only for STATE_PLAYING and STATE_START_ABORT. Other state changes
        // keep the current height.
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_START_ABORT) {
                notifyHeightByVideoSize();
            }
        }
    };

    /**
     * The URLs go in the arguments, so a page that the system makes again still has them.
     */
    public static GameDetailsBannerOfVideoFragment newInstance(String videoUrl, String imgUrl) {
        GameDetailsBannerOfVideoFragment fragment = new GameDetailsBannerOfVideoFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        args.putString("videoUrl", videoUrl);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the container adds it; setContainerHeight later edits
        // this root's layout params.
        View view = inflater.inflate(R.layout.fragment_game_details_banner_of_video, container, false);

        videoContainer = view.findViewById(R.id.root_container);

        // Views are only looked up here; what to show is decided in onViewCreated once the
        // arguments are read.
        player = view.findViewById(R.id.player);
        ivVideo = view.findViewById(R.id.iv_video);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始就设置一个默认高度，避免 WRAP_CONTENT/MATCH_PARENT 延迟导致跳动
        setContainerHeight(getDefaultHeight());
        // Passes the default through dispatchHeight as well, so listeners have a height before any
        // image or video size is known.
        dispatchHeight(getDefaultHeight());
        videoUrl = getArguments().getString("videoUrl");
        imgUrl = getArguments().getString("imgUrl");
        // An empty string does not stop here; it falls through to the image branch below.
        if (videoUrl == null) return;
        if (!TextUtils.isEmpty(videoUrl)) {
            showVideo(videoUrl);
        } else {
            showImage(imgUrl);
        }
    }


    @Override
    protected int getDefaultHeight() {
        Context context = getContext();
        // Returns 0 when detached; setContainerHeight ignores 0, so an early call leaves the
        // height unchanged.
        if (context == null) return 0;
        int width = ScreenUtils.getPhoneWidth(context);
        // 16:9 height for the full screen width: a 1080 px wide screen gives 1080 * 9 / 16 = 607
        // px after integer division.
        return width * 9 / 16;
    }

    private void showImage(String url) {
        player.setVisibility(View.GONE);

        ivVideo.setVisibility(View.VISIBLE);

        // R.mipmap.game_icon is the fallback drawable passed to the loader.
        ImageLoaderUtils.displayCorners(getActivity(), ivVideo, url, R.mipmap.game_icon);

        // 布局完成后上报图片的实际高度
        ivVideo.post(() -> {
            int h = ivVideo.getMeasuredHeight();
            dispatchHeight(h);
        });
    }

    private void showVideo(String path) {
        // Guards against a call before onCreateView has found the views, for example from
        // onPageVisible.
        if (ivVideo == null || player == null) return;
        ivVideo.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);

        //1.创建StandardVideoController
        StandardVideoController controller = new StandardVideoController(getActivity());

        //添加各个ControlComponent
        PrepareView prepareView = new PrepareView(getActivity());//准备播放界面
        // Every component goes into the one controller, which is bound to the player further down.
        controller.addControlComponent(prepareView);
        CompleteView completeView = new CompleteView(getActivity());  //播放完成界面
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(getActivity());      //错误界面
        controller.addControlComponent(errorView);
        TitleView titleView = new TitleView(getActivity());
        controller.addControlComponent(titleView);     //标题栏
        VodControlView vodControlView = new VodControlView(getActivity());//点播控制条
        // Toggles mute on the player, swaps the speaker icon and stores the new mute state under
        // the shared-preference key.
        vodControlView.setOnItemClickLitener(new VodControlView.setOnItemClickListener() {
            @Override
            public void onItemClick(ImageView iv_yinliang) {
                if (player.isMute()) {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_up);
                    player.setMute(false);
                    SPUtils.setSharedBooleanData(getActivity(), "sp_key_first_new_gamemec", false);
                } else {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_off);
                    player.setMute(true);
                    SPUtils.setSharedBooleanData(getActivity(), "sp_key_first_new_gamemec", true);
                }
            }
        });
        // Each setup starts unmuted and resets the stored key to false, whatever was saved from
        // the last toggle.
        player.setMute(false);
        SPUtils.setSharedBooleanData(getActivity(), "sp_key_first_new_gamemec", false);
        controller.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(getActivity());//滑动控制视图
        controller.addControlComponent(gestureView);
        //2.设置            StandardVideoController
        player.setRenderViewFactory(new TextureRenderViewFactory());
        player.setVideoController(controller);

        player.setUrl(path); //设置视频地址
        player.setLooping(true);
        // Links playback state to height updates through stateListener.
        player.addOnStateChangeListener(stateListener);

        player.start();//开始播放，不调用则不自动播放
    }

    /**
     * Returns without doing anything unless this page is current and attached. If the player or
     * its size is not known yet, it falls back to the default height. Otherwise it scales the
     * video height to the container width, cutting that width to 70% for portrait video. On a 1080
     * px screen a 1920x1080 video gives 1080*1080/1920 = 607; a 720x1280 video uses width 756 and
     * gives 756*1280/720 = 1344.
     */
    private void notifyHeightByVideoSize() {
        if (!isCurrentPage) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (player == null) {
            dispatchHeight(getDefaultHeight());
            return;
        }
        int[] videoSize = player.getVideoSize();

        // videoSize[0] is used as the width and divides below, so a zero width counts as not known
        // yet.
        if (videoSize == null || videoSize[0] <= 0) {
            // 还没拿到尺寸，继续用默认
            dispatchHeight(getDefaultHeight());

            return;
        }

        Context context = getContext();

        if (context == null) return;
        int screenWidth = ScreenUtils.getPhoneWidth(context);
        int containerWidth = screenWidth;
        if (videoSize[1] > videoSize[0]) {
            containerWidth = (int) (containerWidth * 0.7);
        }
        int newHeight = (containerWidth * videoSize[1]) / videoSize[0];
        // Reports the height at once; the container itself is resized on a later frame through
        // post.
        dispatchHeight(newHeight);
        setContainerHeight(newHeight);
    }

    /**
     * Re-sends the height on request, answering only while this page is current.
     */
    @Override
    public void requestCurrentHeight() {
        if(isCurrentPage){
            notifyHeightByVideoSize();
        }

    }

    /**
     * Set only by onPageVisible and onPageInvisible; it gates every video-size height update.
     */
    private boolean isCurrentPage = false;

    /**
     * Marks the page current, reports the default height, then releases the player and starts the
     * saved video again from the beginning. An image page skips the restart.
     */
    public void onPageVisible() {
        Log.e("TAG", "onPageVisible: ++++++++++++++++++++++++++");
        isCurrentPage = true;
        dispatchHeight(getDefaultHeight());
        if (player != null) {
            player.release();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            showVideo(videoUrl);
        }

        // The size may not be known right after start; stateListener reports again once playback
        // begins.
        notifyHeightByVideoSize();
    }

    /**
     * Pauses without releasing; the release in onPageVisible is what resets playback.
     */
    public void onPageInvisible() {
        isCurrentPage = false;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Sets the fragment root's layout height on the next frame. It skips heights of zero or less,
     * a missing view, and a value equal to the current height, so no needless layout pass is
     * requested.
     */
    private void setContainerHeight(int newHeight) {

        Log.e("updateHeight", "setContainerHeight: " + newHeight);
        if (newHeight <= 0) return;
        View rootView = getView();
        if (rootView == null) return;

        // Posted because the root may not yet have layout params when this is first called from
        // onViewCreated.
        rootView.post(() -> {
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            if (lp == null) return;
            if (lp.height != newHeight) {
                lp.height = newHeight;
                rootView.setLayoutParams(lp);
                rootView.requestLayout();
                Log.e("updateHeight", "setContainerHeight:lp.height = height= " + lp.height);
            }
        });
    }
}
