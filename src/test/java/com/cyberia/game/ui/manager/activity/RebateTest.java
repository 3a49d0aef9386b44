/*
 * Walks the rebate flow for the logged-in test001: the applicable-recharge tab of
 * FlsqAlreadyActivity, the submit form opened from its first row, the success screen, the detail,
 * and then a fresh rebate screen showing what changed. list finds a hosted fragment by class and
 * waits for its list to fill, and form goes from the first applicable row to a built
 * FLSQSubmitActivity. Each test logs in before building any screen.
 */
package com.cyberia.game.ui.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.fragment.FlsqViewFragment;
import com.cyberia.game.ui.fragment.FlsqViewSFragment;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Rebates: the list of rechargeable rebates, the application form, its success screen, the records and the detail. */
public class RebateTest extends AppTest {

    /**
     * Uses the first attached fragment of the given class and waits until its list has an adapter
     * with at least one row, failing with the class name if the wait runs out; the AssertionError
     * below means no attached fragment was of that class.
     */
    private static ListView list(FlsqAlreadyActivity a, Class<? extends Fragment> tab, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) {
                ListView l = f.getView().findViewById(id);
                assertTrue(tab.getSimpleName(), idleUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0));
                return l;
            }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The rebate screen's first applicable recharge, tapped: the form opens with it. */
    private static FLSQSubmitActivity form(FlsqAlreadyActivity a) {
        ListView l = list(a, FlsqViewFragment.class, R.id.viewPage);
        // Lays the window out first, since the ListView has no child rows to tap until it has been
        // measured and laid out.
        Screens.laidOut(a.getWindow().getDecorView());
        Taps.click(l.getChildAt(0).findViewById(R.id.receive_bar));
        Intent i = shadowOf(a).getNextStartedActivity();
        // The intent must target FLSQSubmitActivity before the form is built from it, so a wrong
        // route fails here with a clear assertion.
        assertEquals(FLSQSubmitActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(FLSQSubmitActivity.class, i).setup().get();
    }

    @Test
    public void rebateIsAppliedForAndShown() {
        LoggedIn.test001();
        FlsqAlreadyActivity a = Robolectric.buildActivity(FlsqAlreadyActivity.class).setup().get();
        FLSQSubmitActivity f = form(a);
        String game = ((TextView) f.findViewById(R.id.game_name_edit)).getText().toString();
        String role = ((TextView) f.findViewById(R.id.game_js_edit)).getText().toString();
        // The form arrives with the game and role fields non-empty; the later checks compare other
        // screens against these two values.
        assertTrue(!game.isEmpty() && !role.isEmpty());
        Taps.click(f, R.id.submit_btn);
        // Submit opens a confirmation dialog on the window; its ensure button sends the
        // application.
        Taps.click(f.getWindow().getDecorView().findViewById(R.id.ensure_btn));
        // A one-element array lets the lambda store the intent it polls for, because locals
        // captured by a lambda must be effectively final.
        Intent[] next = {null};
        assertTrue(idleUntil(() -> (next[0] = shadowOf(f).getNextStartedActivity()) != null));
        FlsqSuccessActivity s = Robolectric.buildActivity(FlsqSuccessActivity.class, next[0]).setup().get();
        TextView name = s.findViewById(R.id.game_name);
        assertTrue(idleUntil(() -> game.equals(name.getText().toString())));
        Taps.click(s, R.id.look_btn);
        FlsqDetailActivity d = Robolectric.buildActivity(FlsqDetailActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        TextView roleName = d.findViewById(R.id.game_js_name);
        // The detail screen must show the role that the form held.
        assertTrue(idleUntil(() -> role.equals(roleName.getText().toString())));
        assertEquals(game, ((TextView) d.findViewById(R.id.game_name)).getText().toString());
        // the records tab lists the application
        FlsqAlreadyActivity again = Robolectric.buildActivity(FlsqAlreadyActivity.class).setup().get();
        // the applied recharge is no longer applicable: the other one is left
        ListView applicable = list(again, FlsqViewFragment.class, R.id.viewPage);
        // Exactly one applicable recharge remains and its game differs from the applied one;
        // getView builds row 0 straight from the adapter, without needing the list laid out.
        assertEquals(1, applicable.getAdapter().getCount());
        assertTrue(!game.equals(((TextView) applicable.getAdapter().getView(0, null, applicable).findViewById(R.id.game_name)).getText().toString()));
        // game_rank_text switches to the records tab, whose first row must name the applied game.
        Taps.click(again, R.id.game_rank_text);
        ListView records = list(again, FlsqAlreadyViewActivity.class, R.id.refreshListView);
        assertEquals(game, ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.game_name)).getText().toString());
    }

    @Test
    public void emptyRoleNameIsRefused() {
        LoggedIn.test001();
        FLSQSubmitActivity f = form(Robolectric.buildActivity(FlsqAlreadyActivity.class).setup().get());
        // Clearing the role field and submitting must raise the toast carrying the yyjxbnwk
        // string.
        Taps.type(f, R.id.game_js_edit, "");
        Taps.click(f, R.id.submit_btn);
        assertEquals(f.getString(R.string.yyjxbnwk), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebateGuideOpens() {
        LoggedIn.test001();
        FlsqAlreadyActivity a = Robolectric.buildActivity(FlsqAlreadyActivity.class).setup().get();
        Taps.click(a, R.id.tv_flsqjl);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The guide opened from tv_flsqjl is built as an activity from the started intent and must
        // list more than one entry.
        FlsqViewSFragment g = Robolectric.buildActivity(FlsqViewSFragment.class, i).setup().get();
        ListView l = g.findViewById(R.id.viewPage);
        assertTrue(idleUntil(() -> l.getAdapter().getCount() > 1));
    }
}
