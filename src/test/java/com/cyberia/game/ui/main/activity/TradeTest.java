/*
 * Tests the trade hall (HomeTradeNewActivity with its top tabs and type chips), the trade detail
 * screen and the listing form, and supplies static helpers that TradeMoreTest reuses. hall builds
 * the hall and lays it out; tab taps a top tab; chip taps a type chip on the buy page and returns
 * the list shown for it. fragment searches nested fragment managers, rows counts a fragment's list
 * items, and detail opens a trade by id and waits for its title. Login state is set first with
 * DataUtil.clearData or LoggedIn, because the top tabs, buying and collecting depend on it. The
 * row counts checked come from the server's listings, such as the three free trades priced 268,
 * 158 and 45.
 */
package com.cyberia.game.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.OffSetctionNewDialogFragment;
import com.cyberia.game.ui.main.activity.trade.CollectionFragment;
import com.cyberia.game.ui.main.activity.trade.FreeTradeFragment;
import com.cyberia.game.ui.main.activity.trade.OfficialRecyclingFragment;
import com.cyberia.game.ui.main.activity.trade.SelectNumberFragment;
import com.cyberia.game.ui.main.activity.trade.TradeListFragment;
import com.cyberia.game.ui.main.activity.trade.TradeRecordListFragment;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The trade hall (HomeTradeNewActivity and its tabs), trade detail and trade submit. */
public class TradeTest extends AppTest {

    static HomeTradeNewActivity hall() {
        // Built from the application context with NEW_TASK and CLEAR_TOP set on the intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeTradeNewActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        HomeTradeNewActivity a = Robolectric.buildActivity(HomeTradeNewActivity.class, i).setup().get();
        // Lays the window out once so tabs and lists have measured views before tests tap them.
        Screens.laidOut(a.getWindow().getDecorView());
        return a;
    }

