/*
 * Drives PointsMallActivity against the test server: the shown balance, the rows of the platform,
 * game gift and limited tabs, exchanges of each kind with their toasts and balance or allowance
 * changes, a refusal for too few points, the games list dialog with its search, and the login
 * prompt when logged out. Tests that spend points first restart the server through freshServer,
 * and all but the logged-out test open the mall through mall(), which waits for the balance before
 * any tap. list() finds a tab's ListView and waits for its rows, and exchange() taps a row's
 * exchange button as it is laid out on screen.
 */
package com.cyberia.game.ui.main.activity.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.jifen.GameGiftsFragment;
import com.cyberia.game.ui.fragment.jifen.LimitedFragment;
import com.cyberia.game.ui.fragment.jifen.PlatformFragment;
import com.cyberia.game.ui.fragment.jifen.daijin.VoucherList;
import com.cyberia.game.ui.fragment.jifen.dialog.ExchangeGiftIntegralPopup;
import com.cyberia.game.ui.main.activity.dialog.BtwjifenDialog;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall: its balance, its three exchange tabs, the exchange popup and dialogs. */
public class PointsMallTest extends AppTest {

    /** A fresh stand-in (seeded balances, nothing exchanged yet): the server is stopped and started again. */
    private static void freshServer() throws Exception {
        // Loaded through the system class loader and driven by reflection, so the test reaches the
        // server class without a compile-time reference to it.
        Class<?> c = ClassLoader.getSystemClassLoader().loadClass("com.cyberia.server.StandInServer");
        // start is static, invoked with a null receiver, and returns the instance that stop is
        // then called on.
        Object s = c.getMethod("start").invoke(null);
        c.getMethod("stop").invoke(s);
        c.getMethod("start").invoke(null);
    }

    /** Opened logged in; waits until the balance has come (it is what the exchanges check against). */
    private static PointsMallActivity mall() {
        // setup() takes the activity through create, start and resume before any view is looked
        // up.
        PointsMallActivity m = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        TextView mine = m.findViewById(R.id.tv_me_jifen);
        // the layout starts at "我的积分:0": wait for the user's own points, which the exchange checks read
        String points = "我的积分:" + DataUtil.getMemberInfo(m).getIntegral();
        // With a cached integral of 500, for example, the wait ends once the view reads 我的积分:500.
        assertTrue(idleUntil(() -> mine.getText().toString().equals(points)));
        return m;
    }

