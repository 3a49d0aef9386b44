/*
 * Opens each video screen directly with Robolectric and checks what plays, what taps change and
 * which screens are started next. Before each test the media player shadow is told that any stream
 * prepares and lasts ten seconds, and the user is logged out. plays() decides whether a screen
 * plays a given game's video by comparing the VideoView's private mUrl with the server address for
 * that game or, once cached, its proxy address. The feed screens read their videos from shared
 * preferences, so storeVideos() fetches the list and stores it before they open, and newVideo()
 * opens NewVideoActivity with the extras NewVideoActivity.startAction builds.
 */
package com.cyberia.game.ui.main.videogame;

import static com.cyberia.game.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.FootprintFragment;
import com.cyberia.game.ui.game.GameDetailTest;
import com.cyberia.game.ui.main.activity.NewVideoActivitys;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragment;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragments;
import com.cyberia.game.ui.main.videogame.newvideo.NewVideoActivity;
import com.cyberia.game.ui.main.videogame.newvideo.NewVideoFragment;
import com.cyberia.game.ui.main.videogame.newvideo.ProxyVideoCacheManager;
import com.cyberia.game.util.DataRequestUtil;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;

/** The video area (no in-app route reaches it): the video pagers, the footprint grid and the comment sheets. */
public class VideoAreaTest extends AppTest {

    /**
     * The Robolectric application, used as the context for intents and shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MediaInfo(10_000, 0) gives every data source a 10,000 ms duration and a 0 ms preparation
     * delay, so prepare completes without waiting.
     */
    @Before
    public void phonePlaysVideos() {
        // the phone's decoder: any stream prepares and plays (10 s long)
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // Each test starts without an account; tests that need one log in themselves, and
        // likeWithoutLoginAsksForIt relies on the logged-out state.
        GameDetailTest.logOut();
    }

    private static String url(VideoView<?> v) throws Exception {
        // Reads the private mUrl field declared on VideoView itself, so it resolves for any
        // VideoView subclass instance passed in.
        java.lang.reflect.Field f = VideoView.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(v);
    }

    private static VideoView<?> player(Activity a) {
        // The VideoView that Screens.find reports in the activity; plays() treats a null result as
        // not playing.
        return find(a, VideoView.class);
    }

