/*
 * Runs the home video feed as a vertical pager that plays one video at a time and overlays danmaku
 * built from that video's comments. initData reads a cached list from preferences, sets up one
 * looping VideoView, and logs an analytics event. It then either requests page 1 or shows the
 * cache and sets the next request to page 2, and pull-to-refresh and load-more both go through
 * loadVideoList. startPlay moves the VideoView into the visible item, rebuilds the danmaku context
 * through shezhi, and matches the danmaku pause state to visibility. When the player reaches
 * PREPARED, loadData fetches the comments for mCurPos and addDanmaku schedules them 1.5 s apart,
 * while EventBus strings switch the like mode on or reload the feed.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.L;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.BaseAFragment;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.FootprintFragment;
import com.cyberia.game.ui.main.adapter.TikTokAdapter;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragment;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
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

public class NewVideoFragment extends BaseAFragment<VideoView> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private TikTokAdapter mTikTokAdapter;
    /**
     * Set before a page-1 load so that the next result clears mVideoList before appending; the
     * callback resets it to false.
     */
    private boolean mRefreshing;
    /**
     * Index in mVideoList of the page holding the player; loadData and the comment dialog both
     * read it.
     */
    private int mCurPos;
    private StandardVideoController mController;
    @BindView(R.id.mMyDanmakuView)
    DanmakuView mMyDanmakuView;
    private List<GameInfo.GameListBean> mVideoList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertical_video, container, false);
    }

    @Override
    public void initView() {
        // Unregistered in onDestroy; a failure to register is caught so view setup still
        // completes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Set to true by the DouYinController event for a logged-in user. While it is true,
     * onInitComplete does not autoplay and onPageRelease does not release the player.
     */
    boolean isopen = false;
    int whitch = 0;
    /**
     * page drives the video feed requests with a page size of 20, and pages (page 1, size 200)
     * drives the comment requests.
     */
    Pagination page;
    Pagination pages;

    @Override
    protected void initData() {
        // When nothing is cached under this key, mVideoList is null and the refresh, danmaku and
        // state-listener setup in the block below is skipped.
        mVideoList = (List<GameInfo.GameListBean>) SPUtils.getSharedObjectData(getActivity(), "sp_key_is_video");
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new StandardVideoController(getActivity());
        // Event attributes come from the Constants user fields, with age converted to a string.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "BrowseHomeVideoPage", map);
        mVideoView.setVideoController(mController);
        // Builds the adapter only for a non-empty list; with an empty cache the adapter is built
        // when the first loadVideoList result arrives.
        initRecyclerView();
        pages = new Pagination(1, 200);
        if (mVideoList != null) {
            // An empty cache requests page 1 now. A cache of, say, 20 items is shown at once and
            // page is set to 2, so the first load-more asks for the next page.
            if (mVideoList.size() == 0) {
                page = new Pagination(1, 20);
                loadVideoList();
            } else {
                // Publishes the cached list the same way loadVideoList publishes downloaded ones.
                Constants.Video_like = mVideoList;
                page = new Pagination(2, 20);
                addData(null);
            }
            ToRefresh();
            if (SPUtils.getSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", true)) {
                if (mMyDanmakuView != null) {
                    mMyDanmakuView.show();
                }
            } else {
                if (mMyDanmakuView != null) {
                    mMyDanmakuView.hide();
                }
            }
            // On PREPARED, loadData fetches comments for the new video. The switch keeps the
            // DanmakuView in step with the player: IDLE releases it, completion clears it,
            // preparing restarts it, playing resumes it, and pausing pauses it, each only when the
            // view is prepared.
            mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    if (playState == VideoView.STATE_PREPARED) {
                        loadData();
                    } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    switch (playState) {
                        case VideoView.STATE_IDLE:
                            // After release the view must be prepared again, which shezhi does on
                            // the next startPlay.
                            mMyDanmakuView.release();
                            break;
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                            mMyDanmakuView.clear();
                            mMyDanmakuView.clearDanmakusOnScreen();
                            break;
                        case VideoView.STATE_PREPARING:
                            if (mMyDanmakuView.isPrepared()) {
                                mMyDanmakuView.restart();
                            }
                            break;
                        case VideoView.STATE_PLAYING:
                            //当前正在播放
                            if (mMyDanmakuView.isPrepared()
                                    && mMyDanmakuView.isPaused())
                                mMyDanmakuView.resume();
                            break;
                        case VideoView.STATE_PAUSED:
                            if (mMyDanmakuView.isPrepared()) {
                                mMyDanmakuView.pause();
                            }
                            //当前暂停
                            break;
                    }
                }
            });
            // A second listener that handles muting and pauses playback while the fragment is not
            // visible.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        }
    }


    /**
     * Reads the flag with default true, as initData does. Each call flips the stored value, and
     * the view is hidden when the stored value was true.
     */
    public void oNactionBtn0() {
        // If the view is null, nothing changes, and the stored flag keeps its value.
        if (SPUtils.getSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", true)) {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.hide();
                SPUtils.setSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", false);
            }
        } else {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.show();
                SPUtils.setSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", true);
            }
        }

    }

    public void oNactionBtn1() {
        startActivity(new Intent(getActivity(), FootprintFragment.class));
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for each posted
     * String.
     */
    public void onEventMainThread(String msg1) {
        String msg = msg1;
        // Without a login the like mode stays off, and the login screen opens instead.
        if ("DouYinController".equals(msg)) {
            if (DataUtil.isLogin(getActivity())) {
                isopen = true;
                if (mTikTokAdapter != null) {
                    mTikTokAdapter.setlike();
                }
            } else {
                startActivity(new Intent(getActivity(), LoginDialogActivity.class));
            }
        } else if ("zujiLike".equals(msg) && page != null) {
            page.page = 1;
            mRefreshing = true;
            loadVideoList();
        }
    }


    private void initRecyclerView() {
        // With a null or empty list, no layout manager or adapter is set; the loadVideoList
        // callback calls this again once data arrives.
        if (mVideoList != null && mVideoList.size() > 0) {
            mTikTokAdapter = new TikTokAdapter(getActivity(), mVideoList, false);
            ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mTikTokAdapter);
            layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    //进入页面后自动播放第一条视频
                    if (!isopen) {
                        // Plays mCurPos, which is 0 the first time and the last played index if
                        // the adapter is rebuilt.
                        startPlay(mCurPos);
                    }
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    if (mCurPos == position && !isopen) {
                        mVideoView.release();
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // Ignores a repeated selection of the page already playing.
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
                    // Opens comments for the playing item, using pages (page 1, size 200).
                    commentBottomSheetDialogFragment.setDjjType(mVideoList.get(mCurPos).getComment_topic_id(),
                            mVideoList.get(mCurPos).getGame_name(), mVideoList.get(mCurPos).getGame_comment_num(), pages, mCurPos);
                    commentBottomSheetDialogFragment.show(getChildFragmentManager(), "");

                }
            });
        }


    }

    /**
     * Pauses the shared player if it has been created; jixu below resumes it the same way.
     */
    public void zanting() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void jixu() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    private void loadData() {
        // Requests up to one page of 200 comments for the playing video's topic. Each comment
        // becomes one danmaku, and its index in the list sets its start delay in addDanmaku.
        DataRequestUtil.getInstance(getActivity()).getCommentList(mVideoList.get(mCurPos).getComment_topic_id(), pages, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo commentInfo) {
                for (int i = 0; i < commentInfo.getComment_list().size(); i++) {
                    String s = commentInfo.getComment_list().get(i).getContent();
                    // Cuts long comments to their first 21 UTF-16 characters, so a 30-character
                    // comment keeps characters 0 to 20.
                    if (s.length() > 21) {
                        s = s.substring(0, 21);
                    }
                    addDanmaku(s, i);
                }
            }
        });

    }

    private Handler mHandler = new Handler();

    private void startPlay(int position) {
        // The holder comes from child 0's tag, so the page to play must be the first attached
        // child at this point.
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) mRecyclerView.getChildAt(0).getTag();
        mVideoView.release();
        // A view can have only one parent, so the player must leave the previous item before
        // addView below.
        VideoUtils.removeViewFormParent(mVideoView);
        String playUrl = PreloadManager.getInstance(getActivity()).getPlayUrl(mVideoList.get(position).getVideo_url());
        L.i("startPlay: position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(viewHolder.mTikTokView, true);
        //将VideoView添加到ItemView中。
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;

        // Rebuilds the danmaku context and prepares the view before the player can reach PREPARED,
        // so that mContext exists when loadData's callback calls addDanmaku.
        shezhi();
        // Danmaku keep running only while isVisibles() is true; otherwise they are paused to match
        // the hidden player.
        if (isVisibles()) {
            //继续播放
            if (mMyDanmakuView.isPrepared() && mMyDanmakuView.isPaused()) {
                mMyDanmakuView.resume();
            }
        } else {
            if (mMyDanmakuView.isPrepared()) {
                mMyDanmakuView.pause();
            }

        }
    }

    /**
     * Unmutes each video as it prepares. On PLAYING, the player resumes when visible and pauses
     * when not, whatever playOnMobileNetwork() returns; only the hidden case with that flag false
     * also writes the flag.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARING:
                    mVideoView.setMute(false);
                    break;
                case VideoView.STATE_PLAYING:
                    if (VideoViewManager.instance().playOnMobileNetwork()) {
                        if (isVisibles()) {
                            if (mVideoView != null) {
                                mVideoView.resume();
                            }
                        } else {
                            if (mVideoView != null) {
                                mVideoView.pause();
                            }
                        }
                    } else {
                        if (isVisibles()) {
                            if (mVideoView != null) {
                                mVideoView.resume();
                            }
                        } else {
                            if (mVideoView != null) {
                                mVideoView.pause();
                                VideoViewManager.instance().setPlayOnMobileNetwork(false);
                            }
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Scrolls back to the first page and rebinds every item; initData calls it with null after
     * showing the cache.
     */
    public void addData(View view) {
        mRecyclerView.scrollToPosition(0);
        mTikTokAdapter.notifyDataSetChanged();
    }

    /**
     * Both listeners use page, so this must run only after initData has assigned it.
     */
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据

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
                    // Both branches issue the same request and report success; only an exception
                    // thrown while issuing it reports failure.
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
        // Results are appended to mVideoList, or replace it after a refresh. The whole list is
        // then published to Constants.Video_like and shown by the adapter, which holds the same list.
        DataRequestUtil.getInstance(getActivity()).allGameVideoList("", page, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                // The list is cleared only once per refresh. For example, after a refresh returns
                // 20 items, one load-more grows the list to 40.
                if (mRefreshing) {
                    mRefreshing = false;
                    mVideoList.clear();
                }
                mVideoList.addAll(gameInfo.getGame_list());
                Constants.Video_like = mVideoList;
                // The adapter is still null when the initial list was empty, so the first result
                // builds the pager.
                if (mTikTokAdapter == null) {
                    initRecyclerView();
                } else {
                    mTikTokAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Creates a fresh DanmakuContext and parser on every call. Scrolling danmaku run right to left
     * on at most 8 lines, overlap prevention is set for scrolling and top items, merging is off,
     * and speed and text scale are both 1.2. The parser returns an empty Danmakus, so every item
     * comes from addDanmaku, and the prepared callback starts drawing.
     */
    public void shezhi() {

        final HashMap<Integer, Integer> maxLinesPair = new HashMap<>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
        final HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(16);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContext = DanmakuContext.create();
        mContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair); // 防止弹幕重叠
        mParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
        mMyDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmuk) {
            }

            @Override
            public void prepared() {
                mMyDanmakuView.start();
            }
        });
        mMyDanmakuView.prepare(mParser, mContext);
        mMyDanmakuView.enableDanmakuDrawingCache(true);
    }

    /**
     * Assigned only by shezhi; addDanmaku reads mContext, so shezhi must run first.
     */
    private BaseDanmakuParser mParser;
    private DanmakuContext mContext;

    public void addDanmaku(String content, int i) {
        // Sets the spanned cache stuffer again on each call, before the danmaku is created.
        mContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // If the factory returns no danmaku, this comment is skipped.
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 15;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        // Start time in ms is currentTime + 1500 * (i + 1). With the view at 2000 ms, item 0 starts
        // at 3500 and item 2 at 6500. At time 0 item 0 starts at 1500.
        danmaku.setTime(mMyDanmakuView.getCurrentTime() + 1500L * (i + 1));
        danmaku.textSize = 35;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.TRANSPARENT;

        // Adds the danmaku to the view, which shows it once the view's clock reaches the time set
        // above.
        mMyDanmakuView.addDanmaku(danmaku);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this fragment stops receiving events after
        // destroy.
        EventBus.getDefault().unregister(this);
    }

}
