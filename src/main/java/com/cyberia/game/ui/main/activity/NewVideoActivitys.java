/*
 * Shows a vertical, one-page-at-a-time feed of game videos and plays a single reused VideoView
 * with scrolling comment danmaku over it. initData takes a cached list from shared preferences.
 * When that list is empty it fetches page 1; otherwise it shows the cached items and sets page to
 * 2. startPlay moves the player into the visible item, records mCurPos and rebuilds the danmaku
 * context through shezhi. When the player reaches PREPARED, loadData fetches that item's comments
 * and adds each one as danmaku, and addDanmaku relies on the mContext that shezhi created. The
 * list instance is shared through Constants.Video_like, and EventBus string events trigger the
 * like flow or a full reload.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.BaseVideoActivity;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.adapter.TikToksAdapter;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragments;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.newvideo.OnViewPagerListener;
import com.cyberia.game.ui.main.videogame.newvideo.PreloadManager;
import com.cyberia.game.ui.main.videogame.newvideo.TikTokRenderViewFactory;
import com.cyberia.game.ui.main.videogame.newvideo.VideoUtils;
import com.cyberia.game.ui.main.videogame.newvideo.ViewPagerLayoutManager;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class NewVideoActivitys extends BaseVideoActivity<VideoView> {
    /**
     * Index in mVideoList of the playing item; it starts at 0 and is read by loadData and by the
     * comment sheet.
     */
    private int mCurPos;
    /**
     * Replaced in initData by the stored list, and the same instance is published as
     * Constants.Video_like, so additions and clears here show up there too.
     */
    private List<GameInfo.GameListBean> mVideoList = new ArrayList<>();

    /**
     * page drives the video list requests; pages is built as Pagination(1, 200) and is used for
     * comment requests and passed to the comment sheet.
     */
    Pagination page;
    Pagination pages;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mMyDanmakuView)
    DanmakuView mMyDanmakuView;
    /**
     * Set to true after a logged-in "DouYinController" event; while true it blocks autoplay in
     * onInitComplete and player release in onPageRelease.
     */
    boolean isopen = false;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private TikToksAdapter mTikTokAdapter;
    /**
     * Tells the next loadVideoList callback to clear the list before appending, which turns that
     * load into a replace.
     */
    private boolean mRefreshing;
    private BaseDanmakuParser mParser;
    private DanmakuContext mContext;
    private StandardVideoController mController;

    @Override
    public void initView() {
        try {
            // Registration delivers String events to onEventMainThread on the main thread;
            // onDestroy unregisters it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    protected void initData() {
        // If nothing is stored under this key the result is null, and all setup inside the null
        // check below is skipped.
        mVideoList = (List<GameInfo.GameListBean>)
                SPUtils.getSharedObjectData(NewVideoActivitys.this
                        ,"sp_key_is_video");

        // One player instance serves every page; looping makes each video repeat until the user
        // swipes.
        mVideoView = new VideoView<>(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new StandardVideoController(this);

        // Sends an analytics event with the user attributes currently held in Constants.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "BrowseHomeVideoPage", map);

        mVideoView.setVideoController(mController);
        initRecyclerView();
        pages = new Pagination(1, 200);
        if (mVideoList != null) {
            // With an empty cache, page 1 is requested and the adapter is built in the callback.
            // With a cached list, initRecyclerView has already built the adapter and page is set
            // to 2.
            if(mVideoList.size() == 0){
                page = new Pagination(1, 20);
                loadVideoList();
            }else {
                //视频收藏集合
                Constants.Video_like = mVideoList;
                page = new Pagination(2, 20);
                addData(null);
            }
            ToRefresh();
            // Danmaku are shown unless the preference has been set to false.
            if (SPUtils.getSharedBooleanData(NewVideoActivitys.this
                    , "sp_key_is_danmaku_view", true)) {
                if (mMyDanmakuView != null)
                    mMyDanmakuView.show();
            } else {
                if (mMyDanmakuView != null)
                    mMyDanmakuView.hide();
            }

            mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {

                    // Each time a video becomes PREPARED, the comments of the item at mCurPos are
                    // fetched, so every video gets its own danmaku. On completion, pending
                    // callbacks on mHandler are removed.
                    if (playState == VideoView.STATE_PREPARED) {

                        loadData();

                    } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {

                        mHandler.removeCallbacksAndMessages(null);

                    }


                    // Mirrors player state onto the danmaku view: idle releases it, preparing
                    // restarts it if prepared, playing resumes it only if prepared and paused,
                    // paused pauses it, and completed clears both stored and on-screen items.
                    switch (playState) {
                        case VideoView.STATE_IDLE:
                            mMyDanmakuView.release();
                            break;
                        case VideoView.STATE_PREPARING:
                            if (mMyDanmakuView.isPrepared()) {
                                mMyDanmakuView.restart();

                            }
                            break;
                        case VideoView.STATE_PLAYING:
                            if (mMyDanmakuView.isPrepared() && mMyDanmakuView.isPaused()) {

                                mMyDanmakuView.resume();


                            }
                            break;
                        case VideoView.STATE_PAUSED:
                            if (mMyDanmakuView.isPrepared()) {

                                mMyDanmakuView.pause();

                            }
                            break;
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                            mMyDanmakuView.clear();
                            mMyDanmakuView.clearDanmakusOnScreen();


                            break;
                    }
                }
            });
            // A second listener unmutes the player whenever a new video starts preparing.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        }
    }

    public void onEventMainThread(String event) {
        // A logged-in user gets isopen set and the adapter's like action; otherwise the login
        // screen opens and isopen stays unchanged.
        if ("DouYinController".equals(event)) {
            if (DataUtil.isLogin(NewVideoActivitys.this)) {
                isopen = true;
                if (mTikTokAdapter != null) {
                    mTikTokAdapter.setlike();
                }
            } else {
                Intent startIntent = new Intent(NewVideoActivitys.this, LoginDialogActivity.class);
                startActivity(startIntent);
            }
        } else if ("zujiLike".equals(event) && page != null) {
            // Restarts fetching from page 1. The results replace the existing list.
            page.page = 1;
            mRefreshing = true;
            loadVideoList();
        }
    }

    private void initRecyclerView() {
        // With a null or empty list no adapter is created; loadVideoList's callback calls this
        // again once data arrives.
        if (mVideoList != null && mVideoList.size() > 0) {
            mTikTokAdapter = new TikToksAdapter(this, mVideoList, false);
            // This layout manager reports page events, and those events drive playback below.
            ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mTikTokAdapter);
            layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    if (!isopen)
                        //自动播放第一条
                        startPlay(mCurPos);
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    // Only leaving the page that is playing releases the player, so releases of
                    // neighbouring pages do not stop it.
                    if (mCurPos == position && !isopen)
                        mVideoView.release();
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // Selecting the page that is already playing does not restart it.
                    if (mCurPos == position) return;
                    startPlay(position);
                }
            });

            //默认预览，评论
            mTikTokAdapter.setOnItemClickLitener(new TikToksAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick() {
                    CommentBottomSheetDialogFragments mBannerGlideFragment = new CommentBottomSheetDialogFragments();
                    // The sheet receives the current item's comment topic id, game name and
                    // comment count, plus pages and mCurPos.
                    mBannerGlideFragment.setDjjType(mVideoList.get(mCurPos).getComment_topic_id(),
                            mVideoList.get(mCurPos).getGame_name(),mVideoList.get(mCurPos).getGame_comment_num(),pages,mCurPos);
                    mBannerGlideFragment.show(getSupportFragmentManager(), "");
                }
            });
        }
    }


    private Handler mHandler = new Handler();


    private void loadData() {
        DataRequestUtil.getInstance(this).getCommentList(mVideoList.get(mCurPos).getComment_topic_id()
                ,pages, new CommentListCallBack() {

            @Override
            public void getCallBack(final CommentInfo commentInfo) {

                // Each comment becomes one danmaku, and its index i staggers when it appears.
                for (int i = 0; i < commentInfo.getComment_list().size(); i++) {
                    String s = commentInfo.getComment_list().get(i).getContent();
                    // Content longer than 21 characters is cut to its first 21; for example, a
                    // 30-character comment shows characters 0 to 20.
                    if (s.length() > 21) {
                        s = s.substring(0, 21);
                    }
                    addDanmaku(s, i);
                }

            }
        });

    }


    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == VideoView.STATE_PREPARING) {
                mVideoView.setMute(false);

            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // Takes the first attached child as the selected page because the pager layout shows one
        // item at a time; its tag is cast to the adapter's VideoHolder.
        View itemView = mRecyclerView.getChildAt(0);
        TikToksAdapter.VideoHolder controller = (TikToksAdapter.VideoHolder) itemView.getTag();
        // The player is released and detached from its old container before being added to the new
        // one, because Android throws if a view that already has a parent is added again.
        mVideoView.release();
        VideoUtils.removeViewFormParent(mVideoView);

        // PreloadManager turns the item's video_url into the URL the player is given.
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(mVideoList.get(position).getVideo_url());
        L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);

        // The controller component and the player's container both come from the newly selected
        // holder.
        mController.addControlComponent(controller.mTikTokView, true);
        controller.mPlayerContainer.addView(mVideoView, 0);

        //开始播放
        mVideoView.start();


        // Updating mCurPos points later comment loads and the comment sheet at the new item.
        mCurPos = position;
        // Danmaku state is rebuilt from scratch for every new video.
        shezhi();
    }

    public void addData(View view) {
        // The view argument is not used; the method only resets scrolling to the top and redraws
        // the adapter.
        mRecyclerView.scrollToPosition(0);
        mTikTokAdapter.notifyDataSetChanged();
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新时回到第1页
                page.page = 1;
                mRefreshing = true;
                loadVideoList();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Load-more is reported successful as soon as loadVideoList is called; it
                    // reports failure only if issuing the request throws.
                    if (page.page == 2) {

                        loadVideoList();
                        refreshlayout.finishLoadMore(true);
                    } else {

                        loadVideoList();
                        refreshlayout.finishLoadMore(true);
                    }

                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }

    private void loadVideoList() {
        DataRequestUtil.getInstance(this).allGameVideoList("", page, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfos) {
                // Appends the page, or replaces the list after a refresh, and republishes
                // the same list through Constants.Video_like.
                if (mRefreshing) {
                    mRefreshing = false;
                    mVideoList.clear();
                }
                mVideoList.addAll(gameInfos.getGame_list());
                //视频收藏集合
                Constants.Video_like = mVideoList;
                // The adapter is created lazily, the first time data arrives for a list that
                // started empty.
                if (mTikTokAdapter == null) {
                    initRecyclerView();
                } else {
                    mTikTokAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds the danmaku setup for the current video. Scrolling items are limited to 8 lines,
     * overlap prevention is set for scrolling and fixed-top items, and duplicate merging is off.
     * Scroll speed and text size are scaled by 1.2. The prepared callback starts drawing.
     */
    public void shezhi() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);


        mContext = DanmakuContext.create();
        mContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        mParser = new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                // The parser yields an empty set, so every danmaku on screen comes from
                // addDanmaku.
                return new Danmakus();
            }
        };
        mMyDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {

                mMyDanmakuView.start();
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
        // Drawing cache is enabled right after prepare so that items added later are drawn through
        // the cache.
        mMyDanmakuView.prepare(mParser, mContext);
        mMyDanmakuView.enableDanmakuDrawingCache(true);
    }

    public void addDanmaku(String content, int i) {

        // The spanned cache stuffer is set again on each call, before every danmaku is created.
        mContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // Stops silently if the factory returns no item for the scrolling type.
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 15;
        danmaku.priority = 0;
        // Start time in ms is currentTime + 1500 * (i + 1). At 2000 ms, index 0 appears at 3500 ms
        // and index 3 at 2000+1500×4 = 8000 ms.
        danmaku.setTime(mMyDanmakuView.getCurrentTime() + 1500L * (i + 1));
        danmaku.textSize = 35f;
        // Fully opaque white text with a white shadow and no visible border.
        danmaku.textColor = 0xFFFFFFFF;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.TRANSPARENT;
        mMyDanmakuView.addDanmaku(danmaku);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_vertical_video;
    }


}