    private static boolean plays(Activity a, String gameId) {
        VideoView<?> v = player(a);
        try {
            // A missing player or a paused one counts as not playing.
            if (v == null || !v.isPlaying()) return false;
            // the stand-in's address, or the app's cached copy of it once its video cache has fetched it
            String address = a.getString(R.string.api_server) + "video/" + gameId + ".mp4";
            ProxyVideoCacheManager cache = ProxyVideoCacheManager.getProxy(a);
            // && binds tighter than ||, so the proxy branch only counts when the cache holds the
            // address; e.g. for game 101 the player may hold api_server + video/101.mp4 or the
            // proxy URL the cache maps it to.
            return url(v).equals(address) || cache.isCached(address) && url(v).equals(cache.getProxyUrl(address));
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked so plays() can be called inside lambdas
            // and loops that cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's video list, as the video screens ask for it. */
    private GameInfo videoList(Pagination page) {
        // One-element holder filled by the callback; the wait ends as soon as the reply arrives.
        GameInfo[] got = {null};
        // GameDetailTest.host() supplies the context DataRequestUtil is built with.
        DataRequestUtil.getInstance(GameDetailTest.host()).allGameVideoList("", page, g -> got[0] = g);
        assertTrue(idleUntil(() -> got[0] != null));
        return got[0];
    }

    /** The feed screens (NewVideoActivitys, NewVideoFragment) play the list stored under sp_key_is_video. */
    private List<GameInfo.GameListBean> storeVideos() {
        // The first page holds up to 20 videos; the list is stored as it is and also returned, so
        // a test can edit it and store it again.
        List<GameInfo.GameListBean> list = videoList(new Pagination(1, 20)).getGame_list();
        SPUtils.setSharedObjectData(app, "sp_key_is_video", list);
        return list;
    }

    private static RecyclerView.ViewHolder row(Activity a, int pos) {
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder.
        RecyclerView rv = a.findViewById(R.id.rv);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void videosTabsPauseAndResumeTheVideo() {
        // Started with an explicit intent naming the class, with no extras.
        VideosActivity a = Robolectric.buildActivity(VideosActivity.class, new Intent(app, VideosActivity.class)).setup().get();
        ViewPager pager = a.findViewById(R.id.verticalviewpager);
        // The pager needs more than one page and game 101's video playing before the tabs are
        // tapped.
        assertTrue(idleUntil(() -> pager.getAdapter().getCount() > 1 && plays(a, "101")));
        Taps.click(a, R.id.game_rank_text);
        // Switching to the rank tab pauses the player and colours the tab text white; tapping the
        // type tab then resumes playback.
        assertFalse(player(a).isPlaying());
        assertEquals(a.getResources().getColor(R.color.white), ((TextView) a.findViewById(R.id.game_rank_text)).getCurrentTextColor());
        Taps.click(a, R.id.game_type_text);
        assertTrue(player(a).isPlaying());
    }

    @Test
    public void verticalVideoPagesToTheNextVideoAndGoesBack() {
        // RegisterActivity: startActivity(VerticalVideoActivity.class)
        VerticalVideoActivity a = Robolectric.buildActivity(VerticalVideoActivity.class, new Intent(app, VerticalVideoActivity.class)).setup().get();
        ViewPager pager = a.findViewById(R.id.verticalviewpager);
        // The first page plays game 101; moving the pager to item 1 must switch playback to game
        // 102.
        assertTrue(idleUntil(() -> plays(a, "101")));
        pager.setCurrentItem(1);
        assertTrue(idleUntil(() -> plays(a, "102")));
        Taps.click(a, R.id.back_img);
        // back_img finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void footprintsListTheVideosAndOpenThePlayer() {
        // NewVideoFragment.oNactionBtn1: startActivity(new Intent(getActivity(), FootprintFragment.class))
        FootprintFragment a = Robolectric.buildActivity(FootprintFragment.class, new Intent(app, FootprintFragment.class)).setup().get();
        android.widget.GridView grid = a.findViewById(R.id.pic_parent);
        // The grid fills from the server reply before a row is tapped.
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() > 1));
        // Tapping row 1 opens NewVideoActivity with position 1 and the whole GameInfo, whose
        // second entry is game 102.
        Taps.clickRow(grid, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals("102", ((GameInfo) next.getSerializableExtra("gameListBean")).getGame_list().get(1).getGame_id());
    }

    /** NewVideoActivity as FootprintFragment opens it, on the video at position. */
    private NewVideoActivity newVideo(int position) {
        // A page of up to 50 videos, passed to startAction together with the list fetched for it.
        Pagination page = new Pagination(1, 50);
        NewVideoActivity.startAction(app, videoList(page), position, page);
        // startAction starts from the application context, so the intent is taken from the
        // application's shadow and replayed into Robolectric, keeping every extra startAction set.
        return Robolectric.buildActivity(NewVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newVideoPlaysTheChosenVideoAndSwipesOn() {
        NewVideoActivity a = newVideo(1);
        // Position 1 of the list is game 102, which must play first rather than the list's head.
        assertTrue(idleUntil(() -> plays(a, "102")));
        ((RecyclerView) a.findViewById(R.id.rv)).smoothScrollToPosition(2);
        // After scrolling to position 2, game 105 is expected to play; the loop gives up to 100
        // steps of 50 ms, 5 s of main-looper time in all, for the smooth scroll and the playback
        // that follows, and the assertion after it fails if 105 never plays.
        for (int i = 0; i < 100 && !plays(a, "105"); i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(plays(a, "105"));
        Taps.click(a, R.id.back_img);
        assertTrue(a.isFinishing());
    }

    private static <T extends androidx.fragment.app.DialogFragment> T sheet(FragmentActivity a, Class<T> c) {
        // Returns the first attached fragment of the class, or null, so the caller can poll until
        // the sheet is added.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    @Test
    public void commentSheetListsTheCommentsAndSendsOne() {
        LoggedIn.test001();
        NewVideoActivity a = newVideo(0);
        assertTrue(idleUntil(() -> plays(a, "101")));
        // The comment entry ll_pinglun of row 0 opens CommentBottomSheetDialogFragment.
        Taps.click(row(a, 0).itemView.findViewById(R.id.ll_pinglun));
        assertTrue(idleUntil(() -> sheet(a, CommentBottomSheetDialogFragment.class) != null));
        View s = sheet(a, CommentBottomSheetDialogFragment.class).getView();
        ExpandableListView list = s.findViewById(R.id.comment_list_content_parent);
        assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 1));
        // n is the number of comment groups before anything is sent; the count label must read n
        // followed by simon_tpl, e.g. "3" plus that string.
        int n = list.getExpandableListAdapter().getGroupCount();
        assertTrue(idleUntil(() -> (n + a.getString(R.string.simon_tpl)).equals(((TextView) s.findViewById(R.id.tv_dspl)).getText().toString())));
        // An empty comment is refused with yyplnrbnwk, a short one such as 太短了 with yyplnr; only
        // the longer text further down is sent.
        Taps.click(s.findViewById(R.id.tv_fsong));
        assertEquals(a.getString(R.string.yyplnrbnwk), ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.tv)).setText("太短了");
        Taps.click(s.findViewById(R.id.tv_fsong));
        assertEquals(a.getString(R.string.yyplnr), ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.tv)).setText("这个游戏的画面真的很不错");
        Taps.click(s.findViewById(R.id.tv_fsong));
        // A sent comment adds one group, and the count label then starts with n + 1, e.g. 4 after
        // 3.
        assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == n + 1));
        assertEquals(a.getString(R.string.yyplfbcg), ShadowToast.getTextOfLatestToast());
        assertTrue(idleUntil(() -> ((TextView) s.findViewById(R.id.tv_dspl)).getText().toString().startsWith("" + (n + 1))));
    }