    /** The first added fragment of the type, searched through nested fragment managers. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, java.util.function.Predicate<T> which) {
        // Depth-first over the manager's fragments: each fragment is tested before its children,
        // so the first match in that order is returned.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && which.test(type.cast(f))) return type.cast(f);
            // Only added fragments are searched below, because getChildFragmentManager throws
            // IllegalStateException for a fragment not yet attached.
            if (f.isAdded()) {
                T t = fragment(f.getChildFragmentManager(), type, which);
                if (t != null) return t;
            }
        }
        // Null when nothing matches; callers that call getView on the result assume the fragment
        // is there.
        return null;
    }

    /** The number of rows of the first list in the fragment (after laying its activity out). */
    static int rows(FragmentActivity a, Fragment f) {
        Screens.laidOut(a.getWindow().getDecorView());
        // Returns -1 for a missing fragment, view, list or adapter, so an idleUntil check such as
        // rows(...) == 3 keeps waiting instead of throwing while the page loads.
        if (f == null || f.getView() == null) return -1;
        // A RecyclerView is preferred; otherwise an AdapterView (ListView, GridView) is counted.
        // Either way it is the adapter's item count, not the number of visible rows.
        RecyclerView rv = Screens.find(f.getView(), RecyclerView.class);
        if (rv != null) return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
        android.widget.AdapterView<?> list = Screens.find(f.getView(), android.widget.AdapterView.class);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    static void tab(HomeTradeNewActivity a, int i) {
        // Taps the tab's own view, so the TabLayout's normal click handling selects it.
        Taps.click(((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(i).view);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();  // the hall posts its page change
    }

    /** The hall's trade list of type chip i (官方严选, 超级捡漏, 自由交易, 开局号), tapped. */
    static TradeListFragment chip(HomeTradeNewActivity a, int i) {
        // The type chips are the tab strip on the buy page, the SelectNumberFragment.
        View page = fragment(a.getSupportFragmentManager(), SelectNumberFragment.class, f -> true).getView();
        Taps.click(((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(i).view);
        Screens.settled(page.getRootView());  // the pager slides to the chip's page
        // Several trade lists can be added at once, so the resumed one is taken as the page now
        // shown.
        return fragment(a.getSupportFragmentManager(), TradeListFragment.class, Fragment::isResumed);
    }

    /** The trade's detail screen, once it shows the trade's title. */
    static TradeDetailActivity detail(String tradeId, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity.class);
        // The screen is opened with a tradeId and an empty gameName extra.
        i.putExtra("tradeId", tradeId);
        i.putExtra("gameName", "");
        TradeDetailActivity d = Robolectric.buildActivity(TradeDetailActivity.class, i).setup().get();
        // contentEquals compares the shown CharSequence, spans included or not, with the expected
        // title.
        assertTrue(idleUntil(() -> title.contentEquals(((TextView) d.findViewById(R.id.trade_title_text)).getText())));
        return d;
    }

    @Test
    public void hallListsTheTradesOnSale() {
        // Logged out, so the hall's lists are loaded without a user.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        HomeTradeNewActivity a = hall();
        // each type chip lists its own kind of trade: 官方严选 the official one, 自由交易 the players' three
        TradeListFragment official = chip(a, 0);
        // The official chip lists one trade and the free chip three, each checked by count and by
        // a title it must show.
        assertTrue(idleUntil(() -> rows(a, official) == 1 && Screens.shows(official.getView(), "官方回收号：五星武将三名")));
        TradeListFragment free = chip(a, 2);
        assertTrue(idleUntil(() -> rows(a, free) == 3 && Screens.shows(free.getView(), "VIP8满神兽账号")));
        // turning the phone makes the hall again, with each list under its own type
        org.robolectric.android.controller.ActivityController<HomeTradeNewActivity> c = Robolectric.buildActivity(HomeTradeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeTradeNewActivity.class)).setup();
        // The free-trade chip is chosen before recreating, so the rebuilt hall must restore that
        // page.
        chip(c.get(), 2);
        c.recreate();
        HomeTradeNewActivity b = c.get();
        Screens.laidOut(b.getWindow().getDecorView());
        // After recreation the shown list still has the free chip's three rows.
        assertTrue(idleUntil(() -> rows(b, fragment(b.getSupportFragmentManager(), TradeListFragment.class, Fragment::isResumed)) == 3));
    }

    /**
     * Opens the list's filter sheet and returns its dialog. The filter takes one tap a second (DeviceUtil.isFastClick),
     * timed on the test clock that each test starts anew: the last tap, another test's, came long ago.
     */
    static android.app.Dialog filterSheet(TradeListFragment list) throws Exception {
        // DeviceUtil.lastClickTime is a static field, so it is written with a null target;
        // setAccessible lets the write through whatever the field's access.
        java.lang.reflect.Field lastTap = com.cyberia.game.util.DeviceUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Zero puts the last tap at the clock's start, so the filter tap below is never taken as a
        // second tap within one second.
        lastTap.setLong(null, 0);
        Taps.click(list.getView().findViewById(R.id.iv_filter));
        // The filter sheet is a dialog fragment in the list's child manager; the wait lasts until
        // its dialog exists.
        assertTrue(idleUntil(() -> fragment(list.getChildFragmentManager(), OffSetctionNewDialogFragment.class, f -> f.getDialog() != null) != null));
        return fragment(list.getChildFragmentManager(), OffSetctionNewDialogFragment.class, f -> true).getDialog();
    }

    @Test
    public void hallFilterSortsByPrice() throws Exception {
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        HomeTradeNewActivity a = hall();
        // The 开局号 chip lists two trades: one priced 30, the newer and listed first, and one priced
        // 0.
        TradeListFragment list = chip(a, 3);  // 开局号: 30 (the newer) and 0
        assertTrue(idleUntil(() -> rows(a, list) == 2));
        android.app.Dialog dlg = filterSheet(list);
        ((TextView) dlg.findViewById(R.id.tv_zuidi)).setText("0");
        Taps.click(dlg.findViewById(R.id.tv_queding));
        assertEquals("最低价格至少1元", ShadowToast.getTextOfLatestToast());
        ((TextView) dlg.findViewById(R.id.tv_zuidi)).setText("");
        ((android.widget.RadioGroup) dlg.findViewById(R.id.order_type)).check(R.id.order_type_5);
        Taps.click(dlg.findViewById(R.id.tv_queding));
        // The filter button's label changes to the chosen sort's name.
        assertEquals("价格升序", ((TextView) list.getView().findViewById(R.id.iv_filter)).getText().toString());
        RecyclerView rv = Screens.find(list.getView(), RecyclerView.class);
        // With ascending price, the 0-priced trade moves from second row to first while both rows
        // stay.
        assertTrue(idleUntil(() -> rows(a, list) == 2 && Screens.shows(rv.getChildAt(0), "0元体验号：新手礼包未领")));
    }

    // a maximum price alone filters the list: the empty minimum leaves the range open below
    @Test
    public void hallFilterTakesAMaximumPriceAlone() throws Exception {
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        HomeTradeNewActivity a = hall();
        // The free chip's three prices are 268, 158 and 45.
        TradeListFragment list = chip(a, 2);  // 自由交易: 268, 158 and 45
        assertTrue(idleUntil(() -> rows(a, list) == 3));
        android.app.Dialog dlg = filterSheet(list);
        ((TextView) dlg.findViewById(R.id.tv_zuigao)).setText("100");
        Taps.click(dlg.findViewById(R.id.tv_queding));
        // The empty minimum must not trigger the at-least-1 toast.
        assertTrue(!"最低价格至少1元".equals(ShadowToast.getTextOfLatestToast()));
        // Of 268, 158 and 45 only 45 is at most 100, so one row is left.
        assertTrue(idleUntil(() -> rows(a, list) == 1));  // 45
        assertTrue(Screens.shows(list.getView(), "满星通关2000关账号"));
    }

    @Test
    public void hallSearchOpensTheGameSearch() {
        HomeTradeNewActivity a = hall();
        TradeListFragment list = fragment(a.getSupportFragmentManager(), TradeListFragment.class, f -> true);
        // Tapping the search field starts SearchGameActivity, with source set to "1".
        Taps.click(list.getView().findViewById(R.id.et_search));
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.cyberia.game.ui.search.SearchGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("source"));
    }

    @Test
    public void hallTabsNeedLogin() {
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        HomeTradeNewActivity a = hall();
        assertTrue(!DataUtil.isLogin(a));
        // Tab 2 needs a login, so while logged out the tap starts the login dialog activity.
        tab(a, 2);
        assertEquals(LoginDialogActivity.class.getName(), Taps.started(a));
        assertEquals(null, Taps.started(a));  // one login screen, not a second one stacked over it
        // The hall's pager stays on page 0, the tab that was shown before the tap.
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void hallOpensRulesAndService() {
        HomeTradeNewActivity a = hall();
        Taps.click(a.findViewById(R.id.trade_order_rule));
        // The rules intent is fed into a new build so its back button can be tapped.
        Intent rules = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TradeRequiredViewActivity.class.getName(), rules.getComponent().getClassName());
        TradeRequiredViewActivity r = Robolectric.buildActivity(TradeRequiredViewActivity.class, rules).setup().get();
        // back_text finishes the rules screen.
        Taps.click(r.findViewById(R.id.back_text));
        assertTrue(r.isFinishing());
        // The service icon starts ServiceActivity.
        Taps.click(a.findViewById(R.id.kefu_icon));
        assertEquals(ServiceActivity.class.getName(), Taps.started(a));
    }

    @Test
    public void recordsListTheUsersTradesOnSale() {
        LoggedIn.test001();
        HomeTradeNewActivity a = hall();
        // test001 has three trades on sale, listed in the resumed record list under tab 2.
        tab(a, 2);
        assertTrue(idleUntil(() -> rows(a, fragment(a.getSupportFragmentManager(), TradeRecordListFragment.class, f -> f.isResumed())) == 3));
    }

    @Test
    public void recordsListTheSoldTradesUnderTheirOwnTab() {
        LoggedIn.as("xiaoyao", "xy123456");
        HomeTradeNewActivity a = hall();
        tab(a, 2);
        com.cyberia.game.ui.main.activity.trade.RecordFragment records = fragment(a.getSupportFragmentManager(), com.cyberia.game.ui.main.activity.trade.RecordFragment.class, f -> true);
        // the records page is shown (its first tab loaded) before the user picks another tab
        assertTrue(idleUntil(() -> rows(a, fragment(a.getSupportFragmentManager(), TradeRecordListFragment.class, f -> f.isResumed())) > 0));
        // Records tab 3 holds sold trades: one for this user, with its title shown.
        Taps.click(((TabLayout) records.getView().findViewById(R.id.tab_layout)).getTabAt(3).view);
        assertTrue(idleUntil(() -> rows(a, fragment(a.getSupportFragmentManager(), TradeRecordListFragment.class, f -> f.isResumed())) == 1));
        assertTrue(Screens.shows(a, "法师号：魔道六件套"));
    }

    @Test
    public void sellOffersTheUsersAltGamesAndRefusesAnEmptyForm() {
        LoggedIn.test001();
        HomeTradeNewActivity a = hall();
        tab(a, 1);
        // The official recycling page must load at least two rows before the free-trade form is
        // used.
        assertTrue(idleUntil(() -> rows(a, fragment(a.getSupportFragmentManager(), OfficialRecyclingFragment.class, f -> true)) >= 2));
        FreeTradeFragment free = fragment(a.getSupportFragmentManager(), FreeTradeFragment.class, f -> true);
        assertNotNull(free);
        View sell = fragment(a.getSupportFragmentManager(), com.cyberia.game.ui.main.activity.trade.SellNumberFragment.class, f -> true).getView();
        Taps.click(((TabLayout) sell.findViewById(R.id.tab_layout)).getTabAt(1).view);  // 自由交易
        // Submitting the empty form stops at the first check, the missing game.
        Taps.click(free.getView().findViewById(R.id.submit_btn));
        assertEquals("请选择游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailCollectsAndCollectionsListIt() {
        LoggedIn.test001();
        // Trade 3004 is opened to be collected.
        TradeDetailActivity d = detail("3004", "官方回收号：五星武将三名");
        // Collections kept on the server may carry over from another test, so an existing one is
        // removed first; the tap below then always goes from not collected to collected.
        if (Screens.shows(d.findViewById(R.id.down_desc), "已收藏")) {
            Taps.click(d, R.id.down_img_lin);
            assertTrue(idleUntil(() -> "收藏".contentEquals(((TextView) d.findViewById(R.id.down_desc)).getText())));
        }
        Taps.click(d, R.id.down_img_lin);
        assertTrue(idleUntil(() -> "已收藏".contentEquals(((TextView) d.findViewById(R.id.down_desc)).getText())));
        // Collecting shows its success toast.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        HomeTradeNewActivity a = hall();
        // Hall tab 3 lists the user's collections: exactly this one trade.
        tab(a, 3);
        assertTrue(idleUntil(() -> rows(a, fragment(a.getSupportFragmentManager(), CollectionFragment.class, f -> true)) == 1));
        // DealActivity lists the same collected trade.
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(deal.getWindow().getDecorView()), "官方回收号：五星武将三名")));
    }

