/*
 * Robolectric tests for the welfare web screen and its bridge, the news detail and month-card
 * screens it opens, and the gift centre, gift search, my gifts and gift detail screens. Every
 * screen loads its data from the loopback HTTP server, so tests wait with idleUntil until lists
 * fill or text appears. They then tap through Taps and locate popups and views through Screens.
 * Tests that call LoggedIn.test001() expect member pages or screens. Tests that skip it expect the
 * login screen to open instead.
 */
package com.cyberia.game.ui.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.GiftCenterReceivePopup;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.Task1Activity;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Welfare centre (page and JS bridge), its web and news screens, the gift centre, gift search, my gifts and gift detail. */
public class WelfareGiftsTest extends AppTest {

    /**
     * Unlike WebPagesTest.next, this returns null when nothing was started. It reads the component
     * straight away, so it only suits explicit intents.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The welfare tab, started inside the main screen as its tab host does. */
    private static WelfareActivity welfare() {
        // The main screen is set up and then dropped, and only its setup's effects matter before
        // the welfare screen is built.
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(WelfareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class)).setup().get();
    }

    @Test
    public void welfarePageCarriesTheLogin() {
        LoggedIn.test001();
        WelfareActivity w = welfare();
        String url = shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18765/home/welfare?username=test001&token="));
        // The pattern needs a non-empty token followed by '&', so at least one more parameter
        // follows the token.
        assertTrue(url, url.matches(".*token=[^&]+&.*"));
    }

    @Test
    public void welfareBridgeOpensScreensAndAsksForLogin() {
        WelfareActivity w = welfare();
        ShadowWebView web = shadowOf((WebView) w.findViewById(R.id.webview));
        WelfareActivity.JsToJava js = (WelfareActivity.JsToJava) web.getJavascriptInterface("maiyou");
        // Nobody is logged in yet, so "credit" opens the login screen. The news call after it
        // shows that articles open without a session.
        js.skipAPPView("credit");
        assertEquals(LoginDialogActivity.class.getName(), next(w));
        js.news("5001");
        assertEquals(NewsDetailActivity.class.getName(), next(w));
        // Logging in on the same welfare screen shows that the bridge reads the session on each
        // call, not only when the screen opens.
        LoggedIn.test001();
        js.skipAPPView("credit");
        assertEquals(PointsMallActivity.class.getName(), next(w));
        // True from the client means the WebView does not load the novice-task page itself; the
        // app opens Task1Activity instead.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((WebView) w.findViewById(R.id.webview), "http://127.0.0.1:18765/home/task/novice"));
        assertEquals(Task1Activity.class.getName(), next(w));
    }

    @Test
    public void monthCardPageOpensWithTheLogin() {
        LoggedIn.test001();
        WelfareActivity w = welfare();
        ((WelfareActivity.JsToJava) shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("maiyou")).skipAPPView("voucher");
        Intent i = shadowOf(w).getNextStartedActivity();
        // The month-card screen is built from the exact intent the bridge started, so any extras
        // it set reach that screen.
        AdWebzjViewActivity a = Robolectric.buildActivity(AdWebzjViewActivity.class, i).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // The path here is "MonthCard" with a capital M, unlike the "monthCard" path the ad screen
        // in WebPagesTest loads.
        assertTrue(url, url.startsWith("http://127.0.0.1:18765/home/MonthCard/?username=test001&token="));
    }

    @Test
    public void newsDetailShowsTheArticle() {
        WelfareActivity w = welfare();
        ((WelfareActivity.JsToJava) shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("maiyou")).news("5001");
        // Building the detail from the bridge's intent carries article id 5001 into the screen.
        NewsDetailActivity n = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> Screens.shows(n, "山海仙途：开服七日冲榜活动")));
        assertEquals("山海仙途", ((TextView) n.findViewById(R.id.game_name)).getText().toString());
        Taps.click(n.findViewById(R.id.game_parent));
        // The game detail class is compared by its name as a string, since the test does not
        // import it.
        assertEquals("com.cyberia.game.ui.game.GameDetailActivityNew", next(n));
    }

    /**
     * Returns the gift-centre list only once it has more than one item and the view from
     * Screens.laidOut has child rows, so callers can tap row 0 at once.
     */
    private static RecyclerView listed(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_gift_center);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 1 && Screens.laidOut(rv).getChildCount() > 0));
        return rv;
    }

    @Test
    public void giftCentreListsGamesAndOpensTheReceivePopup() {
        WelfareActivity w = welfare();
        // The gift centre is started with an intent made from the welfare screen, as if opened
        // from there.
        GiftCenterActivity g = Robolectric.buildActivity(GiftCenterActivity.class, new Intent(w, GiftCenterActivity.class)).setup().get();
        RecyclerView rv = listed(g);
        assertTrue(Screens.shows(rv, "山海仙途"));
        Taps.clickRow(rv, 0);
        // The receive popup is found by type inside the gift centre, after waiting for it to
        // appear.
        assertTrue(idleUntil(() -> Screens.find(g, GiftCenterReceivePopup.class) != null));
        // Waits again for the popup's own gift list, which fills after the popup is shown.
        RecyclerView gifts = Screens.laidOut(Screens.find(Screens.find(g, GiftCenterReceivePopup.class), RecyclerView.class));
        assertTrue(idleUntil(() -> Screens.laidOut(gifts).getChildCount() > 0));
        GiftCenterReceivePopup popup = Screens.find(g, GiftCenterReceivePopup.class);
        assertEquals("山海仙途", ((TextView) popup.findViewById(R.id.tv_name)).getText().toString());
        // Each tap starts one screen, and next takes it off the queue, so the second check sees
        // only the my-gifts intent.
        Taps.click(g.findViewById(R.id.ifv_search));
        assertEquals(GiftCenterSearchActivity.class.getName(), next(g));
        Taps.click(g.findViewById(R.id.tv_my_gift));
        assertEquals(MyGiftActivity.class.getName(), next(g));
    }

    @Test
    public void receivePopupAsksForLoginBeforeReceiving() {
        // Built with no intent and with no session.
        GiftCenterActivity g = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        Taps.clickRow(listed(g), 0);
        // Waits for both the popup and at least one gift row in it before tapping, since row 0
        // must exist.
        assertTrue(idleUntil(() -> Screens.find(g, GiftCenterReceivePopup.class) != null
                && Screens.laidOut(Screens.find(Screens.find(g, GiftCenterReceivePopup.class), RecyclerView.class)).getChildCount() > 0));
        RecyclerView gifts = Screens.find(Screens.find(g, GiftCenterReceivePopup.class), RecyclerView.class);
        Taps.click(gifts.getChildAt(0).findViewById(R.id.tv_receive_option));
        assertEquals(LoginDialogActivity.class.getName(), next(g));
    }

    @Test
    public void giftSearchFindsByGameAndKeepsHistory() {
        GiftCenterActivity g = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        Taps.click(g.findViewById(R.id.ifv_search));
        GiftCenterSearchActivity s = Robolectric.buildActivity(GiftCenterSearchActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        RecyclerView rv = s.findViewById(R.id.rv_gift_center);
        // Waiting for the full list first makes the drop to exactly one item after the search
        // something the test can observe.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 1));
        ((TextView) s.findViewById(R.id.et_search)).setText("龙城");
        Taps.click(s.findViewById(R.id.tv_search));
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1 && Screens.shows(Screens.laidOut(rv), "龙城霸业")));
        // A new search screen instance still shows the keyword in its history, so the history
        // outlives the screen that stored it.
        GiftCenterSearchActivity again = Robolectric.buildActivity(GiftCenterSearchActivity.class).setup().get();
        assertTrue(Screens.shows(again.findViewById(R.id.flow_layout), "龙城"));
    }

    @Test
    public void myGiftsListsReceivedGiftsAndOpensTheDetail() {
        LoggedIn.test001();
        // Receives gift 1001 and then 1003 through the detail screen, so 1003 is the latest one
        // received.
        for (String id : new String[]{"1001", "1003"}) {
            GiftDetailActivity d = Robolectric.buildActivity(GiftDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("id", id).putExtra("name", "礼包").putExtra("isReceive", false)).setup().get();
            assertTrue(idleUntil(() -> d.findViewById(R.id.cv_btn).getVisibility() == View.VISIBLE));
            Taps.click(d.findViewById(R.id.receive_btn));
            // The condition is never true, so this simply runs the loop for the whole timeout and
            // lets the receive request finish before the next gift.
            idleUntil(() -> false, 300);
        }
        MyGiftActivity m = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        ListView list = m.findViewById(R.id.fullListView);
        // The message includes the row count and the adapter, so a failed wait shows what was
        // listed.
        assertTrue("rows " + list.getAdapter().getCount() + " " + list.getAdapter(), idleUntil(() -> list.getAdapter().getCount() > 2));
        Taps.clickRow(list, 1);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1003", i.getStringExtra("id"));  // the latest received comes first
        // A gift opened from my gifts passes isReceive true; the default of false makes a missing
        // extra fail the check.
        assertTrue(i.getBooleanExtra("isReceive", false));
    }

    @Test
    public void giftDetailAsksForLoginBeforeReceiving() {
        // No session here, and isReceive is false, so the receive button is shown once the detail
        // loads.
        GiftDetailActivity d = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("id", "1001").putExtra("name", "新手礼包").putExtra("isReceive", false)).setup().get();
        assertTrue(idleUntil(() -> d.findViewById(R.id.cv_btn).getVisibility() == View.VISIBLE));
        Taps.click(d.findViewById(R.id.receive_btn));
        assertEquals(LoginDialogActivity.class.getName(), next(d));
    }
}
