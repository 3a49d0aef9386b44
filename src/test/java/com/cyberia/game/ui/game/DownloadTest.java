/*
 * Covers the plain download path for game 101. allowStorage grants the all-files access the
 * download button checks, and downloaded() removes any old record and runs a fresh download from
 * the detail page to the install label. The tests build on downloaded() to check the stored
 * record, the install popup, and the download manager's list and bulk delete. One test checks the
 * login gate with game 102 instead.
 */
package com.cyberia.game.ui.game;

import static com.cyberia.game.ui.game.GameDetailTest.downloadBar;
import static com.cyberia.game.ui.game.GameDetailTest.logIn;
import static com.cyberia.game.ui.game.GameDetailTest.logOut;
import static com.cyberia.game.ui.game.GameDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.xdownload.DownloadInfo;
import com.cyberia.game.util.xdownload.DownloadManager;
import com.cyberia.game.util.xdownload.DownloadState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Downloads: the detail page's download button, the download manager list. */
public class DownloadTest extends AppTest {

    /** "All files access", which the download button asks for on Android 11 and later. */
    static void allowStorage() {
        // Registers an external directory "sdcard" so storage appears present, then sets the
        // app-ops mode for managing external storage to allowed for this app's uid and package.
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Downloads game 101 from its detail page until the button offers the install step. */
    static GameDetailActivityNew downloaded() throws Exception {
        // The manager keys game 101 under "6101"; removing an earlier record makes the button
        // start a new download instead of showing the finished one.
        DownloadInfo old = DownloadManager.getInstance().getDownloadInfo("6101");
        if (old != null) DownloadManager.getInstance().removeDownload(old, null);
        GameDetailActivityNew a = open("101", "山海仙途");
        logIn(a);
        allowStorage();
        TextView text = downloadBar(a).findViewById(R.id.down_text);
        Taps.click(downloadBar(a).findViewById(R.id.down_btn));
        // Waits until the label reads 安装, which the bar shows once the file is complete.
        assertTrue(idleUntil(() -> "安装".contentEquals(text.getText())));
        return a;
    }

    @Test
    public void downloadNeedsALogin() {
        // Logged out, the tap starts LoginDialogActivity rather than a download;
        // getNextStartedActivity returns the intent the activity launched.
        logOut();
        GameDetailActivityNew a = open("102", "龙城霸业");
        Taps.click(downloadBar(a).findViewById(R.id.down_btn));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailDownloadsTheServedFile() throws Exception {
        downloaded();
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo("6101");
        // Once the install label has appeared, the record is FINISHED and the saved file is
        // non-empty.
        assertEquals(DownloadState.FINISHED, info.getState());
        File file = new File(info.getFileSavePath());
        assertTrue(file.length() > 0);
    }

    @Test
    public void installStepChecksTheFinishedFile() throws Exception {
        GameDetailActivityNew a = downloaded();
        // The first tap on 安装 opens the install popup; its confirm button then hands the file to
        // the install check.
        Taps.click(downloadBar(a).findViewById(R.id.down_btn));
        View root = a.getWindow().getDecorView();
        assertTrue(idleUntil(() -> root.findViewById(R.id.confirm_button) != null));
        Taps.click(root.findViewById(R.id.confirm_button));
        // the stand-in serves an empty archive, which the install step refuses
        assertTrue(idleUntil(() -> "APK文件不完整，请重新下载安装".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void downloadManagerListsAndRemoves() throws Exception {
        downloaded();
        DownManagerActivity m = Robolectric.buildActivity(DownManagerActivity.class).setup().get();
        // At least one row is expected, because downloaded() only clears game 101's record and
        // others may remain.
        ListAdapter list = ((ListView) m.findViewById(R.id.full_list_view)).getAdapter();
        assertTrue(list.getCount() >= 1);
        // The row is built straight from the adapter, so its label can be read without laying out
        // the list.
        View row = m.adapter.getView(0, null, null);
        assertEquals("安装", ((TextView) row.findViewById(R.id.down_bar)).getText().toString());
        // ll_binaji and then tv_quanxuan are tapped in that order, and the first laid-out row's
        // checkbox must be selected before tv_shanchu is tapped.
        Taps.click(m.findViewById(R.id.ll_binaji));
        Taps.click(m.findViewById(R.id.tv_quanxuan));
        ListView rows = m.findViewById(R.id.full_list_view);
        assertTrue(idleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.checkbox_img).isSelected()));
        Taps.click(m.findViewById(R.id.tv_shanchu));
        // No records remain afterwards, so the delete took every selected record, not only game
        // 101's, and the empty view shows.
        assertEquals(0, DownloadManager.getInstance().getDownloadListCount());
        assertEquals(View.VISIBLE, m.findViewById(R.id.no_data_view).getVisibility());
    }
}
