/*
 * Checks the rest of the game detail screen. Each test opens a game's page through
 * GameDetailTest.open, taps a tab, tag, link or button, and checks which activity starts next,
 * which popup shows or what a page lists. The game id picks the data: 105 has a video and a cloud
 * tool, 101 has neither, and 108 and 111 are H5 games. Pages the screen no longer hosts are
 * mounted alone through host() and fed the detail page's gameDetailInfo. started() consumes the
 * intent it reads, so each call sees only launches made since the previous one.
 */
package com.cyberia.game.ui.game;

import static com.cyberia.game.ui.game.GameDetailTest.logIn;
import static com.cyberia.game.ui.game.GameDetailTest.logOut;
import static com.cyberia.game.ui.game.GameDetailTest.open;
import static com.cyberia.game.ui.game.GameDetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.dialog.CenterHasConfirmBtnPop;
import com.cyberia.game.ui.game.dialog.GameDetailsBottomOfYXJJPop;
import com.cyberia.game.ui.game.fragment.GameDetailActiveFragment;
import com.cyberia.game.ui.game.fragment.GameDetailBaseInfoFragment;
import com.cyberia.game.ui.game.fragment.GameDetailJiaoYiFragment;
import com.cyberia.game.ui.game.fragment.GameDetailsBannerOfImageFragment;
import com.cyberia.game.ui.game.fragment.GameDetailsBannerOfVideoFragment;
import com.cyberia.game.ui.manager.activity.GameGiftBagListActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivityLand;
import com.cyberia.game.ui.main.activity.AndroidInstallQuestionActivity;
import com.cyberia.game.ui.main.activity.QuestionDetailsActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.widget.AutoHeightViewPager2;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Game detail, the rest: tools tab, banner pages, tag popups, privacy page, share, collect, and the old pages. */
public class GameDetailMoreTest extends AppTest {

    /**
     * Returns the class name of the next activity a has launched, or null if none; Robolectric
     * removes the intent it returns, so a second call reports the following launch.
     */
    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Searches every text view that GameDetailTest.texts gathers under root and returns the first
     * whose text begins with prefix, or null, so a tag's full text need not be known.
     */
    private static TextView textStarting(View root, String prefix) {
        for (TextView t : texts(root, new ArrayList<>())) if (t.getText().toString().startsWith(prefix)) return t;
        return null;
    }

    /**
     * Index 0 is the info page and index 2 the tools tab, as the tests use them.
     */
    private static View page(GameDetailActivityNew a, int i) {
        return a.fragments[i].getView();
    }

