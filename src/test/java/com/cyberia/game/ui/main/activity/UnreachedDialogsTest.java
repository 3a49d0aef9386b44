/*
 * Builds dialogs and popups directly over a host activity, then checks what they render and what
 * their buttons do. Each test first gets a host: the points mall, the game page, or the activity
 * from GameDetailTest.host(), logging in first where the dialog needs a member. It then shows the
 * dialog through a fragment manager, its own showBottomView, or an XPopup builder. Loading and
 * dismissal happen asynchronously, so every check that depends on them waits through idleUntil.
 * Results are read back from the shown views, the latest toast, or the activity Taps reports as
 * started.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.fragment.jifen.GameGiftsFragment;
import com.cyberia.game.ui.fragment.jifen.dialog.GiftsSendDialog;
import com.cyberia.game.ui.fragment.jifen.gifts.PointsGiftsInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.GameDetailTest;
import com.cyberia.game.ui.game.dialog.GameDetailsBottomOfSDHTPop;
import com.cyberia.game.ui.game.dialog.QuXianDialog;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.popup.CustomFullScreenPopup;
import com.cyberia.game.ui.user.dialog.CantUseDialog;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Dialogs and popups no in-app route shows, shown over a host as their own code builds them. */
public class UnreachedDialogsTest extends AppTest {

