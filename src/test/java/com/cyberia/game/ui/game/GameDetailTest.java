/*
 * Robolectric tests for the game detail screen. Each test opens a game by id with the intent that
 * startAction builds and waits until both pages have loaded. It then clicks a row, button or tab
 * and checks the activity that was started next, or the dialog that was shown. Login state lives
 * in the app's stored data and carries across tests, so tests that need a logged-out start call
 * logOut first, and logIn signs in mid-test through the same presenter the login screen uses. The
 * view-search helpers are public static so other screen tests can reuse them.
 */
package com.cyberia.game.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.AndroidInstallQuestionActivity;
import com.cyberia.game.ui.main.activity.QuestionDetailsActivity;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.activity.GameDetailsActivityListActivity;
import com.cyberia.game.ui.manager.activity.GameDetailsJiaoYiActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.activity.GameGiftBagListActivity;
import com.cyberia.game.ui.manager.activity.GameVoucherListActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.fragment.articlesFragment;
import com.cyberia.game.ui.manager.activity.NewsDetailGameActivity;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.util.DataUtil;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Game detail: info page with its holders, comments page, tips and popups. */
public class GameDetailTest extends AppTest {

    /** Logs the seeded account in through the app's login presenter (as the login screen does). */
    public static void logIn(Activity host) {
        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // idleUntil can read.
        boolean[] done = {false};
        LoginPresenter p = new LoginPresenter();
        // loginFail leaves the flag unset, so the wait below cannot succeed and a failed login
        // fails the test.
        p.setVM(new LoginContract.View() {
            @Override public void loginSuccess(LoginInfo loginInfo) { done[0] = true; }
            @Override public void loginFail() { }
        }, host);
        // Passes the seeded test001 account with password 123456 and leaves the first argument
        // empty.
        p.login("", "123456", "test001");
        assertTrue(idleUntil(() -> done[0]));
    }

    public static void logOut() {
        // Both stores are cleared, so a screen opened afterwards finds no login info.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_login_info", null);
    }

