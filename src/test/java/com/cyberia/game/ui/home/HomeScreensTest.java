package com.cyberia.game.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.GameRankingListFragment;
import com.cyberia.game.ui.fragment.NewGameReserveFragment;
import com.cyberia.game.ui.fragment.NewGameStarterFragment;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home tab: HomeActivityNew with its recommend, new-game and ranking fragments, specials and search. */
public class HomeScreensTest extends AppTest {

    /**
     * ButterKnife's click debouncer re-enables clicks from a main-looper post; a test that ends right after a
     * click leaves that post unrun (Robolectric clears the looper), and the static flag would swallow the
     * next test's clicks.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Logs test001 in through the login screen, the way a user does. */
    public static void login() {
        LoginDialogActivity a = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_user_edit)).setText("test001");
        ((EditText) a.findViewById(R.id.login_pwd_edit)).setText("123456");
        ((android.widget.CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        Taps.click(a, R.id.login_btn);
        assertTrue(idleUntil(() -> DataUtil.isLogin(a)));
    }

    /** Opens the screen its opener started, with the opener's intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    public static String nextName(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Items of a RecyclerView or list view under root, or -1. */
    public static int count(View root, int id) {
        View v = root.findViewById(id);
        if (v instanceof android.widget.AdapterView) return ((android.widget.AdapterView<?>) v).getCount();
        RecyclerView rv = (RecyclerView) v;
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The most items any list (RecyclerView or list view) under root holds. */
    public static int items(View root) {
        int n = -1;
        if (root instanceof android.widget.AdapterView) n = ((android.widget.AdapterView<?>) root).getCount();
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) n = ((RecyclerView) root).getAdapter().getItemCount();
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) n = Math.max(n, items(g.getChildAt(i)));
        }
        return n;
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** True when the list's first row shows the name. */
    public static boolean firstRowShows(View root, int id, String name) {
        RecyclerView.ViewHolder h = com.cyberia.game.Screens.laidOut((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(0);
        return h != null && com.cyberia.game.ui.game.GameDetailTest.withText(h.itemView, name) != null;
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (F) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return (F) c;
        }
        return null;
    }

    /**
     * The first tab of MainActivity (the tab host must run: the home fragments ask it for its card view), as a user
     * finds it once it has loaded: the top bar adds the server's options and re-selects 首页 800 ms later.
     */
    public static HomeActivityNew home() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeActivityNew h = Robolectric.buildActivity(HomeActivityNew.class, new Intent(m, HomeActivityNew.class)).setup().get();
        assertTrue(idleUntil(() -> count(h.getWindow().getDecorView(), R.id.rv_top_option) > 3));
        com.cyberia.game.Screens.settled(h.getWindow().getDecorView());
        return h;
    }

    @Test
    public void recommendShowsListsBannersAndEntrances() {
        HomeActivityNew h = home();
        HandPickFragmentNew f = fragment(h, HandPickFragmentNew.class);
        View v = f.getView();
        assertTrue(idleUntil(() -> count(v, R.id.recyclerView) > 1 && count(v, R.id.handpick_recy_top) > 1));
        assertTrue(((com.zhpan.bannerview.BannerViewPager) v.findViewById(R.id.rotation_home)).getData().size() > 1);
        // the channel entrances the server switched on come first: 每日抽奖 opens its web page
        Taps.clickRow(v.findViewById(R.id.handpick_recy_top), 0);
        assertEquals(com.cyberia.game.ui.manager.activity.AdWebViewActivity.class.getName(), nextName(h));
    }

    @Test
    public void searchButtonOpensSearchFromHome() {
        HomeActivityNew h = home();
        View page = fragment(h, HandPickFragmentNew.class).getView();
        assertTrue(idleUntil(() -> count(page, R.id.recyclerView) > 1));
        // the top bar's search icon shows once the page is scrolled past the page's own search bar
        com.cyberia.game.Screens.laidOut(h.getWindow().getDecorView());
        page.findViewById(R.id.scrollView).scrollBy(0, 800);
        Taps.click(h, R.id.ifv_search_img);
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(NewSearchGameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("首页", i.getStringExtra("from"));
    }

    @Test
    public void topTagOpensSpecialList() {
        HomeActivityNew h = home();
        assertTrue(idleUntil(() -> count(h.getWindow().getDecorView(), R.id.rv_top_option) > 3));
        Taps.clickRow(h.findViewById(R.id.rv_top_option), 3);
        SpecailListsActivity s = next(h, SpecailListsActivity.class);
        ListView list = s.findViewById(R.id.full_list_view);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        assertEquals(View.VISIBLE, s.findViewById(R.id.project_content).getVisibility());
    }

    @Test
    public void everyonePlaysSectionOpensItsTopic() {
        HomeActivityNew h = home();
        View page = fragment(h, HandPickFragmentNew.class).getView();
        assertTrue(idleUntil(() -> count(page, R.id.recyclerView) > 3));
        Taps.clickRow(page.findViewById(R.id.recyclerView), 3);  // 大家都在玩
        SpecailListsActivity s = next(h, SpecailListsActivity.class);
        ListView list = s.findViewById(R.id.full_list_view);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertTrue(com.cyberia.game.Screens.shows(s, "大家都在玩"));
    }

    @Test
    public void newGameTabListsStartersAndReserves() {
        HomeActivityNew h = home();
        Taps.clickRow(h.findViewById(R.id.rv_top_option), 1);
        idleUntil(() -> fragment(h, NewGameStarterFragment.class) != null);
        View st = fragment(h, NewGameStarterFragment.class).getView();
        assertTrue(idleUntil(() -> count(st, R.id.rv_new_game_starter) > 1));
        Taps.click(h, R.id.vReserve);
        View rs = fragment(h, NewGameReserveFragment.class).getView();
        assertTrue(idleUntil(() -> count(rs, R.id.rv_new_game_reserve) > 0 && count(rs, R.id.rv_new_game_comming_soon) > 1));
        // the two coming games open on two days: a row each, each day its own
        assertEquals(2, count(rs, R.id.rv_new_game_reserve));
        RecyclerView days = com.cyberia.game.Screens.laidOut(rs.getRootView()).findViewById(R.id.rv_new_game_reserve);
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) titles.add(((TextView) days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(2, titles.size());
    }

    @Test
    public void reserveNeedsLoginThenReservesAndCancels() {
        HomeActivityNew h = home();
        Taps.clickRow(h.findViewById(R.id.rv_top_option), 1);
        idleUntil(() -> fragment(h, NewGameStarterFragment.class) != null);
        Taps.click(h, R.id.vReserve);
        View rs = fragment(h, NewGameReserveFragment.class).getView();
        assertTrue(idleUntil(() -> count(rs, R.id.rv_new_game_reserve) > 0));
        TextView btn = reserveButton(rs);
        Taps.click(btn);
        assertEquals(LoginDialogActivity.class.getName(), nextName(h));

        login();
        assertEquals("预约", btn.getText().toString());
        Taps.click(btn);
        assertTrue(idleUntil(() -> h.getString(R.string.yyyycg).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> "已预约".contentEquals(reserveButton(rs).getText())));  // the list reloads
        Taps.click(reserveButton(rs));  // now reserved: the same button cancels
        assertTrue(idleUntil(() -> h.getString(R.string.yyyqxyy).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The reserve button of the first game of the first reserve group, as the screen shows it. */
    private static TextView reserveButton(View rs) {
        com.cyberia.game.Screens.laidOut(rs.getRootView());
        RecyclerView group = rs.findViewById(R.id.rv_new_game_reserve);
        View row = ((RecyclerView) group.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerview)).getChildAt(0);
        return row.findViewById(R.id.tv_option_reserve);
    }

    @Test
    public void rankingTabListsGamesBySort() {
        HomeActivityNew h = home();
        Taps.clickRow(h.findViewById(R.id.rv_top_option), 2);
        idleUntil(() -> fragment(h, GameRankingListFragment.class) != null);
        View r = fragment(h, GameRankingListFragment.class).getView();
        assertTrue(idleUntil(() -> count(r, R.id.rv_ranking_list) > 1));
        Taps.click(r.findViewById(R.id.v_new));
        // newest first: 神域战纪 opened last
        assertTrue(idleUntil(() -> count(r, R.id.rv_ranking_list) > 1 && firstRowShows(r, R.id.rv_ranking_list, "神域战纪")));
        Taps.click(r.findViewById(R.id.ifv_search));
        assertEquals("排行榜", shadowOf(h).getNextStartedActivity().getStringExtra("from"));
    }
}
