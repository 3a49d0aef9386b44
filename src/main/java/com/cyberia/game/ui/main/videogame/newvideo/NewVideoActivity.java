/*
 * Shows a full-screen vertical pager that plays one video at a time from a game list passed in
 * through an Intent. startAction packs the list, the start index and the pagination into extras,
 * and initData reads them back, builds one looping VideoView with a controller and a danmaku
 * component, and fills the RecyclerView. The pager listener calls startPlay, which moves the
 * single VideoView into the visible item and records mCurPos. Player state changes start or stop a
 * Handler loop that feeds danmaku, and onDestroy clears that Handler.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.BaseVideoActivity;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.TikTokAdapter;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragment;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;

import java.util.ArrayList;
import java.util.List;

public class NewVideoActivity extends BaseVideoActivity<VideoView> {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.ll_topbg)
    LinearLayout llTopbg;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private TikTokAdapter mTikTokAdapter;
    /**
     * Index in mVideoList of the page that holds the player; it starts at 0 and is set at the end
     * of startPlay.
     */
    private int mCurPos;
    private StandardVideoController mController;
    @BindView(R.id.mMyDanmakuView)
    MyDanmakuView mMyDanmakuView;

    @Override
    protected int initLayout() {
        return R.layout.activity_zj_video;
    }

    @Override
    protected void initView() {

    }

    /**
     * The extras use the same keys that initData reads. GameInfo and Pagination must be
     * Serializable because initData reads them with getSerializableExtra. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start this activity.
     */
    public static void startAction(Context mContext, GameInfo gameListBean, int position, Pagination pagination) {
        Intent intent = new Intent(mContext, NewVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameListBean", gameListBean);
        intent.putExtra("position", position);
        intent.putExtra("pagination", pagination);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private List<GameInfo.GameListBean> mVideoList = new ArrayList<>();
    private GameInfo gameInfo = new GameInfo();
    private int position;
    Pagination pagination;

    @Override
    protected void initData() {
        // One VideoView serves every page: startPlay moves it between item views, and looping
        // replays the current clip until the page changes.
        mVideoView = new VideoView(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new StandardVideoController(this);
        // A new instance is added to the controller here, so the show/hide calls and simulateDanmu
        // below act on this component.
        mMyDanmakuView = new MyDanmakuView(this);
        mController.addControlComponent(mMyDanmakuView);

        mVideoView.setVideoController(mController);
        position = getIntent().getIntExtra("position", 0);
        gameInfo = (GameInfo) getIntent().getSerializableExtra("gameListBean");
        pagination = (Pagination) getIntent().getSerializableExtra("pagination");
        // Requires the gameListBean extra, because without it gameInfo is null and this call
        // throws; the adapter and startPlay index into the returned list.
        mVideoList = gameInfo.getGame_list();
        initRecyclerView();

        mRecyclerView.scrollToPosition(position);
        // The preference defaults to true, so danmaku show until the key is stored as false.
        if (SPUtils.getSharedBooleanData(this, "sp_key_is_danmaku_view", true)) {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.show();
            }
        } else {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.hide();
            }
        }

        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Clearing pending callbacks before simulateDanmu keeps only one feeding loop
                // running when a new video prepares; completion stops the loop.
                if (playState == VideoView.STATE_PREPARED) {
                    mHandler.removeCallbacksAndMessages(null);
                    simulateDanmu();
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    private void initRecyclerView() {
        mTikTokAdapter = new TikTokAdapter(this, mVideoList, true);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //进入页面后自动播放选中的视频
                startPlay(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that holds the player releases it; releasing for any other page
                // would stop the video still on screen.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Ignores a repeated selection of the playing page so its video is not restarted.
                if (mCurPos == position) {
                    return;
                }
                startPlay(position);
            }
        });
        mTikTokAdapter.setOnItemClickLitener(new TikTokAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick() {
                CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
                // Reads the item at mCurPos, so the dialog opens for the video now playing.
                commentBottomSheetDialogFragment.setDjjType(mVideoList.get(mCurPos).getComment_topic_id(),
                        mVideoList.get(mCurPos).getGame_name(), mVideoList.get(mCurPos).getGame_comment_num(), pagination, mCurPos);
                commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
            }
        });
    }


    /**
     * 模拟添加弹幕数据
     */
    private void simulateDanmu() {
        // The runnable reposts itself every 100 ms and adds one danmaku each time, about ten per
        // second, until mHandler's callbacks are removed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMyDanmakuView.addDanmaku("awsl", false);

                mHandler.postDelayed(this, 100);
            }
        });

    }

    private Handler mHandler = new Handler();

    private void startPlay(int position) {
        // The holder comes from child 0's tag, so the page to play must be the first attached
        // child when this runs.
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) mRecyclerView.getChildAt(0).getTag();
        mVideoView.release();
        // A view can have only one parent, so it must leave the previous item before the addView
        // below.
        VideoUtils.removeViewFormParent(mVideoView);
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(mVideoList.get(position).getVideo_url());
        L.i("startPlay: position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(viewHolder.mTikTokView, true);
        //将VideoView添加到ItemView中。
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
    }

    public void addData(View view) {
        mRecyclerView.scrollToPosition(0);
        mTikTokAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the danmaku loop so the runnable no longer reposts after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }


    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
