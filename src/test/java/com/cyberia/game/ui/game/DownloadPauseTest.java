/*
 * Drives game 103's download through three screens, the detail page's download bar, the download
 * manager's row and the ranking list's game row, tapping it into a pause, then a resume, then on
 * to the install step. The first three tests share started(), which wipes every saved
 * DownloadManager record and starts a fresh download, so each begins with one running task. The
 * ranking-list test works instead on the OkDownload task kept under the plain id "103". After each
 * tap the test reads progress from that record or task, and every wait goes through idleUntil.
 */
package com.cyberia.game.ui.game;

import static com.cyberia.game.ui.game.GameDetailTest.downloadBar;
import static com.cyberia.game.ui.game.GameDetailTest.logIn;
import static com.cyberia.game.ui.game.GameDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.Screens;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.home.HomeScreensTest;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.util.xdownload.DownloadInfo;
import com.cyberia.game.util.xdownload.DownloadManager;
import com.cyberia.game.util.xdownload.DownloadState;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Pause and resume of a game download: the stand-in sends game 103's 2 MB package slowly and answers Range requests. */
public class DownloadPauseTest extends AppTest {

    /**
     * The game name the detail page is opened with, passed to open together with the id "103".
     */
    private static final String NAME = "三国志·策天下";
    /**
     * 2048 × 1024 = 2,097,152 bytes, the size every test expects for the archive's assets/game.bin
     * entry once the download completes; a paused byte count must stay below it.
     */
    private static final long PACKAGE = 2048 * 1024;

    /**
     * Returns null when the download manager holds no record for the game, which the delete test
     * relies on after removal.
     */
    private static DownloadInfo info() {
        // The download manager keys this game under "6103", not under the id 103 that the detail
        // page and OkDownload use.
        return DownloadManager.getInstance().getDownloadInfo("6103");
    }

    /** Starts game 103's download from its detail page and waits until the bar shows progress. */
    private static GameDetailActivityNew started() throws Exception {
        // The keys are first copied into a new list, so the loop does not walk
        // mSavedDownloadInfo's own key set while removeDownload runs for each entry. Clearing
        // every record keeps row 0 of the manager list pointing at game 103.
        for (String key : new ArrayList<>(DownloadManager.getInstance().mSavedDownloadInfo.keySet())) {
            DownloadManager.getInstance().removeDownload(DownloadManager.getInstance().getDownloadInfo(key), null);
        }
        GameDetailActivityNew a = open("103", NAME);
        // Login and storage access are set up before the tap, since a logged-out tap opens the
        // login screen instead of downloading.
        logIn(a);
        DownloadTest.allowStorage();
        View bar = downloadBar(a);
        Taps.click(bar.findViewById(R.id.down_btn));
        TextView size = bar.findViewById(R.id.tv_size);
        // Waits until bytes have arrived and the size text shows a percentage, so the pause that
        // follows lands mid-transfer rather than before the first byte.
        assertTrue(idleUntil(() -> info() != null && info().getDownloadLength() > 0 && size.getText().toString().endsWith("%")));
        // While the download runs, the bar's label reads 暂停, the state the pause tap starts from.
        assertEquals("暂停", ((TextView) bar.findViewById(R.id.down_text)).getText().toString());
        return a;
    }

