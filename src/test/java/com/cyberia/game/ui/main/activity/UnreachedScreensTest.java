/*
 * Opens activities straight from intents and checks their lists, texts, toasts, stored preferences
 * and the activities they start. open() starts an activity from a given intent or from a plain one
 * for its class. detail() reads a game's GameDetailInfo out of an opened GameDetailActivityNew,
 * which KaifuActivity.startAction needs. videoList() fetches the video list through
 * DataRequestUtil, and the video screens open from that list. Screens that take their input from
 * startAction are opened with the intent that startAction recorded on the application, so they
 * receive exactly the extras it puts.
 */
package com.cyberia.game.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.GameDetailTest;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.bugreport.BugReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cyberia.game.Screens.shows;

/** Screens of ui/main that no in-app route reaches, opened from intents as their own code builds them. */
public class UnreachedScreensTest extends AppTest {

    /**
     * A null intent becomes an explicit intent for the class. setup() runs the activity through
     * create, start and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    /** The detail of a stand-in game, as GameDetailActivityNew receives it (the openers' extra). */
    public static GameDetailInfo detail(String gameId) throws Exception {
        GameDetailActivityNew a = GameDetailTest.open(gameId, "");
        // Reflection reads the private field the detail screen fills. If that field is renamed,
        // getDeclaredField throws NoSuchFieldException, which detail declares.
        java.lang.reflect.Field f = GameDetailActivityNew.class.getDeclaredField("gameDetailInfo");
        f.setAccessible(true);
        return (GameDetailInfo) f.get(a);
    }

    @Test
    public void menuThreeListsTheGifts() {
        MenuThreeActivity a = open(MenuThreeActivity.class, null);
        assertTrue(idleUntil(() -> shows(a, "新手礼包")));
    }

    @Test
    public void typeSelectionSavesAndOpensMain() {
        // A login comes first so that saving the chosen type has a member.
        com.cyberia.game.LoggedIn.test001();
        TypeSelectionActivity a = open(TypeSelectionActivity.class, null);
        assertTrue(idleUntil(() -> shows(a, "角色扮演")));
        Taps.click(a, R.id.tv_1);
        Taps.click(a, R.id.register_btn);
        // Submitting finishes the screen and starts MainActivity.
        assertTrue(idleUntil(a::isFinishing));
        assertEquals(MainActivity.class.getName(), Taps.started(a));
        // The flag defaults to false here, so true proves that submitting wrote it.
        assertTrue(SPUtils.getSharedBooleanData(a, "sp_key_is_get_mission_first_open", false));
    }

