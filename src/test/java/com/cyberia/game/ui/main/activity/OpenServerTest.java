/*
 * Checks the open-server screen HomeKFActivity, which is built fresh before each test from a plain
 * intent. The first test taps the three tabs in turn and waits for each page's list to fill, then
 * returns to today's page. The second opens the type filter sheet, picks the third type, and
 * checks that today's list holds only games of that type.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.fragment;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.fragment.HistoryKfFragment;
import com.cyberia.game.ui.fragment.KfSetctionDialogFragment;
import com.cyberia.game.ui.fragment.TodayKfFragment;
import com.cyberia.game.ui.fragment.WillKfFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The open-server lists: HomeKFActivity with today's, coming and past servers, and the type filter sheet. */
public class OpenServerTest extends AppTest {

    /**
     * Set up again before each test by open(), so neither test sees the other's tab or filter
     * choice.
     */
    private HomeKFActivity kf;

    @Before
    public void open() {
        // HomeKFActivity.startAction(context): a plain intent
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        kf = Robolectric.buildActivity(HomeKFActivity.class, new Intent(m, HomeKFActivity.class)).setup().get();
    }

    @Test
    public void todayComingAndPastServersAreListedAndTodayAgain() {
        View today = fragment(kf, TodayKfFragment.class).getView();
        // Today's page has two lists: recyclerview needs more than one row and rv_off at least
        // one.
        assertTrue(idleUntil(() -> count(today, R.id.recyclerview) > 1 && count(today, R.id.rv_off) > 0));
        // game_rank_text is the coming tab and game_new_text is the past tab; the past page's
        // fragment exists only once chosen, so the test waits for it.
        Taps.click(kf, R.id.game_rank_text);
        View will = fragment(kf, WillKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(will, R.id.recyclerview) > 1));
        Taps.click(kf, R.id.game_new_text);
        idleUntil(() -> fragment(kf, HistoryKfFragment.class) != null && fragment(kf, HistoryKfFragment.class).getView() != null);
        View past = fragment(kf, HistoryKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(past, R.id.recyclerview) > 1));
        // back to today's servers, two pages away
        Taps.click(kf, R.id.game_type_text);
        View again = fragment(kf, TodayKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(again, R.id.recyclerview) > 1));
    }

    @Test
    public void typeSheetListsTypesAndFiltersTheList() {
        Taps.click(kf, R.id.rl_search);
        // The sheet is a dialog fragment added on the tap, so the test waits for it to be
        // attached.
        idleUntil(() -> fragment(kf, KfSetctionDialogFragment.class) != null);
        KfSetctionDialogFragment sheet = fragment(kf, KfSetctionDialogFragment.class);
        GridView grid = sheet.getView().findViewById(R.id.grid_view);
        // More than two types must load, because the third cell, at index 2, is the one tapped.
        assertTrue(idleUntil(() -> grid.getCount() > 2));
        Screens.laidOut(grid.getRootView());
        // 全部动作冒险: its games (剑影江湖, 神域战纪) open a server today at any hour of the day
        Taps.click(grid.getChildAt(2).findViewById(R.id.classify_name));
        // The sheet counts as closed once it is removed or its dialog is no longer showing.
        assertTrue(idleUntil(() -> !sheet.isAdded() || !sheet.getDialog().isShowing()));
        // laidOut runs inside the wait so that rows arriving after the filter are laid out before
        // shows() reads them.
        View today = fragment(kf, TodayKfFragment.class).getView();
        // only today's page: the coming servers' page beside it may show 山海仙途 at some hours
        assertTrue(idleUntil(() -> count(today, R.id.recyclerview) > 0 && Screens.laidOut(today.getRootView()) != null && !Screens.shows(today, "山海仙途")
                && (Screens.shows(today, "剑影江湖") || Screens.shows(today, "神域战纪"))));
    }
}
