/*
 * Builds ui/manager screens straight from intents, most of them recorded after calling the
 * screen's own startAction, and checks what each shows or starts. started reads the next intent
 * the application recorded and falls back to a bare intent to the class, so the same helper serves
 * screens opened through startAction and screens opened with no extras. Lists behind a
 * FullListView are counted through games, which unwraps the header adapter so only data rows
 * count.
 */
package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.ui.main.activity.UnreachedScreensTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens of ui/manager that no in-app route reaches, opened from the intents their own startAction builds. */
public class UnreachedManagerScreensTest extends AppTest {

    /**
     * Application context shared by the web-view test for its intent and its started-activity
     * lookup.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    static <T extends Activity> T started(Class<T> c) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();  // an activity's startActivity lands here too
        // Reading a recorded intent consumes it; when none is pending, a bare intent to the class
        // is used, which is how activityCenter, newsList, identityCard and tradedList open.
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    @Test
    public void activityCenterListsTheActivities() {
        ActivityCenterActivity a = started(ActivityCenterActivity.class);
        // Both titles must show, so the wait fails if either activity is missing.
        assertTrue(idleUntil(() -> shows(a, "山海仙途：开服七日冲榜活动") && shows(a, "龙城霸业：沙巴克攻城赛")));
    }

    @Test
    public void selfPageShowsTheMember() {
        LoggedIn.test001();
        // The logged-in user's own id is passed with true and an empty last argument.
        SelfPageActivity.startAction(com.cyberia.game.ui.game.GameDetailTest.host(), com.cyberia.game.util.DataUtil.getUserId(RuntimeEnvironment.getApplication()), true, "");
        SelfPageActivity a = started(SelfPageActivity.class);
        assertTrue(idleUntil(() -> shows(a, "测试玩家")));
    }

    @Test
    public void rebateListShowsTheGamesGroups() throws Exception {
        RebateListActivity.startAction(RuntimeEnvironment.getApplication(), UnreachedScreensTest.detail("101"));
        RebateListActivity a = started(RebateListActivity.class);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(com.cyberia.game.R.id.rv);
        // More than three items are needed before row 2 is read as a group.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 3));
        // the fixed currency-rebate group and entry, then the stand-in's groups by name
        java.util.List<Object> rows = ((com.chad.library.adapter.base.BaseBinderAdapter) rv.getAdapter()).getData();
        assertTrue(((com.cyberia.game.bean.RebateListBean.GroupsDTO) rows.get(2)).getName().matches("攻略|活动|返利|公告"));
    }

    @Test
    public void classifyMoreListsTheGames() {
        // startAction is called from a host activity with an empty string and 1.
        ClassifyGameMoreActivity.startAction(com.cyberia.game.ui.game.GameDetailTest.host(), "", 1);
        ClassifyGameMoreActivity a = started(ClassifyGameMoreActivity.class);
        assertTrue(idleUntil(() -> games(a).getCount() > 1));
    }

    /** The adapter under the pull list's header and footer rows. */
    static android.widget.ListAdapter games(Activity a) {
        android.widget.ListView list = ((com.cyberia.game.widget.FullListView) a.findViewById(com.cyberia.game.R.id.full_list_view)).getPullListView().getRefreshableView();
        // Unwrapping the HeaderViewListAdapter counts only data rows, so the pull header and
        // footer never make an empty list look filled.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void newsListListsTheNews() {
        NewsListActivity a = started(NewsListActivity.class);
        assertTrue(idleUntil(() -> games(a).getCount() > 1));
    }

    @Test
    public void identityCardNeedsTheName() {
        LoggedIn.test001();
        IdentityCardActivityNew a = started(IdentityCardActivityNew.class);
        // Saving with the name field untouched must be refused with the empty-name toast.
        com.cyberia.game.Taps.click(a, com.cyberia.game.R.id.save_btn);
        org.junit.Assert.assertEquals("真实姓名不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameWebViewLoadsTheUrlAndOpensNewsForThePage() throws Exception {
        Intent i = new Intent(APP, GameWebViewActivity.class).putExtra("url", "http://127.0.0.1:18765/h5/game.html");
        GameWebViewActivity a = Robolectric.buildActivity(GameWebViewActivity.class, i).setup().get();
        android.webkit.WebView web = a.findViewById(com.cyberia.game.R.id.webview);
        // The activity must have loaded the URL from its url extra during setup.
        org.junit.Assert.assertEquals("http://127.0.0.1:18765/h5/game.html", shadowOf(web).getLastLoadedUrl());
        // The object registered under the name maiyou is called as the page's script would call
        // it; news is found by reflection because the test has no compile-time type for that
        // object.
        Object js = shadowOf(web).getJavascriptInterface("maiyou");
        java.lang.reflect.Method news = js.getClass().getMethod("news", String.class);
        // setAccessible lets invoke run even when the public method is declared in a class the
        // test package cannot access.
        news.setAccessible(true);
        news.invoke(js, "1");
        // news must start NewsDetailActivity, recorded on the application.
        org.junit.Assert.assertEquals(NewsDetailActivity.class.getName(), shadowOf(APP).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradedListListsTheTrades() {
        TradedListActivity a = started(TradedListActivity.class);
        android.widget.ListView list = ((com.cyberia.game.widget.FullListView) a.findViewById(com.cyberia.game.R.id.trade_full_list_view)).getPullListView().getRefreshableView();
        // The wait counts wrapped data rows only, ignoring header and footer views.
        assertTrue(idleUntil(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 1));
    }

    @Test
    public void kefuLoadsTheServicePage() {
        KefuWebViewActivity.startAction(com.cyberia.game.ui.game.GameDetailTest.host(), 1);
        KefuWebViewActivity a = started(KefuWebViewActivity.class);
        android.webkit.WebView web = a.findViewById(com.cyberia.game.R.id.webview);
        // The loaded URL is the invate_server string with the service page path appended.
        org.junit.Assert.assertEquals(a.getString(com.cyberia.game.R.string.invate_server) + "pages/cs&faq/?center", shadowOf(web).getLastLoadedUrl());
        // a link that no app opens leaves the page open
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric fails a start whose intent no activity resolves;
        // openUrl is called with such a link, and the page must not finish afterwards.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("maiyou"), "openUrl",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "nohandler://page"));
        org.junit.Assert.assertFalse(a.isFinishing());
    }
}
