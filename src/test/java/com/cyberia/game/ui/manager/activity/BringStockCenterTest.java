/*
 * Robolectric tests for the coupon centre and its recently played page, each driven as a user
 * would drive it. Before every test, HomeScreensTest's enableClicks step runs and MainActivity is
 * built, and that activity serves as the context for every intent used here. Each test opens a
 * screen, waits with idleUntil until the loaded rows or views appear, then taps, types or drags.
 * It then checks how many rows a list shows, which activity was started next, or what text is on
 * screen. pullDown imitates a real pull-to-refresh gesture with raw touch events sent to the
 * window's root view.
 */
package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.items;
import static com.cyberia.game.ui.home.HomeScreensTest.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.home.HomeScreensTest;
import com.cyberia.game.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The coupon centre (BringStockCenterActivity) and its "recently played" page (BringStockCenterMoreActivity). */
public class BringStockCenterTest extends AppTest {

    /**
     * Built fresh before each test and used as the context of the intents that start the coupon
     * screens.
     */
    private MainActivity main;

    @Before
    public void mainRuns() throws Exception {
        new HomeScreensTest().enableClicks();
        // setup() takes the activity through create, start and resume, so its views exist and are
        // attached when the tests use it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private BringStockCenterActivity open() {
        // BringStockCenterActivity.startAction(activity): a plain intent
        return Robolectric.buildActivity(BringStockCenterActivity.class, new Intent(main, BringStockCenterActivity.class)).setup().get();
    }

    @Test
    public void listsGamesWithCouponsAndSearchesThem() {
        BringStockCenterActivity a = open();
        View root = a.getWindow().getDecorView();
        // Waits until more than one view with the list's id is found, so the unfiltered list has
        // loaded before a search term narrows it.
        assertTrue(idleUntil(() -> count(root, R.id.detail_page_lv_comment) > 1));
        ((EditText) a.findViewById(R.id.ce_sousuo)).setText("山海");
        Taps.click(a, R.id.tv_sousuo);
        // After the search the same count must drop to exactly one, which shows the search
        // replaced the rows rather than adding to them.
        assertTrue(idleUntil(() -> count(root, R.id.detail_page_lv_comment) == 1));
    }

    @Test
    public void myCouponsNeedLogin() {
        BringStockCenterActivity a = open();
        // The "my coupons" entry is found by its visible text, because no id is used for it here.
        View right = HomeScreensTest.viewWithText(a.getWindow().getDecorView(), "我的代金券");
        Taps.click(right);
        // Nobody is logged in, so the tap starts the login dialog activity instead of the coupon
        // list.
        assertEquals(LoginDialogActivity.class.getName(), nextName(a));
    }

    @Test
    public void recentlyPlayedStripOpensItsPage() {
        // Logs in first; only then is the recently played strip (hs_view) expected to turn visible
        // with at least one rv_off entry.
        HomeScreensTest.login();
        BringStockCenterActivity a = open();
        View root = a.getWindow().getDecorView();
        assertTrue(idleUntil(() -> a.findViewById(R.id.hs_view).getVisibility() == View.VISIBLE && count(root, R.id.rv_off) > 0));
        Taps.click(a, R.id.ll_gengduo);
        // HomeScreensTest.next builds the activity that the tap started, typed as the More page.
        BringStockCenterMoreActivity more = HomeScreensTest.next(a, BringStockCenterMoreActivity.class);
        assertTrue(idleUntil(() -> items(more.getWindow().getDecorView()) > 0));
        assertTrue(HomeScreensTest.viewWithText(more.getWindow().getDecorView(), "最近在玩") != null);
    }

    @Test
    public void refreshThatBringsNothingLeavesNoOldRows() {
        // The More page is built directly with its Title extra, after a login through
        // LoggedIn.test001.
        LoggedIn.test001();
        BringStockCenterMoreActivity more = Robolectric.buildActivity(BringStockCenterMoreActivity.class,
                new Intent(main, BringStockCenterMoreActivity.class).putExtra("Title", "最近在玩")).setup().get();
        View root = more.getWindow().getDecorView();
        assertTrue(idleUntil(() -> count(root, R.id.detail_page_lv_comment) > 0));
        // logged out in the settings, the recently played list comes back empty
        Taps.click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.login_out_btn);
        pullDown(more.findViewById(R.id.detail_page_lv_comment));
        assertTrue(idleUntil(() -> Screens.shows(root, "暂无可领取代金券")));
        // Besides showing the empty message, the refresh must remove every row found before,
        // leaving a count of zero.
        assertEquals(0, count(root, R.id.detail_page_lv_comment));
    }

    /** A finger drags the list down from its top and lets go (pull to refresh). */
    private static void pullDown(View v) {
        // The root is laid out first so that v has a real position and width to aim the touches
        // at.
        View root = Screens.laidOut(v.getRootView());
        int[] at = new int[2];
        // Window coordinates are used because the events go to the root view, whose origin is the
        // window.
        v.getLocationInWindow(at);
        // Aims at the horizontal middle of the list, 20 px below its top edge, so the drag starts
        // inside the list.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 16 ms apart, each 30 px lower, so the finger travels from y+30 down to
        // y+600.
        for (int i = 1; i <= 20; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        // The finger lifts at t+340 ms at y+600, the same point as the last move, so no extra jump
        // is reported.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 340, MotionEvent.ACTION_UP, x, y + 600, 0));
        // Runs the main looper for two simulated seconds so the refresh animation and the reload
        // it starts can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
