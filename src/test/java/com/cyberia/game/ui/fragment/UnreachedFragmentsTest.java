/*
 * Builds fragments from ui/fragment either inside the activity that creates them or alone in a
 * bare FragmentActivity through host. Each test waits for the fragment's adapters to fill from
 * server data, then checks its tabs, banners and the screens a row tap opens. The counting helpers
 * return -1 while no adapter is set, so a wait on them stays false instead of throwing. started
 * reads and consumes the next started intent. collect calls GameDetailPresenter directly to give
 * the logged-in user collected games for the trading record lists.
 */
package com.cyberia.game.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.GamePage1Activity;
import com.cyberia.game.ui.main.activity.GamePageActivity;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Fragments of ui/fragment that no in-app route reaches: each in the activity that creates it
 * (GamePageActivity's TopBt/TopBts/Toph5 pages), else alone in a plain FragmentActivity; and
 * GamePage1Activity, the game hall written from its binding.
 */
public class UnreachedFragmentsTest extends AppTest {

    /**
     * commitNow adds the fragment to android.R.id.content synchronously, so its view exists when
     * host returns; a plain commit would leave getView null until the looper runs.
     */
    static FragmentActivity host(Fragment f) {
        FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return h;
    }

    /**
     * -1 marks a missing adapter, which keeps conditions such as count(...) > 1 false until the
     * fragment sets one.
     */
    static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    static int items(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row see different
     * intents; the result is null when nothing was started.
     */
    static String started(android.app.Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Returns the first fragment of the given class that the activity's support manager holds, or
     * null if none is attached yet.
     */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Collects the games for the logged-in user as the game detail's collect button does. */
    static void collect(String... gameIds) {
        // Each id gets one getCollectGame call, and the wait lasts until as many
        // getCollectGameSuccess calls have come back; a repeated id counts twice, as
        // gameIds.length includes it.
        FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] done = {0};
        // The dynamic Proxy implements the view interface by returning null from every call, which
        // only works for the methods the presenter calls here if they return void or an object
        // type.
        GameDetailContract.View v = (GameDetailContract.View) java.lang.reflect.Proxy.newProxyInstance(GameDetailContract.View.class.getClassLoader(),
                new Class<?>[]{GameDetailContract.View.class}, (p, m, args) -> {
                    if (m.getName().equals("getCollectGameSuccess")) done[0]++;
                    return null;
                });
        GameDetailPresenter p = new GameDetailPresenter();
        // setVM binds the proxy view and the host activity before any request is made.
        p.setVM(v, h);
        for (String id : gameIds) p.getCollectGame(id);
        assertTrue(idleUntil(() -> done[0] == gameIds.length));
    }

    @Test
    public void classifyPagesTheGameKindsAndPicksTheGmTab() {
        ClassifyFragment f = new ClassifyFragment();
        FragmentActivity h = host(f);
        ViewPager pager = f.getView().findViewById(R.id.viewPage);
        assertEquals(4, pager.getAdapter().getCount());  // type + rank, H5 and GM, all on without a stored config
        // Page 0 is the type page, and the wait needs both its category list and its game list to
        // fill.
        TopBtFragment first = (TopBtFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(idleUntil(() -> count(first.lv_fl) > 1 && items(first.recyclerview) > 2));
        // The GM tab selects page 3, the last of four, recolours itself color_13 and drops the
        // type tab to color_14.
        Taps.click(f.getView().findViewById(R.id.game_new_tvgm));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(h.getResources().getColor(R.color.color_13), f.game_new_tvgm.getCurrentTextColor());
        assertEquals(h.getResources().getColor(R.color.color_14), f.gameTypeText.getCurrentTextColor());
    }

    @Test
    public void classifyWithDiscountOffMapsTheTabsOntoTheShownPages() {
        // Gson reads the single-quoted, unquoted-key JSON leniently. Stored under
        // sp_key_config_info before the fragment is created, the config decides which pages
        // ClassifyFragment builds.
        com.cyberia.game.bean.ConfigInfo config = new com.google.gson.Gson().fromJson("{is_open_discount:'0',is_open_h5:'1',is_open_gm:'1'}", com.cyberia.game.bean.ConfigInfo.class);
        com.cyberia.common.commonutils.SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_config_info", config);
        ClassifyFragment f = new ClassifyFragment();
        FragmentActivity h = host(f);
        ViewPager pager = f.getView().findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());  // type, H5, GM
        // With discount off, the rank tab is hidden and each later tab maps one index lower: H5 to
        // 1 and GM to 2.
        assertEquals(View.GONE, f.gameRankParent.getVisibility());
        int on = h.getResources().getColor(R.color.color_13), off = h.getResources().getColor(R.color.color_14);
        Taps.click(f.gameNewText);  // H5 is the second page now
        assertEquals(1, pager.getCurrentItem());
        assertEquals(on, f.gameNewText.getCurrentTextColor());
        assertEquals(off, f.game_new_tvgm.getCurrentTextColor());
        pager.setCurrentItem(2);  // swiped on: page 2 is GM
        // The tab colours follow page changes from the pager as well, not only tab taps.
        assertEquals(off, f.gameNewText.getCurrentTextColor());
        assertEquals(on, f.game_new_tvgm.getCurrentTextColor());
    }

    @Test
    public void topBtShowsTheFeaturedGamesAndACategorysGames() {
        GamePageActivity a = Robolectric.buildActivity(GamePageActivity.class).setup().get();
        TopBtFragment f = page(a, TopBtFragment.class);
        assertTrue(idleUntil(() -> count(f.lv_fl) > 1 && items(f.recyclerview) > 2));
        // ll_fenlei stays hidden until a category is picked from lv_fl.
        assertEquals(View.GONE, f.ll_fenlei.getVisibility());
        assertEquals(3, f.convenientBanner.getData().size());  // the kind's three hottest games
        // The window is laid out so that lv_fl has row views for getChildAt(1).
        Screens.laidOut(a.getWindow().getDecorView());
        Taps.click(f.lv_fl.getChildAt(1).findViewById(R.id.classify_name));  // 全部角色扮演
        assertTrue(idleUntil(() -> f.ll_fenlei.getVisibility() == View.VISIBLE && Screens.shows(Screens.laidOut(a.getWindow().getDecorView()), "山海仙途")));
        // tvHot switches the fragment's tab to hot, and the game list must fill again afterwards.
        Taps.click(f.tvHot);
        assertEquals("hot", f.getTab());
        assertTrue(idleUntil(() -> items(f.recyclerview) > 1));
    }

    @Test
    public void topBtsRanksTheGamesWithTheTopThreeAbove() {
        GamePageActivity a = Robolectric.buildActivity(GamePageActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPage)).setCurrentItem(1);
        // Moving to page 1 first lets the pager create TopBtsFragment, so page() can find it.
        TopBtsFragment f = page(a, TopBtsFragment.class);
        // The wait needs both the ranked list and the first champion view to be shown.
        assertTrue(idleUntil(() -> f.gameBTAdapter.getCount() > 1 && f.btChampionView1.getVisibility() == View.VISIBLE));
        assertEquals(2, f.type);
    }

    @Test
    public void toph5ListsTheGames() {
        GamePageActivity a = Robolectric.buildActivity(GamePageActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPage);
        pager.setCurrentItem(2);
        Toph5Fragment f = page(a, Toph5Fragment.class);
        // The page may be found before its view exists, so getView is checked first; count stays
        // -1 while bt_ListView has no adapter.
        assertTrue(idleUntil(() -> f.getView() != null && count(f.getView().findViewById(R.id.bt_ListView)) > 1));
    }

    @Test
    public void gmGameListsTheGmGamesAndOpensOne() {
        GmGameFragment f = new GmGameFragment();
        FragmentActivity h = host(f);
        assertTrue(idleUntil(() -> count(f.GMgameListView) > 0));
        assertTrue(Screens.shows(f.getView(), "仙灵物语"));
        // Row 0 must open GameDetailActivityNew with gameId 107 passed as a String extra.
        Taps.clickRow(f.GMgameListView, 0);
        Intent i = Shadows.shadowOf(h).getNextStartedActivity();
        assertEquals(GameDetailActivityNew.class.getName(), i.getComponent().getClassName());
        assertEquals("107", i.getStringExtra("gameId"));
    }

    @Test
    public void gmHelperAsksForLoginThenPaysThroughAnAlt() {
        // Cleared data makes the first row tap route to login. LoggedIn.test001 then stores a
        // login, and the same tap opens the confirm view instead.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        GmHelperFragment f = new GmHelperFragment();
        FragmentActivity h = host(f);
        assertTrue(idleUntil(() -> count(f.GMgameListView) > 0));
        Taps.clickRow(f.GMgameListView, 0);
        assertEquals(LoginDialogActivity.class.getName(), started(h));
        LoggedIn.test001();
        Taps.clickRow(f.GMgameListView, 0);
        // ensure_text is looked up through the host activity, and the wait lasts until that view
        // has been added.
        assertTrue(idleUntil(() -> h.findViewById(R.id.ensure_text) != null));
        Taps.click(h, R.id.ensure_text);
        Intent pay = Shadows.shadowOf(h).getNextStartedActivity();
        assertEquals(GMPayWebActivity.class.getName(), pay.getComponent().getClassName());
        // The account name sent to the pay page is expected to start with the logged-in name
        // test001.
        assertEquals("test001_8004", pay.getStringExtra("Xh_username"));
    }

    @Test
    public void homePageBtListsHotAndNewGames() {
        HomePageBtDisFragment f = new HomePageBtDisFragment();
        FragmentActivity h = host(f);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));  // the new games are asked for a second later
        assertTrue(idleUntil(() -> count(f.hotListView) > 1 && count(f.newListView) > 1));
        assertTrue(idleUntil(() -> Screens.shows(f.getView(), "山海仙途：开服七日冲榜活动")));  // the news ticker
        // new_recommend_btn is tapped before row 1 of newListView, which must open the game detail
        // screen.
        Taps.click(f.getView().findViewById(R.id.new_recommend_btn));
        Taps.clickRow(f.newListView, 1);
        assertEquals(GameDetailActivityNew.class.getName(), started(h));
    }

    @Test
    public void homePageH5ListsTheH5Games() {
        HomePageNewH5Fragment f = new HomePageNewH5Fragment();
        host(f);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));  // the new games are asked for a second later
        assertTrue(idleUntil(() -> count(f.hotListView) > 1 && count(f.newListView) > 0));
        assertTrue(Screens.shows(Screens.laidOut(f.getView()), "消消乐园"));
    }

    @Test
    public void kfListShowsItsLayoutWithoutTheServerListsItLoads() {
        KfListFragment f = new KfListFragment();
        host(f);
        // the three server lists load into list views that the fragment never puts on its screen
        assertTrue(idleUntil(() -> f.todayKFAdapter1.getItemCount() > 1 && f.todayKFAdapter2.getItemCount() > 1 && f.todayKFAdapter3.getItemCount() > 1));
        // Though all three adapters fill, rv_off and recyclerview must stay without an adapter and
        // no ListView may be in the view tree.
        RecyclerView off = f.getView().findViewById(R.id.rv_off), list = f.getView().findViewById(R.id.recyclerview);
        assertEquals(null, off.getAdapter());
        assertEquals(null, list.getAdapter());
        assertEquals(null, Screens.find(f.getView(), android.widget.ListView.class));
    }

    @Test
    public void tradingRecordSellAndBuyListTheCollectedGames() {
        // Two collected games give each list exactly two rows, which holds only if test001 has no
        // other collected games when the test starts.
        LoggedIn.test001();
        collect("101", "102");
        TradingRecordSellFragment sell = new TradingRecordSellFragment();
        FragmentActivity h = host(sell);
        assertTrue(idleUntil(() -> count(sell.fullListView) == 2));
        Taps.clickRow(sell.fullListView, 0);
        assertEquals(GameDetailActivityNew.class.getName(), started(h));
        // The buy fragment gets its own host activity and reads the same collected games.
        TradingRecordbuyFragment buy = new TradingRecordbuyFragment();
        host(buy);
        assertTrue(idleUntil(() -> count(buy.fullListView) == 2));
    }

    @Test
    public void gamePage1ListsTheKindsGamesByType() {
        GamePage1Activity a = Robolectric.buildActivity(GamePage1Activity.class).setup().get();
        RecyclerView types = a.findViewById(R.id.rv_game_type), games = a.findViewById(R.id.rv_game_list);
        assertTrue(idleUntil(() -> items(types) > 1 && items(games) > 2));
        // v_game_h5 switches the hall to H5 games, whose names must then show; ifv_search opens
        // NewSearchGameActivity.
        Taps.click(a, R.id.v_game_h5);
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(a.getWindow().getDecorView()), "消消乐园")));
        Taps.click(a, R.id.ifv_search);
        assertEquals(com.cyberia.game.ui.search.NewSearchGameActivity.class.getName(), started(a));
    }
}