    @Test
    public void detailPausesResumesAndOffersTheInstall() throws Exception {
        GameDetailActivityNew a = started();
        View bar = downloadBar(a);
        TextView text = bar.findViewById(R.id.down_text);
        // The pause tap goes through Taps.clickWhileWorking, the helper this file uses each time a
        // transfer is in flight.
        Taps.clickWhileWorking(bar.findViewById(R.id.down_btn));
        assertTrue(idleUntil(() -> "继续".contentEquals(text.getText())));
        assertEquals(DownloadState.STOPPED, info().getState());
        // The byte count must be below the 2,097,152-byte package, and the partial data kept at
        // the save path plus ".tmp" must hold at least that many bytes, since a resume continues
        // from it.
        long paused = info().getDownloadLength();
        assertTrue(paused < PACKAGE && new File(info().getFileSavePath() + ".tmp").length() >= paused);

        Taps.click(bar.findViewById(R.id.down_btn));
        // The test first waits for any change and only then asserts growth, which tells a stalled
        // task apart from one that restarted: a restart from zero would drop the length below
        // paused and fail the next line.
        assertTrue(idleUntil(() -> info().getDownloadLength() != paused));
        assertTrue("continues after the part already loaded", info().getDownloadLength() > paused);
        assertTrue(idleUntil(() -> "安装".contentEquals(text.getText())));
        File apk = new File(info().getFileSavePath());
        // The finished file is opened as a zip, and its game.bin entry must report the full
        // package size, showing that the resumed bytes joined the earlier ones into one whole
        // archive.
        assertEquals(PACKAGE, new java.util.zip.ZipFile(apk).getEntry("assets/game.bin").getSize());

        // Tapping the bar once it reads 安装 opens the install popup, detected by its confirm_button
        // appearing in the window.
        Taps.click(bar.findViewById(R.id.down_btn));
        View root = a.getWindow().getDecorView();
        assertTrue(idleUntil(() -> root.findViewById(R.id.confirm_button) != null));  // InstallApkInfomationPop
    }

    @Test
    public void downloadManagerRowPausesAndResumes() throws Exception {
        started();
        // ClassifyActivity: startActivity(new Intent(this, DownManagerActivity.class))
        DownManagerActivity m = Robolectric.buildActivity(DownManagerActivity.class).setup().get();
        // Lays the window out so the ListView builds its child views; before that, getChildAt(0)
        // has nothing to return.
        Screens.laidOut(m.getWindow().getDecorView());
        // Row 0 is game 103's, since started() removed every other record; its down_bar text view
        // is both the label read and the view tapped.
        TextView bar = m.fullListView.getChildAt(0).findViewById(R.id.down_bar);
        assertTrue(idleUntil(() -> "暂停".contentEquals(bar.getText())));
        Taps.clickWhileWorking(bar);
        assertTrue(idleUntil(() -> "继续".contentEquals(bar.getText())));
        assertEquals(DownloadState.STOPPED, info().getState());
        Taps.click(bar);
        // Here the resume is checked only by reaching 安装 and by the full-size entry, with no
        // separate wait on growth.
        assertTrue(idleUntil(() -> "安装".contentEquals(bar.getText())));
        assertEquals(PACKAGE, new java.util.zip.ZipFile(info().getFileSavePath()).getEntry("assets/game.bin").getSize());
    }