    /**
     * Waits for the points label before opening the gifts tab, so the member data is loaded before
     * the gift list and the exchange depend on it.
     */
    @Test
    public void giftDialogShowsTheGiftAndExchangesIt() {
        LoggedIn.test001();
        PointsMallActivity m = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        // The expected label is built from the stored member's integral, so the wait below passes
        // only once the activity has replaced the layout's initial text.
        String points = "我的积分:" + DataUtil.getMemberInfo(m).getIntegral();  // the layout starts at "我的积分:0"
        assertTrue(idleUntil(() -> ((TextView) m.findViewById(R.id.tv_me_jifen)).getText().toString().equals(points)));
        Taps.click(m, R.id.game_lipin);
        GameGiftsFragment page = null;
        // If the tab tap did not add a GameGiftsFragment, page stays null and the next line
        // throws.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof GameGiftsFragment) page = (GameGiftsFragment) f;
        ListView l = page.getView().findViewById(R.id.fullListView);
        // At least two items are required because a second dialog is built from item 1 below.
        assertTrue(idleUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 1));
        PointsGiftsInfo.UserDetailedListBean gift = (PointsGiftsInfo.UserDetailedListBean) l.getAdapter().getItem(0);
        GiftsSendDialog d = GiftsSendDialog.newInstance(gift, 0);
        // a dialog made meanwhile for another gift leaves this one's gift alone
        GiftsSendDialog.newInstance((PointsGiftsInfo.UserDetailedListBean) l.getAdapter().getItem(1), 1);
        // The gifts page is passed as the action callback, so the exchange reports back to the
        // list that owns the bean.
        d.setActionCallBlack(page);
        d.show(m.getSupportFragmentManager(), "gift");
        assertTrue(idleUntil(() -> d.getView() != null));
        assertEquals(gift.getGoods_name(), ((TextView) d.getView().findViewById(R.id.text_game_title)).getText().toString());
        // The button text is the gift's price followed by the fixed suffix.
        assertEquals(gift.getGoods_price() + "积分兑换", ((TextView) d.getView().findViewById(R.id.tv_next)).getText().toString());
        Taps.click(d.getView().findViewById(R.id.rel_next));
        // String.valueOf turns a missing toast into "null", which fails startsWith, so the wait
        // keeps polling instead of throwing.
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功")));
        // The exchange marks the same bean instance that was read from the adapter, not a copy.
        assertEquals(1, gift.getIs_receive());
    }

    /**
     * The gift is built by hand with only a game id and name, so no gift list has to load before
     * the dialog opens.
     */
    @Test
    public void giftDialogTitleOpensTheGame() {
        LoggedIn.test001();
        PointsMallActivity m = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        PointsGiftsInfo.UserDetailedListBean gift = new PointsGiftsInfo.UserDetailedListBean();
        gift.setGame_id("101");
        gift.setGame_name("山海仙途");
        GiftsSendDialog d = GiftsSendDialog.newInstance(gift, 0);
        d.show(m.getSupportFragmentManager(), "gift");
        assertTrue(idleUntil(() -> d.getView() != null));
        Taps.click(d.getView().findViewById(R.id.rel_title));
        // Tapping the title row must start the game detail screen from the mall activity.
        assertEquals(GameDetailActivityNew.class.getName(), Taps.started(m));
    }

    /**
     * CantUseDialog shows itself as a platform Dialog, so ShadowDialog.getLatestDialog is used to
     * reach its views.
     */
    @Test
    public void cantUseDialogListsTheGamesAndCloses() {
        Activity host = GameDetailTest.host();
        CantUseDialog d = new CantUseDialog(host);
        d.showBottomView(true);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        RecyclerView games = shown.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> games.getAdapter().getItemCount() > 1));
        ((TextView) shown.findViewById(R.id.search_edit)).setText("剑影");
        // Typing the search text narrows a list of several games down to exactly one, which shows
        // the filter runs on input.
        assertTrue(idleUntil(() -> games.getAdapter().getItemCount() == 1));
        Taps.click(shown.findViewById(R.id.close_open_service));
        assertFalse(shown.isShowing());
    }

    @Test
    public void permissionsDialogLoadsThePageAndCloses() throws Exception {
        Activity host = GameDetailTest.host();
        String url = String.format("https://portal.example/home/CompanyJurisdiction?gameId=%s&maiyouGameId=%s", "101", "101");  // as ChangShangHolder builds it
        QuXianDialog d = new QuXianDialog(host, url);
        d.showBottomView(true);
        Dialog shown = ShadowDialog.getLatestDialog();
        // The shadow WebView records the last URL it was asked to load, so this checks that the
        // dialog loads exactly the URL it was given.
        assertEquals(url, shadowOf((WebView) shown.findViewById(R.id.text_view)).getLastLoadedUrl());
        Taps.click(shown.findViewById(R.id.i_know));
        assertFalse(shown.isShowing());
    }

    @Test
    public void bottomTextPopupShowsItsTextAndCloses() {
        Activity host = GameDetailTest.host();
        GameDetailsBottomOfSDHTPop p = new GameDetailsBottomOfSDHTPop(host, "首充说明", "首次充值任意金额即可获得双倍返利。");
        new XPopup.Builder(host).asCustom(p).show();
        // XPopup attaches the popup asynchronously, so the test waits until Screens.find locates
        // it on the host.
        assertTrue(idleUntil(() -> Screens.find(host, GameDetailsBottomOfSDHTPop.class) != null));
        assertTrue(shows(p, "首充说明") && shows(p, "双倍返利"));
        Taps.click(p.findViewById(R.id.close));
        // Closing also runs asynchronously, so the test waits for the popup to be gone rather than
        // checking at once.
        assertTrue(idleUntil(() -> Screens.find(host, GameDetailsBottomOfSDHTPop.class) == null));
    }

    @Test
    public void tagPopupListsTheTagsAndSavesTheChoice() {
        // A login comes first because saving the chosen tags needs a member.
        LoggedIn.test001();
        Activity host = GameDetailTest.host();
        CustomFullScreenPopup p = new CustomFullScreenPopup(host);
        new XPopup.Builder(host).asCustom(p).show();
        assertTrue(idleUntil(() -> shows(p, "角色扮演")));
        Taps.click(p.findViewById(R.id.register_btn));
        // Submitting with nothing selected only shows a toast and leaves the popup open.
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        Taps.click(p.findViewById(R.id.tv_1));
        Taps.click(p.findViewById(R.id.register_btn));
        // Once one tag is selected, submitting dismisses the popup.
        assertTrue(idleUntil(() -> Screens.find(host, CustomFullScreenPopup.class) == null));
    }

    @Test
    public void gameKindPopupSwitchesTheKind() {
        GamePageActivity a = Robolectric.buildActivity(GamePageActivity.class).setup().get();
        Taps.click(a, R.id.ll_selgame);
        assertTrue(idleUntil(() -> Screens.find(a, GamePageActivity.CustomPartShadowPopupView.class) != null));
        GamePageActivity.CustomPartShadowPopupView p = Screens.find(a, GamePageActivity.CustomPartShadowPopupView.class);
        Taps.click(p.findViewById(R.id.ll_zk));
        // The title changes as soon as the discount row is tapped, while the popup's dismissal is
        // awaited afterwards.
        assertEquals("折扣游戏", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        assertTrue(idleUntil(() -> Screens.find(a, GamePageActivity.CustomPartShadowPopupView.class) == null));
    }
}
