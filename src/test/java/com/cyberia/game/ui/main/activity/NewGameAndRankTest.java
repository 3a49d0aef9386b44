/*
 * Walks the new-game screens and the two ranking screens, building each activity from the intent
 * its caller in the app sends. mainRuns() enables clicks through HomeScreensTest and sets up a
 * MainActivity before every test, which then serves as the context for every intent. A list counts
 * as loaded once count() or items() sees more than one row. The reservation test also checks that
 * reserving needs a login, then reserves and cancels from the reservations screen. The video test
 * reads the player's private state by reflection.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.fragment;
import static com.cyberia.game.ui.home.HomeScreensTest.items;
import static com.cyberia.game.ui.home.HomeScreensTest.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.ForeshowsFragment;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.fragment.NewGameFragment;
import com.cyberia.game.ui.fragment.NewGameReserveFragment;
import com.cyberia.game.ui.fragment.NewGameStarterFragment;
import com.cyberia.game.ui.fragment.WeekNewGame10Fragment;
import com.cyberia.game.ui.home.HomeScreensTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** New games (NewGameStartActivity with its three pages, ForeshowActivity, PTVideoActivity, NewGameStartActivity1) and the rankings (HomeRankActivity, GameCenterActivity). */
public class NewGameAndRankTest extends AppTest {

    /**
     * Context for every intent in this class; rebuilt before each test.
     */
    private MainActivity main;

    @Before
    public void mainRuns() throws Exception {
        // Runs HomeScreensTest's click setup so that taps go through; a new instance is made only
        // to call it.
        new HomeScreensTest().enableClicks();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private NewGameStartActivity newGames() {
        // HomeActivityNew's "newGame" option: startActivity(NewGameStartActivity.class)
        return Robolectric.buildActivity(NewGameStartActivity.class, new Intent(main, NewGameStartActivity.class)).setup().get();
    }

    @Test
    public void newGamesAndWeekTopAreListed() {
        NewGameStartActivity a = newGames();
        View first = fragment(a, NewGameFragment.class).getView();
        assertTrue(idleUntil(() -> count(first, R.id.recyclerview) > 1));
        // game_rank_parent switches to the week's top-ten page.
        Taps.click(a, R.id.game_rank_parent);
        View week = fragment(a, WeekNewGame10Fragment.class).getView();
        assertTrue(idleUntil(() -> count(week, R.id.recyclerview) > 1));
    }

    @Test
    public void foreshowReserveNeedsLoginThenShowsInMyReservations() {
        NewGameStartActivity a = newGames();
        Taps.click(a, R.id.game_new_parent);
        // The foreshow page is created only after its tab is chosen, so the test waits for both
        // the fragment and its view.
        idleUntil(() -> fragment(a, ForeshowsFragment.class) != null && fragment(a, ForeshowsFragment.class).getView() != null);
        View v = fragment(a, ForeshowsFragment.class).getView();
        assertTrue(idleUntil(() -> count(v, R.id.recyclerview) > 1));
        Screens.laidOut(v.getRootView());  // lays the rows out
        RecyclerView rv = v.findViewById(R.id.recyclerview);
        // Row 0's reserve button; the same view is tapped again after login, so it must still be
        // that row's view.
        View reserve = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_down);
        Taps.click(reserve);
        // While logged out, tapping reserve opens the login dialog instead of reserving.
        assertEquals(LoginDialogActivity.class.getName(), nextName(a));

        // Once logged in, the same button reserves, and the toast text must match the yyyycg
        // string.
        HomeScreensTest.login();
        Taps.click(reserve);
        assertTrue(idleUntil(() -> a.getString(R.string.yyyycg).equals(ShadowToast.getTextOfLatestToast())));
        Taps.click(v.findViewById(R.id.tv_myy));
        // tv_myy opens the member's reservations in ForeshowActivity, which HomeScreensTest.next
        // builds from the next started intent.
        ForeshowActivity mine = HomeScreensTest.next(a, ForeshowActivity.class);
        View root = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> count(root, R.id.recyclerview) >= 1));
        // a reserved row cancels there
        Screens.laidOut(root);
        RecyclerView list = root.findViewById(R.id.recyclerview);
        Taps.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_down));
        assertTrue(idleUntil(() -> a.getString(R.string.yyyqxyy).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void videoPlayerStartsTheGivenVideo() throws Exception {
        // ForeshowAdapter: PTVideoActivity.startAction(mContext, itemModel.getVideo_url())
        Intent i = new Intent(main, PTVideoActivity.class).putExtra("Videourl", "http://127.0.0.1:18765/video/106.mp4");
        PTVideoActivity p = Robolectric.buildActivity(PTVideoActivity.class, i).setup().get();
        Object player = p.findViewById(R.id.player);
        // mCurrentPlayState is private in the library's VideoView, so it is read by reflection;
        // any state other than STATE_IDLE means the Videourl extra reached the player and playback
        // began.
        java.lang.reflect.Field state = com.dueeeke.videoplayer.player.VideoView.class.getDeclaredField("mCurrentPlayState");
        state.setAccessible(true);
        assertNotEquals(com.dueeeke.videoplayer.player.VideoView.STATE_IDLE, state.getInt(player));
    }

    @Test
    public void newGameStart1OpensOnTheChosenTab() {
        // HandPickFragmentNew: no extras, the starter tab
        NewGameStartActivity1 a = Robolectric.buildActivity(NewGameStartActivity1.class, new Intent(main, NewGameStartActivity1.class)).setup().get();
        // With no extras the starter page is expected, so the test waits for that fragment and
        // then for more than one starter row.
        idleUntil(() -> fragment(a, NewGameStarterFragment.class) != null);
        View st = fragment(a, NewGameStarterFragment.class).getView();
        assertTrue(idleUntil(() -> count(st, R.id.rv_new_game_starter) > 1));
        // Task1Activity: a Bundle with position 1, the reserve tab
        Bundle b = new Bundle();
        b.putInt("position", 1);
        NewGameStartActivity1 r = Robolectric.buildActivity(NewGameStartActivity1.class, new Intent(main, NewGameStartActivity1.class).putExtras(b)).setup().get();
        // position 1 picks the reserve tab; waiting for isVisible shows the pager actually moved
        // there and did not only create the page.
        idleUntil(() -> fragment(r, NewGameReserveFragment.class) != null && fragment(r, NewGameReserveFragment.class).isVisible());
        View rs = fragment(r, NewGameReserveFragment.class).getView();
        assertTrue(idleUntil(() -> count(rs, R.id.rv_new_game_comming_soon) > 1));
    }

    @Test
    public void homeRankListsTheRanking() {
        // WelfareActivity "ranking": HomeRankActivity.startAction(mContext, true, 0)
        Intent i = new Intent(main, HomeRankActivity.class).putExtra("isRank", true).putExtra("currentPosition", 0);
        HomeRankActivity a = Robolectric.buildActivity(HomeRankActivity.class, i).setup().get();
        // Both ranking screens host a GameRankFragment, and items() counts its rows.
        View v = fragment(a, GameRankFragment.class).getView();
        assertTrue(idleUntil(() -> items(v) > 1));
    }

    @Test
    public void gameCenterListsGames() {
        // WelfareActivity "game": GameCenterActivity.startAction(mContext, false)
        Intent i = new Intent(main, GameCenterActivity.class).putExtra("isShowSearch", false);
        GameCenterActivity a = Robolectric.buildActivity(GameCenterActivity.class, i).setup().get();
        View v = fragment(a, GameRankFragment.class).getView();
        assertTrue(idleUntil(() -> items(v) > 1));
    }
}
