package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.fragment;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.HistoryKfFragment;
import com.cyberia.game.ui.fragment.KfSetctionDialogFragment;
import com.cyberia.game.ui.fragment.TodayKfFragment;
import com.cyberia.game.ui.fragment.WillKfFragment;
import com.cyberia.game.ui.home.HomeScreensTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The open-server lists: HomeKFActivity with today's, coming and past servers, and the type filter sheet. */
public class OpenServerTest extends AppTest {

    private HomeKFActivity kf;

    @Before
    public void open() throws Exception {
        new HomeScreensTest().enableClicks();
        // HomeKFActivity.startAction(context): a plain intent
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        kf = Robolectric.buildActivity(HomeKFActivity.class, new Intent(m, HomeKFActivity.class)).setup().get();
    }

    @Test
    public void todayComingAndPastServersAreListed() {
        View today = fragment(kf, TodayKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(today, R.id.recyclerview) > 1 && count(today, R.id.rv_off) > 0));
        kf.findViewById(R.id.game_rank_text).performClick();
        View will = fragment(kf, WillKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(will, R.id.recyclerview) > 1));
        kf.findViewById(R.id.game_new_text).performClick();
        idleUntil(() -> fragment(kf, HistoryKfFragment.class) != null && fragment(kf, HistoryKfFragment.class).getView() != null);
        View past = fragment(kf, HistoryKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(past, R.id.recyclerview) > 1));
    }

    @Test
    public void typeSheetListsTypesAndFiltersTheList() {
        kf.findViewById(R.id.rl_search).performClick();
        idleUntil(() -> fragment(kf, KfSetctionDialogFragment.class) != null);
        KfSetctionDialogFragment sheet = fragment(kf, KfSetctionDialogFragment.class);
        GridView grid = sheet.getView().findViewById(R.id.grid_view);
        assertTrue(idleUntil(() -> grid.getCount() > 2));
        View cell = grid.getAdapter().getView(1, null, grid);
        ((TextView) cell.findViewById(R.id.classify_name)).performClick();
        assertTrue(idleUntil(() -> !sheet.isAdded() || !sheet.getDialog().isShowing()));
        View today = fragment(kf, TodayKfFragment.class).getView();
        assertTrue(idleUntil(() -> count(today, R.id.recyclerview) > 0));
    }
}