    public static Activity host() {
        // setup() runs the activity through create, start and resume, so it can host presenters
        // and dialogs.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent GameDetailActivityNew.startAction builds (as the game lists open it). */
    public static Intent detailIntent(String gameId, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Called on the application, so the started intent is recorded on the application's shadow
        // rather than on an activity.
        GameDetailActivityNew.startAction(app, gameId, name);
        // This pops the recorded intent, so the screen under test gets exactly the extras the app
        // itself builds.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the detail of a game and waits until its data is shown. */
    public static GameDetailActivityNew open(String gameId, String name) {
        GameDetailActivityNew a = Robolectric.buildActivity(GameDetailActivityNew.class, detailIntent(gameId, name)).setup().get();
        // Waiting only for the loading layout is not enough: the name check on tv_tongji also
        // waits for the comments page's data.
        assertTrue(idleUntil(() -> a.findViewById(R.id.loading_layout).getVisibility() == View.GONE
                && ((TextView) a.findViewById(R.id.tv_tongji)).getText().toString().contains(name)));  // comments page too
        return a;
    }

    /** The download holder's view, which the screen adds to download_fl. */
    public static View downloadBar(GameDetailActivityNew a) {
        // Returns null if the screen has not added the holder yet.
        return ((ViewGroup) a.findViewById(R.id.download_fl)).getChildAt(0);
    }

    public static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        // Walks the tree depth-first and appends in pre-order, so the first match found by
        // withText is the topmost one in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    public static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled or spanned text still matches
        // plain text.
        for (TextView t : texts(root, new ArrayList<>())) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    @Test
    public void detailShowsTheGameAndItsDownloadButton() {
        // Starts logged out, because an earlier test may have logged in and the button label
        // depends on that state.
        logOut();
        GameDetailActivityNew a = open("101", "山海仙途");
        View root = a.getWindow().getDecorView();
        assertEquals("山海仙途", ((TextView) root.findViewById(R.id.game_name)).getText().toString());
        View bar = downloadBar(a);
        assertEquals("下载", ((TextView) bar.findViewById(R.id.down_text)).getText().toString());
        // Both the label and the size come from the test server's data for game 101.
        assertEquals("856M", ((TextView) bar.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void commentsPageListsTheCommentsAndOpensOne() {
        GameDetailActivityNew a = open("101", "山海仙途");
        Taps.click(a.findViewById(R.id.rb_comment_layout));
        // The tab click only starts the pager's slide; settled lets it finish before the list is
        // looked up.
        com.cyberia.game.Screens.settled(a.getWindow().getDecorView());  // the pager slides to the comments
        ExpandableListView list = a.findViewById(R.id.comment_list_content_parent);
        // More than one group is required, so row 0 is a real comment rather than an empty
        // adapter.
        assertTrue(idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1));
        Taps.clickRow(list, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameCommentDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void writingACommentNeedsALogin() {
        logOut();
        GameDetailActivityNew a = open("101", "山海仙途");
        // While logged out, the add-comment button starts the login dialog instead of the editor.
        Taps.click(a.findViewById(R.id.add_comment_img));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The same activity instance stays open, so the second click sees the new login state
        // without a reload.
        logIn(a);
        Taps.click(a.findViewById(R.id.add_comment_img));
        assertEquals(GameCommentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askButtonOpensTheQuestions() {
        GameDetailActivityNew a = open("101", "山海仙途");
        Taps.click(a.findViewById(R.id.rb_comment_layout));  // the question button is on the comments page
        Taps.click(a.findViewById(R.id.bt_qingjiao));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameAnswerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void giftAndVoucherRowsOpenTheirLists() {
        GameDetailActivityNew a = open("101", "山海仙途");
        Taps.click(a.findViewById(R.id.gift_layout));
        assertEquals(GameGiftBagListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Taps.click(a.findViewById(R.id.djq_layout));
        assertEquals(GameVoucherListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openServerTimeShowsTheServerList() {
        GameDetailActivityNew a = open("101", "山海仙途");
        Taps.click(a.findViewById(R.id.open_ser_time));
        // The condition never holds, so this only idles the looper up to the given limit so the
        // dialog can appear; the result is ignored.
        idleUntil(() -> false, 300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        GridView grid = d.findViewById(R.id.open_service_list);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the third and last server, built here through the adapter without being
        // attached to the grid.
        assertNotNull(withText(grid.getAdapter().getView(2, null, grid), "双线3服"));
    }
    /**
     * Fails with a null pointer if nothing was started. The activity is built from the popped
     * intent, so it receives the same extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static boolean filled(RecyclerView rv, int min) {
        // The child-count check requires rows to be laid out as well as present in the adapter, so
        // they can be clicked.
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min && rv.getChildCount() > 0;
    }

    @Test
    public void activityAndTradeRowsOpenTheirLists() {
        GameDetailActivityNew a = open("102", "龙城霸业");
        Taps.click(a.findViewById(R.id.fanli_layout));
        GameDetailsActivityListActivity acts = next(a, GameDetailsActivityListActivity.class);
        RecyclerView rv = acts.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> filled(rv, 1)));
        // Clicks on the detail screen again; the activity list opened above stays in its own
        // Robolectric controller.
        Taps.click(a.findViewById(R.id.jiaoyi_layout));
        GameDetailsJiaoYiActivity trades = next(a, GameDetailsJiaoYiActivity.class);
        RecyclerView list = trades.findViewById(R.id.rv_game_list);
        assertTrue(idleUntil(() -> filled(list, 1)));
    }

    @Test
    public void installQuestionsOpenFromTheDownloadBar() {
        GameDetailActivityNew a = open("101", "山海仙途");
        Taps.click(downloadBar(a).findViewById(R.id.tv_question));
        AndroidInstallQuestionActivity q = next(a, AndroidInstallQuestionActivity.class);
        RecyclerView rv = q.findViewById(R.id.rv_question);
        // Needs at least two questions before clicking the first one.
        assertTrue(idleUntil(() -> filled(rv, 2)));
        Taps.clickRow(rv, 0);
        QuestionDetailsActivity d = next(q, QuestionDetailsActivity.class);
        assertTrue(d.getIntent().getStringExtra("title").length() > 0);
    }

    @Test
    public void h5GameOpensItsPage() {
        GameDetailActivityNew a = open("108", "消消乐园");
        // Game 108 is a web game: once logged in, the download bar reads as a start button rather
        // than a download.
        logIn(a);
        assertEquals("开始游戏", ((TextView) downloadBar(a).findViewById(R.id.down_text)).getText().toString());
        Taps.click(downloadBar(a).findViewById(R.id.down_btn));
        Intent next = shadowOf(a).getNextStartedActivity();
        // startsWith accepts any started class whose name begins with H5GameWebActivity's name.
        assertTrue(next.getComponent().getClassName().startsWith(H5GameWebActivity.class.getName()));
        // The page URL carries the game id, so it must contain "108".
        assertTrue(next.getStringExtra("url").contains("108"));
    }

    @Test
    public void gmGameOpensPayForAnAlt() {
        GameDetailActivityNew a = open("107", "仙灵物语");
        // This row is shown only for game 107 in this test; other games are not checked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_gm).getVisibility());
        Taps.click(a.findViewById(R.id.ll_gm));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        logIn(a);
        Taps.click(a.findViewById(R.id.ll_gm));
        View root = a.getWindow().getDecorView();
        // The latest toast text is the failure message, so if the picker never appears the test
        // reports what the screen said instead.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), idleUntil(() -> root.findViewById(R.id.picker_view) != null));
        // Confirms the picker's current choice, which starts the payment page.
        Taps.click(root.findViewById(R.id.ensure_text));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GMPayWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("Xh_username").length() > 0);
    }

    @Test
    public void screenshotOpensTheGallery() {
        GameDetailActivityNew a = open("101", "山海仙途");
        RecyclerView pics = a.getWindow().getDecorView().findViewById(R.id.picsListView);
        assertTrue(idleUntil(() -> filled(pics, 2)));
        // Clicks the second screenshot, at index 1.
        Taps.click(pics.getChildAt(1).findViewById(R.id.five_img_one));
        PhotosShowActivity p = next(a, PhotosShowActivity.class);
        assertEquals(pics.getAdapter().getItemCount(), ((ViewPager) p.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The gallery counter is one-based, so index 1 shows "2/N", where N is the full screenshot
        // count.
        assertEquals("2/" + pics.getAdapter().getItemCount(), ((TextView) p.findViewById(R.id.tag_text)).getText().toString());
    }

    @Test
    public void activityGroupListsItsArticlesAndOpensOne() {
        GameDetailActivityNew a = open("102", "龙城霸业");
        Taps.click(a.findViewById(R.id.fanli_layout));
        GameDetailsActivityListActivity acts = next(a, GameDetailsActivityListActivity.class);
        RecyclerView rv = acts.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> filled(rv, 1)));
        View more = null;
        // Only rows that are already laid out are searched; the loop stops at the first visible
        // "more" link.
        for (int i = 0; more == null && i < rv.getChildCount(); i++) {
            View m = rv.getChildAt(i).findViewById(R.id.tv_more);
            if (m != null && m.getVisibility() == View.VISIBLE) more = m;
        }
        assertNotNull(more);
        Taps.click(more);
        // next requires an Activity subclass, so articlesFragment is started and built here as an
        // activity.
        articlesFragment list = next(acts, articlesFragment.class);
        android.widget.ListView items = list.findViewById(R.id.tradeListView);
        assertTrue(idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0));
        Taps.clickRow(items, 0);
        NewsDetailGameActivity news = next(list, NewsDetailGameActivity.class);
        // The news page fills in its game name asynchronously, so the test waits for it.
        assertTrue(idleUntil(() -> ((TextView) news.findViewById(R.id.game_name)).getText().toString().equals("龙城霸业")));
    }

    @Test
    public void welfareButtonShowsItsTip() {
        GameDetailActivityNew a = open("109", "神域战纪");
        // Game 109 is the game whose download bar shows the welfare button.
        View fuli = downloadBar(a).findViewById(R.id.get_fu_li);
        assertEquals(View.VISIBLE, fuli.getVisibility());
        assertEquals("领福利", ((TextView) downloadBar(a).findViewById(R.id.fuli_btn)).getText().toString());
        Taps.click(fuli);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A dialog gets its width only after its window lays it out, so the main looper is run
        // briefly first.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);  // its window lays it out
        // 290 dp is converted to pixels with the display density, so the check holds at any screen
        // density.
        assertTrue(d.getWindow().getDecorView().getWidth() >= 290 * a.getResources().getDisplayMetrics().density);
        assertEquals("神域战纪专属福利", ((TextView) d.findViewById(R.id.title)).getText().toString());
        Taps.click(d.findViewById(R.id.get_fu_li));
        // The tip's button opens a view intent whose data is a fixed address ending in the game
        // id.
        assertEquals("http://127.0.0.1:18765/fl/109", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