    /**
     * Looks only at the fragments the activity's own support fragment manager lists and returns
     * the first instance of type, or null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Hosts one of the old detail pages (nothing hosts them now) in a plain FragmentActivity. */
    private static <T extends Fragment> T host(T f) {
        // The bare FragmentActivity is built and set up to a resumed state, and commitNow adds the
        // fragment at once, so f.getView() is ready when host returns.
        FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void toolsTabListsTheToolsAndOpensTheCloudDevices() {
        logOut();
        GameDetailActivityNew a = open("105", "剑影江湖");
        // Game 105 shows the tools tab, with the number 1 beside it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rb_gj_layout).getVisibility());
        assertEquals("1", ((TextView) a.findViewById(R.id.rb_gj_num)).getText().toString());
        Taps.click(a.findViewById(R.id.rb_gj_layout));
        // Tapping the tab moves the outer pager to page 2, the tools page.
        assertEquals(2, ((ViewPager2) a.findViewById(R.id.vp_fragment)).getCurrentItem());
        ListView list = page(a, 2).findViewById(R.id.list);
        // The list holds two tools, and the layout pass below builds their views so getChildAt(0)
        // returns the first.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        Screens.laidOut(a.getWindow().getDecorView());
        View cloud = list.getChildAt(0);
        assertEquals("云挂机", ((TextView) cloud.findViewById(R.id.explain)).getText().toString());
        // The second tool has no go_use button; only the first, 云挂机, leads on.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.go_use).getVisibility());
        Taps.click(cloud.findViewById(R.id.go_use));
        // Logged out, go_use opens the login dialog; after logIn the same tap opens
        // CloudDeviceActivity.
        assertEquals(LoginDialogActivity.class.getName(), started(a));
        logIn(a);
        Taps.click(cloud.findViewById(R.id.go_use));
        assertEquals(CloudDeviceActivity.class.getName(), started(a));
        TextView intro = page(a, 2).findViewById(R.id.yun_jieshao);
        View note = page(a, 2).findViewById(R.id.yungj);
        // The note's starting visibility is read rather than assumed, so the check holds either
        // way: the tap must flip it, and the label must read 收起 when the note shows and 使用介绍 when
        // it is hidden.
        int before = note.getVisibility();
        Taps.click(intro);
        assertTrue(note.getVisibility() != before);
        assertEquals(note.getVisibility() == View.VISIBLE ? "收起" : "使用介绍", intro.getText().toString());
    }

    @Test
    public void bannerPlaysTheVideoThenShowsTheImages() throws Exception {
        GameDetailActivityNew a = open("105", "剑影江湖");
        RecyclerView tabs = page(a, 0).findViewById(R.id.rv_indicator);
        // Game 105's banner has two indicator tabs, with the video tab 宣传片 first.
        assertTrue(idleUntil(() -> tabs.getChildCount() == 2));
        assertEquals("宣传片", texts(tabs.getChildAt(0), new ArrayList<>()).get(0).getText().toString());
        GameDetailsBannerOfVideoFragment video = fragment(a, GameDetailsBannerOfVideoFragment.class);
        assertNotNull(video);
        VideoView<?> player = video.getView().findViewById(R.id.player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, video.getView().findViewById(R.id.iv_video).getVisibility());
        // The player's URL is read by reflection from VideoView's private field mUrl and must
        // point at game 105's video.
        java.lang.reflect.Field url = VideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("http://127.0.0.1:18765/video/105.mp4", url.get(player));
        // Tapping the second tab moves the banner's inner pager to item 1, where the image
        // fragment with three pictures sits.
        Taps.clickRow(tabs, 1);
        assertEquals(1, ((AutoHeightViewPager2) page(a, 0).findViewById(R.id.viewpager)).getViewPager().getCurrentItem());
        GameDetailsBannerOfImageFragment images = fragment(a, GameDetailsBannerOfImageFragment.class);
        assertTrue(idleUntil(() -> images != null && images.getView() != null));
        RecyclerView pics = images.getView().findViewById(R.id.picsListView);
        assertEquals(3, pics.getAdapter().getItemCount());
        // turning the phone makes the screen again: the pages it restores keep their game
        org.robolectric.android.controller.ActivityController<GameDetailActivityNew> c =
                Robolectric.buildActivity(GameDetailActivityNew.class, GameDetailTest.detailIntent("105", "剑影江湖")).setup();
        // A second instance of the screen is built and waited on until its image fragment exists,
        // before recreate() rebuilds it; the fragment found afterwards must still list three
        // pictures.
        assertTrue(idleUntil(() -> fragment(c.get(), GameDetailsBannerOfImageFragment.class) != null));
        c.recreate();
        GameDetailsBannerOfImageFragment again = fragment(c.get(), GameDetailsBannerOfImageFragment.class);
        assertTrue(idleUntil(() -> again != null && again.getView() != null));
        assertEquals(3, ((RecyclerView) again.getView().findViewById(R.id.picsListView)).getAdapter().getItemCount());
    }

    @Test
    public void doubleEndedTagExplainsItInAPopup() {
        GameDetailActivityNew a = open("105", "剑影江湖");
        // The tag flow's 双端互通 tag opens a centered popup with a title and content, and its tv_1
        // button hides it.
        TextView tag = textStarting(page(a, 0).findViewById(R.id.tag_flow), "双端互通");
        assertNotNull(tag);
        Taps.click(tag);
        assertTrue(idleUntil(() -> Screens.find(a, CenterHasConfirmBtnPop.class) != null));
        CenterHasConfirmBtnPop pop = Screens.find(a, CenterHasConfirmBtnPop.class);
        assertEquals("双端互通说明", ((TextView) pop.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) pop.findViewById(R.id.content)).getText().toString().contains("安卓端和苹果端"));
        Taps.click(pop.findViewById(R.id.tv_1));
        assertTrue(idleUntil(() -> !pop.isShow()));
    }

    @Test
    public void introductionTagShowsTheGameIntroduction() {
        GameDetailActivityNew a = open("101", "山海仙途");
        // Game 101's 游戏简介 tag opens a bottom popup holding the game's introduction text, and close
        // hides it.
        Taps.click(textStarting(page(a, 0).findViewById(R.id.tag_flow), "游戏简介"));
        assertTrue(idleUntil(() -> Screens.find(a, GameDetailsBottomOfYXJJPop.class) != null));
        GameDetailsBottomOfYXJJPop pop = Screens.find(a, GameDetailsBottomOfYXJJPop.class);
        assertEquals("以山海经为背景的回合制仙侠手游，收集上古神兽，探索三界秘境。", ((TextView) pop.findViewById(R.id.content)).getText().toString());
        Taps.click(pop.findViewById(R.id.close));
        assertTrue(idleUntil(() -> !pop.isShow()));
    }

