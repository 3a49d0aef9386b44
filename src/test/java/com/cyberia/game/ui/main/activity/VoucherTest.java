/*
 * Logs in, receives vouchers 2001 and 2002 through DataRequestUtil so the account holds them, then
 * opens VoucherActivity. It checks that the activity's first fragment is a VoucherFragment whose
 * list binds and lays out more than one row and shows the text 山海仙途.
 */
package com.cyberia.game.ui.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.ui.fragment.VoucherFragment;
import com.cyberia.game.util.DataRequestUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My vouchers: the usable tab lists the vouchers the user has received. */
public class VoucherTest extends AppTest {

    @Test
    public void usableTabListsReceivedVouchers() {
        LoggedIn.test001();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Counts receive replies in a one-element array, because the lambda may only capture an
        // effectively final local; two ids mean the wait below ends at 2.
        int[] got = {0};
        for (String id : new String[]{"2001", "2002"})
            DataRequestUtil.getInstance(host).receiveVoucher(host, id, "101", () -> got[0]++);
        idleUntil(() -> got[0] == 2, 3000);  // already received in an earlier test is fine too
        VoucherActivity v = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // The usable tab is expected to be the fragment manager's first fragment, index 0; the
        // instanceof check guards that before its view is searched.
        Fragment first = v.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof VoucherFragment);
        RecyclerView rv = first.getView().findViewById(R.id.tradeListView);
        // Requiring more than one item both in the adapter and among the laid-out children makes
        // sure rows are bound to views before the text search on the next line runs over them.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 1 && Screens.laidOut(rv).getChildCount() > 1));
        assertTrue(Screens.shows(rv, "山海仙途"));
    }
}
