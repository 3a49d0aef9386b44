/*
 * Checks the My games screen against the game detail page, using GameDetailTest's helpers to open
 * a detail, log in and find the download bar. myGames() goes through MyGamesActivity.startAction
 * and builds the activity from the intent that call started. listOf() and lists() then search the
 * chosen tab's list for a game name. Both tests open a detail page while logged in before they
 * open My games.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.game.GameDetailTest.downloadBar;
import static com.cyberia.game.ui.game.GameDetailTest.logIn;
import static com.cyberia.game.ui.game.GameDetailTest.open;
import static com.cyberia.game.ui.game.GameDetailTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.fragment.MyDownloadsGameFragment;
import com.cyberia.game.ui.fragment.MyReservesGameFragment;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My games (from the mine tab): played/downloaded games and reserved games; reserving from the detail page. */
public class MyGamesTest extends AppTest {

    private static MyGamesActivity myGames() {
        Application app = RuntimeEnvironment.getApplication();
        MyGamesActivity.startAction(app);
        // Under Robolectric, startAction only records the intent; the test takes it back and uses
        // it to build the activity.
        return Robolectric.buildActivity(MyGamesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static ListAdapter listOf(MyGamesActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The list inside each fragment has the id viewPage. A fragment whose view is not
            // created yet is skipped, so a null result means not ready, lists() answers false, and
            // idleUntil tries again.
            if (type.isInstance(f) && f.getView() != null) return ((ListView) f.getView().findViewById(R.id.viewPage)).getAdapter();
        }
        return null;
    }

    private static boolean lists(ListAdapter adapter, String name) {
        if (adapter == null) return false;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflates every row afresh with no recycled view and no parent, then looks in it for
            // a view showing the name; a list of three rows means three inflations on every check.
            if (withText(adapter.getView(i, null, null), name) != null) return true;
        }
        return false;
    }

    @Test
    public void downloadsTabListsTheGamesPlayed() {
        GameDetailActivityNew detail = open("103", "三国志·策天下");
        logIn(detail);
        // Opened again after logging in, so this visit happens as the logged-in member.
        open("103", "三国志·策天下");
        MyGamesActivity a = myGames();
        assertTrue(idleUntil(() -> lists(listOf(a, MyDownloadsGameFragment.class), "三国志·策天下")));
    }

    @Test
    public void reservedGameShowsInTheReservesTab() {
        GameDetailActivityNew detail = open("106", "星际远征");
        logIn(detail);
        detail = open("106", "星际远征");
        View bar = downloadBar(detail);
        TextView label = bar.findViewById(R.id.tv_yy);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_yy).getVisibility());
        if ("取消提醒".contentEquals(label.getText())) {  // reserved by an earlier test of this JVM
            // Tapping once here cancels the earlier reservation, and the test waits for the
            // reservation time to show again, so the tap that follows always makes a new
            // reservation.
            Taps.click(bar.findViewById(R.id.ll_yy));
            assertTrue(idleUntil(() -> bar.findViewById(R.id.tv_yytime).getVisibility() == View.VISIBLE));
        }
        Taps.click(bar.findViewById(R.id.ll_yy));
        assertTrue(idleUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("取消提醒", label.getText().toString());
        MyGamesActivity a = myGames();
        // game_rank_text switches to the reserves tab before its list is searched.
        Taps.click(a.findViewById(R.id.game_rank_text));
        assertTrue(idleUntil(() -> lists(listOf(a, MyReservesGameFragment.class), "星际远征")));
    }
}