    @Test
    public void buyingNeedsLogin() {
        // Logged out, so buying starts the login dialog activity instead of the rules.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        TradeDetailActivity d = detail("3003", "开局号：初始十连出双橙");
        Taps.click(d, R.id.ensure_btn);
        assertEquals(LoginDialogActivity.class.getName(), Taps.started(d));
    }

    @Test
    public void buyingAPricedTradeOpensThePayPageAfterTheRules() {
        LoggedIn.test001();
        TradeDetailActivity d = detail("3003", "开局号：初始十连出双橙");
        Taps.click(d, R.id.ensure_btn);
        // The failure message joins the latest toast, the started activity and whether the detail
        // screen is finishing.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + Taps.started(d) + d.isFinishing(), idleUntil(() -> Screens.find(d, com.cyberia.game.util.TradeBuyRequiredViewLayout.class) != null));
        View popup = Screens.find(d, com.cyberia.game.util.TradeBuyRequiredViewLayout.class);
        // Confirming without the read-rules tick starts nothing.
        Taps.click(popup.findViewById(R.id.ensure_btn));
        assertEquals(null, Taps.started(d));
        Taps.click(popup.findViewById(R.id.ll_read_rules));
        // With the tick, confirm starts PayWebActivity and finishes the detail screen.
        Taps.click(popup.findViewById(R.id.ensure_btn));
        Intent pay = org.robolectric.Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(d.isFinishing());
    }