    @Test
    public void newVideosLikesTheVideoAndRefusesAnEmptyComment() {
        // NewVideoActivitys reads the stored list, so it is stored before the activity opens.
        storeVideos();
        LoggedIn.test001();
        NewVideoActivitys a = Robolectric.buildActivity(NewVideoActivitys.class, new Intent(app, NewVideoActivitys.class)).setup().get();
        assertTrue(idleUntil(() -> plays(a, "101")));
        View item = row(a, 0).itemView;
        // po_image0 is the like control; for a logged-in user the like count moves from 0 to 1.
        Taps.click(item.findViewById(R.id.po_image0));
        assertTrue(idleUntil(() -> "1".equals(((TextView) item.findViewById(R.id.tv_dianzanshu)).getText().toString())));
        // This activity opens CommentBottomSheetDialogFragments, the class ending in s, not the
        // sheet NewVideoActivity opens.
        Taps.click(item.findViewById(R.id.ll_pinglun));
        assertTrue(idleUntil(() -> sheet(a, CommentBottomSheetDialogFragments.class) != null));
        View s = sheet(a, CommentBottomSheetDialogFragments.class).getView();
        ExpandableListView list = s.findViewById(R.id.comment_list_content_parent);
        assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 1));
        Taps.click(s.findViewById(R.id.tv_fsong));
        assertEquals(a.getString(R.string.yyplnrbnwk), ShadowToast.getTextOfLatestToast());
        // a comment long enough is sent, and the list shows it
        int n = list.getExpandableListAdapter().getGroupCount();
        ((TextView) s.findViewById(R.id.tv)).setText("这个游戏的画面真的很不错");
        Taps.click(s.findViewById(R.id.tv_fsong));
        assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == n + 1));
        assertEquals(a.getString(R.string.yyplfbcg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVideoFeedPlaysLikesOnDoubleTapAndOpensTheFootprints() {
        // videos is the list storeVideos stored; editing it and storing it again puts the changed
        // share count into preferences.
        List<GameInfo.GameListBean> videos = storeVideos();
        videos.get(0).setVideoShareNum("12345");  // shown as 1.2w
        SPUtils.setSharedObjectData(app, "sp_key_is_video", videos);
        LoggedIn.test001();
        // A plain FragmentActivity hosts NewVideoFragment, added to the content view with
        // commitNow so its view exists before the wait starts.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewVideoFragment f = new NewVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(idleUntil(() -> plays(host, "101")));
        EventBus.getDefault().post("DouYinController");  // VideoTikTokView's double tap
        // The posted event is expected to like video 0, so its like count becomes 1.
        assertTrue(idleUntil(() -> "1".equals(((TextView) row(host, 0).itemView.findViewById(R.id.tv_dianzanshu)).getText().toString())));
        // The share entry ll_fenxaing starts WebViewActivity, and its count label shows the 12345
        // set above.
        Taps.click(row(host, 0).itemView.findViewById(R.id.ll_fenxaing));
        assertEquals("1.2w", ((TextView) row(host, 0).itemView.findViewById(R.id.tv_fenxaingnum)).getText().toString());
        assertEquals(com.cyberia.game.ui.manager.activity.WebViewActivity.class.getName(), Taps.started(host));
        // oNactionBtn1 is called directly and must start FootprintFragment.
        f.oNactionBtn1();
        assertEquals(FootprintFragment.class.getName(), Taps.started(host));
    }

    @Test
    public void likeWithoutLoginAsksForIt() {
        storeVideos();
        // Logged out by the @Before method, so the like tap starts LoginDialogActivity and the
        // count stays at 0.
        NewVideoActivitys a = Robolectric.buildActivity(NewVideoActivitys.class, new Intent(app, NewVideoActivitys.class)).setup().get();
        assertTrue(idleUntil(() -> plays(a, "101")));
        Taps.click(row(a, 0).itemView.findViewById(R.id.po_image0));
        assertEquals(LoginDialogActivity.class.getName(), Taps.started(a));
        assertEquals("0", ((TextView) row(a, 0).itemView.findViewById(R.id.tv_dianzanshu)).getText().toString());
    }
}
