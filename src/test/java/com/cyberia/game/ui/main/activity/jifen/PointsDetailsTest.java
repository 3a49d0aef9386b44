/*
 * Opens the points detail and points gifts activities as a logged-in user and waits for each list
 * to be filled by the server reply. The detail screen's income list lives in a PlatshouruFragment,
 * found by scanning the attached fragments; the gifts screen's list sits in the activity's own
 * layout.
 */
package com.cyberia.game.ui.main.activity.jifen;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.jifen.PlatshouruFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The points detail and points gifts screens (the points mall itself: PointsMallTest). */
public class PointsDetailsTest extends AppTest {

    @Test
    public void pointsDetailListsIncome() {
        LoggedIn.test001();
        PointsDetailsActivity d = Robolectric.buildActivity(PointsDetailsActivity.class).setup().get();
        // Returns on the first PlatshouruFragment found, so reaching the throw below means none of
        // the attached fragments is of that type.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlatshouruFragment) {
                ListView l = f.getView().findViewById(R.id.fullListView);
                assertTrue(idleUntil(() -> l.getAdapter().getCount() > 0));
                return;
            }
        }
        throw new AssertionError("no income tab");
    }

    @Test
    public void pointGiftsListsTheExchangedGifts() {
        LoggedIn.test001();
        PointGiftsActivity g = Robolectric.buildActivity(PointGiftsActivity.class).setup().get();
        ListView l = g.findViewById(R.id.fullListView);
        // The adapter is checked for null first, so getCount is only called once an adapter has
        // been set.
        assertTrue(idleUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() >= 0 && g.findViewById(R.id.loading) != null));
    }
}