    /**
     * Picks the first attached fragment of the given tab class and waits until its ListView holds
     * more than one row; the class's simple name labels a failed wait, and a tab that is not
     * attached at all ends in an AssertionError.
     */
    private static ListView list(PointsMallActivity m, Class<? extends Fragment> tab) {
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) {
                ListView l = f.getView().findViewById(R.id.fullListView);
                assertTrue(tab.getSimpleName(), idleUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 1));
                return l;
            }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** A text of the list's first row as the list binds it. */
    private static String row(ListView l, int id) {
        // Asks the adapter to build row 0 afresh with no recycled view, so the text is read as
        // bound even when the list has not been laid out.
        return ((TextView) l.getAdapter().getView(0, null, l).findViewById(id)).getText().toString();
    }

    /** Taps the exchange button of a row as the list shows it. */
    private static void exchange(ListView l, int row) {
        // setSelection scrolls the wanted row into view and the layout pass creates its child;
        // ListView keeps children only for visible rows, so the child index is the row minus the
        // first visible position, e.g. row 2 with first visible 0 is child 2, and with first
        // visible 2 is child 0.
        l.setSelection(row);
        Screens.laidOut(l.getRootView());
        Taps.click(l.getChildAt(row - l.getFirstVisiblePosition()).findViewById(R.id.rel_duihuan));
    }

    @Test
    public void mallShowsBalanceAndTheThreeTabs() {
        LoggedIn.test001();
        PointsMallActivity m = mall();
        // The balance view shows the member's integral as a bare number, unlike the 我的积分: label of
        // tv_me_jifen.
        assertEquals(DataUtil.getMemberInfo(m).getIntegral(), ((TextView) m.findViewById(R.id.tv_integral_count)).getText().toString());
        assertEquals("1福利币", row(list(m, PlatformFragment.class), R.id.text_plat));
        list(m, GameGiftsFragment.class);
        // The game gifts list is waited on without a tap, so its fragment is attached from the
        // start, while the limited tab's list is checked only after tapping game_xianshi.
        Taps.click(m, R.id.game_xianshi);
        assertEquals("满50元可用", row(list(m, LimitedFragment.class), R.id.text_accept));
    }

    @Test
    public void platformCoinsAreExchangedAfterConfirming() throws Exception {
        freshServer();
        LoggedIn.test001();
        PointsMallActivity m = mall();
        // The balance before the exchange, parsed as an int so the expected amount can be computed
        // afterwards.
        int before = Integer.parseInt(((TextView) m.findViewById(R.id.tv_integral_count)).getText().toString());
        exchange(list(m, PlatformFragment.class), 0);
        View confirm = m.getWindow().getDecorView().findViewById(R.id.ensure_text);
        assertNotNull("confirm dialog", confirm);
        // The exchange only goes through after the confirm tap; the 兑换成功 toast marks the server's
        // reply.
        Taps.click(confirm);
        assertTrue(idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        TextView count = m.findViewById(R.id.tv_integral_count);
        // The first platform row is expected to cost 100 points, e.g. a balance of 1000 must read
        // 900 afterwards.
        assertTrue(idleUntil(() -> count.getText().toString().equals("" + (before - 100))));
    }

    @Test
    public void couponIsExchangedAndItsAllowanceCountsDown() throws Exception {
        freshServer();
        LoggedIn.test001();
        PointsMallActivity m = mall();
        Taps.click(m, R.id.game_xianshi);
        ListView l = list(m, LimitedFragment.class);
        // The remaining allowance of the third row, index 2, is read from the adapter's item
        // before the exchange.
        int left = ((VoucherList.VoucherListBean) l.getAdapter().getItem(2)).getSurplus_converted_num();
        exchange(l, 2);
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功")));
        // Reading item 2 again after the exchange must give one less, e.g. 5 left becomes 4, so
        // the adapter's data reflects the exchange.
        assertEquals(left - 1, ((VoucherList.VoucherListBean) l.getAdapter().getItem(2)).getSurplus_converted_num());
    }

    @Test
    public void tooFewPointsAreRefused() {
        // An account whose balance is too low for the first platform row, so the tap ends in the
        // 积分不足 toast; nothing is spent, so no server restart is needed.
        LoggedIn.as("tangdou", "td123456");
        PointsMallActivity m = mall();
        exchange(list(m, PlatformFragment.class), 0);
        assertTrue(idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void gameGiftIsExchangedThroughItsPopup() throws Exception {
        freshServer();
        LoggedIn.test001();
        PointsMallActivity m = mall();
        Taps.click(m, R.id.game_lipin);
        exchange(list(m, GameGiftsFragment.class), 0);
        // The gift exchange goes through ExchangeGiftIntegralPopup rather than a confirm view, and
        // rel_next in it sends the exchange.
        assertTrue(idleUntil(() -> Screens.find(m, ExchangeGiftIntegralPopup.class) != null));
        ExchangeGiftIntegralPopup p = Screens.find(m, ExchangeGiftIntegralPopup.class);
        assertTrue(Screens.shows(p, "积分专享礼包"));
        Taps.click(p.findViewById(R.id.rel_next));
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功")));
    }

    @Test
    public void gamesListDialogSearchesAndPointsDialogOpens() {
        LoggedIn.test001();
        PointsMallActivity m = mall();
        Taps.click(m, R.id.fulib_game);
        // The games list opens as a dialog, taken as Robolectric's latest dialog; its RecyclerView
        // is waited on for more than one entry.
        RecyclerView games = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> games.getAdapter().getItemCount() > 1));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.search_edit)).setText("剑影");
        // Typing 剑影 into the dialog's search field must narrow the list to exactly one item.
        assertTrue(idleUntil(() -> games.getAdapter().getItemCount() == 1));
        Taps.click(m, R.id.tv_obtain_jifen);
        // The points dialog is added to the fragment manager under the tag "OK".
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("OK") instanceof BtwjifenDialog);
    }

    @Test
    public void loggedOutRecordsAskForLogin() {
        // Clearing the stored data logs the user out; mall() is not used here since there is no
        // balance to wait for.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        PointsMallActivity m = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        Taps.click(m, R.id.rel_me_jilu);
        // The records entry, tapped while logged out, starts LoginDialogActivity.
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
