/*
 * Drives a game's gift and voucher screens under Robolectric, each test starting from the detail
 * screen that open builds for game 101. The gift-list tests go through giftList, which taps the
 * detail's gift entry, builds the next started activity and waits for a receivable row; rowWith
 * then finds views among the rows the RecyclerView has laid out. Login state is set per test with
 * logIn or logOut before the first tap that needs it, since a guest's receive tap leads to the
 * login dialog instead.
 */
package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.ui.game.GameDetailTest.logIn;
import static com.cyberia.game.ui.game.GameDetailTest.logOut;
import static com.cyberia.game.ui.game.GameDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Gifts and vouchers of a game: the gift list, gift detail, receiving and copying a code, vouchers. */
public class GameGiftsTest extends AppTest {

    /**
     * Returns the first attached row holding a view with the given id, or null; it walks only the
     * rows the RecyclerView currently has as children, so an item outside the layout is never
     * found.
     */
    private static View rowWith(RecyclerView rv, int id) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    private static GameGiftBagListActivity giftList(GameDetailActivityNew detail) {
        Taps.click(detail.findViewById(R.id.gift_layout));
        // The gift list is built from the intent the detail screen just started, so its extras
        // reach the list as the tap made them.
        GameGiftBagListActivity a = Robolectric.buildActivity(GameGiftBagListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_gift_bag_list);
        // Waits for more than two items and for a laid-out row with a receive button, so callers
        // can tap that button at once; a list of only two items fails here.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 2 && rowWith(rv, R.id.tv_receive_option) != null));
        return a;
    }

    @Test
    public void receivingAGiftNeedsALogin() {
        // Logs out before opening, so the receive tap is made by a guest and starts the login
        // dialog.
        logOut();
        GameGiftBagListActivity a = giftList(open("101", "山海仙途"));
        Taps.click(rowWith(a.findViewById(R.id.rv_gift_bag_list), R.id.tv_receive_option));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftIsReceivedAndItsCodeCopied() {
        GameDetailActivityNew detail = open("101", "山海仙途");
        // Login happens on the detail screen before the list opens, so the receive tap below is
        // made as a member.
        logIn(detail);
        GameGiftBagListActivity a = giftList(detail);
        Taps.click(rowWith(a.findViewById(R.id.rv_gift_bag_list), R.id.tv_receive_option));
        // The code dialog is attached to the activity's window rather than its content view, so
        // lookups go through the decor view.
        View root = a.getWindow().getDecorView();
        assertTrue(idleUntil(() -> root.findViewById(R.id.ensure_btn) != null));
        String code = ((TextView) root.findViewById(R.id.title_text)).getText().toString();
        assertTrue(code.length() > 0);
        // Tapping the dialog's ensure button copies the shown code; the first clip item must equal
        // the title text read just before.
        Taps.click(root.findViewById(R.id.ensure_btn));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void giftDetailShowsTheGift() {
        GameGiftBagListActivity a = giftList(open("101", "山海仙途"));
        // Tapping a row's card, not its receive button, opens the gift detail.
        Taps.click(rowWith(a.findViewById(R.id.rv_gift_bag_list), R.id.cv_root));
        Intent next = shadowOf(a).getNextStartedActivity();
        GiftDetailActivity d = Robolectric.buildActivity(GiftDetailActivity.class, next).setup().get();
        TextView name = d.findViewById(R.id.game_name);
        // contentEquals compares the String extra with the CharSequence the TextView returns; the
        // wait covers the detail filling its views after setup.
        assertTrue(idleUntil(() -> next.getStringExtra("name").contentEquals(name.getText())));
        assertEquals(View.VISIBLE, d.findViewById(R.id.receive_btn).getVisibility());
    }

    @Test
    public void voucherIsReceived() {
        GameDetailActivityNew detail = open("101", "山海仙途");
        logIn(detail);
        Taps.click(detail.findViewById(R.id.djq_layout));
        GameVoucherListActivity a = Robolectric.buildActivity(GameVoucherListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_voucher_list);
        // At least two vouchers and a receive button on some laid-out row must be present before
        // the tap.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() >= 2 && rowWith(rv, R.id.v_receive) != null));
        Taps.click(rowWith(rv, R.id.v_receive));
        assertTrue(idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast the row shows its receive-status view, whose text is laid out
        // one character per line.
        assertNotNull(rowWith(rv, R.id.iv_receive_status));
        assertTrue(idleUntil(() -> "已\n领\n取".contentEquals(((TextView) rowWith(rv, R.id.iv_receive_status)).getText())));
    }
}