    @Test
    public void detailCopiesItsLinkAndOpensService() {
        TradeDetailActivity d = detail("3001", "VIP8满神兽账号，战力150万");
        // share_img copies the trade's link and confirms it with a toast.
        Taps.click(d.findViewById(R.id.share_img));
        assertEquals("已复制链接", ShadowToast.getTextOfLatestToast());
        // imgz_custom starts ServiceActivity.
        Taps.click(d.findViewById(R.id.imgz_custom));
        assertEquals(ServiceActivity.class.getName(), Taps.started(d));
    }

    @Test
    public void rechargeHelpShowsItsPopup() {
        TradeDetailActivity d = detail("3001", "VIP8满神兽账号，战力150万");
        Taps.click(d.findViewById(R.id.bangzhu));
        assertTrue(idleUntil(() -> Screens.find(d, com.cyberia.game.ui.dialog.XhRechargeMoneyInstructionsPop.class) != null));
    }

    @Test
    public void submitRefusesMissingFields() {
        LoggedIn.test001();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TradeSubmitActivity.class);
        // The cast picks putExtra(String, Serializable); a bare null would match several putExtra
        // overloads and not compile.
        i.putExtra("tradeInfo", (java.io.Serializable) null);
        TradeSubmitActivity s = Robolectric.buildActivity(TradeSubmitActivity.class, i).setup().get();
        // a new listing first shows the trade rules
        assertTrue(idleUntil(() -> fragment(s.getSupportFragmentManager(), com.cyberia.game.util.NewTradeRequiredViewLayout.class, f -> true) != null));
        // Submitting at once stops at the first check, the missing game.
        Taps.click(s, R.id.submit_btn);
        assertEquals("请选择游戏", ShadowToast.getTextOfLatestToast());

