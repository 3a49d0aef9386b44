/*
 * Opens older list screens and ExChangiActivity straight from an Intent, after seeding or fetching
 * the data they show: reminder messages through the push receiver, download tasks through
 * OkDownload, and a project topic fetched through DataRequestUtil. Lists are reached through list,
 * which unwraps a FullListView to its pull list's refreshable ListView, and rows are counted with
 * GameCommentTest.rows. The seeding tests clear their store first, so the expected counts do not
 * depend on what earlier tests left behind.
 */
package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.ui.game.ExChangiActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.greendao.ExceptionDaoUtils;
import com.cyberia.game.widget.FullListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Old versions of screens (their own layouts) and the view-less ExChangiActivity, opened from an Intent. */
public class OldScreensTest extends AppTest {

    /**
     * The inner ListView carries the pull header, so row positions in it are offset by
     * getHeaderViewsCount.
     */
    private static ListView list(android.app.Activity a, int id) {
        return ((FullListView) a.findViewById(id)).getPullListView().getRefreshableView();
    }

    @Test
    public void messageListShowsStoredRemindersAndOpensTheGame() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Clears stored messages so the list holds only the two reminders added below.
        ExceptionDaoUtils.getInstance(app).deleteAll();
        // a local push reminder stores the message, as JpushUtil's receiver does
        new JpushUtil.LocalPushReceiver().onReceive(app, new Intent().putExtra("push_id", "p1")
                .putExtra("game_id", "101").putExtra("content", "山海仙途 开服提醒"));
        new JpushUtil.LocalPushReceiver().onReceive(app, new Intent().putExtra("push_id", "p2")
                .putExtra("game_id", "102").putExtra("content", "龙城霸业 开服提醒"));
        // Both reminders are stored before the screen is built, so its first load already has
        // them.
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
        ListView lv = list(a, R.id.refreshListView);
        assertEquals(2, GameCommentTest.rows(lv));
        assertTrue(shows(a, "我的消息"));
        // newest first; the row's position counts the pull header
        Taps.clickRow(lv, lv.getHeaderViewsCount());
        // With the header offset applied, the tapped row is the newest reminder, the one for game
        // 102, and that id must appear in the started intent's extras.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("102"));
    }

    @Test
    public void downloadManagerListsTheSavedTasksAndEdits() throws InterruptedException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Deletes every saved task by its tag, so the screen starts from the two tasks saved
        // below.
        for (Progress p : DownloadManager.getInstance().getAll()) DownloadManager.getInstance().delete(p.tag);
        // as GameAdapter saves a game's download task before starting it
        OkDownload.request("101", OkGo.<String>post("http://127.0.0.1:18765/apk/101.apk")).extra1("山海仙途").save();
        OkDownload.request("102", OkGo.<String>post("http://127.0.0.1:18765/apk/102.apk")).extra1("龙城霸业").save();
        DownManagerNewActivity a = Robolectric.buildActivity(DownManagerNewActivity.class, new Intent(app, DownManagerNewActivity.class)).setup().get();
        ListView lv = list(a, R.id.full_list_view);
        assertEquals(2, GameCommentTest.rows(lv));
        // select all, cancel, then uncheck one row in a new edit session: delete keeps that row
        Taps.click(a, R.id.ll_binaji);
        Taps.click(a, R.id.tv_quanxuan);
        // Each pause waits 50 ms past OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME, so the next
        // tap on ll_binaji falls outside that listener's minimum click delay.
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Taps.click(a, R.id.ll_binaji);
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Taps.click(a, R.id.ll_binaji);
        // The row lookup skips the header views, so the tapped checkbox belongs to the first task.
        Taps.click(lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.rl_checkbox_img));
        Taps.click(a, R.id.tv_shanchu);
        // One task of two remains after deletion, which shows the unchecked row was kept.
        assertEquals(1, DownloadManager.getInstance().getAll().size());
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Taps.click(a, R.id.ll_binaji);
        // The select-all bar must be visible again once edit mode is re-entered after the delete.
        assertTrue(a.findViewById(R.id.ll_quanxuan).isShown());
        Taps.click(a, R.id.tv_quanxuan);
        Taps.click(a, R.id.tv_shanchu);
        assertTrue(DownloadManager.getInstance().getAll().isEmpty());
        // With no tasks left the screen shows its empty message.
        assertTrue(shows(a, "暂未下载任何游戏"));
    }

    @Test
    public void projectListShowsTheTopicsGames() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        AtomicReference<ProjectInfo> got = new AtomicReference<>();
        // The callback stores the parsed ProjectInfo in the AtomicReference, and the wait below
        // polls it until the reply has been handled.
        DataRequestUtil.getInstance(app).getProjectGames(1, got::set);
        assertTrue(idleUntil(() -> got.get() != null));
        ProjectInfo.ProjectListBean topic = got.get().getProject_list().get(0);
        // The first topic is passed as the extra currentProjectInfo; the screen must then show
        // that topic's title and list more than one game.
        Intent intent = new Intent(app, ProjectListActivity.class).putExtra("currentProjectInfo", topic);
        ProjectListActivity a = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().get();
        assertTrue(shows(a, topic.getProject_title()));
        ListView lv = list(a, R.id.full_list_view);
        assertTrue(GameCommentTest.rows(lv) > 1);
    }

    @Test
    public void exChangiOpensEmpty() {
        ExChangiActivity a = Robolectric.buildActivity(ExChangiActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExChangiActivity.class)).setup().get();
        // The checks are limited to the window's content frame existing and the activity not
        // finishing after setup.
        assertNotNull(a.getWindow().getDecorView().findViewById(android.R.id.content));
        assertTrue(!a.isFinishing());
    }
}
