/*
 * The fragment only builds a VideoPager in initData, forwards tab switches to its player and frees
 * it on destroy. VideoPager owns the single VideoView, the growing list, the holders of the pages
 * that currently exist and the danmaku state. The adapter makes pages as the list grows. When a
 * page is selected, or the first visible page is made, startPlay moves the player into that page
 * and startDanmaku fetches that video's comments.
 */
package com.cyberia.game.ui.main.videogame;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.BaseAFragment;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.newvideo.PreloadManager;
import com.cyberia.game.ui.main.videogame.newvideo.TikTokRenderViewFactory;
import com.cyberia.game.ui.main.videogame.newvideo.VideoTikTokView;
import com.cyberia.game.ui.main.videogame.newvideo.VideoUtils;
import com.cyberia.game.util.DataRequestUtil;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The video page of VideosActivity: the game videos one per screen in a vertical pager, the
 * playing video's comments flying over it as danmaku, and btn switching the danmaku on and off.
 * actqh plays or pauses the video when the host switches tabs.
 */
public class VerticalVideoFragment extends BaseAFragment<VideoView> {

    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;
    @BindView(R.id.dv)
    DanmakuView mDanmakuView;
    @BindView(R.id.btn)
    TextView btn;

    private VideoPager mVideoPager;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertical_viewpager, container, false);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mVideoPager = new VideoPager(getActivity(), mVerticalViewpager, mDanmakuView, btn);
        // The player is stored in the inherited mVideoView so that actqh can pause and resume it.
        mVideoView = mVideoPager.getVideoView();
        mVideoPager.load();
    }

    /**
     * Tab switch of the host (切换): isbofang true plays the video on (tab 2, the videos), false
     * pauses it (tab 1, the other page).
     */
    public void actqh(boolean isbofang, int type) {
        // Before initData has run there is no player, so the tab switch is ignored.
        if (mVideoView == null) {
            return;
        }
        if (isbofang) {
            mVideoView.resume();
        } else {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mVideoPager is null if initData never ran; release frees only the danmaku view.
        if (mVideoPager != null) {
            mVideoPager.release();
        }
    }

    /**
     * The vertical video pager shared by this page and VerticalVideoActivity: one VideoView moves
     * into the page on screen; the list comes from the server 20 at a time, the next batch when
     * the last pages are reached.
     */
    static class VideoPager {

        /**
         * Preference key for whether danmaku is shown; when it is absent the value defaults to
         * true.
         */
        private static final String SP_KEY_DANMAKU = "sp_key_is_danmaku_view";

        private final FragmentActivity mActivity;
        private final ViewPager mPager;
        private final DanmakuView mDanmakuView;
        private final TextView mBtn;
        private final VideoView mVideoView;
        private final StandardVideoController mController;
        /**
         * This is the adapter's data and it only grows: pager position i is mVideos.get(i).
         */
        private final List<GameInfo.GameListBean> mVideos = new ArrayList<>();
        /**
         * Holders of the pages that exist now, keyed by position. instantiateItem adds them,
         * destroyItem removes them and startPlay reads them, so a position with no holder cannot
         * play yet.
         */
        private final SparseArray<PageHolder> mPages = new SparseArray<>();
        /**
         * Pages start at 1 with a count of 20; page is raised only after a non-empty answer.
         */
        private final Pagination mPage = new Pagination(1, 20);
        private final PagerAdapter mAdapter;
        private DanmakuContext mDanmakuContext;
        /**
         * Position whose page holds the player, or -1 when none does: before the first play and
         * after that page is destroyed.
         */
        private int mCurPos = -1;
        /**
         * Numbers each comment request, so a late answer to an older request can be told apart.
         */
        private int mCommentRequest;
        /**
         * mLoading keeps a second load from starting while one is pending; mHasMore turns false
         * once a batch comes back short or empty.
         */
        private boolean mLoading;
        private boolean mHasMore = true;

        VideoPager(FragmentActivity activity, ViewPager pager, DanmakuView danmakuView, TextView btn) {
            mActivity = activity;
            mPager = pager;
            mDanmakuView = danmakuView;
            mBtn = btn;

            // One VideoView serves every page; startPlay takes it out of the old page and adds it
            // to the new one.
            mVideoView = new VideoView<>(activity);
            mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
            mVideoView.setLooping(true);
            mController = new StandardVideoController(activity);
            mVideoView.setVideoController(mController);
            // The danmaku runs and stops with the video.
            mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    switch (playState) {
                        case VideoView.STATE_PLAYING:
                            // Resume only once the view is prepared and paused, since startDanmaku
                            // releases and prepares it again for each video.
                            if (mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
                                mDanmakuView.resume();
                            }
                            break;
                        case VideoView.STATE_PAUSED:
                            if (mDanmakuView.isPrepared()) {
                                mDanmakuView.pause();
                            }
                            break;
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                            // On completion both calls empty the layer, so no old comments stay on
                            // screen.
                            mDanmakuView.clear();
                            mDanmakuView.clearDanmakusOnScreen();
                            break;
                        default:
                            break;
                    }
                }
            });

            mAdapter = new VideoPagerAdapter();
            mPager.setAdapter(mAdapter);
            // Each selection moves the player to that page. Being on one of the last two pages
            // asks for the next batch: with 20 videos, selecting position 18 or 19 calls load.
            mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    startPlay(position);
                    if (position >= mVideos.size() - 2) {
                        load();
                    }
                }
            });

            // On start the button shows the saved state. A tap reads the saved value, flips it,
            // stores it and then applies it, so the choice survives restarts.
            showDanmakuState(SPUtils.getSharedBooleanData(activity, SP_KEY_DANMAKU, true));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean show = !SPUtils.getSharedBooleanData(mActivity, SP_KEY_DANMAKU, true);
                    SPUtils.setSharedBooleanData(mActivity, SP_KEY_DANMAKU, show);
                    showDanmakuState(show);
                }
            });
        }

        VideoView getVideoView() {
            return mVideoView;
        }

        private void showDanmakuState(boolean show) {
            if (show) {
                mDanmakuView.show();
                mBtn.setText("关闭弹幕");
            } else {
                mDanmakuView.hide();
                mBtn.setText("开启弹幕");
            }
        }

        /**
         * Loads the next 20 videos and adds them to the pager; the page on screen starts playing
         * once it is made.
         */
        void load() {
            // Only one request runs at a time, and none is made after the last short batch.
            if (mLoading || !mHasMore) {
                return;
            }
            mLoading = true;
            DataRequestUtil.getInstance(mActivity).allGameVideoList("", mPage, new GameListCallBack() {
                @Override
                public void getCallBack(GameInfo gameInfo) {
                    mLoading = false;
                    List<GameInfo.GameListBean> list = gameInfo.getGame_list();
                    // A batch smaller than count is the last one: 15 videos for a count of 20 ends
                    // paging. A null or empty batch also ends paging and adds nothing.
                    if (list == null || list.size() < mPage.count) {
                        mHasMore = false;
                    }
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // The page number moves on only when videos arrived, so the next load asks for
                    // the following page.
                    mPage.page++;
                    mVideos.addAll(list);
                    // The pager then makes the new pages; if nothing is playing yet,
                    // instantiateItem starts the page on screen.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Moves the player into the page at position and plays its video.
         */
        private void startPlay(int position) {
            PageHolder holder = mPages.get(position);
            // A missing holder means the page is not made yet; it will start from instantiateItem
            // instead. The position already playing is not restarted.
            if (holder == null || position == mCurPos) {
                return;
            }
            // The old page's overlay is unhooked from the controller before the player leaves it.
            // On the first play mCurPos is -1, and get returns null.
            PageHolder previous = mPages.get(mCurPos);
            if (previous != null) {
                mController.removeControlComponent(previous.tikTokView);
            }
            // The player is released and detached first, since Android refuses to add a view that
            // still has a parent and the old source must stop.
            mVideoView.release();
            VideoUtils.removeViewFormParent(mVideoView);
            GameInfo.GameListBean video = mVideos.get(position);
            // The play URL comes from PreloadManager for the same video URL that the adapter
            // queues for preloading.
            mVideoView.setUrl(PreloadManager.getInstance(mActivity).getPlayUrl(video.getVideo_url()));
            mController.addControlComponent(holder.tikTokView, true);
            // Index 0 puts the player beneath anything else in the container; the container itself
            // sits under tikTokView in the page.
            holder.container.addView(mVideoView, 0);
            mVideoView.start();
            // mCurPos is set before startDanmaku, which captures it to match the comment answer.
            mCurPos = position;
            startDanmaku(video.getComment_topic_id());
        }

        /**
         * Restarts the danmaku layer and fills it with the comments of the video.
         */
        private void startDanmaku(String topicId) {
            // Releasing first gives each video an empty danmaku view and a new context.
            mDanmakuView.release();
            HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
            // At most 8 lines of right-to-left scrolling danmaku are allowed, and overlap
            // prevention is switched on for scrolling and top danmaku.
            maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
            HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
            overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
            overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
            mDanmakuContext = DanmakuContext.create();
            mDanmakuContext.setDuplicateMergingEnabled(false)
                    .setScrollSpeedFactor(1.2f)
                    .setScaleTextSize(1.2f)
                    .setMaximumLines(maxLinesPair)
                    .preventOverlapping(overlappingEnablePair)
                    .setCacheStuffer(new SpannedCacheStuffer(), null);
            // prepared starts the view as soon as it is ready; the other callbacks are left empty.
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            // The parser yields an empty list, so every danmaku comes from the comments added
            // later.
            mDanmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            }, mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);

            // These capture the state at call time. If the user swipes from 3 to 4 before the
            // answer arrives, mCurPos becomes 4 and mCommentRequest goes up, so the answer for 3
            // is dropped.
            final int playing = mCurPos;
            final int request = ++mCommentRequest;
            // Asks for the first page of up to 200 comments of the video's topic.
            DataRequestUtil.getInstance(mActivity).getCommentList(topicId, new Pagination(1, 200), new CommentListCallBack() {
                @Override
                public void getCallBack(CommentInfo commentInfo) {
                    // The answer for a video that is no longer on screen, or to an older request, is dropped.
                    if (playing != mCurPos || request != mCommentRequest || commentInfo.getComment_list() == null) {
                        return;
                    }
                    // Each comment's index sets its delay in addDanmaku.
                    for (int i = 0; i < commentInfo.getComment_list().size(); i++) {
                        CommentDetailBean comment = commentInfo.getComment_list().get(i);
                        addDanmaku(comment.getContent(), i);
                    }
                }
            });
        }

        /**
         * The i-th comment flies in 1.5 s after the one before it.
         */
        private void addDanmaku(String content, int i) {
            if (content == null) {
                return;
            }
            // The factory belongs to the current mDanmakuContext, which is replaced on every
            // startDanmaku; a null result is skipped.
            BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku == null) {
                return;
            }
            // Long comments are cut to their first 21 characters.
            danmaku.text = content.length() > 21 ? content.substring(0, 21) : content;
            danmaku.padding = 15;
            danmaku.priority = 0;
            // Times count from the view's current time: index 0 appears at +1.5 s, index 1 at +3 s
            // and index 9 at +15 s.
            danmaku.setTime(mDanmakuView.getCurrentTime() + 1500L * (i + 1));
            danmaku.textSize = 35;
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.GRAY;
            danmaku.borderColor = Color.TRANSPARENT;
            mDanmakuView.addDanmaku(danmaku);
        }

        void release() {
            // Called from onDestroy of both the fragment and VerticalVideoActivity.
            mDanmakuView.release();
        }

        /**
         * One screen of the pager: the player goes into container, under the cover overlay.
         */
        private static class PageHolder {
            /**
             * container receives the player at index 0; tikTokView is the overlay holding the
             * thumbnail, and it serves as the control component while its page plays.
             */
            FrameLayout container;
            VideoTikTokView tikTokView;
        }

        private class VideoPagerAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                return mVideos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The item object for each position is its page view, as instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                // Each page is a FrameLayout with two full-size children, container first and
                // tikTokView on top, so the overlay draws above the player.
                FrameLayout page = new FrameLayout(mActivity);
                PageHolder holder = new PageHolder();
                holder.container = new FrameLayout(mActivity);
                page.addView(holder.container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.tikTokView = new VideoTikTokView(mActivity);
                page.addView(holder.tikTokView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GameInfo.GameListBean video = mVideos.get(position);
                ImageView thumb = holder.tikTokView.findViewById(R.id.thumb);
                // The thumbnail loads from the image URL, and the video URL is queued for
                // preloading with its position.
                Glide.with(mActivity).load(video.getVideo_img_url()).into(thumb);
                PreloadManager.getInstance(mActivity).addPreloadTask(video.getVideo_url(), position);
                mPages.put(position, holder);
                parent.addView(page);
                // Only the first play starts here; later pages start from onPageSelected.
                if (mCurPos == -1 && position == mPager.getCurrentItem()) {
                    // The page on screen is made during the pager's layout: play after it.
                    final int current = position;
                    mPager.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(current);
                        }
                    });
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                View page = (View) object;
                PageHolder holder = mPages.get(position);
                // This runs only when the player sits in this page's container; other pages just
                // drop their holder and their preload task.
                if (holder != null && mVideoView.getParent() == holder.container) {
                    // The page with the player leaves: stop it.
                    mController.removeControlComponent(holder.tikTokView);
                    mVideoView.release();
                    VideoUtils.removeViewFormParent(mVideoView);
                    // At -1, the next current page that gets made starts playing again through
                    // instantiateItem.
                    mCurPos = -1;
                }
                mPages.remove(position);
                // mVideos only grows, so the position is still in range here.
                PreloadManager.getInstance(mActivity).removePreloadTask(mVideos.get(position).getVideo_url());
                parent.removeView(page);
            }
        }
    }
}
