package com.cyberia.game.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.cyberia.game.AppTest;
import com.cyberia.game.util.Configuration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** DownService: declared in the manifest, started by nothing in the app; started with the Intent its onStartCommand reads. */
public class DownServiceTest extends AppTest {

    @Test
    public void downloadsTheGivenFileAndHandsItToTheInstallStep() throws Exception {
        File apk = new File(Configuration.getInstallDirectoryPath() + "tracePro.apk");
        apk.delete();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DownService.class)
                .putExtra("fileUrl", "http://127.0.0.1:18765/apk/app.apk");  // the update's down_url
        Robolectric.buildService(DownService.class, i).create().startCommand(0, 1);
        assertTrue("正在为您下载最新版本，请稍后...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(idleUntil(() -> "APK文件不完整，请重新下载安装".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(apk.length() > 0);
    }

    /** Started without a file to fetch, or restarted by the system with no Intent (a sticky restart), it stops itself. */
    @Test
    public void stopsItselfWhenThereIsNothingToDownload() {
        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), DownService.class);
        DownService s = Robolectric.buildService(DownService.class, noUrl).create().startCommand(0, 1).get();
        assertTrue(shadowOf(s).isStoppedBySelf());
        DownService restarted = Robolectric.buildService(DownService.class).create().get();
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
