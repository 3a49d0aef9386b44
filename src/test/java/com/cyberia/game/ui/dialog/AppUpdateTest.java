/*
 * Checks that the main screen, once set up, offers a newer version in an AppUpdateDownLoadDialog,
 * and that confirming the offer downloads the file. The download must run its progress to the full
 * percentage and close the dialog, then end on the install step's refusal toast. Storage access is
 * granted through the AppOpsManager shadow before the tap.
 */
package com.cyberia.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check of the main screen and the update dialog's download and install step. */
public class AppUpdateTest extends AppTest {

    @Test
    public void newerVersionIsOfferedDownloadedAndChecked() {
        Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check answers asynchronously, so the loopers run until the latest dialog is
        // the download dialog, rather than the dialog being read right after setup.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDownLoadDialog));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本v.1.7.1", ((TextView) d.findViewById(R.id.title_text)).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // The external dir and the allowed all-files op are put in place before the tap, so the
        // download step finds storage granted when it starts.
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Taps.click(d.findViewById(R.id.cv_bottom));
        // The tap switches the dialog to its second layout at once, before any download work has
        // run.
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_two).getVisibility());
        // The dialog is expected to close only once the download ends, so its progress text is
        // read after it hides and must show the full percentage.
        assertTrue(idleUntil(() -> !d.isShowing()));
        assertEquals("100%", ((TextView) d.findViewById(R.id.progress_precent)).getText().toString());
        // the stand-in serves an empty archive, which the install step refuses
        assertTrue(idleUntil(() -> "APK文件不完整，请重新下载安装".equals(ShadowToast.getTextOfLatestToast())));
    }
}