    @Test
    public void otherInfoOpensThePrivacyAndPermissionPages() {
        GameDetailActivityNew a = open("101", "山海仙途");
        // tv_yszc and tv_qxxx both open YiSiActivity, which the title carried in each intent tells
        // apart.
        Taps.click(page(a, 0).findViewById(R.id.tv_yszc));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YiSiActivity.class.getName(), next.getComponent().getClassName());
        YiSiActivity privacy = Robolectric.buildActivity(YiSiActivity.class, next).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title_web)).getText().toString());
        String loaded = shadowOf((WebView) privacy.findViewById(R.id.text_view)).getLastLoadedUrl();
        // The loaded page URL carries both ids, the detail id 101 and the download id 6101.
        assertTrue(loaded, loaded.contains("/web?gameId=101&maiyouGameId=6101"));
        Taps.click(privacy.findViewById(R.id.back));
        // The back button finishes the privacy screen.
        assertTrue(privacy.isFinishing());
        Taps.click(page(a, 0).findViewById(R.id.tv_qxxx));
        YiSiActivity perms = Robolectric.buildActivity(YiSiActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("权限信息", ((TextView) perms.findViewById(R.id.title_web)).getText().toString());
    }

    @Test
    public void h5GameShareSaysSharingIsNotAvailable() {
        GameDetailActivityNew a = open("108", "消消乐园");
        logIn(a);
        // For H5 game 108, the download button opens H5GameWebActivity instead of starting a
        // download.
        Taps.click(GameDetailTest.downloadBar(a).findViewById(R.id.down_btn));
        H5GameWebActivity web = Robolectric.buildActivity(H5GameWebActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.webview);
        assertTrue(idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("http://127.0.0.1:18765/h5/108?")));
        assertFalse(web.findViewById(R.id.progress_bar).isShown());  // the H5 game screens never drive it
        // The page's JavaScript bridge is fetched from the WebView's shadow, and invite is called
        // on it directly, as the page's script would; the reply is a toast that sharing is
        // unavailable.
        H5GameWebActivity.JsToJava js = (H5GameWebActivity.JsToJava) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("maiyou");
        js.invite("http://127.0.0.1:18765/h5/108", "消消乐园", "一起来玩", "");
        assertTrue(idleUntil(() -> "失败分享功能不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void collectNeedsALoginThenCollectsAndCancels() {
        logOut();
        GameDetailActivityNew a = open("104", "萌宠大作战");
        ImageView star = new ImageView(a);  // no live view calls shoucang; the old GameDetailDownloadHolder passed its down_img
        // Logged out, the call opens the login dialog; the outcome shows as the star's selected
        // state and a toast.
        a.shoucang(star);
        assertEquals(LoginDialogActivity.class.getName(), started(a));
        logIn(a);
        // After logIn, the first call selects the star with the collected toast, and the second
        // clears it with the cancelled toast.
        a.shoucang(star);
        assertTrue(idleUntil(star::isSelected));
        assertEquals(a.getString(R.string.yycollectioned), ShadowToast.getTextOfLatestToast());
        a.shoucang(star);
        assertTrue(idleUntil(() -> !star.isSelected()));
        assertEquals(a.getString(R.string.yyqxsc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldBaseInfoPageShowsTheGameAndOpensItsGifts() {
        GameDetailActivityNew a = open("101", "山海仙途");
        // The old info page is mounted alone and given the detail screen's gameDetailInfo; it must
        // show the name and the gift text, and its gift layout opens GameGiftBagListActivity.
        GameDetailBaseInfoFragment f = host(new GameDetailBaseInfoFragment());
        f.setViewData(a.gameDetailInfo);
        View root = f.getView();
        assertTrue(Screens.shows(root, "山海仙途"));
        assertTrue(Screens.shows(root, "上线送VIP10"));
        Taps.click(root.findViewById(R.id.gift_layout));
        // started is asked about the host activity, since the fragment launches from it.
        assertEquals(GameGiftBagListActivity.class.getName(), started(f.getActivity()));
    }

    @Test
    public void oldActivityPageListsTheActivitiesAndTheRebate() {
        logOut();
        GameDetailActivityNew a = open("102", "龙城霸业");
        GameDetailActiveFragment f = host(new GameDetailActiveFragment());
        // This page is filled by loadData rather than setViewData; logged out, the second row's
        // tv_option opens the login dialog.
        f.loadData(a.gameDetailInfo);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        // Requires more than two items and more than two laid-out children, so row 1 exists to
        // tap.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 2 && rv.getChildCount() > 2));
        assertTrue(Screens.shows(rv, "货币返利"));
        Taps.click(rv.getChildAt(1).findViewById(R.id.tv_option));
        assertEquals(LoginDialogActivity.class.getName(), started(f.getActivity()));
    }

    @Test
    public void oldTradePageListsTheGamesTrades() {
        GameDetailActivityNew a = open("102", "龙城霸业");
        GameDetailJiaoYiFragment f = host(new GameDetailJiaoYiFragment());
        // Game 102 has trades, and tapping the first opens TradeDetailActivity.
        f.setViewData(a.gameDetailInfo);
        RecyclerView rv = f.getView().findViewById(R.id.rv_game_list);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0));
        Taps.clickRow(rv, 0);
        assertEquals(TradeDetailActivity.class.getName(), started(f.getActivity()));
    }

    @Test
    public void toolsTabIsHiddenWithoutCloudToolsOrWhenTradingIsOff() {
        assertEquals(View.GONE, open("101", "山海仙途").findViewById(R.id.rb_gj_layout).getVisibility());
        // Turning trading off hides game 105's tools tab too; the finally block sets it back to
        // true even if the assertion fails, so later tests that open 105 still see the tab.
        com.cyberia.game.util.UiUtils.setJiaoYiState(false);
        try {
            assertEquals(View.GONE, open("105", "剑影江湖").findViewById(R.id.rb_gj_layout).getVisibility());
        } finally {
            com.cyberia.game.util.UiUtils.setJiaoYiState(true);
        }
    }

    @Test
    public void bannerWithoutAVideoShowsOnlyTheImages() {
        GameDetailActivityNew a = open("101", "山海仙途");
        RecyclerView tabs = page(a, 0).findViewById(R.id.rv_indicator);
        // Game 101 has no video, so the banner has a single 宣传图 tab and no video fragment exists.
        assertTrue(idleUntil(() -> tabs.getChildCount() == 1));
        assertEquals("宣传图", texts(tabs.getChildAt(0), new ArrayList<>()).get(0).getText().toString());
        assertTrue(fragment(a, GameDetailsBannerOfVideoFragment.class) == null);
    }

    @Test
    public void oldTradePageHidesTheListWhenTheGameHasNoTrades() {
        GameDetailActivityNew a = open("108", "消消乐园");
        GameDetailJiaoYiFragment f = host(new GameDetailJiaoYiFragment());
        f.setViewData(a.gameDetailInfo);
        View list = f.getView().findViewById(R.id.srl_game_list);
        // Game 108 has no trades, so srl_game_list becomes GONE once the data is in.
        assertTrue(idleUntil(() -> list.getVisibility() == View.GONE));
    }
    @Test
    public void landscapeH5GameOpensItsPageOnTheLandscapeScreen() {
        // Game 111's button opens H5GameWebActivityLand, and its page loads the path for 111.
        GameDetailActivityNew a = open("111", "塔防三国");
        logIn(a);
        Taps.click(GameDetailTest.downloadBar(a).findViewById(R.id.down_btn));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(H5GameWebActivityLand.class.getName(), next.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(H5GameWebActivityLand.class, next).setup().get().findViewById(R.id.webview);
        assertTrue(idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("http://127.0.0.1:18765/h5/111?")));
    }

    @Test
    public void installQuestionShowsItsAnswer() {
        AndroidInstallQuestionActivity q = Robolectric.buildActivity(AndroidInstallQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AndroidInstallQuestionActivity.class)).setup().get();
        RecyclerView rv = q.findViewById(R.id.rv_question);
        // The question list loads three entries, and the first opens QuestionDetailsActivity.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 3));
        Taps.clickRow(rv, 0);
        QuestionDetailsActivity d = Robolectric.buildActivity(QuestionDetailsActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
        // The details screen stays open and fills its WebView through loadDataWithBaseURL, whose
        // HTML must hold the answer.
        assertFalse(d.isFinishing());
        assertEquals("下载游戏提示解析包错误", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("删除该任务后重新下载"));
    }
}