    @Test
    public void downloadManagerRowDeletesThePausedDownload() throws Exception {
        started();
        DownManagerActivity m = Robolectric.buildActivity(DownManagerActivity.class).setup().get();
        Screens.laidOut(m.getWindow().getDecorView());
        View row = m.fullListView.getChildAt(0);
        TextView bar = row.findViewById(R.id.down_bar);
        Taps.clickWhileWorking(bar);
        assertTrue(idleUntil(() -> "继续".contentEquals(bar.getText())));
        // The partial file must exist while paused, so its absence afterwards shows the delete
        // also cleared it from storage.
        File tmp = new File(info().getFileSavePath() + ".tmp");
        assertTrue(tmp.exists());

        // The delete icon asks for confirmation first, and only the tap on ensure_text removes the
        // record.
        Taps.click(row.findViewById(R.id.delete_img));
        View root = m.getWindow().getDecorView();
        assertEquals("确定删除该任务吗？", ((TextView) root.findViewById(R.id.title_text)).getText().toString());
        Taps.click(root.findViewById(R.id.ensure_text));
        // After the confirmed delete the record is gone, the partial file is gone and the empty
        // view shows, since no record remains.
        assertNull(info());
        assertFalse(tmp.exists());
        assertEquals(View.VISIBLE, m.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void gameListRowPausesResumesAndInstalls() throws Exception {
        // This screen drives OkDownload's task under "103" rather than the DownloadManager record,
        // so any task left from an earlier run is removed to start from zero progress.
        if (OkDownload.getInstance().getTask("103") != null) OkDownload.getInstance().getTask("103").remove(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();  // sets OkDownload's folder
        // Grants both runtime storage permissions as well as the all-files access set by
        // allowStorage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadTest.allowStorage();
        // WelfareActivity "ranking": HomeRankActivity.startAction(mContext, true, 0)
        Intent i = new Intent(main, HomeRankActivity.class).putExtra("isRank", true).putExtra("currentPosition", 0);
        HomeRankActivity a = Robolectric.buildActivity(HomeRankActivity.class, i).setup().get();
        // HomeScreensTest.fragment finds the ranking fragment; its ListView carries header views,
        // so its adapter is a HeaderViewListAdapter wrapping the GameAdapter.
        View page = HomeScreensTest.fragment(a, GameRankFragment.class).getView();
        ListView list = Screens.find(page, ListView.class);
        GameAdapter games = (GameAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Waits until the ranking list has loaded game 103, since the row is looked up by game id.
        assertTrue(idleUntil(() -> row(games, list) != null));
        View row = row(games, list);
        TextView text = row.findViewById(R.id.down_text);
        Taps.click(row.findViewById(R.id.down_btn));
        // Waits for both the 暂停 label and a fraction above zero, so the pause lands after some
        // bytes have arrived.
        assertTrue(idleUntil(() -> "暂停".contentEquals(text.getText()) && OkDownload.getInstance().getTask("103").progress.fraction > 0));
        Thread.sleep(1100);  // the row's button takes one tap a second
        Taps.clickWhileWorking(row.findViewById(R.id.down_btn));
        assertTrue(idleUntil(() -> "继续".contentEquals(text.getText())));
        float paused = OkDownload.getInstance().getTask("103").progress.fraction;
        assertTrue(paused < 1);
        // The resume tap waits out the same one-second gap after the pause tap.
        Thread.sleep(1100);
        Taps.click(row.findViewById(R.id.down_btn));
        // Progress on this screen is a fraction from 0 to 1 rather than a byte count, and it must
        // move past the paused value, not restart.
        assertTrue(idleUntil(() -> OkDownload.getInstance().getTask("103").progress.fraction != paused));
        assertTrue("continues after the part already loaded", OkDownload.getInstance().getTask("103").progress.fraction > paused);
        View root = a.getWindow().getDecorView();
        // finished: the adapter writes the channel and shows InstallApkInfomationPop
        assertTrue(idleUntil(() -> root.findViewById(R.id.confirm_button) != null));
        // The finished task's filePath names the archive whose entry is checked below.
        File apk = new File(OkDownload.getInstance().getTask("103").progress.filePath);
        assertEquals(PACKAGE, new java.util.zip.ZipFile(apk).getEntry("assets/game.bin").getSize());
        // Looks the row up again, scrolling it back into view, rather than reusing row, so the
        // label comes from the view the list shows now.
        assertEquals("安装", ((TextView) row(games, list).findViewById(R.id.down_text)).getText().toString());
        Taps.click(root.findViewById(R.id.confirm_button));
        // not a real game, so the install step refuses it
        assertTrue(idleUntil(() -> "APK文件不完整，请重新下载安装".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Game 103's row as the list shows it, scrolled into sight; null while it isn't listed. */
    private static View row(GameAdapter games, ListView list) {
        // Scans the adapter's items rather than the list's children, since the row may be off
        // screen.
        for (int i = 0; i < games.getCount(); i++) {
            if (!"103".equals(((com.cyberia.game.bean.GameInfo.GameListBean) games.getItem(i)).getGame_id())) continue;
            // Adapter indexes leave out header views, so the list position adds the header count:
            // item 4 under one header is list position 5.
            int p = i + list.getHeaderViewsCount();
            // setSelection scrolls position p into view and the layout pass builds its views; the
            // child index is the position minus the first visible position, so position 5 shown
            // first is child 0.
            list.setSelection(p);
            Screens.laidOut(list.getRootView());
            return list.getChildAt(p - list.getFirstVisiblePosition());
        }
        return null;
    }
}
