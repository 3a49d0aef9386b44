/*
 * Tests TradedSelfListActivity, whose ViewPager holds the user's trade records, by reading each
 * page's list through the pager's FragmentPagerAdapter. open logs test001 in before building the
 * screen; rows returns a page's row count, or -1 while its view or adapter is not ready, so
 * polling conditions can wait on it. swipeOpen drags a row left with touch events so its
 * take-off-sale action can be tapped.
 */
package com.cyberia.game.ui.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.fragment.TradingRecordSubmitFragment;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** TradedSelfListActivity (nothing opens it): the user's trade records in four tabs over TradingRecordAll/Submit fragments. */
public class TradedSelfListTest extends AppTest {

    static TradedSelfListActivity open() {
        // Logs in before the build, so the screen is set up for test001.
        LoggedIn.test001();
        return Robolectric.buildActivity(TradedSelfListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TradedSelfListActivity.class)).setup().get();
    }

    /** Rows of the list of the pager's page (a fragment the pager has made). */
    static int rows(TradedSelfListActivity a, int page) {
        // Laying out first lets the pager attach the page's fragment view; -1 then separates a
        // page not yet ready from a loaded page with zero rows, which loggedOutShowsNoRecords
        // relies on.
        Screens.laidOut(a.getWindow().getDecorView());
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPage)).getAdapter()).getItem(page);
        if (f.getView() == null) return -1;
        ListView list = f.getView().findViewById(R.id.fullListView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void tabsListTheUsersTradesBoughtAndOnSale() {
        TradedSelfListActivity a = open();
        assertTrue(idleUntil(() -> rows(a, 0) >= 3));  // sold or on sale by test001, and the one bought
        assertTrue(Screens.shows(a, "VIP8满神兽账号"));
        // Tapping the bought tab must switch the pager to page 1 and move the indicator from the
        // all tab to the bought tab.
        Taps.click(a, R.id.trade_buyed_parent);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPage)).getCurrentItem());
        assertTrue(idleUntil(() -> rows(a, 1) == 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.trade_buyed_view).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.trade_all_view).getVisibility());
        Taps.click(a, R.id.trade_selling_parent);
        assertTrue(idleUntil(() -> rows(a, 2) > 1));
        // Page 2 is the selling list; tapping its first row must start the trade detail.
        ListView selling = ((TradingRecordSubmitFragment) fragment(a, 2)).getView().findViewById(R.id.fullListView);
        Taps.clickRow(selling, 0);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    static Fragment fragment(TradedSelfListActivity a, int page) {
        return ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPage)).getAdapter()).getItem(page);
    }

    @Test
    public void sellingTradeIsTakenOffSaleAfterConfirming() {
        TradedSelfListActivity a = open();
        Taps.click(a, R.id.trade_selling_parent);
        assertTrue(idleUntil(() -> rows(a, 2) > 1));
        // The count is read once the list has loaded, so the drop by one after taking a trade off
        // sale is measured against it.
        int before = rows(a, 2);
        ListView selling = fragment(a, 2).getView().findViewById(R.id.fullListView);
        swipeOpen(selling, selling.getChildAt(0));  // 下架 lies beyond the row's right edge
        Taps.click(com.cyberia.game.ui.game.GameDetailTest.withText(selling.getChildAt(0), "下架"));
        // The confirmation dialog is polled for through the activity until its ensure view exists;
        // the success toast only follows after confirming.
        assertTrue(idleUntil(() -> a.findViewById(R.id.ensure_text) != null));
        assertTrue(Screens.shows(a, "确定要下架吗？"));
        Taps.click(a.findViewById(R.id.ensure_text));
        assertTrue(idleUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast())));
        // The assertion runs right after the toast, so the list must already hold one row fewer
        // than before.
        assertEquals(before - 1, rows(a, 2));
    }

    @Test
    public void loggedOutShowsNoRecords() {
        // Clears stored user data instead of logging in, so the screen sets up without test001.
        com.cyberia.game.util.DataUtil.clearData(RuntimeEnvironment.getApplication());
        TradedSelfListActivity a = Robolectric.buildActivity(TradedSelfListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TradedSelfListActivity.class)).setup().get();
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(a.getWindow().getDecorView()), "暂无交易记录")));
        // 0 rather than -1 shows page 0 has an adapter that loaded with no rows.
        assertEquals(0, rows(a, 0));
    }

    /** Swipes the row to the left as a finger does, so that its menu slides into sight. */
    static void swipeOpen(ListView list, View row) {
        // Touches land at the row's vertical middle in list coordinates, so the whole gesture
        // stays on that row.
        int y = row.getTop() + row.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture starts at x 600 and ends at 200, a 400-pixel drag to the left over 90 ms,
        // with a short first move of 40 pixels before the long one.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, 560, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, 200, y, 0));
        // Idling the main looper for 300 ms lets the menu's slide finish before the caller looks
        // for its views.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