    @Test
    public void bugReportShowsTheBug() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BugReportActivity.class).putExtra(BugReportActivity.EXTRA_BUG_INFO, "NullPointerException at X");
        assertTrue(shows(open(BugReportActivity.class, i), "NullPointerException at X"));
    }

    @Test
    public void kaifuListsTheGamesServers() throws Exception {
        GameDetailInfo d = detail("101");
        KaifuActivity.startAction(RuntimeEnvironment.getApplication(), d, "101");
        // getNextStartedActivity returns the intent that startAction just started, carrying the
        // detail and game id as its extras.
        KaifuActivity a = open(KaifuActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // laidOut forces a layout so the ListView has created its child rows before they are
        // counted.
        android.widget.ListView list = com.cyberia.game.Screens.laidOut(a.findViewById(R.id.game_kaifu_listview));
        assertTrue(shows(a, "山海仙途") && list.getChildCount() == 3);
        // The third row must show the name of the third kaifu entry in the same detail that was
        // passed in.
        assertTrue(shows(list.getChildAt(2), d.getGame_info().getKaifu_info().get(2).getKaifuname()));
        android.widget.Button remind = list.getChildAt(2).findViewById(R.id.kf_hint_btn);
        assertEquals("提醒", remind.getText().toString());
        Taps.click(remind);
        // Tapping the remind button toggles its text from the set label to the cancel label.
        assertEquals("取消提醒", remind.getText().toString());
    }

    @Test
    public void quickLoginAsksForTheLogin() {
        // Logged out, confirming the login request from the data URI only shows a toast.
        GameDetailTest.logOut();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity.class).setData(Uri.parse("sdk://login?packageName=com.cyberia.game"));
        QuickLoginActivity a = open(QuickLoginActivity.class, i);
        Taps.click(a, R.id.bt_confirm_login);
        assertEquals("请先登录app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gamePageListsTheGames() {
        GamePageActivity a = open(GamePageActivity.class, null);
        assertTrue(idleUntil(() -> shows(a, "山海仙途")));
    }

    private static androidx.recyclerview.widget.RecyclerView.Adapter<?> videos(Activity a) {
        return ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.rv)).getAdapter();
    }

    /** The stand-in's video list, as the video screens fetch it. */
    private static com.cyberia.game.bean.GameInfo videoList(com.cyberia.game.bean.Pagination page) {
        // A one-element array lets the callback lambda hand its result back to this method.
        com.cyberia.game.bean.GameInfo[] got = {null};
        com.cyberia.game.util.DataRequestUtil.getInstance(GameDetailTest.host()).allGameVideoList("", page, g -> got[0] = g);
        // More than one game is required so that the screens below have a real list to show.
        assertTrue(idleUntil(() -> got[0] != null && got[0].getGame_list().size() > 1));
        return got[0];
    }

    @Test
    public void newVideosShowsTheStoredVideos() {
        // the screen plays the list stored under sp_key_is_video (nothing in this tree stores it; stored here)
        java.util.List<com.cyberia.game.bean.GameInfo.GameListBean> stored = videoList(new com.cyberia.game.bean.Pagination(1, 20)).getGame_list();
        // The list is stored before the activity opens because the screen reads the stored list as
        // it starts.
        SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_is_video", stored);
        NewVideoActivitys a = open(NewVideoActivitys.class, null);
        // The count is at least the stored size, since the adapter may hold more items than were
        // stored.
        assertTrue(idleUntil(() -> videos(a) != null && videos(a).getItemCount() >= stored.size()));
    }

    @Test
    public void newVideoShowsTheFootprintsVideos() {
        com.cyberia.game.bean.Pagination page = new com.cyberia.game.bean.Pagination(1, 10);
        // The same Pagination is used for the fetch and for startAction, so the screen starts at
        // the page the list came from.
        com.cyberia.game.bean.GameInfo[] got = {videoList(page)};
        com.cyberia.game.ui.main.videogame.newvideo.NewVideoActivity.startAction(RuntimeEnvironment.getApplication(), got[0], 1, page);
        Activity a = open(com.cyberia.game.ui.main.videogame.newvideo.NewVideoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen shows exactly the games it was handed.
        assertEquals(got[0].getGame_list().size(), videos(a).getItemCount());
        // the player carries the screen's own danmaku view; the bound one takes no room under the list
        assertEquals(0, com.cyberia.game.Screens.laidOut(a.getWindow().getDecorView()).findViewById(R.id.mMyDanmakuView).getHeight());
    }

    @Test
    public void enterpriseWeChatWithoutTheCodeSaysSo() {
        EnterpriseWeChatActivity a = open(EnterpriseWeChatActivity.class, null);
        // Opened without any QR code address, saving the code only shows the error toast.
        Taps.click(a.findViewById(R.id.tv_save_qr_code));
        assertEquals("二维码地址有误,请稍后重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldFeedbackNeedsTheQQ() {
        FeedbackActivity a = open(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("gameName", "山海仙途").putExtra("gameid", "101"));
        // Submitting without a QQ number shows the string resource's toast.
        Taps.click(a, R.id.bt_tijiao);
        assertEquals(a.getString(R.string.yylxqqbnwk), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foreshowsListsTheComingGamesAndAsksForLogin() {
        GameDetailTest.logOut();
        ForeshowsActivity a = open(ForeshowsActivity.class, null);
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 1));
        // While logged out, the booking tab starts the login dialog activity instead of acting.
        Taps.click(a, R.id.tv_myy);
        assertEquals(com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity.class.getName(), Taps.started(a));
    }

    @Test
    public void videosPagesTheVideosAndTogglesTheDanmaku() {
        com.cyberia.game.ui.main.videogame.VideosActivity a = open(com.cyberia.game.ui.main.videogame.VideosActivity.class, null);
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.verticalviewpager);
        // The vertical pager needs more than one page loaded before the danmaku button is tapped.
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1));
        android.widget.TextView btn = a.findViewById(R.id.btn);
        Taps.click(btn);
        // One tap switches the danmaku off, so the button offers to turn it back on.
        assertEquals("开启弹幕", btn.getText().toString());
    }
}