        Taps.click(s, R.id.select_game_parent);
        assertTrue(idleUntil(() -> Screens.find(s, com.cyberia.game.widget.SelectGamelist.class) != null
                && Screens.laidOut(Screens.find(s, android.widget.ListView.class)).getChildCount() > 1));
        android.widget.ListView games = Screens.find(Screens.find(s, com.cyberia.game.widget.SelectGamelist.class), android.widget.ListView.class);
        // Takes the last laid-out row of the game list and reads its name before tapping it.
        View game = games.getChildAt(games.getChildCount() - 1);
        String name = ((TextView) game.findViewById(R.id.tv_userName)).getText().toString();
        Taps.click(game.findViewById(R.id.item_layout));
        // The picked name fills game_text, and the next submit asks for an account.
        assertEquals(name, ((TextView) s.findViewById(R.id.game_text)).getText().toString());
        Taps.click(s, R.id.submit_btn);
        assertEquals("请选择小号", ShadowToast.getTextOfLatestToast());
    }

    /** Taps row i of the shown list popup of the type (row 0 is 请选择) once it has its rows; returns the row's text. */
    static String pick(Activity s, Class<? extends View> popup, int i) {
        // Returns false while the popup or its list is absent, so polling never dereferences null;
        // more than i laid-out rows means row i exists as a view.
        assertTrue(idleUntil(() -> {
            View shown = Screens.find(s, popup);
            android.widget.ListView rows = shown == null ? null : Screens.find(shown, android.widget.ListView.class);
            return rows != null && Screens.laidOut(rows).getChildCount() > i;
        }));
        View row = Screens.find(Screens.find(s, popup), android.widget.ListView.class).getChildAt(i);
        String name = ((TextView) row.findViewById(R.id.tv_userName)).getText().toString();
        Taps.click(row.findViewById(R.id.item_layout));
        return name;
    }

    // after the user switches to another game, submit asks for an account of that game: the one picked under the
    // game before isn't kept
    @Test
    public void submitAsksForAnAccountAfterTheGameChanges() {
        LoggedIn.test001();  // accounts under three games
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TradeSubmitActivity.class);
        i.putExtra("tradeInfo", (java.io.Serializable) null);
        TradeSubmitActivity s = Robolectric.buildActivity(TradeSubmitActivity.class, i).setup().get();
        assertTrue(idleUntil(() -> fragment(s.getSupportFragmentManager(), com.cyberia.game.util.NewTradeRequiredViewLayout.class, f -> true) != null));
        Taps.click(s, R.id.select_game_parent);
        // Row 1 is the first real game, since row 0 is the prompt.
        String first = pick(s, com.cyberia.game.widget.SelectGamelist.class, 1);
        Taps.click(s, R.id.select_xh_parent);
        // An account of that game is picked and shown in xh_username_text.
        String alt = pick(s, com.cyberia.game.widget.SelectXhlist.class, 1);
        assertEquals(alt, ((TextView) s.findViewById(R.id.xh_username_text)).getText().toString());
        Taps.click(s, R.id.submit_btn);
        assertEquals("请输入详细信息", ShadowToast.getTextOfLatestToast());  // the account is picked: the next field is asked for

        Taps.click(s, R.id.select_game_parent);
        // Row 2 is a different game; the assertion after it guards that the two rows really
        // differ.
        String second = pick(s, com.cyberia.game.widget.SelectGamelist.class, 2);
        assertTrue(first + " / " + second, !first.equals(second));
        assertEquals(second, ((TextView) s.findViewById(R.id.game_text)).getText().toString());
        Taps.click(s, R.id.submit_btn);
        // Changing the game drops the picked account, so submit asks for an account again.
        assertEquals("请选择小号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingOnesOwnTradeIsRefused() {
        // Trade 3001 is test001's own listing.
        LoggedIn.test001();  // the seller of 3001
        TradeDetailActivity d = detail("3001", "VIP8满神兽账号，战力150万");
        // Buying it raises a toast and starts nothing.
        Taps.click(d, R.id.ensure_btn);
        assertEquals("无法购买自己的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Taps.started(d));
    }

    @Test
    public void hallFilterKeepsThePriceRange() throws Exception {
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        HomeTradeNewActivity a = hall();
        TradeListFragment list = chip(a, 2);  // 自由交易: 268, 158 and 45
        assertTrue(idleUntil(() -> rows(a, list) == 3));
        android.app.Dialog dlg = filterSheet(list);
        ((TextView) dlg.findViewById(R.id.tv_zuidi)).setText("50");
        ((TextView) dlg.findViewById(R.id.tv_zuigao)).setText("200");
        Taps.click(dlg.findViewById(R.id.tv_queding));
        // Only 158 lies in the range, so one row is left.
        assertTrue(idleUntil(() -> rows(a, list) == 1));  // 158
        RecyclerView rv = Screens.find(list.getView(), RecyclerView.class);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Drops the first character of each visible row's price text and parses the rest as a
            // number, which must fall inside the range.
            double price = Double.parseDouble(((TextView) rv.getChildAt(i).findViewById(R.id.price)).getText().toString().substring(1));
            assertTrue(price + "", price >= 50 && price <= 200);
        }
    }
}
